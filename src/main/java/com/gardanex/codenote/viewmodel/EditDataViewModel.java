/*
 * Sends account edits for password, email, username and avatar path to one AccountRepository and
 * keeps each returned LiveData in its own field, so the four updates can be observed
 * independently. Callers run an update method first and then observe the matching getter. Each
 * call replaces its field, so earlier observers see nothing further.
 */
package com.gardanex.codenote.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.AccountRepository;
import unnamed.Result;

public class EditDataViewModel extends ViewModel {
    public AccountRepository editDataRepository;
    /**
     * The password, email, username and avatar results are filled by updatePassword, updateEmail,
     * updateUsername and uploadAvatar. Each stays null until its method runs.
     */
    public MutableLiveData<Result<String>> passwordResult;
    public MutableLiveData<Result<String>> emailResult;
    public MutableLiveData<Result<String>> usernameResult;
    public MutableLiveData<Result<String>> avatarResult;

    public EditDataViewModel() {
        editDataRepository = new AccountRepository();
    }

    public MutableLiveData<Result<String>> getPasswordResult() {
        return passwordResult;
    }

    public MutableLiveData<Result<String>> getEmailResult() {
        return emailResult;
    }

    public MutableLiveData<Result<String>> getUsernameResult() {
        return usernameResult;
    }

    public MutableLiveData<Result<String>> getAvatarResult() {
        return avatarResult;
    }

    /**
     * The new password comes first and the old one second, the same order the repository call
     * takes. Both are Strings, so a call site that swaps them is not caught here.
     */
    public void updatePassword(String newPassword,String oldPassword) {
        passwordResult = editDataRepository.updatePassword(newPassword,oldPassword);
    }

    public void updateEmail(String email) {
        emailResult = editDataRepository.updateEmail(email);
    }

    public void updateUsername(String username) {
        usernameResult = editDataRepository.updateUsername(username);
    }

    public void uploadAvatar(String path) {
        avatarResult = editDataRepository.uploadAvatar(path);
    }
}
