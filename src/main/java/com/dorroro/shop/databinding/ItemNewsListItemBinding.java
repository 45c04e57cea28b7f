/*
 * Holds never-null references to the six views of a news list row: four text views and two image
 * views. A subclass finds the views and passes them in. The constructor hands the component, root
 * and local field count to ViewDataBinding and then stores each view once. None of the views can
 * be swapped after that.
 */
package com.dorroro.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of item_news_list_item.xml; it has no variables.
 */
public abstract class ItemNewsListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView EditDate;

  @NonNull
  public final android.widget.TextView EditUserName;

  @NonNull
  public final android.widget.ImageView ImageIndex;

  @NonNull
  public final android.widget.TextView SeeCount;

  @NonNull
  public final android.widget.TextView Title;

  @NonNull
  public final android.widget.ImageView img;

  protected ItemNewsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView EditDate,
      android.widget.TextView EditUserName,
      android.widget.ImageView ImageIndex,
      android.widget.TextView SeeCount,
      android.widget.TextView Title,
      android.widget.ImageView img) {
    super(_bindingComponent, _root, _localFieldCount);
    this.EditDate = EditDate;
    this.EditUserName = EditUserName;
    this.ImageIndex = ImageIndex;
    this.SeeCount = SeeCount;
    this.Title = Title;
    this.img = img;
  }
}
