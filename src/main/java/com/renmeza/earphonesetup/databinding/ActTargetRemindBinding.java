/*
 * Exposes the four views of the act_target_remind layout as final fields and offers static ways to
 * obtain a binding for that layout. Every inflate overload ends in inflateInternal with the same
 * layout resource, the shorter overloads filling in DataBindingUtil's default component. The
 * two-argument forms inflate with no parent and no attachment. bind instead wraps a view that is
 * already inflated, going through the base class lookup with the same layout id and casting the
 * result.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public abstract class ActTargetRemindBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final Switch swDelay;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleTv;

  /**
   * Receives views the caller has already located in the hierarchy and keeps them for direct
   * access; _localFieldCount goes to the base class unchanged.
   */
  protected ActTargetRemindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, Switch swDelay, RelativeLayout titleBar, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.swDelay = swDelay;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ActTargetRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; when it is false, root only
   * supplies layout parameters, as LayoutInflater defines.
   */
  @NonNull
  public static ActTargetRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActTargetRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActTargetRemindBinding>inflateInternal(inflater, R.layout.act_target_remind, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActTargetRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActTargetRemindBinding>inflateInternal(inflater, R.layout.act_target_remind, null, false, component);
  }

  public static ActTargetRemindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActTargetRemindBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding found for this view belongs to act_target_remind.
    return (ActTargetRemindBinding)bind(component, view, R.layout.act_target_remind);
  }
}
