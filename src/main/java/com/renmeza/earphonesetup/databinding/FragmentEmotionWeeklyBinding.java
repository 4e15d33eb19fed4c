/*
 * Typed view holder for the weekly emotion layout. It exposes the calendar, chart, empty-state and
 * wave views, plus two included layout bindings, as final fields. Static factories either inflate
 * the layout or bind a view that is already inflated. The constructor fills the fields once and is
 * called by a subclass after it has mapped the view tree.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.weight.WaveView;

public abstract class FragmentEmotionWeeklyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView calenderRecycler;

  @NonNull
  public final ImageView calenderTable;

  @NonNull
  public final BarChart chart;

  /**
   * Inner ConstraintLayout that contains the scale-top include.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Binding of the included layout_emotion_scal_top; that layout's views are reached through this
   * object rather than directly.
   */
  @NonNull
  public final LayoutEmotionScalTopBinding detailLayout;

  @NonNull
  public final ImageView emptyImage;

  /**
   * Binding of the included layout_mood_analysis.
   */
  @NonNull
  public final LayoutMoodAnalysisBinding layoutEmotiomAnalyze;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final TextView selectTime;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final WaveView waveView;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the shown subclass
   * passes 2.
   */
  protected FragmentEmotionWeeklyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView calenderRecycler, ImageView calenderTable, BarChart chart,
      ConstraintLayout contentLayout, LayoutEmotionScalTopBinding detailLayout,
      ImageView emptyImage, LayoutMoodAnalysisBinding layoutEmotiomAnalyze, TextView noDataTv,
      TextView selectTime, LinearLayout timeLayout, WaveView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calenderRecycler = calenderRecycler;
    this.calenderTable = calenderTable;
    this.chart = chart;
    this.contentLayout = contentLayout;
    this.detailLayout = detailLayout;
    this.emptyImage = emptyImage;
    this.layoutEmotiomAnalyze = layoutEmotiomAnalyze;
    this.noDataTv = noDataTv;
    this.selectTime = selectTime;
    this.timeLayout = timeLayout;
    this.waveView = waveView;
  }

  /**
   * Uses the default component from DataBindingUtil. root and attachToRoot behave as they do in
   * LayoutInflater.
   */
  @NonNull
  public static FragmentEmotionWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Resolves the binding class for fragment_emotion_weekly through the base class, with the given
   * component.
   */
  @NonNull
  @Deprecated
  public static FragmentEmotionWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEmotionWeeklyBinding>inflateInternal(inflater, R.layout.fragment_emotion_weekly, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is not attached and no parent layout params are
   * applied.
   */
  @NonNull
  public static FragmentEmotionWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmotionWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEmotionWeeklyBinding>inflateInternal(inflater, R.layout.fragment_emotion_weekly, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_emotion_weekly, using the default
   * component.
   */
  public static FragmentEmotionWeeklyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmotionWeeklyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_emotion_weekly.
    return (FragmentEmotionWeeklyBinding)bind(component, view, R.layout.fragment_emotion_weekly);
  }
}
