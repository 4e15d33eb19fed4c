/*
 * Holds typed references to the ten views of view_item_aianc: the ConstraintLayout root, a title
 * and a value text, a Switch, a divider, and an info row with a ConnectingStatusView flag and text
 * plus an image flag and text. Static inflate and bind overloads all route to ViewDataBinding with
 * the layout id R.layout.view_item_aianc and default to DataBindingUtil's default component when
 * none is given. The implementing subclass resolves each view and passes it through the protected
 * constructor, so the fields are final and fixed for the binding's lifetime.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.view.ConnectingStatusView;

public abstract class ViewItemAiancBinding extends ViewDataBinding {
  @NonNull
  public final ConnectingStatusView aiancInfoFlag;

  @NonNull
  public final LinearLayout aiancInfoLayout;

  @NonNull
  public final TextView aiancInfoText;

  /**
   * As filled by the implementation, this is the layout's root view from slot 0.
   */
  @NonNull
  public final ConstraintLayout aiancLayout;

  @NonNull
  public final TextView aiancTitle;

  @NonNull
  public final TextView aiancValue;

  @NonNull
  public final ImageView aisceneInfoFlag;

  @NonNull
  public final TextView aisceneInfoText;

  /**
   * Typed only as View, so only generic View methods are available on the divider.
   */
  @NonNull
  public final View balanceDiv;

  @NonNull
  public final Switch swAianc;

  /**
   * Parameters follow the alphabetical order of the field names, and four of them are TextViews,
   * so a caller passing aiancTitle and aiancValue in swapped positions compiles but wires the
   * wrong views.
   */
  protected ViewItemAiancBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConnectingStatusView aiancInfoFlag, LinearLayout aiancInfoLayout, TextView aiancInfoText,
      ConstraintLayout aiancLayout, TextView aiancTitle, TextView aiancValue,
      ImageView aisceneInfoFlag, TextView aisceneInfoText, View balanceDiv, Switch swAianc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiancInfoFlag = aiancInfoFlag;
    this.aiancInfoLayout = aiancInfoLayout;
    this.aiancInfoText = aiancInfoText;
    this.aiancLayout = aiancLayout;
    this.aiancTitle = aiancTitle;
    this.aiancValue = aiancValue;
    this.aisceneInfoFlag = aisceneInfoFlag;
    this.aisceneInfoText = aisceneInfoText;
    this.balanceDiv = balanceDiv;
    this.swAianc = swAianc;
  }

  @NonNull
  public static ViewItemAiancBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewItemAiancBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; either way, the root's layout
    // parameters are used for the inflated layout.
    return ViewDataBinding.<ViewItemAiancBinding>inflateInternal(inflater, R.layout.view_item_aianc, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemAiancBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewItemAiancBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root element's layout_ attributes are not resolved against a
    // container and the view stays detached.
    return ViewDataBinding.<ViewItemAiancBinding>inflateInternal(inflater, R.layout.view_item_aianc, null, false, component);
  }

  public static ViewItemAiancBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewItemAiancBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_item_aianc.
    return (ViewItemAiancBinding)bind(component, view, R.layout.view_item_aianc);
  }
}
