/*
 * Gives typed access to the view_changecolor_tip layout. It holds an info text, an action text and
 * a close image. A binding is created by inflating R.layout.view_changecolor_tip or by binding an
 * existing root. Each method without a component argument passes
 * DataBindingUtil.getDefaultComponent() to a deprecated overload that reaches the ViewDataBinding
 * helpers. The three view fields are final and set once in the constructor.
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
 * Has no bound variables, so callers wire up the action and close clicks on these fields
 * themselves.
 */
public abstract class ViewChangecolorTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionTextview;

  @NonNull
  public final ImageView closeImageview;

  @NonNull
  public final TextView infoTextview;

  /**
   * The subclass must keep this order. actionTextview and infoTextview are both TextViews, so
   * swapping them compiles but puts the message and the action on the wrong views.
   */
  protected ViewChangecolorTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionTextview, ImageView closeImageview, TextView infoTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionTextview = actionTextview;
    this.closeImageview = closeImageview;
    this.infoTextview = infoTextview;
  }

  /**
   * When root is given it supplies layout parameters, and attachToRoot true also adds the inflated
   * tip to it.
   */
  @NonNull
  public static ViewChangecolorTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewChangecolorTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewChangecolorTipBinding>inflateInternal(inflater, R.layout.view_changecolor_tip, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root must be added to a container by the caller.
   */
  @NonNull
  public static ViewChangecolorTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewChangecolorTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewChangecolorTipBinding>inflateInternal(inflater, R.layout.view_changecolor_tip, null, false, component);
  }

  /**
   * Expects the root of a view_changecolor_tip hierarchy, because the lookup uses that layout id.
   */
  public static ViewChangecolorTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewChangecolorTipBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewChangecolorTipBinding) bind(component, view, R.layout.view_changecolor_tip);
  }
}
