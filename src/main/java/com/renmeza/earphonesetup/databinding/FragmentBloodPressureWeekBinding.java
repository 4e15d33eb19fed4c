/*
 * Declares the view references of the blood-pressure week layout and the static methods that
 * create or attach a binding for it. The inflate methods create a view tree from
 * R.layout.fragment_blood_pressure_week. The bind methods wrap a view already created from that
 * layout. Each overload without a component delegates to its counterpart, supplying the default
 * component from DataBindingUtil. A concrete subclass finds every view and passes it to the
 * protected constructor, where it is stored in a final field.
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

public abstract class FragmentBloodPressureWeekBinding extends ViewDataBinding {
  @NonNull
  public final TextView avgData;

  @NonNull
  public final RecyclerView calenderRecycler;

  @NonNull
  public final ImageView calenderTable;

  /**
   * Bar chart, the same chart type as the month layout.
   */
  @NonNull
  public final BarChart chart;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Holds the average, diastolic and systolic readouts declared in this class.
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
   * Views follow _localFieldCount in alphabetical field order. A subclass passing them in another
   * order would put a view in the wrong field or fail a cast.
   */
  protected FragmentBloodPressureWeekBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView avgData, RecyclerView calenderRecycler, ImageView calenderTable,
      BarChart chart, ConstraintLayout contentLayout, LinearLayout detailLayout, TextView diaData,
      ImageView emptyImage, TextView noDataTv, TextView selectTime, RecyclerView summaryRecycler,
      TextView sysData, LinearLayout timeLayout, WaveView waveView) {
    // The base class records the component, the root and how many observable fields it tracks.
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
  public static FragmentBloodPressureWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root. False uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBloodPressureWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The week layout id chooses both the layout inflated and the binding class returned.
    return ViewDataBinding.<FragmentBloodPressureWeekBinding>inflateInternal(inflater, R.layout.fragment_blood_pressure_week, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBloodPressureWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBloodPressureWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBloodPressureWeekBinding>inflateInternal(inflater, R.layout.fragment_blood_pressure_week, null, false, component);
  }

  public static FragmentBloodPressureWeekBinding bind(@NonNull View view) {
    // Attaches to a view inflated earlier rather than creating one. That view is expected to come
    // from the week layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBloodPressureWeekBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library pick the week binding before the cast.
    return (FragmentBloodPressureWeekBinding)bind(component, view, R.layout.fragment_blood_pressure_week);
  }
}
