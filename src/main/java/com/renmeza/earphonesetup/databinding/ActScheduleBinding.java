/*
 * Declares fields for the schedule layout's empty-list text view and its SlideRecyclerView, with
 * static inflate and bind entry points for R.layout.act_schedule; it declares no bindable
 * variables.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.view.SlideRecyclerView;

public abstract class ActScheduleBinding extends ViewDataBinding {
  @NonNull
  public final TextView noRecordTv;

  @NonNull
  public final SlideRecyclerView rvSchedule;

  /**
   * Both views are stored exactly as passed; _localFieldCount is how many observable fields the
   * subclass watches.
   */
  protected ActScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noRecordTv, SlideRecyclerView rvSchedule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noRecordTv = noRecordTv;
    this.rvSchedule = rvSchedule;
  }

  @NonNull
  public static ActScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, null unless one was set with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActScheduleBinding>inflateInternal(inflater, R.layout.act_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static ActScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root outside any ViewGroup.
    return ViewDataBinding.<ActScheduleBinding>inflateInternal(inflater, R.layout.act_schedule, null, false, component);
  }

  public static ActScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding class registered for act_schedule and binds it to view; the cast relies
    // on view being that layout's root.
    return (ActScheduleBinding)bind(component, view, R.layout.act_schedule);
  }
}
