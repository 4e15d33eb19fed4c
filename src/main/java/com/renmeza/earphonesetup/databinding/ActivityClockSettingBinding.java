/*
 * Declares the binding for activity_clock_setting, which exposes two members: a SlideRecyclerView,
 * and layoutTitle, which is a LayoutTitleBinding object rather than a view. The protected
 * constructor stores both for a subclass. The inflate and bind overloads follow the same pattern
 * as the other binding types here: forms without a component fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms, which name
 * R.layout.activity_clock_setting.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.view.SlideRecyclerView;

public abstract class ActivityClockSettingBinding extends ViewDataBinding {
  /**
   * This field is typed as another binding class, so the views under it are reached through that
   * object rather than through fields here.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final SlideRecyclerView recyclerView;

  /**
   * A subclass passes layoutTitle before recyclerView, which is alphabetical order. The two have
   * different types, so a swap would not compile.
   */
  protected ActivityClockSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutTitleBinding layoutTitle, SlideRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
  }

  /**
   * With attachToParent true the root is added to parent. With false, parent is used only for the
   * root's LayoutParams.
   */
  @NonNull
  public static ActivityClockSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityClockSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_clock_setting and returns the binding for its
    // root.
    return ViewDataBinding.<ActivityClockSettingBinding>inflateInternal(inflater, R.layout.activity_clock_setting, parent, attachToParent, component);
  }

  /**
   * With no parent, the root gets no container LayoutParams until it is added somewhere.
   */
  @NonNull
  public static ActivityClockSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityClockSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityClockSettingBinding>inflateInternal(inflater, R.layout.activity_clock_setting, null, false, component);
  }

  /**
   * This is for a tree that was already inflated; view should be the layout's root.
   */
  public static ActivityClockSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClockSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityClockSettingBinding)bind(component, view, R.layout.activity_clock_setting);
  }
}
