/*
 * Holds public final references to an image view and two text views, icon, num and textItem,
 * stored by the protected constructor in the order the implementation passes them.
 */
package com.dorroro.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of item_app.xml; it has no variables.
 */
public abstract class ItemAppBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final android.widget.TextView num;

  @NonNull
  public final android.widget.TextView textItem;

  protected ItemAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView icon,
      android.widget.TextView num,
      android.widget.TextView textItem) {
    // The local field count is 0 in the implementation.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.num = num;
    this.textItem = textItem;
  }
}
