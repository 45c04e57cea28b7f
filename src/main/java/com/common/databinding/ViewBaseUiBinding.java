package com.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.R;
import com.common.widget.placeholder.StatusView;

/**
 * Abstract binding for view_base_ui; it exposes the included refresh_layout and view_toolbar
 * bindings and a StatusView. Both includes are registered with setContainedBinding in the
 * constructor, which makes this binding their container. The inflate and bind overloads follow the
 * same pattern as the other layouts, keyed to R.layout.view_base_ui. Where the caller gives no
 * component, DataBindingUtil's default component is used.
 */
public abstract class ViewBaseUiBinding extends ViewDataBinding {
  @NonNull
  public final RefreshLayoutBinding layoutRefresh;

  @NonNull
  public final StatusView layoutStatus;

  @NonNull
  public final ViewToolbarBinding layoutTitle;

  /**
   * Parameters come in the order refresh, status, title; the subclass matches this by passing its
   * binding slots 2, 3 and 1 in that order.
   */
  protected ViewBaseUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RefreshLayoutBinding layoutRefresh, StatusView layoutStatus,
      ViewToolbarBinding layoutTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRefresh = layoutRefresh;
    setContainedBinding(this.layoutRefresh);
    this.layoutStatus = layoutStatus;
    this.layoutTitle = layoutTitle;
    setContainedBinding(this.layoutTitle);
  }

  @NonNull
  public static ViewBaseUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBaseUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflating this layout also builds both nested bindings, because the concrete binding maps
    // the two includes while it is being constructed.
    return ViewDataBinding.<ViewBaseUiBinding>inflateInternal(inflater, R.layout.view_base_ui, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBaseUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBaseUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewBaseUiBinding>inflateInternal(inflater, R.layout.view_base_ui, null, false, component);
  }

  public static ViewBaseUiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBaseUiBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper throws here unless the view's tag is "layout/view_base_ui_0".
    return (ViewBaseUiBinding)bind(component, view, R.layout.view_base_ui);
  }
}
