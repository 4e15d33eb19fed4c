/*
 * Declares view references for R.layout.activity_health_v2: a RecyclerView and a
 * LayoutTitleBinding for its title layout. Static inflate methods build the tree from the layout,
 * and bind methods wrap an existing one. The overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent() and then call the deprecated overloads. Both fields are
 * final and set once through the protected constructor.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.activity_health_v2; this layout declares no bindable variables.
 */
public abstract class ActivityHealthV2Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A child binding rather than a view; the title's own views are reached through it.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observed local fields.
   */
  protected ActivityHealthV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, LayoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivityHealthV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHealthV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHealthV2Binding>inflateInternal(inflater, R.layout.activity_health_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHealthV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHealthV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root is detached and has no parent layout params.
    return ViewDataBinding.<ActivityHealthV2Binding>inflateInternal(inflater, R.layout.activity_health_v2, null, false, component);
  }

  public static ActivityHealthV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHealthV2Binding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a tree inflated from activity_health_v2.
    return (ActivityHealthV2Binding)bind(component, view, R.layout.activity_health_v2);
  }
}
