/*
 * Holds the export, like and unlike results for a code entry. Each action passes the calling
 * Activity to one shared LikeAndExportActions instance built in the constructor. A screen calls an
 * action method, then observes what the matching getter returns. Reading a getter first yields
 * null.
 */
package com.gardanex.codenote.viewmodel;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.LikeAndExportActions;
import unnamed.Result;

/**
 * 仓库页面ViewModel
 */
public class CkCodeMainViewModel extends ViewModel {
    
    /**
     * The export, unlike and like results are filled by exportCode, unlike and like. Each is null
     * until its method is called.
     */
    public MutableLiveData<Result<String>> exportResult;
    public MutableLiveData<Result<String>> unlikeResult;
    public MutableLiveData<Result<String>> likeResult;
    public LikeAndExportActions likeAndExportActions;
    
    public CkCodeMainViewModel() {
        likeAndExportActions = new LikeAndExportActions();
    }
    
    public MutableLiveData<Result<String>> getExportResult() {
        return exportResult;
    }
    
    public MutableLiveData<Result<String>> getUnlikeResult() {
        return unlikeResult;
    }
    
    public MutableLiveData<Result<String>> getLikeResult() {
        return likeResult;
    }
    
    /**
     * Each call swaps in a new LiveData, so observers attached to the previous one see no later
     * results. Observe through the getter again after every call.
     */
    public void exportCode(Activity activity) {
        exportResult = likeAndExportActions.exportCode(activity);
    }
    
    public void unlike(Activity activity) {
        unlikeResult = likeAndExportActions.unlike(activity);
    }
    
    public void like(Activity activity) {
        likeResult = likeAndExportActions.like(activity);
    }
}
