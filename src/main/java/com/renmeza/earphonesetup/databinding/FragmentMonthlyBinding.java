/*
 * Exposes the views of the fragment_monthly layout as typed final fields, with static factories
 * that inflate the layout or wrap a view that already exists. Two of the fields are nested
 * bindings for included layouts rather than plain views. Overloads without a component use
 * DataBindingUtil's default and forward to the deprecated variants. Those variants pass the layout
 * id to the base class, and a concrete subclass then supplies every field through the protected
 * constructor.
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

public abstract class FragmentMonthlyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView calenderRecycler;

  @NonNull
  public final ImageView calenderTable;

  /**
   * Comes from the MPAndroidChart library; this class only holds the reference and sets no data on
   * it.
   */
  @NonNull
  public final BarChart chart;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Holds the binding of an included layout rather than a view, so the views inside that include
   * are reached through this object's own fields.
   */
  @NonNull
  public final LayoutHeartrateRangeTopBinding detailLayout;

  @NonNull
  public final ImageView emptyImage;

  /**
   * Also a nested binding; the concrete subclass observes it and detailLayout through its two
   * observable slots.
   */
  @NonNull
  public final LayoutHeartrateAvgBinding layoutRate;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final TextView selectTime;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final WaveView waveView;

  /**
   * _localFieldCount is the number of observable slots the base class reserves; the concrete
   * subclass passes 2, one for each nested binding.
   */
  protected FragmentMonthlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView calenderRecycler, ImageView calenderTable, BarChart chart,
      ConstraintLayout contentLayout, LayoutHeartrateRangeTopBinding detailLayout,
      ImageView emptyImage, LayoutHeartrateAvgBinding layoutRate, TextView noDataTv,
      TextView selectTime, LinearLayout timeLayout, WaveView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calenderRecycler = calenderRecycler;
    this.calenderTable = calenderTable;
    this.chart = chart;
    this.contentLayout = contentLayout;
    this.detailLayout = detailLayout;
    this.emptyImage = emptyImage;
    this.layoutRate = layoutRate;
    this.noDataTv = noDataTv;
    this.selectTime = selectTime;
    this.timeLayout = timeLayout;
    this.waveView = waveView;
  }

  @NonNull
  public static FragmentMonthlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the caller adds the returned root to root itself; root then only
    // supplies layout parameters, as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMonthlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every inflate path builds the fragment_monthly tree along with
    // its two includes.
    return ViewDataBinding.<FragmentMonthlyBinding>inflateInternal(inflater, R.layout.fragment_monthly, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMonthlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMonthlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false keep the new root detached, with no parent layout parameters.
    return ViewDataBinding.<FragmentMonthlyBinding>inflateInternal(inflater, R.layout.fragment_monthly, null, false, component);
  }

  public static FragmentMonthlyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMonthlyBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view under the fragment_monthly layout id and casts it
    // to this type.
    return (FragmentMonthlyBinding)bind(component, view, R.layout.fragment_monthly);
  }
}
