/*
 * Exposes typed references to the fourteen views of the fragment_blood_ox_weekly layout, whose
 * field set matches the monthly layout: a BarChart, an average, maximum and minimum detail block,
 * calendar controls and a summary list. Inflate overloads build the tree from
 * R.layout.fragment_blood_ox_weekly, and bind overloads wrap one that is already inflated. Forms
 * without a component argument fill it in with DataBindingUtil's default component before
 * delegating to the deprecated forms. The protected constructor receives the views from a concrete
 * subclass and stores each one once in a final field.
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

public abstract class FragmentBloodOxWeeklyBinding extends ViewDataBinding {
  @NonNull
  public final TextView avgData;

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

  @NonNull
  public final TextView maxData;

  @NonNull
  public final TextView minData;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final TextView selectTime;

  @NonNull
  public final RecyclerView summaryRecycler;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final WaveView waveView;

  /**
   * Each view lands in the field that matches its position in the argument list. Five TextView
   * parameters and two ConstraintLayout parameters make a swap easy to miss, because it still
   * compiles.
   */
  protected FragmentBloodOxWeeklyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView avgData, RecyclerView calenderRecycler, ImageView calenderTable,
      BarChart chart, ConstraintLayout contentLayout, ConstraintLayout detailLayout,
      ImageView emptyImage, TextView maxData, TextView minData, TextView noDataTv,
      TextView selectTime, RecyclerView summaryRecycler, LinearLayout timeLayout,
      WaveView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avgData = avgData;
    this.calenderRecycler = calenderRecycler;
    this.calenderTable = calenderTable;
    this.chart = chart;
    this.contentLayout = contentLayout;
    this.detailLayout = detailLayout;
    this.emptyImage = emptyImage;
    this.maxData = maxData;
    this.minData = minData;
    this.noDataTv = noDataTv;
    this.selectTime = selectTime;
    this.summaryRecycler = summaryRecycler;
    this.timeLayout = timeLayout;
    this.waveView = waveView;
  }

  @NonNull
  public static FragmentBloodOxWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app installed one via
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBloodOxWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding for the new tree. When attachToRoot is true the tree is
    // added to root; when false, root only shapes the layout parameters.
    return ViewDataBinding.<FragmentBloodOxWeeklyBinding>inflateInternal(inflater, R.layout.fragment_blood_ox_weekly, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBloodOxWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBloodOxWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the returned root has no layout params from a container, and the caller
    // must attach it.
    return ViewDataBinding.<FragmentBloodOxWeeklyBinding>inflateInternal(inflater, R.layout.fragment_blood_ox_weekly, null, false, component);
  }

  public static FragmentBloodOxWeeklyBinding bind(@NonNull View view) {
    // Delegates with the default component, so view is expected to be the root of an inflated
    // fragment_blood_ox_weekly tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBloodOxWeeklyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built, so the cast fails for a view from
    // another layout.
    return (FragmentBloodOxWeeklyBinding)bind(component, view, R.layout.fragment_blood_ox_weekly);
  }
}
