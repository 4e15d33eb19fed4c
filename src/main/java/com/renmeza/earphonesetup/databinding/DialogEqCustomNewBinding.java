/*
 * Exposes the sixteen views of the dialog_eq_custom_new layout as final fields and offers static
 * ways to inflate that layout or bind to a view already built from it. The views form groups:
 * title, reset and save text views; an EqViewMutilSet with the mutilEqlayout container; increase
 * and reduce image buttons with an EditText and a tip TextView, once for frequency and once for
 * gain; and add and delete text buttons. DialogEqCustomNewBindingImpl fills these fields in one
 * pass over the view tree, and callers then wire listeners and values onto them.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.view.eq.EqViewMutilSet;

public abstract class DialogEqCustomNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView addFreqBtn;

  @NonNull
  public final TextView deleteFreqBtn;

  @NonNull
  public final TextView eqresetBtnview;

  @NonNull
  public final TextView eqsaveBtnview;

  /**
   * Custom equalizer view; this binding only stores it and leaves all drawing and value handling
   * to the view itself.
   */
  @NonNull
  public final EqViewMutilSet equalizerView;

  @NonNull
  public final ImageView freqencyIncreaseBtn;

  @NonNull
  public final ImageView freqencyReduceBtn;

  @NonNull
  public final TextView freqencyTipTextview;

  /**
   * Holds editable text only; reading or checking the frequency value is left to whoever uses the
   * binding.
   */
  @NonNull
  public final EditText frequencyValueEditview;

  @NonNull
  public final ImageView gainIncreaseBtn;

  @NonNull
  public final ImageView gainReduceBtn;

  @NonNull
  public final TextView gainTipTextview;

  @NonNull
  public final EditText gainValueEditview;

  @NonNull
  public final ConstraintLayout mutilEqlayout;

  /**
   * Root of the layout; in DialogEqCustomNewBindingImpl it is the view at slot 0 of the mapped
   * bindings rather than one found by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the alphabetical order of the field names, and DialogEqCustomNewBindingImpl
   * must pass its casts in exactly this order. Seven parameters are TextViews and four are
   * ImageViews, so swapping two of the same type would still compile but would bind the wrong view
   * to a field.
   */
  protected DialogEqCustomNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addFreqBtn, TextView deleteFreqBtn, TextView eqresetBtnview, TextView eqsaveBtnview,
      EqViewMutilSet equalizerView, ImageView freqencyIncreaseBtn, ImageView freqencyReduceBtn,
      TextView freqencyTipTextview, EditText frequencyValueEditview, ImageView gainIncreaseBtn,
      ImageView gainReduceBtn, TextView gainTipTextview, EditText gainValueEditview,
      ConstraintLayout mutilEqlayout, ConstraintLayout rootLayout, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFreqBtn = addFreqBtn;
    this.deleteFreqBtn = deleteFreqBtn;
    this.eqresetBtnview = eqresetBtnview;
    this.eqsaveBtnview = eqsaveBtnview;
    this.equalizerView = equalizerView;
    this.freqencyIncreaseBtn = freqencyIncreaseBtn;
    this.freqencyReduceBtn = freqencyReduceBtn;
    this.freqencyTipTextview = freqencyTipTextview;
    this.frequencyValueEditview = frequencyValueEditview;
    this.gainIncreaseBtn = gainIncreaseBtn;
    this.gainReduceBtn = gainReduceBtn;
    this.gainTipTextview = gainTipTextview;
    this.gainValueEditview = gainValueEditview;
    this.mutilEqlayout = mutilEqlayout;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogEqCustomNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and defers to the four-argument overload; attachToRoot
    // true adds the new tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEqCustomNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_eq_custom_new and returns its binding; root may be null, in which case
    // nothing is attached whatever attachToRoot says.
    return ViewDataBinding.<DialogEqCustomNewBinding>inflateInternal(inflater, R.layout.dialog_eq_custom_new, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEqCustomNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent, delegating through the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEqCustomNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and the caller
    // adds it to a dialog or container.
    return ViewDataBinding.<DialogEqCustomNewBinding>inflateInternal(inflater, R.layout.dialog_eq_custom_new, null, false, component);
  }

  public static DialogEqCustomNewBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, using the default binding
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEqCustomNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind is cast to this type, so the view must come from
    // dialog_eq_custom_new.
    return (DialogEqCustomNewBinding)bind(component, view, R.layout.dialog_eq_custom_new);
  }
}
