package com.gardanex.codenote.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.Result;
import unnamed.StarRepository;

public class StarViewModel extends ViewModel {
    public StarRepository starRepository;
    /**
     * Both results are null until loadStarredCodes or countStarredCodes is called.
     */
    public MutableLiveData<Result<Object>> starredCountResult;
    public MutableLiveData<Result<Object>> starredCodesResult;

    public StarViewModel() {
        starRepository = new StarRepository();
    }

    public MutableLiveData<Result<Object>> getStarredCodesResult() {
        return starredCodesResult;
    }

    public MutableLiveData<Result<Object>> getStarredCountResult() {
        return starredCountResult;
    }

    /**
     * page goes to the repository unchecked. Each call replaces starredCodesResult, so re-observe.
     */
    public void loadStarredCodes(int page) {
        starredCodesResult = starRepository.getStarredPage(page);
    }

    public void countStarredCodes() {
        starredCountResult = starRepository.countStarred();
    }

}
