/*
 * Holds typed, final references to the views of activity_respiratory: a title bar, two images, a
 * title text, a TabLayout and a ViewPager2, with no model variable. All the static inflate
 * overloads delegate to inflateInternal with that layout id, and bind wraps a view already
 * inflated from it.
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

public abstract class ActivityRespiratoryBinding extends ViewDataBinding {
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
   * Stores each view once. The two ImageView parameters share a type, so passing them in swapped
   * order would still compile.
   */
  protected ActivityRespiratoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  /**
   * Supplies the default component and delegates to the four-argument overload.
   */
  @NonNull
  public static ActivityRespiratoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRespiratoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRespiratoryBinding>inflateInternal(inflater, R.layout.activity_respiratory, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRespiratoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRespiratoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityRespiratoryBinding>inflateInternal(inflater, R.layout.activity_respiratory, null, false, component);
  }

  public static ActivityRespiratoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRespiratoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_respiratory.
    return (ActivityRespiratoryBinding)bind(component, view, R.layout.activity_respiratory);
  }
}
