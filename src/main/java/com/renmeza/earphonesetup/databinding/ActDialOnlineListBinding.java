/*
 * Gives static access to the act_dial_online_list layout, which exposes no view references and no
 * variables. The binding therefore holds nothing beyond what the base class keeps. The inflate and
 * bind methods without a component use the default one and forward to the deprecated overloads,
 * which pass the layout id to the library.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.act_dial_online_list; this layout declares no bindable variables.
 */
public abstract class ActDialOnlineListBinding extends ViewDataBinding {
  /**
   * There are no view arguments: the subclass passes only the component, the root and a local
   * field count of zero.
   */
  protected ActDialOnlineListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActDialOnlineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActDialOnlineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout parameters.
    return ViewDataBinding.<ActDialOnlineListBinding>inflateInternal(inflater, R.layout.act_dial_online_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActDialOnlineListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActDialOnlineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so no layout parameters are applied.
    return ViewDataBinding.<ActDialOnlineListBinding>inflateInternal(inflater, R.layout.act_dial_online_list, null, false, component);
  }

  public static ActDialOnlineListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActDialOnlineListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of act_dial_online_list.
    return (ActDialOnlineListBinding)bind(component, view, R.layout.act_dial_online_list);
  }
}
