/*
 * Gives the daily-step layout a typed handle, with final fields for its text views, bar chart, two
 * RecyclerViews, containers and WaveView. The constructor fills these once from views a subclass
 * has already located. The static factories either inflate R.layout.fragment_step_daily or bind to
 * a view already inflated from it, and the overloads without a component use DataBindingUtil's
 * default. Unlike the sleep bindings, it holds no included-layout bindings.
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

public abstract class FragmentStepDailyBinding extends ViewDataBinding {
  @NonNull
  public final TextView calData;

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
  public final TextView distanceData;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final TextView selectTime;

  @NonNull
  public final TextView stepData;

  @NonNull
  public final TextView stepUnit;

  @NonNull
  public final RecyclerView summaryRecycler;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final WaveView waveView;

  /**
   * Every argument is stored as passed, without checks, so a subclass must supply them in this
   * exact parameter order. _localFieldCount goes straight to the base class.
   */
  protected FragmentStepDailyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView calData, RecyclerView calenderRecycler, ImageView calenderTable, BarChart chart,
      ConstraintLayout contentLayout, ConstraintLayout detailLayout, TextView distanceData,
      ImageView emptyImage, TextView noDataTv, TextView selectTime, TextView stepData,
      TextView stepUnit, RecyclerView summaryRecycler, LinearLayout timeLayout,
      WaveView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calData = calData;
    this.calenderRecycler = calenderRecycler;
    this.calenderTable = calenderTable;
    this.chart = chart;
    this.contentLayout = contentLayout;
    this.detailLayout = detailLayout;
    this.distanceData = distanceData;
    this.emptyImage = emptyImage;
    this.noDataTv = noDataTv;
    this.selectTime = selectTime;
    this.stepData = stepData;
    this.stepUnit = stepUnit;
    this.summaryRecycler = summaryRecycler;
    this.timeLayout = timeLayout;
    this.waveView = waveView;
  }

  @NonNull
  public static FragmentStepDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStepDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStepDailyBinding>inflateInternal(inflater, R.layout.fragment_step_daily, null, false, component);
  }

  @NonNull
  public static FragmentStepDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStepDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStepDailyBinding>inflateInternal(inflater, R.layout.fragment_step_daily, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStepDailyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStepDailyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's result, which the layout id already determines, to this type.
    return (FragmentStepDailyBinding)bind(component, view, R.layout.fragment_step_daily);
  }
}
