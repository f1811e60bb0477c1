/*
 * Exposes a paged comment list and a comment count, both fetched through one CkCommentRepository
 * built in the constructor and given the Activity passed in. Each load method replaces its field,
 * so the caller observes the getter's LiveData only after calling it.
 */
package com.gardanex.codenote.viewmodel;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.CkCommentRepository;
import unnamed.Result;

/**
 * 仓库项目评论ViewModel
 */
public class CkCommentViewModel extends ViewModel {
    
    /**
     * Both fields are null until their methods run. The count result comes from
     * countComments.
     */
    public MutableLiveData<Result<Object>> commentListResult;
    public MutableLiveData<Result<Object>> commentCountResult;
    public CkCommentRepository ckCommentRepository;
    
    public CkCommentViewModel() {
        ckCommentRepository = new CkCommentRepository();
    }
    
    public MutableLiveData<Result<Object>> getCommentListResult() {
        return commentListResult;
    }
    
    public MutableLiveData<Result<Object>> getCommentCountResult() {
        return commentCountResult;
    }
    
    /**
     * page and pageSize go to getCommentPage unchecked. Each call yields a fresh LiveData that
     * must be observed again.
     */
    public void loadCommentList(Activity activity, int page, int pageSize) {
        commentListResult = ckCommentRepository.getCommentPage(activity, page, pageSize);
    }
    
    public void countComments(Activity activity) {
        commentCountResult = ckCommentRepository.countComments(activity);
    }
}
