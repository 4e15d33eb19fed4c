/*
 * Abstract binding for the view_tab_indicator layout that exposes no child views, only the root
 * the base class holds. Callers get an instance through the inflate overloads, which build new
 * views, or through bind, which wraps a view already inflated. All paths reach ViewDataBinding
 * with R.layout.view_tab_indicator so the matching concrete binding is built. The short overloads
 * supply DataBindingUtil's default component and forward to the deprecated overloads that take one
 * explicitly.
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
 * View references for R.layout.view_tab_indicator; this layout declares no bindable variables.
 */
public abstract class ViewTabIndicatorBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ViewTabIndicatorBindingImpl passes 0.
   */
  protected ViewTabIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewTabIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTabIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewTabIndicatorBinding>inflateInternal(inflater, R.layout.view_tab_indicator, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTabIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTabIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent to build params from, the root element's layout_ attributes are not applied;
    // the caller sets params when adding the returned view.
    return ViewDataBinding.<ViewTabIndicatorBinding>inflateInternal(inflater, R.layout.view_tab_indicator, null, false, component);
  }

  public static ViewTabIndicatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTabIndicatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to come from view_tab_indicator; the cast narrows the base class's
    // result to this type.
    return (ViewTabIndicatorBinding)bind(component, view, R.layout.view_tab_indicator);
  }
}
