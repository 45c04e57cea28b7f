/*
 * Keeps public final references to the eight views of the layout it binds: four text views, three
 * image views and a check box. The implementation finds them by id and passes them to the
 * protected constructor, which only stores them; nothing here reads or writes their contents.
 */
package com.dorroro.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of email_item.xml; it has no variables.
 */
public abstract class EmailItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView Content;

  @NonNull
  public final android.widget.TextView EditDate;

  @NonNull
  public final android.widget.TextView EditUserName;

  @NonNull
  public final android.widget.ImageView EditUserPic;

  @NonNull
  public final android.widget.TextView Title;

  @NonNull
  public final android.widget.ImageView img;

  @NonNull
  public final android.widget.CheckBox itemCb;

  @NonNull
  public final android.widget.ImageView ivew;

  protected EmailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView Content,
      android.widget.TextView EditDate,
      android.widget.TextView EditUserName,
      android.widget.ImageView EditUserPic,
      android.widget.TextView Title,
      android.widget.ImageView img,
      android.widget.CheckBox itemCb,
      android.widget.ImageView ivew) {
    // Passing the local field count up lets the base class size its table of observed fields; the
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.Content = Content;
    this.EditDate = EditDate;
    this.EditUserName = EditUserName;
    this.EditUserPic = EditUserPic;
    this.Title = Title;
    this.img = img;
    this.itemCb = itemCb;
    this.ivew = ivew;
  }
}
