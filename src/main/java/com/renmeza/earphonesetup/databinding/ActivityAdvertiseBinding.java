/*
 * Gives typed access to the three views of R.layout.activity_advertise: a TextView, a Fresco
 * SimpleDraweeView and a SurfaceView. The layout has no variables, so there is no setter or
 * getter, and the subclass only supplies the views. The inflate overloads fill in defaults and
 * call inflateInternal with this layout id, and bind wraps a view that is already the layout root.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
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
 * View references for R.layout.activity_advertise; this layout declares no bindable variables.
 */
public abstract class ActivityAdvertiseBinding extends ViewDataBinding {
  @NonNull
  public final TextView countTime;

  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final SurfaceView videoView;

  /**
   * The three views come already cast from the subclass in the order countTime, imageView,
   * videoView. The superclass receives the component, root and local field count.
   */
  protected ActivityAdvertiseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countTime, SimpleDraweeView imageView, SurfaceView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countTime = countTime;
    this.imageView = imageView;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityAdvertiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so that callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdvertiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAdvertiseBinding>inflateInternal(inflater, R.layout.activity_advertise, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdvertiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdvertiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root to a container.
    return ViewDataBinding.<ActivityAdvertiseBinding>inflateInternal(inflater, R.layout.activity_advertise, null, false, component);
  }

  public static ActivityAdvertiseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdvertiseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAdvertiseBinding)bind(component, view, R.layout.activity_advertise);
  }
}
