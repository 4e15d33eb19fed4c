/*
 * Exposes the single RecyclerView of R.layout.activity_watchsetting_notification_others, plus
 * static factories that inflate that layout or wrap a root already inflated from it. All factories
 * end in the library's inflateInternal or bind with this layout id. The library creates the
 * concrete subclass, which looks up the list view and passes it into the protected constructor.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.activity_watchsetting_notification_others; this layout declares no bindable variables.
 */
public abstract class ActivityWatchsettingNotificationOthersBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView appListview;

  protected ActivityWatchsettingNotificationOthersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView appListview) {
    // The subclass passes 0 for _localFieldCount since it tracks no observed objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.appListview = appListview;
  }

  @NonNull
  public static ActivityWatchsettingNotificationOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWatchsettingNotificationOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWatchsettingNotificationOthersBinding>inflateInternal(inflater, R.layout.activity_watchsetting_notification_others, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWatchsettingNotificationOthersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add getRoot() to a container
    // or window.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWatchsettingNotificationOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWatchsettingNotificationOthersBinding>inflateInternal(inflater, R.layout.activity_watchsetting_notification_others, null, false, component);
  }

  public static ActivityWatchsettingNotificationOthersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWatchsettingNotificationOthersBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a root inflated from this layout works, since the library resolves the binding by this
    // layout id before the cast.
    return (ActivityWatchsettingNotificationOthersBinding)bind(component, view, R.layout.activity_watchsetting_notification_others);
  }
}
