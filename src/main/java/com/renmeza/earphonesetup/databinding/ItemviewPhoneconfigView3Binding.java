/*
 * Exposes eight views of R.layout.itemview_phoneconfig_view3 as public final fields: two
 * ImageViews, a TextView, the root ConstraintLayout, a ConnectingStatusView from this app's v2ui
 * package, and three views typed only as View. Static inflate overloads supply
 * DataBindingUtil.getDefaultComponent() when given no component and end in
 * ViewDataBinding.inflateInternal with this layout id, and bind wraps a tree already inflated. A
 * subclass looks the views up and passes them to the constructor, the only place the fields are
 * set.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.view.ConnectingStatusView;

/**
 * View references for R.layout.itemview_phoneconfig_view3; this layout declares no bindable variables.
 */
public abstract class ItemviewPhoneconfigView3Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final TextView nameText;

  /**
   * This is the layout's root view, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView statusFlag;

  /**
   * Typed as plain View, so only generic View calls such as visibility changes are available
   * without a cast.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final ConnectingStatusView viewConnecting;

  @NonNull
  public final View viewDiv;

  @NonNull
  public final View viewTop;

  /**
   * Parameters are in field-name order, which differs from the layout's slot order; the subclass
   * maps slot 0 to rootLayout.
   */
  protected ItemviewPhoneconfigView3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivFlag, TextView nameText, ConstraintLayout rootLayout,
      ImageView statusFlag, View viewBottom, ConnectingStatusView viewConnecting, View viewDiv,
      View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFlag = ivFlag;
    this.nameText = nameText;
    this.rootLayout = rootLayout;
    this.statusFlag = statusFlag;
    this.viewBottom = viewBottom;
    this.viewConnecting = viewConnecting;
    this.viewDiv = viewDiv;
    this.viewTop = viewTop;
  }

  @NonNull
  public static ItemviewPhoneconfigView3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemviewPhoneconfigView3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemviewPhoneconfigView3Binding>inflateInternal(inflater, R.layout.itemview_phoneconfig_view3, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the root without container layout params.
   */
  @NonNull
  public static ItemviewPhoneconfigView3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemviewPhoneconfigView3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemviewPhoneconfigView3Binding>inflateInternal(inflater, R.layout.itemview_phoneconfig_view3, null, false, component);
  }

  public static ItemviewPhoneconfigView3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemviewPhoneconfigView3Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemviewPhoneconfigView3Binding)bind(component, view, R.layout.itemview_phoneconfig_view3);
  }
}
