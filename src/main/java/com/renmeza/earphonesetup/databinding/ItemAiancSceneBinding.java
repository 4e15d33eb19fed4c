/*
 * Exposes the icon and root views of the item_aianc_scene layout and gives static ways to get a
 * binding for it. Both non-deprecated inflate overloads supply
 * DataBindingUtil.getDefaultComponent() and then call ViewDataBinding.inflateInternal with
 * R.layout.item_aianc_scene. bind wraps a view that is already inflated through
 * ViewDataBinding.bind. A subclass passes both views to the protected constructor, which stores
 * them in final fields, so they are fixed once construction ends.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.item_aianc_scene; this layout declares no bindable variables.
 */
public abstract class ItemAiancSceneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImageview;

  /**
   * The layout's root view, which the subclass takes from slot 0 rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Both views must be resolved before this runs, and they are stored exactly once.
   */
  protected ItemAiancSceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImageview, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImageview = iconImageview;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ItemAiancSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot has an effect only when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAiancSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAiancSceneBinding>inflateInternal(inflater, R.layout.item_aianc_scene, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAiancSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller adds the returned root to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAiancSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAiancSceneBinding>inflateInternal(inflater, R.layout.item_aianc_scene, null, false, component);
  }

  /**
   * The view must be the root of an item_aianc_scene layout; no inflation happens here.
   */
  public static ItemAiancSceneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAiancSceneBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAiancSceneBinding)bind(component, view, R.layout.item_aianc_scene);
  }
}
