/*
 * Base type for the view_item_findearbuds layout. It exposes one TextView and two ImageViews as
 * public final fields, which a subclass fills once through the protected constructor. Every static
 * factory ends in ViewDataBinding.inflateInternal or bind with that layout id. The overloads
 * without a component argument only add DataBindingUtil's default component and delegate to the
 * deprecated ones.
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

/**
 * View references for R.layout.view_item_findearbuds; this layout declares no bindable variables.
 */
public abstract class ViewItemFindearbudsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemIconLeft;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView speakImg;

  /**
   * _localFieldCount sizes the parent's table of observed fields; ViewItemFindearbudsBindingImpl
   * passes 0.
   */
  protected ViewItemFindearbudsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemIconLeft, TextView nameText, ImageView speakImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemIconLeft = itemIconLeft;
    this.nameText = nameText;
    this.speakImg = speakImg;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with a null root it stays detached.
   */
  @NonNull
  public static ViewItemFindearbudsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemFindearbudsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemFindearbudsBinding>inflateInternal(inflater, R.layout.view_item_findearbuds, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemFindearbudsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemFindearbudsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the tree is never attached and the root element's layout
    // params are not generated from a parent.
    return ViewDataBinding.<ViewItemFindearbudsBinding>inflateInternal(inflater, R.layout.view_item_findearbuds, null, false, component);
  }

  public static ViewItemFindearbudsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemFindearbudsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewItemFindearbudsBinding)bind(component, view, R.layout.view_item_findearbuds);
  }
}
