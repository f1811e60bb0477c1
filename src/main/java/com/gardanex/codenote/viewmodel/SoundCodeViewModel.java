/*
 * Serves a paged list of sound codes, a total count per type and a keyword search, all through one
 * SoundCodeRepository built in the constructor. Each method stores the repository's LiveData in
 * its own field, so the list, count and search can be observed separately after their methods run.
 */
package com.gardanex.codenote.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.Result;
import unnamed.SoundCodeRepository;

/**
 * 音源页面ViewModel
 */
public class SoundCodeViewModel extends ViewModel {
    
    /**
     * The page and count results are typed Object and the search result String. All three are
     * null until their methods run.
     */
    public MutableLiveData<Result<Object>> soundCodePageResult;
    public MutableLiveData<Result<Object>> soundCodeCountResult;
    public MutableLiveData<Result<String>> soundCodeSearchResult;
    public SoundCodeRepository soundCodeRepository;
    
    public SoundCodeViewModel() {
        soundCodeRepository = new SoundCodeRepository();
    }
    
    public MutableLiveData<Result<Object>> getSoundCodePageResult() {
        return soundCodePageResult;
    }
    
    public MutableLiveData<Result<Object>> getSoundCodeCountResult() {
        return soundCodeCountResult;
    }
    
    public MutableLiveData<Result<String>> getSoundCodeSearchResult() {
        return soundCodeSearchResult;
    }
    
    /**
     * type and page pass through unchecked. Loading another page swaps in a new LiveData, so the
     * list must be observed again.
     */
    public void loadSoundCodePage(String type, int page) {
        soundCodePageResult = soundCodeRepository.querySoundCodes(type, page);
    }
    
    public void countSoundCodes(String type) {
        soundCodeCountResult = soundCodeRepository.countSoundCodes(type);
    }
    
    /**
     * The keyword goes to queryCardKey as given, and each search replaces soundCodeSearchResult.
     */
    public void searchSoundCode(String keyword) {
        soundCodeSearchResult = soundCodeRepository.queryCardKey(keyword);
    }
}
