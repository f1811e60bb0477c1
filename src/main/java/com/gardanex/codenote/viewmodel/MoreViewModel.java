package com.gardanex.codenote.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.MoreRepository;
import unnamed.Result;

/**
 * 更多按钮页面ViewModel
 */
public class MoreViewModel extends ViewModel {
    
    public MutableLiveData<Result<Object>> versionHistoryResult;
    public MoreRepository moreRepository;
    
    public MoreViewModel() {
        moreRepository = new MoreRepository();
    }
    
    public MutableLiveData<Result<Object>> getVersionHistoryResult() {
        return versionHistoryResult;
    }
    
    /**
     * versionHistoryResult holds what fetchMore returns. It is null before the first call and is
     * replaced on each one.
     */
    public void loadVersionHistory() {
        versionHistoryResult = moreRepository.fetchMore();
    }
}
