/*
 * Declares the ten typed views of R.layout.activity_aianc_config, with no bindable variables:
 * three RecyclerViews, three LinearLayouts, a SeekBar, an ImageView and two TextViews. The
 * concrete subclass finds each view by id and passes them to the constructor in the same order as
 * its parameters. The static inflate and bind overloads produce that subclass through
 * ViewDataBinding with this layout id.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.activity_aianc_config; this layout declares no bindable variables.
 */
public abstract class ActivityAiancConfigBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnReset;

  @NonNull
  public final LinearLayout layotuNoiseTip;

  @NonNull
  public final LinearLayout layoutConfig;

  @NonNull
  public final LinearLayout layoutScene;

  @NonNull
  public final RecyclerView modelRecycler;

  @NonNull
  public final RecyclerView rvAction;

  @NonNull
  public final RecyclerView rvNoise;

  @NonNull
  public final ImageView saveImg;

  @NonNull
  public final SeekBar seekbarNoise;

  @NonNull
  public final TextView tvScene;

  /**
   * Parameters follow the slot order 1 to 10 used by the subclass. Reordering one side without the
   * other would hand a view to the wrong field or fail the casts.
   */
  protected ActivityAiancConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnReset, LinearLayout layotuNoiseTip, LinearLayout layoutConfig,
      LinearLayout layoutScene, RecyclerView modelRecycler, RecyclerView rvAction,
      RecyclerView rvNoise, ImageView saveImg, SeekBar seekbarNoise, TextView tvScene) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReset = btnReset;
    this.layotuNoiseTip = layotuNoiseTip;
    this.layoutConfig = layoutConfig;
    this.layoutScene = layoutScene;
    this.modelRecycler = modelRecycler;
    this.rvAction = rvAction;
    this.rvNoise = rvNoise;
    this.saveImg = saveImg;
    this.seekbarNoise = seekbarNoise;
    this.tvScene = tvScene;
  }

  @NonNull
  public static ActivityAiancConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so that the four-argument form does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiancConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root; the binding is returned
    // either way.
    return ViewDataBinding.<ActivityAiancConfigBinding>inflateInternal(inflater, R.layout.activity_aianc_config, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAiancConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiancConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is returned unattached.
    return ViewDataBinding.<ActivityAiancConfigBinding>inflateInternal(inflater, R.layout.activity_aianc_config, null, false, component);
  }

  public static ActivityAiancConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiancConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of activity_aianc_config.
    return (ActivityAiancConfigBinding)bind(component, view, R.layout.activity_aianc_config);
  }
}
