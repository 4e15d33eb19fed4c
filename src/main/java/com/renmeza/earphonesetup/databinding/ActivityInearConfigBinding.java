/*
 * Declares the binding type for the activity_inear_config layout, which exposes no view handles
 * beyond the root held by the base class. The static overloads inflate or bind that layout through
 * the library. The shorter forms pass DataBindingUtil.getDefaultComponent() as the component.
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
 * View references for R.layout.activity_inear_config; this layout declares no bindable variables.
 */
public abstract class ActivityInearConfigBinding extends ViewDataBinding {
  /**
   * Only the component, root and field count are taken. The implementation passes 0 observed
   * fields.
   */
  protected ActivityInearConfigBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityInearConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInearConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true, and returns the binding for the layout
    // root.
    return ViewDataBinding.<ActivityInearConfigBinding>inflateInternal(inflater, R.layout.activity_inear_config, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInearConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInearConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attach set to false return the tree detached.
    return ViewDataBinding.<ActivityInearConfigBinding>inflateInternal(inflater, R.layout.activity_inear_config, null, false, component);
  }

  public static ActivityInearConfigBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInearConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only if view is the root of an activity_inear_config tree, which the cast relies on.
    return (ActivityInearConfigBinding)bind(component, view, R.layout.activity_inear_config);
  }
}
