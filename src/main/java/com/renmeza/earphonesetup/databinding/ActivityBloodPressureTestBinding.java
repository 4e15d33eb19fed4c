/*
 * Declares the typed view holder for the activity_blood_pressure_test layout. It has seventeen
 * public final view fields, each assigned exactly once by the protected constructor, which an
 * implementing subclass calls with views it has already located. The static inflate overloads
 * create the view tree from R.layout.activity_blood_pressure_test and bind it. The bind overloads
 * wrap an existing tree. Every overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and delegates to the deprecated form that takes one, and
 * only those forms name the layout resource.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.weight.fallingview.FallingView;
import com.scwang.wave.MultiWaveHeader;

public abstract class ActivityBloodPressureTestBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView dias;

  @NonNull
  public final FallingView fallingView;

  @NonNull
  public final TextView history;

  @NonNull
  public final ConstraintLayout historyLayout;

  @NonNull
  public final ImageView noRecord;

  @NonNull
  public final TextView noRecordTv;

  @NonNull
  public final RecyclerView oxRecyclerView;

  @NonNull
  public final TextView pressureTestState;

  @NonNull
  public final TextView startBloodPressure;

  @NonNull
  public final TextView state;

  /**
   * sys and dias are both TextViews. The subclass gives them adjacent slots, 11 and 12, so a
   * mix-up would compile and then show each value in the other's view.
   */
  @NonNull
  public final TextView sys;

  @NonNull
  public final TextView testValue;

  @NonNull
  public final TextView testing;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unit;

  @NonNull
  public final MultiWaveHeader waveHeader;

  /**
   * The view arguments follow alphabetical field order. Here dias is second and sys falls between
   * state and testValue, whatever order they have in the layout. A subclass must match this order
   * exactly, because most arguments are TextViews and a misplaced one still compiles.
   */
  protected ActivityBloodPressureTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backImage, TextView dias, FallingView fallingView,
      TextView history, ConstraintLayout historyLayout, ImageView noRecord, TextView noRecordTv,
      RecyclerView oxRecyclerView, TextView pressureTestState, TextView startBloodPressure,
      TextView state, TextView sys, TextView testValue, TextView testing, TextView title,
      TextView unit, MultiWaveHeader waveHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.dias = dias;
    this.fallingView = fallingView;
    this.history = history;
    this.historyLayout = historyLayout;
    this.noRecord = noRecord;
    this.noRecordTv = noRecordTv;
    this.oxRecyclerView = oxRecyclerView;
    this.pressureTestState = pressureTestState;
    this.startBloodPressure = startBloodPressure;
    this.state = state;
    this.sys = sys;
    this.testValue = testValue;
    this.testing = testing;
    this.title = title;
    this.unit = unit;
    this.waveHeader = waveHeader;
  }

  /**
   * With attachToParent true the inflated root joins parent. With false, parent is used only for
   * the root's LayoutParams.
   */
  @NonNull
  public static ActivityBloodPressureTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBloodPressureTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_blood_pressure_test and returns its binding,
    // typed by the explicit type argument.
    return ViewDataBinding.<ActivityBloodPressureTestBinding>inflateInternal(inflater, R.layout.activity_blood_pressure_test, parent, attachToParent, component);
  }

  /**
   * The parent is null, so the root's layout_ attributes produce no LayoutParams until the view is
   * added to a container.
   */
  @NonNull
  public static ActivityBloodPressureTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBloodPressureTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBloodPressureTestBinding>inflateInternal(inflater, R.layout.activity_blood_pressure_test, null, false, component);
  }

  /**
   * This binds a tree that was already inflated; view should be the root of
   * activity_blood_pressure_test.
   */
  public static ActivityBloodPressureTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBloodPressureTestBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBloodPressureTestBinding)bind(component, view, R.layout.activity_blood_pressure_test);
  }
}
