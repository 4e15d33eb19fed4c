/*
 * Declares the view references of the blood-pressure month layout, together with the static entry
 * points that produce a binding for it. The inflate overloads build a new view tree from
 * R.layout.fragment_blood_pressure_month. The bind overloads wrap a view already inflated from
 * that layout. Overloads without a component forward to the ones that take one and pass
 * DataBindingUtil's default component. A concrete subclass resolves each view and hands it to the
 * protected constructor, which stores it in a final field that stays fixed for the binding's life.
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

public abstract class FragmentBloodPressureMonthBinding extends ViewDataBinding {
  @NonNull
  public final TextView avgData;

  @NonNull
  public final RecyclerView calenderRecycler;

  @NonNull
  public final ImageView calenderTable;

  /**
   * A bar chart, unlike the daily layout's line chart.
   */
  @NonNull
  public final BarChart chart;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Container for the average, diastolic and systolic text views declared alongside it.
   */
  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView diaData;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final TextView selectTime;

  @NonNull
  public final RecyclerView summaryRecycler;

  @NonNull
  public final TextView sysData;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final WaveView waveView;

  /**
   * Parameters after _localFieldCount are in alphabetical field order. A subclass must pass its
   * views in exactly this order, or a view lands in the wrong field or fails its cast.
   */
  protected FragmentBloodPressureMonthBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView avgData, RecyclerView calenderRecycler, ImageView calenderTable,
      BarChart chart, ConstraintLayout contentLayout, LinearLayout detailLayout, TextView diaData,
      ImageView emptyImage, TextView noDataTv, TextView selectTime, RecyclerView summaryRecycler,
      TextView sysData, LinearLayout timeLayout, WaveView waveView) {
    // The base class keeps the component, the root and the count of observable fields it must
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.avgData = avgData;
    this.calenderRecycler = calenderRecycler;
    this.calenderTable = calenderTable;
    this.chart = chart;
    this.contentLayout = contentLayout;
    this.detailLayout = detailLayout;
    this.diaData = diaData;
    this.emptyImage = emptyImage;
    this.noDataTv = noDataTv;
    this.selectTime = selectTime;
    this.summaryRecycler = summaryRecycler;
    this.sysData = sysData;
    this.timeLayout = timeLayout;
    this.waveView = waveView;
  }

  @NonNull
  public static FragmentBloodPressureMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBloodPressureMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which layout is inflated and which binding class the library returns,
    // which is why the result can be typed as this class.
    return ViewDataBinding.<FragmentBloodPressureMonthBinding>inflateInternal(inflater, R.layout.fragment_blood_pressure_month, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBloodPressureMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is detached and the caller places it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBloodPressureMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBloodPressureMonthBinding>inflateInternal(inflater, R.layout.fragment_blood_pressure_month, null, false, component);
  }

  public static FragmentBloodPressureMonthBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating. The view is expected to come from the month
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBloodPressureMonthBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passing the month layout id lets the library choose the month binding for this view before
    // the cast.
    return (FragmentBloodPressureMonthBinding)bind(component, view, R.layout.fragment_blood_pressure_month);
  }
}
