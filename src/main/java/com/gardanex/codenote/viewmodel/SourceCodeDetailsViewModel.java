package com.gardanex.codenote.viewmodel;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.Result;
import unnamed.SourceCodeDetailsRepository;

/**
 * SourceCodeDetailsActivity的ViewModel
 * 用于管理代码详情页面的数据和业务逻辑
 */
public class SourceCodeDetailsViewModel extends ViewModel {
    
    public SourceCodeDetailsRepository sourceCodeDetailsRepository;
    public MutableLiveData<Result<String>> downloadResult;

    public SourceCodeDetailsViewModel() {
        sourceCodeDetailsRepository = new SourceCodeDetailsRepository();
    }

    public MutableLiveData<Result<String>> getDownloadResult() {
        return downloadResult;
    }

    /**
     * The result is null until this runs. Each call swaps in the LiveData from
     * downloadSourceCode, so observe through the getter after calling it.
     */
    public void downloadSourceCode(Activity activity) {
        downloadResult = sourceCodeDetailsRepository.downloadSourceCode(activity);
    }
}
