/*
 * Holds the six ID-bearing views of the activity_blood_pressure layout: two ImageViews, a
 * ConstraintLayout, a TextView, a TabLayout and a ViewPager2. The protected constructor stores
 * each view once in a final field, for a subclass that has already looked them up. The static
 * inflate overloads create the view tree from the layout resource and bind it. The bind overloads
 * attach to a tree that was built earlier. Overloads lacking a component argument supply
 * DataBindingUtil.getDefaultComponent() and call the component-taking forms.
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

public abstract class ActivityBloodPressureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView rightImg;

  /**
   * Nothing here links tabLayout to viewPager; each is only stored.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The parameters follow the field names alphabetically. backImg and rightImg are both
   * ImageViews, so a subclass that swapped them would still compile but wire each field to the
   * other image.
   */
  protected ActivityBloodPressureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backImg, ImageView rightImg, TabLayout tabLayout,
      ConstraintLayout titleBar, TextView titleTv, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.rightImg = rightImg;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
    this.viewPager = viewPager;
  }

  /**
   * With attachToParent true the root is added to parent. With false, parent only supplies the
   * root's LayoutParams.
   */
  @NonNull
  public static ActivityBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_blood_pressure and returns the binding tied to
    // its root.
    return ViewDataBinding.<ActivityBloodPressureBinding>inflateInternal(inflater, R.layout.activity_blood_pressure, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root gets no container LayoutParams until it is added
   * somewhere.
   */
  @NonNull
  public static ActivityBloodPressureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBloodPressureBinding>inflateInternal(inflater, R.layout.activity_blood_pressure, null, false, component);
  }

  /**
   * This is for a tree that was already inflated, such as one set by setContentView. Pass the
   * layout's root view.
   */
  public static ActivityBloodPressureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBloodPressureBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBloodPressureBinding)bind(component, view, R.layout.activity_blood_pressure);
  }
}
