/*
 * Holds typed references for the activity_powermanager layout: a RecyclerView list, a power-off
 * TextView and the included title layout's binding, all set once by the subclass constructor. The
 * inflate and bind overloads without a component argument add DataBindingUtil's default component
 * and delegate to the deprecated ones, which pass this layout id to ViewDataBinding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;

public abstract class ActivityPowermanagerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView poweroffBtn;

  /**
   * Holds the included title layout's binding, not a view; its widgets are reached through it.
   */
  @NonNull
  public final LayoutTitleBinding titleBarlayout;

  /**
   * The local field count comes from the subclass, and the references are stored as passed, with
   * no null checks.
   */
  protected ActivityPowermanagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView listView, TextView poweroffBtn,
      LayoutTitleBinding titleBarlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.poweroffBtn = poweroffBtn;
    this.titleBarlayout = titleBarlayout;
  }

  @NonNull
  public static ActivityPowermanagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPowermanagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPowermanagerBinding>inflateInternal(inflater, R.layout.activity_powermanager, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to place the root view.
   */
  @NonNull
  public static ActivityPowermanagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPowermanagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPowermanagerBinding>inflateInternal(inflater, R.layout.activity_powermanager, null, false, component);
  }

  /**
   * The view should be the root of an activity_powermanager layout.
   */
  public static ActivityPowermanagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPowermanagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPowermanagerBinding)bind(component, view, R.layout.activity_powermanager);
  }
}
