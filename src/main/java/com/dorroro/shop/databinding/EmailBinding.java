/*
 * Holds the email screen's buttons, check box and edit panel. It also holds the bindings of three
 * included layouts: toolbar, search box and refresh list. The constructor registers each include
 * with setContainedBinding, making it a child of this binding.
 */
package com.dorroro.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of email.xml; it has no variables.
 */
public abstract class EmailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox allBox;

  @NonNull
  public final android.widget.Button allBtn;

  @NonNull
  public final android.widget.Button deleteBtn;

  @NonNull
  public final android.widget.LinearLayout editLayout;

  @NonNull
  public final com.common.databinding.RefreshLayoutBinding listview;

  @NonNull
  public final com.dorroro.shop.databinding.SearchBinding searchView;

  @NonNull
  public final com.common.databinding.ViewToolbarBinding toolbar;

  protected EmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox allBox,
      android.widget.Button allBtn,
      android.widget.Button deleteBtn,
      android.widget.LinearLayout editLayout,
      com.common.databinding.RefreshLayoutBinding listview,
      com.dorroro.shop.databinding.SearchBinding searchView,
      com.common.databinding.ViewToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allBox = allBox;
    this.allBtn = allBtn;
    this.deleteBtn = deleteBtn;
    this.editLayout = editLayout;
    this.listview = listview;
    // Each include is registered right after it is assigned, while the parent is being built.
    setContainedBinding(this.listview);
    this.searchView = searchView;
    setContainedBinding(this.searchView);
    this.toolbar = toolbar;
    setContainedBinding(this.toolbar);
  }
}
