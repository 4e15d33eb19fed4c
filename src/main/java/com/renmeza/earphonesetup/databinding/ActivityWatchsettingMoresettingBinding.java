/*
 * Holds typed references for R.layout.activity_watchsetting_moresetting: a RecyclerView and the
 * binding of the included title layout. Every static factory hands this layout id and a binding
 * component to ViewDataBinding. The concrete subclass it builds passes both references into the
 * protected constructor once.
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
 * View references for R.layout.activity_watchsetting_moresetting; this layout declares no bindable variables.
 */
public abstract class ActivityWatchsettingMoresettingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contentRecycleview;

  /**
   * A nested LayoutTitleBinding, not a View; the subclass registers it as a contained binding so
   * its rebinds run with this one.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * The subclass passes 1 for _localFieldCount, which covers the observed title binding.
   */
  protected ActivityWatchsettingMoresettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView contentRecycleview, LayoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRecycleview = contentRecycleview;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivityWatchsettingMoresettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWatchsettingMoresettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only if attachToRoot is true; the included title layout is
    // inflated along with it.
    return ViewDataBinding.<ActivityWatchsettingMoresettingBinding>inflateInternal(inflater, R.layout.activity_watchsetting_moresetting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWatchsettingMoresettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWatchsettingMoresettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWatchsettingMoresettingBinding>inflateInternal(inflater, R.layout.activity_watchsetting_moresetting, null, false, component);
  }

  public static ActivityWatchsettingMoresettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWatchsettingMoresettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an inflated activity_watchsetting_moresetting layout; the cast relies on
    // the layout id picking this type.
    return (ActivityWatchsettingMoresettingBinding)bind(component, view, R.layout.activity_watchsetting_moresetting);
  }
}
