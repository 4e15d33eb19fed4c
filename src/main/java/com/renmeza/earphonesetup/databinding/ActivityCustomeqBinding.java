/*
 * Gives typed, final references to the two views of R.layout.activity_customeq, plus static
 * factories that either inflate that layout or wrap a view already inflated from it. The short
 * inflate and bind overloads pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take a component. From there, inflate ends in ViewDataBinding.inflateInternal and
 * bind ends in ViewDataBinding's bind, both with the same layout id. A subclass supplies the view
 * references through the protected constructor.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.view.eq.CustomEQLayout;

/**
 * View references for R.layout.activity_customeq; this layout declares no bindable variables.
 */
public abstract class ActivityCustomeqBinding extends ViewDataBinding {
  @NonNull
  public final CustomEQLayout eqcustomLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable local fields.
   * The views arrive already looked up, so this constructor only stores them.
   */
  protected ActivityCustomeqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomEQLayout eqcustomLayout, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eqcustomLayout = eqcustomLayout;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActivityCustomeqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomeqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params and the new view comes back
    // unattached.
    return ViewDataBinding.<ActivityCustomeqBinding>inflateInternal(inflater, R.layout.activity_customeq, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomeqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomeqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomeqBinding>inflateInternal(inflater, R.layout.activity_customeq, null, false, component);
  }

  public static ActivityCustomeqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomeqBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a tree inflated from activity_customeq, because the lookup is made
    // by that layout id.
    return (ActivityCustomeqBinding)bind(component, view, R.layout.activity_customeq);
  }
}
