/*
 * Gives typed access to the eight views of the layout_sleep_avg_week layout, and builds that
 * access either by inflating the layout or by binding a view already inflated from it. Each public
 * method without a component argument passes DataBindingUtil.getDefaultComponent() to a deprecated
 * overload. Those overloads are the only ones that reach the ViewDataBinding helpers, always with
 * R.layout.layout_sleep_avg_week. The view fields are final and set once in the constructor, so a
 * binding keeps the same views for its whole life.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.view.StarBar;

/**
 * Holds no bound variables; callers read and write the views directly through these fields.
 */
public abstract class LayoutSleepAvgWeekBinding extends ViewDataBinding {
  @NonNull
  public final TextView averageMsg;

  @NonNull
  public final TextView hour;

  @NonNull
  public final TextView hourValue;

  @NonNull
  public final LinearLayout layoutSleepAvg;

  @NonNull
  public final TextView minutes;

  @NonNull
  public final TextView minutesValue;

  @NonNull
  public final StarBar starBar;

  @NonNull
  public final TextView starMsg;

  /**
   * Subclasses must pass the views in this exact order. hour, hourValue, minutes and minutesValue
   * are all TextViews, so swapping two of them still compiles but points a field at the wrong
   * view.
   */
  protected LayoutSleepAvgWeekBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView averageMsg, TextView hour, TextView hourValue, LinearLayout layoutSleepAvg,
      TextView minutes, TextView minutesValue, StarBar starBar, TextView starMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.averageMsg = averageMsg;
    this.hour = hour;
    this.hourValue = hourValue;
    this.layoutSleepAvg = layoutSleepAvg;
    this.minutes = minutes;
    this.minutesValue = minutesValue;
    this.starBar = starBar;
    this.starMsg = starMsg;
  }

  /**
   * When root is given it supplies layout parameters, and with attachToRoot true the inflated
   * layout is also added to it, following LayoutInflater's rules.
   */
  @NonNull
  public static LayoutSleepAvgWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSleepAvgWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSleepAvgWeekBinding>inflateInternal(inflater, R.layout.layout_sleep_avg_week, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no container layout
   * parameters until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutSleepAvgWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSleepAvgWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSleepAvgWeekBinding>inflateInternal(inflater, R.layout.layout_sleep_avg_week, null, false, component);
  }

  /**
   * The lookup is keyed on layout_sleep_avg_week, so the view passed in should be the root of a
   * hierarchy inflated from that layout.
   */
  public static LayoutSleepAvgWeekBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSleepAvgWeekBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutSleepAvgWeekBinding) bind(component, view, R.layout.layout_sleep_avg_week);
  }
}
