/*
 * Holds the single never-null TextView of the news title layout, passed in by a subclass after
 * ViewDataBinding receives the component, root and local field count.
 */
package com.dorroro.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of item_news_title.xml; it has no variables.
 */
public abstract class ItemNewsTitleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView NewsClassName;

  protected ItemNewsTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView NewsClassName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.NewsClassName = NewsClassName;
  }
}
