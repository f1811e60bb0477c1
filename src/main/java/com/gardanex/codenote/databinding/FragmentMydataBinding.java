/*
 * Base type for the mydata fragment's binding. It stores no view references, only what
 * ViewDataBinding keeps.
 */
package com.gardanex.codenote.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentMydataBinding extends ViewDataBinding {
  public FragmentMydataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
