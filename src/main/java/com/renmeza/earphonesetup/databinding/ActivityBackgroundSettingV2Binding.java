/*
 * Gives typed access to the activity_background_setting_v2 layout: two public view fields for the
 * step image and step text, a bindable BackgroundSettingViewData slot, and static factories. Each
 * inflate overload ends in inflateInternal with that layout id, and each bind overload wraps an
 * already inflated view under the same id. The concrete subclass supplies setViewData and the
 * logic that turns the view data into view visibility.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.BackgroundSettingViewData;

public abstract class ActivityBackgroundSettingV2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView stepImgview;

  @NonNull
  public final TextView stepInfotext;

  /**
   * Holds the last object given to setViewData and is what the subclass reads on each rebind; it
   * stays null until set, and then getViewData also returns null.
   */
  @Bindable
  protected BackgroundSettingViewData mViewData;

  /**
   * The local field count passed up is how many observable fields the binding watches; the
   * subclass passes 0.
   */
  protected ActivityBackgroundSettingV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView stepImgview, TextView stepInfotext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stepImgview = stepImgview;
    this.stepInfotext = stepInfotext;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind; null is allowed and
   * binds as if curStep were 0 and isSkip were false.
   */
  public abstract void setViewData(@Nullable BackgroundSettingViewData viewData);

  @Nullable
  public BackgroundSettingViewData getViewData() {
    return mViewData;
  }

  @NonNull
  public static ActivityBackgroundSettingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component held by DataBindingUtil, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBackgroundSettingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBackgroundSettingV2Binding>inflateInternal(inflater, R.layout.activity_background_setting_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBackgroundSettingV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBackgroundSettingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBackgroundSettingV2Binding>inflateInternal(inflater, R.layout.activity_background_setting_v2, null, false, component);
  }

  public static ActivityBackgroundSettingV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBackgroundSettingV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast to this type relies on the view having been inflated from
    // activity_background_setting_v2.
    return (ActivityBackgroundSettingV2Binding)bind(component, view, R.layout.activity_background_setting_v2);
  }
}
