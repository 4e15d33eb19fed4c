/*
 * Holds typed references to the views of the activity_step_count layout: a title bar with back and
 * right images and a title, plus a TabLayout and a ViewPager2. It provides static inflate and bind
 * factories in the same pattern as the other bindings. Each overload without a component argument
 * forwards to a deprecated twin using DataBindingUtil.getDefaultComponent(), and that twin calls
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_step_count.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.renmeza.earphonesetup.R;

/**
 * Abstract, so a subclass supplies the views through the protected constructor.
 */
public abstract class ActivityStepCountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The six views must be passed in field order; each is stored once in a final field.
   */
  protected ActivityStepCountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, ImageView rightImg, TabLayout tabLayout, ConstraintLayout titleBar,
      TextView titleTv, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.rightImg = rightImg;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityStepCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStepCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the tree is added to root; a null root is
    // allowed.
    return ViewDataBinding.<ActivityStepCountBinding>inflateInternal(inflater, R.layout.activity_step_count, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStepCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStepCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree comes back unattached, with no parent supplying layout params to its root.
    return ViewDataBinding.<ActivityStepCountBinding>inflateInternal(inflater, R.layout.activity_step_count, null, false, component);
  }

  public static ActivityStepCountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStepCountBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_step_count, because the result is cast straight to this
    // type.
    return (ActivityStepCountBinding)bind(component, view, R.layout.activity_step_count);
  }
}
