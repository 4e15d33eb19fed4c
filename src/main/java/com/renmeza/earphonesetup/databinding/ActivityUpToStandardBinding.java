/*
 * Holds typed references to the views of R.layout.activity_up_to_standard: three LinearLayout
 * rows, a Switch for each, and the binding of the included title layout. Callers get an instance
 * only through the static inflate and bind factories, which pass this layout id and a binding
 * component to ViewDataBinding. The data binding library then creates the concrete subclass, whose
 * constructor fills these final fields once. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.activity_up_to_standard; this layout declares no bindable variables.
 */
public abstract class ActivityUpToStandardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout consumeLayout;

  @NonNull
  public final Switch consumeSwitch;

  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final Switch distanceSwitch;

  /**
   * A nested binding rather than a View, so the title's own views are reached through its fields.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final LinearLayout walkLayout;

  @NonNull
  public final Switch walkSwitch;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding, which sizes its table of listeners for
   * observed fields from it.
   */
  protected ActivityUpToStandardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout consumeLayout, Switch consumeSwitch, LinearLayout distanceLayout,
      Switch distanceSwitch, LayoutTitleBinding titleLayout, LinearLayout walkLayout,
      Switch walkSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consumeLayout = consumeLayout;
    this.consumeSwitch = consumeSwitch;
    this.distanceLayout = distanceLayout;
    this.distanceSwitch = distanceSwitch;
    this.titleLayout = titleLayout;
    this.walkLayout = walkLayout;
    this.walkSwitch = walkSwitch;
  }

  @NonNull
  public static ActivityUpToStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpToStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns the
    // binding built for the inflated tree.
    return ViewDataBinding.<ActivityUpToStandardBinding>inflateInternal(inflater, R.layout.activity_up_to_standard, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpToStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpToStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflater cannot apply the root element's layout parameters to any
    // ViewGroup.
    return ViewDataBinding.<ActivityUpToStandardBinding>inflateInternal(inflater, R.layout.activity_up_to_standard, null, false, component);
  }

  public static ActivityUpToStandardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpToStandardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an already inflated activity_up_to_standard layout; the cast
    // assumes the library picked this binding type for it.
    return (ActivityUpToStandardBinding)bind(component, view, R.layout.activity_up_to_standard);
  }
}
