/*
 * Exposes the two views of the fragment_watch_status_v2 layout, a WatchCardRecyclerView and a
 * WatchUpdateDialog, and creates bindings for it. A binding is made either by inflating the layout
 * or by wrapping an existing view. Each inflate overload without a component supplies
 * DataBindingUtil's default and forwards to the overload that takes one, which calls
 * inflateInternal with this layout's id. bind forwards the same way to ViewDataBinding.bind.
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
import com.renmeza.earphonesetup.v3ui.view.WatchCardRecyclerView;
import com.renmeza.earphonesetup.v3ui.view.WatchUpdateDialog;

public abstract class FragmentWatchStatusV2Binding extends ViewDataBinding {
  @NonNull
  public final WatchCardRecyclerView sportRv;

  @NonNull
  public final WatchUpdateDialog watchUpdateDialogView;

  /**
   * Takes the two views an implementing subclass has already found and cast; the fields are final,
   * so these references stay fixed for the binding's life.
   */
  protected FragmentWatchStatusV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, WatchCardRecyclerView sportRv,
      WatchUpdateDialog watchUpdateDialogView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sportRv = sportRv;
    this.watchUpdateDialogView = watchUpdateDialogView;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters, and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static FragmentWatchStatusV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWatchStatusV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWatchStatusV2Binding>inflateInternal(inflater, R.layout.fragment_watch_status_v2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWatchStatusV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWatchStatusV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag mean the inflated view is returned detached.
    return ViewDataBinding.<FragmentWatchStatusV2Binding>inflateInternal(inflater, R.layout.fragment_watch_status_v2, null, false, component);
  }

  public static FragmentWatchStatusV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWatchStatusV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the generic result of ViewDataBinding.bind to this layout's binding type.
    return (FragmentWatchStatusV2Binding)bind(component, view, R.layout.fragment_watch_status_v2);
  }
}
