/*
 * Gives the sleep-week layout a typed handle, with one final field per view or included binding
 * the screen's code reaches. The constructor only stores what a subclass has already located. The
 * static factories pass R.layout.fragment_sleep_week to the library, which builds the concrete
 * subclass, and the overloads without a component fill in DataBindingUtil's default.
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

public abstract class FragmentSleepWeekBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView calenderRecycler;

  @NonNull
  public final ImageView calenderTable;

  @NonNull
  public final BarChart chart;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final ImageView emptyImage;

  /**
   * Fields typed as a Binding class hold the bindings of included layouts rather than views; the
   * views inside those layouts are reached through them.
   */
  @NonNull
  public final LayoutAnalysisTopBinding layoutAnalysisTitle;

  @NonNull
  public final LinearLayout layoutAnalyze;

  @NonNull
  public final LayoutSleepAvgWeekBinding layoutSleepAvg;

  @NonNull
  public final LayoutSleepTipBinding layoutSleepTip;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final TextView selectTime;

  @NonNull
  public final RecyclerView sleepAnalyzeRecyclerView;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView total;

  @NonNull
  public final LinearLayout totalDataLayout;

  @NonNull
  public final TextView totalHourData;

  @NonNull
  public final TextView totalHourUnit;

  @NonNull
  public final TextView totalMinutesData;

  @NonNull
  public final TextView totalMinutesUnit;

  @NonNull
  public final WaveView waveView;

  /**
   * _localFieldCount tells the base class how many observed fields to track. The remaining
   * arguments are assigned exactly as given, with no checks, so a subclass must pass them in this
   * parameter order.
   */
  protected FragmentSleepWeekBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView calenderRecycler, ImageView calenderTable, BarChart chart,
      ConstraintLayout contentLayout, ConstraintLayout detailLayout, ImageView emptyImage,
      LayoutAnalysisTopBinding layoutAnalysisTitle, LinearLayout layoutAnalyze,
      LayoutSleepAvgWeekBinding layoutSleepAvg, LayoutSleepTipBinding layoutSleepTip,
      TextView noDataTv, TextView selectTime, RecyclerView sleepAnalyzeRecyclerView,
      LinearLayout timeLayout, TextView total, LinearLayout totalDataLayout, TextView totalHourData,
      TextView totalHourUnit, TextView totalMinutesData, TextView totalMinutesUnit,
      WaveView waveView) {
    // The base class is set up with the root and field count before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.calenderRecycler = calenderRecycler;
    this.calenderTable = calenderTable;
    this.chart = chart;
    this.contentLayout = contentLayout;
    this.detailLayout = detailLayout;
    this.emptyImage = emptyImage;
    this.layoutAnalysisTitle = layoutAnalysisTitle;
    this.layoutAnalyze = layoutAnalyze;
    this.layoutSleepAvg = layoutSleepAvg;
    this.layoutSleepTip = layoutSleepTip;
    this.noDataTv = noDataTv;
    this.selectTime = selectTime;
    this.sleepAnalyzeRecyclerView = sleepAnalyzeRecyclerView;
    this.timeLayout = timeLayout;
    this.total = total;
    this.totalDataLayout = totalDataLayout;
    this.totalHourData = totalHourData;
    this.totalHourUnit = totalHourUnit;
    this.totalMinutesData = totalMinutesData;
    this.totalMinutesUnit = totalMinutesUnit;
    this.waveView = waveView;
  }

  @NonNull
  public static FragmentSleepWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSleepWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSleepWeekBinding>inflateInternal(inflater, R.layout.fragment_sleep_week, null, false, component);
  }

  @NonNull
  public static FragmentSleepWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSleepWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSleepWeekBinding>inflateInternal(inflater, R.layout.fragment_sleep_week, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSleepWeekBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSleepWeekBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the class from the layout id; the cast narrows its result to this type.
    return (FragmentSleepWeekBinding)bind(component, view, R.layout.fragment_sleep_week);
  }
}
