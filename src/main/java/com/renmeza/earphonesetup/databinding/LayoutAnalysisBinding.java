/*
 * Gives typed access to three views of the layout_analysis layout: a RecyclerView, a title
 * TextView and a LinearLayout. The static inflate and bind methods pass through the androidx data
 * binding runtime with R.layout.layout_analysis. Calls that omit a component use DataBindingUtil's
 * default component and delegate to the overloads that take one.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;

@SuppressWarnings("unchecked")
public abstract class LayoutAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView analysisRecycler;

  @NonNull
  public final TextView analysisTitle;

  @NonNull
  public final LinearLayout layoutInterval;

  /**
   * This stores the views that the runtime passes in, and the fields stay fixed for the life of
   * the binding.
   */
  protected LayoutAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView analysisRecycler, TextView analysisTitle, LinearLayout layoutInterval) {
    super(_bindingComponent, _root, _localFieldCount);
    this.analysisRecycler = analysisRecycler;
    this.analysisTitle = analysisTitle;
    this.layoutInterval = layoutInterval;
  }

  @NonNull
  public static LayoutAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot set to false, root only supplies layout parameters, and the caller adds
    // the returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAnalysisBinding>inflateInternal(inflater, R.layout.layout_analysis, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false are passed, so the root view gets no layout parameters from a
    // container.
    return ViewDataBinding.<LayoutAnalysisBinding>inflateInternal(inflater, R.layout.layout_analysis, null, false, component);
  }

  public static LayoutAnalysisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAnalysisBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from layout_analysis.
    return (LayoutAnalysisBinding)bind(component, view, R.layout.layout_analysis);
  }
}
