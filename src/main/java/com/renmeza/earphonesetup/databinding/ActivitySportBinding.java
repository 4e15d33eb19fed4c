/*
 * Exposes thirteen views of the activity_sport layout as final fields. They include a back button
 * image, date controls, a no-data layout, a SmartRefreshLayout wrapping the sportRecycler list, a
 * sport type selector, and four total TextViews with their containing layout. Static inflate
 * overloads create the layout and bind overloads wrap an existing tree. The overloads without a
 * component supply DataBindingUtil's default one. Since the class is abstract, a subclass finds
 * the views and passes them to the protected constructor in declaration order.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View references for R.layout.activity_sport; this layout declares no bindable variables.
 */
public abstract class ActivitySportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout noDataLayout;

  /**
   * Holds the refresh container only; refresh and load listeners are not set by this binding.
   */
  @NonNull
  public final SmartRefreshLayout smartLayout;

  /**
   * The list view; adapter and layout manager setup is left to the caller.
   */
  @NonNull
  public final RecyclerView sportRecycler;

  @NonNull
  public final TextView sportType;

  @NonNull
  public final LinearLayout sportTypeLayout;

  @NonNull
  public final TextView totalCal;

  @NonNull
  public final TextView totalDistance;

  @NonNull
  public final TextView totalDuration;

  /**
   * Container of the four total TextViews, held separately so the whole group can be reached in
   * one reference.
   */
  @NonNull
  public final LinearLayout totalLayout;

  @NonNull
  public final TextView totalTimes;

  /**
   * Parameters are assigned in the same order they are declared, and each reference is stored once
   * and never reassigned.
   */
  protected ActivitySportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, LinearLayout dateLayout, TextView dateText, LinearLayout noDataLayout,
      SmartRefreshLayout smartLayout, RecyclerView sportRecycler, TextView sportType,
      LinearLayout sportTypeLayout, TextView totalCal, TextView totalDistance,
      TextView totalDuration, LinearLayout totalLayout, TextView totalTimes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.dateLayout = dateLayout;
    this.dateText = dateText;
    this.noDataLayout = noDataLayout;
    this.smartLayout = smartLayout;
    this.sportRecycler = sportRecycler;
    this.sportType = sportType;
    this.sportTypeLayout = sportTypeLayout;
    this.totalCal = totalCal;
    this.totalDistance = totalDistance;
    this.totalDuration = totalDuration;
    this.totalLayout = totalLayout;
    this.totalTimes = totalTimes;
  }

  @NonNull
  public static ActivitySportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout joins root immediately; with false, root, which may be
    // null, only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySportBinding>inflateInternal(inflater, R.layout.activity_sport, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySportBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller attaches binding.getRoot(), for example through
    // setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the inflated root has no parent.
    return ViewDataBinding.<ActivitySportBinding>inflateInternal(inflater, R.layout.activity_sport, null, false, component);
  }

  public static ActivitySportBinding bind(@NonNull View view) {
    // Binds to views already inflated from activity_sport instead of creating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySportBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call resolves the binding for this layout id, and the cast expects this class.
    return (ActivitySportBinding)bind(component, view, R.layout.activity_sport);
  }
}
