/*
 * Fetches licensing data through LicensingRepository when loadLicensing is called and exposes the
 * returned LiveData. getLicensingResult returns null before the first load, and each reload
 * replaces the instance, so observers must subscribe again.
 */
package com.gardanex.codenote.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.LicensingRepository;
import unnamed.Result;

public class LicensingViewModel extends ViewModel {
    public LicensingRepository licensingRepository;
    public MutableLiveData<Result<Object>> licensingResult;
    
    public LicensingViewModel() {
        licensingRepository = new LicensingRepository();
    }
    
    public MutableLiveData<Result<Object>> getLicensingResult() {
        return licensingResult;
    }
    
    public void loadLicensing() {
        licensingResult = licensingRepository.fetchLicensing();
    }
}
