/*
 * Handles two sign-in paths through one LoginRepository: username and password login, and saving a
 * nickname through saveQQLogin. Each path stores its LiveData in its own field, so a screen
 * observes the getter that matches the call it made.
 */
package com.gardanex.codenote.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.LoginRepository;
import unnamed.Result;

public class LoginViewModel extends ViewModel {
    public LoginRepository loginRepository;
    /**
     * Both results are null until saveThirdPartyNickname or login is called.
     */
    public MutableLiveData<Result<String>> nicknameResult;
    public MutableLiveData<Result<String>> loginResult;

    public LoginViewModel() {
        loginRepository = new LoginRepository();
    }

    public MutableLiveData<Result<String>> getNicknameResult() {
        return nicknameResult;
    }

    public MutableLiveData<Result<String>> getLoginResult() {
        return loginResult;
    }

    /**
     * Each call replaces nicknameResult, so observe again through the getter afterwards.
     */
    public void saveThirdPartyNickname(String nickName) {
        nicknameResult = loginRepository.saveQQLogin(nickName);
    }

    public void login(String username, String password) {
        loginResult = loginRepository.login(username, password);
    }
}
