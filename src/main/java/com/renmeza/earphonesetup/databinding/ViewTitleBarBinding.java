/*
 * Abstract binding for view_title_bar that holds the TitleBar found by its ID, so callers reach it
 * as a final field rather than looking it up. The subclass supplies that view through the
 * constructor. Callers create an instance with the inflate overloads, which build new views from
 * R.layout.view_title_bar, or with bind, which wraps views already inflated. Overloads without a
 * component forward DataBindingUtil's default one.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.view_title_bar; this layout declares no bindable variables.
 */
public abstract class ViewTitleBarBinding extends ViewDataBinding {
  /**
   * Never null, since the subclass fills it from slot 1 of the mapped views, the slot assigned to
   * the title_bar ID.
   */
  @NonNull
  public final TitleBar titleBar;

  protected ViewTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  @NonNull
  public static ViewTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new root is added to root; the binding and its titleBar point at
    // the inflated views either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewTitleBarBinding>inflateInternal(inflater, R.layout.view_title_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewTitleBarBinding>inflateInternal(inflater, R.layout.view_title_bar, null, false, component);
  }

  public static ViewTitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewTitleBarBinding)bind(component, view, R.layout.view_title_bar);
  }
}
