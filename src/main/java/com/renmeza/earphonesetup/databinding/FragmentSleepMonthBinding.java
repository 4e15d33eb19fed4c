/*
 * Holds typed references to the views of the fragment_sleep_month layout, so callers reach them as
 * fields instead of looking them up by id. A concrete subclass finds each view and passes it to
 * the protected constructor, which stores it once in a final field. Three fields are bindings of
 * included layouts rather than views. The static inflate and bind overloads follow the same
 * pattern as the daily binding. Those without a component use DataBindingUtil's default component,
 * and the others pass the fragment_sleep_month layout id to ViewDataBinding.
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

public abstract class FragmentSleepMonthBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView calenderRecycler;

  @NonNull
  public final ImageView calenderTable;

  /**
   * A BarChart here, while the daily screen's chart field is a LineChart, so chart code cannot be
   * shared between the two bindings without handling both types.
   */
  @NonNull
  public final BarChart chart;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LayoutAnalysisTopBinding layoutAnalysisTitle;

  @NonNull
  public final LinearLayout layoutAnalyze;

  /**
   * Typed as LayoutSleepAvgWeekBinding, not the LayoutSleepAvgBinding the daily screen includes,
   * so the two screens expose different included layouts under similar names.
   */
  @NonNull
  public final LayoutSleepAvgWeekBinding layoutSleepAvg;

  /**
   * Together with layoutAnalysisTitle and layoutSleepAvg, this is one of the three fields that
   * hold bindings rather than views.
   */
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
   * Parameters follow alphabetical field order, not their position in the layout. Several share a
   * type such as TextView or LinearLayout, so a subclass that swaps two of them still compiles but
   * wires the wrong views.
   */
  protected FragmentSleepMonthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView calenderRecycler, ImageView calenderTable, BarChart chart,
      ConstraintLayout contentLayout, ConstraintLayout detailLayout, ImageView emptyImage,
      LayoutAnalysisTopBinding layoutAnalysisTitle, LinearLayout layoutAnalyze,
      LayoutSleepAvgWeekBinding layoutSleepAvg, LayoutSleepTipBinding layoutSleepTip,
      TextView noDataTv, TextView selectTime, RecyclerView sleepAnalyzeRecyclerView,
      LinearLayout timeLayout, TextView total, LinearLayout totalDataLayout,
      TextView totalHourData, TextView totalHourUnit, TextView totalMinutesData,
      TextView totalMinutesUnit, WaveView waveView) {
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
  public static FragmentSleepMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes whatever default component DataBindingUtil currently holds and goes through the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSleepMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the new tree is added to root. Otherwise root,
    // if given, only supplies layout parameters.
    return ViewDataBinding.<FragmentSleepMonthBinding>inflateInternal(inflater, R.layout.fragment_sleep_month, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSleepMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSleepMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is neither attached nor given container layout parameters; a
    // caller adding it later must supply them.
    return ViewDataBinding.<FragmentSleepMonthBinding>inflateInternal(inflater, R.layout.fragment_sleep_month, null, false, component);
  }

  public static FragmentSleepMonthBinding bind(@NonNull View view) {
    // Binds an existing view tree of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSleepMonthBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind runs against the fragment_sleep_month layout id and its result is cast, so the
    // view must come from that layout.
    return (FragmentSleepMonthBinding)bind(component, view, R.layout.fragment_sleep_month);
  }
}
