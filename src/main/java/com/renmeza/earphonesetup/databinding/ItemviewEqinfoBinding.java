/*
 * Exposes the six views of R.layout.itemview_eqinfo as final public fields and gives static entry
 * points for getting an instance. The inflate overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent() and fall through to the ones that call
 * ViewDataBinding.inflateInternal with this layout id. bind wraps a view tree that is already
 * inflated. A concrete subclass looks up the views and passes them to the constructor, which is
 * the only place the fields are set.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.itemview_eqinfo; this layout declares no bindable variables.
 */
public abstract class ItemviewEqinfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView goflagImg;

  @NonNull
  public final SimpleDraweeView itemImg;

  @NonNull
  public final RelativeLayout itemImgLayout;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final LinearLayout nameLayout;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; the subclass in this
   * package passes 0.
   */
  protected ItemviewEqinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView goflagImg, SimpleDraweeView itemImg, RelativeLayout itemImgLayout,
      ConstraintLayout itemLayout, TextView itemText, LinearLayout nameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goflagImg = goflagImg;
    this.itemImg = itemImg;
    this.itemImgLayout = itemImgLayout;
    this.itemLayout = itemLayout;
    this.itemText = itemText;
    this.nameLayout = nameLayout;
  }

  /**
   * With attachToRoot false the parent only supplies layout params, as list adapters usually need,
   * and getRoot() then returns the inflated ConstraintLayout.
   */
  @NonNull
  public static ItemviewEqinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemviewEqinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemviewEqinfoBinding>inflateInternal(inflater, R.layout.itemview_eqinfo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemviewEqinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemviewEqinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemviewEqinfoBinding>inflateInternal(inflater, R.layout.itemview_eqinfo, null, false, component);
  }

  /**
   * The view passed in must be the root of an itemview_eqinfo layout, since the lookup below is
   * keyed by that layout id.
   */
  public static ItemviewEqinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemviewEqinfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemviewEqinfoBinding)bind(component, view, R.layout.itemview_eqinfo);
  }
}
