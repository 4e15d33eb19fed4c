/*
 * Declares typed handles for the SMS reminder screen's views and its onClick variable, together
 * with static factories that inflate or bind the act_sms_remind layout. Overloads without a
 * component forward to the deprecated ones with DataBindingUtil's default component. Those call
 * the library's inflateInternal or bind with this layout id and cast the result. The listener
 * lives in mOnClick, and subclasses decide in setOnClick how it reaches the views.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLLinearLayout;
import com.renmeza.earphonesetup.R;

public abstract class ActSmsRemindBinding extends ViewDataBinding {
  public final ImageView backImg;

  public final BLLinearLayout layoutSmsReply;

  public final BLLinearLayout layoutSmsSwitch;

  public final TextView messageInfotext;

  public final Switch swSmsRemind;

  public final RelativeLayout titleBar;

  public final TextView titleTv;

  public final TextView tvQuickReply;

  public final TextView tvSmsQuickReply;

  /**
   * getOnClick reads this field and the subclass's setOnClick writes it; it is null until a
   * listener is supplied.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  protected ActSmsRemindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, BLLinearLayout layoutSmsReply, BLLinearLayout layoutSmsSwitch,
      TextView messageInfotext, Switch swSmsRemind, RelativeLayout titleBar, TextView titleTv,
      TextView tvQuickReply, TextView tvSmsQuickReply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.layoutSmsReply = layoutSmsReply;
    this.layoutSmsSwitch = layoutSmsSwitch;
    this.messageInfotext = messageInfotext;
    this.swSmsRemind = swSmsRemind;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
    this.tvQuickReply = tvQuickReply;
    this.tvSmsQuickReply = tvSmsQuickReply;
  }

  /**
   * Abstract so that the concrete binding controls when the stored listener is applied to views.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener OnClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActSmsRemindBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root; when false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSmsRemindBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActSmsRemindBinding)ViewDataBinding.<ActSmsRemindBinding>inflateInternal(inflater, R.layout.act_sms_remind, root, attachToRoot, component);
  }

  @NonNull
  public static ActSmsRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSmsRemindBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the root view itself.
    return (ActSmsRemindBinding)ViewDataBinding.<ActSmsRemindBinding>inflateInternal(inflater, R.layout.act_sms_remind, null, false, component);
  }

  @NonNull
  public static ActSmsRemindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSmsRemindBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from act_sms_remind and casts the binding it finds to this type.
    return (ActSmsRemindBinding)bind(component, view, R.layout.act_sms_remind);
  }
}
