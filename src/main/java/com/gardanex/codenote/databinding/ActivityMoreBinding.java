/*
 * Base type for the More screen's binding. It holds the collapsing toolbar, the header image, the
 * toolbar, the recycler view and a floating action button as final fields assigned in the
 * constructor.
 */
package com.gardanex.codenote.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityMoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  public ActivityMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView imageView, CollapsingToolbarLayout collapsingToolbar,
      FloatingActionButton fab, RecyclerView recyclerView, Toolbar toolbar) {
    // The base class is given the binding component, root view and observed-field count before the
    // view fields are filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.collapsingToolbar = collapsingToolbar;
    this.fab = fab;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
