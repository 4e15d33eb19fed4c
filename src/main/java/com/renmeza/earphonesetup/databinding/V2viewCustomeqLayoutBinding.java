/*
 * Gives typed access to the custom equalizer panel layout, v2view_customeq_layout. The panel has a
 * title, an EqViewV2 for the bands, an indicator image and three text buttons for delete, reset
 * and save. A binding is built by inflating R.layout.v2view_customeq_layout or by binding an
 * existing root. Each method without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to a deprecated overload that calls the ViewDataBinding
 * helpers. The seven view fields are final and set once in the constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.view.EqViewV2;

/**
 * Declares no bound variables, so the calling code drives the equalizer and the buttons through
 * these fields.
 */
public abstract class V2viewCustomeqLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout customeqLayout;

  @NonNull
  public final TextView customeqTitle;

  @NonNull
  public final TextView deleteBtnview;

  @NonNull
  public final TextView eqresetBtnview;

  @NonNull
  public final TextView eqsaveBtnview;

  /**
   * An EqViewV2 instance, so the project's own equalizer methods can be called on it without a
   * cast.
   */
  @NonNull
  public final EqViewV2 equalizerView;

  @NonNull
  public final ImageView indicatorImgview;

  /**
   * The subclass must pass the views in exactly this order. The title and the three button fields
   * are all TextViews, so a swap among them compiles but routes clicks or text to the wrong view.
   */
  protected V2viewCustomeqLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout customeqLayout, TextView customeqTitle, TextView deleteBtnview,
      TextView eqresetBtnview, TextView eqsaveBtnview, EqViewV2 equalizerView,
      ImageView indicatorImgview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customeqLayout = customeqLayout;
    this.customeqTitle = customeqTitle;
    this.deleteBtnview = deleteBtnview;
    this.eqresetBtnview = eqresetBtnview;
    this.eqsaveBtnview = eqsaveBtnview;
    this.equalizerView = equalizerView;
    this.indicatorImgview = indicatorImgview;
  }

  /**
   * When root is given it provides layout parameters, and with attachToRoot true the panel is also
   * added to it.
   */
  @NonNull
  public static V2viewCustomeqLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2viewCustomeqLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<V2viewCustomeqLayoutBinding>inflateInternal(inflater, R.layout.v2view_customeq_layout, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root to a container.
   */
  @NonNull
  public static V2viewCustomeqLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2viewCustomeqLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<V2viewCustomeqLayoutBinding>inflateInternal(inflater, R.layout.v2view_customeq_layout, null, false, component);
  }

  /**
   * The view should be the root inflated from v2view_customeq_layout, because the lookup is keyed
   * on that layout id.
   */
  public static V2viewCustomeqLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2viewCustomeqLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (V2viewCustomeqLayoutBinding) bind(component, view, R.layout.v2view_customeq_layout);
  }
}
