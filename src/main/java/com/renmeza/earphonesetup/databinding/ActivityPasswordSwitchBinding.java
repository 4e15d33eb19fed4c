/*
 * Exposes the password switch, the set-password row and the included title bar binding of
 * R.layout.activity_password_switch, along with static inflate and bind helpers. The title is a
 * nested LayoutTitleBinding rather than a plain view, so its own views are reached through
 * titleLayout. Every overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout id. The concrete subclass then passes the located views and the nested binding to
 * the protected constructor.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.activity_password_switch; this layout declares no bindable variables.
 */
public abstract class ActivityPasswordSwitchBinding extends ViewDataBinding {
  /**
   * The binding registers no checked-change listener on this switch.
   */
  @NonNull
  public final Switch passwordSwitch;

  @NonNull
  public final LinearLayout setPasswordLayout;

  /**
   * Nested binding for the included title layout; the subclass forwards invalidation, pending
   * checks and the lifecycle owner to it.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * The subclass passes 1 as the local field count, reserving field 0 for the nested title
   * binding.
   */
  protected ActivityPasswordSwitchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Switch passwordSwitch, LinearLayout setPasswordLayout,
      LayoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passwordSwitch = passwordSwitch;
    this.setPasswordLayout = setPasswordLayout;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivityPasswordSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPasswordSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPasswordSwitchBinding>inflateInternal(inflater, R.layout.activity_password_switch, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPasswordSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the binding without a parent, so the caller must place the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPasswordSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPasswordSwitchBinding>inflateInternal(inflater, R.layout.activity_password_switch, null, false, component);
  }

  public static ActivityPasswordSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPasswordSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPasswordSwitchBinding)bind(component, view, R.layout.activity_password_switch);
  }
}
