/*
 * Holds the tab layout, toolbar and MyViewPager of its layout, with no bindable variables;
 * ActivityCkcodeMainBindingImpl supplies the views through the constructor.
 */
package com.gardanex.codenote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.gardanex.codenote.widget.MyViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityCkcodeMainBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MyViewPager viewPager;

  /**
   * The parameter order is tabLayout, toolbar, viewPager, which differs from the slot order 2, 1,
   * 3 that the subclass passes in.
   */
  public ActivityCkcodeMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, Toolbar toolbar, MyViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
}
