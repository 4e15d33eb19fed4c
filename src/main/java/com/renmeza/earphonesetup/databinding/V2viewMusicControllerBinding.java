/*
 * Gives typed access to the single view of v2view_music_controller, an ImageView named
 * musicStatusview. It builds the binding by inflating R.layout.v2view_music_controller or by
 * binding an existing root. Methods without a component argument pass
 * DataBindingUtil.getDefaultComponent() to a deprecated overload, and that overload calls the
 * ViewDataBinding helpers. The field is final and set once in the constructor.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

/**
 * Has no bound variables; callers change the image on musicStatusview directly.
 */
public abstract class V2viewMusicControllerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView musicStatusview;

  /**
   * Stores the one view passed by the subclass; _localFieldCount is forwarded unchanged to
   * ViewDataBinding.
   */
  protected V2viewMusicControllerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView musicStatusview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.musicStatusview = musicStatusview;
  }

  /**
   * When root is given it supplies layout parameters, and attachToRoot true also adds the inflated
   * view to it.
   */
  @NonNull
  public static V2viewMusicControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2viewMusicControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<V2viewMusicControllerBinding>inflateInternal(inflater, R.layout.v2view_music_controller, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root to a container itself.
   */
  @NonNull
  public static V2viewMusicControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2viewMusicControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<V2viewMusicControllerBinding>inflateInternal(inflater, R.layout.v2view_music_controller, null, false, component);
  }

  /**
   * Expects the root of a v2view_music_controller hierarchy, because the lookup uses that layout
   * id.
   */
  public static V2viewMusicControllerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2viewMusicControllerBinding bind(@NonNull View view, @Nullable Object component) {
    return (V2viewMusicControllerBinding) bind(component, view, R.layout.v2view_music_controller);
  }
}
