/*
 * Holds six non-null TextView references for R.layout.layout_heartrate_avg and offers static
 * factories that either inflate that layout or bind a view that is already inflated. Each public
 * factory without a component argument fills in DataBindingUtil's default component and forwards
 * to a deprecated overload. That overload calls ViewDataBinding with this layout id, and the
 * concrete subclass supplies the six views through the protected constructor.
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
 * View references for R.layout.layout_heartrate_avg; this layout declares no bindable variables.
 */
public abstract class LayoutHeartrateAvgBinding extends ViewDataBinding {
  @NonNull
  public final TextView averageHeartRateMsg;

  @NonNull
  public final TextView heartRateRangeMsg;

  @NonNull
  public final TextView rateAvgTv;

  @NonNull
  public final TextView rateAvgUnitTv;

  @NonNull
  public final TextView rateMaxUnitTv;

  @NonNull
  public final TextView rateMinmaxTv;

  protected LayoutHeartrateAvgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView averageHeartRateMsg, TextView heartRateRangeMsg, TextView rateAvgTv,
      TextView rateAvgUnitTv, TextView rateMaxUnitTv, TextView rateMinmaxTv) {
    // The fields are final and set only here, so each keeps pointing at the same view for this
    // binding's life.
    super(_bindingComponent, _root, _localFieldCount);
    this.averageHeartRateMsg = averageHeartRateMsg;
    this.heartRateRangeMsg = heartRateRangeMsg;
    this.rateAvgTv = rateAvgTv;
    this.rateAvgUnitTv = rateAvgUnitTv;
    this.rateMaxUnitTv = rateMaxUnitTv;
    this.rateMinmaxTv = rateMinmaxTv;
  }

  @NonNull
  public static LayoutHeartrateAvgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHeartrateAvgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHeartrateAvgBinding>inflateInternal(inflater, R.layout.layout_heartrate_avg, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHeartrateAvgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHeartrateAvgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is left unattached, and its
    // layout_ attributes get no parent to produce layout parameters from.
    return ViewDataBinding.<LayoutHeartrateAvgBinding>inflateInternal(inflater, R.layout.layout_heartrate_avg, null, false, component);
  }

  public static LayoutHeartrateAvgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHeartrateAvgBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to produce for view, which is expected to
    // be the root of this layout.
    return (LayoutHeartrateAvgBinding)bind(component, view, R.layout.layout_heartrate_avg);
  }
}
