/*
 * Maps layout resource ids and root view tags to the binding classes for four layouts, and turns
 * field ids back into names. A layout id is first turned into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks that the root view's tag matches the
 * expected layout tag before it builds the binding. getLayoutId does the reverse lookup, from tag
 * to layout id, and collectDependencies returns two further mappers for layouts this one does not
 * list.
 */
package com.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.databinding.RefreshLayoutBindingImpl;
import com.common.databinding.ViewBaseFmBindingImpl;
import com.common.databinding.ViewBaseUiBindingImpl;
import com.common.databinding.ViewToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean "not one of these four layouts".
   */
  private static final int LAYOUT_REFRESHLAYOUT = 1;

  private static final int LAYOUT_VIEWBASEFM = 2;

  private static final int LAYOUT_VIEWBASEUI = 3;

  private static final int LAYOUT_VIEWTOOLBAR = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.refresh_layout, LAYOUT_REFRESHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_base_fm, LAYOUT_VIEWBASEFM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_base_ui, LAYOUT_VIEWBASEUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_toolbar, LAYOUT_VIEWTOOLBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0, fails the > 0 check and reaches the final return null without
    // the view's tag being read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must be present and equal to the layout's tag string, for example
      // "layout/view_toolbar_0" for the toolbar layout. A missing tag throws RuntimeException and
      // a different tag throws IllegalArgumentException, so no binding is built over the wrong
      // view tree.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_REFRESHLAYOUT: {
          if("layout/refresh_layout_0".equals(tag)) {
            return new RefreshLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for refresh_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBASEFM: {
          if("layout/view_base_fm_0".equals(tag)) {
            return new ViewBaseFmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_base_fm is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBASEUI: {
          if("layout/view_base_ui_0".equals(tag)) {
            return new ViewBaseUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_base_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTOOLBAR: {
          if("layout/view_toolbar_0".equals(tag)) {
            return new ViewToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_toolbar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup; otherwise only the first view's tag is
    // checked, and every path that does not throw ends in null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same value getDataBinder's lookup uses for
    // "no such layout".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 ("_all", the same value as BR._all) is registered, so any other id returns null
    // from the SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a fresh list holding two mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so the name table is filled only when convertBrIdToString first touches it,
   * following Java's rule of initializing a class on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout table; its keys must match the tag strings checked in getDataBinder, and its
   * layout ids the keys of INTERNAL_LAYOUT_ID_LOOKUP, or a tag found here would fail when
   * getDataBinder checks it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/refresh_layout_0", R.layout.refresh_layout);
      sKeys.put("layout/view_base_fm_0", R.layout.view_base_fm);
      sKeys.put("layout/view_base_ui_0", R.layout.view_base_ui);
      sKeys.put("layout/view_toolbar_0", R.layout.view_toolbar);
    }
  }
}
