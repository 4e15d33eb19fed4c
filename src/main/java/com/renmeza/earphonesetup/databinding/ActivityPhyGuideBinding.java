/*
 * Exposes the views of the activity_phy_guide layout as final fields, and offers static factories
 * that either inflate that layout or wrap a view tree already inflated from it. Each inflate and
 * bind overload funnels into a deprecated overload that takes an explicit binding component. The
 * overloads without one supply DataBindingUtil's default component. Because the class is abstract,
 * instances come from a subclass that finds the views and hands them to the protected constructor,
 * so callers read fields instead of calling findViewById.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.activity_phy_guide; this layout declares no bindable variables.
 */
public abstract class ActivityPhyGuideBinding extends ViewDataBinding {
  @NonNull
  public final TextView finishBtn;

  @NonNull
  public final LinearLayout lastMenstrualTimeLayout;

  @NonNull
  public final TextView lastMenstrualTimeMorebtn;

  @NonNull
  public final LinearLayout mlengthLayout;

  @NonNull
  public final TextView mlengthMorebtn;

  @NonNull
  public final LinearLayout phyLengthLayout;

  @NonNull
  public final TextView phyMorebtn;

  /**
   * Holds a nested binding rather than a View, so views inside the title area are reached through
   * titleLayout's own fields.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * Assigns each view reference once. Every field is final, so the references stay fixed for the
   * life of the binding. _localFieldCount tells the base class how many observable fields to
   * track.
   */
  protected ActivityPhyGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView finishBtn, LinearLayout lastMenstrualTimeLayout, TextView lastMenstrualTimeMorebtn,
      LinearLayout mlengthLayout, TextView mlengthMorebtn, LinearLayout phyLengthLayout,
      TextView phyMorebtn, LayoutTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.finishBtn = finishBtn;
    this.lastMenstrualTimeLayout = lastMenstrualTimeLayout;
    this.lastMenstrualTimeMorebtn = lastMenstrualTimeMorebtn;
    this.mlengthLayout = mlengthLayout;
    this.mlengthMorebtn = mlengthMorebtn;
    this.phyLengthLayout = phyLengthLayout;
    this.phyMorebtn = phyMorebtn;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivityPhyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. When attachToRoot is true, the inflated layout is added to
    // root; otherwise root, which may be null, only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPhyGuideBinding>inflateInternal(inflater, R.layout.activity_phy_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place binding.getRoot() into a
    // hierarchy itself, for example through setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPhyGuideBinding>inflateInternal(inflater, R.layout.activity_phy_guide, null, false, component);
  }

  public static ActivityPhyGuideBinding bind(@NonNull View view) {
    // Wraps views already inflated from activity_phy_guide instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhyGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call resolves the binding for this layout id, and the cast assumes the result
    // is this class.
    return (ActivityPhyGuideBinding)bind(component, view, R.layout.activity_phy_guide);
  }
}
