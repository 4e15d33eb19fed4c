/*
 * Holds typed references to the views of R.layout.activity_video: two TextViews and an ExoPlayer
 * PlayerView. The static inflate and bind factories are the only way in; each passes the layout id
 * and a binding component to ViewDataBinding. The subclass the library creates fills the final
 * fields once through the protected constructor.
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

import com.google.android.exoplayer2.ui.PlayerView;
import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.activity_video; this layout declares no bindable variables.
 */
public abstract class ActivityVideoBinding extends ViewDataBinding {
  @NonNull
  public final TextView infoText;

  /**
   * Only the view is held here; this binding attaches no player to it.
   */
  @NonNull
  public final PlayerView playView;

  @NonNull
  public final TextView titleText;

  protected ActivityVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView infoText, PlayerView playView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoText = infoText;
    this.playView = playView;
    this.titleText = titleText;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true; with a null root the root
    // element's layout parameters are not applied.
    return ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, R.layout.activity_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, R.layout.activity_video, null, false, component);
  }

  public static ActivityVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_video layout for the cast to hold.
    return (ActivityVideoBinding)bind(component, view, R.layout.activity_video);
  }
}
