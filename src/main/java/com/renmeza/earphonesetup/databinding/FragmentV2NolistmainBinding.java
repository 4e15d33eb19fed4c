/*
 * Exposes the five views of the empty-device-list screen layout as final fields, and gives static
 * factories to create a binding for that layout. Each factory either inflates
 * fragment_v2_nolistmain or attaches to an already inflated view, going through ViewDataBinding
 * with the default component unless one is passed in. A concrete subclass resolves the views and
 * passes them to the constructor.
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

public abstract class FragmentV2NolistmainBinding extends ViewDataBinding {
  @NonNull
  public final TextView addBtn;

  @NonNull
  public final ImageView downImage;

  @NonNull
  public final ImageView nolistPic;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView welcomeText;

  /**
   * Stores the views supplied by the concrete subclass. _localFieldCount tells the base class how
   * many observable slots to track.
   */
  protected FragmentV2NolistmainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addBtn, ImageView downImage, ImageView nolistPic, TextView tipText,
      TextView welcomeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.downImage = downImage;
    this.nolistPic = nolistPic;
    this.tipText = tipText;
    this.welcomeText = welcomeText;
  }

  @NonNull
  public static FragmentV2NolistmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component when the caller has none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentV2NolistmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for that layout id. With
    // attachToRoot true the new view is also added to root.
    return ViewDataBinding.<FragmentV2NolistmainBinding>inflateInternal(inflater, R.layout.fragment_v2_nolistmain, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentV2NolistmainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentV2NolistmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated view detached, so the caller must
    // add binding.getRoot() to a parent itself.
    return ViewDataBinding.<FragmentV2NolistmainBinding>inflateInternal(inflater, R.layout.fragment_v2_nolistmain, null, false, component);
  }

  public static FragmentV2NolistmainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentV2NolistmainBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding over an existing view; the cast holds only if that view was inflated from
    // fragment_v2_nolistmain.
    return (FragmentV2NolistmainBinding)bind(component, view, R.layout.fragment_v2_nolistmain);
  }
}
