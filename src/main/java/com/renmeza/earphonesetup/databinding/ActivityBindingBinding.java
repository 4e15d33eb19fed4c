/*
 * Gives typed access to the activity_binding layout by holding ten of its views as public final
 * fields: a title bar with back and right icons and a title, a location text, two tip texts, and a
 * nested ConstraintLayout holding a SimpleDraweeView and a ProgressBar. No data variables are
 * declared, so callers drive these views directly, for example showing or hiding bindingProgress.
 * Every inflate and bind overload resolves against the same layout id, and the concrete subclass
 * supplies the views from its mapped array.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;

public abstract class ActivityBindingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final SimpleDraweeView bindingImg;

  /**
   * bindingLayout is its own ConstraintLayout, separate from titleBar, grouping the image and
   * progress bar.
   */
  @NonNull
  public final ConstraintLayout bindingLayout;

  @NonNull
  public final ProgressBar bindingProgress;

  @NonNull
  public final TextView bindingTip1Tv;

  @NonNull
  public final TextView bindingTip2Tv;

  @NonNull
  public final TextView locationToolview;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView titleTextview;

  /**
   * Ten views are received in a fixed order that the subclass must follow when it reads them from
   * its array.
   */
  protected ActivityBindingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, SimpleDraweeView bindingImg, ConstraintLayout bindingLayout,
      ProgressBar bindingProgress, TextView bindingTip1Tv, TextView bindingTip2Tv,
      TextView locationToolview, ImageView rightIv, ConstraintLayout titleBar,
      TextView titleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.bindingImg = bindingImg;
    this.bindingLayout = bindingLayout;
    this.bindingProgress = bindingProgress;
    this.bindingTip1Tv = bindingTip1Tv;
    this.bindingTip2Tv = bindingTip2Tv;
    this.locationToolview = locationToolview;
    this.rightIv = rightIv;
    this.titleBar = titleBar;
    this.titleTextview = titleTextview;
  }

  @NonNull
  public static ActivityBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindingBinding>inflateInternal(inflater, R.layout.activity_binding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() where it is
    // needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Both inflate paths hand the same layout id to inflateInternal and differ only in parent and
    // attachment.
    return ViewDataBinding.<ActivityBindingBinding>inflateInternal(inflater, R.layout.activity_binding, null, false, component);
  }

  public static ActivityBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindingBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, which relies on the view having been inflated from
    // activity_binding.
    return (ActivityBindingBinding)bind(component, view, R.layout.activity_binding);
  }
}
