/*
 * Holds typed references to the three text views of the button-function item layout: the item name
 * plus left and right function labels. Static factories inflate R.layout.view_item_buttonfunction
 * or wrap a view already inflated from it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload ends in ViewDataBinding.bind, with
 * DataBindingUtil.getDefaultComponent() used when no component is given. Because the layout
 * declares no bindable variables, callers set the label text directly.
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

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.view_item_buttonfunction; this layout declares no bindable variables.
 */
public abstract class ViewItemButtonfunctionBinding extends ViewDataBinding {
  @NonNull
  public final TextView funcLeftText;

  @NonNull
  public final TextView funcRightText;

  @NonNull
  public final TextView itemName;

  /**
   * The final fields are assigned only here, so the binding keeps the same three views for its
   * lifetime; all are TextView, so a mismatched argument order would go unnoticed by the casts.
   */
  protected ViewItemButtonfunctionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView funcLeftText, TextView funcRightText, TextView itemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.funcLeftText = funcLeftText;
    this.funcRightText = funcRightText;
    this.itemName = itemName;
  }

  @NonNull
  public static ViewItemButtonfunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so it behaves like the four-argument form given that
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemButtonfunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemButtonfunctionBinding>inflateInternal(inflater, R.layout.view_item_buttonfunction, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemButtonfunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemButtonfunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached root with unresolved XML layout
    // params, which the caller must attach itself.
    return ViewDataBinding.<ViewItemButtonfunctionBinding>inflateInternal(inflater, R.layout.view_item_buttonfunction, null, false, component);
  }

  public static ViewItemButtonfunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemButtonfunctionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from view_item_buttonfunction; the cast relies on the library returning
    // the binding registered for that layout id.
    return (ViewItemButtonfunctionBinding)bind(component, view, R.layout.view_item_buttonfunction);
  }
}
