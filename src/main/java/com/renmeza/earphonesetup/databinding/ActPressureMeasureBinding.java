/*
 * Declares typed fields for the pressure-measure layout's views plus one bindable click listener,
 * along with static inflate and bind entry points. Callers inflate R.layout.act_pressure_measure
 * or bind an existing view, then pass a listener to setOnClick. The subclass stores the listener
 * in mOnClick and applies it on its next binding pass, while getOnClick reads it back.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLTextView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.view.CircleProgressView;

public abstract class ActPressureMeasureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final CircleProgressView circleLoad;

  @NonNull
  public final ImageView imageRecord;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvBloodOxPotency;

  @NonNull
  public final TextView tvPressure;

  @NonNull
  public final BLTextView tvStart;

  @NonNull
  public final TextView tvState;

  @Bindable
  protected OnClickListener mOnClick;

  /**
   * Views arrive already cast from the subclass's mapped array and are stored unchanged;
   * _localFieldCount is how many observable fields the subclass watches.
   */
  protected ActPressureMeasureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, CircleProgressView circleLoad, ImageView imageRecord,
      RelativeLayout titleBar, TextView titleTv, TextView tvBloodOxPotency, TextView tvPressure,
      BLTextView tvStart, TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.circleLoad = circleLoad;
    this.imageRecord = imageRecord;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
    this.tvBloodOxPotency = tvBloodOxPotency;
    this.tvPressure = tvPressure;
    this.tvStart = tvStart;
    this.tvState = tvState;
  }

  /**
   * An implementation must store the listener in mOnClick and request a rebind, or the views keep
   * the previous listener.
   */
  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActPressureMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent, null unless one was set with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActPressureMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActPressureMeasureBinding>inflateInternal(inflater, R.layout.act_pressure_measure, root, attachToRoot, component);
  }

  @NonNull
  public static ActPressureMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActPressureMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root outside any ViewGroup.
    return ViewDataBinding.<ActPressureMeasureBinding>inflateInternal(inflater, R.layout.act_pressure_measure, null, false, component);
  }

  public static ActPressureMeasureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActPressureMeasureBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of act_pressure_measure, whose registered binding class is
    // looked up by layout id.
    return (ActPressureMeasureBinding)bind(component, view, R.layout.act_pressure_measure);
  }
}
