/*
 * Gives typed access to the fourteen views of the fragment_blood_ox_monthly layout, so fragment
 * code can skip lookups by id. Compared with the daily layout it swaps the LineChart for a
 * BarChart, adds a detail block with average, maximum and minimum text views, and drops the unit
 * text and the start button. Inflate overloads create the tree from the layout resource, and bind
 * overloads wrap one that already exists. Overloads without a component forward to the deprecated
 * forms with DataBindingUtil's default component, and the protected constructor fixes each view in
 * a final field.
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

public abstract class FragmentBloodOxMonthlyBinding extends ViewDataBinding {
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
   * Arguments are positional, and several share a type: avgData, maxData, minData, noDataTv and
   * selectTime are all TextViews, and contentLayout and detailLayout are both ConstraintLayouts.
   * Swapping two of them compiles silently but binds the wrong view.
   */
  protected FragmentBloodOxMonthlyBinding(Object _bindingComponent, View _root,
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
  public static FragmentBloodOxMonthlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered through DataBindingUtil.setDefaultComponent, which is null if
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBloodOxMonthlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the caller attaches the
    // returned root later; with true, the tree is added to root during inflation.
    return ViewDataBinding.<FragmentBloodOxMonthlyBinding>inflateInternal(inflater, R.layout.fragment_blood_ox_monthly, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBloodOxMonthlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBloodOxMonthlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false give a detached root view with no parent layout params.
    return ViewDataBinding.<FragmentBloodOxMonthlyBinding>inflateInternal(inflater, R.layout.fragment_blood_ox_monthly, null, false, component);
  }

  public static FragmentBloodOxMonthlyBinding bind(@NonNull View view) {
    // view should be the root of an inflated fragment_blood_ox_monthly tree, because the layout id
    // passed below selects which binding class is created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBloodOxMonthlyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses the layout id to pick the binding class to create, so the cast holds only for a view
    // inflated from fragment_blood_ox_monthly.
    return (FragmentBloodOxMonthlyBinding)bind(component, view, R.layout.fragment_blood_ox_monthly);
  }
}
