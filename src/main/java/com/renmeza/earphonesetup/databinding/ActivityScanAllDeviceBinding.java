/*
 * Exposes typed, final references to the views of activity_scan_all_device, with no model
 * variable. These include a RecyclerView, a MarqueeView, a RippleShapeAnimationView2, and several
 * LinearLayout and TextView entries. A subclass constructor fills every field once, and callers
 * then reach the views through these fields. The inflate overloads end in
 * ViewDataBinding.inflateInternal with the layout id, and bind adapts a view already inflated from
 * that layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.view.RippleShapeAnimationView2;
import com.sunfusheng.marqueeview.MarqueeView;

public abstract class ActivityScanAllDeviceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addCardLayout;

  @NonNull
  public final LinearLayout addEarphoneLayout;

  @NonNull
  public final TextView addEarphoneTv;

  /**
   * Typed as plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View addLine;

  @NonNull
  public final TextView addTitle;

  @NonNull
  public final LinearLayout addWatchLayout;

  @NonNull
  public final TextView addWatchTv;

  @NonNull
  public final LinearLayout allProductsLayout;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView locationToolview;

  @NonNull
  public final View marqueeViewGuideline;

  @NonNull
  public final ImageView qrcodeIv;

  @NonNull
  public final RippleShapeAnimationView2 rippleAnimationview;

  /**
   * The layout root; the shown subclass fills it from slot 0 of the mapped views.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView scanRv;

  @NonNull
  public final MarqueeView tipMarqueeView;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView titleTextview;

  /**
   * Takes eighteen views in a fixed order. Many share the LinearLayout or TextView type, so the
   * subclass must follow this order exactly, or fields get the wrong views with no compile error.
   */
  protected ActivityScanAllDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addCardLayout, LinearLayout addEarphoneLayout, TextView addEarphoneTv,
      View addLine, TextView addTitle, LinearLayout addWatchLayout, TextView addWatchTv,
      LinearLayout allProductsLayout, ImageView backIv, TextView locationToolview,
      View marqueeViewGuideline, ImageView qrcodeIv, RippleShapeAnimationView2 rippleAnimationview,
      ConstraintLayout rootLayout, RecyclerView scanRv, MarqueeView tipMarqueeView,
      ConstraintLayout titleBar, TextView titleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCardLayout = addCardLayout;
    this.addEarphoneLayout = addEarphoneLayout;
    this.addEarphoneTv = addEarphoneTv;
    this.addLine = addLine;
    this.addTitle = addTitle;
    this.addWatchLayout = addWatchLayout;
    this.addWatchTv = addWatchTv;
    this.allProductsLayout = allProductsLayout;
    this.backIv = backIv;
    this.locationToolview = locationToolview;
    this.marqueeViewGuideline = marqueeViewGuideline;
    this.qrcodeIv = qrcodeIv;
    this.rippleAnimationview = rippleAnimationview;
    this.rootLayout = rootLayout;
    this.scanRv = scanRv;
    this.tipMarqueeView = tipMarqueeView;
    this.titleBar = titleBar;
    this.titleTextview = titleTextview;
  }

  /**
   * Supplies the default component and delegates to the four-argument overload.
   */
  @NonNull
  public static ActivityScanAllDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanAllDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityScanAllDeviceBinding>inflateInternal(inflater, R.layout.activity_scan_all_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanAllDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScanAllDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<ActivityScanAllDeviceBinding>inflateInternal(inflater, R.layout.activity_scan_all_device, null, false, component);
  }

  public static ActivityScanAllDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanAllDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_scan_all_device.
    return (ActivityScanAllDeviceBinding)bind(component, view, R.layout.activity_scan_all_device);
  }
}
