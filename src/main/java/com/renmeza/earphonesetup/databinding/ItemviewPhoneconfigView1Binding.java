/*
 * Exposes the Switch and TextView of R.layout.itemview_phoneconfig_view1 as final public fields
 * for code that drives them directly, since the layout binds no data itself. Instances come from
 * the static inflate overloads or from bind on an existing view tree. The inflate overloads add
 * DataBindingUtil.getDefaultComponent() where no component is given and finish in
 * ViewDataBinding.inflateInternal with this layout id. The constructor sets both fields once from
 * views the subclass looked up.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.itemview_phoneconfig_view1; this layout declares no bindable variables.
 */
public abstract class ItemviewPhoneconfigView1Binding extends ViewDataBinding {
  @NonNull
  public final Switch itemSwitch;

  @NonNull
  public final TextView nameText;

  /**
   * Parameter order matches the fields, and the subclass passes the Switch first and the TextView
   * second.
   */
  protected ItemviewPhoneconfigView1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Switch itemSwitch, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSwitch = itemSwitch;
    this.nameText = nameText;
  }

  /**
   * Pass attachToRoot false when a container such as a list adds the row itself; true attaches it
   * to root at once.
   */
  @NonNull
  public static ItemviewPhoneconfigView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemviewPhoneconfigView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemviewPhoneconfigView1Binding>inflateInternal(inflater, R.layout.itemview_phoneconfig_view1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemviewPhoneconfigView1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemviewPhoneconfigView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemviewPhoneconfigView1Binding>inflateInternal(inflater, R.layout.itemview_phoneconfig_view1, null, false, component);
  }

  public static ItemviewPhoneconfigView1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemviewPhoneconfigView1Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemviewPhoneconfigView1Binding)bind(component, view, R.layout.itemview_phoneconfig_view1);
  }
}
