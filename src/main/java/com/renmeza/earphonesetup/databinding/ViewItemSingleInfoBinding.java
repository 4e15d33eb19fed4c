/*
 * Gives typed access to the views of the view_item_single_info layout. The static inflate
 * overloads build a new view tree from that layout and return its binding, while bind wraps a view
 * tree that already exists. Each overload without a component argument fetches DataBindingUtil's
 * default component and passes it on, so every path ends in ViewDataBinding's inflateInternal or
 * bind with the same layout id. The five view fields are set once in the constructor and cannot
 * change afterward.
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

public abstract class ViewItemSingleInfoBinding extends ViewDataBinding {
  @NonNull
  public final View bottomDivView;

  @NonNull
  public final TextView itemDescribe;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ImageView itemIconLeft;

  @NonNull
  public final TextView itemTitletext;

  /**
   * Hands the component, root and local field count to ViewDataBinding first, then stores each
   * child view; callers must pass the views in this exact parameter order.
   */
  protected ViewItemSingleInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomDivView, TextView itemDescribe, ImageView itemIcon, ImageView itemIconLeft,
      TextView itemTitletext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivView = bottomDivView;
    this.itemDescribe = itemDescribe;
    this.itemIcon = itemIcon;
    this.itemIconLeft = itemIconLeft;
    this.itemTitletext = itemTitletext;
  }

  /**
   * Uses the default component. With attachToParent false, parent only supplies layout parameters
   * and the caller adds the returned root itself.
   */
  @NonNull
  public static ViewItemSingleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemSingleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewItemSingleInfoBinding>inflateInternal(inflater, R.layout.view_item_single_info, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ViewItemSingleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemSingleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewItemSingleInfoBinding>inflateInternal(inflater, R.layout.view_item_single_info, null, false, component);
  }

  public static ViewItemSingleInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemSingleInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from view_item_single_info.
    return (ViewItemSingleInfoBinding)bind(component, view, R.layout.view_item_single_info);
  }
}
