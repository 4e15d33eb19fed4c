/*
 * Exposes the standby-dial screen's three SettingBar rows and its Switch as typed fields, and
 * supplies static factories that inflate or bind the act_standby_dial layout. The non-deprecated
 * overloads fill in DataBindingUtil's default component and forward to the deprecated ones. Those
 * call the library's inflateInternal or bind and cast the result; no bindable variable is
 * declared.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterio.mvvmlibs.widget.SettingBar;
import com.renmeza.earphonesetup.R;

public abstract class ActStandbyDialBinding extends ViewDataBinding {
  public final SettingBar sbEndTime;

  public final SettingBar sbStartTime;

  public final SettingBar sbTimePeriod;

  public final Switch swStandby;

  /**
   * Each view is stored once in a final field, and the argument order fixes which view lands in
   * which field.
   */
  protected ActStandbyDialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingBar sbEndTime, SettingBar sbStartTime, SettingBar sbTimePeriod, Switch swStandby) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sbEndTime = sbEndTime;
    this.sbStartTime = sbStartTime;
    this.sbTimePeriod = sbTimePeriod;
    this.swStandby = swStandby;
  }

  @NonNull
  public static ActStandbyDialBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActStandbyDialBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new view is added to root; when false, root only supplies
    // layout parameters.
    return (ActStandbyDialBinding)ViewDataBinding.<ActStandbyDialBinding>inflateInternal(inflater, R.layout.act_standby_dial, root, attachToRoot, component);
  }

  @NonNull
  public static ActStandbyDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActStandbyDialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root view sits in no hierarchy until the caller adds it.
    return (ActStandbyDialBinding)ViewDataBinding.<ActStandbyDialBinding>inflateInternal(inflater, R.layout.act_standby_dial, null, false, component);
  }

  @NonNull
  public static ActStandbyDialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActStandbyDialBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding for a view already inflated from act_standby_dial.
    return (ActStandbyDialBinding)bind(component, view, R.layout.act_standby_dial);
  }
}
