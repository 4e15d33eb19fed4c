/*
 * Binds the activity_container layout, whose only referenced view is the FrameLayout exposed as
 * content. All inflate overloads end in ViewDataBinding.inflateInternal with that layout id. bind
 * wraps a view that is already inflated. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.evterio.mvvmlibs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evterio.mvvmlibs.R;

/**
 * Abstract, so every instance comes from the layout id passed to inflateInternal or bind.
 * ActivityContainerBindingImpl supplies the concrete class.
 */
public abstract class ActivityContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout content;

  protected ActivityContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }

  /**
   * The parent is used for the root's layout params. When attachToParent is true, the root is also
   * added to the parent.
   */
  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityContainerBinding>inflateInternal(inflater, R.layout.activity_container, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and no attach, so the caller must add the root to a container itself.
   */
  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContainerBinding>inflateInternal(inflater, R.layout.activity_container, null, false, component);
  }

  public static ActivityContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the component, the view and the activity_container id to ViewDataBinding.bind, then
   * casts the returned binding to this type.
   */
  @Deprecated
  public static ActivityContainerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityContainerBinding)bind(component, view, R.layout.activity_container);
  }
}
