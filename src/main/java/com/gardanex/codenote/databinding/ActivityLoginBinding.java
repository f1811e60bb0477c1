/*
 * Base type for the login screen's binding. It exposes the logo image, the username and password
 * fields, the login button, a floating action button and the toolbar as final fields, all assigned
 * in the constructor.
 */
package com.gardanex.codenote.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final EditText usernameEditText;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final Toolbar toolbar;

  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImageView, Button loginButton, CardView cardView,
      EditText passwordEditText, EditText usernameEditText, FloatingActionButton fab,
      Toolbar toolbar) {
    // The base class is set up with the binding component, root view and observed-field count
    // first. Only then are the view fields assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImageView = logoImageView;
    this.loginButton = loginButton;
    this.passwordEditText = passwordEditText;
    this.usernameEditText = usernameEditText;
    this.fab = fab;
    this.toolbar = toolbar;
  }
}
