/*
 * Registers an account from a username, password and email through UserRegistrar and keeps the
 * returned LiveData in registerResult. That field is null before register runs and is replaced by
 * each attempt, so observe after calling.
 */
package com.gardanex.codenote.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.Result;
import unnamed.UserRegistrar;

public class RegisterViewModel extends ViewModel {
    public UserRegistrar userRegistrar;
    public MutableLiveData<Result<String>> registerResult;

    public RegisterViewModel() {
        userRegistrar = new UserRegistrar();
    }

    public MutableLiveData<Result<String>> getRegisterResult() {
        return registerResult;
    }

    public void register(String username, String password, String email) {
        registerResult = userRegistrar.register(username, password, email);
    }
}
