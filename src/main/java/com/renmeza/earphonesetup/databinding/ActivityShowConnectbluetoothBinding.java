/*
 * Holds typed references to the two views of the Bluetooth-connect layout: a content container and
 * the root. The inflate overloads resolve to ViewDataBinding.inflateInternal with
 * R.layout.activity_show_connectbluetooth. The bind overloads wrap a root that is already
 * inflated. Component-less overloads fetch DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated ones.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

/**
 * Abstract; the library returns the concrete subclass registered for this layout.
 */
public abstract class ActivityShowConnectbluetoothBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Both views are assigned once here; the local field count is how many observed fields the
   * superclass tracks.
   */
  protected ActivityShowConnectbluetoothBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentLayout, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActivityShowConnectbluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, a non-null root with attachToRoot false supplies layout parameters
    // without adding the view as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(layoutInflater, R.layout.activity_show_connectbluetooth, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityShowConnectbluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShowConnectbluetoothBinding>inflateInternal(inflater, R.layout.activity_show_connectbluetooth, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShowConnectbluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(layoutInflater, R.layout.activity_show_connectbluetooth, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityShowConnectbluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout id is fixed, so every inflate overload here yields the same tree.
    return ViewDataBinding.<ActivityShowConnectbluetoothBinding>inflateInternal(inflater, R.layout.activity_show_connectbluetooth, null, false, component);
  }

  public static ActivityShowConnectbluetoothBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityShowConnectbluetoothBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding the library resolves for the view's layout. The view should be the root of
    // an activity_show_connectbluetooth tree.
    return (ActivityShowConnectbluetoothBinding)bind(component, view, R.layout.activity_show_connectbluetooth);
  }
}
