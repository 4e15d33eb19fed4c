/*
 * Exposes the checker image, description text, title text and root of the item_aiancfunction
 * layout, with static factories to get a binding for it. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.item_aiancfunction, and every bind overload
 * reaches ViewDataBinding.bind with the same id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A subclass resolves all four views and hands them to the
 * protected constructor, which stores them in final fields.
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

/**
 * View references for R.layout.item_aiancfunction; this layout declares no bindable variables.
 */
public abstract class ItemAiancfunctionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkerImageview;

  /**
   * The layout's root view. The subclass fills it from slot 0 even though it is the second
   * constructor argument.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are in the order checker, root, description, title. This is not the order of the
   * subclass's view slots, so each cast has to name the right slot.
   */
  protected ItemAiancfunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkerImageview, ConstraintLayout itemRoot, TextView tvDescribe,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkerImageview = checkerImageview;
    this.itemRoot = itemRoot;
    this.tvDescribe = tvDescribe;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemAiancfunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the parent only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAiancfunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAiancfunctionBinding>inflateInternal(inflater, R.layout.item_aiancfunction, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAiancfunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAiancfunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAiancfunctionBinding>inflateInternal(inflater, R.layout.item_aiancfunction, null, false, component);
  }

  /**
   * The view must already be the root of an item_aiancfunction layout; it is wrapped, not
   * inflated.
   */
  public static ItemAiancfunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAiancfunctionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAiancfunctionBinding)bind(component, view, R.layout.item_aiancfunction);
  }
}
