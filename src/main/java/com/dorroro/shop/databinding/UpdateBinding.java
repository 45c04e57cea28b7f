/*
 * Holds final references to a layout's button, its text field and the binding of its included
 * toolbar, all set once through the protected constructor by a subclass that has mapped the views.
 */
package com.dorroro.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of update.xml; it has no variables.
 */
public abstract class UpdateBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnRegister;

  @NonNull
  public final android.widget.EditText editText;

  @NonNull
  public final com.common.databinding.ViewToolbarBinding toolbar;

  protected UpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnRegister,
      android.widget.EditText editText,
      com.common.databinding.ViewToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.editText = editText;
    this.toolbar = toolbar;
    // Registering as the toolbar binding's container forwards the toolbar's rebind requests to
    // this binding.
    setContainedBinding(this.toolbar);
  }
}
