/*
 * Gives typed access to the views of the layout_sleep_tip layout, and builds that access by
 * inflating the layout or by binding an already inflated root. The four stage entries each pair a
 * plain View with a TextView, which are deep, shallow, eye movement and sober. The eye movement
 * pair also has its own LinearLayout, layoutEyeMovement, so callers can show or hide that row as
 * one unit. Each method without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to a deprecated overload. That overload passes
 * R.layout.layout_sleep_tip to the ViewDataBinding helpers.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

/**
 * Holds no bound variables, so all display changes go through the ten view fields.
 */
public abstract class LayoutSleepTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView deepMsg;

  /**
   * Typed only as View, so just the View methods, such as background or visibility, are available
   * without a cast.
   */
  @NonNull
  public final View deepView;

  @NonNull
  public final TextView eyeMovementMsg;

  @NonNull
  public final View eyeMovementView;

  @NonNull
  public final LinearLayout layoutEyeMovement;

  @NonNull
  public final LinearLayout layoutViewTip;

  @NonNull
  public final TextView shallowMsg;

  @NonNull
  public final View shallowView;

  @NonNull
  public final TextView soberMsg;

  @NonNull
  public final View soberView;

  /**
   * The parameter order must match the subclass's call exactly. Several parameters share a type,
   * for example deepView and shallowView, so a swap compiles but points a field at the wrong view.
   */
  protected LayoutSleepTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deepMsg, View deepView, TextView eyeMovementMsg, View eyeMovementView,
      LinearLayout layoutEyeMovement, LinearLayout layoutViewTip, TextView shallowMsg,
      View shallowView, TextView soberMsg, View soberView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deepMsg = deepMsg;
    this.deepView = deepView;
    this.eyeMovementMsg = eyeMovementMsg;
    this.eyeMovementView = eyeMovementView;
    this.layoutEyeMovement = layoutEyeMovement;
    this.layoutViewTip = layoutViewTip;
    this.shallowMsg = shallowMsg;
    this.shallowView = shallowView;
    this.soberMsg = soberMsg;
    this.soberView = soberView;
  }

  /**
   * When root is given it provides layout parameters, and with attachToRoot true the inflated
   * layout is also added to it.
   */
  @NonNull
  public static LayoutSleepTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSleepTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSleepTipBinding>inflateInternal(inflater, R.layout.layout_sleep_tip, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root to a container itself.
   */
  @NonNull
  public static LayoutSleepTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSleepTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSleepTipBinding>inflateInternal(inflater, R.layout.layout_sleep_tip, null, false, component);
  }

  /**
   * The view should be the root of a layout_sleep_tip hierarchy, because the lookup uses that
   * layout id.
   */
  public static LayoutSleepTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSleepTipBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutSleepTipBinding) bind(component, view, R.layout.layout_sleep_tip);
  }
}
