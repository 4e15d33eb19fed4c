/*
 * Holds typed references to the views of the activity_sport_detail layout, so callers can reach
 * them without calling findViewById. Instances come only from the static inflate and bind methods.
 * Those methods hand off to ViewDataBinding and DataBindingUtil, which build the concrete subclass
 * that fills the public fields once in its constructor. The overloads without a component pass
 * DataBindingUtil's default component, and the deprecated overloads take the component as an
 * argument. Every field is final, so the view tree a binding points to is fixed for the binding's
 * lifetime.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.view.HeartRateDistributionView;

public abstract class ActivitySportDetailBinding extends ViewDataBinding {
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
  public final ScrollView layoutHeartRateAnalysis;

  @NonNull
  public final LinearLayout layoutHeartRateTilte;

  @NonNull
  public final CheckedTextView tab2Text;

  @NonNull
  public final CheckedTextView tab3Text;

  /**
   * This is the binding of the included layout_title layout, not a plain view. Its own views are
   * reached through it, and the concrete subclass drives its rebinding.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvCaloriesTip;

  @NonNull
  public final TextView tvCaloriesUnit;

  /**
   * Receives views that the subclass has already located and only stores them. _localFieldCount
   * tells ViewDataBinding how many observable slots to reserve; the subclass passes 1 here, for
   * titleLayout.
   */
  protected ActivitySportDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottomLayout, RecyclerView dataRv, TextView heartRateAvgTv,
      CheckedTextView heartRateTabText, HeartRateDistributionView heartrateDistributionView,
      ScrollView layoutHeartRateAnalysis, LinearLayout layoutHeartRateTilte,
      CheckedTextView tab2Text, CheckedTextView tab3Text, LayoutTitleBinding titleLayout,
      TextView tvCalories, TextView tvCaloriesTip, TextView tvCaloriesUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.dataRv = dataRv;
    this.heartRateAvgTv = heartRateAvgTv;
    this.heartRateTabText = heartRateTabText;
    this.heartrateDistributionView = heartrateDistributionView;
    this.layoutHeartRateAnalysis = layoutHeartRateAnalysis;
    this.layoutHeartRateTilte = layoutHeartRateTilte;
    this.tab2Text = tab2Text;
    this.tab3Text = tab3Text;
    this.titleLayout = titleLayout;
    this.tvCalories = tvCalories;
    this.tvCaloriesTip = tvCaloriesTip;
    this.tvCaloriesUnit = tvCaloriesUnit;
  }

  @NonNull
  public static ActivitySportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates activity_sport_detail under root. With attachToRoot false, root only supplies
    // layout parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil with the given component and
    // returns the binding created for its root.
    return ViewDataBinding.<ActivitySportDetailBinding>inflateInternal(inflater, R.layout.activity_sport_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false leaves the inflated root detached, with no layout parameters
    // taken from a parent.
    return ViewDataBinding.<ActivitySportDetailBinding>inflateInternal(inflater, R.layout.activity_sport_detail, null, false, component);
  }

  public static ActivitySportDetailBinding bind(@NonNull View view) {
    // Wraps a view that already holds this layout, such as one set with setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySportDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding DataBindingUtil builds for the view. The cast is needed
    // because the base method returns a general ViewDataBinding.
    return (ActivitySportDetailBinding)bind(component, view, R.layout.activity_sport_detail);
  }
}
