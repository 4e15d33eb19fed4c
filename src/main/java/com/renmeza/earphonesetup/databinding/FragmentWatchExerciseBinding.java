/*
 * Holds typed references to the views of the fragment_watch_exercise layout and creates bindings
 * for it. A caller gets an instance by inflating the layout with one of the inflate overloads, or
 * by wrapping an already inflated view with bind. Both paths go through ViewDataBinding and
 * DataBindingUtil, which create the implementing class for this layout id and pass it the located
 * views. The public fields are final and are set once in the constructor, so callers read views
 * straight off the binding instead of looking them up by id. The layout declares no variables, so
 * the binding only carries views.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.view.WatchUpdateDialog;

public abstract class FragmentWatchExerciseBinding extends ViewDataBinding {
  /**
   * Like every field below, this one is set exactly once in the constructor; the non-null mark
   * records that the layout is expected to contain this view.
   */
  @NonNull
  public final ImageView allSportIv;

  @NonNull
  public final ImageView ivGoal;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final LinearLayout layoutSportAll;

  @NonNull
  public final ConstraintLayout layoutSportData;

  @NonNull
  public final LinearLayout layoutStart;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final SimpleDraweeView sportBgImage;

  @NonNull
  public final FrameLayout sportBgLayout;

  @NonNull
  public final RecyclerView sportRv;

  @NonNull
  public final TextView sportValueTv;

  @NonNull
  public final TextView sportValueUnitTv;

  @NonNull
  public final SimpleDraweeView startImage;

  @NonNull
  public final TextView totalExerciseTv;

  @NonNull
  public final TextView tvSettings;

  /**
   * The field is typed to the app's own WatchUpdateDialog class, so the layout must declare that
   * class for the implementation's cast to succeed.
   */
  @NonNull
  public final WatchUpdateDialog watchUpdateDialogView;

  /**
   * Receives the views the implementing subclass has already located and cast, in this parameter
   * order. The first three arguments go to ViewDataBinding; _localFieldCount is 0 in this layout's
   * implementation because nothing is observed.
   */
  protected FragmentWatchExerciseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView allSportIv, ImageView ivGoal, ImageView ivSettings, LinearLayout layoutSportAll,
      ConstraintLayout layoutSportData, LinearLayout layoutStart, ImageView nextIv,
      SimpleDraweeView sportBgImage, FrameLayout sportBgLayout, RecyclerView sportRv,
      TextView sportValueTv, TextView sportValueUnitTv, SimpleDraweeView startImage,
      TextView totalExerciseTv, TextView tvSettings, WatchUpdateDialog watchUpdateDialogView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allSportIv = allSportIv;
    this.ivGoal = ivGoal;
    this.ivSettings = ivSettings;
    this.layoutSportAll = layoutSportAll;
    this.layoutSportData = layoutSportData;
    this.layoutStart = layoutStart;
    this.nextIv = nextIv;
    this.sportBgImage = sportBgImage;
    this.sportBgLayout = sportBgLayout;
    this.sportRv = sportRv;
    this.sportValueTv = sportValueTv;
    this.sportValueUnitTv = sportValueUnitTv;
    this.startImage = startImage;
    this.totalExerciseTv = totalExerciseTv;
    this.tvSettings = tvSettings;
    this.watchUpdateDialogView = watchUpdateDialogView;
  }

  /**
   * Inflates with the default binding component. When attachToRoot is true the inflated hierarchy
   * is added to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentWatchExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWatchExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_watch_exercise through DataBindingUtil and
    // returns its binding; the explicit type argument types the result as this class.
    return ViewDataBinding.<FragmentWatchExerciseBinding>inflateInternal(inflater, R.layout.fragment_watch_exercise, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root view is detached and has no container layout
   * parameters until it is added to one.
   */
  @NonNull
  public static FragmentWatchExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWatchExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWatchExerciseBinding>inflateInternal(inflater, R.layout.fragment_watch_exercise, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_watch_exercise instead of inflating a new one,
   * using the default component.
   */
  public static FragmentWatchExerciseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWatchExerciseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the generic binding returned by ViewDataBinding.bind; the component comes
    // first to match that method's parameter order.
    return (FragmentWatchExerciseBinding)bind(component, view, R.layout.fragment_watch_exercise);
  }
}
