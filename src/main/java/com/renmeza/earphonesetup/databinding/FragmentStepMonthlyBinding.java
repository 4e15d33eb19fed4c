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

/**
 * Holds one final reference to each id-bearing view of fragment_step_monthly. Each reference is
 * set once, in the constructor.
 */
public abstract class FragmentStepMonthlyBinding extends ViewDataBinding {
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
   * Several parameters share a type: six TextViews, plus two each of RecyclerView, ImageView and
   * ConstraintLayout. If two of these arguments are swapped, the call still compiles but puts the
   * wrong view in a field.
   */
  protected FragmentStepMonthlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView calData, RecyclerView calenderRecycler, ImageView calenderTable, BarChart chart,
      ConstraintLayout contentLayout, ConstraintLayout detailLayout, TextView distanceData,
      ImageView emptyImage, TextView noDataTv, TextView selectTime, TextView stepData,
      TextView stepUnit, RecyclerView summaryRecycler, LinearLayout timeLayout, WaveView waveView) {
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

  /**
   * Uses the default component from DataBindingUtil. When attachToRoot is false, root only
   * supplies layout params and the inflated view stays detached.
   */
  @NonNull
  public static FragmentStepMonthlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object, instead of
   * DataBindingComponent. You can simply pass the DataBindingComponent to this method as you
   * would with the one without "bindingComponent" param.
   */
  @Deprecated
  @NonNull
  public static FragmentStepMonthlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentStepMonthlyBinding>inflateInternal(inflater, R.layout.fragment_step_monthly, root, attachToRoot, bindingComponent);
  }

  /**
   * With no parent, the root view's layout_ attributes have nothing to resolve against and are
   * dropped.
   */
  @NonNull
  public static FragmentStepMonthlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object, instead of
   * DataBindingComponent. You can simply pass the DataBindingComponent to this method as you
   * would with the one without "bindingComponent" param.
   */
  @Deprecated
  @NonNull
  public static FragmentStepMonthlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentStepMonthlyBinding>inflateInternal(inflater, R.layout.fragment_step_monthly, null, false, bindingComponent);
  }

  /**
   * The view must be the root of a view inflated from fragment_step_monthly.
   */
  public static FragmentStepMonthlyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object, instead of
   * DataBindingComponent. You can simply pass the DataBindingComponent to this method as you
   * would with the one without "bindingComponent" param.
   */
  @Deprecated
  public static FragmentStepMonthlyBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the base bind returned a binding for this layout.
    return (FragmentStepMonthlyBinding)bind(bindingComponent, view, R.layout.fragment_step_monthly);
  }
}
