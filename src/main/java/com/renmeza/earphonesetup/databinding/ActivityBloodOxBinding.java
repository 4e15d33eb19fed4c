/*
 * Gives typed access to the activity_blood_ox layout by holding six views as public final fields:
 * a title bar with back and right images and a title text, plus a TabLayout and a ViewPager2. No
 * data variables are declared; callers set up the pager adapter and tab links on these fields
 * themselves. All inflate overloads pass that layout id to inflateInternal, and both bind
 * overloads wrap an existing view under the same id.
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

public abstract class ActivityBloodOxBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView rightImg;

  /**
   * tabLayout and viewPager are separate views, so any tab and page syncing has to be set up by
   * the caller.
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
   * The six views are received in a fixed order that the concrete subclass must follow when it
   * passes them up.
   */
  protected ActivityBloodOxBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static ActivityBloodOxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBloodOxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBloodOxBinding>inflateInternal(inflater, R.layout.activity_blood_ox, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBloodOxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBloodOxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout id as the four-argument overload; only the null parent and false attachment
    // differ.
    return ViewDataBinding.<ActivityBloodOxBinding>inflateInternal(inflater, R.layout.activity_blood_ox, null, false, component);
  }

  public static ActivityBloodOxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBloodOxBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, which relies on the view having been inflated from
    // activity_blood_ox.
    return (ActivityBloodOxBinding)bind(component, view, R.layout.activity_blood_ox);
  }
}
