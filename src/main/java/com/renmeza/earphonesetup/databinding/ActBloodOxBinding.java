/*
 * Typed view holder for the blood-oxygen layout act_blood_ox, exposing its nine views with ids,
 * among them the title bar, reading texts, a progress circle and a start button, as final fields.
 * It declares no bindable variables, so it serves only to look up views. The static inflate and
 * bind methods create or attach it with the default binding component unless one is passed, and
 * ViewDataBinding picks the concrete subclass.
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

public abstract class ActBloodOxBinding extends ViewDataBinding {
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
  public final TextView tvBloodOxPotency;

  @NonNull
  public final TextView tvBloodOxState;

  @NonNull
  public final BLTextView tvStartBloodOx;

  protected ActBloodOxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, CircleProgressView circleLoad, ImageView imageRecord,
      RelativeLayout titleBar, TextView titleTv, TextView tvBloodOx, TextView tvBloodOxPotency,
      TextView tvBloodOxState, BLTextView tvStartBloodOx) {
    // _localFieldCount is passed up unchanged; the subclass gives 0 because it binds nothing
    // observable.
    super(_bindingComponent, _root, _localFieldCount);
    // Views are assigned in parameter order, which the subclass fills from its lookup array, so
    // both sides must agree.
    this.backImg = backImg;
    this.circleLoad = circleLoad;
    this.imageRecord = imageRecord;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
    this.tvBloodOx = tvBloodOx;
    this.tvBloodOxPotency = tvBloodOxPotency;
    this.tvBloodOxState = tvBloodOxState;
    this.tvStartBloodOx = tvStartBloodOx;
  }

  @NonNull
  public static ActBloodOxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActBloodOxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates act_blood_ox; attachToRoot decides whether the view is added to root or only takes
    // its layout parameters.
    return ViewDataBinding.<ActBloodOxBinding>inflateInternal(inflater, R.layout.act_blood_ox, root, attachToRoot, component);
  }

  @NonNull
  public static ActBloodOxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActBloodOxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached.
    return ViewDataBinding.<ActBloodOxBinding>inflateInternal(inflater, R.layout.act_blood_ox, null, false, component);
  }

  public static ActBloodOxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActBloodOxBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid for a view that was inflated from act_blood_ox.
    return (ActBloodOxBinding)bind(component, view, R.layout.act_blood_ox);
  }
}
