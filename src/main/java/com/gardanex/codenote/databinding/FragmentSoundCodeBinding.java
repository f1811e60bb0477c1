/*
 * Holds typed references to the sound-code fragment's nine ExtendedFloatingActionButtons, its
 * RecyclerView, SwipeRefreshLayout and Toolbar. A subclass passes every view through the
 * constructor, and this type stores each one in a public final field for callers to use directly.
 */
package com.gardanex.codenote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class FragmentSoundCodeBinding extends ViewDataBinding {
  @NonNull
  public final ExtendedFloatingActionButton fabNet;

  @NonNull
  public final ExtendedFloatingActionButton fabJava;

  @NonNull
  public final ExtendedFloatingActionButton fabJs;

  @NonNull
  public final ExtendedFloatingActionButton fabAndroid;

  @NonNull
  public final ExtendedFloatingActionButton fabQianduan;

  @NonNull
  public final ExtendedFloatingActionButton fabHui;

  @NonNull
  public final ExtendedFloatingActionButton fabSuanfa;

  @NonNull
  public final ExtendedFloatingActionButton fabCpp;

  @NonNull
  public final ExtendedFloatingActionButton fabYingjian;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The nine button parameters share one type, so the compiler cannot catch them being passed in
   * the wrong order. Only their position in this list decides which field each view ends up in, so
   * callers must match it exactly.
   */
  public FragmentSoundCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExtendedFloatingActionButton fabNet,
      ExtendedFloatingActionButton fabJava,
      ExtendedFloatingActionButton fabJs,
      ExtendedFloatingActionButton fabAndroid,
      ExtendedFloatingActionButton fabQianduan,
      ExtendedFloatingActionButton fabHui,
      ExtendedFloatingActionButton fabSuanfa,
      ExtendedFloatingActionButton fabCpp,
      ExtendedFloatingActionButton fabYingjian,
      RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout,
      Toolbar toolbar) {
    // Each argument is copied into the field with the same name, with no null check, in parameter
    // order.
    super(_bindingComponent, _root, _localFieldCount);
    this.fabNet = fabNet;
    this.fabJava = fabJava;
    this.fabJs = fabJs;
    this.fabAndroid = fabAndroid;
    this.fabQianduan = fabQianduan;
    this.fabHui = fabHui;
    this.fabSuanfa = fabSuanfa;
    this.fabCpp = fabCpp;
    this.fabYingjian = fabYingjian;
    // The last three parameters have distinct types, so a mix-up among them would fail to compile,
    // unlike the buttons.
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }
}
