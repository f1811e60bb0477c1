package com.gardanex.codenote.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.LoginRepository;
import unnamed.Result;

public class LoginViewModel extends ViewModel {
    public LoginRepository loginRepository;
    /**
     * Both results are null until requestSmsCode or login is called.
     */
    public MutableLiveData<Result<String>> smsCodeResult;
    public MutableLiveData<Result<String>> loginResult;

    public LoginViewModel() {
        loginRepository = new LoginRepository();
    }

    public MutableLiveData<Result<String>> getSmsCodeResult() {
        return smsCodeResult;
    }

    public MutableLiveData<Result<String>> getLoginResult() {
        return loginResult;
    }

    /**
     * Each request replaces its field with a new LiveData. Observers of the previous one receive
     * nothing further, so re-observe after every call.
     */
    public void requestSmsCode(String phoneNumber) {
        smsCodeResult = loginRepository.requestSmsCode(phoneNumber);
    }

    public void login(String phoneNumber, String verificationCode) {
        loginResult = loginRepository.login(phoneNumber, verificationCode);
    }
}
