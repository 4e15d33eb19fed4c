/*
 * Declares the typed fields for R.layout.act_watch_camera (four images and a CameraX PreviewView)
 * and the bindable click listener that the subclass applies to three of the images. The static
 * inflate overloads default the component or the parent and then call inflateInternal with this
 * layout id. The bind overloads attach a binding to a view inflated elsewhere.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

/**
 * View references and variables for R.layout.act_watch_camera.
 */
public abstract class ActWatchCameraBinding extends ViewDataBinding {
  @NonNull
  public final ImageView animView;

  @NonNull
  public final ImageView ivPhotoPreview;

  @NonNull
  public final ImageView ivSwitchCameras;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final PreviewView pvView;

  /**
   * Backs getOnClick; the subclass's setOnClick assigns it and announces the change through
   * notifyPropertyChanged.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  protected ActWatchCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView animView, ImageView ivPhotoPreview, ImageView ivSwitchCameras,
      ImageView ivTakePhoto, PreviewView pvView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animView = animView;
    this.ivPhotoPreview = ivPhotoPreview;
    this.ivSwitchCameras = ivSwitchCameras;
    this.ivTakePhoto = ivTakePhoto;
    this.pvView = pvView;
  }

  /**
   * Implementations store the listener and request a rebind rather than touching the views
   * immediately.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActWatchCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component held by DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActWatchCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActWatchCameraBinding>inflateInternal(inflater, R.layout.act_watch_camera, root, attachToRoot, component);
  }

  @NonNull
  public static ActWatchCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the parent-less form: the returned root is not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActWatchCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActWatchCameraBinding>inflateInternal(inflater, R.layout.act_watch_camera, null, false, component);
  }

  public static ActWatchCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActWatchCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the shared bind result, so the view must be the root of act_watch_camera.
    return (ActWatchCameraBinding)bind(component, view, R.layout.act_watch_camera);
  }
}
