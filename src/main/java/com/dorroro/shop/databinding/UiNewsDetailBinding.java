/*
 * Holds final references to a layout's three text views, its web view and the binding of its
 * included toolbar. A subclass maps the view tree and passes these views in once, through the
 * protected constructor.
 */
package com.dorroro.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of ui_news_detail.xml; it has no variables.
 */
public abstract class UiNewsDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView EditDate;

  @NonNull
  public final android.widget.TextView EditUserName;

  @NonNull
  public final android.widget.TextView Title;

  @NonNull
  public final com.common.databinding.ViewToolbarBinding toolbar;

  @NonNull
  public final android.webkit.WebView webView;

  protected UiNewsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView EditDate,
      android.widget.TextView EditUserName,
      android.widget.TextView Title,
      com.common.databinding.ViewToolbarBinding toolbar,
      android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.EditDate = EditDate;
    this.EditUserName = EditUserName;
    this.Title = Title;
    this.toolbar = toolbar;
    // Registers this binding as the toolbar binding's container, so rebind requests raised inside
    // the toolbar are forwarded through this binding.
    setContainedBinding(this.toolbar);
    this.webView = webView;
  }
}
