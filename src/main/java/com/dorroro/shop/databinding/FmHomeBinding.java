package com.dorroro.shop.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of fm_home.xml; it has no variables.
 */
public abstract class FmHomeBinding extends ViewDataBinding {
  protected FmHomeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
