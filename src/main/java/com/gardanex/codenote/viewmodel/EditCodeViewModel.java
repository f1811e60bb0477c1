package com.gardanex.codenote.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.FragmentRepository;
import unnamed.Result;

public class EditCodeViewModel extends ViewModel {
    public FragmentRepository editCodeRepository;
    public MutableLiveData<Result<String>> editCodeResult;
    
    public EditCodeViewModel() {
        editCodeRepository = new FragmentRepository();
    }
    
    public MutableLiveData<Result<String>> getEditCodeResult() {
        return editCodeResult;
    }
    
    /**
     * Each save replaces editCodeResult with the LiveData from postFragment. It is null before the
     * first save, so observe only after calling this.
     */
    public void saveEditedCode(String fileName, String language, String content) {
        editCodeResult = editCodeRepository.postFragment(fileName, language, content);
    }
}
