/*
 * Holds the views of the device scanning screen, which include a ripple animation, a scrolling
 * marquee tip, an image view from the Fresco library and a results container, each as a final
 * field. Static inflate and bind factories create the binding for fragment_v2_scanqcyearphone
 * through ViewDataBinding. Overloads without a component use DataBindingUtil's default component.
 * The concrete subclass resolves the views from the inflated tree and hands them to the protected
 * constructor in a fixed order.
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
import com.renmeza.earphonesetup.view.RippleLineAnimationView;
import com.sunfusheng.marqueeview.MarqueeView;

public abstract class FragmentV2ScanqcyearphoneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deviceiconImg;

  @NonNull
  public final ImageView earphonelistImg;

  @NonNull
  public final SimpleDraweeView iconSimpleview;

  @NonNull
  public final TextView locationToolview;

  @NonNull
  public final Guideline marqueeViewGuideline;

  @NonNull
  public final RippleLineAnimationView rippleAnimationview;

  /**
   * The top-level view of the layout; the concrete subclass fills it from the root slot of the
   * mapped view array.
   */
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
   * The parameters arrive in alphabetical field order, not layout order, so a subclass must pass
   * its mapped views in exactly this sequence.
   */
  protected FragmentV2ScanqcyearphoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView deviceiconImg, ImageView earphonelistImg,
      SimpleDraweeView iconSimpleview, TextView locationToolview, Guideline marqueeViewGuideline,
      RippleLineAnimationView rippleAnimationview, ConstraintLayout rootLayout,
      LinearLayout scanresultLinearlayout, MarqueeView tipMarqueeView, ConstraintLayout titleBar,
      TextView titleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceiconImg = deviceiconImg;
    this.earphonelistImg = earphonelistImg;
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
  public static FragmentV2ScanqcyearphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so no custom binding adapters are applied unless a
    // component was set globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentV2ScanqcyearphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_v2_scanqcyearphone and returns its binding. If attachToRoot is true the
    // result is already a child of root.
    return ViewDataBinding.<FragmentV2ScanqcyearphoneBinding>inflateInternal(inflater, R.layout.fragment_v2_scanqcyearphone, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentV2ScanqcyearphoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form for inflating without a parent, again with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentV2ScanqcyearphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false creates a detached view; layout parameters from a parent are
    // not applied.
    return ViewDataBinding.<FragmentV2ScanqcyearphoneBinding>inflateInternal(inflater, R.layout.fragment_v2_scanqcyearphone, null, false, component);
  }

  public static FragmentV2ScanqcyearphoneBinding bind(@NonNull View view) {
    // Wraps a view that already exists, such as one a fragment has inflated, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentV2ScanqcyearphoneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's tag comes from this layout; a view from another layout yields a
    // binding of a different type.
    return (FragmentV2ScanqcyearphoneBinding)bind(component, view, R.layout.fragment_v2_scanqcyearphone);
  }
}
