/*
 * Declares typed, non-null references to the views of the watch settings layout, plus one bindable
 * click listener. The inflate and bind factories all lead to the data binding library, which
 * builds the concrete binding for R.layout.frag_watch_settings. The protected constructor receives
 * each view already resolved and stores it once. The listener is held in mOnClick. Writing it is
 * left to the subclass's setOnClick, which must also mark the binding dirty so the listener gets
 * attached to the views.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterio.mvvmlibs.widget.SettingBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.view.WatchUpdateDialog;

/**
 * View references and variables for R.layout.frag_watch_settings.
 */
public abstract class FragWatchSettingsBinding extends ViewDataBinding {
  /**
   * Every view field is final and set only in the constructor, so callers can read it right after
   * inflate or bind without null checks.
   */
  @NonNull
  public final ConstraintLayout faceLayout;

  @NonNull
  public final SimpleDraweeView faceWatchIcon;

  @NonNull
  public final LinearLayout layoutUpgrade;

  @NonNull
  public final LinearLayout llHealthMonitor;

  @NonNull
  public final LinearLayout llNotifier;

  @NonNull
  public final SettingBar sbAboutDevices;

  @NonNull
  public final SettingBar sbFindWatch;

  @NonNull
  public final SettingBar sbMoreSetting;

  @NonNull
  public final SettingBar sbPermission;

  @NonNull
  public final SettingBar sbTakePhotos;

  @NonNull
  public final TextView tvClock;

  @NonNull
  public final TextView tvFindWatch;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvTakePhotos;

  @NonNull
  public final TextView tvTelephone;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final View viewRed;

  @NonNull
  public final WatchUpdateDialog watchUpdateDialog;

  /**
   * Read by getOnClick; only the subclass's setOnClick writes it, so the write and the dirty
   * marking that triggers the rebind stay in one place.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The argument order here fixes the order in which the subclass must pass its cast views. The
   * local field count goes to ViewDataBinding unchanged.
   */
  protected FragWatchSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout faceLayout, SimpleDraweeView faceWatchIcon, LinearLayout layoutUpgrade,
      LinearLayout llHealthMonitor, LinearLayout llNotifier, SettingBar sbAboutDevices,
      SettingBar sbFindWatch, SettingBar sbMoreSetting, SettingBar sbPermission,
      SettingBar sbTakePhotos, TextView tvClock, TextView tvFindWatch, TextView tvSchedule,
      TextView tvTakePhotos, TextView tvTelephone, TextView tvVersion, TextView tvWeather,
      View viewRed, WatchUpdateDialog watchUpdateDialog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faceLayout = faceLayout;
    this.faceWatchIcon = faceWatchIcon;
    this.layoutUpgrade = layoutUpgrade;
    this.llHealthMonitor = llHealthMonitor;
    this.llNotifier = llNotifier;
    this.sbAboutDevices = sbAboutDevices;
    this.sbFindWatch = sbFindWatch;
    this.sbMoreSetting = sbMoreSetting;
    this.sbPermission = sbPermission;
    this.sbTakePhotos = sbTakePhotos;
    this.tvClock = tvClock;
    this.tvFindWatch = tvFindWatch;
    this.tvSchedule = tvSchedule;
    this.tvTakePhotos = tvTakePhotos;
    this.tvTelephone = tvTelephone;
    this.tvVersion = tvVersion;
    this.tvWeather = tvWeather;
    this.viewRed = viewRed;
    this.watchUpdateDialog = watchUpdateDialog;
  }

  /**
   * Implementations must store the listener and request a rebind; storing it alone would leave the
   * views without the new listener.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    // Returns the last value given to setOnClick, or null if none has been set.
    return mOnClick;
  }

  @NonNull
  public static FragWatchSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot true, the inflated layout is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragWatchSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.frag_watch_settings through the data binding library,
    // which creates the matching binding for that layout.
    return ViewDataBinding.<FragWatchSettingsBinding>inflateInternal(inflater, R.layout.frag_watch_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragWatchSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, for callers that add the root view
    // themselves.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragWatchSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as parent with attachToRoot false means no parent layout params are applied
    // during inflation.
    return ViewDataBinding.<FragWatchSettingsBinding>inflateInternal(inflater, R.layout.frag_watch_settings, null, false, component);
  }

  public static FragWatchSettingsBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragWatchSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from R.layout.frag_watch_settings.
    return (FragWatchSettingsBinding)bind(component, view, R.layout.frag_watch_settings);
  }
}
