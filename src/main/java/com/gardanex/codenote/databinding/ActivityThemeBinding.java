/*
 * Holds direct references to a toolbar and eight LinearLayout option rows, so callers can reach
 * each view without searching the view tree. A subclass fetches the views and passes them to the
 * constructor, and this type only stores them.
 */
package com.gardanex.codenote.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityThemeBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout themeOption1;

  @NonNull
  public final LinearLayout themeOption2;

  @NonNull
  public final LinearLayout themeOption3;

  @NonNull
  public final LinearLayout themeOption4;

  @NonNull
  public final LinearLayout themeOption5;

  @NonNull
  public final LinearLayout themeOption6;

  @NonNull
  public final LinearLayout themeOption7;

  @NonNull
  public final LinearLayout themeOption8;

  /**
   * Each argument is stored in the field with the same name, with no checks. All eight rows share
   * one type, so the compiler cannot catch a swapped pair. Callers must keep this exact order, or
   * a row would be wired to the wrong field with no error.
   */
  public ActivityThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar,
      LinearLayout themeOption1,
      LinearLayout themeOption2,
      LinearLayout themeOption3,
      LinearLayout themeOption4,
      LinearLayout themeOption5,
      LinearLayout themeOption6,
      LinearLayout themeOption7,
      LinearLayout themeOption8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.themeOption1 = themeOption1;
    this.themeOption2 = themeOption2;
    this.themeOption3 = themeOption3;
    this.themeOption4 = themeOption4;
    this.themeOption5 = themeOption5;
    this.themeOption6 = themeOption6;
    this.themeOption7 = themeOption7;
    this.themeOption8 = themeOption8;
  }
}
