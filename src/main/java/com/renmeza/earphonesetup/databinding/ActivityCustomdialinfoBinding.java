/*
 * Declares typed view references for activity_customdialinfo, together with the static methods
 * that inflate or bind that layout. The views include a back image, a DropIndicator, a ViewPager,
 * an image RecyclerView, a progress bar, reset and sync text, and a field typed
 * BlurConstraintLayout. Every field is final and is assigned once by the constructor from the
 * views the binding runtime resolves for this layout. The overloads without a component fetch
 * DataBindingUtil's default component and delegate to the deprecated ones, which hand
 * R.layout.activity_customdialinfo to ViewDataBinding.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.view.BlurConstraintLayout;
import com.renmeza.earphonesetup.view.itempage.DropIndicator;

public abstract class ActivityCustomdialinfoBinding extends ViewDataBinding {
  /**
   * Fields are annotated non-null and set only in the constructor, so callers use them directly
   * without lookups.
   */
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final DropIndicator circleIndicator;

  @NonNull
  public final LinearLayout customTextLayout;

  @NonNull
  public final ViewPager displayViewpager;

  @NonNull
  public final RecyclerView imageRecyclerview;

  @NonNull
  public final LinearLayout imageSelectLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView resetTv;

  @NonNull
  public final BlurConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout syncLayout;

  @NonNull
  public final TextView syncTv;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView titleTv;

  /**
   * Parameters are in alphabetical field order, and the subclass that resolves the views must pass
   * them in exactly this order.
   */
  protected ActivityCustomdialinfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backImg, DropIndicator circleIndicator,
      LinearLayout customTextLayout, ViewPager displayViewpager, RecyclerView imageRecyclerview,
      LinearLayout imageSelectLayout, ProgressBar progressBar, TextView resetTv,
      BlurConstraintLayout rootLayout, ConstraintLayout syncLayout, TextView syncTv,
      ConstraintLayout titleBar, TextView titleTv) {
    // The local field count tells the base class how many observable fields to track for change
    // notifications.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.circleIndicator = circleIndicator;
    this.customTextLayout = customTextLayout;
    this.displayViewpager = displayViewpager;
    this.imageRecyclerview = imageRecyclerview;
    this.imageSelectLayout = imageSelectLayout;
    this.progressBar = progressBar;
    this.resetTv = resetTv;
    this.rootLayout = rootLayout;
    this.syncLayout = syncLayout;
    this.syncTv = syncTv;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ActivityCustomdialinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, then takes the four-argument overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomdialinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the binding class. With attachToRoot false, root only lends layout
    // parameters and the new view is not added to it.
    return ViewDataBinding.<ActivityCustomdialinfoBinding>inflateInternal(inflater, R.layout.activity_customdialinfo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomdialinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same delegation for the form without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomdialinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false: the view gets no parent layout parameters and stays detached.
    return ViewDataBinding.<ActivityCustomdialinfoBinding>inflateInternal(inflater, R.layout.activity_customdialinfo, null, false, component);
  }

  public static ActivityCustomdialinfoBinding bind(@NonNull View view) {
    // Uses the default component and then the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomdialinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_customdialinfo inflation, because
    // this layout id chooses the binding class.
    return (ActivityCustomdialinfoBinding)bind(component, view, R.layout.activity_customdialinfo);
  }
}
