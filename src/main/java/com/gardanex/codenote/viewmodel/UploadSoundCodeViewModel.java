/*
 * Uploads a sound code entry through SoundUploader, passing an icon path, four image paths, a
 * name, content, a code file path and a type in that order. The returned LiveData lands in
 * uploadSoundCodeResult, which is null until the first upload and replaced by each later one.
 */
package com.gardanex.codenote.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.Result;
import unnamed.SoundUploader;

public class UploadSoundCodeViewModel extends ViewModel {
    public SoundUploader soundUploader;
    public MutableLiveData<Result<String>> uploadSoundCodeResult;

    public UploadSoundCodeViewModel() {
        soundUploader = new SoundUploader();
    }

    public MutableLiveData<Result<String>> getUploadSoundCodeResult() {
        return uploadSoundCodeResult;
    }

    public void uploadSoundCode(String iconPath, String image1Path, String image2Path, String image3Path, String image4Path, String name, String content, String codePath, String type) {
        uploadSoundCodeResult = soundUploader.uploadSoundCode(iconPath, image1Path, image2Path, image3Path, image4Path, name, content, codePath, type);
    }

}
