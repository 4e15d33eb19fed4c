/*
 * Holds typed references to the views of fragment_daily: a calendar RecyclerView, a LineChart, a
 * WaveView, a summary list, and the no-data and warning views. It also holds the nested binding of
 * an included heart-rate average layout. Instances come from the static inflate or bind factories,
 * which pass R.layout.fragment_daily to the ViewDataBinding helpers that build the concrete
 * subclass. Every field is final and assigned once in the constructor. No bindable variable is
 * declared; the subclass watches the nested layoutRate binding.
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

public abstract class FragmentDailyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView calenderRecycler;

  @NonNull
  public final ImageView calenderTable;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView data;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout layoutHeartRateInterval;

  /**
   * This is a binding object for the included layout, not a View, so its views are reached through
   * its own fields.
   */
  @NonNull
  public final LayoutHeartrateAvgBinding layoutRate;

  @NonNull
  public final ImageView nameIv;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final TextView selectTime;

  @NonNull
  public final TextView state;

  @NonNull
  public final RecyclerView summaryRecycler2;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView unit;

  @NonNull
  public final ImageView warnImage;

  @NonNull
  public final WaveView waveView;

  /**
   * Subclasses pass in the located views and the nested binding. _localFieldCount tells
   * ViewDataBinding how many observable fields the subclass will watch.
   */
  protected FragmentDailyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView calenderRecycler, ImageView calenderTable, LineChart chart,
      ConstraintLayout contentLayout, TextView data, ImageView emptyImage,
      LinearLayout layoutHeartRateInterval, LayoutHeartrateAvgBinding layoutRate, ImageView nameIv,
      TextView noDataTv, TextView selectTime, TextView state, RecyclerView summaryRecycler2,
      LinearLayout timeLayout, TextView unit, ImageView warnImage, WaveView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calenderRecycler = calenderRecycler;
    this.calenderTable = calenderTable;
    this.chart = chart;
    this.contentLayout = contentLayout;
    this.data = data;
    this.emptyImage = emptyImage;
    this.layoutHeartRateInterval = layoutHeartRateInterval;
    this.layoutRate = layoutRate;
    this.nameIv = nameIv;
    this.noDataTv = noDataTv;
    this.selectTime = selectTime;
    this.state = state;
    this.summaryRecycler2 = summaryRecycler2;
    this.timeLayout = timeLayout;
    this.unit = unit;
    this.warnImage = warnImage;
    this.waveView = waveView;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters for the new tree.
   */
  @NonNull
  public static FragmentDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDailyBinding>inflateInternal(inflater, R.layout.fragment_daily, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is detached and the caller must add it to a
   * container.
   */
  @NonNull
  public static FragmentDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDailyBinding>inflateInternal(inflater, R.layout.fragment_daily, null, false, component);
  }

  /**
   * The given view must be the root of an already inflated fragment_daily hierarchy, and the
   * result is not annotated as non-null.
   */
  public static FragmentDailyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDailyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this binding's concrete type.
    return (FragmentDailyBinding)bind(component, view, R.layout.fragment_daily);
  }
}
