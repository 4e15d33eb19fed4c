/*
 * Declares the typed view handles and the onClick variable for the SMS quick-reply screen, plus
 * static factories that inflate or bind the act_sms_quick_reply layout. Each factory without a
 * component argument forwards to its deprecated overload with DataBindingUtil's default component.
 * Every factory ends in the library's inflateInternal or bind, which choose the concrete binding
 * class for the layout id. Subclasses implement setOnClick to decide how a new listener reaches
 * the views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLLinearLayout;
import com.renmeza.earphonesetup.R;

public abstract class ActSmsQuickReplyBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor, from views that the subclass located in the layout.
   */
  public final ImageView backImg;

  public final BLLinearLayout layoutSmsRemind;

  public final BLLinearLayout layoutSmsReply;

  public final RecyclerView recyclerReply;

  public final Switch swQuickReply;

  public final RelativeLayout titleBar;

  public final TextView tvAdd;

  public final TextView tvEdit;

  public final TextView tvSmsQuickReply;

  /**
   * Backing field for the onClick variable. Only the subclass's setOnClick writes it, and
   * getOnClick reads it; it stays null until a listener is supplied.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  protected ActSmsQuickReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, BLLinearLayout layoutSmsRemind, BLLinearLayout layoutSmsReply,
      RecyclerView recyclerReply, Switch swQuickReply, RelativeLayout titleBar, TextView tvAdd,
      TextView tvEdit, TextView tvSmsQuickReply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.layoutSmsRemind = layoutSmsRemind;
    this.layoutSmsReply = layoutSmsReply;
    this.recyclerReply = recyclerReply;
    this.swQuickReply = swQuickReply;
    this.titleBar = titleBar;
    this.tvAdd = tvAdd;
    this.tvEdit = tvEdit;
    this.tvSmsQuickReply = tvSmsQuickReply;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener OnClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActSmsQuickReplyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // The parent supplies layout parameters, and attachToRoot decides whether the inflated view is
    // also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSmsQuickReplyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActSmsQuickReplyBinding)ViewDataBinding.<ActSmsQuickReplyBinding>inflateInternal(inflater, R.layout.act_sms_quick_reply, root, attachToRoot, component);
  }

  @NonNull
  public static ActSmsQuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSmsQuickReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view is inflated detached and has no
    // parent-derived layout parameters.
    return (ActSmsQuickReplyBinding)ViewDataBinding.<ActSmsQuickReplyBinding>inflateInternal(inflater, R.layout.act_sms_quick_reply, null, false, component);
  }

  @NonNull
  public static ActSmsQuickReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSmsQuickReplyBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from act_sms_quick_reply and casts the binding it finds to
    // this type.
    return (ActSmsQuickReplyBinding)bind(component, view, R.layout.act_sms_quick_reply);
  }
}
