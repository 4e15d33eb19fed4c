/*
 * Typed view holder for the blood-pressure layout act_blood_press, exposing its twelve views with
 * ids as final fields, among them systolic and diastolic label and value texts, a progress circle
 * and a start button. It has no bindable variables, so callers set text and listeners on the
 * fields directly. The static inflate and bind methods create or attach the holder, passing the
 * default binding component when none is given, and ViewDataBinding picks the concrete subclass
 * for the layout.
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

public abstract class ActBloodPressBinding extends ViewDataBinding {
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
  public final TextView tvBloodOxPotency;

  @NonNull
  public final TextView tvBloodState;

  @NonNull
  public final TextView tvDiastolic;

  @NonNull
  public final TextView tvDiastolicValue;

  @NonNull
  public final BLTextView tvStart;

  @NonNull
  public final TextView tvSystolic;

  @NonNull
  public final TextView tvSystolicValue;

  protected ActBloodPressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, CircleProgressView circleLoad, ImageView imageRecord,
      RelativeLayout titleBar, TextView titleTv, TextView tvBloodOxPotency, TextView tvBloodState,
      TextView tvDiastolic, TextView tvDiastolicValue, BLTextView tvStart, TextView tvSystolic,
      TextView tvSystolicValue) {
    // The local field count goes straight to ViewDataBinding; the subclass passes 0 because it
    // observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are assigned in parameter order, which the subclass fills from its id-slot array, so
    // the two orders must stay in step.
    this.backImg = backImg;
    this.circleLoad = circleLoad;
    this.imageRecord = imageRecord;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
    this.tvBloodOxPotency = tvBloodOxPotency;
    this.tvBloodState = tvBloodState;
    this.tvDiastolic = tvDiastolic;
    this.tvDiastolicValue = tvDiastolicValue;
    this.tvStart = tvStart;
    this.tvSystolic = tvSystolic;
    this.tvSystolicValue = tvSystolicValue;
  }

  @NonNull
  public static ActBloodPressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not provide one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActBloodPressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes its layout
    // parameters.
    return ViewDataBinding.<ActBloodPressBinding>inflateInternal(inflater, R.layout.act_blood_press, root, attachToRoot, component);
  }

  @NonNull
  public static ActBloodPressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActBloodPressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view is detached.
    return ViewDataBinding.<ActBloodPressBinding>inflateInternal(inflater, R.layout.act_blood_press, null, false, component);
  }

  public static ActBloodPressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActBloodPressBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from act_blood_press.
    return (ActBloodPressBinding)bind(component, view, R.layout.act_blood_press);
  }
}
