/*
 * Holds typed references to the views of fragment_emotion_daily: a calendar RecyclerView, a
 * BarChart, a WaveView, several mood and report text views, and a FrameLayout. It also holds
 * nested bindings for two included layouts. The static inflate and bind factories pass
 * R.layout.fragment_emotion_daily to the ViewDataBinding helpers, which build the concrete
 * subclass that finds each view. All fields are final and assigned once in the constructor, so the
 * references stay fixed for the binding's life.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public abstract class FragmentEmotionDailyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView calenderRecycler;

  @NonNull
  public final ImageView calenderTable;

  @NonNull
  public final BarChart chart;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * This is a nested binding object, not a View, so its views are reached through its own fields.
   */
  @NonNull
  public final LayoutEmotionScalTopBinding detailLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final FrameLayout flMoodMeasure;

  /**
   * This is the second nested binding, also created by the subclass and passed in through the
   * constructor.
   */
  @NonNull
  public final LayoutMoodAnalysisBinding layoutEmotiomAnalyze;

  @NonNull
  public final TextView manualMoodTv;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final TextView reportStatementTv;

  @NonNull
  public final TextView selectTime;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final WaveView waveView;

  /**
   * Subclasses pass in the located views and the two nested bindings. _localFieldCount gives
   * ViewDataBinding the number of observable fields to watch.
   */
  protected FragmentEmotionDailyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView calenderRecycler, ImageView calenderTable, BarChart chart,
      ConstraintLayout contentLayout, LayoutEmotionScalTopBinding detailLayout,
      ImageView emptyImage, FrameLayout flMoodMeasure, LayoutMoodAnalysisBinding layoutEmotiomAnalyze,
      TextView manualMoodTv, TextView noDataTv, TextView reportStatementTv, TextView selectTime,
      LinearLayout timeLayout, WaveView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calenderRecycler = calenderRecycler;
    this.calenderTable = calenderTable;
    this.chart = chart;
    this.contentLayout = contentLayout;
    this.detailLayout = detailLayout;
    this.emptyImage = emptyImage;
    this.flMoodMeasure = flMoodMeasure;
    this.layoutEmotiomAnalyze = layoutEmotiomAnalyze;
    this.manualMoodTv = manualMoodTv;
    this.noDataTv = noDataTv;
    this.reportStatementTv = reportStatementTv;
    this.selectTime = selectTime;
    this.timeLayout = timeLayout;
    this.waveView = waveView;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentEmotionDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmotionDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEmotionDailyBinding>inflateInternal(inflater, R.layout.fragment_emotion_daily, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the new root detached until the caller adds it to a
   * container.
   */
  @NonNull
  public static FragmentEmotionDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmotionDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEmotionDailyBinding>inflateInternal(inflater, R.layout.fragment_emotion_daily, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_emotion_daily hierarchy, and the result is
   * not annotated as non-null.
   */
  public static FragmentEmotionDailyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmotionDailyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this binding's concrete type.
    return (FragmentEmotionDailyBinding)bind(component, view, R.layout.fragment_emotion_daily);
  }
}
