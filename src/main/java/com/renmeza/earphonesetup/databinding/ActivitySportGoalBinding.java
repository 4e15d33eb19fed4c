/*
 * Holds typed references to the views of the activity_sport_goal layout. These are a title bar
 * with a save text, several LinearLayout rows with text views, an EditText with a unit label, and
 * three MyWheelView pickers alongside a ConstraintLayout. Instances come from the static inflate
 * and bind methods, which delegate to ViewDataBinding and DataBindingUtil and end in the concrete
 * subclass's constructor. The fields are final and set once, so callers can keep them for the
 * binding's lifetime. The binding itself assigns no text or values, which leaves all state to the
 * code that holds it.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.view.wheel_view.MyWheelView;

public abstract class ActivitySportGoalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final LinearLayout etLayoutValue;

  /**
   * Callers read user input from this field; the binding neither observes nor writes its text.
   */
  @NonNull
  public final EditText etValue;

  @NonNull
  public final TextView etValueUnit;

  @NonNull
  public final ImageView ivCustom;

  @NonNull
  public final LinearLayout layoutCalories;

  @NonNull
  public final LinearLayout layoutCustom;

  @NonNull
  public final LinearLayout layoutDistance;

  @NonNull
  public final LinearLayout layoutDuration;

  @NonNull
  public final LinearLayout layoutValue;

  @NonNull
  public final ConstraintLayout layoutWheelview;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView titleTextview;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvCustomTip;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvValueUnit;

  /**
   * The three wheel views are declared here in alphabetical order, and the constructor parameters
   * follow this order. That differs from their slot order in the subclass's id map, where calories
   * is 24, distance is 22 and duration is 23.
   */
  @NonNull
  public final MyWheelView wheelviewCalories;

  @NonNull
  public final MyWheelView wheelviewDistance;

  @NonNull
  public final MyWheelView wheelviewDuration;

  /**
   * Stores views that the subclass has located, with parameters in the same order as the fields.
   * The subclass passes 0 for _localFieldCount, because nothing here is observed.
   */
  protected ActivitySportGoalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, LinearLayout etLayoutValue, EditText etValue, TextView etValueUnit,
      ImageView ivCustom, LinearLayout layoutCalories, LinearLayout layoutCustom,
      LinearLayout layoutDistance, LinearLayout layoutDuration, LinearLayout layoutValue,
      ConstraintLayout layoutWheelview, TextView saveTv, ConstraintLayout titleBar,
      TextView titleTextview, TextView tvCalories, TextView tvCustom, TextView tvCustomTip,
      TextView tvDistance, TextView tvDuration, TextView tvValue, TextView tvValueUnit,
      MyWheelView wheelviewCalories, MyWheelView wheelviewDistance,
      MyWheelView wheelviewDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.etLayoutValue = etLayoutValue;
    this.etValue = etValue;
    this.etValueUnit = etValueUnit;
    this.ivCustom = ivCustom;
    this.layoutCalories = layoutCalories;
    this.layoutCustom = layoutCustom;
    this.layoutDistance = layoutDistance;
    this.layoutDuration = layoutDuration;
    this.layoutValue = layoutValue;
    this.layoutWheelview = layoutWheelview;
    this.saveTv = saveTv;
    this.titleBar = titleBar;
    this.titleTextview = titleTextview;
    this.tvCalories = tvCalories;
    this.tvCustom = tvCustom;
    this.tvCustomTip = tvCustomTip;
    this.tvDistance = tvDistance;
    this.tvDuration = tvDuration;
    this.tvValue = tvValue;
    this.tvValueUnit = tvValueUnit;
    this.wheelviewCalories = wheelviewCalories;
    this.wheelviewDistance = wheelviewDistance;
    this.wheelviewDuration = wheelviewDuration;
  }

  @NonNull
  public static ActivitySportGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the inflated LinearLayout
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySportGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_sport_goal through DataBindingUtil with the given
    // component and returns the binding built for its root.
    return ViewDataBinding.<ActivitySportGoalBinding>inflateInternal(inflater, R.layout.activity_sport_goal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySportGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySportGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root detached, with no layout parameters taken from a
    // parent.
    return ViewDataBinding.<ActivitySportGoalBinding>inflateInternal(inflater, R.layout.activity_sport_goal, null, false, component);
  }

  public static ActivitySportGoalBinding bind(@NonNull View view) {
    // Binds a view tree that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySportGoalBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding DataBindingUtil builds, and the cast narrows the general
    // ViewDataBinding result to this type.
    return (ActivitySportGoalBinding)bind(component, view, R.layout.activity_sport_goal);
  }
}
