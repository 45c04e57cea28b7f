/*
 * Exposes five text views and the binding of an included toolbar layout as public final fields.
 * The constructor stores them and then registers the toolbar binding as contained in this one, so
 * that a rebind the toolbar requests is routed through this binding.
 */
package com.dorroro.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of emailbox.xml; it has no variables.
 */
public abstract class EmailboxBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView layout1;

  @NonNull
  public final android.widget.TextView layout2;

  @NonNull
  public final android.widget.TextView layout3;

  @NonNull
  public final android.widget.TextView layout4;

  @NonNull
  public final android.widget.TextView layout5;

  @NonNull
  public final com.common.databinding.ViewToolbarBinding toolbar;

  protected EmailboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView layout1,
      android.widget.TextView layout2,
      android.widget.TextView layout3,
      android.widget.TextView layout4,
      android.widget.TextView layout5,
      com.common.databinding.ViewToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.toolbar = toolbar;
    // Must run after the field is set; without it the toolbar would schedule its own rebinds apart
    // from this parent.
    setContainedBinding(this.toolbar);
  }
}
