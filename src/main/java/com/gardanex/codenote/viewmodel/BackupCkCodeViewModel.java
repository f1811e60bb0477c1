package com.gardanex.codenote.viewmodel;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.BackupCkCodeRepository;
import unnamed.Result;

/**
 * 子仓Code详情Activity ViewModel
 */
public class BackupCkCodeViewModel extends ViewModel {
    
    /**
     * Each result field stays null until its load method runs, so the matching getter returns null
     * before then.
     */
    public MutableLiveData<Result<String>> localCodeResult;
    public MutableLiveData<Result<String>> cloudCodeResult;
    public MutableLiveData<Result<String>> sharedCodeResult;
    public MutableLiveData<Result<String>> remoteCodeResult;
    public BackupCkCodeRepository backupCkCodeRepository;
    
    public BackupCkCodeViewModel() {
        backupCkCodeRepository = new BackupCkCodeRepository();
    }
    
    public MutableLiveData<Result<String>> getLocalCodeResult() {
        return localCodeResult;
    }
    
    public MutableLiveData<Result<String>> getCloudCodeResult() {
        return cloudCodeResult;
    }
    
    public MutableLiveData<Result<String>> getSharedCodeResult() {
        return sharedCodeResult;
    }
    
    public MutableLiveData<Result<String>> getRemoteCodeResult() {
        return remoteCodeResult;
    }
    
    /**
     * Replaces the field with the LiveData the repository returns. Observers on an earlier
     * instance see no later results, so observe again through the getter after each load.
     */
    public void loadLocalCode(Activity activity) {
        localCodeResult = backupCkCodeRepository.getLocalCode(activity);
    }
    
    public void loadCloudCode(Activity activity) {
        cloudCodeResult = backupCkCodeRepository.getCloudCode(activity);
    }
    
    public void loadSharedCode(Activity activity) {
        sharedCodeResult = backupCkCodeRepository.getSharedCode(activity);
    }
    
    public void loadRemoteCode(Activity activity) {
        remoteCodeResult = backupCkCodeRepository.getRemoteCode(activity);
    }
}
