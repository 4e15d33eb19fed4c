/*
 * Declares the typed view holder for the activity_blood_ox_test layout. It has sixteen public
 * final fields, one for each view that has an ID, and each is set once by the protected
 * constructor, which an implementing subclass calls after it has located the views. The static
 * inflate overloads build the view tree from the layout resource and bind it in one step. The bind
 * overloads wrap a view tree that already exists. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one, so only those
 * overloads name the layout ID.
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

public abstract class ActivityBloodOxTestBinding extends ViewDataBinding {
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
  public final TextView oxTestState;

  @NonNull
  public final TextView startBloodOx;

  @NonNull
  public final TextView state;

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
   * The arguments after the first three come in alphabetical field order, not layout order. A
   * subclass must pass each located view in exactly this position: swapping two TextView arguments
   * would still compile but point the fields at the wrong views. _localFieldCount goes to the base
   * class as the number of observed local fields.
   */
  protected ActivityBloodOxTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, TextView dias, FallingView fallingView, TextView history,
      ConstraintLayout historyLayout, ImageView noRecord, TextView noRecordTv,
      RecyclerView oxRecyclerView, TextView oxTestState, TextView startBloodOx, TextView state,
      TextView testValue, TextView testing, TextView title, TextView unit,
      MultiWaveHeader waveHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.dias = dias;
    this.fallingView = fallingView;
    this.history = history;
    this.historyLayout = historyLayout;
    this.noRecord = noRecord;
    this.noRecordTv = noRecordTv;
    this.oxRecyclerView = oxRecyclerView;
    this.oxTestState = oxTestState;
    this.startBloodOx = startBloodOx;
    this.state = state;
    this.testValue = testValue;
    this.testing = testing;
    this.title = title;
    this.unit = unit;
    this.waveHeader = waveHeader;
  }

  /**
   * With attachToParent true the inflated root is added to parent. With false, parent is used only
   * to build the root's LayoutParams from its layout_ attributes.
   */
  @NonNull
  public static ActivityBloodOxTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBloodOxTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_blood_ox_test and returns the binding for its
    // root, typed by the explicit type argument.
    return ViewDataBinding.<ActivityBloodOxTestBinding>inflateInternal(inflater, R.layout.activity_blood_ox_test, parent, attachToParent, component);
  }

  /**
   * The parent is null here, so the root's layout_ attributes get no LayoutParams from a
   * container; whoever adds the view later has to supply them.
   */
  @NonNull
  public static ActivityBloodOxTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBloodOxTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBloodOxTestBinding>inflateInternal(inflater, R.layout.activity_blood_ox_test, null, false, component);
  }

  /**
   * Use this for a tree that was already inflated, for example by setContentView. The view passed
   * in should be the layout's root.
   */
  public static ActivityBloodOxTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBloodOxTestBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBloodOxTestBinding)bind(component, view, R.layout.activity_blood_ox_test);
  }
}
