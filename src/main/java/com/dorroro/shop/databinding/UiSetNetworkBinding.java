/*
 * Holds final references to a layout's button, its text field and the binding of its included
 * toolbar, all assigned once by a subclass after it maps the views.
 */
package com.dorroro.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of ui_set_network.xml; it has no variables.
 */
public abstract class UiSetNetworkBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnOk;

  @NonNull
  public final android.widget.EditText set;

  @NonNull
  public final com.common.databinding.ViewToolbarBinding toolbar;

  protected UiSetNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnOk,
      android.widget.EditText set,
      com.common.databinding.ViewToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.set = set;
    this.toolbar = toolbar;
    // Containing the toolbar binding means its rebind requests are forwarded to this binding.
    setContainedBinding(this.toolbar);
  }
}
