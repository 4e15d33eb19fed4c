/*
 * Holds typed references to the thirteen views of the view_item_themepager layout and offers
 * static factories that either inflate that layout or wrap an already inflated copy. The inflate
 * and bind overloads without a component argument fetch DataBindingUtil's default component and
 * forward to the overloads that take one. Those pass the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. A concrete subclass resolves each view
 * and hands it to the protected constructor, so the public fields are fixed once the binding is
 * built.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.view.RoundLayout;

public abstract class ViewItemThemepagerBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView bgImgview1;

  @NonNull
  public final SimpleDraweeView bgImgview2;

  @NonNull
  public final SimpleDraweeView boxImg;

  @NonNull
  public final TextView connectBtn;

  @NonNull
  public final LinearLayout connectedShow;

  @NonNull
  public final SimpleDraweeView img1View;

  @NonNull
  public final SimpleDraweeView leftImg;

  @NonNull
  public final TextView moreBtn;

  @NonNull
  public final RoundLayout preview1Layout;

  @NonNull
  public final RoundLayout preview2Layout;

  @NonNull
  public final SimpleDraweeView rightImg;

  @NonNull
  public final TextView title1View;

  @NonNull
  public final TextView title2View;

  /**
   * Stores each view reference exactly once. _localFieldCount goes to the base class as the number
   * of observable fields this binding tracks.
   */
  protected ViewItemThemepagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView bgImgview1, SimpleDraweeView bgImgview2, SimpleDraweeView boxImg,
      TextView connectBtn, LinearLayout connectedShow, SimpleDraweeView img1View,
      SimpleDraweeView leftImg, TextView moreBtn, RoundLayout preview1Layout,
      RoundLayout preview2Layout, SimpleDraweeView rightImg, TextView title1View,
      TextView title2View) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImgview1 = bgImgview1;
    this.bgImgview2 = bgImgview2;
    this.boxImg = boxImg;
    this.connectBtn = connectBtn;
    this.connectedShow = connectedShow;
    this.img1View = img1View;
    this.leftImg = leftImg;
    this.moreBtn = moreBtn;
    this.preview1Layout = preview1Layout;
    this.preview2Layout = preview2Layout;
    this.rightImg = rightImg;
    this.title1View = title1View;
    this.title2View = title2View;
  }

  /**
   * With attachToRoot true the inflated view is added to root. With false, root only supplies
   * layout parameters, and a null root leaves the caller to add the view.
   */
  @NonNull
  public static ViewItemThemepagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemThemepagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemThemepagerBinding>inflateInternal(inflater, R.layout.view_item_themepager, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no layout parameters until the caller places it.
   */
  @NonNull
  public static ViewItemThemepagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemThemepagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewItemThemepagerBinding>inflateInternal(inflater, R.layout.view_item_themepager, null, false, component);
  }

  /**
   * Expects a view whose tree came from view_item_themepager, because the cast assumes the base
   * returns a binding for that layout.
   */
  public static ViewItemThemepagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemThemepagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewItemThemepagerBinding)bind(component, view, R.layout.view_item_themepager);
  }
}
