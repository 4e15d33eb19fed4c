/*
 * Keeps typed references to the views of the act_breathe_rate layout and provides the static entry
 * points that create or attach such a binding. The inflate overloads without a component argument
 * fetch the default binding component and delegate to the deprecated overloads, which pass the
 * layout id to the library's inflateInternal. The bind methods work the same way for a view tree
 * that is already inflated. A concrete subclass finds the views and hands them to the protected
 * constructor, which only stores them.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLTextView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.view.CircleProgressView;

/**
 * View references for R.layout.act_breathe_rate; this layout declares no bindable variables.
 */
public abstract class ActBreatheRateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final CircleProgressView circleLoad;

  @NonNull
  public final ImageView imageRecord;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvBloodOx;

  @NonNull
  public final TextView tvBloodOxState;

  @NonNull
  public final BLTextView tvStartBloodOx;

  /**
   * The view arguments are positional. Their order must match the order in which the subclass
   * casts its binding array entries, or fields receive the wrong views.
   */
  protected ActBreatheRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, CircleProgressView circleLoad, ImageView imageRecord,
      RelativeLayout titleBar, TextView titleTv, TextView tvBloodOx, TextView tvBloodOxState,
      BLTextView tvStartBloodOx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.circleLoad = circleLoad;
    this.imageRecord = imageRecord;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
    this.tvBloodOx = tvBloodOx;
    this.tvBloodOxState = tvBloodOxState;
    this.tvStartBloodOx = tvStartBloodOx;
  }

  @NonNull
  public static ActBreatheRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app has registered one with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActBreatheRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout parameters, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ActBreatheRateBinding>inflateInternal(inflater, R.layout.act_breathe_rate, root, attachToRoot, component);
  }

  @NonNull
  public static ActBreatheRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActBreatheRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root gets no layout parameters until it is added somewhere.
    return ViewDataBinding.<ActBreatheRateBinding>inflateInternal(inflater, R.layout.act_breathe_rate, null, false, component);
  }

  public static ActBreatheRateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActBreatheRateBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view, and the cast assumes view
    // is the root of this layout.
    return (ActBreatheRateBinding)bind(component, view, R.layout.act_breathe_rate);
  }
}
