package com.gardanex.codenote.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.BackupCodeRepository;
import unnamed.Result;

/**
 * 子仓主页面ViewModel
 */
public class BackupCodeViewModel extends ViewModel {
    
    /**
     * Both fields are null until their methods run, so call the method before reading the getter.
     */
    public MutableLiveData<Result<Object>> pagedCodeResult;
    public MutableLiveData<Result<Object>> codeCountResult;
    public BackupCodeRepository backupCodeRepository;
    
    public BackupCodeViewModel() {
        backupCodeRepository = new BackupCodeRepository();
    }
    
    public MutableLiveData<Result<Object>> getPagedCodeResult() {
        return pagedCodeResult;
    }
    
    public MutableLiveData<Result<Object>> getCodeCountResult() {
        return codeCountResult;
    }
    
    /**
     * plate and page go to queryBackupCodes unchecked. Each call swaps in a new LiveData, so
     * re-observe after it.
     */
    public void loadPagedCodes(String plate, int page) {
        pagedCodeResult = backupCodeRepository.queryBackupCodes(plate, page);
    }
    
    public void countCodes(String plate) {
        codeCountResult = backupCodeRepository.countBackupCodes(plate);
    }
}
