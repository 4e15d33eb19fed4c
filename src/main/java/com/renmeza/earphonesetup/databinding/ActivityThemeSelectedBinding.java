/*
 * Typed entry point for activity_theme_selected, a layout with no mapped views, so callers mostly
 * use getRoot(). Every inflate or bind overload passes R.layout.activity_theme_selected to
 * ViewDataBinding.inflateInternal or bind. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to their deprecated twins.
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

/**
 * View references for R.layout.activity_theme_selected; this layout declares no bindable variables.
 */
public abstract class ActivityThemeSelectedBinding extends ViewDataBinding {
  /**
   * Passes through to the base; there are no view fields to set.
   */
  protected ActivityThemeSelectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Attaches to root only when attachToRoot is true.
   */
  @NonNull
  public static ActivityThemeSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThemeSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityThemeSelectedBinding>inflateInternal(inflater, R.layout.activity_theme_selected, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ActivityThemeSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated: takes an explicit component and uses a null root with attach false.
   */
  @NonNull
  @Deprecated
  public static ActivityThemeSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityThemeSelectedBinding>inflateInternal(inflater, R.layout.activity_theme_selected, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from this layout.
   */
  public static ActivityThemeSelectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result; the view must come from activity_theme_selected.
   */
  @Deprecated
  public static ActivityThemeSelectedBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityThemeSelectedBinding)bind(component, view, R.layout.activity_theme_selected);
  }
}
