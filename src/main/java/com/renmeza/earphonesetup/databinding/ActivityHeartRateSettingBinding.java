/*
 * Declares the typed handles for the activity_heart_rate_setting layout. There are three Switch
 * toggles, four LinearLayout rows, three TextView buttons and the included title binding. Each
 * creation path goes through inflateInternal or bind with R.layout.activity_heart_rate_setting.
 * The overloads without a component use DataBindingUtil.getDefaultComponent().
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
 * View references for R.layout.activity_heart_rate_setting; this layout declares no bindable variables.
 */
public abstract class ActivityHeartRateSettingBinding extends ViewDataBinding {
  /**
   * The three Switch fields (heartRateSwitch, heartRateWarningSwitch, sportWarningSwitch) are
   * stored as plain widgets. Their checked state is not bound by this class.
   */
  @NonNull
  public final Switch heartRateSwitch;

  @NonNull
  public final Switch heartRateWarningSwitch;

  /**
   * Row containers and their TextView buttons are exposed separately, so a caller can show or hide
   * a row and handle taps on its button on their own.
   */
  @NonNull
  public final LinearLayout maxHeartRateLayout;

  @NonNull
  public final TextView maxHeartRateMorebtn;

  @NonNull
  public final LinearLayout minHeartRateLayout;

  @NonNull
  public final TextView minHeartRateMorebtn;

  @NonNull
  public final LinearLayout sportWarningLayout;

  @NonNull
  public final LinearLayout sportWarningMaxLayout;

  @NonNull
  public final TextView sportWarningMaxMorebtn;

  @NonNull
  public final Switch sportWarningSwitch;

  /**
   * This is a child binding rather than a view. Its fields reach the views inside the included
   * title layout.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * The eleven view arguments arrive in the same order as the implementation's slots 1 to 11, with
   * the include last.
   */
  protected ActivityHeartRateSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Switch heartRateSwitch, Switch heartRateWarningSwitch,
      LinearLayout maxHeartRateLayout, TextView maxHeartRateMorebtn,
      LinearLayout minHeartRateLayout, TextView minHeartRateMorebtn,
      LinearLayout sportWarningLayout, LinearLayout sportWarningMaxLayout,
      TextView sportWarningMaxMorebtn, Switch sportWarningSwitch, LayoutTitleBinding titleLayout) {
    // _localFieldCount is passed through unchanged. The implementation supplies 1 for the title
    // include.
    super(_bindingComponent, _root, _localFieldCount);
    this.heartRateSwitch = heartRateSwitch;
    this.heartRateWarningSwitch = heartRateWarningSwitch;
    this.maxHeartRateLayout = maxHeartRateLayout;
    this.maxHeartRateMorebtn = maxHeartRateMorebtn;
    this.minHeartRateLayout = minHeartRateLayout;
    this.minHeartRateMorebtn = minHeartRateMorebtn;
    this.sportWarningLayout = sportWarningLayout;
    this.sportWarningMaxLayout = sportWarningMaxLayout;
    this.sportWarningMaxMorebtn = sportWarningMaxMorebtn;
    this.sportWarningSwitch = sportWarningSwitch;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivityHeartRateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHeartRateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal adds the tree to root only when attachToRoot is true, and returns the
    // binding for the layout root.
    return ViewDataBinding.<ActivityHeartRateSettingBinding>inflateInternal(inflater, R.layout.activity_heart_rate_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHeartRateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, leaving the parent null and attach false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHeartRateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree, so the caller decides where it is added.
    return ViewDataBinding.<ActivityHeartRateSettingBinding>inflateInternal(inflater, R.layout.activity_heart_rate_setting, null, false, component);
  }

  public static ActivityHeartRateSettingBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHeartRateSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of activity_heart_rate_setting.
    return (ActivityHeartRateSettingBinding)bind(component, view, R.layout.activity_heart_rate_setting);
  }
}
