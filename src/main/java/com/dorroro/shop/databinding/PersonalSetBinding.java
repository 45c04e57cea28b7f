/*
 * Holds never-null references to the personal_set views: nine text views, an image, four row
 * layouts and an included toolbar binding. The constructor forwards the component, root and local
 * field count to ViewDataBinding and stores each view in parameter order. It then registers the
 * toolbar as a contained binding, which links the toolbar's binding to this one as its parent.
 */
package com.dorroro.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of personal_set.xml; it has no variables.
 */
public abstract class PersonalSetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView DeptName;

  @NonNull
  public final android.widget.TextView Duty;

  @NonNull
  public final android.widget.TextView Email;

  @NonNull
  public final android.widget.ImageView HeatSrc;

  @NonNull
  public final android.widget.TextView Mobile;

  @NonNull
  public final android.widget.TextView RoleName;

  @NonNull
  public final android.widget.TextView UserName;

  @NonNull
  public final android.widget.TextView UserNum;

  @NonNull
  public final android.widget.TextView jobTel;

  @NonNull
  public final android.widget.LinearLayout layout1;

  @NonNull
  public final android.widget.LinearLayout layout2;

  @NonNull
  public final android.widget.LinearLayout layout3;

  @NonNull
  public final android.widget.LinearLayout layout4;

  @NonNull
  public final android.widget.TextView sex;

  /**
   * The toolbar is a whole binding for an included layout rather than a view, so it has its own
   * dirty state and rebind cycle.
   */
  @NonNull
  public final com.common.databinding.ViewToolbarBinding toolbar;

  protected PersonalSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView DeptName,
      android.widget.TextView Duty,
      android.widget.TextView Email,
      android.widget.ImageView HeatSrc,
      android.widget.TextView Mobile,
      android.widget.TextView RoleName,
      android.widget.TextView UserName,
      android.widget.TextView UserNum,
      android.widget.TextView jobTel,
      android.widget.LinearLayout layout1,
      android.widget.LinearLayout layout2,
      android.widget.LinearLayout layout3,
      android.widget.LinearLayout layout4,
      android.widget.TextView sex,
      com.common.databinding.ViewToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.DeptName = DeptName;
    this.Duty = Duty;
    this.Email = Email;
    this.HeatSrc = HeatSrc;
    this.Mobile = Mobile;
    this.RoleName = RoleName;
    this.UserName = UserName;
    this.UserNum = UserNum;
    this.jobTel = jobTel;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.sex = sex;
    this.toolbar = toolbar;
    // Runs after the toolbar field is assigned; without it the included binding would not be
    // linked to this parent.
    setContainedBinding(this.toolbar);
  }
}
