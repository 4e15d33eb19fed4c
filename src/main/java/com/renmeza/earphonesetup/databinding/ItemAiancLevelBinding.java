/*
 * Gives typed access to the text view and root of the item_aianc_level layout. It also offers
 * static factories that either inflate that layout or wrap a view already inflated from it. Every
 * inflate path reaches ViewDataBinding.inflateInternal with R.layout.item_aianc_level, and every
 * bind path reaches ViewDataBinding.bind with the same id. Calls without a component argument use
 * DataBindingUtil.getDefaultComponent(). A subclass resolves both views and passes them to the
 * protected constructor.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.item_aianc_level; this layout declares no bindable variables.
 */
public abstract class ItemAiancLevelBinding extends ViewDataBinding {
  @NonNull
  public final TextView levelTextview;

  /**
   * rootLayout is the layout's root view itself, not a child of it; the subclass fills it from
   * slot 0 of its view array.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Both views must already be found. They are stored once and never reassigned.
   */
  protected ItemAiancLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView levelTextview, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.levelTextview = levelTextview;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ItemAiancLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAiancLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAiancLevelBinding>inflateInternal(inflater, R.layout.item_aianc_level, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAiancLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and the view is not attached, so the caller must add the returned root
    // wherever it belongs.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAiancLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAiancLevelBinding>inflateInternal(inflater, R.layout.item_aianc_level, null, false, component);
  }

  /**
   * The view passed in must be the root of an item_aianc_level layout; the binding is created
   * around it without inflating.
   */
  public static ItemAiancLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAiancLevelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAiancLevelBinding)bind(component, view, R.layout.item_aianc_level);
  }
}
