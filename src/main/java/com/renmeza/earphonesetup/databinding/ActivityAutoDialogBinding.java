/*
 * Gives typed access to the views of R.layout.activity_auto_dialog: a cancel text, a content
 * container, a list and the RelativeLayout root. Instances come from the static inflate and bind
 * overloads, which resolve the layout id and let the concrete binding pass each mapped view into
 * the protected constructor. The overloads without a component fill in the default one.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.activity_auto_dialog; this layout declares no bindable variables.
 */
public abstract class ActivityAutoDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Unlike the other views, this field receives the layout's root view, bindings[0] in
   * ActivityAutoDialogBindingImpl, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Takes the views positionally; the rootLayout argument comes last here even though its mapped
   * slot is 0, so the order is fixed by this signature, not by slot numbers.
   */
  protected ActivityAutoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelBtn, LinearLayout contentLayout, RecyclerView recyclerView,
      RelativeLayout rootLayout) {
    // Forwards the local field count so ViewDataBinding can size its observer table.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActivityAutoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the view to root only when root is non-null and attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAutoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is where the deprecated component overload and its callers inflate the fixed layout.
    return ViewDataBinding.<ActivityAutoDialogBinding>inflateInternal(inflater, R.layout.activity_auto_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAutoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAutoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached, with no parent layout parameters.
    return ViewDataBinding.<ActivityAutoDialogBinding>inflateInternal(inflater, R.layout.activity_auto_dialog, null, false, component);
  }

  public static ActivityAutoDialogBinding bind(@NonNull View view) {
    // Wraps an existing activity_auto_dialog view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAutoDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-typed result of the static bind to this binding type.
    return (ActivityAutoDialogBinding)bind(component, view, R.layout.activity_auto_dialog);
  }
}
