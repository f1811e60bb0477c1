/*
 * Posts a comment on the object named by objectId through CommentRepository and keeps the returned
 * LiveData in commentResult. That field is null until postComment runs and is replaced on each
 * post, so observe after calling it.
 */
package com.gardanex.codenote.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.CommentRepository;
import unnamed.Result;

public class CommentViewModel extends ViewModel {
    public CommentRepository commentRepository;
    public MutableLiveData<Result<String>> commentResult;

    public CommentViewModel() {
        commentRepository = new CommentRepository();
    }

    public MutableLiveData<Result<String>> getCommentResult() {
        return commentResult;
    }

    public void postComment(String objectId,String content) {
        commentResult = commentRepository.postComment(objectId, content);
    }
}
