/*
 * Holds the edit-code fragment's EditText, TextEditor and Toolbar as typed public fields, filled
 * from a subclass constructor. Each parameter has a distinct type.
 */
package com.gardanex.codenote.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.gardanex.codenote.widget.editor.TextEditor;

public abstract class FragmentEditcodeBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final TextEditor textEditor;

  @NonNull
  public final Toolbar toolbar;

  public FragmentEditcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText,
      TextEditor textEditor,
      Toolbar toolbar) {
    // Arguments are stored by name in the order editText, textEditor, toolbar, which does not
    // match their slot order in the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.textEditor = textEditor;
    this.toolbar = toolbar;
  }
}
