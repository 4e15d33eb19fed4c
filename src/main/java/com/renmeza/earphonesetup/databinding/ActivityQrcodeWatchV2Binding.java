/*
 * Holds typed references for the activity_qrcode_watch_v2 layout, all set once by the subclass
 * constructor: back and flash icons, a CameraX PreviewView, a ViewfinderView, and title texts with
 * a right-side layout. It holds no included child binding. The inflate and bind overloads without
 * a component argument add DataBindingUtil's default component and delegate to the deprecated
 * ones, which hand this layout id to ViewDataBinding.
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
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.king.view.viewfinderview.ViewfinderView;
import com.renmeza.earphonesetup.R;

public abstract class ActivityQrcodeWatchV2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFlash;

  /**
   * CameraX view that shows the camera feed.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final LinearLayout titleRightLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleRight;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * All seven view references are stored as passed, with no null checks; the local field count
   * comes from the subclass.
   */
  protected ActivityQrcodeWatchV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivFlash, PreviewView previewView,
      LinearLayout titleRightLayout, TextView tvTitle, TextView tvTitleRight,
      ViewfinderView viewfinderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivFlash = ivFlash;
    this.previewView = previewView;
    this.titleRightLayout = titleRightLayout;
    this.tvTitle = tvTitle;
    this.tvTitleRight = tvTitleRight;
    this.viewfinderView = viewfinderView;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the inflated views.
   */
  @NonNull
  public static ActivityQrcodeWatchV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQrcodeWatchV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQrcodeWatchV2Binding>inflateInternal(inflater, R.layout.activity_qrcode_watch_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQrcodeWatchV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQrcodeWatchV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQrcodeWatchV2Binding>inflateInternal(inflater, R.layout.activity_qrcode_watch_v2, null, false, component);
  }

  /**
   * The view should be the root of an activity_qrcode_watch_v2 layout; the layout id passed on
   * lets the library pick the implementation.
   */
  public static ActivityQrcodeWatchV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrcodeWatchV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQrcodeWatchV2Binding)bind(component, view, R.layout.activity_qrcode_watch_v2);
  }
}
