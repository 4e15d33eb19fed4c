/*
 * Holds typed references to the views of the activity_sport_finish layout. These are a
 * ConstraintLayout title bar with two image views and a title text, several text views, a
 * RecyclerView, and a HeartRateDistributionView. The static inflate and bind methods get instances
 * from ViewDataBinding and DataBindingUtil, which build the concrete subclass. The constructor
 * only stores the views it is given. Overloads without a component use DataBindingUtil's default
 * component, and the deprecated overloads take the component as an argument.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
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

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.view.HeartRateDistributionView;

public abstract class ActivitySportFinishBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final TextView heartRateAvgTv;

  @NonNull
  public final CheckedTextView heartRateTabText;

  @NonNull
  public final HeartRateDistributionView heartrateDistributionView;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final ConstraintLayout titleBar;

  /**
   * Unlike titleLayout in the detail binding, this is a plain LinearLayout found by id, not an
   * included binding.
   */
  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleTextview;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvCaloriesTip;

  @NonNull
  public final TextView tvCaloriesUnit;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip2;

  /**
   * Stores views that the subclass has located. The subclass passes 0 for _localFieldCount,
   * because nothing here is observed.
   */
  protected ActivitySportFinishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, FrameLayout bottomLayout, RecyclerView dataRv, TextView heartRateAvgTv,
      CheckedTextView heartRateTabText, HeartRateDistributionView heartrateDistributionView,
      ImageView shareIv, ConstraintLayout titleBar, LinearLayout titleLayout,
      TextView titleTextview, TextView tvCalories, TextView tvCaloriesTip, TextView tvCaloriesUnit,
      TextView tvTip, TextView tvTip2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.bottomLayout = bottomLayout;
    this.dataRv = dataRv;
    this.heartRateAvgTv = heartRateAvgTv;
    this.heartRateTabText = heartRateTabText;
    this.heartrateDistributionView = heartrateDistributionView;
    this.shareIv = shareIv;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
    this.titleTextview = titleTextview;
    this.tvCalories = tvCalories;
    this.tvCaloriesTip = tvCaloriesTip;
    this.tvCaloriesUnit = tvCaloriesUnit;
    this.tvTip = tvTip;
    this.tvTip2 = tvTip2;
  }

  @NonNull
  public static ActivitySportFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated tree
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySportFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_sport_finish through DataBindingUtil with the given
    // component and returns the binding for its root.
    return ViewDataBinding.<ActivitySportFinishBinding>inflateInternal(inflater, R.layout.activity_sport_finish, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySportFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySportFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root detached, which suits setContentView or a caller that
    // adds the root later.
    return ViewDataBinding.<ActivitySportFinishBinding>inflateInternal(inflater, R.layout.activity_sport_finish, null, false, component);
  }

  public static ActivitySportFinishBinding bind(@NonNull View view) {
    // Binds a view tree that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySportFinishBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding that DataBindingUtil builds, and the cast narrows the
    // general ViewDataBinding result.
    return (ActivitySportFinishBinding)bind(component, view, R.layout.activity_sport_finish);
  }
}
