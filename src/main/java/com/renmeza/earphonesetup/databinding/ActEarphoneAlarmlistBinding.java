/*
 * Typed access to the act_earphone_alarmlist layout through the AndroidX data binding library: it
 * holds the empty-state text view and the sliding schedule list as final fields. Its static
 * methods either inflate the layout or attach to a view that already uses it. Each short overload
 * fills in DataBindingUtil's default component and forwards to an overload that takes that
 * component as Object, which hands the layout id to ViewDataBinding.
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

public abstract class ActEarphoneAlarmlistBinding extends ViewDataBinding {
  @NonNull
  public final TextView noRecordTv;

  @NonNull
  public final SlideRecyclerView rvSchedule;

  /**
   * The concrete binding passes in views it has already looked up, so both fields are set exactly
   * once here; _localFieldCount sizes the base class's table of observed fields.
   */
  protected ActEarphoneAlarmlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noRecordTv, SlideRecyclerView rvSchedule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noRecordTv = noRecordTv;
    this.rvSchedule = rvSchedule;
  }

  @NonNull
  public static ActEarphoneAlarmlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, a non-null root with attachToRoot false only supplies layout
    // parameters, and the returned root view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActEarphoneAlarmlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActEarphoneAlarmlistBinding>inflateInternal(inflater, R.layout.act_earphone_alarmlist, root, attachToRoot, component);
  }

  @NonNull
  public static ActEarphoneAlarmlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActEarphoneAlarmlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false leaves the new view without a parent, so the caller must place
    // getRoot() itself.
    return ViewDataBinding.<ActEarphoneAlarmlistBinding>inflateInternal(inflater, R.layout.act_earphone_alarmlist, null, false, component);
  }

  public static ActEarphoneAlarmlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActEarphoneAlarmlistBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build, so the cast holds for a view
    // inflated from this layout.
    return (ActEarphoneAlarmlistBinding)bind(component, view, R.layout.act_earphone_alarmlist);
  }
}
