/*
 * Declares typed view references for a screen that shows an entry's avatar, author, creation time,
 * plate, title and content in a TextEditor. A concrete subclass finds these views and passes them
 * to the constructor, which stores them after ViewDataBinding has set up the root.
 */
package com.gardanex.codenote.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.gardanex.codenote.widget.editor.TextEditor;

public abstract class ActivityCkcodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView plate;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextEditor content;

  /**
   * Views are taken in declaration order, and the super call must come first so the base binding
   * knows the root and its field count.
   */
  public ActivityCkcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, TextView author, TextView createTime, TextView plate, TextView title,
      TextEditor content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.author = author;
    this.createTime = createTime;
    this.plate = plate;
    this.title = title;
    this.content = content;
  }
}
