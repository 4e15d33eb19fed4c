/*
 * Holds the image and the two tip text views of the pair-ready layout and supplies static inflate
 * and bind helpers for R.layout.activity_pair_ready. The helpers that take a component call into
 * ViewDataBinding, which creates the concrete subclass. That subclass hands the located views to
 * the protected constructor, which stores them in final fields.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.activity_pair_ready; this layout declares no bindable variables.
 */
public abstract class ActivityPairReadyBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView readyIv;

  @NonNull
  public final TextView readyTip1;

  @NonNull
  public final TextView readyTip2;

  /**
   * The base constructor receives the component, the root and the observable-field count before
   * the three view fields are assigned.
   */
  protected ActivityPairReadyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView readyIv, TextView readyTip1, TextView readyTip2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.readyIv = readyIv;
    this.readyTip1 = readyTip1;
    this.readyTip2 = readyTip2;
  }

  @NonNull
  public static ActivityPairReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout params; with true, the inflated
    // root is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPairReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPairReadyBinding>inflateInternal(inflater, R.layout.activity_pair_ready, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPairReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPairReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityPairReadyBinding>inflateInternal(inflater, R.layout.activity_pair_ready, null, false, component);
  }

  public static ActivityPairReadyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPairReadyBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a root view inflated from R.layout.activity_pair_ready and narrows
    // it to this type.
    return (ActivityPairReadyBinding)bind(component, view, R.layout.activity_pair_ready);
  }
}
