/*
 * Keeps one public final reference to each of the six views the layout exposes, five text views
 * and a web view, so callers reach them without searching the tree. A subclass locates the views
 * and hands them to the protected constructor in a fixed order.
 */
package com.dorroro.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of email_detail.xml; it has no variables.
 */
public abstract class EmailDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView EditDate;

  @NonNull
  public final android.widget.TextView Title;

  @NonNull
  public final android.widget.TextView backBtn;

  @NonNull
  public final android.widget.TextView headTitle;

  @NonNull
  public final android.widget.TextView homeBtn;

  @NonNull
  public final android.webkit.WebView webView;

  protected EmailDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView EditDate,
      android.widget.TextView Title,
      android.widget.TextView backBtn,
      android.widget.TextView headTitle,
      android.widget.TextView homeBtn,
      android.webkit.WebView webView) {
    // The base class receives the local field count; the implementation passes 0 because it
    // observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.EditDate = EditDate;
    this.Title = Title;
    this.backBtn = backBtn;
    this.headTitle = headTitle;
    this.homeBtn = homeBtn;
    this.webView = webView;
  }
}
