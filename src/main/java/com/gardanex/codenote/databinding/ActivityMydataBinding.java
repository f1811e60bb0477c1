/*
 * Declares typed view references for a profile screen: the avatar, username, email, header,
 * created and updated time labels, and the Toolbar. A concrete subclass looks these up and hands
 * them to the constructor once, and the final fields then never change.
 */
package com.gardanex.codenote.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMydataBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView createdAtText;

  @NonNull
  public final TextView updatedAtText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The subclass supplies views in this parameter order, and the base constructor must run before
   * the fields are assigned.
   */
  public ActivityMydataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, TextView usernameText, TextView emailText, TextView headerText,
      TextView createdAtText, TextView updatedAtText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.usernameText = usernameText;
    this.emailText = emailText;
    this.headerText = headerText;
    this.createdAtText = createdAtText;
    this.updatedAtText = updatedAtText;
    this.toolbar = toolbar;
  }
}
