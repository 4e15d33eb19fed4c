/*
 * Declares the typed view holder for the activity_physiological_daily layout: nineteen final
 * references, eighteen views plus the included title layout's binding, filled once by the subclass
 * constructor. Static inflate overloads build the layout from a LayoutInflater, and bind overloads
 * wrap an existing root view. The overloads without a component argument fill in DataBindingUtil's
 * default component and delegate to the deprecated ones, which call ViewDataBinding with this
 * layout id. Callers reach the widgets, including the calendar view, through the public fields.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.haibin.calendarview.CalendarView;
import com.renmeza.earphonesetup.R;

public abstract class ActivityPhysiologicalDailyBinding extends ViewDataBinding {
  @NonNull
  public final TextView calculationTv;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView editTv;

  @NonNull
  public final LinearLayout editmLayout;

  @NonNull
  public final TextView forecastMsg;

  @NonNull
  public final View forecastView;

  @NonNull
  public final TextView intelligentPeriodTv;

  @NonNull
  public final LinearLayout layoutViewTip;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final TextView ovulationMsg;

  @NonNull
  public final View ovulationView;

  @NonNull
  public final TextView periodMsg;

  @NonNull
  public final View periodView;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView timeChoose;

  @NonNull
  public final RelativeLayout timeTitleLayout;

  /**
   * Holds the included title layout's binding, not a view; that layout's widgets are reached
   * through it.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final LinearLayout todayLayout;

  @NonNull
  public final TextView todayTv;

  /**
   * _localFieldCount tells the parent how many observable local fields to watch, and the subclass
   * passes 1 for the title binding. Each view argument is stored as given, with no null check.
   */
  protected ActivityPhysiologicalDailyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView calculationTv, CalendarView calendarView, TextView editTv,
      LinearLayout editmLayout, TextView forecastMsg, View forecastView,
      TextView intelligentPeriodTv, LinearLayout layoutViewTip, ImageView leftImage,
      TextView ovulationMsg, View ovulationView, TextView periodMsg, View periodView,
      ImageView rightImage, TextView timeChoose, RelativeLayout timeTitleLayout,
      LayoutTitleBinding titleLayout, LinearLayout todayLayout, TextView todayTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calculationTv = calculationTv;
    this.calendarView = calendarView;
    this.editTv = editTv;
    this.editmLayout = editmLayout;
    this.forecastMsg = forecastMsg;
    this.forecastView = forecastView;
    this.intelligentPeriodTv = intelligentPeriodTv;
    this.layoutViewTip = layoutViewTip;
    this.leftImage = leftImage;
    this.ovulationMsg = ovulationMsg;
    this.ovulationView = ovulationView;
    this.periodMsg = periodMsg;
    this.periodView = periodView;
    this.rightImage = rightImage;
    this.timeChoose = timeChoose;
    this.timeTitleLayout = timeTitleLayout;
    this.titleLayout = titleLayout;
    this.todayLayout = todayLayout;
    this.todayTv = todayTv;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityPhysiologicalDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhysiologicalDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPhysiologicalDailyBinding>inflateInternal(inflater, R.layout.activity_physiological_daily, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActivityPhysiologicalDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhysiologicalDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPhysiologicalDailyBinding>inflateInternal(inflater, R.layout.activity_physiological_daily, null, false, component);
  }

  /**
   * The view should be the root of an activity_physiological_daily layout; the layout id passed on
   * lets the library select the matching implementation.
   */
  public static ActivityPhysiologicalDailyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhysiologicalDailyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPhysiologicalDailyBinding)bind(component, view, R.layout.activity_physiological_daily);
  }
}
