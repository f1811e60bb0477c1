/*
 * Base type for the register screen's binding. It holds the register button, a card view, the
 * name, email and password inputs and a floating action button as final fields, which the
 * constructor assigns in turn.
 */
package com.gardanex.codenote.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button registerButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final FloatingActionButton fab;

  public ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button registerButton, CardView cardView, EditText nameEditText, EditText emailEditText,
      EditText passwordEditText, FloatingActionButton fab) {
    // The base class must be initialized with the binding component, root view and observed-field
    // count before the final view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.registerButton = registerButton;
    this.cardView = cardView;
    this.nameEditText = nameEditText;
    this.emailEditText = emailEditText;
    this.passwordEditText = passwordEditText;
    this.fab = fab;
  }
}
