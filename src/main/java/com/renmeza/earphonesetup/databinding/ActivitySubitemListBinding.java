/*
 * Exposes the RecyclerView of activity_subitem_list and the static ways to get a binding for that
 * layout. The inflate overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * their deprecated twins, which call ViewDataBinding.inflateInternal with
 * R.layout.activity_subitem_list. bind does the same through ViewDataBinding.bind for a view that
 * is already inflated, and a subclass fills listView through the protected constructor.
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
 * View references for R.layout.activity_subitem_list; this layout declares no bindable variables.
 */
public abstract class ActivitySubitemListBinding extends ViewDataBinding {
  /**
   * Non-null and set once, at construction.
   */
  @NonNull
  public final RecyclerView listView;

  protected ActivitySubitemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }

  /**
   * The parent may be null; the root is attached to it only when attachToRoot is true.
   */
  @NonNull
  public static ActivitySubitemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubitemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySubitemListBinding>inflateInternal(inflater, R.layout.activity_subitem_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubitemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parentless inflate: passes a null root and attach false.
   */
  @NonNull
  @Deprecated
  public static ActivitySubitemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySubitemListBinding>inflateInternal(inflater, R.layout.activity_subitem_list, null, false, component);
  }

  public static ActivitySubitemListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from activity_subitem_list.
   */
  @Deprecated
  public static ActivitySubitemListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySubitemListBinding)bind(component, view, R.layout.activity_subitem_list);
  }
}
