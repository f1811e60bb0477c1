/*
 * Fetches notices once, in the constructor, so noticeResult is assigned from creation and can be
 * observed without calling a load method first. Nothing here fetches again for the ViewModel's
 * lifetime.
 */
package com.gardanex.codenote.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.gardanex.codenote.httpservice.model.Notice;

import unnamed.NoticeRepository;
import unnamed.Result;

public class MainViewModel extends ViewModel {
    public MutableLiveData<Result<Notice>> noticeResult;

    public MainViewModel() {
        noticeResult = new NoticeRepository().fetchNotices();
    }

    public MutableLiveData<Result<Notice>> getNoticeResult() {
        return noticeResult;
    }
}
