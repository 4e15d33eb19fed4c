/*
 * Holds typed references to the four text views of the sleep-average layout and supplies static
 * factories that either inflate that layout or wrap a view already inflated from it. Each inflate
 * overload ends in ViewDataBinding.inflateInternal and each bind overload ends in
 * ViewDataBinding.bind, both keyed by R.layout.layout_sleep_avg. When no component is passed,
 * DataBindingUtil.getDefaultComponent() is used.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.layout_sleep_avg; this layout declares no bindable variables.
 */
public abstract class LayoutSleepAvgBinding extends ViewDataBinding {
  @NonNull
  public final TextView endData;

  @NonNull
  public final TextView hourValue;

  @NonNull
  public final TextView minutesValue;

  @NonNull
  public final TextView startData;

  /**
   * The fields are final and set only here, so a binding stays tied to the exact views it was
   * built with; _localFieldCount goes to ViewDataBinding, which sizes its observed-field tracking
   * from it.
   */
  protected LayoutSleepAvgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView endData, TextView hourValue, TextView minutesValue, TextView startData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endData = endData;
    this.hourValue = hourValue;
    this.minutesValue = minutesValue;
    this.startData = startData;
  }

  @NonNull
  public static LayoutSleepAvgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSleepAvgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSleepAvgBinding>inflateInternal(inflater, R.layout.layout_sleep_avg, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSleepAvgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSleepAvgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root whose XML layout params are
    // not resolved against any parent, so the caller must add it to a hierarchy.
    return ViewDataBinding.<LayoutSleepAvgBinding>inflateInternal(inflater, R.layout.layout_sleep_avg, null, false, component);
  }

  public static LayoutSleepAvgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSleepAvgBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from layout_sleep_avg; the cast relies on the library returning the
    // binding registered for that layout id.
    return (LayoutSleepAvgBinding)bind(component, view, R.layout.layout_sleep_avg);
  }
}
