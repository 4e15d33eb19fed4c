/*
 * Keeps typed references to the views of the act_customeq_edit2 layout, together with the binding
 * of an included layout_title layout. The views are eight text views, an image view, a
 * LinearLayout, a progress bar and a custom EqViewCusomTest. Static inflate and bind methods
 * without a component fetch the default component and forward to deprecated overloads that pass
 * the layout id to the library. The subclass resolves the thirteen references and hands them to
 * the protected constructor in a fixed order.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.view.eq.EqViewCusomTest;

/**
 * View references for R.layout.act_customeq_edit2; this layout declares no bindable variables.
 */
public abstract class ActCustomeqEdit2Binding extends ViewDataBinding {
  @NonNull
  public final TextView curTestTextview;

  @NonNull
  public final SimpleDraweeView earphoneImageview;

  @NonNull
  public final LinearLayout eqTipLayout;

  @NonNull
  public final TextView eqtestBtn;

  @NonNull
  public final TextView lastTestdateTextview;

  @NonNull
  public final TextView listenedBtn;

  @NonNull
  public final TextView retestBtn;

  @NonNull
  public final TextView soundTipTextview;

  @NonNull
  public final ProgressBar testProgressBar;

  @NonNull
  public final EqViewCusomTest testview;

  /**
   * Holds a binding for the included title layout rather than a view. The subclass registers it as
   * a contained binding so that it rebinds along with this one.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView unlistenBtn;

  @NonNull
  public final TextView useBtn;

  /**
   * The parameters are positional and must match the subclass's cast order, which takes them from
   * array slots 1 to 13.
   */
  protected ActCustomeqEdit2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView curTestTextview, SimpleDraweeView earphoneImageview, LinearLayout eqTipLayout,
      TextView eqtestBtn, TextView lastTestdateTextview, TextView listenedBtn, TextView retestBtn,
      TextView soundTipTextview, ProgressBar testProgressBar, EqViewCusomTest testview,
      LayoutTitleBinding titleLayout, TextView unlistenBtn, TextView useBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.curTestTextview = curTestTextview;
    this.earphoneImageview = earphoneImageview;
    this.eqTipLayout = eqTipLayout;
    this.eqtestBtn = eqtestBtn;
    this.lastTestdateTextview = lastTestdateTextview;
    this.listenedBtn = listenedBtn;
    this.retestBtn = retestBtn;
    this.soundTipTextview = soundTipTextview;
    this.testProgressBar = testProgressBar;
    this.testview = testview;
    this.titleLayout = titleLayout;
    this.unlistenBtn = unlistenBtn;
    this.useBtn = useBtn;
  }

  @NonNull
  public static ActCustomeqEdit2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActCustomeqEdit2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ActCustomeqEdit2Binding>inflateInternal(inflater, R.layout.act_customeq_edit2, root, attachToRoot, component);
  }

  @NonNull
  public static ActCustomeqEdit2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActCustomeqEdit2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters until it is added.
    return ViewDataBinding.<ActCustomeqEdit2Binding>inflateInternal(inflater, R.layout.act_customeq_edit2, null, false, component);
  }

  public static ActCustomeqEdit2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActCustomeqEdit2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of act_customeq_edit2.
    return (ActCustomeqEdit2Binding)bind(component, view, R.layout.act_customeq_edit2);
  }
}
