/*
 * Binding type for R.layout.itemview_phoneconfig_top, which exposes no view fields, only the root
 * reachable through getRoot(). The static inflate overloads supply
 * DataBindingUtil.getDefaultComponent() when none is given and end in
 * ViewDataBinding.inflateInternal with this layout id. bind attaches to a view tree inflated
 * earlier.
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
 * View references for R.layout.itemview_phoneconfig_top; this layout declares no bindable variables.
 */
public abstract class ItemviewPhoneconfigTopBinding extends ViewDataBinding {
  /**
   * Subclasses pass the view root and their observable field count; there are no view references
   * to store.
   */
  protected ItemviewPhoneconfigTopBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemviewPhoneconfigTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemviewPhoneconfigTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemviewPhoneconfigTopBinding>inflateInternal(inflater, R.layout.itemview_phoneconfig_top, root, attachToRoot, component);
  }

  @NonNull
  public static ItemviewPhoneconfigTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the root carries no layout params from a
   * container until it is added to one.
   */
  @NonNull
  @Deprecated
  public static ItemviewPhoneconfigTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemviewPhoneconfigTopBinding>inflateInternal(inflater, R.layout.itemview_phoneconfig_top, null, false, component);
  }

  public static ItemviewPhoneconfigTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks the binding up by the layout id, so the view must be the root of an
   * itemview_phoneconfig_top inflation.
   */
  @Deprecated
  public static ItemviewPhoneconfigTopBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemviewPhoneconfigTopBinding)bind(component, view, R.layout.itemview_phoneconfig_top);
  }
}
