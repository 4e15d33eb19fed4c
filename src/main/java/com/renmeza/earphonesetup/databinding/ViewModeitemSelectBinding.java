/*
 * Exposes the three views of the view_modeitem_select layout, a title TextView, a ViewPager and a
 * DropIndicator, through final fields, with static inflate and bind entry points. The overloads
 * without a component fetch DataBindingUtil's default component. They delegate to the
 * component-taking versions, which call ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.view_modeitem_select.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.view.itempage.DropIndicator;

public abstract class ViewModeitemSelectBinding extends ViewDataBinding {
  @NonNull
  public final DropIndicator circleIndicator;

  @NonNull
  public final TextView titleTextview;

  @NonNull
  public final ViewPager topicViewPager;

  /**
   * Fields are set once. A subclass passes views in this parameter order, which is alphabetical by
   * field name rather than the layout's order.
   */
  protected ViewModeitemSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DropIndicator circleIndicator, TextView titleTextview, ViewPager topicViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleIndicator = circleIndicator;
    this.titleTextview = titleTextview;
    this.topicViewPager = topicViewPager;
  }

  /**
   * With attachToRoot false, root only shapes layout parameters. With true, the view is also added
   * to it.
   */
  @NonNull
  public static ViewModeitemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewModeitemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewModeitemSelectBinding>inflateInternal(inflater, R.layout.view_modeitem_select, root, attachToRoot, component);
  }

  /**
   * Passes no parent and no attachment, so the returned root has no layout parameters until it is
   * added to a parent.
   */
  @NonNull
  public static ViewModeitemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewModeitemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewModeitemSelectBinding>inflateInternal(inflater, R.layout.view_modeitem_select, null, false, component);
  }

  /**
   * Works only on a view inflated from view_modeitem_select, because the cast relies on that.
   */
  public static ViewModeitemSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewModeitemSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewModeitemSelectBinding)bind(component, view, R.layout.view_modeitem_select);
  }
}
