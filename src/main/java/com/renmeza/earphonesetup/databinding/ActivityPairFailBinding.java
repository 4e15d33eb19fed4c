/*
 * Exposes the four views of the pair-fail screen as final fields and offers static entry points
 * that either inflate R.layout.activity_pair_fail or attach to a view already inflated from it.
 * Overloads without a component forward with DataBindingUtil.getDefaultComponent(), and the
 * component-taking ones call ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout id. The concrete subclass built there fills the fields through the protected constructor,
 * so callers reach the views through the returned binding rather than looking each one up.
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
 * View references for R.layout.activity_pair_fail; this layout declares no bindable variables.
 */
public abstract class ActivityPairFailBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the subclass's cast of bindings[1], so the reference stays
   * fixed for the binding's life.
   */
  @NonNull
  public final SimpleDraweeView pairFailImg;

  @NonNull
  public final TextView pairFailMsgTv;

  @NonNull
  public final TextView pairFailTitleTv;

  @NonNull
  public final TextView reconnectBtn;

  /**
   * Takes views already located by the subclass; _localFieldCount tells the base class how many
   * observable fields to track, and the subclass passes zero here.
   */
  protected ActivityPairFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView pairFailImg, TextView pairFailMsgTv, TextView pairFailTitleTv,
      TextView reconnectBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pairFailImg = pairFailImg;
    this.pairFailMsgTv = pairFailMsgTv;
    this.pairFailTitleTv = pairFailTitleTv;
    this.reconnectBtn = reconnectBtn;
  }

  /**
   * Inflates with the default binding component; a non-null parent with attachToRoot false still
   * supplies layout params without adding the view.
   */
  @NonNull
  public static ActivityPairFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPairFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPairFailBinding>inflateInternal(inflater, R.layout.activity_pair_fail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place binding.getRoot()
   * itself.
   */
  @NonNull
  public static ActivityPairFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPairFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPairFailBinding>inflateInternal(inflater, R.layout.activity_pair_fail, null, false, component);
  }

  /**
   * Wraps an existing root view of this layout; unlike the inflate overloads, this one carries no
   * non-null annotation on its result.
   */
  public static ActivityPairFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPairFailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPairFailBinding)bind(component, view, R.layout.activity_pair_fail);
  }
}
