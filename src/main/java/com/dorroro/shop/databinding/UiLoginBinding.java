/*
 * Holds never-null references to the nine views of the ui_login layout: username and password
 * inputs, a login button and six text views. The constructor passes the component, root and local
 * field count to ViewDataBinding and then stores each view in parameter order. No included layouts
 * are linked.
 */
package com.dorroro.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of ui_login.xml; it has no variables.
 */
public abstract class UiLoginBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnLogin;

  @NonNull
  public final android.widget.TextView explain1;

  @NonNull
  public final android.widget.TextView explain2;

  @NonNull
  public final android.widget.TextView explain3;

  @NonNull
  public final android.widget.TextView networkSettings;

  @NonNull
  public final android.widget.EditText password;

  @NonNull
  public final android.widget.TextView qrCodeLogin;

  @NonNull
  public final android.widget.TextView set;

  @NonNull
  public final android.widget.EditText username;

  /**
   * Parameters are in alphabetical field order, which differs from the slot order the subclass
   * reads them from.
   */
  protected UiLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnLogin,
      android.widget.TextView explain1,
      android.widget.TextView explain2,
      android.widget.TextView explain3,
      android.widget.TextView networkSettings,
      android.widget.EditText password,
      android.widget.TextView qrCodeLogin,
      android.widget.TextView set,
      android.widget.EditText username) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.explain1 = explain1;
    this.explain2 = explain2;
    this.explain3 = explain3;
    this.networkSettings = networkSettings;
    this.password = password;
    this.qrCodeLogin = qrCodeLogin;
    this.set = set;
    this.username = username;
  }
}
