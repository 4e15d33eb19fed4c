/*
 * Exposes the views of the fragment_pressure_daily layout as typed final fields, with static
 * factories that inflate the layout or wrap a view that already exists. Two of the fields are
 * nested bindings for included layouts; the others are plain views such as the line chart and
 * several text views. Overloads without a component argument supply DataBindingUtil's default and
 * forward to the deprecated variants. Those variants pass the layout id to the base class, and a
 * concrete subclass fills every field through the protected constructor.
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

import com.github.mikephil.charting.charts.LineChart;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.weight.WaveView;

public abstract class FragmentPressureDailyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView calenderRecycler;

  @NonNull
  public final ImageView calenderTable;

  /**
   * Comes from the MPAndroidChart library; only the reference is held here.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView dataTv;

  @NonNull
  public final ImageView emptyImage;

  /**
   * A nested binding for an included layout; its views are reached through its own fields, not
   * found directly in this tree.
   */
  @NonNull
  public final LayoutPressureAvgBinding layoutPressureAvg;

  /**
   * Typed as LayoutPressureAnalysisBinding; the concrete subclass fills it from the
   * layout_pressure_analysis include.
   */
  @NonNull
  public final LayoutPressureAnalysisBinding layoutPressureInterval;

  @NonNull
  public final TextView manualMoodTv;

  @NonNull
  public final FrameLayout moodView;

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
   * _localFieldCount is how many observable slots the base class reserves; the concrete subclass
   * passes 2, one for each nested binding. Every view is stored once, in parameter order.
   */
  protected FragmentPressureDailyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView calenderRecycler, ImageView calenderTable, LineChart chart,
      ConstraintLayout contentLayout, TextView dataTv, ImageView emptyImage,
      LayoutPressureAvgBinding layoutPressureAvg,
      LayoutPressureAnalysisBinding layoutPressureInterval, TextView manualMoodTv,
      FrameLayout moodView, TextView noDataTv, TextView reportStatementTv, TextView selectTime,
      LinearLayout timeLayout, WaveView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calenderRecycler = calenderRecycler;
    this.calenderTable = calenderTable;
    this.chart = chart;
    this.contentLayout = contentLayout;
    this.dataTv = dataTv;
    this.emptyImage = emptyImage;
    this.layoutPressureAvg = layoutPressureAvg;
    this.layoutPressureInterval = layoutPressureInterval;
    this.manualMoodTv = manualMoodTv;
    this.moodView = moodView;
    this.noDataTv = noDataTv;
    this.reportStatementTv = reportStatementTv;
    this.selectTime = selectTime;
    this.timeLayout = timeLayout;
    this.waveView = waveView;
  }

  @NonNull
  public static FragmentPressureDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the caller must add the
    // returned view itself, as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPressureDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every inflate path builds the fragment_pressure_daily tree and
    // both of its includes.
    return ViewDataBinding.<FragmentPressureDailyBinding>inflateInternal(inflater, R.layout.fragment_pressure_daily, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPressureDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPressureDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the root detached and without parent layout parameters.
    return ViewDataBinding.<FragmentPressureDailyBinding>inflateInternal(inflater, R.layout.fragment_pressure_daily, null, false, component);
  }

  public static FragmentPressureDailyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPressureDailyBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view under the fragment_pressure_daily layout id and
    // casts it to this type.
    return (FragmentPressureDailyBinding)bind(component, view, R.layout.fragment_pressure_daily);
  }
}
