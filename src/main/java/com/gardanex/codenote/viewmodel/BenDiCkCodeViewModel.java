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
     * The first, second and third results come from saveBackupCode, getPlateItems and
     * getTitleItems. Each stays null until its load method runs.
     */
    public MutableLiveData<Result<String>> benDiFirstResult;
    public MutableLiveData<Result<String>> benDiSecondResult;
    public MutableLiveData<Result<String>> benDiThirdResult;
    public BackupCodeHelper benDiCkCodeRepository;
    
    public BenDiCkCodeViewModel() {
        benDiCkCodeRepository = new BackupCodeHelper();
    }
    
    public MutableLiveData<Result<String>> getBenDiFirstResult() {
        return benDiFirstResult;
    }
    
    public MutableLiveData<Result<String>> getBenDiSecondResult() {
        return benDiSecondResult;
    }
    
    public MutableLiveData<Result<String>> getBenDiThirdResult() {
        return benDiThirdResult;
    }
    
    /**
     * Each load replaces the field, so observers of an older instance must re-subscribe through
     * the getter.
     */
    public void loadBenDiFirst(Activity activity) {
        benDiFirstResult = benDiCkCodeRepository.saveBackupCode(activity);
    }
    
    public void loadBenDiSecond(Activity activity) {
        benDiSecondResult = benDiCkCodeRepository.getPlateItems(activity);
    }
    
    public void loadBenDiThird(Activity activity) {
        benDiThirdResult = benDiCkCodeRepository.getTitleItems(activity);
    }
}
