/*
 * Holds typed references to the views of the fragment_sleep_daily layout, so callers reach them as
 * fields instead of looking them up by id. A concrete subclass finds each view and passes it to
 * the protected constructor, which stores it once in a final field. The static inflate and bind
 * methods are the entry points. The overloads without a component use DataBindingUtil's default
 * component, and the others pass this layout's id to ViewDataBinding, which builds the binding.
 * Two fields are bindings of included layouts rather than plain views.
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

import com.github.mikephil.charting.charts.LineChart;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.weight.WaveView;

/**
 * Abstract, so that only a subclass that knows where each view sits in the inflated tree can
 * supply the views. Callers see only the public fields and static factories.
 */
public abstract class FragmentSleepDailyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView analysisRecycler;

  @NonNull
  public final RecyclerView calenderRecycler;

  @NonNull
  public final ImageView calenderTable;

  /**
   * A LineChart here, while the month screen's chart field is a BarChart, so code shared by both
   * screens cannot treat the two chart fields as one type.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView dataLine;

  @NonNull
  public final TextView deepMsg;

  @NonNull
  public final View deepView;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final TextView dream;

  @NonNull
  public final LinearLayout dreamDataLayout;

  @NonNull
  public final TextView dreamHourData;

  @NonNull
  public final TextView dreamMinutesData;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView endData;

  @NonNull
  public final TextView eyeMovementMsg;

  @NonNull
  public final View eyeMovementView;

  @NonNull
  public final TextView hourUnit;

  /**
   * Binding of an included layout, not a view. Its views are reached through its own fields, and
   * the shown subclass invalidates it, rebinds it and hands it the lifecycle owner together with
   * this binding.
   */
  @NonNull
  public final LayoutAnalysisTopBinding layoutAnalysisTitle;

  @NonNull
  public final LinearLayout layoutEyeMovement;

  @NonNull
  public final LinearLayout layoutInterval;

  @NonNull
  public final LinearLayout layoutSelectTime;

  /**
   * The second included binding. Its type, LayoutSleepAvgBinding, differs from the
   * LayoutSleepAvgWeekBinding used by the month screen.
   */
  @NonNull
  public final LayoutSleepAvgBinding layoutSleep;

  @NonNull
  public final LinearLayout layoutSnooze;

  @NonNull
  public final LinearLayout layoutViewTip;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final TextView shallowMsg;

  @NonNull
  public final View shallowView;

  @NonNull
  public final ImageView snoozeIv;

  @NonNull
  public final RecyclerView snoozeRecycler;

  @NonNull
  public final TextView snoozeTitleTv;

  @NonNull
  public final TextView soberMsg;

  @NonNull
  public final View soberView;

  @NonNull
  public final TextView startData;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView unit;

  @NonNull
  public final WaveView waveView;

  /**
   * Parameters follow alphabetical field order, not their position in the layout. Many share a
   * type such as TextView or LinearLayout, so a subclass that swaps two of them still compiles but
   * wires the wrong views. _localFieldCount tells the base class how many observable local fields
   * to track; the shown subclass passes 2, one per included binding.
   */
  protected FragmentSleepDailyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView analysisRecycler, RecyclerView calenderRecycler, ImageView calenderTable,
      LineChart chart, ConstraintLayout contentLayout, TextView dataLine, TextView deepMsg,
      View deepView, ConstraintLayout detailLayout, TextView dream,
      LinearLayout dreamDataLayout, TextView dreamHourData, TextView dreamMinutesData,
      ImageView emptyImage, TextView endData, TextView eyeMovementMsg, View eyeMovementView,
      TextView hourUnit, LayoutAnalysisTopBinding layoutAnalysisTitle,
      LinearLayout layoutEyeMovement, LinearLayout layoutInterval, LinearLayout layoutSelectTime,
      LayoutSleepAvgBinding layoutSleep, LinearLayout layoutSnooze, LinearLayout layoutViewTip,
      TextView noDataTv, TextView shallowMsg, View shallowView, ImageView snoozeIv,
      RecyclerView snoozeRecycler, TextView snoozeTitleTv, TextView soberMsg, View soberView,
      TextView startData, LinearLayout timeLayout, TextView unit, WaveView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.analysisRecycler = analysisRecycler;
    this.calenderRecycler = calenderRecycler;
    this.calenderTable = calenderTable;
    this.chart = chart;
    this.contentLayout = contentLayout;
    this.dataLine = dataLine;
    this.deepMsg = deepMsg;
    this.deepView = deepView;
    this.detailLayout = detailLayout;
    this.dream = dream;
    this.dreamDataLayout = dreamDataLayout;
    this.dreamHourData = dreamHourData;
    this.dreamMinutesData = dreamMinutesData;
    this.emptyImage = emptyImage;
    this.endData = endData;
    this.eyeMovementMsg = eyeMovementMsg;
    this.eyeMovementView = eyeMovementView;
    this.hourUnit = hourUnit;
    this.layoutAnalysisTitle = layoutAnalysisTitle;
    this.layoutEyeMovement = layoutEyeMovement;
    this.layoutInterval = layoutInterval;
    this.layoutSelectTime = layoutSelectTime;
    this.layoutSleep = layoutSleep;
    this.layoutSnooze = layoutSnooze;
    this.layoutViewTip = layoutViewTip;
    this.noDataTv = noDataTv;
    this.shallowMsg = shallowMsg;
    this.shallowView = shallowView;
    this.snoozeIv = snoozeIv;
    this.snoozeRecycler = snoozeRecycler;
    this.snoozeTitleTv = snoozeTitleTv;
    this.soberMsg = soberMsg;
    this.soberView = soberView;
    this.startData = startData;
    this.timeLayout = timeLayout;
    this.unit = unit;
    this.waveView = waveView;
  }

  @NonNull
  public static FragmentSleepDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes whatever default component DataBindingUtil currently holds and goes through the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSleepDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation follows LayoutInflater's rules. With attachToRoot true and a non-null root, the
    // new tree is added to root. Otherwise root, if given, only supplies layout parameters.
    return ViewDataBinding.<FragmentSleepDailyBinding>inflateInternal(inflater, R.layout.fragment_sleep_daily, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSleepDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSleepDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is neither attached nor given layout parameters from a
    // container. A caller that adds it somewhere later must supply them.
    return ViewDataBinding.<FragmentSleepDailyBinding>inflateInternal(inflater, R.layout.fragment_sleep_daily, null, false, component);
  }

  public static FragmentSleepDailyBinding bind(@NonNull View view) {
    // Binds a view tree that was already inflated from this layout, instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSleepDailyBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind runs against the fragment_sleep_daily layout id and its result is cast. The
    // view must therefore come from that layout for the cast to hold.
    return (FragmentSleepDailyBinding)bind(component, view, R.layout.fragment_sleep_daily);
  }
}
