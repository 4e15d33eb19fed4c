/*
 * Holds typed references to the views of R.layout.activity_watchsetting_itemlist: a RecyclerView
 * and two TextViews. Every static factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. The subclass the library builds fills the three final
 * fields once through the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.activity_watchsetting_itemlist; this layout declares no bindable variables.
 */
public abstract class ActivityWatchsettingItemlistBinding extends ViewDataBinding {
  /**
   * Only the view reference; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView appListview;

  @NonNull
  public final TextView tvTemperatureTitle;

  @NonNull
  public final TextView tvUnitTitle;

  /**
   * The view arguments arrive already cast from the subclass's binding array; _localFieldCount
   * only sizes the superclass's listener table.
   */
  protected ActivityWatchsettingItemlistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView appListview, TextView tvTemperatureTitle,
      TextView tvUnitTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appListview = appListview;
    this.tvTemperatureTitle = tvTemperatureTitle;
    this.tvUnitTitle = tvUnitTitle;
  }

  @NonNull
  public static ActivityWatchsettingItemlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless the app installs one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWatchsettingItemlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true, and wraps the inflated tree in
    // its binding.
    return ViewDataBinding.<ActivityWatchsettingItemlistBinding>inflateInternal(inflater, R.layout.activity_watchsetting_itemlist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWatchsettingItemlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWatchsettingItemlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWatchsettingItemlistBinding>inflateInternal(inflater, R.layout.activity_watchsetting_itemlist, null, false, component);
  }

  public static ActivityWatchsettingItemlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWatchsettingItemlistBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an inflated activity_watchsetting_itemlist layout; the cast relies
    // on the layout id selecting this type.
    return (ActivityWatchsettingItemlistBinding)bind(component, view, R.layout.activity_watchsetting_itemlist);
  }
}
