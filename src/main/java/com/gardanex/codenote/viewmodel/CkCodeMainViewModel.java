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
     * The featured, recommend and newest results are filled by exportCode, unlike and like. Each
     * is null until its load method is called.
     */
    public MutableLiveData<Result<String>> featuredCodeResult;
    public MutableLiveData<Result<String>> recommendCodeResult;
    public MutableLiveData<Result<String>> newestCodeResult;
    public LikeAndExportActions ckCodeMainRepository;
    
    public CkCodeMainViewModel() {
        ckCodeMainRepository = new LikeAndExportActions();
    }
    
    public MutableLiveData<Result<String>> getFeaturedCodeResult() {
        return featuredCodeResult;
    }
    
    public MutableLiveData<Result<String>> getRecommendCodeResult() {
        return recommendCodeResult;
    }
    
    public MutableLiveData<Result<String>> getNewestCodeResult() {
        return newestCodeResult;
    }
    
    /**
     * Every call swaps in a fresh LiveData, so fetch it again through the getter before observing.
     */
    public void loadFeaturedCode(Activity activity) {
        featuredCodeResult = ckCodeMainRepository.exportCode(activity);
    }
    
    public void loadRecommendCode(Activity activity) {
        recommendCodeResult = ckCodeMainRepository.unlike(activity);
    }
    
    public void loadNewestCode(Activity activity) {
        newestCodeResult = ckCodeMainRepository.like(activity);
    }
}
