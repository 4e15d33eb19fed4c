/*
 * Wraps the view_item_singlekv layout in a typed binding whose six final fields give direct access
 * to its views: the divider, the icon, the description, name and value texts, and redflage.
 * inflate builds the tree from the layout resource, with or without a parent, while bind attaches
 * to a tree already inflated. Overloads missing a component argument use DataBindingUtil's default
 * component. Each path hands the same layout id to ViewDataBinding, and the constructor fixes the
 * six views for the binding's lifetime.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public abstract class ViewItemSinglekvBinding extends ViewDataBinding {
  @NonNull
  public final View bottomDivView;

  @NonNull
  public final TextView itemDescribe;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View redflage;

  @NonNull
  public final TextView valueText;

  /**
   * The views arrive in a fixed parameter order that matches the assignments below. Swapping two
   * arguments of the same type, such as nameText and valueText, would still compile but bind the
   * wrong views.
   */
  protected ViewItemSinglekvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomDivView, TextView itemDescribe, ImageView itemIcon, TextView nameText,
      View redflage, TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivView = bottomDivView;
    this.itemDescribe = itemDescribe;
    this.itemIcon = itemIcon;
    this.nameText = nameText;
    this.redflage = redflage;
    this.valueText = valueText;
  }

  /**
   * Default-component variant of the four-argument inflate.
   */
  @NonNull
  public static ViewItemSinglekvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemSinglekvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewItemSinglekvBinding>inflateInternal(inflater, R.layout.view_item_singlekv, parent, attachToParent, component);
  }

  /**
   * Equivalent to passing a null parent and false for attachToParent.
   */
  @NonNull
  public static ViewItemSinglekvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemSinglekvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewItemSinglekvBinding>inflateInternal(inflater, R.layout.view_item_singlekv, null, false, component);
  }

  public static ViewItemSinglekvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemSinglekvBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with view_item_singlekv and casts the result to this type,
    // assuming the view came from that layout.
    return (ViewItemSinglekvBinding)bind(component, view, R.layout.view_item_singlekv);
  }
}
