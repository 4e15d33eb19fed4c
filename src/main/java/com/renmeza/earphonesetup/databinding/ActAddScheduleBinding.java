/*
 * Typed view holder for the schedule-editing layout act_add_schedule: it exposes each view with an
 * id as a final field and carries one bindable click listener. The static inflate and bind methods
 * create or attach the holder, passing the default binding component unless one is given, and
 * ViewDataBinding picks the concrete subclass for the layout. The listener is stored here, but
 * only the subclass applies it to views, through setOnClick and its later binding pass.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.contrarywind.view.WheelView;
import com.evterio.mvvmlibs.widget.SettingBar;
import com.renmeza.earphonesetup.R;

public abstract class ActAddScheduleBinding extends ViewDataBinding {
  @NonNull
  public final SettingBar sbLater;

  @NonNull
  public final SettingBar sbRemindMethod;

  @NonNull
  public final SettingBar sbRepeat;

  @NonNull
  public final SettingBar sbScheduleType;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView wvHour;

  @NonNull
  public final WheelView wvMinute;

  /**
   * One listener is shared by every clickable view in the layout and is reread on each rebind, so
   * a handler must tell the views apart by their id.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Receives views the subclass has already looked up; fields are assigned by position, so the
   * order here must match the order in which the subclass passes them.
   */
  protected ActAddScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingBar sbLater, SettingBar sbRemindMethod, SettingBar sbRepeat, SettingBar sbScheduleType,
      LinearLayout timepicker, RelativeLayout titleBar, TextView tvCancel, TextView tvSave,
      TextView tvTitle, WheelView wvHour, WheelView wvMinute) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sbLater = sbLater;
    this.sbRemindMethod = sbRemindMethod;
    this.sbRepeat = sbRepeat;
    this.sbScheduleType = sbScheduleType;
    this.timepicker = timepicker;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.wvHour = wvHour;
    this.wvMinute = wvMinute;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActAddScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActAddScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates act_add_schedule and returns its binding; attachToRoot decides whether the view is
    // added to root or only takes its layout parameters.
    return ViewDataBinding.<ActAddScheduleBinding>inflateInternal(inflater, R.layout.act_add_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static ActAddScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActAddScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached and has no layout parameters from
    // a container.
    return ViewDataBinding.<ActAddScheduleBinding>inflateInternal(inflater, R.layout.act_add_schedule, null, false, component);
  }

  public static ActAddScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActAddScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from act_add_schedule for this cast to hold.
    return (ActAddScheduleBinding)bind(component, view, R.layout.act_add_schedule);
  }
}
