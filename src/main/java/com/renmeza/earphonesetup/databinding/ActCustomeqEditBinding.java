/*
 * Keeps typed references to the views of the act_customeq_edit layout, together with the binding
 * of an included layout_title layout. The views are text views, a progress bar and a custom
 * EqViewCusomTest. Component-free inflate and bind methods fetch the default component and forward
 * to the deprecated overloads, which pass the layout id to the library. The subclass resolves the
 * nine references and passes them to the protected constructor in a fixed order.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.view.eq.EqViewCusomTest;

/**
 * View references for R.layout.act_customeq_edit; this layout declares no bindable variables.
 */
public abstract class ActCustomeqEditBinding extends ViewDataBinding {
  @NonNull
  public final TextView listenedBtn;

  @NonNull
  public final TextView progressTipTextview;

  @NonNull
  public final TextView progressValueTextview;

  @NonNull
  public final TextView retestBtn;

  @NonNull
  public final ProgressBar testProgressBar;

  @NonNull
  public final EqViewCusomTest testview;

  /**
   * Holds the included title layout's binding, not a view. The subclass treats it as a contained
   * binding.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView unlistenBtn;

  @NonNull
  public final TextView useBtn;

  /**
   * The parameter order must match the subclass, which casts them from slots 1 to 9 of its binding
   * array.
   */
  protected ActCustomeqEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView listenedBtn, TextView progressTipTextview, TextView progressValueTextview,
      TextView retestBtn, ProgressBar testProgressBar, EqViewCusomTest testview,
      LayoutTitleBinding titleLayout, TextView unlistenBtn, TextView useBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listenedBtn = listenedBtn;
    this.progressTipTextview = progressTipTextview;
    this.progressValueTextview = progressValueTextview;
    this.retestBtn = retestBtn;
    this.testProgressBar = testProgressBar;
    this.testview = testview;
    this.titleLayout = titleLayout;
    this.unlistenBtn = unlistenBtn;
    this.useBtn = useBtn;
  }

  @NonNull
  public static ActCustomeqEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActCustomeqEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout parameters, and the caller adds the
    // view.
    return ViewDataBinding.<ActCustomeqEditBinding>inflateInternal(inflater, R.layout.act_customeq_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActCustomeqEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActCustomeqEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the root starts without layout parameters.
    return ViewDataBinding.<ActCustomeqEditBinding>inflateInternal(inflater, R.layout.act_customeq_edit, null, false, component);
  }

  public static ActCustomeqEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActCustomeqEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of act_customeq_edit.
    return (ActCustomeqEditBinding)bind(component, view, R.layout.act_customeq_edit);
  }
}
