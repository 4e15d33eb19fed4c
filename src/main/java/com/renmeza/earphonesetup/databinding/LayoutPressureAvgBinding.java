/*
 * Holds four non-null TextView references for R.layout.layout_pressure_avg and offers static
 * factories that inflate the layout or bind a view that is already inflated. Overloads without a
 * component add DataBindingUtil's default component and forward to deprecated overloads. Those
 * overloads give this layout id to ViewDataBinding, and the subclass passes the four views to the
 * protected constructor.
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
 * View references for R.layout.layout_pressure_avg; this layout declares no bindable variables.
 */
public abstract class LayoutPressureAvgBinding extends ViewDataBinding {
  @NonNull
  public final TextView pressureAvgMsg;

  @NonNull
  public final TextView pressureAvgTv;

  @NonNull
  public final TextView pressureMinmaxTv;

  @NonNull
  public final TextView pressureRangeMsg;

  protected LayoutPressureAvgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView pressureAvgMsg, TextView pressureAvgTv, TextView pressureMinmaxTv,
      TextView pressureRangeMsg) {
    // Each final field is set once, after the base constructor, and then keeps pointing at the
    // same view.
    super(_bindingComponent, _root, _localFieldCount);
    this.pressureAvgMsg = pressureAvgMsg;
    this.pressureAvgTv = pressureAvgTv;
    this.pressureMinmaxTv = pressureMinmaxTv;
    this.pressureRangeMsg = pressureRangeMsg;
  }

  @NonNull
  public static LayoutPressureAvgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is used only for layout parameters and not as the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPressureAvgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPressureAvgBinding>inflateInternal(inflater, R.layout.layout_pressure_avg, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPressureAvgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPressureAvgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root's layout_ attributes are not turned into layout parameters
    // and the view stays detached.
    return ViewDataBinding.<LayoutPressureAvgBinding>inflateInternal(inflater, R.layout.layout_pressure_avg, null, false, component);
  }

  public static LayoutPressureAvgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPressureAvgBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class uses the layout id to produce the binding for view, which should be this
    // layout's root.
    return (LayoutPressureAvgBinding)bind(component, view, R.layout.layout_pressure_avg);
  }
}
