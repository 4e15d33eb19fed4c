/*
 * Exposes the single name text view of the item_headaction_type layout, plus static factories that
 * either inflate that layout or wrap a view already inflated from it. Inflate calls reach
 * ViewDataBinding.inflateInternal with R.layout.item_headaction_type, and bind calls reach
 * ViewDataBinding.bind with the same id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A subclass finds the text view and passes it to the
 * protected constructor.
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
 * View references for R.layout.item_headaction_type; this layout declares no bindable variables.
 */
public abstract class ItemHeadactionTypeBinding extends ViewDataBinding {
  /**
   * A child of the root. The root view itself has no public field here.
   */
  @NonNull
  public final TextView itemName;

  protected ItemHeadactionTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemName = itemName;
  }

  @NonNull
  public static ItemHeadactionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the parent gives layout params but does not
    // receive the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeadactionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHeadactionTypeBinding>inflateInternal(inflater, R.layout.item_headaction_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHeadactionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeadactionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHeadactionTypeBinding>inflateInternal(inflater, R.layout.item_headaction_type, null, false, component);
  }

  /**
   * The view must be the root of an item_headaction_type layout. It is wrapped, not inflated.
   */
  public static ItemHeadactionTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeadactionTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHeadactionTypeBinding)bind(component, view, R.layout.item_headaction_type);
  }
}
