/*
 * Declares the access surface for the act_telephone layout: one final field per view of interest,
 * a bindable click listener, and static inflate and bind entry points. A concrete subclass such as
 * ActTelephoneBindingImpl supplies the views through the protected constructor and implements
 * setOnClick, which there stores mOnClick, marks it dirty and requests a rebind; getOnClick just
 * returns that field. The inflate overloads funnel into inflateInternal with
 * R.layout.act_telephone, and the component-free ones substitute DataBindingUtil's default
 * component. bind attaches to a view that is already inflated and casts the binding it finds.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLLinearLayout;
import com.renmeza.earphonesetup.R;

public abstract class ActTelephoneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final BLLinearLayout layoutDelay;

  @NonNull
  public final LinearLayout layoutDelayTime;

  @NonNull
  public final BLLinearLayout layoutSmsRemind;

  @NonNull
  public final BLLinearLayout layoutSmsReply;

  @NonNull
  public final BLLinearLayout layoutSosContacts;

  @NonNull
  public final BLLinearLayout layoutTopContacts;

  @NonNull
  public final TextView oxygenInfotext;

  @NonNull
  public final RecyclerView recyclerPhone;

  @NonNull
  public final Switch swDelay;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvQuickReply;

  @NonNull
  public final TextView tvReplySms;

  @NonNull
  public final TextView tvSmsQuickReply;

  @NonNull
  public final TextView tvSmsRemind;

  @NonNull
  public final TextView tvSolve;

  @NonNull
  public final TextView tvTelephone;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Only assigns fields. The parameter order must match the argument order in
   * ActTelephoneBindingImpl, where each view is cast from its slot in the mapped bindings array.
   */
  protected ActTelephoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, BLLinearLayout layoutDelay, LinearLayout layoutDelayTime,
      BLLinearLayout layoutSmsRemind, BLLinearLayout layoutSmsReply,
      BLLinearLayout layoutSosContacts, BLLinearLayout layoutTopContacts,
      TextView oxygenInfotext, RecyclerView recyclerPhone, Switch swDelay,
      RelativeLayout titleBar, TextView tvDelay, TextView tvQuickReply, TextView tvReplySms,
      TextView tvSmsQuickReply, TextView tvSmsRemind, TextView tvSolve, TextView tvTelephone,
      TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.layoutDelay = layoutDelay;
    this.layoutDelayTime = layoutDelayTime;
    this.layoutSmsRemind = layoutSmsRemind;
    this.layoutSmsReply = layoutSmsReply;
    this.layoutSosContacts = layoutSosContacts;
    this.layoutTopContacts = layoutTopContacts;
    this.oxygenInfotext = oxygenInfotext;
    this.recyclerPhone = recyclerPhone;
    this.swDelay = swDelay;
    this.titleBar = titleBar;
    this.tvDelay = tvDelay;
    this.tvQuickReply = tvQuickReply;
    this.tvReplySms = tvReplySms;
    this.tvSmsQuickReply = tvSmsQuickReply;
    this.tvSmsRemind = tvSmsRemind;
    this.tvSolve = tvSolve;
    this.tvTelephone = tvTelephone;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the listener, flags it dirty and schedules a rebind, so the new listener
   * reaches the clickable views on the next pass rather than at once.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActTelephoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; when it is false, root only
   * supplies layout parameters, as LayoutInflater defines.
   */
  @NonNull
  public static ActTelephoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActTelephoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActTelephoneBinding>inflateInternal(inflater, R.layout.act_telephone, root, attachToRoot, component);
  }

  /**
   * With a null root and no attachment, the returned hierarchy has no parent, and the caller must
   * place it.
   */
  @NonNull
  @Deprecated
  public static ActTelephoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActTelephoneBinding>inflateInternal(inflater, R.layout.act_telephone, null, false, component);
  }

  public static ActTelephoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for an existing view through the base class using this layout id, then
   * casts it to this type.
   */
  @Deprecated
  public static ActTelephoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActTelephoneBinding)bind(component, view, R.layout.act_telephone);
  }
}
