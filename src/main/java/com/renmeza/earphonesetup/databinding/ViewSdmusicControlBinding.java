/*
 * Offers typed, final access to four views of view_sdmusic_control, three ImageViews and a
 * SeekBar, plus static inflate and bind entry points. Overloads without a component look up
 * DataBindingUtil's default component and forward to those that take one. Those pass
 * R.layout.view_sdmusic_control to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public abstract class ViewSdmusicControlBinding extends ViewDataBinding {
  @NonNull
  public final ImageView nextImageview;

  @NonNull
  public final ImageView playImageview;

  @NonNull
  public final ImageView previousImageview;

  @NonNull
  public final SeekBar volumeSeekbar;

  /**
   * Each view is stored once, and a concrete subclass supplies them in this order after finding
   * them in the tree.
   */
  protected ViewSdmusicControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView nextImageview, ImageView playImageview, ImageView previousImageview,
      SeekBar volumeSeekbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextImageview = nextImageview;
    this.playImageview = playImageview;
    this.previousImageview = previousImageview;
    this.volumeSeekbar = volumeSeekbar;
  }

  /**
   * With attachToRoot true the inflated view joins root. With false, root only provides layout
   * parameters.
   */
  @NonNull
  public static ViewSdmusicControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSdmusicControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSdmusicControlBinding>inflateInternal(inflater, R.layout.view_sdmusic_control, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add the returned root itself.
   */
  @NonNull
  public static ViewSdmusicControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSdmusicControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewSdmusicControlBinding>inflateInternal(inflater, R.layout.view_sdmusic_control, null, false, component);
  }

  /**
   * Only valid for a view inflated from view_sdmusic_control, because the result is cast to this
   * type.
   */
  public static ViewSdmusicControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSdmusicControlBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewSdmusicControlBinding)bind(component, view, R.layout.view_sdmusic_control);
  }
}
