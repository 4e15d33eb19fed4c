/*
 * Holds typed references to the four text views of the custom dialog layout: cancel, message, ok
 * and title. It also offers static factories that inflate that layout or wrap a view already
 * inflated from it. Each inflate overload ends in ViewDataBinding.inflateInternal and each bind
 * overload ends in ViewDataBinding.bind, both with R.layout.view_custom_hor, and
 * DataBindingUtil.getDefaultComponent() stands in when no component is passed.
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

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.view_custom_hor; this layout declares no bindable variables.
 */
public abstract class ViewCustomHorBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * The final fields are assigned only here, so the binding keeps the same views for its lifetime;
   * _localFieldCount is forwarded for ViewDataBinding's observed-field bookkeeping.
   */
  protected ViewCustomHorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvMsg, TextView tvOk, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvMsg = tvMsg;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewCustomHorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so this form behaves exactly like the four-argument one
    // called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCustomHorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCustomHorBinding>inflateInternal(inflater, R.layout.view_custom_hor, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCustomHorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCustomHorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached root; its XML layout params are not
    // resolved, and the caller must add it to a hierarchy.
    return ViewDataBinding.<ViewCustomHorBinding>inflateInternal(inflater, R.layout.view_custom_hor, null, false, component);
  }

  public static ViewCustomHorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCustomHorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from view_custom_hor; the cast relies on the library returning the
    // binding registered for that layout id.
    return (ViewCustomHorBinding)bind(component, view, R.layout.view_custom_hor);
  }
}
