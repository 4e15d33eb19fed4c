/*
 * Typed access to the act_notice_remind layout under the AndroidX data binding library. Besides
 * the final view fields for a title bar, four reminder rows and their texts, it carries one
 * bindable property, an OnClickListener whose setter is abstract and whose getter reads a
 * protected field. The static inflate and bind methods obtain an instance: the short overloads add
 * DataBindingUtil's default component and hand off to deprecated overloads that pass
 * R.layout.act_notice_remind to ViewDataBinding.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public abstract class ActNoticeRemindBinding extends ViewDataBinding {
  @Bindable
  protected OnClickListener mOnClick;

  @NonNull
  public final ImageView backImg;

  /**
   * One of four LinearLayout rows (compliance, notice, sedentary, SMS), each a separate final
   * field set once by the constructor.
   */
  @NonNull
  public final LinearLayout layoutComplianceReminder;

  @NonNull
  public final LinearLayout layoutNoticeRemind;

  @NonNull
  public final LinearLayout layoutSedentaryRemind;

  @NonNull
  public final LinearLayout layoutSmsRemind;

  @NonNull
  public final TextView noticeRemindTitle;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvComplianceReminder;

  @NonNull
  public final TextView tvNoticeRemind;

  @NonNull
  public final TextView tvSmsNotice;

  @NonNull
  public final TextView tvSmsRemind;

  /**
   * Takes twelve views already resolved by the concrete binding, in the same order as the fields,
   * and stores each once; _localFieldCount goes to the base class to size its observed-field
   * table.
   */
  protected ActNoticeRemindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, LinearLayout layoutComplianceReminder, LinearLayout layoutNoticeRemind,
      LinearLayout layoutSedentaryRemind, LinearLayout layoutSmsRemind, TextView noticeRemindTitle,
      RelativeLayout titleBar, TextView titleTv, TextView tvComplianceReminder,
      TextView tvNoticeRemind, TextView tvSmsNotice, TextView tvSmsRemind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.layoutComplianceReminder = layoutComplianceReminder;
    this.layoutNoticeRemind = layoutNoticeRemind;
    this.layoutSedentaryRemind = layoutSedentaryRemind;
    this.layoutSmsRemind = layoutSmsRemind;
    this.noticeRemindTitle = noticeRemindTitle;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
    this.tvComplianceReminder = tvComplianceReminder;
    this.tvNoticeRemind = tvNoticeRemind;
    this.tvSmsNotice = tvSmsNotice;
    this.tvSmsRemind = tvSmsRemind;
  }

  /**
   * Abstract, so the concrete binding of this layout decides how a listener is stored; null is
   * accepted, as the annotation allows.
   */
  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActNoticeRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false lends its layout parameters only, as with
    // LayoutInflater, and the returned root stays unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActNoticeRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActNoticeRemindBinding>inflateInternal(inflater, R.layout.act_notice_remind, root, attachToRoot, component);
  }

  @NonNull
  public static ActNoticeRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a parentless tree, so the caller must place the returned root, for example as activity
    // content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActNoticeRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActNoticeRemindBinding>inflateInternal(inflater, R.layout.act_notice_remind, null, false, component);
  }

  public static ActNoticeRemindBinding bind(@NonNull View view) {
    // Uses the default component, then resolves the binding for a view already inflated from
    // act_notice_remind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActNoticeRemindBinding bind(@NonNull View view, @Nullable Object component) {
    // This call reaches ViewDataBinding's static bind; the layout id chooses which binding it
    // builds, so the cast holds for views from this layout.
    return (ActNoticeRemindBinding)bind(component, view, R.layout.act_notice_remind);
  }
}
