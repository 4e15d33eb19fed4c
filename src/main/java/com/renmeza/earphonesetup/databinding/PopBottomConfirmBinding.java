/*
 * Holds typed references to the four text views of the pop_bottom_confirm layout (title, content,
 * cancel and ok) and offers static factories that inflate or bind that layout. Every inflate and
 * bind overload ends in a ViewDataBinding helper with the layout id R.layout.pop_bottom_confirm,
 * and the overloads without a component pass DataBindingUtil's default component. A concrete
 * subclass resolves the views and hands them to the protected constructor, after which callers
 * read the fields to set text and listeners.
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

import com.noober.background.view.BLTextView;
import com.renmeza.earphonesetup.R;

public abstract class PopBottomConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView contentTextview;

  /**
   * Unlike the other three views, this one is a BLTextView from the background library.
   */
  @NonNull
  public final BLTextView okBtn;

  @NonNull
  public final TextView titleTextview;

  /**
   * The views arrive already resolved by the subclass and are stored once in final fields;
   * _localFieldCount goes straight to the base class.
   */
  protected PopBottomConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelBtn, TextView contentTextview, BLTextView okBtn, TextView titleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.contentTextview = contentTextview;
    this.okBtn = okBtn;
    this.titleTextview = titleTextview;
  }

  @NonNull
  public static PopBottomConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root supplies layout parameters, and attachToRoot decides whether the inflated view is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PopBottomConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopBottomConfirmBinding>inflateInternal(inflater, R.layout.pop_bottom_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static PopBottomConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PopBottomConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is never attached, so the
    // caller must add it to a container itself.
    return ViewDataBinding.<PopBottomConfirmBinding>inflateInternal(inflater, R.layout.pop_bottom_confirm, null, false, component);
  }

  public static PopBottomConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PopBottomConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found or created for this view belongs to pop_bottom_confirm.
    return (PopBottomConfirmBinding)bind(component, view, R.layout.pop_bottom_confirm);
  }
}
