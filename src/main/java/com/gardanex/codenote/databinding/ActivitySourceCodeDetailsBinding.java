/*
 * Declares view references for a details screen. It has a toolbar, an icon, labels for title,
 * type, size, author, date and description, four PhotoView images, a download button and a
 * PhotoView preview. A concrete subclass finds these views and passes them to the constructor in
 * this exact order. The base class records the root first, and the final fields then hold the
 * views for the binding's lifetime.
 */
package com.gardanex.codenote.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.bm.library.PhotoView;

public abstract class ActivitySourceCodeDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final PhotoView image1;

  @NonNull
  public final PhotoView image2;

  @NonNull
  public final PhotoView image3;

  @NonNull
  public final PhotoView image4;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final PhotoView previewImage;

  /**
   * Fourteen views in declaration order; the subclass's casts must match each position and type,
   * or construction fails with ClassCastException.
   */
  public ActivitySourceCodeDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar,
      ImageView iconImage,
      TextView titleText,
      TextView typeText,
      TextView sizeText,
      TextView authorText,
      TextView dateText,
      TextView contentText,
      PhotoView image1,
      PhotoView image2,
      PhotoView image3,
      PhotoView image4,
      Button downloadButton,
      PhotoView previewImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.typeText = typeText;
    this.sizeText = sizeText;
    this.authorText = authorText;
    this.dateText = dateText;
    this.contentText = contentText;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.downloadButton = downloadButton;
    this.previewImage = previewImage;
  }
}
