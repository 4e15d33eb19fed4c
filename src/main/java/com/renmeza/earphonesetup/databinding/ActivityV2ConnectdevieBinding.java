/*
 * Declares the abstract binding for the activity_v2_connectdevie layout, exposing three text views
 * and a SimpleDraweeView as final fields that the subclass constructor fills. The static inflate
 * overloads differ only in whether a parent and an attach flag are given and which binding
 * component is used. The short forms pass DataBindingUtil's default component, and every form ends
 * in inflateInternal with this layout id. bind wraps a view that was already inflated from that
 * layout.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;

public abstract class ActivityV2ConnectdevieBinding extends ViewDataBinding {
  @NonNull
  public final TextView connectInfo1Text;

  @NonNull
  public final TextView connectInfo2Text;

  @NonNull
  public final TextView connectInfo3Text;

  @NonNull
  public final SimpleDraweeView deviceIconimage;

  protected ActivityV2ConnectdevieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView connectInfo1Text, TextView connectInfo2Text, TextView connectInfo3Text,
      SimpleDraweeView deviceIconimage) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.connectInfo1Text = connectInfo1Text;
    this.connectInfo2Text = connectInfo2Text;
    this.connectInfo3Text = connectInfo3Text;
    this.deviceIconimage = deviceIconimage;
  }

  @NonNull
  public static ActivityV2ConnectdevieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityV2ConnectdevieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityV2ConnectdevieBinding>inflateInternal(inflater, R.layout.activity_v2_connectdevie, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityV2ConnectdevieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityV2ConnectdevieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the returned root has no parent and the
    // caller must add it somewhere.
    return ViewDataBinding.<ActivityV2ConnectdevieBinding>inflateInternal(inflater, R.layout.activity_v2_connectdevie, null, false, component);
  }

  public static ActivityV2ConnectdevieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityV2ConnectdevieBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the framework which binding to build for a view that is already
    // inflated; the cast assumes the view came from activity_v2_connectdevie.
    return (ActivityV2ConnectdevieBinding)bind(component, view, R.layout.activity_v2_connectdevie);
  }
}
