/*
 * Gives typed access to the five id-bearing views of the notification settings layout (a
 * RecyclerView, a Switch, two TextViews and a LinearLayout), plus static factories for getting an
 * instance. Every factory ends in the library's inflateInternal or bind with
 * R.layout.activity_watchsetting_notification. The library builds the concrete subclass, which
 * finds the views in the tree and passes them to the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.activity_watchsetting_notification; this layout declares no bindable variables.
 */
public abstract class ActivityWatchsettingNotificationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView appListview;

  @NonNull
  public final TextView messageInfotext;

  @NonNull
  public final Switch messageSwitch;

  @NonNull
  public final TextView messageTitleview;

  @NonNull
  public final LinearLayout permissionTiplayout;

  /**
   * Views arrive already cast, in parameter order. _localFieldCount is the number of observed
   * objects the subclass tracks, and the subclass passes zero.
   */
  protected ActivityWatchsettingNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView appListview, TextView messageInfotext,
      Switch messageSwitch, TextView messageTitleview, LinearLayout permissionTiplayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appListview = appListview;
    this.messageInfotext = messageInfotext;
    this.messageSwitch = messageSwitch;
    this.messageTitleview = messageTitleview;
    this.permissionTiplayout = permissionTiplayout;
  }

  @NonNull
  public static ActivityWatchsettingNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default binding component, so this overload behaves like the
    // deprecated one called without a custom component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWatchsettingNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWatchsettingNotificationBinding>inflateInternal(inflater, R.layout.activity_watchsetting_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWatchsettingNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the tree is not attached and gets no container layout params; the
    // caller adds getRoot() to the screen itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWatchsettingNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWatchsettingNotificationBinding>inflateInternal(inflater, R.layout.activity_watchsetting_notification, null, false, component);
  }

  public static ActivityWatchsettingNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWatchsettingNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The library finds the binding by this layout id, so the view must be the root of a tree
    // inflated from this layout for the cast to hold.
    return (ActivityWatchsettingNotificationBinding)bind(component, view, R.layout.activity_watchsetting_notification);
  }
}
