/*
 * Exposes typed references to the upload screen's views: a toolbar, a content LinearLayout, two
 * RecyclerViews, two EditText fields, two CardView buttons and a TextView. A subclass looks these
 * views up and hands them to the constructor, and this type keeps them in public final fields.
 */
package com.gardanex.codenote.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityUploadSoundCodeBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText inputTitle;

  @NonNull
  public final EditText inputContent;

  @NonNull
  public final RecyclerView gridRecyclerView;

  @NonNull
  public final CardView selectFileButton;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final CardView uploadButton;

  public ActivityUploadSoundCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar,
      LinearLayout contentLayout,
      RecyclerView recyclerView,
      EditText inputTitle,
      EditText inputContent,
      RecyclerView gridRecyclerView,
      CardView selectFileButton,
      TextView fileNameText,
      CardView uploadButton) {
    // Arguments are assigned by name with no validation. recyclerView and gridRecyclerView share a
    // type, as do inputTitle with inputContent and selectFileButton with uploadButton. Swapping
    // either view in any of these pairs would compile and silently misroute clicks or text.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.inputTitle = inputTitle;
    this.inputContent = inputContent;
    this.gridRecyclerView = gridRecyclerView;
    this.selectFileButton = selectFileButton;
    this.fileNameText = fileNameText;
    this.uploadButton = uploadButton;
  }
}
