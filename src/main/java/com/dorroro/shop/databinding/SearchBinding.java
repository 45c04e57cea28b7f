/*
 * Holds the never-null search input, passed in by a subclass after ViewDataBinding receives the
 * component, root and local field count.
 */
package com.dorroro.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of search.xml; it has no variables.
 */
public abstract class SearchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText searchText;

  protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText searchText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchText = searchText;
  }
}
