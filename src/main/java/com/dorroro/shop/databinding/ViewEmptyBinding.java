package com.dorroro.shop.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of view_empty.xml; it has no variables.
 */
public abstract class ViewEmptyBinding extends ViewDataBinding {
  /**
   * The Impl passes a local field count of 0, so nothing is observed.
   */
  protected ViewEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
