/*
 * Holds the password form's views and its toolbar binding as final fields. The generated subclass
 * sets them once after it maps the inflated layout, and the superclass receives the local field
 * count.
 */
package com.dorroro.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of update_pwd.xml; it has no variables.
 */
public abstract class UpdatePwdBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnRegister;

  @NonNull
  public final android.widget.EditText confirmPassword;

  @NonNull
  public final android.widget.EditText oldPassword;

  @NonNull
  public final android.widget.EditText password;

  @NonNull
  public final com.common.databinding.ViewToolbarBinding toolbar;

  protected UpdatePwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnRegister,
      android.widget.EditText confirmPassword,
      android.widget.EditText oldPassword,
      android.widget.EditText password,
      com.common.databinding.ViewToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.confirmPassword = confirmPassword;
    this.oldPassword = oldPassword;
    this.password = password;
    this.toolbar = toolbar;
    // Links the toolbar binding to this one, so its rebind requests are handled through this
    // binding.
    setContainedBinding(this.toolbar);
  }
}
