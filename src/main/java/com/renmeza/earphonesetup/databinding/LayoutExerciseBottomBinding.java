/*
 * Gives typed access to the views of layout_exercise_bottom: a LinearLayout, a MyCircleProgress,
 * two ImageViews and a TextView. It also provides static inflate and bind helpers backed by the
 * androidx data binding runtime. Overloads without a component use DataBindingUtil's default
 * component and forward to the ones that take it. Those call inflateInternal or bind with
 * R.layout.layout_exercise_bottom.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.view.MyCircleProgress;

@SuppressWarnings("unchecked")
public abstract class LayoutExerciseBottomBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutStart;

  @NonNull
  public final MyCircleProgress pauseStopProgress;

  @NonNull
  public final ImageView settingsIv;

  @NonNull
  public final ImageView voiceIv;

  @NonNull
  public final TextView voiceTv;

  /**
   * The fields are final and set here only, so the views a subclass passes in are the ones callers
   * see for the whole life of the binding.
   */
  protected LayoutExerciseBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutStart, MyCircleProgress pauseStopProgress, ImageView settingsIv,
      ImageView voiceIv, TextView voiceTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutStart = layoutStart;
    this.pauseStopProgress = pauseStopProgress;
    this.settingsIv = settingsIv;
    this.voiceIv = voiceIv;
    this.voiceTv = voiceTv;
  }

  @NonNull
  public static LayoutExerciseBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing true for attachToRoot adds the inflated view to root. Passing false uses root only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutExerciseBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutExerciseBottomBinding>inflateInternal(inflater, R.layout.layout_exercise_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutExerciseBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutExerciseBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent means the root view's layout parameters are not applied until
    // it is added somewhere.
    return ViewDataBinding.<LayoutExerciseBottomBinding>inflateInternal(inflater, R.layout.layout_exercise_bottom, null, false, component);
  }

  public static LayoutExerciseBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutExerciseBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // This succeeds only for a view that was inflated from layout_exercise_bottom.
    return (LayoutExerciseBottomBinding)bind(component, view, R.layout.layout_exercise_bottom);
  }
}
