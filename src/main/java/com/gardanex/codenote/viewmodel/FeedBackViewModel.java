/*
 * Submits feedback text, a contact email and a file path through FeedBackRepository and holds the
 * returned LiveData in feedbackResult. That field stays null until submitFeedback runs and is
 * replaced by each later submission.
 */
package com.gardanex.codenote.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import unnamed.FeedBackRepository;
import unnamed.Result;

public class FeedBackViewModel extends ViewModel {
    public FeedBackRepository feedBackRepository;
    public MutableLiveData<Result<String>> feedbackResult;

    public FeedBackViewModel() {
        feedBackRepository = new FeedBackRepository();
    }

    public MutableLiveData<Result<String>> getFeedbackResult() {
        return feedbackResult;
    }

    public void submitFeedback(String content,String email, String filePath) {
        feedbackResult = feedBackRepository.submitFeedback(content,email, filePath);
    }
}
