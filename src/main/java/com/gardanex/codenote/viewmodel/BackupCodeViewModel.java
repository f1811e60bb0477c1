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
     * Both fields are null until loaded, so call the load method before reading the getter.
     */
    public MutableLiveData<Result<Object>> pagedCodeResult;
    public MutableLiveData<Result<Object>> codeDetailResult;
    public BackupCodeRepository backupCodeRepository;
    
    public BackupCodeViewModel() {
        backupCodeRepository = new BackupCodeRepository();
    }
    
    public MutableLiveData<Result<Object>> getPagedCodeResult() {
        return pagedCodeResult;
    }
    
    public MutableLiveData<Result<Object>> getCodeDetailResult() {
        return codeDetailResult;
    }
    
    /**
     * keyword and page go to queryBackupCodes unchecked. Each call swaps in a new LiveData, so
     * re-observe after it.
     */
    public void loadPagedCodes(String keyword, int page) {
        pagedCodeResult = backupCodeRepository.queryBackupCodes(keyword, page);
    }
    
    public void loadCodeDetail(String id) {
        codeDetailResult = backupCodeRepository.countBackupCodes(id);
    }
}
