/*
 * Holds typed references to the views of the register_v2 layout and to the RegisterViewData model
 * they display. It also offers static entry points that either inflate that layout or attach to a
 * view that is already inflated. Every inflate and bind overload ends in the ViewDataBinding
 * helpers with R.layout.activity_register_v2, and the result is cast to this type. Callers then
 * hand a model to setViewData, which a subclass implements to store it and schedule a rebind.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.ui.user.RegisterViewData;

public abstract class ActivityRegisterV2Binding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, and the annotation declares
   * that the subclass supplies a non-null view for every one.
   */
  @NonNull
  public final TextView bottomInfo;

  @NonNull
  public final LinearLayout bottomInfoLayout;

  @NonNull
  public final TextView changeRegisterTypeBtn;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView clearPassword;

  @NonNull
  public final TextView countrycodeTextview;

  @NonNull
  public final ImageView deviceiconImg;

  @NonNull
  public final EditText emailInputtext;

  @NonNull
  public final EditText emailcheckEdit;

  @NonNull
  public final EditText emailpwdEdit;

  @NonNull
  public final CheckBox emailpwdlookCheck;

  @NonNull
  public final TextView getemailverifyText;

  @NonNull
  public final TextView loginInfo;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final EditText phoneInputtext;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final LinearLayout usernameLayout;

  @NonNull
  public final LinearLayout verifycodeLayout;

  /**
   * Model shown by the layout. It is protected so the subclass can write it in setViewData and
   * read it while binding, and it stays null until setViewData is called.
   */
  @Bindable
  protected RegisterViewData mViewData;

  /**
   * The parameter order must match the order in which the subclass passes its mapped views.
   * Several parameters share a type (TextView, EditText, LinearLayout, CheckBox), so swapping two
   * of them would still compile but would wire the wrong view to a field.
   */
  protected ActivityRegisterV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomInfo, LinearLayout bottomInfoLayout, TextView changeRegisterTypeBtn,
      CheckBox checkbox, ImageView clearPassword, TextView countrycodeTextview,
      ImageView deviceiconImg, EditText emailInputtext, EditText emailcheckEdit,
      EditText emailpwdEdit, CheckBox emailpwdlookCheck, TextView getemailverifyText,
      TextView loginInfo, LinearLayout passwordLayout, EditText phoneInputtext, Button registerBtn,
      ConstraintLayout titleBar, LinearLayout usernameLayout, LinearLayout verifycodeLayout) {
    // _localFieldCount tells the base class how many observable fields to track; the shown
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomInfo = bottomInfo;
    this.bottomInfoLayout = bottomInfoLayout;
    this.changeRegisterTypeBtn = changeRegisterTypeBtn;
    this.checkbox = checkbox;
    this.clearPassword = clearPassword;
    this.countrycodeTextview = countrycodeTextview;
    this.deviceiconImg = deviceiconImg;
    this.emailInputtext = emailInputtext;
    this.emailcheckEdit = emailcheckEdit;
    this.emailpwdEdit = emailpwdEdit;
    this.emailpwdlookCheck = emailpwdlookCheck;
    this.getemailverifyText = getemailverifyText;
    this.loginInfo = loginInfo;
    this.passwordLayout = passwordLayout;
    this.phoneInputtext = phoneInputtext;
    this.registerBtn = registerBtn;
    this.titleBar = titleBar;
    this.usernameLayout = usernameLayout;
    this.verifycodeLayout = verifycodeLayout;
  }

  /**
   * Implementations store the model and request a rebind; the annotation allows null.
   */
  public abstract void setViewData(@Nullable RegisterViewData viewData);

  @Nullable
  public RegisterViewData getViewData() {
    return mViewData;
  }

  /**
   * Supplies the library's default component and delegates to the four-argument overload.
   */
  @NonNull
  public static ActivityRegisterV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates activity_register_v2 under root. When attachToRoot is false, root only supplies
   * layout params, as with LayoutInflater.
   */
  @NonNull
  @Deprecated
  public static ActivityRegisterV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterV2Binding>inflateInternal(inflater, R.layout.activity_register_v2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActivityRegisterV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterV2Binding>inflateInternal(inflater, R.layout.activity_register_v2, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityRegisterV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_register_v2, since the base bind resolves the
    // binding by that layout id.
    return (ActivityRegisterV2Binding)bind(component, view, R.layout.activity_register_v2);
  }
}
