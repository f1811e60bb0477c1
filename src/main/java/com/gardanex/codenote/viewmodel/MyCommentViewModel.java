/*
 * Loads the current user's comment count and pages of their comments through one
 * MyCommentRepository, storing each returned LiveData in its own field. Callers invoke
 * countMyComments or loadCommentPage and then observe the matching getter. They must observe again
 * after every call, because each call replaces the field.
 */
package com.gardanex.codenote.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.MyCommentRepository;
import unnamed.Result;

public class MyCommentViewModel extends ViewModel {
    public MyCommentRepository myCommentRepository;
    /**
     * Both fields are null until their methods run.
     */
    public MutableLiveData<Result<Object>> myCommentCountResult;
    public MutableLiveData<Result<Object>> commentPageResult;

    public MyCommentViewModel() {
        myCommentRepository = new MyCommentRepository();
    }

    public MutableLiveData<Result<Object>> getMyCommentCountResult() {
        return myCommentCountResult;
    }

    public MutableLiveData<Result<Object>> getCommentPageResult() {
        return commentPageResult;
    }

    public void countMyComments() {
        myCommentCountResult = myCommentRepository.countCurrentUserComments();
    }

    public void loadCommentPage(int page) {
        commentPageResult = myCommentRepository.getCommentPage(page);
    }
}
