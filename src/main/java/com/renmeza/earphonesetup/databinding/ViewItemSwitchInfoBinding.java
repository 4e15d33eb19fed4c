/*
 * Provides typed access to the four views of the view_item_switch_info layout: a divider, an icon,
 * a Switch and a title TextView. A binding comes either from inflate, which creates the view tree
 * from R.layout.view_item_switch_info, or from bind, which wraps an existing tree. The overloads
 * without a component argument fetch DataBindingUtil's default component and forward it. The
 * constructor stores the views once and the fields are final.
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

public abstract class ViewItemSwitchInfoBinding extends ViewDataBinding {
  @NonNull
  public final View bottomDivView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final Switch itemSwitch;

  @NonNull
  public final TextView itemTitletext;

  /**
   * Base-class setup comes first, then the four view references are saved in the same order as the
   * parameters.
   */
  protected ViewItemSwitchInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomDivView, ImageView itemIcon, Switch itemSwitch, TextView itemTitletext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivView = bottomDivView;
    this.itemIcon = itemIcon;
    this.itemSwitch = itemSwitch;
    this.itemTitletext = itemTitletext;
  }

  /**
   * parent may be null, in which case attachToParent has nothing to attach to.
   */
  @NonNull
  public static ViewItemSwitchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemSwitchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewItemSwitchInfoBinding>inflateInternal(inflater, R.layout.view_item_switch_info, parent, attachToParent, component);
  }

  /**
   * Inflates without a parent, so layout parameters declared on the root element are not applied
   * until the caller adds it to a container.
   */
  @NonNull
  public static ViewItemSwitchInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemSwitchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewItemSwitchInfoBinding>inflateInternal(inflater, R.layout.view_item_switch_info, null, false, component);
  }

  public static ViewItemSwitchInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemSwitchInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is view_item_switch_info.
    return (ViewItemSwitchInfoBinding)bind(component, view, R.layout.view_item_switch_info);
  }
}
