package com.gardanex.codenote.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.Result;
import unnamed.SoundUploader;

public class UploadSoundCodeViewModel extends ViewModel {
    public SoundUploader uploadSoundCodeRepository;
    public MutableLiveData<Result<String>> uploadSoundCodeResult;

    public UploadSoundCodeViewModel() {
        uploadSoundCodeRepository = new SoundUploader();
    }

    public MutableLiveData<Result<String>> getUploadSoundCodeResult() {
        return uploadSoundCodeResult;
    }

    /**
     * All nine strings go to uploadSoundCode in the same order, so swapping two arguments here
     * changes what is sent. The result is null until the first upload.
     */
    public void uploadSoundCode(String keyword, String sourceLink, String title, String intro, String uploader, String publishTime, String updateTime, String isFeatured, String thumbnailUrl) {
        uploadSoundCodeResult = uploadSoundCodeRepository.uploadSoundCode(keyword, sourceLink, title, intro, uploader, publishTime, updateTime, isFeatured, thumbnailUrl);
    }

}
