/*
 * Defines the binding type for the view_item_themepager1 layout, which exposes two
 * SimpleDraweeView image views, a RoundLayout container and two TextViews. The static inflate
 * overloads build the layout, and bind attaches to an existing tree. Each forwards
 * DataBindingUtil's default component when the caller gives none, so every path reaches
 * ViewDataBinding with R.layout.view_item_themepager1. The class is abstract;
 * ViewItemThemepager1BindingImpl finds the views in the inflated tree and passes them to this
 * constructor.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.view.RoundLayout;

public abstract class ViewItemThemepager1Binding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView bgImgview1;

  @NonNull
  public final TextView connectBtn;

  @NonNull
  public final SimpleDraweeView img1View;

  /**
   * Held as the custom RoundLayout type, so callers can use its own methods without casting.
   */
  @NonNull
  public final RoundLayout preview1Layout;

  @NonNull
  public final TextView title1View;

  /**
   * Receives views already cast by the subclass. The argument order must match the bindings slots
   * the subclass passes, or two views of the same type are silently swapped.
   */
  protected ViewItemThemepager1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView bgImgview1, TextView connectBtn, SimpleDraweeView img1View,
      RoundLayout preview1Layout, TextView title1View) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImgview1 = bgImgview1;
    this.connectBtn = connectBtn;
    this.img1View = img1View;
    this.preview1Layout = preview1Layout;
    this.title1View = title1View;
  }

  /**
   * Forwards with the default component from DataBindingUtil.
   */
  @NonNull
  public static ViewItemThemepager1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemThemepager1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewItemThemepager1Binding>inflateInternal(inflater, R.layout.view_item_themepager1, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ViewItemThemepager1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemThemepager1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewItemThemepager1Binding>inflateInternal(inflater, R.layout.view_item_themepager1, null, false, component);
  }

  public static ViewItemThemepager1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemThemepager1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_item_themepager1.
    return (ViewItemThemepager1Binding)bind(component, view, R.layout.view_item_themepager1);
  }
}
