/*
 * Holds typed references to the two views of the activity_ledeffect layout, a RecyclerView and a
 * Switch, and offers static inflate and bind entry points that pass the layout id to
 * ViewDataBinding. ViewDataBinding then builds ActivityLedeffectBindingImpl, which finds the views
 * in the tree and hands them to this constructor. The constructor only stores them.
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
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.activity_ledeffect; this layout declares no bindable variables.
 */
public abstract class ActivityLedeffectBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the subclass's bindings array, the view with id content_recyclerview.
   */
  @NonNull
  public final RecyclerView contentRecyclerview;

  /**
   * Filled from slot 2 of the same array, the view with id sw_led.
   */
  @NonNull
  public final Switch swLed;

  /**
   * The parameter order must match the casts in the subclass's private constructor, because both
   * follow the same slot numbering.
   */
  protected ActivityLedeffectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView contentRecyclerview, Switch swLed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRecyclerview = contentRecyclerview;
    this.swLed = swLed;
  }

  @NonNull
  public static ActivityLedeffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLedeffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLedeffectBinding>inflateInternal(inflater, R.layout.activity_ledeffect, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLedeffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLedeffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view in a hierarchy itself.
    return ViewDataBinding.<ActivityLedeffectBinding>inflateInternal(inflater, R.layout.activity_ledeffect, null, false, component);
  }

  public static ActivityLedeffectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLedeffectBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id makes ViewDataBinding wrap an already inflated view instead of
    // inflating a new one.
    return (ActivityLedeffectBinding)bind(component, view, R.layout.activity_ledeffect);
  }
}
