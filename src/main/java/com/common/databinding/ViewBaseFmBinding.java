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
 * Abstract binding for view_base_fm; it holds the included refresh_layout binding and a
 * StatusView. The constructor registers the include with setContainedBinding, which makes this
 * binding its container, so rebinds the child asks for go through this binding. The inflate and
 * bind overloads follow the same pattern as the other layouts, keyed to R.layout.view_base_fm.
 * Where the caller gives no component, DataBindingUtil's default component is used.
 */
public abstract class ViewBaseFmBinding extends ViewDataBinding {
  @NonNull
  public final RefreshLayoutBinding layoutRefresh;

  @NonNull
  public final StatusView layoutStatus;

  protected ViewBaseFmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RefreshLayoutBinding layoutRefresh, StatusView layoutStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRefresh = layoutRefresh;
    setContainedBinding(this.layoutRefresh);
    this.layoutStatus = layoutStatus;
  }

  @NonNull
  public static ViewBaseFmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBaseFmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflating this layout also builds the nested refresh binding, because the concrete binding
    // maps the include while it is being constructed.
    return ViewDataBinding.<ViewBaseFmBinding>inflateInternal(inflater, R.layout.view_base_fm, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBaseFmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBaseFmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewBaseFmBinding>inflateInternal(inflater, R.layout.view_base_fm, null, false, component);
  }

  public static ViewBaseFmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBaseFmBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper throws here unless the view's tag is "layout/view_base_fm_0".
    return (ViewBaseFmBinding)bind(component, view, R.layout.view_base_fm);
  }
}
