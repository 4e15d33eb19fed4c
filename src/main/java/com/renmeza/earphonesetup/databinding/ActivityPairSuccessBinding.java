/*
 * Exposes the back image and the done text view of the pair-success layout and offers inflate and
 * bind helpers for R.layout.activity_pair_success. Overloads without a component forward with
 * DataBindingUtil.getDefaultComponent(). The component-taking overloads call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, which build the subclass that fills the
 * two fields.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.activity_pair_success; this layout declares no bindable variables.
 */
public abstract class ActivityPairSuccessBinding extends ViewDataBinding {
  /**
   * The binding sets no listener on this view.
   */
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView doneTv;

  /**
   * Receives the two located views from the subclass and stores them after the base class is set
   * up.
   */
  protected ActivityPairSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, TextView doneTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.doneTv = doneTv;
  }

  @NonNull
  public static ActivityPairSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPairSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every overload yields a binding for the pair-success layout.
    return ViewDataBinding.<ActivityPairSuccessBinding>inflateInternal(inflater, R.layout.activity_pair_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPairSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPairSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityPairSuccessBinding>inflateInternal(inflater, R.layout.activity_pair_success, null, false, component);
  }

  public static ActivityPairSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPairSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base-class result to this type for an existing root view of this layout.
    return (ActivityPairSuccessBinding)bind(component, view, R.layout.activity_pair_success);
  }
}
