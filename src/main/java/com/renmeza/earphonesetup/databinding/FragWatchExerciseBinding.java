/*
 * Binds the seventeen views of the frag_watch_exercise layout, mixing image views, linear, frame
 * and constraint layouts, a RecyclerView, text views, two Fresco SimpleDraweeViews and a
 * WatchUpdateDialog view. Static overloads inflate the layout or wrap a view already inflated from
 * it, each one ending in ViewDataBinding with the frag_watch_exercise layout. The binding holds
 * views only; filling values, loading images and setting adapters or click handling happen in
 * whatever code reads the public fields.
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

public abstract class FragWatchExerciseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView allSportIv;

  @NonNull
  public final ImageView ivGoal;

  @NonNull
  public final ImageView ivSettings;

  /**
   * Container view; it is exposed so that callers can show, hide or click the whole group at once
   * instead of its children one by one.
   */
  @NonNull
  public final LinearLayout layoutSportAll;

  @NonNull
  public final ConstraintLayout layoutSportData;

  @NonNull
  public final LinearLayout layoutStart;

  @NonNull
  public final ImageView nextIv;

  /**
   * Fresco SimpleDraweeView, so its image is loaded through setImageURI or a Fresco controller
   * rather than the plain ImageView setters.
   */
  @NonNull
  public final SimpleDraweeView sportBgImage;

  @NonNull
  public final FrameLayout sportBgLayout;

  /**
   * RecyclerView with no adapter or layout manager from the binding; both must be set by the
   * caller before any items appear.
   */
  @NonNull
  public final RecyclerView sportRv;

  @NonNull
  public final LinearLayout sportTypeLayout;

  /**
   * Value text and its unit live in separate TextViews, so a number and a unit can be updated
   * independently.
   */
  @NonNull
  public final TextView sportValueTv;

  @NonNull
  public final TextView sportValueUnitTv;

  /**
   * Second Fresco view; the same loading rules as sportBgImage apply.
   */
  @NonNull
  public final SimpleDraweeView startImage;

  @NonNull
  public final TextView totalExerciseTv;

  @NonNull
  public final TextView tvSettings;

  /**
   * Despite its type name, this field is a view placed in the layout tree and is bound like the
   * other fields when the binding is created.
   */
  @NonNull
  public final WatchUpdateDialog watchUpdateDialogView;

  /**
   * Parameters follow the alphabetical order of the field names; with four ImageViews, four
   * TextViews and three LinearLayouts among them, a misordered argument of the same type would
   * still compile but fill the wrong field.
   */
  protected FragWatchExerciseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView allSportIv, ImageView ivGoal, ImageView ivSettings, LinearLayout layoutSportAll,
      ConstraintLayout layoutSportData, LinearLayout layoutStart, ImageView nextIv,
      SimpleDraweeView sportBgImage, FrameLayout sportBgLayout, RecyclerView sportRv,
      LinearLayout sportTypeLayout, TextView sportValueTv, TextView sportValueUnitTv,
      SimpleDraweeView startImage, TextView totalExerciseTv, TextView tvSettings,
      WatchUpdateDialog watchUpdateDialogView) {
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
    this.sportTypeLayout = sportTypeLayout;
    this.sportValueTv = sportValueTv;
    this.sportValueUnitTv = sportValueUnitTv;
    this.startImage = startImage;
    this.totalExerciseTv = totalExerciseTv;
    this.tvSettings = tvSettings;
    this.watchUpdateDialogView = watchUpdateDialogView;
  }

  @NonNull
  public static FragWatchExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component on; attachToRoot true adds the inflated tree to root,
    // false only uses root for the layout parameters of the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragWatchExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates frag_watch_exercise and returns the binding for its root; with root null, the
    // result is detached.
    return ViewDataBinding.<FragWatchExerciseBinding>inflateInternal(inflater, R.layout.frag_watch_exercise, root, attachToRoot, component);
  }

  @NonNull
  public static FragWatchExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent shortcut that routes through the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragWatchExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root's layout attributes are not
    // resolved and the caller, such as a fragment returning its view, attaches it.
    return ViewDataBinding.<FragWatchExerciseBinding>inflateInternal(inflater, R.layout.frag_watch_exercise, null, false, component);
  }

  public static FragWatchExerciseBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, using the default binding
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragWatchExerciseBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this class, so the view must have been inflated from
    // frag_watch_exercise.
    return (FragWatchExerciseBinding)bind(component, view, R.layout.frag_watch_exercise);
  }
}
