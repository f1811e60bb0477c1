package com.gardanex.codenote.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.Result;
import unnamed.StarRepository;

public class StarViewModel extends ViewModel {
    public StarRepository starRepository;
    /**
     * Both results are null until star or unstar is called.
     */
    public MutableLiveData<Result<Object>> unstarResult;
    public MutableLiveData<Result<Object>> starResult;

    public StarViewModel() {
        starRepository = new StarRepository();
    }

    public MutableLiveData<Result<Object>> getStarResult() {
        return starResult;
    }

    public MutableLiveData<Result<Object>> getUnstarResult() {
        return unstarResult;
    }

    /**
     * status goes to the repository unchecked. Each call replaces starResult, so re-observe.
     */
    public void star(int status) {
        starResult = starRepository.star(status);
    }

    public void unstar() {
        unstarResult = starRepository.unstar();
    }

}
