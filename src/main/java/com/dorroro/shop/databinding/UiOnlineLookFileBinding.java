/*
 * Keeps final references to a layout's web view and to the binding of its included toolbar, both
 * passed in once by a subclass constructor.
 */
package com.dorroro.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of ui_online_look_file.xml; it has no variables.
 */
public abstract class UiOnlineLookFileBinding extends ViewDataBinding {
  @NonNull
  public final com.common.databinding.ViewToolbarBinding toolbar;

  @NonNull
  public final android.webkit.WebView webView;

  protected UiOnlineLookFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.common.databinding.ViewToolbarBinding toolbar,
      android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    // Makes this binding the toolbar binding's container, so the toolbar's rebind requests go
    // through here.
    setContainedBinding(this.toolbar);
    this.webView = webView;
  }
}
