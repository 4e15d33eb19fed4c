/*
 * Declares the typed handles for the activity_health_web layout, which are the included title
 * binding and a WebView, together with the static entry points that create them. Every inflate and
 * bind overload ends in one of two library calls keyed on R.layout.activity_health_web. The
 * overloads without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.activity_health_web; this layout declares no bindable variables.
 */
public abstract class ActivityHealthWebBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included title layout rather than a plain view, so its own views are
   * reached through it.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final WebView webView;

  /**
   * _localFieldCount tells the superclass how many observed fields to track. The implementation
   * passes 1, for the title include.
   */
  protected ActivityHealthWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleBinding titleLayout, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.webView = webView;
  }

  @NonNull
  public static ActivityHealthWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHealthWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding created for the layout's root view.
    return ViewDataBinding.<ActivityHealthWebBinding>inflateInternal(inflater, R.layout.activity_health_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHealthWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHealthWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the tree comes back detached, and the caller
    // must add it to a parent.
    return ViewDataBinding.<ActivityHealthWebBinding>inflateInternal(inflater, R.layout.activity_health_web, null, false, component);
  }

  public static ActivityHealthWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHealthWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_health_web tree. The result is the binding
    // the library links to that layout.
    return (ActivityHealthWebBinding)bind(component, view, R.layout.activity_health_web);
  }
}
