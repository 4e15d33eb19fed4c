/*
 * Holds references for R.layout.activity_devices_list: a SlideRecyclerView and a nested
 * LayoutTitleBinding. The plain inflate and bind overloads add DataBindingUtil's default component
 * and forward to the deprecated ones. Those pass R.layout.activity_devices_list to
 * ViewDataBinding. titleLayout is a binding, not a view, so callers reach the title's views
 * through it.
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

/**
 * View references for R.layout.activity_devices_list; this layout declares no bindable variables.
 */
public abstract class ActivityDevicesListBinding extends ViewDataBinding {
  @NonNull
  public final SlideRecyclerView recyclerView;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * _localFieldCount counts observable local fields. ActivityDevicesListBindingImpl passes 1 so
   * that the title binding can be tracked as local field 0.
   */
  protected ActivityDevicesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlideRecyclerView recyclerView, LayoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivityDevicesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDevicesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root still supplies the layout params for the inflated
    // root.
    return ViewDataBinding.<ActivityDevicesListBinding>inflateInternal(inflater, R.layout.activity_devices_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDevicesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDevicesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDevicesListBinding>inflateInternal(inflater, R.layout.activity_devices_list, null, false, component);
  }

  public static ActivityDevicesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDevicesListBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a tree inflated from activity_devices_list.
    return (ActivityDevicesListBinding)bind(component, view, R.layout.activity_devices_list);
  }
}
