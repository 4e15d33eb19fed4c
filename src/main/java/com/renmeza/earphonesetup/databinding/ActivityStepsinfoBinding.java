/*
 * Holds typed references to the views of the activity_stepsinfo layout and provides static inflate
 * and bind factories for it. The views are a title bar, seven day RadioButtons with a RadioGroup,
 * a WatchStepCircleView, step, calorie and distance text rows with their task values, exercise
 * frequency and duration readouts, two SportDetailItemView entries and two action texts. Each
 * overload without a component argument forwards to a deprecated twin with
 * DataBindingUtil.getDefaultComponent(). Those twins call ViewDataBinding.inflateInternal or bind
 * with R.layout.activity_stepsinfo. A subclass hands the views to the protected constructor, which
 * stores each one once in a final field.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.view.SportDetailItemView;
import com.renmeza.earphonesetup.v3ui.view.WatchStepCircleView;
import com.renmeza.earphonesetup.view.RoundLineLayout;

/**
 * Abstract, so a subclass resolves the views and supplies them through the protected constructor.
 */
public abstract class ActivityStepsinfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView calendarImg;

  @NonNull
  public final TextView caloriesMsgTv;

  /**
   * The "Segmentation" texts sit between a value and its task text in the calorie and distance
   * rows.
   */
  @NonNull
  public final TextView caloriesTaskSegmentation;

  @NonNull
  public final TextView caloriesTaskTv;

  @NonNull
  public final TextView caloriesTv;

  /**
   * The two detail entries are separate fields of the same custom type, so each is addressed by
   * its number.
   */
  @NonNull
  public final SportDetailItemView detailView1;

  @NonNull
  public final SportDetailItemView detailView2;

  @NonNull
  public final TextView distanceMsgTv;

  @NonNull
  public final TextView distanceTaskSegmentation;

  @NonNull
  public final TextView distanceTaskTv;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final TextView exerciseDistanceTipinfo;

  @NonNull
  public final TextView exerciseDurationUnitinfo;

  @NonNull
  public final TextView exerciseDurationValuetext;

  @NonNull
  public final TextView exerciseFrequencyTipinfo;

  @NonNull
  public final TextView exerciseFrequencyUnitinfo;

  @NonNull
  public final TextView exerciseFrequencyValuetext;

  /**
   * Declared as TextView even though named as a button; click handling has to be attached to this
   * TextView.
   */
  @NonNull
  public final TextView exerciseNowBtn;

  @NonNull
  public final TextView exerciseTip;

  /**
   * There is one field per weekday rather than an array, so code that picks a day by index must
   * map the index to the field itself.
   */
  @NonNull
  public final RadioButton friRadiobtn;

  @NonNull
  public final LinearLayout layoutCalories;

  @NonNull
  public final LinearLayout layoutDuration;

  @NonNull
  public final LinearLayout layoutWalk;

  @NonNull
  public final RadioButton monRadiobtn;

  @NonNull
  public final TextView moreDetailBtn;

  /**
   * The exercise readouts are typed as the project's RoundLineLayout, so it is cast to that type
   * in the subclass.
   */
  @NonNull
  public final RoundLineLayout mysportLayout;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final RadioButton satRadiobtn;

  @NonNull
  public final LinearLayout sportsInfoLayout;

  /**
   * WatchStepCircleView comes from the project's own view package; its drawing API is defined
   * there, not here.
   */
  @NonNull
  public final WatchStepCircleView stepCircleView;

  @NonNull
  public final RadioButton sunRadiobtn;

  @NonNull
  public final RadioButton thuRadiobtn;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RadioButton tueRadiobtn;

  @NonNull
  public final TextView walkMsgTv;

  @NonNull
  public final TextView walkTaskTv;

  @NonNull
  public final TextView walkTv;

  @NonNull
  public final RadioButton wedRadiobtn;

  @NonNull
  public final RadioGroup weekRadiogroup;

  /**
   * There are forty-one view parameters in alphabetical field order. A subclass must match this
   * order exactly, because several parameters share a type, such as the seven RadioButtons, and a
   * swap would still compile.
   */
  protected ActivityStepsinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, ImageView calendarImg, TextView caloriesMsgTv,
      TextView caloriesTaskSegmentation, TextView caloriesTaskTv, TextView caloriesTv,
      SportDetailItemView detailView1, SportDetailItemView detailView2, TextView distanceMsgTv,
      TextView distanceTaskSegmentation, TextView distanceTaskTv, TextView distanceTv,
      TextView exerciseDistanceTipinfo, TextView exerciseDurationUnitinfo,
      TextView exerciseDurationValuetext, TextView exerciseFrequencyTipinfo,
      TextView exerciseFrequencyUnitinfo, TextView exerciseFrequencyValuetext,
      TextView exerciseNowBtn, TextView exerciseTip, RadioButton friRadiobtn,
      LinearLayout layoutCalories, LinearLayout layoutDuration, LinearLayout layoutWalk,
      RadioButton monRadiobtn, TextView moreDetailBtn, RoundLineLayout mysportLayout,
      ImageView rightImg, RadioButton satRadiobtn, LinearLayout sportsInfoLayout,
      WatchStepCircleView stepCircleView, RadioButton sunRadiobtn, RadioButton thuRadiobtn,
      ConstraintLayout titleBar, TextView titleTv, RadioButton tueRadiobtn, TextView walkMsgTv,
      TextView walkTaskTv, TextView walkTv, RadioButton wedRadiobtn, RadioGroup weekRadiogroup) {
    // _localFieldCount goes to the superclass's observable-field bookkeeping.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.calendarImg = calendarImg;
    this.caloriesMsgTv = caloriesMsgTv;
    this.caloriesTaskSegmentation = caloriesTaskSegmentation;
    this.caloriesTaskTv = caloriesTaskTv;
    this.caloriesTv = caloriesTv;
    this.detailView1 = detailView1;
    this.detailView2 = detailView2;
    this.distanceMsgTv = distanceMsgTv;
    this.distanceTaskSegmentation = distanceTaskSegmentation;
    this.distanceTaskTv = distanceTaskTv;
    this.distanceTv = distanceTv;
    this.exerciseDistanceTipinfo = exerciseDistanceTipinfo;
    this.exerciseDurationUnitinfo = exerciseDurationUnitinfo;
    this.exerciseDurationValuetext = exerciseDurationValuetext;
    this.exerciseFrequencyTipinfo = exerciseFrequencyTipinfo;
    this.exerciseFrequencyUnitinfo = exerciseFrequencyUnitinfo;
    this.exerciseFrequencyValuetext = exerciseFrequencyValuetext;
    this.exerciseNowBtn = exerciseNowBtn;
    this.exerciseTip = exerciseTip;
    this.friRadiobtn = friRadiobtn;
    this.layoutCalories = layoutCalories;
    this.layoutDuration = layoutDuration;
    this.layoutWalk = layoutWalk;
    this.monRadiobtn = monRadiobtn;
    this.moreDetailBtn = moreDetailBtn;
    this.mysportLayout = mysportLayout;
    this.rightImg = rightImg;
    this.satRadiobtn = satRadiobtn;
    this.sportsInfoLayout = sportsInfoLayout;
    this.stepCircleView = stepCircleView;
    this.sunRadiobtn = sunRadiobtn;
    this.thuRadiobtn = thuRadiobtn;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
    this.tueRadiobtn = tueRadiobtn;
    this.walkMsgTv = walkMsgTv;
    this.walkTaskTv = walkTaskTv;
    this.walkTv = walkTv;
    this.wedRadiobtn = wedRadiobtn;
    this.weekRadiogroup = weekRadiogroup;
  }

  @NonNull
  public static ActivityStepsinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root may be null; with a non-null root and attachToRoot true, the inflated tree becomes its
    // child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStepsinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, so this layout id decides which XML the fields are read from.
    return ViewDataBinding.<ActivityStepsinfoBinding>inflateInternal(inflater, R.layout.activity_stepsinfo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStepsinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStepsinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is returned unattached, so the root view gets no layout params from a parent.
    return ViewDataBinding.<ActivityStepsinfoBinding>inflateInternal(inflater, R.layout.activity_stepsinfo, null, false, component);
  }

  public static ActivityStepsinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStepsinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_stepsinfo, because the result is cast straight to this
    // type.
    return (ActivityStepsinfoBinding)bind(component, view, R.layout.activity_stepsinfo);
  }
}
