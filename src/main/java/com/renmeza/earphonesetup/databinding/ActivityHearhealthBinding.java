/*
 * Declares the ten view references of the activity_hearhealth layout: two Switches, two
 * BLConstraintLayouts, three TextViews, a RecyclerView, an ImageView and a title-bar
 * ConstraintLayout. It also provides the static entry points that inflate the layout or bind to a
 * view already built from it. All inflate and bind overloads finish in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_hearhealth, and
 * those without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.renmeza.earphonesetup.R;

public abstract class ActivityHearhealthBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final BLConstraintLayout lowvolumeLayout;

  @NonNull
  public final Switch lowvolumeSwitch;

  @NonNull
  public final BLConstraintLayout playtimeLayout;

  @NonNull
  public final RecyclerView rvModelselect;

  @NonNull
  public final Switch timeSwitch;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvLowVolume;

  @NonNull
  public final TextView tvTime;

  /**
   * Views arrive by position. lowvolumeSwitch and timeSwitch are both Switch, and titleTv,
   * tvLowVolume and tvTime are all TextView, so reordering parameters without changing the
   * subclass swaps them silently.
   */
  protected ActivityHearhealthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, BLConstraintLayout lowvolumeLayout, Switch lowvolumeSwitch,
      BLConstraintLayout playtimeLayout, RecyclerView rvModelselect, Switch timeSwitch,
      ConstraintLayout titleBar, TextView titleTv, TextView tvLowVolume, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.lowvolumeLayout = lowvolumeLayout;
    this.lowvolumeSwitch = lowvolumeSwitch;
    this.playtimeLayout = playtimeLayout;
    this.rvModelselect = rvModelselect;
    this.timeSwitch = timeSwitch;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
    this.tvLowVolume = tvLowVolume;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ActivityHearhealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHearhealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding that inflateInternal creates for the new root, typed as this class
    // because the layout id is fixed here.
    return ViewDataBinding.<ActivityHearhealthBinding>inflateInternal(inflater, R.layout.activity_hearhealth, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHearhealthBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the two-argument form, which inflates with a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHearhealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHearhealthBinding>inflateInternal(inflater, R.layout.activity_hearhealth, null, false, component);
  }

  public static ActivityHearhealthBinding bind(@NonNull View view) {
    // Uses the default component; the view must have been inflated from activity_hearhealth for
    // the cast in the two-argument form to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHearhealthBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHearhealthBinding)bind(component, view, R.layout.activity_hearhealth);
  }
}
