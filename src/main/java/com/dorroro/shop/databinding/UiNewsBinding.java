/*
 * Holds the never-null parts of the ui_news layout: a ListView and two included bindings, one for
 * a refresh layout and one for the toolbar. Each included binding is registered as contained right
 * after its field is stored, which links both to this parent.
 */
package com.dorroro.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of ui_news.xml; it has no variables.
 */
public abstract class UiNewsBinding extends ViewDataBinding {
  @NonNull
  public final com.common.databinding.RefreshLayoutBinding newsRecycler;

  @NonNull
  public final android.widget.ListView titleListview;

  @NonNull
  public final com.common.databinding.ViewToolbarBinding toolbar;

  protected UiNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.common.databinding.RefreshLayoutBinding newsRecycler,
      android.widget.ListView titleListview,
      com.common.databinding.ViewToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsRecycler = newsRecycler;
    setContainedBinding(this.newsRecycler);
    this.titleListview = titleListview;
    this.toolbar = toolbar;
    setContainedBinding(this.toolbar);
  }
}
