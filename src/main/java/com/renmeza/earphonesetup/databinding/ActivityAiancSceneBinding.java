/*
 * Declares eight typed views of R.layout.activity_aianc_scene, with no bindable variables: three
 * RecyclerViews, a LinearLayout, a Switch, two TextViews and a plain View. The constructor only
 * stores the views passed in. The static inflate and bind overloads reach the same layout id
 * through ViewDataBinding, either inflating a new tree or wrapping an existing root.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.activity_aianc_scene; this layout declares no bindable variables.
 */
public abstract class ActivityAiancSceneBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView describeText;

  /**
   * Typed as View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divView;

  @NonNull
  public final Switch itemSwitch;

  @NonNull
  public final RecyclerView levelRecycler;

  @NonNull
  public final RecyclerView modelRecycler;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RecyclerView sceneRecycler;

  /**
   * The subclass must pass views in this parameter order. The fields are final, so each is
   * assigned once here and never changed afterwards.
   */
  protected ActivityAiancSceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, TextView describeText, View divView, Switch itemSwitch,
      RecyclerView levelRecycler, RecyclerView modelRecycler, TextView nameText,
      RecyclerView sceneRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.describeText = describeText;
    this.divView = divView;
    this.itemSwitch = itemSwitch;
    this.levelRecycler = levelRecycler;
    this.modelRecycler = modelRecycler;
    this.nameText = nameText;
    this.sceneRecycler = sceneRecycler;
  }

  @NonNull
  public static ActivityAiancSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through to the component form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiancSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAiancSceneBinding>inflateInternal(inflater, R.layout.activity_aianc_scene, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAiancSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiancSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is detached and the caller must place it.
    return ViewDataBinding.<ActivityAiancSceneBinding>inflateInternal(inflater, R.layout.activity_aianc_scene, null, false, component);
  }

  public static ActivityAiancSceneBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_aianc_scene, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiancSceneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for the root of activity_aianc_scene.
    return (ActivityAiancSceneBinding)bind(component, view, R.layout.activity_aianc_scene);
  }
}
