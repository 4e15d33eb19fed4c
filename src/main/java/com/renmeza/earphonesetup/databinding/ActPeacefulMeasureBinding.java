/*
 * Declares typed fields for the peaceful-measure layout's views and the static ways to obtain
 * them. The inflate overloads inflate R.layout.act_peaceful_measure through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view that is already
 * inflated. Either route ends in a subclass whose constructor passes each view, already cast, to
 * the protected constructor here.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLTextView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.view.CircleProgressView;

public abstract class ActPeacefulMeasureBinding extends ViewDataBinding {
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
  public final BLTextView tvStart;

  @NonNull
  public final TextView tvState;

  /**
   * _localFieldCount is how many observable fields the subclass watches; each view argument is
   * stored unchanged in its public final field.
   */
  protected ActPeacefulMeasureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, CircleProgressView circleLoad, ImageView imageRecord,
      RelativeLayout titleBar, TextView titleTv, BLTextView tvStart, TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.circleLoad = circleLoad;
    this.imageRecord = imageRecord;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
    this.tvStart = tvStart;
    this.tvState = tvState;
  }

  @NonNull
  public static ActPeacefulMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent, which is null unless one was set with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActPeacefulMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActPeacefulMeasureBinding>inflateInternal(inflater, R.layout.act_peaceful_measure, root, attachToRoot, component);
  }

  @NonNull
  public static ActPeacefulMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActPeacefulMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root belongs to no
    // ViewGroup yet.
    return ViewDataBinding.<ActPeacefulMeasureBinding>inflateInternal(inflater, R.layout.act_peaceful_measure, null, false, component);
  }

  public static ActPeacefulMeasureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActPeacefulMeasureBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding class registered for act_peaceful_measure and binds it to view; the
    // cast relies on view being that layout's root.
    return (ActPeacefulMeasureBinding)bind(component, view, R.layout.act_peaceful_measure);
  }
}
