/*
 * Holds typed references to the six views of the sleep screen layout: the title bar with its back
 * image, right image and title text, plus a TabLayout and a ViewPager2. Each inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.activity_sleep. Each bind overload casts the
 * binding found for an inflated root. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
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
 * Callers hold this abstract type; the library supplies the layout-specific subclass.
 */
public abstract class ActivitySleepBinding extends ViewDataBinding {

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
   * The views are assigned once and the fields are final. Code that links tabLayout to viewPager
   * can keep the references without them changing underneath.
   */
  protected ActivitySleepBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static ActivitySleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false only lends layout parameters, as with
    // LayoutInflater. A null root gives a detached tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(layoutInflater, R.layout.activity_sleep, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySleepBinding>inflateInternal(inflater, R.layout.activity_sleep, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySleepBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach the returned root, for example through
    // setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(layoutInflater, R.layout.activity_sleep, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout id is fixed here, so each inflate overload builds the same tree.
    return ViewDataBinding.<ActivitySleepBinding>inflateInternal(inflater, R.layout.activity_sleep, null, false, component);
  }

  public static ActivitySleepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySleepBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view's layout and casts it to this type. The view should be the
    // root of an activity_sleep tree.
    return (ActivitySleepBinding)bind(component, view, R.layout.activity_sleep);
  }
}
