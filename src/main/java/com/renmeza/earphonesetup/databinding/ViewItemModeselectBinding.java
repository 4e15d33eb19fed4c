/*
 * Base type for the view_item_modeselect layout, holding two TextViews as public final fields that
 * a subclass sets once through the protected constructor. Callers get it through the static
 * inflate or bind methods, each of which resolves to ViewDataBinding.inflateInternal or bind with
 * that layout id. The overloads without a component argument only add DataBindingUtil's default
 * component.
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

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.view_item_modeselect; this layout declares no bindable variables.
 */
public abstract class ViewItemModeselectBinding extends ViewDataBinding {
  @NonNull
  public final TextView btmodeTextview;

  @NonNull
  public final TextView sdmodeTextview;

  /**
   * Takes views already found in the inflated tree; it does no lookup of its own.
   */
  protected ViewItemModeselectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btmodeTextview, TextView sdmodeTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btmodeTextview = btmodeTextview;
    this.sdmodeTextview = sdmodeTextview;
  }

  @NonNull
  public static ViewItemModeselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemModeselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Gives the same result as the inflate above but with an explicit component; root and
    // attachToRoot follow LayoutInflater's rules.
    return ViewDataBinding.<ViewItemModeselectBinding>inflateInternal(inflater, R.layout.view_item_modeselect, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemModeselectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemModeselectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Produces a detached tree, with no parent and no attach.
    return ViewDataBinding.<ViewItemModeselectBinding>inflateInternal(inflater, R.layout.view_item_modeselect, null, false, component);
  }

  public static ViewItemModeselectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemModeselectBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves through the layout id, so view should be the root of a view_item_modeselect tree.
    return (ViewItemModeselectBinding)bind(component, view, R.layout.view_item_modeselect);
  }
}
