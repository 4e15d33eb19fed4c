/*
 * Holds a LinearLayout and three TextViews for R.layout.layout_heartrate_range_top and offers
 * static factories to inflate the layout or bind an existing view. Every overload without a
 * component uses DataBindingUtil's default component and forwards to a deprecated overload. The
 * deprecated overloads pass this layout id to ViewDataBinding, and the subclass supplies the views
 * in the protected constructor.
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
 * View references for R.layout.layout_heartrate_range_top; this layout declares no bindable variables.
 */
public abstract class LayoutHeartrateRangeTopBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView maxData;

  @NonNull
  public final TextView minData;

  @NonNull
  public final TextView unitTv;

  protected LayoutHeartrateRangeTopBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout detailLayout, TextView maxData, TextView minData,
      TextView unitTv) {
    // The local field count goes to the base class before any view field is assigned, since super
    // must be called first.
    super(_bindingComponent, _root, _localFieldCount);
    this.detailLayout = detailLayout;
    this.maxData = maxData;
    this.minData = minData;
    this.unitTv = unitTv;
  }

  @NonNull
  public static LayoutHeartrateRangeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on each call and then passed down unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHeartrateRangeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHeartrateRangeTopBinding>inflateInternal(inflater, R.layout.layout_heartrate_range_top, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHeartrateRangeTopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is not attached anywhere until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHeartrateRangeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated root detached and its layout_
    // attributes unused for layout parameters.
    return ViewDataBinding.<LayoutHeartrateRangeTopBinding>inflateInternal(inflater, R.layout.layout_heartrate_range_top, null, false, component);
  }

  public static LayoutHeartrateRangeTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHeartrateRangeTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout for the result to be this binding type.
    return (LayoutHeartrateRangeTopBinding)bind(component, view, R.layout.layout_heartrate_range_top);
  }
}
