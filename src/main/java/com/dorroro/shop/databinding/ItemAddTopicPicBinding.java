/*
 * Holds public final references to two image views, delete and image, which the implementation
 * finds by id and passes to the protected constructor, delete first.
 */
package com.dorroro.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of item_add_topic_pic.xml; it has no variables.
 */
public abstract class ItemAddTopicPicBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView delete;

  @NonNull
  public final android.widget.ImageView image;

  protected ItemAddTopicPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView delete,
      android.widget.ImageView image) {
    // The local field count passed up is 0 in the implementation.
    super(_bindingComponent, _root, _localFieldCount);
    this.delete = delete;
    this.image = image;
  }
}
