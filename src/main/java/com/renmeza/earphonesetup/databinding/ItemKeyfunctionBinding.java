/*
 * Typed, non-null references to the four views of the item_keyfunction layout, plus static
 * factories that either inflate that layout or attach to an existing root view. Every factory ends
 * in a ViewDataBinding helper called with R.layout.item_keyfunction. The concrete subclass that
 * helper yields fills these fields through the protected constructor. No variables are declared,
 * so callers only read the view fields.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.item_keyfunction; this layout declares no bindable variables.
 */
public abstract class ItemKeyfunctionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkerImageview;

  @NonNull
  public final TextView defaultFlage;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final TextView titleTextview;

  /**
   * Called by the concrete subclass with the views it found in the inflated tree; each field is
   * set once here.
   */
  protected ItemKeyfunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkerImageview, TextView defaultFlage, ConstraintLayout itemRoot,
      TextView titleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkerImageview = checkerImageview;
    this.defaultFlage = defaultFlage;
    this.itemRoot = itemRoot;
    this.titleTextview = titleTextview;
  }

  @NonNull
  public static ItemKeyfunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the caller adds the
    // view later, as list adapters do.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemKeyfunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemKeyfunctionBinding>inflateInternal(inflater, R.layout.item_keyfunction, root, attachToRoot, component);
  }

  @NonNull
  public static ItemKeyfunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemKeyfunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no container layout parameters until it is
    // added somewhere.
    return ViewDataBinding.<ItemKeyfunctionBinding>inflateInternal(inflater, R.layout.item_keyfunction, null, false, component);
  }

  public static ItemKeyfunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemKeyfunctionBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an item_keyfunction layout, since the lookup uses that layout id
    // and the result is cast to this type.
    return (ItemKeyfunctionBinding)bind(component, view, R.layout.item_keyfunction);
  }
}
