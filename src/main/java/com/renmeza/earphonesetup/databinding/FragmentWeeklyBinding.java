/*
 * Binding class for the fragment_weekly layout. It holds final references to the layout's views
 * and to two nested bindings for included layouts: LayoutHeartrateRangeTopBinding in detailLayout
 * and LayoutHeartrateAvgBinding in layoutRate. Instances come from the inflate overloads, which
 * inflate R.layout.fragment_weekly through inflateInternal, or from bind, which wraps an existing
 * view. The overloads without a component supply DataBindingUtil's default. Views inside the
 * included layouts have no fields here and are reached through the two nested binding fields.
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

public abstract class FragmentWeeklyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView calenderRecycler;

  @NonNull
  public final ImageView calenderTable;

  /**
   * Typed as the MPAndroidChart BarChart, so chart methods are available without a cast.
   */
  @NonNull
  public final BarChart chart;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * This field is a binding for an included layout, not a view; its own fields reach the views
   * inside it, and its root sits inside contentLayout.
   */
  @NonNull
  public final LayoutHeartrateRangeTopBinding detailLayout;

  @NonNull
  public final ImageView emptyImage;

  /**
   * Also an included-layout binding; its root sits inside the ConstraintLayout at slot 1 of the
   * implementation, which has no public field.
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
   * In the implementation _localFieldCount is 2, one slot for each nested binding, which
   * onFieldChange handles as ids 0 and 1. The other arguments are stored unchanged.
   */
  protected FragmentWeeklyBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  /**
   * Forwards with the default component; attachToRoot decides whether the inflated hierarchy is
   * also added to root.
   */
  @NonNull
  public static FragmentWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWeeklyBinding>inflateInternal(inflater, R.layout.fragment_weekly, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is returned detached and without container layout
    // parameters.
    return ViewDataBinding.<FragmentWeeklyBinding>inflateInternal(inflater, R.layout.fragment_weekly, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_weekly instead of inflating it again.
   */
  public static FragmentWeeklyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWeeklyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWeeklyBinding)bind(component, view, R.layout.fragment_weekly);
  }
}
