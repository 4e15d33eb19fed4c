/*
 * Gives typed access to the title bar layout, layout_title, whose root is a ConstraintLayout named
 * titleBar. The other views are a back image, a title text and a right-hand text and image. A
 * binding is created by inflating R.layout.layout_title or by binding an existing root. Each
 * method without a component argument forwards DataBindingUtil.getDefaultComponent() to a
 * deprecated overload that calls the ViewDataBinding helpers. The five view fields are final and
 * set once in the constructor.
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
 * Declares no bound variables; callers set the title text and the click handlers on the views
 * through these fields.
 */
public abstract class LayoutTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView titleTv;

  /**
   * The subclass must pass the views in this order. backImg and rightImg are both ImageViews, and
   * rightTv and titleTv are both TextViews, so swapping either pair compiles but points fields at
   * the wrong views.
   */
  protected LayoutTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, ImageView rightImg, TextView rightTv, ConstraintLayout titleBar,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.rightImg = rightImg;
    this.rightTv = rightTv;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
  }

  /**
   * When root is given it supplies layout parameters, and attachToRoot true also adds the inflated
   * title bar to it.
   */
  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTitleBinding>inflateInternal(inflater, R.layout.layout_title, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add titleBar to a container before it is shown.
   */
  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTitleBinding>inflateInternal(inflater, R.layout.layout_title, null, false, component);
  }

  /**
   * Expects the root of a layout_title hierarchy, because the lookup is keyed on that layout id.
   */
  public static LayoutTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutTitleBinding) bind(component, view, R.layout.layout_title);
  }
}
