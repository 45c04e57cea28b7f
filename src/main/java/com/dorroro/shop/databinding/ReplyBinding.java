/*
 * Holds never-null references to the reply layout's button and text input, plus an included
 * toolbar binding. The toolbar is registered as a contained binding only after every field is
 * stored, which links its binding to this parent.
 */
package com.dorroro.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of reply.xml; it has no variables.
 */
public abstract class ReplyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnOk;

  @NonNull
  public final android.widget.EditText content;

  @NonNull
  public final com.common.databinding.ViewToolbarBinding toolbar;

  protected ReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnOk,
      android.widget.EditText content,
      com.common.databinding.ViewToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.content = content;
    this.toolbar = toolbar;
    setContainedBinding(this.toolbar);
  }
}
