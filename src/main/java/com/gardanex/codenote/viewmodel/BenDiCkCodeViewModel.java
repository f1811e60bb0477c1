package com.gardanex.codenote.viewmodel;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.BackupCodeHelper;
import unnamed.Result;

/**
 * 本地Code详情Activity ViewModel
 */
public class BenDiCkCodeViewModel extends ViewModel {
    
    /**
     * The backup, content and title results come from saveBackupCode, getCodeContent and
     * getCodeTitle. Each stays null until its method runs.
     */
    public MutableLiveData<Result<String>> backupResult;
    public MutableLiveData<Result<String>> contentResult;
    public MutableLiveData<Result<String>> titleResult;
    public BackupCodeHelper backupCodeHelper;
    
    public BenDiCkCodeViewModel() {
        backupCodeHelper = new BackupCodeHelper();
    }
    
    public MutableLiveData<Result<String>> getBackupResult() {
        return backupResult;
    }
    
    public MutableLiveData<Result<String>> getContentResult() {
        return contentResult;
    }
    
    public MutableLiveData<Result<String>> getTitleResult() {
        return titleResult;
    }
    
    /**
     * Each call replaces its field, so observers of an older instance must re-subscribe through
     * the getter.
     */
    public void saveBackup(Activity activity) {
        backupResult = backupCodeHelper.saveBackupCode(activity);
    }
    
    public void loadContent(Activity activity) {
        contentResult = backupCodeHelper.getCodeContent(activity);
    }
    
    public void loadTitle(Activity activity) {
        titleResult = backupCodeHelper.getCodeTitle(activity);
    }
}
