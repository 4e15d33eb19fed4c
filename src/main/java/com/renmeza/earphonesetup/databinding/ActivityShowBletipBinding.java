/*
 * Holds typed references to the five views of the Bluetooth tip layout: a close icon, an info
 * text, a content container, a device image and the root. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.activity_show_bletip, and the bind overloads wrap
 * an already inflated root. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). A subclass finds the views in the tree and passes them to
 * the protected constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;

/**
 * Callers use this abstract type; the concrete subclass is chosen by the library for this layout.
 */
public abstract class ActivityShowBletipBinding extends ViewDataBinding {

  @NonNull
  public final ImageView closeImgview;

  @NonNull
  public final TextView connectInfo1Text;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SimpleDraweeView deviceIconimage;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Each view is assigned exactly once here. Callers can hold the fields without checking for
   * reassignment, and the arguments must arrive in this parameter order.
   */
  protected ActivityShowBletipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeImgview, TextView connectInfo1Text, LinearLayout contentLayout,
      SimpleDraweeView deviceIconimage, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImgview = closeImgview;
    this.connectInfo1Text = connectInfo1Text;
    this.contentLayout = contentLayout;
    this.deviceIconimage = deviceIconimage;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActivityShowBletipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root only provides layout parameters, as LayoutInflater
    // does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(layoutInflater, R.layout.activity_show_bletip, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityShowBletipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShowBletipBinding>inflateInternal(inflater, R.layout.activity_show_bletip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShowBletipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached with no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(layoutInflater, R.layout.activity_show_bletip, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityShowBletipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes the layout id, so every inflate path here builds the same tree.
    return ViewDataBinding.<ActivityShowBletipBinding>inflateInternal(inflater, R.layout.activity_show_bletip, null, false, component);
  }

  public static ActivityShowBletipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityShowBletipBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library finds for the view's layout. The view should be the root of an
    // activity_show_bletip tree.
    return (ActivityShowBletipBinding)bind(component, view, R.layout.activity_show_bletip);
  }
}
