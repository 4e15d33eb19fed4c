/*
 * Declares the view references of the breathe daily layout and the static entry points that
 * produce its binding. The inflate overloads build a fresh tree from
 * R.layout.fragment_breathe_daily. The bind overloads wrap a view already inflated from it.
 * Overloads without a component pass DataBindingUtil's default component to their counterparts.
 * Two fields hold child bindings for included layouts rather than plain views, so their inner
 * views are reached through those bindings. A concrete subclass resolves each view or child
 * binding and passes it to the protected constructor, which stores it in a final field.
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

public abstract class FragmentBreatheDailyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout breatheTestView;

  @NonNull
  public final RecyclerView calenderRecycler;

  @NonNull
  public final ImageView calenderTable;

  /**
   * A line chart, the same chart type as the blood-pressure daily layout.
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
   * Child binding for an included layout; its views are accessed through this object, not directly
   * on this binding.
   */
  @NonNull
  public final LayoutPressureAvgBinding layoutPressureAvg;

  /**
   * Second child binding, typed as the analysis layout's binding class.
   */
  @NonNull
  public final LayoutPressureAnalysisBinding layoutPressureInterval;

  @NonNull
  public final TextView manualBreatheTv;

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
   * Arguments after _localFieldCount are in alphabetical field order, and the two child bindings
   * sit in that order with the views. A subclass must match this order exactly.
   */
  protected FragmentBreatheDailyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout breatheTestView, RecyclerView calenderRecycler,
      ImageView calenderTable, LineChart chart, ConstraintLayout contentLayout, TextView dataTv,
      ImageView emptyImage, LayoutPressureAvgBinding layoutPressureAvg,
      LayoutPressureAnalysisBinding layoutPressureInterval, TextView manualBreatheTv,
      TextView noDataTv, TextView reportStatementTv, TextView selectTime, LinearLayout timeLayout,
      WaveView waveView) {
    // The base class stores the component, the root and the number of observable fields it
    // watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.breatheTestView = breatheTestView;
    this.calenderRecycler = calenderRecycler;
    this.calenderTable = calenderTable;
    this.chart = chart;
    this.contentLayout = contentLayout;
    this.dataTv = dataTv;
    this.emptyImage = emptyImage;
    this.layoutPressureAvg = layoutPressureAvg;
    this.layoutPressureInterval = layoutPressureInterval;
    this.manualBreatheTv = manualBreatheTv;
    this.noDataTv = noDataTv;
    this.reportStatementTv = reportStatementTv;
    this.selectTime = selectTime;
    this.timeLayout = timeLayout;
    this.waveView = waveView;
  }

  @NonNull
  public static FragmentBreatheDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root. False uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBreatheDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the layout to inflate and the binding class returned for it.
    return ViewDataBinding.<FragmentBreatheDailyBinding>inflateInternal(inflater, R.layout.fragment_breathe_daily, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBreatheDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBreatheDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBreatheDailyBinding>inflateInternal(inflater, R.layout.fragment_breathe_daily, null, false, component);
  }

  public static FragmentBreatheDailyBinding bind(@NonNull View view) {
    // Wraps an already inflated view, which is expected to come from the breathe daily layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBreatheDailyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library select the breathe daily binding for the view before the
    // cast.
    return (FragmentBreatheDailyBinding)bind(component, view, R.layout.fragment_breathe_daily);
  }
}
