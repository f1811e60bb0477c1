/*
 * Holds references to the title and subtitle text views, three cards, an image view and a
 * MultiWaveHeader from its layout, with no bindable variable; a subclass supplies each view
 * through the constructor.
 */
package com.gardanex.codenote.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.scwang.wave.MultiWaveHeader;

public abstract class ActivityEditdataBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CardView cardFirst;

  @NonNull
  public final CardView cardSecond;

  @NonNull
  public final CardView cardThird;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MultiWaveHeader waveHeader;

  /**
   * The views are stored in parameter order. The three CardView parameters share a type, so
   * passing them in the wrong order still compiles but connects the wrong card to each field.
   */
  public ActivityEditdataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, CardView cardFirst, CardView cardSecond,
      CardView cardThird, ImageView imageView, MultiWaveHeader waveHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.cardFirst = cardFirst;
    this.cardSecond = cardSecond;
    this.cardThird = cardThird;
    this.imageView = imageView;
    this.waveHeader = waveHeader;
  }
}
