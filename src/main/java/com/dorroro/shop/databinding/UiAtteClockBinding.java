/*
 * Holds never-null references to the ui_atte_clock views: two text views, a button, two
 * RecyclerViews and an included toolbar binding. The constructor stores each view in parameter
 * order. It then registers the toolbar as a contained binding so the toolbar is linked to this
 * parent binding.
 */
package com.dorroro.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of ui_atte_clock.xml; it has no variables.
 */
public abstract class UiAtteClockBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView address;

  @NonNull
  public final android.widget.Button clockBtn;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView photoList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recordList;

  @NonNull
  public final android.widget.TextView signPoint;

  @NonNull
  public final com.common.databinding.ViewToolbarBinding toolbar;

  protected UiAtteClockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView address,
      android.widget.Button clockBtn,
      androidx.recyclerview.widget.RecyclerView photoList,
      androidx.recyclerview.widget.RecyclerView recordList,
      android.widget.TextView signPoint,
      com.common.databinding.ViewToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.clockBtn = clockBtn;
    this.photoList = photoList;
    this.recordList = recordList;
    this.signPoint = signPoint;
    this.toolbar = toolbar;
    // Must follow the toolbar assignment, since it links the field that was just stored.
    setContainedBinding(this.toolbar);
  }
}
