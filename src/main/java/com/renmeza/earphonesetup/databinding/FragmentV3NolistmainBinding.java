/*
 * Exposes seven views of the empty-device-list screen layout, including an add-device container,
 * as final fields. Static factories inflate fragment_v3_nolistmain or bind to an existing view
 * through ViewDataBinding. Component-free overloads fill in DataBindingUtil's default component.
 * The root view is not a field here; a concrete subclass keeps it and supplies the seven views
 * through the constructor.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public abstract class FragmentV3NolistmainBinding extends ViewDataBinding {
  /**
   * The container holding the add-device control; addWatchTv is a separate field for a text view
   * inside the same layout.
   */
  @NonNull
  public final LinearLayout addDeviceLayout;

  @NonNull
  public final TextView addWatchTv;

  @NonNull
  public final ImageView downImage;

  @NonNull
  public final TextView locationToolview;

  @NonNull
  public final ImageView nolistPic;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView welcomeText;

  /**
   * Views come in alphabetical field order; the concrete subclass must match this order when
   * passing its mapped views.
   */
  protected FragmentV3NolistmainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addDeviceLayout, TextView addWatchTv, ImageView downImage,
      TextView locationToolview, ImageView nolistPic, TextView tipText, TextView welcomeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDeviceLayout = addDeviceLayout;
    this.addWatchTv = addWatchTv;
    this.downImage = downImage;
    this.locationToolview = locationToolview;
    this.nolistPic = nolistPic;
    this.tipText = tipText;
    this.welcomeText = welcomeText;
  }

  @NonNull
  public static FragmentV3NolistmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component for the three-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentV3NolistmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_v3_nolistmain and returns its binding. The inflated view is added to root
    // only when attachToRoot is true.
    return ViewDataBinding.<FragmentV3NolistmainBinding>inflateInternal(inflater, R.layout.fragment_v3_nolistmain, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentV3NolistmainBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation, which produces a detached root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentV3NolistmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no parent layout parameters are applied to the new root.
    return ViewDataBinding.<FragmentV3NolistmainBinding>inflateInternal(inflater, R.layout.fragment_v3_nolistmain, null, false, component);
  }

  public static FragmentV3NolistmainBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentV3NolistmainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_v3_nolistmain.
    return (FragmentV3NolistmainBinding)bind(component, view, R.layout.fragment_v3_nolistmain);
  }
}
