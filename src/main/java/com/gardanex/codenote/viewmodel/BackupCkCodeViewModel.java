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
     * Each result field stays null until its method runs, so the matching getter returns null
     * before then.
     */
    public MutableLiveData<Result<String>> contentResult;
    public MutableLiveData<Result<String>> restoreResult;
    public MutableLiveData<Result<String>> deleteResult;
    public MutableLiveData<Result<String>> titleResult;
    public BackupCkCodeRepository backupCkCodeRepository;
    
    public BackupCkCodeViewModel() {
        backupCkCodeRepository = new BackupCkCodeRepository();
    }
    
    public MutableLiveData<Result<String>> getContentResult() {
        return contentResult;
    }
    
    public MutableLiveData<Result<String>> getRestoreResult() {
        return restoreResult;
    }
    
    public MutableLiveData<Result<String>> getDeleteResult() {
        return deleteResult;
    }
    
    public MutableLiveData<Result<String>> getTitleResult() {
        return titleResult;
    }
    
    /**
     * Replaces the field with the LiveData the repository returns. Observers on an earlier
     * instance see no later results, so observe again through the getter after each call.
     */
    public void loadContent(Activity activity) {
        contentResult = backupCkCodeRepository.getBackupContent(activity);
    }
    
    public void restoreCode(Activity activity) {
        restoreResult = backupCkCodeRepository.restoreBackup(activity);
    }
    
    public void deleteBackup(Activity activity) {
        deleteResult = backupCkCodeRepository.deleteBackup(activity);
    }
    
    public void loadTitle(Activity activity) {
        titleResult = backupCkCodeRepository.getBackupTitle(activity);
    }
}
