package com.gardanex.codenote.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.AccountRepository;
import unnamed.Result;

public class EditDataViewModel extends ViewModel {
    public AccountRepository editDataRepository;
    /**
     * The update, insert, delete and query results are filled by updatePassword, updateEmail,
     * updateUsername and uploadAvatar. Each stays null until its method runs.
     */
    public MutableLiveData<Result<String>> dataUpdateResult;
    public MutableLiveData<Result<String>> dataInsertResult;
    public MutableLiveData<Result<String>> dataDeleteResult;
    public MutableLiveData<Result<String>> dataQueryResult;

    public EditDataViewModel() {
        editDataRepository = new AccountRepository();
    }

    public MutableLiveData<Result<String>> getDataUpdateResult() {
        return dataUpdateResult;
    }

    public MutableLiveData<Result<String>> getDataInsertResult() {
        return dataInsertResult;
    }

    public MutableLiveData<Result<String>> getDataDeleteResult() {
        return dataDeleteResult;
    }

    public MutableLiveData<Result<String>> getDataQueryResult() {
        return dataQueryResult;
    }

    /**
     * Every call replaces its field, so observers must re-read the getter afterwards.
     */
    public void updateData(String oldPassword,String newPassword) {
        dataUpdateResult = editDataRepository.updatePassword(oldPassword,newPassword);
    }

    public void insertData(String newEmail) {
        dataInsertResult = editDataRepository.updateEmail(newEmail);
    }

    public void deleteData(String oldEmail) {
        dataDeleteResult = editDataRepository.updateUsername(oldEmail);
    }

    public void queryData(String email) {
        dataQueryResult = editDataRepository.uploadAvatar(email);
    }
}
