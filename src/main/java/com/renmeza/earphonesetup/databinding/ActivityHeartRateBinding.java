/*
 * Declares the typed handles for the activity_heart_rate layout. These are two image views, a
 * title text, a TabLayout and a ViewPager2, all plain views with no includes. The static inflate
 * and bind overloads all call into the library with R.layout.activity_heart_rate. The short forms
 * fill in DataBindingUtil.getDefaultComponent() as the component.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.activity_heart_rate; this layout declares no bindable variables.
 */
public abstract class ActivityHeartRateBinding extends ViewDataBinding {
  /**
   * Each field is final and set once in the constructor from the mapped views.
   */
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView rightImg;

  /**
   * TabLayout and ViewPager2 are kept as separate fields, and any linking between them happens
   * outside this class.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The parameter order must match the order in which the implementation passes the mapped slots 1
   * to 5.
   */
  protected ActivityHeartRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, ImageView rightImg, TabLayout tabLayout, TextView titleTv,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.rightImg = rightImg;
    this.tabLayout = tabLayout;
    this.titleTv = titleTv;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated tree to root only when attachToRoot is true. Either way, the binding
    // for the layout's root is returned.
    return ViewDataBinding.<ActivityHeartRateBinding>inflateInternal(inflater, R.layout.activity_heart_rate, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the tree is returned unattached.
    return ViewDataBinding.<ActivityHeartRateBinding>inflateInternal(inflater, R.layout.activity_heart_rate, null, false, component);
  }

  public static ActivityHeartRateBinding bind(@NonNull View view) {
    // Uses the default component, so this matches the deprecated overload called with
    // DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHeartRateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_heart_rate tree for the cast to hold.
    return (ActivityHeartRateBinding)bind(component, view, R.layout.activity_heart_rate);
  }
}
