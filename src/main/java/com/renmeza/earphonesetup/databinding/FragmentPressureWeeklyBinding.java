/*
 * Gives typed access to the views and included bindings of the fragment_pressure_weekly layout.
 * The fields mirror the monthly screen, but every entry point uses the weekly layout id. The
 * inflate and bind overloads that take no component supply DataBindingUtil's default component and
 * then delegate. Inflation always goes through ViewDataBinding.inflateInternal, so the runtime
 * decides which concrete subclass is returned.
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

public abstract class FragmentPressureWeeklyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView calenderRecycler;

  @NonNull
  public final ImageView calenderTable;

  @NonNull
  public final BarChart chart;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * This field is the binding of an included layout rather than a view. Its inner views are
   * reached through it.
   */
  @NonNull
  public final LayoutHeartrateRangeTopBinding detailLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LayoutPressureAvgBinding layoutPressureAvg;

  @NonNull
  public final LayoutPressureAnalysisBinding layoutPressureInterval;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final TextView selectTime;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final WaveView waveView;

  /**
   * _localFieldCount tells the base class how many local fields it observes. The implementation
   * passes 3, one for each included binding.
   */
  protected FragmentPressureWeeklyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView calenderRecycler, ImageView calenderTable, BarChart chart,
      ConstraintLayout contentLayout, LayoutHeartrateRangeTopBinding detailLayout,
      ImageView emptyImage, LayoutPressureAvgBinding layoutPressureAvg,
      LayoutPressureAnalysisBinding layoutPressureInterval, TextView noDataTv, TextView selectTime,
      LinearLayout timeLayout, WaveView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calenderRecycler = calenderRecycler;
    this.calenderTable = calenderTable;
    this.chart = chart;
    this.contentLayout = contentLayout;
    this.detailLayout = detailLayout;
    this.emptyImage = emptyImage;
    this.layoutPressureAvg = layoutPressureAvg;
    this.layoutPressureInterval = layoutPressureInterval;
    this.noDataTv = noDataTv;
    this.selectTime = selectTime;
    this.timeLayout = timeLayout;
    this.waveView = waveView;
  }

  /**
   * When attachToRoot is false and root is non-null, root only provides layout params and the tree
   * stays detached.
   */
  @NonNull
  public static FragmentPressureWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null component means binding adapters get no component instance.
   */
  @Deprecated
  @NonNull
  public static FragmentPressureWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPressureWeeklyBinding>inflateInternal(inflater, R.layout.fragment_pressure_weekly, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPressureWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent is fixed to null and attachToRoot to false, so the caller must add the returned
   * root to a container itself.
   */
  @Deprecated
  @NonNull
  public static FragmentPressureWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPressureWeeklyBinding>inflateInternal(inflater, R.layout.fragment_pressure_weekly, null, false, component);
  }

  /**
   * The view has to be the root of a fragment_pressure_weekly tree. Otherwise the cast below fails
   * or the mapping does not line up.
   */
  public static FragmentPressureWeeklyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPressureWeeklyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPressureWeeklyBinding)bind(component, view, R.layout.fragment_pressure_weekly);
  }
}
