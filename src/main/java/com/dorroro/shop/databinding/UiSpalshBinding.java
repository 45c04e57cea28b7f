package com.dorroro.shop.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of ui_spalsh.xml; it has no variables.
 */
public abstract class UiSpalshBinding extends ViewDataBinding {
  /**
   * No views or includes are exposed, so only the root is bound.
   */
  protected UiSpalshBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
