/*
 * Stores public final references to the ten views of the layout it binds: eight text views, one
 * image view and a button. The implementation finds these by id and passes them to the protected
 * constructor in parameter order, which differs from the slot order used when mapping, so the two
 * lists must be kept in step.
 */
package com.dorroro.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fm_mine.xml; it has no variables.
 */
public abstract class FmMineBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView DeptName;

  @NonNull
  public final android.widget.TextView Duty;

  @NonNull
  public final android.widget.Button exit;

  @NonNull
  public final android.widget.ImageView headIc;

  @NonNull
  public final android.widget.TextView hideUserLayout;

  @NonNull
  public final android.widget.TextView infoLayout;

  @NonNull
  public final android.widget.TextView pwdLayout;

  @NonNull
  public final android.widget.TextView regLayout;

  @NonNull
  public final android.widget.TextView roleName;

  @NonNull
  public final android.widget.TextView updateLayout;

  protected FmMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView DeptName,
      android.widget.TextView Duty,
      android.widget.Button exit,
      android.widget.ImageView headIc,
      android.widget.TextView hideUserLayout,
      android.widget.TextView infoLayout,
      android.widget.TextView pwdLayout,
      android.widget.TextView regLayout,
      android.widget.TextView roleName,
      android.widget.TextView updateLayout) {
    // Hands the local field count to the base class; the implementation passes 0, as no fields are
    // observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.DeptName = DeptName;
    this.Duty = Duty;
    this.exit = exit;
    this.headIc = headIc;
    this.hideUserLayout = hideUserLayout;
    this.infoLayout = infoLayout;
    this.pwdLayout = pwdLayout;
    this.regLayout = regLayout;
    this.roleName = roleName;
    this.updateLayout = updateLayout;
  }
}
