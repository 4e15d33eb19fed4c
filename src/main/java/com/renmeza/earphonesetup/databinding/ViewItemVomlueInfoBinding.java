/*
 * Holds typed references to four views of the view_item_vomlue_info layout: a plain View, an
 * ImageView and two TextViews. Static factories either inflate that layout or bind an inflated
 * copy. Overloads without a component use DataBindingUtil's default component and forward to those
 * that take one. Those pass the layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind.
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

public abstract class ViewItemVomlueInfoBinding extends ViewDataBinding {
  @NonNull
  public final View bottomDivView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemSubtitle;

  @NonNull
  public final TextView itemTitletext;

  /**
   * Views are assigned once here, by a concrete subclass after it has located them in the tree.
   */
  protected ViewItemVomlueInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomDivView, ImageView itemIcon, TextView itemSubtitle, TextView itemTitletext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivView = bottomDivView;
    this.itemIcon = itemIcon;
    this.itemSubtitle = itemSubtitle;
    this.itemTitletext = itemTitletext;
  }

  /**
   * With attachToRoot true the new view is added to root. With false, root is used only for layout
   * parameters.
   */
  @NonNull
  public static ViewItemVomlueInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemVomlueInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemVomlueInfoBinding>inflateInternal(inflater, R.layout.view_item_vomlue_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static ViewItemVomlueInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemVomlueInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewItemVomlueInfoBinding>inflateInternal(inflater, R.layout.view_item_vomlue_info, null, false, component);
  }

  /**
   * The view must come from view_item_vomlue_info, since the result is cast to this type.
   */
  public static ViewItemVomlueInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemVomlueInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewItemVomlueInfoBinding)bind(component, view, R.layout.view_item_vomlue_info);
  }
}
