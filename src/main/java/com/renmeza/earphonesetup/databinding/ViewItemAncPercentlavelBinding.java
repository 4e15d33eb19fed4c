/*
 * Holds typed references to the views of the ANC percent-level item layout: an
 * AncLevelPercentPagerView, a SeekBar, and two text views for the percentage and the title. Static
 * factories either inflate R.layout.view_item_anc_percentlavel or wrap a view already inflated
 * from it. Each inflate overload ends in ViewDataBinding.inflateInternal and each bind overload
 * ends in ViewDataBinding.bind, with DataBindingUtil.getDefaultComponent() supplied when no
 * component is given. Callers then drive the seek bar and text views directly, since no bindable
 * variables exist.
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
import com.renmeza.earphonesetup.view.itempage.AncLevelPercentPagerView;

/**
 * View references for R.layout.view_item_anc_percentlavel; this layout declares no bindable variables.
 */
public abstract class ViewItemAncPercentlavelBinding extends ViewDataBinding {
  @NonNull
  public final AncLevelPercentPagerView ancpager;

  @NonNull
  public final SeekBar percentSeekbar;

  @NonNull
  public final TextView percentTextview;

  @NonNull
  public final TextView titleTextview;

  /**
   * Parameter order fixes which array slot each field receives in the concrete binding, so
   * reordering it would break the casts there; the final fields are set only here.
   */
  protected ViewItemAncPercentlavelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AncLevelPercentPagerView ancpager, SeekBar percentSeekbar,
      TextView percentTextview, TextView titleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ancpager = ancpager;
    this.percentSeekbar = percentSeekbar;
    this.percentTextview = percentTextview;
    this.titleTextview = titleTextview;
  }

  @NonNull
  public static ViewItemAncPercentlavelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so it behaves like the four-argument form given that
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemAncPercentlavelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemAncPercentlavelBinding>inflateInternal(inflater, R.layout.view_item_anc_percentlavel, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemAncPercentlavelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemAncPercentlavelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root whose XML layout params are
    // left unresolved, which suits callers that attach it themselves.
    return ViewDataBinding.<ViewItemAncPercentlavelBinding>inflateInternal(inflater, R.layout.view_item_anc_percentlavel, null, false, component);
  }

  public static ViewItemAncPercentlavelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemAncPercentlavelBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from view_item_anc_percentlavel; the cast relies on the library returning
    // the binding registered for that layout id.
    return (ViewItemAncPercentlavelBinding)bind(component, view, R.layout.view_item_anc_percentlavel);
  }
}
