/*
 * Holds public final references to five views: three text views, a button and a RecyclerView,
 * photoList. The implementation finds them by id and passes them to the protected constructor in
 * the order address, navBtn, photoList, remark, time, which is alphabetical and not the slot
 * order.
 */
package com.dorroro.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of item_atteclock.xml; it has no variables.
 */
public abstract class ItemAtteclockBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView address;

  @NonNull
  public final android.widget.Button navBtn;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView photoList;

  @NonNull
  public final android.widget.TextView remark;

  @NonNull
  public final android.widget.TextView time;

  protected ItemAtteclockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView address,
      android.widget.Button navBtn,
      androidx.recyclerview.widget.RecyclerView photoList,
      android.widget.TextView remark,
      android.widget.TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.navBtn = navBtn;
    this.photoList = photoList;
    this.remark = remark;
    this.time = time;
  }
}
