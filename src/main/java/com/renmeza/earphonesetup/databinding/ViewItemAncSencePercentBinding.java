/*
 * Holds typed references to the views of the ANC scene percent item layout: an AncSensePagerView,
 * an AncSubSensePagerView, a SeekBar, and text views for the percentage and the title. Static
 * factories inflate R.layout.view_item_anc_sence_percent or wrap a view already inflated from it.
 * Each inflate overload ends in ViewDataBinding.inflateInternal and each bind overload ends in
 * ViewDataBinding.bind, falling back to DataBindingUtil.getDefaultComponent() when no component is
 * passed. The layout has no bindable variables, so callers update these views themselves.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.view.itempage.AncSensePagerView;
import com.renmeza.earphonesetup.view.itempage.AncSubSensePagerView;

/**
 * View references for R.layout.view_item_anc_sence_percent; this layout declares no bindable variables.
 */
public abstract class ViewItemAncSencePercentBinding extends ViewDataBinding {
  @NonNull
  public final AncSensePagerView ancpager;

  @NonNull
  public final SeekBar percentSeekbar;

  @NonNull
  public final TextView percentTextview;

  @NonNull
  public final AncSubSensePagerView subAncItempager;

  @NonNull
  public final TextView titleTextview;

  /**
   * Parameters follow the field names alphabetically, which is the same order the concrete binding
   * fills its slots; the pager types differ from each other, so a mismatch there fails with
   * ClassCastException.
   */
  protected ViewItemAncSencePercentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AncSensePagerView ancpager, SeekBar percentSeekbar,
      TextView percentTextview, AncSubSensePagerView subAncItempager, TextView titleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ancpager = ancpager;
    this.percentSeekbar = percentSeekbar;
    this.percentTextview = percentTextview;
    this.subAncItempager = subAncItempager;
    this.titleTextview = titleTextview;
  }

  @NonNull
  public static ViewItemAncSencePercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so it behaves like the four-argument form given that
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemAncSencePercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemAncSencePercentBinding>inflateInternal(inflater, R.layout.view_item_anc_sence_percent, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemAncSencePercentBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument form with the default component, which inflates without a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemAncSencePercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root; its XML layout params stay
    // unresolved until the caller adds it to a parent.
    return ViewDataBinding.<ViewItemAncSencePercentBinding>inflateInternal(inflater, R.layout.view_item_anc_sence_percent, null, false, component);
  }

  public static ViewItemAncSencePercentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemAncSencePercentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from view_item_anc_sence_percent; the cast relies on the library
    // returning the binding registered for that layout id.
    return (ViewItemAncSencePercentBinding)bind(component, view, R.layout.view_item_anc_sence_percent);
  }
}
