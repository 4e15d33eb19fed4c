/*
 * Holds typed references to the seven views of activity_sport_detail2 that have ids, plus the
 * binding of its included title layout, and offers static factories for that layout. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_sport_detail2. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated twins, and a subclass fills the final
 * fields once through the protected constructor.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.view.HeartRateDistributionView;

/**
 * View references for R.layout.activity_sport_detail2; this layout declares no bindable variables.
 */
public abstract class ActivitySportDetail2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final RecyclerView dataRv;

  @NonNull
  public final TextView heartRateAvgTv;

  @NonNull
  public final CheckedTextView heartRateTabText;

  @NonNull
  public final HeartRateDistributionView heartrateDistributionView;

  /**
   * Nested binding of the included title layout, not a View; its root view comes from its own
   * getRoot().
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvCaloriesTip;

  /**
   * _localFieldCount is how many observable fields the subclass tracks;
   * ActivitySportDetail2BindingImpl passes 1, for titleLayout.
   */
  protected ActivitySportDetail2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomSheet, RecyclerView dataRv, TextView heartRateAvgTv,
      CheckedTextView heartRateTabText, HeartRateDistributionView heartrateDistributionView,
      LayoutTitleBinding titleLayout, TextView tvCalories, TextView tvCaloriesTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.dataRv = dataRv;
    this.heartRateAvgTv = heartRateAvgTv;
    this.heartRateTabText = heartRateTabText;
    this.heartrateDistributionView = heartrateDistributionView;
    this.titleLayout = titleLayout;
    this.tvCalories = tvCalories;
    this.tvCaloriesTip = tvCaloriesTip;
  }

  /**
   * Inflates with the default component into root, attaching only when attachToRoot is true.
   */
  @NonNull
  public static ActivitySportDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit component; the parented inflate path fixes the layout
   * id here.
   */
  @NonNull
  @Deprecated
  public static ActivitySportDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySportDetail2Binding>inflateInternal(inflater, R.layout.activity_sport_detail2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySportDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attach, so no container supplies layout params for the
   * root.
   */
  @NonNull
  @Deprecated
  public static ActivitySportDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySportDetail2Binding>inflateInternal(inflater, R.layout.activity_sport_detail2, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, such as an activity content view, using the
   * default component.
   */
  public static ActivitySportDetail2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the library result; the view must have been inflated from activity_sport_detail2.
   */
  @Deprecated
  public static ActivitySportDetail2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySportDetail2Binding)bind(component, view, R.layout.activity_sport_detail2);
  }
}
