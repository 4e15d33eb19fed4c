/*
 * Holds typed references to the ten views of the scan-earphone layout so callers reach them
 * without a findViewById call per view. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_scan_earphone, either with a parent or
 * standalone. Each bind overload wraps a view that is already inflated. Overloads that take no
 * component pass DataBindingUtil.getDefaultComponent() down to the deprecated form. The concrete
 * instance comes from a subclass, which pulls the views out of the tree and hands them to the
 * protected constructor.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.view.RippleShapeAnimationView;
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * Callers keep this abstract type while the lookup returns the subclass matched to this layout.
 */
public abstract class ActivityScanEarphoneBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final SimpleDraweeView iconSimpleview;

  @NonNull
  public final TextView locationToolview;

  @NonNull
  public final Guideline marqueeViewGuideline;

  @NonNull
  public final RippleShapeAnimationView rippleAnimationview;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout scanresultLinearlayout;

  @NonNull
  public final MarqueeView tipMarqueeView;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView titleTextview;

  /**
   * Each view field is final and set only here, so the references stay fixed for the life of the
   * binding. The local field count tells the superclass how many observed fields it must track.
   */
  protected ActivityScanEarphoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, SimpleDraweeView iconSimpleview, TextView locationToolview,
      Guideline marqueeViewGuideline, RippleShapeAnimationView rippleAnimationview,
      ConstraintLayout rootLayout, LinearLayout scanresultLinearlayout, MarqueeView tipMarqueeView,
      ConstraintLayout titleBar, TextView titleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.iconSimpleview = iconSimpleview;
    this.locationToolview = locationToolview;
    this.marqueeViewGuideline = marqueeViewGuideline;
    this.rippleAnimationview = rippleAnimationview;
    this.rootLayout = rootLayout;
    this.scanresultLinearlayout = scanresultLinearlayout;
    this.tipMarqueeView = tipMarqueeView;
    this.titleBar = titleBar;
    this.titleTextview = titleTextview;
  }

  @NonNull
  public static ActivityScanEarphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, a non-null root with attachToRoot false still supplies layout
    // parameters to the inflated root without adding it as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(layoutInflater, R.layout.activity_scan_earphone, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityScanEarphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload in this class produces the same view
    // tree.
    return ViewDataBinding.<ActivityScanEarphoneBinding>inflateInternal(inflater, R.layout.activity_scan_earphone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanEarphoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(layoutInflater, R.layout.activity_scan_earphone, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityScanEarphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityScanEarphoneBinding>inflateInternal(inflater, R.layout.activity_scan_earphone, null, false, component);
  }

  public static ActivityScanEarphoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityScanEarphoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the library for the binding that belongs to the view's layout and casts it to this
    // type. The view should be the root of an activity_scan_earphone tree.
    return (ActivityScanEarphoneBinding)bind(component, view, R.layout.activity_scan_earphone);
  }
}
