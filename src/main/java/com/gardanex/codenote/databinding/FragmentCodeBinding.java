/*
 * Holds typed references to the code fragment's floating action button, RecyclerView,
 * SwipeRefreshLayout and Toolbar. A subclass supplies them through the constructor.
 */
package com.gardanex.codenote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * backButton and fab are the same button: BenDiCodeActivity reads it as backButton,
 * YunDuanActivity and BackupCodeActivity as fab.
 */
public abstract class FragmentCodeBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton backButton;

  /**
   * Code that updates this field's view also changes what backButton shows, because both fields
   * refer to one object.
   */
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor checks nothing and stores each argument under its own name. The two
   * FloatingActionButton parameters share a type, so the compiler cannot tell them apart, and any
   * distinction depends on the caller.
   */
  public FragmentCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton backButton,
      FloatingActionButton fab,
      RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.fab = fab;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }
}
