/*
 * Binds the view_item_single_switch layout to a typed object whose final fields expose its divider
 * view, description text, icon, Switch and name text. A binding comes either from inflate, which
 * builds the view tree from the layout resource, or from bind, which attaches to a tree already
 * built. The overloads lacking a component argument look up DataBindingUtil's default component
 * and delegate to the ones that take it. Every route ends in a ViewDataBinding call keyed on
 * R.layout.view_item_single_switch.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public abstract class ViewItemSingleSwitchBinding extends ViewDataBinding {
  @NonNull
  public final View bottomDivView;

  @NonNull
  public final TextView itemDescribe;

  @NonNull
  public final ImageView itemIcon;

  /**
   * Final reference to the layout's Switch, assigned once, so listeners set on it stay with this
   * binding's view tree.
   */
  @NonNull
  public final Switch itemSwitch;

  @NonNull
  public final TextView nameText;

  /**
   * Passes the first three arguments to ViewDataBinding and then stores the five views; the field
   * values depend entirely on the caller passing them in this order.
   */
  protected ViewItemSingleSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomDivView, TextView itemDescribe, ImageView itemIcon, Switch itemSwitch,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivView = bottomDivView;
    this.itemDescribe = itemDescribe;
    this.itemIcon = itemIcon;
    this.itemSwitch = itemSwitch;
    this.nameText = nameText;
  }

  /**
   * Forwards to the four-argument overload with the default component from DataBindingUtil.
   */
  @NonNull
  public static ViewItemSingleSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemSingleSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewItemSingleSwitchBinding>inflateInternal(inflater, R.layout.view_item_single_switch, parent, attachToParent, component);
  }

  /**
   * Inflates detached from any parent, so no container layout parameters are applied to the root.
   */
  @NonNull
  public static ViewItemSingleSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemSingleSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewItemSingleSwitchBinding>inflateInternal(inflater, R.layout.view_item_single_switch, null, false, component);
  }

  public static ViewItemSingleSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemSingleSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on ViewDataBinding's bind with this layout id; the cast assumes the view's tree came
    // from view_item_single_switch.
    return (ViewItemSingleSwitchBinding)bind(component, view, R.layout.view_item_single_switch);
  }
}
