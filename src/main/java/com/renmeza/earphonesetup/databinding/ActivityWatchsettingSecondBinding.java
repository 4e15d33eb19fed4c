/*
 * Gives typed access to the views of R.layout.activity_watchsetting_second: begin, end and
 * interval item layouts with their TextViews, a Switch with its title and info TextViews, and the
 * binding of an included title layout. Static factories inflate the layout or wrap a root already
 * inflated from it, all through the library's inflateInternal or bind with this layout id. The
 * library's concrete subclass then passes every view into the protected constructor.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.activity_watchsetting_second; this layout declares no bindable variables.
 */
public abstract class ActivityWatchsettingSecondBinding extends ViewDataBinding {
  @NonNull
  public final TextView beginInfotext;

  @NonNull
  public final LinearLayout beginItemlayout;

  @NonNull
  public final TextView endInfotext;

  @NonNull
  public final LinearLayout endItemlayout;

  @NonNull
  public final TextView endTitleview;

  @NonNull
  public final TextView intervalInfotext;

  @NonNull
  public final LinearLayout intervalItemlayout;

  @NonNull
  public final TextView switchInfotext;

  @NonNull
  public final TextView switchTitleview;

  @NonNull
  public final Switch switchview;

  /**
   * Holds a child binding rather than a view. Its own fields reach the views inside the included
   * title layout, and the subclass forwards invalidation, lifecycle and execution to it.
   */
  @NonNull
  public final LayoutTitleBinding titleView;

  /**
   * The subclass passes 1 for _localFieldCount because it tracks titleView as local field 0.
   */
  protected ActivityWatchsettingSecondBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView beginInfotext, LinearLayout beginItemlayout,
      TextView endInfotext, LinearLayout endItemlayout, TextView endTitleview,
      TextView intervalInfotext, LinearLayout intervalItemlayout, TextView switchInfotext,
      TextView switchTitleview, Switch switchview, LayoutTitleBinding titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beginInfotext = beginInfotext;
    this.beginItemlayout = beginItemlayout;
    this.endInfotext = endInfotext;
    this.endItemlayout = endItemlayout;
    this.endTitleview = endTitleview;
    this.intervalInfotext = intervalInfotext;
    this.intervalItemlayout = intervalItemlayout;
    this.switchInfotext = switchInfotext;
    this.switchTitleview = switchTitleview;
    this.switchview = switchview;
    this.titleView = titleView;
  }

  @NonNull
  public static ActivityWatchsettingSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component for callers of the non-deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWatchsettingSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWatchsettingSecondBinding>inflateInternal(inflater, R.layout.activity_watchsetting_second, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWatchsettingSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller adds getRoot() to the screen, and no container layout
    // params apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWatchsettingSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWatchsettingSecondBinding>inflateInternal(inflater, R.layout.activity_watchsetting_second, null, false, component);
  }

  public static ActivityWatchsettingSecondBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWatchsettingSecondBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires a root inflated from this layout, because the binding is resolved by this layout id
    // before the cast.
    return (ActivityWatchsettingSecondBinding)bind(component, view, R.layout.activity_watchsetting_second);
  }
}
