/*
 * Holds typed references to the views of the user-info v3 screen and offers static ways to obtain
 * them. inflate builds the activity_user_info_v3 layout, and bind wraps an existing view from that
 * layout. Each path ends in the library's inflateInternal or bind, which picks the concrete
 * binding and fills these final fields through the protected constructor. The overloads without a
 * component supply DataBindingUtil.getDefaultComponent().
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public abstract class ActivityUserInfoV3Binding extends ViewDataBinding {
  /**
   * The birth, height and weight rows each have a ConstraintLayout field with an icon, a message
   * TextView and a value TextView.
   */
  @NonNull
  public final ImageView birthIv;

  @NonNull
  public final ConstraintLayout birthLayout;

  @NonNull
  public final TextView birthMsgTv;

  @NonNull
  public final ImageView birthNextIv;

  @NonNull
  public final TextView birthValueTv;

  @NonNull
  public final TextView doneTv;

  @NonNull
  public final ImageView heightIv;

  @NonNull
  public final ConstraintLayout heightLayout;

  @NonNull
  public final TextView heightMsgTv;

  /**
   * Height and weight each keep the unit in its own TextView, separate from the value TextView.
   */
  @NonNull
  public final TextView heightUnitTv;

  @NonNull
  public final TextView heightValueTv;

  /**
   * The man and woman options are RelativeLayouts, each with its own selected-state ImageView.
   */
  @NonNull
  public final RelativeLayout manLayout;

  @NonNull
  public final ImageView manSelectedIv;

  @NonNull
  public final ImageView next2Iv;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final ImageView weightIv;

  @NonNull
  public final ConstraintLayout weightLayout;

  @NonNull
  public final TextView weightMsgTv;

  @NonNull
  public final TextView weightUnitTv;

  @NonNull
  public final TextView weightValueTv;

  @NonNull
  public final RelativeLayout womanLayout;

  @NonNull
  public final ImageView womanSelectedIv;

  /**
   * The parameters are in alphabetical field order. The subclass must pass views in exactly this
   * order, because many neighbours share a type and a swap would not be caught at compile time.
   * _localFieldCount sets how many observed slots the superclass reserves.
   */
  protected ActivityUserInfoV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView birthIv, ConstraintLayout birthLayout, TextView birthMsgTv, ImageView birthNextIv,
      TextView birthValueTv, TextView doneTv, ImageView heightIv, ConstraintLayout heightLayout,
      TextView heightMsgTv, TextView heightUnitTv, TextView heightValueTv,
      RelativeLayout manLayout, ImageView manSelectedIv, ImageView next2Iv, ImageView nextIv,
      TextView tipTv, ImageView weightIv, ConstraintLayout weightLayout, TextView weightMsgTv,
      TextView weightUnitTv, TextView weightValueTv, RelativeLayout womanLayout,
      ImageView womanSelectedIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthIv = birthIv;
    this.birthLayout = birthLayout;
    this.birthMsgTv = birthMsgTv;
    this.birthNextIv = birthNextIv;
    this.birthValueTv = birthValueTv;
    this.doneTv = doneTv;
    this.heightIv = heightIv;
    this.heightLayout = heightLayout;
    this.heightMsgTv = heightMsgTv;
    this.heightUnitTv = heightUnitTv;
    this.heightValueTv = heightValueTv;
    this.manLayout = manLayout;
    this.manSelectedIv = manSelectedIv;
    this.next2Iv = next2Iv;
    this.nextIv = nextIv;
    this.tipTv = tipTv;
    this.weightIv = weightIv;
    this.weightLayout = weightLayout;
    this.weightMsgTv = weightMsgTv;
    this.weightUnitTv = weightUnitTv;
    this.weightValueTv = weightValueTv;
    this.womanLayout = womanLayout;
    this.womanSelectedIv = womanSelectedIv;
  }

  /**
   * Inflates with no parent and the default component.
   */
  @NonNull
  public static ActivityUserInfoV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false mean the view is returned unattached and gets no parent
    // layout params.
    return ViewDataBinding.<ActivityUserInfoV3Binding>inflateInternal(inflater, R.layout.activity_user_info_v3, null, false, component);
  }

  /**
   * Pass a parent to give the root its layout params; attachToRoot true also adds the view to that
   * parent.
   */
  @NonNull
  public static ActivityUserInfoV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The most general inflate form; the shorter overloads lead here or to the null-root form.
    return ViewDataBinding.<ActivityUserInfoV3Binding>inflateInternal(inflater, R.layout.activity_user_info_v3, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an activity_user_info_v3 layout, because bind matches on that
   * layout id.
   */
  @NonNull
  public static ActivityUserInfoV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoV3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning the binding registered for activity_user_info_v3.
    return (ActivityUserInfoV3Binding)bind(component, view, R.layout.activity_user_info_v3);
  }
}
