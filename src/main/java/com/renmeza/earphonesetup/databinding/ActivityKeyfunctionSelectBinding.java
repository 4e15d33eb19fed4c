/*
 * Declares the typed handles for the activity_keyfunction_select layout. These are the root
 * RelativeLayout, a content LinearLayout, a ListView and a title TextView. The static overloads
 * inflate or bind R.layout.activity_keyfunction_select through the library. The shorter forms
 * supply DataBindingUtil.getDefaultComponent().
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.activity_keyfunction_select; this layout declares no bindable variables.
 */
public abstract class ActivityKeyfunctionSelectBinding extends ViewDataBinding {
  /**
   * The final fields are assigned once in the constructor from the mapped slots.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ListView funcsListview;

  /**
   * rootLayout is the layout's root view itself, not a child.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleTextview;

  /**
   * The arguments arrive from slots 1, 2, 0 and 3 in the implementation, so this order must stay
   * aligned with those casts.
   */
  protected ActivityKeyfunctionSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentLayout, ListView funcsListview,
      RelativeLayout rootLayout, TextView titleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.funcsListview = funcsListview;
    this.rootLayout = rootLayout;
    this.titleTextview = titleTextview;
  }

  @NonNull
  public static ActivityKeyfunctionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKeyfunctionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal attaches to root only when attachToRoot is true, and returns the binding for
    // the layout root.
    return ViewDataBinding.<ActivityKeyfunctionSelectBinding>inflateInternal(inflater, R.layout.activity_keyfunction_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityKeyfunctionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKeyfunctionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree for the caller to place.
    return ViewDataBinding.<ActivityKeyfunctionSelectBinding>inflateInternal(inflater, R.layout.activity_keyfunction_select, null, false, component);
  }

  public static ActivityKeyfunctionSelectBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKeyfunctionSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of activity_keyfunction_select.
    return (ActivityKeyfunctionSelectBinding)bind(component, view, R.layout.activity_keyfunction_select);
  }
}
