/*
 * Holds final references to a layout's three text views, its RecyclerView and the binding of its
 * included toolbar. These references are passed once to the protected constructor.
 */
package com.dorroro.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of ui_sign_log_list.xml; it has no variables.
 */
public abstract class UiSignLogListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView date;

  @NonNull
  public final android.widget.TextView nextDay;

  @NonNull
  public final android.widget.TextView prevDay;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recordList;

  @NonNull
  public final com.common.databinding.ViewToolbarBinding toolbar;

  protected UiSignLogListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView date,
      android.widget.TextView nextDay,
      android.widget.TextView prevDay,
      androidx.recyclerview.widget.RecyclerView recordList,
      com.common.databinding.ViewToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.nextDay = nextDay;
    this.prevDay = prevDay;
    this.recordList = recordList;
    this.toolbar = toolbar;
    // The toolbar binding is linked as contained only after the field is set; from then on it
    // forwards its rebind requests here.
    setContainedBinding(this.toolbar);
  }
}
