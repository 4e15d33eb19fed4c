/*
 * Exposes the views of the activity_space_audio layout as final fields: a back image, a try
 * button, a NetWorkImageView preview, the rvModelselect RecyclerView and a tip TextView. Static
 * inflate overloads create the layout, and bind overloads wrap an existing tree. The overloads
 * without a component delegate with DataBindingUtil's default component. Since the class is
 * abstract, a subclass finds the views and passes them to the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.view.NetWorkImageView;

/**
 * View references for R.layout.activity_space_audio; this layout declares no bindable variables.
 */
public abstract class ActivitySpaceAudioBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView btnTry;

  /**
   * Typed as the app's own NetWorkImageView, so the inflated view must be that class.
   */
  @NonNull
  public final NetWorkImageView ivPreview;

  /**
   * Only the RecyclerView reference is held here; no adapter or layout manager is set in this
   * binding.
   */
  @NonNull
  public final RecyclerView rvModelselect;

  @NonNull
  public final TextView tvTip;

  /**
   * Stores each reference once in a final field; _localFieldCount is forwarded for the base class
   * to size its observed-field tracking.
   */
  protected ActivitySpaceAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, TextView btnTry, NetWorkImageView ivPreview, RecyclerView rvModelselect,
      TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.btnTry = btnTry;
    this.ivPreview = ivPreview;
    this.rvModelselect = rvModelselect;
    this.tvTip = tvTip;
  }

  @NonNull
  public static ActivitySpaceAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the new tree is added to root; otherwise
    // root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpaceAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySpaceAudioBinding>inflateInternal(inflater, R.layout.activity_space_audio, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySpaceAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout detached and without a parent, so the caller must attach
    // binding.getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpaceAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, which matches the detached behaviour of the one-argument
    // form.
    return ViewDataBinding.<ActivitySpaceAudioBinding>inflateInternal(inflater, R.layout.activity_space_audio, null, false, component);
  }

  public static ActivitySpaceAudioBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from activity_space_audio, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpaceAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to this binding class.
    return (ActivitySpaceAudioBinding)bind(component, view, R.layout.activity_space_audio);
  }
}
