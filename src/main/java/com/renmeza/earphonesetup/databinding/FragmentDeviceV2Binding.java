/*
 * Exposes the views of fragment_device_v2, a ConstraintLayout root holding a FrameLayout content
 * area, together with one bindable variable of type DeviceMainFragmentViewData. The static inflate
 * and bind factories hand R.layout.fragment_device_v2 to the ViewDataBinding helpers, which create
 * the concrete subclass. That subclass supplies setViewData, and getViewData here reads the stored
 * value back.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.fragment.DeviceMainFragmentViewData;

public abstract class FragmentDeviceV2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The subclass's setViewData writes this field and getViewData reads it. It may be null.
   */
  @Bindable
  protected DeviceMainFragmentViewData mViewData;

  protected FragmentDeviceV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentLayout, ConstraintLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.rootView = rootView;
  }

  /**
   * The subclass implements this and also reaches it through setVariable with the variable's id.
   */
  public abstract void setViewData(@Nullable DeviceMainFragmentViewData viewData);

  @Nullable
  public DeviceMainFragmentViewData getViewData() {
    return mViewData;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentDeviceV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceV2Binding>inflateInternal(inflater, R.layout.fragment_device_v2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root to a container.
   */
  @NonNull
  public static FragmentDeviceV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDeviceV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceV2Binding>inflateInternal(inflater, R.layout.fragment_device_v2, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_device_v2 hierarchy, and the result is not
   * annotated as non-null.
   */
  public static FragmentDeviceV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeviceV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this binding's concrete type.
    return (FragmentDeviceV2Binding)bind(component, view, R.layout.fragment_device_v2);
  }
}
