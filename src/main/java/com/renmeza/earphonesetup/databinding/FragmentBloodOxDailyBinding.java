/*
 * Holds typed references to the thirteen views of the fragment_blood_ox_daily layout, so fragment
 * code can reach them without looking each one up by id. The static inflate overloads build the
 * view tree from that layout resource, and the bind overloads wrap a tree that is already
 * inflated. Each overload without a component argument forwards to its deprecated twin, passing
 * DataBindingUtil's default component. A concrete subclass locates the views and hands them to the
 * protected constructor, which stores each one once in a final field.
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

public abstract class FragmentBloodOxDailyBinding extends ViewDataBinding {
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
  public final LinearLayout startBloodOx;

  @NonNull
  public final RecyclerView summaryRecycler;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView unit;

  @NonNull
  public final WaveView waveView;

  /**
   * The constructor takes the views positionally, and many share a type: four TextViews, two
   * ImageViews, two RecyclerViews and two LinearLayouts. A caller that swaps two of them still
   * compiles but wires the wrong view to a field. _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected FragmentBloodOxDailyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView calenderRecycler, ImageView calenderTable, LineChart chart,
      ConstraintLayout contentLayout, TextView data, ImageView emptyImage, TextView noDataTv,
      TextView selectTime, LinearLayout startBloodOx, RecyclerView summaryRecycler,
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
    this.startBloodOx = startBloodOx;
    this.summaryRecycler = summaryRecycler;
    this.timeLayout = timeLayout;
    this.unit = unit;
    this.waveView = waveView;
  }

  @NonNull
  public static FragmentBloodOxDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stays null unless the app sets one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBloodOxDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_blood_ox_daily against root. When attachToRoot is
    // true the tree is added to root; otherwise root only supplies layout parameters.
    return ViewDataBinding.<FragmentBloodOxDailyBinding>inflateInternal(inflater, R.layout.fragment_blood_ox_daily, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBloodOxDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBloodOxDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and gets no parent layout
    // params; the caller must add it to a container itself.
    return ViewDataBinding.<FragmentBloodOxDailyBinding>inflateInternal(inflater, R.layout.fragment_blood_ox_daily, null, false, component);
  }

  public static FragmentBloodOxDailyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBloodOxDailyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which binding class to build for view, so view should
    // be the root of fragment_blood_ox_daily for this cast to hold.
    return (FragmentBloodOxDailyBinding)bind(component, view, R.layout.fragment_blood_ox_daily);
  }
}
