/*
 * Gives typed access to the views of the item_ai_state layout, plus static ways to get a binding
 * for it. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_ai_state. Each bind overload ends in ViewDataBinding.bind with the same id. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). A subclass
 * finds the three views and hands them to the protected constructor, which stores them in final
 * fields.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.item_ai_state; this layout declares no bindable variables.
 */
public abstract class ItemAiStateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final TextView tvAction;

  /**
   * Only a subclass can create an instance, and it must resolve the views before calling.
   * _localFieldCount goes to ViewDataBinding unchanged as the number of observed objects.
   */
  protected ItemAiStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemLayout, ImageView ivAction, TextView tvAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.ivAction = ivAction;
    this.tvAction = tvAction;
  }

  @NonNull
  public static ItemAiStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root is allowed. When root is given but attachToRoot is false, the parent only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAiStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAiStateBinding>inflateInternal(inflater, R.layout.item_ai_state, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAiStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached and
    // gets no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAiStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAiStateBinding>inflateInternal(inflater, R.layout.item_ai_state, null, false, component);
  }

  /**
   * Expects a view that is already the root of an inflated item_ai_state layout, and wraps it
   * rather than inflating anything.
   */
  public static ItemAiStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAiStateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAiStateBinding)bind(component, view, R.layout.item_ai_state);
  }
}
