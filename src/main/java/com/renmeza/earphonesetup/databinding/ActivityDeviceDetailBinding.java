/*
 * Exposes the ten id-bearing views of R.layout.activity_device_detail as final fields: three
 * SimpleDraweeView image views, and the rest linear layouts and text views. Callers get an
 * instance from one of the static factories. inflate builds a fresh view tree from the layout, and
 * bind attaches to a tree already inflated from it. The overloads without a component argument use
 * DataBindingUtil's default component. The fields are filled once by the subclass constructor and
 * are never reassigned.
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

/**
 * View references for R.layout.activity_device_detail; this layout declares no bindable variables.
 */
public abstract class ActivityDeviceDetailBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView btnLeftImgview;

  @NonNull
  public final SimpleDraweeView btnRightImgview;

  @NonNull
  public final SimpleDraweeView btnSingleImgview;

  @NonNull
  public final LinearLayout colorLayout;

  @NonNull
  public final TextView colorText;

  @NonNull
  public final TextView macText;

  @NonNull
  public final TextView productIdText;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final LinearLayout versionLayout;

  @NonNull
  public final TextView versionText;

  /**
   * ActivityDeviceDetailBindingImpl passes bindings[1] through bindings[10] in exactly this
   * parameter order. If you change the order here, change that cast order with it.
   */
  protected ActivityDeviceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView btnLeftImgview, SimpleDraweeView btnRightImgview,
      SimpleDraweeView btnSingleImgview, LinearLayout colorLayout, TextView colorText,
      TextView macText, TextView productIdText, TextView productNameText,
      LinearLayout versionLayout, TextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeftImgview = btnLeftImgview;
    this.btnRightImgview = btnRightImgview;
    this.btnSingleImgview = btnSingleImgview;
    this.colorLayout = colorLayout;
    this.colorText = colorText;
    this.macText = macText;
    this.productIdText = productIdText;
    this.productNameText = productNameText;
    this.versionLayout = versionLayout;
    this.versionText = versionText;
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_device_detail under the optional parent and returns the
    // binding tied to the new root view.
    return ViewDataBinding.<ActivityDeviceDetailBinding>inflateInternal(inflater, R.layout.activity_device_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view gets no parent layout params until the caller adds it to a
    // container.
    return ViewDataBinding.<ActivityDeviceDetailBinding>inflateInternal(inflater, R.layout.activity_device_detail, null, false, component);
  }

  public static ActivityDeviceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a tree inflated from activity_device_detail, since the lookup goes
    // by that layout id.
    return (ActivityDeviceDetailBinding)bind(component, view, R.layout.activity_device_detail);
  }
}
