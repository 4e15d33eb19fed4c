/*
 * Holds a TextView and a RecyclerView for R.layout.layout_mood_analysis and offers static
 * factories that inflate the layout or bind an already inflated view. Overloads without a
 * component fill in DataBindingUtil's default component and delegate to deprecated overloads,
 * which hand this layout id to ViewDataBinding. The subclass gives the two views to the protected
 * constructor.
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
 * View references for R.layout.layout_mood_analysis; this layout declares no bindable variables.
 */
public abstract class LayoutMoodAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final TextView analyzeTv;

  @NonNull
  public final RecyclerView summaryRecycler;

  protected LayoutMoodAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView analyzeTv, RecyclerView summaryRecycler) {
    // Both view fields are final and assigned once, after the base constructor returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.analyzeTv = analyzeTv;
    this.summaryRecycler = summaryRecycler;
  }

  @NonNull
  public static LayoutMoodAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only provides layout parameters and the view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMoodAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMoodAnalysisBinding>inflateInternal(inflater, R.layout.layout_mood_analysis, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMoodAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMoodAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller must add the returned root view to a hierarchy.
    return ViewDataBinding.<LayoutMoodAnalysisBinding>inflateInternal(inflater, R.layout.layout_mood_analysis, null, false, component);
  }

  public static LayoutMoodAnalysisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMoodAnalysisBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the base class creates or returns for view.
    return (LayoutMoodAnalysisBinding)bind(component, view, R.layout.layout_mood_analysis);
  }
}
