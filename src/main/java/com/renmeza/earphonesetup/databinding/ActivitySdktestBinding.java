/*
 * Holds a typed reference to the one status text view of the SDK test layout. The inflate and bind
 * overloads all resolve to R.layout.activity_sdktest; those without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated forms.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

/**
 * Abstract; the library's lookup for this layout returns a concrete subclass.
 */
public abstract class ActivitySdktestBinding extends ViewDataBinding {

  @NonNull
  public final TextView statusText;

  /**
   * statusText is final and assigned only here, so the reference cannot change after construction.
   */
  protected ActivitySdktestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusText = statusText;
  }

  @NonNull
  public static ActivitySdktestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot false with a non-null root still applies that root's
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(layoutInflater, R.layout.activity_sdktest, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySdktestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySdktestBinding>inflateInternal(inflater, R.layout.activity_sdktest, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySdktestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(layoutInflater, R.layout.activity_sdktest, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivitySdktestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySdktestBinding>inflateInternal(inflater, R.layout.activity_sdktest, null, false, component);
  }

  public static ActivitySdktestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivitySdktestBinding bind(@NonNull View view, @Nullable Object component) {
    // Fetches the binding registered for the view's layout and casts it. The view should be the
    // root of an activity_sdktest tree.
    return (ActivitySdktestBinding)bind(component, view, R.layout.activity_sdktest);
  }
}
