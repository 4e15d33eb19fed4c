/*
 * Gives typed access to the views of the item_eq_info_market layout and creates bindings for it.
 * The inflate overloads inflate R.layout.item_eq_info_market through inflateInternal, supplying
 * DataBindingUtil's default component when none is passed. bind wraps a view that is already
 * inflated. The fields are final and set once by the constructor, which an implementing subclass
 * calls after locating the views.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.view.ShadowConstraintLayout;

public abstract class ItemEqInfoMarketBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final SimpleDraweeView itemImg;

  /**
   * The field is typed to the app's own ShadowConstraintLayout class, so the layout must declare
   * that class for the implementation's cast to succeed.
   */
  @NonNull
  public final ShadowConstraintLayout itemImgLayout;

  /**
   * In the implementation this is the layout's root view, taken from slot 0.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView itemText;

  /**
   * Stores the five views passed in by the implementing subclass; _localFieldCount is 0 there
   * because nothing is observed.
   */
  protected ItemEqInfoMarketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout detailLayout, SimpleDraweeView itemImg, ShadowConstraintLayout itemImgLayout,
      ConstraintLayout itemLayout, TextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailLayout = detailLayout;
    this.itemImg = itemImg;
    this.itemImgLayout = itemImgLayout;
    this.itemLayout = itemLayout;
    this.itemText = itemText;
  }

  /**
   * root supplies layout parameters, and attachToRoot decides whether the new hierarchy is also
   * added to it.
   */
  @NonNull
  public static ItemEqInfoMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEqInfoMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEqInfoMarketBinding>inflateInternal(inflater, R.layout.item_eq_info_market, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEqInfoMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEqInfoMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the item view is returned detached.
    return ViewDataBinding.<ItemEqInfoMarketBinding>inflateInternal(inflater, R.layout.item_eq_info_market, null, false, component);
  }

  /**
   * Builds a binding over a view already inflated from item_eq_info_market, using the default
   * component.
   */
  public static ItemEqInfoMarketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEqInfoMarketBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemEqInfoMarketBinding)bind(component, view, R.layout.item_eq_info_market);
  }
}
