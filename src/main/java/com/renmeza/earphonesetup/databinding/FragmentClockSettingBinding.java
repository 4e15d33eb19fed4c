/*
 * Exposes a typed reference to each view of the fragment_clock_setting layout: two MyWheelView
 * wheels, a RecyclerView, the cancel, title and save text views, and the containers around them.
 * Callers get an instance from one of the static inflate or bind factories. Each factory passes
 * R.layout.fragment_clock_setting to the ViewDataBinding helpers, which build the concrete
 * subclass that fills these fields. Every field is final and set once by the constructor, so each
 * reference stays fixed for the binding's life. No bindable variable is declared here, so the
 * class only holds views.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.view.wheel_view.MyWheelView;

public abstract class FragmentClockSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final MyWheelView hourWheel;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final MyWheelView minutesWheel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout repeatLayout;

  @NonNull
  public final LinearLayout repeatTotalLayout;

  @NonNull
  public final TextView repeatTv;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ConstraintLayout viewLayout;

  @NonNull
  public final ConstraintLayout wheelLayout;

  /**
   * Only a subclass calls this, passing views it has already found. _localFieldCount is the number
   * of observable fields the subclass tracks, and ViewDataBinding sizes its listener storage from
   * it.
   */
  protected FragmentClockSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelTv, TextView centerTitle, MyWheelView hourWheel, LinearLayout labelLayout,
      TextView labelTv, RelativeLayout mainLayout, MyWheelView minutesWheel,
      RecyclerView recyclerView, LinearLayout repeatLayout, LinearLayout repeatTotalLayout,
      TextView repeatTv, TextView saveTv, RelativeLayout titleLayout,
      ConstraintLayout viewLayout, ConstraintLayout wheelLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.centerTitle = centerTitle;
    this.hourWheel = hourWheel;
    this.labelLayout = labelLayout;
    this.labelTv = labelTv;
    this.mainLayout = mainLayout;
    this.minutesWheel = minutesWheel;
    this.recyclerView = recyclerView;
    this.repeatLayout = repeatLayout;
    this.repeatTotalLayout = repeatTotalLayout;
    this.repeatTv = repeatTv;
    this.saveTv = saveTv;
    this.titleLayout = titleLayout;
    this.viewLayout = viewLayout;
    this.wheelLayout = wheelLayout;
  }

  /**
   * Uses the default binding component. When attachToRoot is true the new view tree is added to
   * root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentClockSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClockSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClockSettingBinding>inflateInternal(inflater, R.layout.fragment_clock_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root that need a parent take
   * effect only once the caller adds the view to a container.
   */
  @NonNull
  public static FragmentClockSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClockSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentClockSettingBinding>inflateInternal(inflater, R.layout.fragment_clock_setting, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_clock_setting hierarchy. Unlike inflate, the
   * result is not annotated as non-null.
   */
  public static FragmentClockSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClockSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed here selects this binding's concrete type.
    return (FragmentClockSettingBinding)bind(component, view, R.layout.fragment_clock_setting);
  }
}
