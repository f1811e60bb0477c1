/*
 * Base type for the feedback screen's binding. It holds the toolbar, the feedback and contact
 * inputs, the screenshot image and the submit button as final fields, each assigned once in the
 * constructor.
 */
package com.gardanex.codenote.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText feedbackEditText;

  @NonNull
  public final EditText contactEditText;

  @NonNull
  public final ImageView screenshotImageView;

  @NonNull
  public final Toolbar toolbar;

  public ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, EditText feedbackEditText, EditText contactEditText,
      ImageView screenshotImageView, Toolbar toolbar) {
    // The base class receives the binding component, root view and observed-field count before any
    // view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.feedbackEditText = feedbackEditText;
    this.contactEditText = contactEditText;
    this.screenshotImageView = screenshotImageView;
    this.toolbar = toolbar;
  }
}
