/*
 * Provides typed references to the thirteen views of the fragment_blood_pressure_daily layout. Its
 * field set matches the blood-oxygen daily binding, except that the start button field is
 * startBloodPressure. Static inflate methods create the view tree from
 * R.layout.fragment_blood_pressure_daily, and bind methods wrap a tree that already exists. Each
 * form without a component argument delegates to its deprecated sibling with DataBindingUtil's
 * default component. A concrete subclass passes the located views to the protected constructor,
 * which keeps them in final fields.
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

public abstract class FragmentBloodPressureDailyBinding extends ViewDataBinding {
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
  public final TextView noDataTv;

  @NonNull
  public final TextView selectTime;

  @NonNull
  public final LinearLayout startBloodPressure;

  @NonNull
  public final RecyclerView summaryRecycler;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView unit;

  @NonNull
  public final WaveView waveView;

  /**
   * Views are matched to fields only by position; data, noDataTv, selectTime and unit are all
   * TextViews, so reordering them would still compile while binding the wrong text.
   */
  protected FragmentBloodPressureDailyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView calenderRecycler, ImageView calenderTable, LineChart chart,
      ConstraintLayout contentLayout, TextView data, ImageView emptyImage, TextView noDataTv,
      TextView selectTime, LinearLayout startBloodPressure, RecyclerView summaryRecycler,
      LinearLayout timeLayout, TextView unit, WaveView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calenderRecycler = calenderRecycler;
    this.calenderTable = calenderTable;
    this.chart = chart;
    this.contentLayout = contentLayout;
    this.data = data;
    this.emptyImage = emptyImage;
    this.noDataTv = noDataTv;
    this.selectTime = selectTime;
    this.startBloodPressure = startBloodPressure;
    this.summaryRecycler = summaryRecycler;
    this.timeLayout = timeLayout;
    this.unit = unit;
    this.waveView = waveView;
  }

  @NonNull
  public static FragmentBloodPressureDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null when the app has not set one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBloodPressureDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree becomes a child of root; when false, root only
    // provides layout parameters.
    return ViewDataBinding.<FragmentBloodPressureDailyBinding>inflateInternal(inflater, R.layout.fragment_blood_pressure_daily, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBloodPressureDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBloodPressureDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller receives a detached root and must add it to a
    // container.
    return ViewDataBinding.<FragmentBloodPressureDailyBinding>inflateInternal(inflater, R.layout.fragment_blood_pressure_daily, null, false, component);
  }

  public static FragmentBloodPressureDailyBinding bind(@NonNull View view) {
    // view should be the root of an inflated fragment_blood_pressure_daily tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBloodPressureDailyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class is created for view, so the cast holds only for
    // this layout.
    return (FragmentBloodPressureDailyBinding)bind(component, view, R.layout.fragment_blood_pressure_daily);
  }
}
