package com.gardanex.codenote.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.FragmentRepository;
import unnamed.Result;

public class EditCodeViewModel extends ViewModel {
    public FragmentRepository editCodeRepository;
    public MutableLiveData<Result<String>> postResult;
    
    public EditCodeViewModel() {
        editCodeRepository = new FragmentRepository();
    }
    
    public MutableLiveData<Result<String>> getPostResult() {
        return postResult;
    }
    
    /**
     * Each post replaces postResult with the LiveData from postFragment. It is null before the
     * first post, so observe only after calling this.
     */
    public void postCode(String title, String content, String plate) {
        postResult = editCodeRepository.postFragment(title, content, plate);
    }
}
