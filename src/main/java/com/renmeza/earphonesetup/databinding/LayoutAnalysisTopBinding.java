/*
 * Gives typed access to an ImageView and a title TextView from layout_analysis_top, along with
 * static helpers that inflate or bind that layout. Overloads that take no component pick up
 * DataBindingUtil's default component and forward to the variants that accept one. Those variants
 * call the data binding runtime with R.layout.layout_analysis_top.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

@SuppressWarnings("unchecked")
public abstract class LayoutAnalysisTopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView analysisIv;

  @NonNull
  public final TextView analysisTitleTv;

  /**
   * The two views are assigned once, after the base class has stored the component and root.
   */
  protected LayoutAnalysisTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView analysisIv, TextView analysisTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.analysisIv = analysisIv;
    this.analysisTitleTv = analysisTitleTv;
  }

  @NonNull
  public static LayoutAnalysisTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the inflated view is added to root. If it is false, root only
    // provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAnalysisTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAnalysisTopBinding>inflateInternal(inflater, R.layout.layout_analysis_top, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAnalysisTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAnalysisTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflation runs without a parent, so the layout parameters declared on the root are not
    // resolved against a container.
    return ViewDataBinding.<LayoutAnalysisTopBinding>inflateInternal(inflater, R.layout.layout_analysis_top, null, false, component);
  }

  public static LayoutAnalysisTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAnalysisTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from layout_analysis_top for this cast to succeed.
    return (LayoutAnalysisTopBinding)bind(component, view, R.layout.layout_analysis_top);
  }
}
