/*
 * Exposes the two TextViews of the view_item_singlekeyfunc layout through a typed binding. The
 * inflate overloads build a new view tree from that layout, and bind wraps one that already
 * exists. Overloads without a component argument pull DataBindingUtil's default component and pass
 * it to the overload that takes one. All paths reach ViewDataBinding with the single layout id
 * R.layout.view_item_singlekeyfunc.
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

public abstract class ViewItemSinglekeyfuncBinding extends ViewDataBinding {
  @NonNull
  public final TextView funcText;

  @NonNull
  public final TextView itemName;

  /**
   * Stores funcText and itemName after the base class has taken the component, root and local
   * field count.
   */
  protected ViewItemSinglekeyfuncBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView funcText, TextView itemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.funcText = funcText;
    this.itemName = itemName;
  }

  /**
   * With attachToParent true the new root is added to parent; with false, parent only shapes the
   * root's layout parameters.
   */
  @NonNull
  public static ViewItemSinglekeyfuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemSinglekeyfuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewItemSinglekeyfuncBinding>inflateInternal(inflater, R.layout.view_item_singlekeyfunc, parent, attachToParent, component);
  }

  /**
   * Same as passing a null parent and false for attachToParent.
   */
  @NonNull
  public static ViewItemSinglekeyfuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemSinglekeyfuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewItemSinglekeyfuncBinding>inflateInternal(inflater, R.layout.view_item_singlekeyfunc, null, false, component);
  }

  public static ViewItemSinglekeyfuncBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemSinglekeyfuncBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from the view_item_singlekeyfunc layout.
    return (ViewItemSinglekeyfuncBinding)bind(component, view, R.layout.view_item_singlekeyfunc);
  }
}
