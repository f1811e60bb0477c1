package com.gardanex.codenote.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.CodeFragmentRepository;
import unnamed.Result;

/**
 * 云端页面ViewModel
 */
public class YunDuanViewModel extends ViewModel {
    
    /**
     * The upload, page, detail and toggle results come from queryFragments, queryMyFragments,
     * countFragments and countMyFragments. All are null until their methods run.
     */
    public MutableLiveData<Result<Object>> yunDuanUploadResult;
    public MutableLiveData<Result<Object>> yunDuanPageResult;
    public MutableLiveData<Result<Object>> yunDuanDetailResult;
    public MutableLiveData<Result<Object>> yunDuanToggleResult;
    public CodeFragmentRepository yunDuanRepository;
    
    public YunDuanViewModel() {
        yunDuanRepository = new CodeFragmentRepository();
    }
    
    public MutableLiveData<Result<Object>> getYunDuanUploadResult() {
        return yunDuanUploadResult;
    }
    
    public MutableLiveData<Result<Object>> getYunDuanPageResult() {
        return yunDuanPageResult;
    }
    
    public MutableLiveData<Result<Object>> getYunDuanDetailResult() {
        return yunDuanDetailResult;
    }
    
    public MutableLiveData<Result<Object>> getYunDuanToggleResult() {
        return yunDuanToggleResult;
    }
    
    /**
     * Each call replaces its field with a new LiveData, so observers on an older instance get
     * nothing further. Re-observe through the getter.
     */
    public void uploadYunDuan(String path, int status) {
        yunDuanUploadResult = yunDuanRepository.queryFragments(path, status);
    }
    
    public void loadYunDuanPage(boolean isLocal, int status) {
        yunDuanPageResult = yunDuanRepository.queryMyFragments(isLocal, status);
    }
    
    public void loadYunDuanDetail(String id) {
        yunDuanDetailResult = yunDuanRepository.countFragments(id);
    }
    
    public void toggleYunDuan(boolean enabled) {
        yunDuanToggleResult = yunDuanRepository.countMyFragments(enabled);
    }
}
