package com.gardanex.codenote.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.Result;
import unnamed.UserRegistrar;

public class RegisterViewModel extends ViewModel {
    public UserRegistrar registerRepository;
    public MutableLiveData<Result<String>> registerResult;

    public RegisterViewModel() {
        registerRepository = new UserRegistrar();
    }

    public MutableLiveData<Result<String>> getRegisterResult() {
        return registerResult;
    }

    /**
     * All three strings go to register in this order. registerResult is null until the first call
     * and is replaced on every call.
     */
    public void register(String phoneNumber, String verificationCode, String confirmveriCode) {
        registerResult = registerRepository.register(phoneNumber, verificationCode, confirmveriCode);
    }
}
