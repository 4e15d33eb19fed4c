/*
 * Holds typed references to the views of the activity_sport_setting layout and provides static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * overload without a component argument forwards to its deprecated twin, passing
 * DataBindingUtil.getDefaultComponent(). The inflate twins call ViewDataBinding.inflateInternal
 * with R.layout.activity_sport_setting, and the bind twin calls ViewDataBinding.bind with the same
 * id. A subclass supplies the actual view instances through the protected constructor, which
 * stores them in final public fields that are never reassigned.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

/**
 * Abstract because the view lookup and binding logic live in a subclass, while callers only see
 * these fields and the static factories.
 */
public abstract class ActivitySportSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bgSettingLayout;

  @NonNull
  public final TextView bgSettingTv;

  @NonNull
  public final LinearLayout distanceLayout;

  /**
   * The layout pairs each Switch with a LinearLayout row of the same prefix, so code that toggles
   * or hides a setting should treat both fields together.
   */
  @NonNull
  public final Switch distanceSwitch;

  @NonNull
  public final LinearLayout durationLayout;

  @NonNull
  public final Switch durationSwitch;

  @NonNull
  public final TextView heartRateInfotext;

  @NonNull
  public final LinearLayout heartRateLayout;

  @NonNull
  public final Switch heartRateSwitch;

  @NonNull
  public final LinearLayout heartRateWarningLayout;

  @NonNull
  public final Switch heartRateWarningSwitch;

  @NonNull
  public final TextView oxygenInfotext;

  @NonNull
  public final LinearLayout voiceBroadcastLayout;

  @NonNull
  public final Switch voiceBroadcastSwitch;

  /**
   * Parameters arrive in the field order declared above, not in view-tree order, so a subclass
   * must pass each view in the matching position. _localFieldCount goes straight to
   * ViewDataCollection bookkeeping in the superclass.
   */
  protected ActivitySportSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bgSettingLayout, TextView bgSettingTv, LinearLayout distanceLayout,
      Switch distanceSwitch, LinearLayout durationLayout, Switch durationSwitch,
      TextView heartRateInfotext, LinearLayout heartRateLayout, Switch heartRateSwitch,
      LinearLayout heartRateWarningLayout, Switch heartRateWarningSwitch, TextView oxygenInfotext,
      LinearLayout voiceBroadcastLayout, Switch voiceBroadcastSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgSettingLayout = bgSettingLayout;
    this.bgSettingTv = bgSettingTv;
    this.distanceLayout = distanceLayout;
    this.distanceSwitch = distanceSwitch;
    this.durationLayout = durationLayout;
    this.durationSwitch = durationSwitch;
    this.heartRateInfotext = heartRateInfotext;
    this.heartRateLayout = heartRateLayout;
    this.heartRateSwitch = heartRateSwitch;
    this.heartRateWarningLayout = heartRateWarningLayout;
    this.heartRateWarningSwitch = heartRateWarningSwitch;
    this.oxygenInfotext = oxygenInfotext;
    this.voiceBroadcastLayout = voiceBroadcastLayout;
    this.voiceBroadcastSwitch = voiceBroadcastSwitch;
  }

  @NonNull
  public static ActivitySportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root may be null; when it is non-null and attachToRoot is true, the inflated tree is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, so the layout id in this call decides which XML this binding
    // is built from.
    return ViewDataBinding.<ActivitySportSettingBinding>inflateInternal(inflater, R.layout.activity_sport_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySportSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the tree is returned detached, and no parent
    // supplies layout params to its root view.
    return ViewDataBinding.<ActivitySportSettingBinding>inflateInternal(inflater, R.layout.activity_sport_setting, null, false, component);
  }

  public static ActivitySportSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySportSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_sport_setting, because the result of the generic bind is
    // cast straight to this type.
    return (ActivitySportSettingBinding)bind(component, view, R.layout.activity_sport_setting);
  }
}
