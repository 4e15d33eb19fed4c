/*
 * Holds final references to six views of view_mutibuttonfunction: three TextViews, a
 * GIFSimpleDraweeView and two LinearLayouts. The static inflate and bind overloads are the entry
 * points. Those without a component argument fetch DataBindingUtil's default component and forward
 * to those with one. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.view_mutibuttonfunction. A concrete subclass supplies the views through the protected
 * constructor.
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

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.view.GIFSimpleDraweeView;

public abstract class ViewMutibuttonfunctionBinding extends ViewDataBinding {
  @NonNull
  public final TextView btn1Textview;

  @NonNull
  public final TextView btn2Textview;

  @NonNull
  public final TextView btn3Textview;

  @NonNull
  public final GIFSimpleDraweeView deviceImg;

  @NonNull
  public final LinearLayout keyLayout;

  @NonNull
  public final LinearLayout keyfunLinearlayout;

  /**
   * References are set once, and a subclass must pass the views in this same parameter order.
   */
  protected ViewMutibuttonfunctionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btn1Textview, TextView btn2Textview, TextView btn3Textview,
      GIFSimpleDraweeView deviceImg, LinearLayout keyLayout, LinearLayout keyfunLinearlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn1Textview = btn1Textview;
    this.btn2Textview = btn2Textview;
    this.btn3Textview = btn3Textview;
    this.deviceImg = deviceImg;
    this.keyLayout = keyLayout;
    this.keyfunLinearlayout = keyfunLinearlayout;
  }

  /**
   * With attachToRoot true the view is added to root. With false, root is used only for layout
   * parameters, and a null root gives none.
   */
  @NonNull
  public static ViewMutibuttonfunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMutibuttonfunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMutibuttonfunctionBinding>inflateInternal(inflater, R.layout.view_mutibuttonfunction, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the caller to attach the returned root.
   */
  @NonNull
  public static ViewMutibuttonfunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMutibuttonfunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewMutibuttonfunctionBinding>inflateInternal(inflater, R.layout.view_mutibuttonfunction, null, false, component);
  }

  /**
   * Expects a view inflated from view_mutibuttonfunction, as the result is cast to this type.
   */
  public static ViewMutibuttonfunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMutibuttonfunctionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewMutibuttonfunctionBinding)bind(component, view, R.layout.view_mutibuttonfunction);
  }
}
