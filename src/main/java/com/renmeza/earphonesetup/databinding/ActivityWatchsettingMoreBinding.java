/*
 * Holds typed references to the views of R.layout.activity_watchsetting_more: eight LinearLayout
 * rows, two Switches and four TextViews. The static inflate and bind factories are the only way to
 * obtain one; each passes this layout id and a binding component to ViewDataBinding. The concrete
 * subclass built by the library fills all fourteen final fields through the protected constructor,
 * in the order of its parameters.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.activity_watchsetting_more; this layout declares no bindable variables.
 */
public abstract class ActivityWatchsettingMoreBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final LinearLayout findphoneLayout;

  /**
   * findphoneSwitch sits beside findphoneLayout, whereas raisbrightSwitch has no row field of its
   * own in this binding.
   */
  @NonNull
  public final Switch findphoneSwitch;

  @NonNull
  public final LinearLayout languageLayout;

  /**
   * The four Morebtn fields are TextViews, not Buttons.
   */
  @NonNull
  public final TextView languageMorebtn;

  @NonNull
  public final Switch raisbrightSwitch;

  @NonNull
  public final LinearLayout resetLayout;

  @NonNull
  public final LinearLayout screentimeLayout;

  @NonNull
  public final TextView screentimeMorebtn;

  @NonNull
  public final LinearLayout timestyleLayout;

  @NonNull
  public final TextView timestyleMorebtn;

  @NonNull
  public final LinearLayout unbindLayout;

  @NonNull
  public final LinearLayout unitLayout;

  @NonNull
  public final TextView unitMorebtn;

  /**
   * Parameters are in alphabetical order of field name. A subclass must pass views in exactly this
   * order, because several parameters share a type and a swap between them would still compile.
   */
  protected ActivityWatchsettingMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout aboutLayout, LinearLayout findphoneLayout,
      Switch findphoneSwitch, LinearLayout languageLayout, TextView languageMorebtn,
      Switch raisbrightSwitch, LinearLayout resetLayout, LinearLayout screentimeLayout,
      TextView screentimeMorebtn, LinearLayout timestyleLayout, TextView timestyleMorebtn,
      LinearLayout unbindLayout, LinearLayout unitLayout, TextView unitMorebtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutLayout = aboutLayout;
    this.findphoneLayout = findphoneLayout;
    this.findphoneSwitch = findphoneSwitch;
    this.languageLayout = languageLayout;
    this.languageMorebtn = languageMorebtn;
    this.raisbrightSwitch = raisbrightSwitch;
    this.resetLayout = resetLayout;
    this.screentimeLayout = screentimeLayout;
    this.screentimeMorebtn = screentimeMorebtn;
    this.timestyleLayout = timestyleLayout;
    this.timestyleMorebtn = timestyleMorebtn;
    this.unbindLayout = unbindLayout;
    this.unitLayout = unitLayout;
    this.unitMorebtn = unitMorebtn;
  }

  @NonNull
  public static ActivityWatchsettingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWatchsettingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only if attachToRoot is true, and returns the binding for the
    // new tree.
    return ViewDataBinding.<ActivityWatchsettingMoreBinding>inflateInternal(inflater, R.layout.activity_watchsetting_more, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWatchsettingMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWatchsettingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element's layout parameters are not applied to any
    // ViewGroup.
    return ViewDataBinding.<ActivityWatchsettingMoreBinding>inflateInternal(inflater, R.layout.activity_watchsetting_more, null, false, component);
  }

  public static ActivityWatchsettingMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWatchsettingMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from activity_watchsetting_more; the cast assumes the layout id
    // selected this binding type.
    return (ActivityWatchsettingMoreBinding)bind(component, view, R.layout.activity_watchsetting_more);
  }
}
