/*
 * Holds typed references to twelve views of the activity_login_v2 layout: text buttons, edit
 * fields, two layout groups, a password-visibility CheckBox and the login Button. It also holds
 * one bindable LoginViewData variable. Static inflate and bind entry points pass the layout id to
 * ViewDataBinding, which creates ActivityLoginV2BindingImpl. The views reach the constructor
 * already located by id. The variable is written only through the abstract setViewData, which the
 * subclass implements so that a new value also marks the binding dirty.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.ui.user.LoginViewData;

/**
 * View references and variables for R.layout.activity_login_v2.
 */
public abstract class ActivityLoginV2Binding extends ViewDataBinding {
  /**
   * Slot 1 of the subclass's bindings array; the following fields fill slots 2 to 12 in
   * declaration order.
   */
  @NonNull
  public final TextView changeLoginTypeBtn;

  @NonNull
  public final TextView countrycodeTextview;

  @NonNull
  public final EditText emailInputtext;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final EditText emailpwdEdit;

  /**
   * Slot 6, id emailpwdlook_check, the only CheckBox in the layout.
   */
  @NonNull
  public final CheckBox emailpwdlookCheck;

  @NonNull
  public final TextView forgetBtn;

  @NonNull
  public final TextView guestBtn;

  /**
   * Slot 9, the only view typed as Button rather than TextView.
   */
  @NonNull
  public final Button loginBtn;

  @NonNull
  public final EditText phoneInputtext;

  @NonNull
  public final TextView registerBtn;

  @NonNull
  public final LinearLayout usernameLayout;

  /**
   * Written only by setViewData in the subclass; getViewData returns null until a value has been
   * set.
   */
  @Bindable
  protected LoginViewData mViewData;

  /**
   * The parameter order must match the twelve casts in the subclass's private constructor, because
   * both follow the same slot numbering.
   */
  protected ActivityLoginV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView changeLoginTypeBtn, TextView countrycodeTextview, EditText emailInputtext,
      LinearLayout emailLayout, EditText emailpwdEdit, CheckBox emailpwdlookCheck,
      TextView forgetBtn, TextView guestBtn, Button loginBtn, EditText phoneInputtext,
      TextView registerBtn, LinearLayout usernameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeLoginTypeBtn = changeLoginTypeBtn;
    this.countrycodeTextview = countrycodeTextview;
    this.emailInputtext = emailInputtext;
    this.emailLayout = emailLayout;
    this.emailpwdEdit = emailpwdEdit;
    this.emailpwdlookCheck = emailpwdlookCheck;
    this.forgetBtn = forgetBtn;
    this.guestBtn = guestBtn;
    this.loginBtn = loginBtn;
    this.phoneInputtext = phoneInputtext;
    this.registerBtn = registerBtn;
    this.usernameLayout = usernameLayout;
  }

  /**
   * Abstract so that the subclass can record a dirty bit and notify listeners as it stores the
   * value.
   */
  public abstract void setViewData(@Nullable LoginViewData viewData);

  @Nullable
  public LoginViewData getViewData() {
    return mViewData;
  }

  @NonNull
  public static ActivityLoginV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginV2Binding>inflateInternal(inflater, R.layout.activity_login_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root in
    // a hierarchy.
    return ViewDataBinding.<ActivityLoginV2Binding>inflateInternal(inflater, R.layout.activity_login_v2, null, false, component);
  }

  public static ActivityLoginV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginV2Binding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id makes ViewDataBinding wrap an already inflated view instead of
    // inflating a new one.
    return (ActivityLoginV2Binding)bind(component, view, R.layout.activity_login_v2);
  }
}
