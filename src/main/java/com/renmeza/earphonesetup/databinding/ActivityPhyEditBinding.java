/*
 * Exposes the views of R.layout.activity_phy_edit and provides the static inflate and bind helpers
 * for that layout. The views are three LinearLayout and TextView pairs, another LinearLayout with
 * a Switch, and an included title bar binding. The title bar is a nested LayoutTitleBinding, so
 * its views are reached through titleLayout. Every overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and the concrete
 * subclass hands the nine located references to the protected constructor.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.activity_phy_edit; this layout declares no bindable variables.
 */
public abstract class ActivityPhyEditBinding extends ViewDataBinding {
  /**
   * Paired with beforeMenstrualTimeMorebtn; the binding attaches no listener to either view.
   */
  @NonNull
  public final LinearLayout beforeMenstrualTimeLayout;

  @NonNull
  public final TextView beforeMenstrualTimeMorebtn;

  /**
   * The binding neither reads nor sets this switch's checked state.
   */
  @NonNull
  public final Switch deviceReminderSwitch;

  @NonNull
  public final LinearLayout layoutRemind;

  @NonNull
  public final LinearLayout menstrualPeriodLgLayout;

  @NonNull
  public final TextView menstrualPeriodLgMorebtn;

  @NonNull
  public final LinearLayout physiologicalLgLayout;

  @NonNull
  public final TextView physiologicalLgMorebtn;

  /**
   * Held as a binding so the subclass can forward invalidation, pending checks and the lifecycle
   * owner to it.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * The argument order must match the casts in the subclass, which reads the nine references from
   * bindings[1] through bindings[9].
   */
  protected ActivityPhyEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout beforeMenstrualTimeLayout, TextView beforeMenstrualTimeMorebtn,
      Switch deviceReminderSwitch, LinearLayout layoutRemind, LinearLayout menstrualPeriodLgLayout,
      TextView menstrualPeriodLgMorebtn, LinearLayout physiologicalLgLayout,
      TextView physiologicalLgMorebtn, LayoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beforeMenstrualTimeLayout = beforeMenstrualTimeLayout;
    this.beforeMenstrualTimeMorebtn = beforeMenstrualTimeMorebtn;
    this.deviceReminderSwitch = deviceReminderSwitch;
    this.layoutRemind = layoutRemind;
    this.menstrualPeriodLgLayout = menstrualPeriodLgLayout;
    this.menstrualPeriodLgMorebtn = menstrualPeriodLgMorebtn;
    this.physiologicalLgLayout = physiologicalLgLayout;
    this.physiologicalLgMorebtn = physiologicalLgMorebtn;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivityPhyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot true also adds the inflated root to the given
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPhyEditBinding>inflateInternal(inflater, R.layout.activity_phy_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhyEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root is not added anywhere.
    return ViewDataBinding.<ActivityPhyEditBinding>inflateInternal(inflater, R.layout.activity_phy_edit, null, false, component);
  }

  public static ActivityPhyEditBinding bind(@NonNull View view) {
    // Binds to an existing root view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhyEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPhyEditBinding)bind(component, view, R.layout.activity_phy_edit);
  }
}
