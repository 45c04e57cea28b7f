/*
 * Holds the main layout's title text, view pager and circle indicator, each set once by a subclass
 * constructor.
 */
package com.dorroro.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_main.xml; it has no variables.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final me.relex.circleindicator.CircleIndicator indicator;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewpager;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      me.relex.circleindicator.CircleIndicator indicator,
      android.widget.TextView title,
      androidx.viewpager.widget.ViewPager viewpager) {
    // The fields are final, so each view must be supplied here by the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.title = title;
    this.viewpager = viewpager;
  }
}
