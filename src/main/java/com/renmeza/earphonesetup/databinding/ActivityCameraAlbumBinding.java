/*
 * Holds the five ID-bearing views of the activity_camera_album layout: a TextView, a LinearLayout,
 * a plain View, a RecyclerView and a ConstraintLayout. The protected constructor stores each view
 * in a final field for a subclass that has located them. The static inflate overloads build the
 * tree from R.layout.activity_camera_album and bind it, and the bind overloads wrap a tree that
 * already exists. Forms without a component argument pass DataBindingUtil.getDefaultComponent() to
 * the deprecated component-taking forms.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;

public abstract class ActivityCameraAlbumBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * lineView is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The parameters follow alphabetical field order, and a subclass must pass its views in this
   * order.
   */
  protected ActivityCameraAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelBtn, LinearLayout contentLayout, View lineView, RecyclerView recyclerView,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.contentLayout = contentLayout;
    this.lineView = lineView;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
  }

  /**
   * With attachToParent true the root is added to parent. With false, parent only supplies the
   * root's LayoutParams.
   */
  @NonNull
  public static ActivityCameraAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCameraAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_camera_album and returns the binding for its
    // root.
    return ViewDataBinding.<ActivityCameraAlbumBinding>inflateInternal(inflater, R.layout.activity_camera_album, parent, attachToParent, component);
  }

  /**
   * With no parent, the root's layout_ attributes yield no LayoutParams until the view is placed
   * in a container.
   */
  @NonNull
  public static ActivityCameraAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCameraAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCameraAlbumBinding>inflateInternal(inflater, R.layout.activity_camera_album, null, false, component);
  }

  /**
   * This is for a tree that was already inflated; pass the layout's root view.
   */
  public static ActivityCameraAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCameraAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCameraAlbumBinding)bind(component, view, R.layout.activity_camera_album);
  }
}
