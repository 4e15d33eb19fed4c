/*
 * Binds the view_app_bar layout and exposes its TitleBar as titleBar. Every inflate overload
 * resolves the view_app_bar id through ViewDataBinding.inflateInternal, optionally under a parent.
 * bind adopts a view that is already inflated. Overloads without a component use DataBindingUtil's
 * default component.
 */
package com.evterio.mvvmlibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.evterio.mvvmlibs.R;

/**
 * Callers get instances only through the static inflate and bind methods, which pick the layout by
 * id.
 */
public abstract class ViewAppBarBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  /**
   * Receives the TitleBar already located in the inflated hierarchy and keeps it final, so the
   * reference is fixed for the binding's lifetime.
   */
  protected ViewAppBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  /**
   * The parent supplies the layout params. With attachToParent false, the caller adds the returned
   * root itself.
   */
  @NonNull
  public static ViewAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewAppBarBinding>inflateInternal(inflater, R.layout.view_app_bar, parent, attachToParent, component);
  }

  /**
   * Inflates detached, with null parent and attach false, so the root's layout params are not
   * resolved against any container.
   */
  @NonNull
  public static ViewAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewAppBarBinding>inflateInternal(inflater, R.layout.view_app_bar, null, false, component);
  }

  public static ViewAppBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the view_app_bar id to ViewDataBinding.bind and casts the returned binding to this
   * type.
   */
  @Deprecated
  public static ViewAppBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewAppBarBinding)bind(component, view, R.layout.view_app_bar);
  }
}
