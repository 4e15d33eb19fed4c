/*
 * Gives typed access to the views of layout_emotion_scal_top: five TextViews and the
 * ConstraintLayout named scaleLayout. The static inflate and bind methods route through the
 * androidx data binding runtime with R.layout.layout_emotion_scal_top. Each overload without a
 * component argument fills in DataBindingUtil's default component and delegates.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

@SuppressWarnings("unchecked")
public abstract class LayoutEmotionScalTopBinding extends ViewDataBinding {
  @NonNull
  public final TextView negativeData;

  @NonNull
  public final TextView normalData;

  @NonNull
  public final TextView normalUnit;

  @NonNull
  public final TextView positiveData;

  @NonNull
  public final TextView positiveUnit;

  @NonNull
  public final ConstraintLayout scaleLayout;

  /**
   * The arguments arrive in alphabetical order of field name. Any subclass must pass them in that
   * same order, because views of the same TextView type could otherwise be swapped without a
   * compile error.
   */
  protected LayoutEmotionScalTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView negativeData, TextView normalData, TextView normalUnit, TextView positiveData,
      TextView positiveUnit, ConstraintLayout scaleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeData = negativeData;
    this.normalData = normalData;
    this.normalUnit = normalUnit;
    this.positiveData = positiveData;
    this.positiveUnit = positiveUnit;
    this.scaleLayout = scaleLayout;
  }

  @NonNull
  public static LayoutEmotionScalTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the usual entry point when the layout is placed inside an existing ViewGroup. With
    // attachToRoot false, the caller still adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEmotionScalTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument may be null, and it is handed to the runtime unchanged.
    return ViewDataBinding.<LayoutEmotionScalTopBinding>inflateInternal(inflater, R.layout.layout_emotion_scal_top, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEmotionScalTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEmotionScalTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent, so the caller decides where the returned view goes.
    return ViewDataBinding.<LayoutEmotionScalTopBinding>inflateInternal(inflater, R.layout.layout_emotion_scal_top, null, false, component);
  }

  public static LayoutEmotionScalTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEmotionScalTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from layout_emotion_scal_top.
    return (LayoutEmotionScalTopBinding)bind(component, view, R.layout.layout_emotion_scal_top);
  }
}
