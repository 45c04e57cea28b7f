/*
 * Exposes the download layout's progress bar and its text view, both set once in the constructor.
 */
package com.dorroro.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of download_file.xml; it has no variables.
 */
public abstract class DownloadFileBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar progress;

  @NonNull
  public final android.widget.TextView progressText;

  protected DownloadFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ProgressBar progress,
      android.widget.TextView progressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.progressText = progressText;
  }
}
