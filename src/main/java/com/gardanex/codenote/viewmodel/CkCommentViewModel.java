package com.gardanex.codenote.viewmodel;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.CommentRepository3;
import unnamed.Result;

/**
 * 仓库项目评论ViewModel
 */
public class CkCommentViewModel extends ViewModel {
    
    /**
     * Both fields are null until their load methods run. The action result comes from
     * countComments.
     */
    public MutableLiveData<Result<Object>> commentListResult;
    public MutableLiveData<Result<Object>> commentActionResult;
    public CommentRepository3 ckCommentRepository;
    
    public CkCommentViewModel() {
        ckCommentRepository = new CommentRepository3();
    }
    
    public MutableLiveData<Result<Object>> getCommentListResult() {
        return commentListResult;
    }
    
    public MutableLiveData<Result<Object>> getCommentActionResult() {
        return commentActionResult;
    }
    
    /**
     * page and pageSize are passed through unchecked. Each call replaces commentListResult, so
     * re-observe the new instance.
     */
    public void loadCommentList(Activity activity, int page, int pageSize) {
        commentListResult = ckCommentRepository.getCommentPage(activity, page, pageSize);
    }
    
    public void loadCommentAction(Activity activity) {
        commentActionResult = ckCommentRepository.countComments(activity);
    }
}
