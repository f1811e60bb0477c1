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
  public final TextView subtitleText;

  @NonNull
  public final TextView firstInfoText;

  @NonNull
  public final TextView secondInfoText;

  @NonNull
  public final TextView thirdInfoText;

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

  public ActivitySourceCodeDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar,
      ImageView iconImage,
      TextView titleText,
      TextView subtitleText,
      TextView firstInfoText,
      TextView secondInfoText,
      TextView thirdInfoText,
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
    this.subtitleText = subtitleText;
    this.firstInfoText = firstInfoText;
    this.secondInfoText = secondInfoText;
    this.thirdInfoText = thirdInfoText;
    this.contentText = contentText;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.downloadButton = downloadButton;
    this.previewImage = previewImage;
  }
}
