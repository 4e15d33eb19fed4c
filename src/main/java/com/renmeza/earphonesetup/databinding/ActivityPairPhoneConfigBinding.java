/*
 * Gives typed access to the single RecyclerView of the phone-config pairing layout and provides
 * the static inflate and bind entry points for R.layout.activity_pair_phone_config. Each overload
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. That call
 * builds the concrete subclass, which passes the RecyclerView to the protected constructor.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.activity_pair_phone_config; this layout declares no bindable variables.
 */
public abstract class ActivityPairPhoneConfigBinding extends ViewDataBinding {
  /**
   * The binding itself sets neither an adapter nor a layout manager on this RecyclerView.
   */
  @NonNull
  public final RecyclerView contentRecycler;

  protected ActivityPairPhoneConfigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView contentRecycler) {
    // The base class is set up with the component, the root and the observable-field count before
    // the view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRecycler = contentRecycler;
  }

  @NonNull
  public static ActivityPairPhoneConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), so callers need not supply a
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPairPhoneConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPairPhoneConfigBinding>inflateInternal(inflater, R.layout.activity_pair_phone_config, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPairPhoneConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent; the caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPairPhoneConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPairPhoneConfigBinding>inflateInternal(inflater, R.layout.activity_pair_phone_config, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout, using the default component.
   */
  public static ActivityPairPhoneConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPairPhoneConfigBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPairPhoneConfigBinding)bind(component, view, R.layout.activity_pair_phone_config);
  }
}
