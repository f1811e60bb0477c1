/*
 * Declares typed view references for a comment screen: a TextEditor for input, an avatar, title,
 * name and date labels, and a Toolbar. A concrete subclass finds the views and passes them in, and
 * they stay fixed for the binding's lifetime.
 */
package com.gardanex.codenote.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.gardanex.codenote.widget.editor.TextEditor;

public abstract class ActivityCommentBinding extends ViewDataBinding {
  @NonNull
  public final TextEditor editText;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores each view after the base class records the root; parameter order must match the order
   * the subclass passes them in.
   */
  public ActivityCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextEditor editText, ImageView avatarView, TextView titleView, TextView nameView,
      TextView dateView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.avatarView = avatarView;
    this.titleView = titleView;
    this.nameView = nameView;
    this.dateView = dateView;
    this.toolbar = toolbar;
  }
}
