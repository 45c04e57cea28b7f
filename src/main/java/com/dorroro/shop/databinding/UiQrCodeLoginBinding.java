/*
 * Holds the layout's only bound part, the binding of its included toolbar, as a final field set
 * once by a subclass.
 */
package com.dorroro.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of ui_qr_code_login.xml; it has no variables.
 */
public abstract class UiQrCodeLoginBinding extends ViewDataBinding {
  @NonNull
  public final com.common.databinding.ViewToolbarBinding toolbar;

  protected UiQrCodeLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.common.databinding.ViewToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    // As the toolbar binding's container, this binding receives the toolbar's rebind requests.
    setContainedBinding(this.toolbar);
  }
}
