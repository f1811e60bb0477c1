/*
 * Holds the editor, title view and toolbar of this layout, together with the bindable
 * BenDiCkCodeViewModel. A subclass receives the views through the constructor and implements
 * setViewModel to push the view model's values into the editor and the title.
 */
package com.gardanex.codenote.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.gardanex.codenote.viewmodel.BenDiCkCodeViewModel;
import com.gardanex.codenote.widget.editor.TextEditor;

public abstract class ActivityBendiCkcodeBinding extends ViewDataBinding {
  @NonNull
  public final TextEditor editor;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  public BenDiCkCodeViewModel mViewModel;

  public ActivityBendiCkcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextEditor editor, TextView titleView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editor = editor;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable BenDiCkCodeViewModel viewModel);
}
