/*
 * Typed view holder for the act_measure_record layout, built on the AndroidX data binding library.
 * It exposes a title bar with a back image and title text, a history block with dias and state
 * texts, a list and an empty-state text, all as final non-null fields. The static inflate methods
 * create the views from the layout, and bind wraps views that already exist. The short overloads
 * add DataBindingUtil's default component and delegate to deprecated overloads that call
 * ViewDataBinding with R.layout.act_measure_record.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;

public abstract class ActMeasureRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView dias;

  /**
   * A ConstraintLayout, so the layout must place a ConstraintLayout at this id for the subclass
   * cast that fills this field to succeed.
   */
  @NonNull
  public final ConstraintLayout historyLayout;

  @NonNull
  public final TextView noRecordTv;

  @NonNull
  public final RecyclerView oxRecyclerView;

  @NonNull
  public final TextView state;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * The eight views arrive already resolved, in the order of the fields; each is assigned once,
   * and _localFieldCount goes to the base class for its table of observed fields.
   */
  protected ActMeasureRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, TextView dias, ConstraintLayout historyLayout, TextView noRecordTv,
      RecyclerView oxRecyclerView, TextView state, RelativeLayout titleBar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.dias = dias;
    this.historyLayout = historyLayout;
    this.noRecordTv = noRecordTv;
    this.oxRecyclerView = oxRecyclerView;
    this.state = state;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActMeasureRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false gives the new views that parent's layout parameters
    // without adding them to it, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActMeasureRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActMeasureRecordBinding>inflateInternal(inflater, R.layout.act_measure_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActMeasureRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Useful where the caller sets the content itself: the result has no parent and no layout
    // parameters from one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActMeasureRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActMeasureRecordBinding>inflateInternal(inflater, R.layout.act_measure_record, null, false, component);
  }

  public static ActMeasureRecordBinding bind(@NonNull View view) {
    // Uses the default component, then the deprecated overload resolves the binding for a view
    // already inflated from act_measure_record.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActMeasureRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The inner call is ViewDataBinding's static bind, chosen by its argument order; the layout id
    // decides the binding it builds, which makes this cast hold.
    return (ActMeasureRecordBinding)bind(component, view, R.layout.act_measure_record);
  }
}
