/*
 * Backs two lists and their totals through one CodeFragmentRepository: codes by plate, and the
 * user's own codes selected by a boolean flag. Each list has a paged query and a count. Each
 * method stores its LiveData in a separate field, so the four results can be observed
 * independently once their methods have run.
 */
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
     * The plate codes, my codes, plate count and my count results come from queryFragments,
     * queryMyFragments, countFragments and countMyFragments. All are null until their methods run.
     */
    public MutableLiveData<Result<Object>> plateCodesResult;
    public MutableLiveData<Result<Object>> myCodesResult;
    public MutableLiveData<Result<Object>> plateCountResult;
    public MutableLiveData<Result<Object>> myCountResult;
    public CodeFragmentRepository yunDuanRepository;
    
    public YunDuanViewModel() {
        yunDuanRepository = new CodeFragmentRepository();
    }
    
    public MutableLiveData<Result<Object>> getPlateCodesResult() {
        return plateCodesResult;
    }
    
    public MutableLiveData<Result<Object>> getMyCodesResult() {
        return myCodesResult;
    }
    
    public MutableLiveData<Result<Object>> getPlateCountResult() {
        return plateCountResult;
    }
    
    public MutableLiveData<Result<Object>> getMyCountResult() {
        return myCountResult;
    }
    
    /**
     * plate and page go to queryFragments unchecked. Each call replaces plateCodesResult, so
     * observe it again afterwards.
     */
    public void loadPlateCodes(String plate, int page) {
        plateCodesResult = yunDuanRepository.queryFragments(plate, page);
    }
    
    /**
     * checked goes straight to queryMyFragments. Passing the same value to countMyCodes keeps the
     * list and its count built from the same query inputs.
     */
    public void loadMyCodes(boolean checked, int page) {
        myCodesResult = yunDuanRepository.queryMyFragments(checked, page);
    }
    
    public void countPlateCodes(String plate) {
        plateCountResult = yunDuanRepository.countFragments(plate);
    }
    
    public void countMyCodes(boolean checked) {
        myCountResult = yunDuanRepository.countMyFragments(checked);
    }
}
