/*
 * Holds a title TextView and a RecyclerView for R.layout.layout_pressure_analysis and offers
 * static factories that inflate the layout or bind an existing view. Each overload without a
 * component uses DataBindingUtil's default component and forwards to a deprecated overload. That
 * overload passes this layout id to ViewDataBinding, and the subclass supplies the views through
 * the protected constructor.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.layout_pressure_analysis; this layout declares no bindable variables.
 */
public abstract class LayoutPressureAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final TextView pressureAnalysisTitle;

  @NonNull
  public final RecyclerView summaryRecycler;

  protected LayoutPressureAnalysisBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView pressureAnalysisTitle, RecyclerView summaryRecycler) {
    // The base constructor must run first; the two final view fields are then set once.
    super(_bindingComponent, _root, _localFieldCount);
    this.pressureAnalysisTitle = pressureAnalysisTitle;
    this.summaryRecycler = summaryRecycler;
  }

  @NonNull
  public static LayoutPressureAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPressureAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPressureAnalysisBinding>inflateInternal(inflater, R.layout.layout_pressure_analysis, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPressureAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPressureAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached root whose layout_ attributes are not
    // applied.
    return ViewDataBinding.<LayoutPressureAnalysisBinding>inflateInternal(inflater, R.layout.layout_pressure_analysis, null, false, component);
  }

  public static LayoutPressureAnalysisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPressureAnalysisBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of this layout so that the result is this binding type.
    return (LayoutPressureAnalysisBinding)bind(component, view, R.layout.layout_pressure_analysis);
  }
}
