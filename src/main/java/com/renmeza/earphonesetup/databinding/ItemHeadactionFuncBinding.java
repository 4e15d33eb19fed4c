/*
 * Exposes the root, name text and value text of the item_headaction_func layout, with static
 * factories that inflate the layout or wrap a view already inflated from it. Inflate calls end in
 * ViewDataBinding.inflateInternal with R.layout.item_headaction_func, and bind calls end in
 * ViewDataBinding.bind with that id. Calls without a component use
 * DataBindingUtil.getDefaultComponent(). A subclass passes the three resolved views to the
 * protected constructor, and the final fields keep them for the binding's lifetime.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.item_headaction_func; this layout declares no bindable variables.
 */
public abstract class ItemHeadactionFuncBinding extends ViewDataBinding {
  /**
   * The layout's root view, which the subclass takes from slot 0 of its view array.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValue;

  /**
   * Parameter order is root, name, value. It matches the subclass's slot order 0, 1, 2.
   */
  protected ItemHeadactionFuncBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView tvName, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @NonNull
  public static ItemHeadactionFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null, attachToRoot has no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeadactionFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHeadactionFuncBinding>inflateInternal(inflater, R.layout.item_headaction_func, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHeadactionFuncBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller attaches the returned root and gives it layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeadactionFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHeadactionFuncBinding>inflateInternal(inflater, R.layout.item_headaction_func, null, false, component);
  }

  /**
   * The view must be the root of an item_headaction_func layout. The binding is built around it
   * without inflating.
   */
  public static ItemHeadactionFuncBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeadactionFuncBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHeadactionFuncBinding)bind(component, view, R.layout.item_headaction_func);
  }
}
