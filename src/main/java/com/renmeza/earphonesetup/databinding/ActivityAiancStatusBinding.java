/*
 * Holds typed references to the views of R.layout.activity_aianc_status and provides the entry
 * points that create them. Each inflate overload ends in inflateInternal with this layout id,
 * while bind wraps a view that has already been inflated. In both cases the concrete binding for
 * the layout maps the view tree and passes each view into the protected constructor, which stores
 * it in a final field. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(), which makes them the usual choice over the deprecated
 * ones.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLConstraintLayout;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.view.ConnectingStatusView;

/**
 * View references for R.layout.activity_aianc_status; this layout declares no bindable variables.
 */
public abstract class ActivityAiancStatusBinding extends ViewDataBinding {
  /**
   * Typed as the project's ConnectingStatusView, so callers can use its own methods without
   * casting.
   */
  @NonNull
  public final ConnectingStatusView aiancInfoFlag;

  @NonNull
  public final LinearLayout aiancInfoLayout;

  @NonNull
  public final TextView aiancInfoText;

  @NonNull
  public final TextView aiancTitle;

  @NonNull
  public final ImageView aisceneInfoFlag;

  @NonNull
  public final TextView aisceneInfoText;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView describeText;

  @NonNull
  public final Switch itemSwitch;

  /**
   * layoutStatus and switchLayout are typed as BLConstraintLayout rather than plain
   * ConstraintLayout, matching their classes in the layout.
   */
  @NonNull
  public final BLConstraintLayout layoutStatus;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final BLConstraintLayout switchLayout;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView titleTv;

  /**
   * The concrete binding calls this after mapping. Views are matched by parameter position, not by
   * name, so this order must line up with the arguments that class passes.
   */
  protected ActivityAiancStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConnectingStatusView aiancInfoFlag, LinearLayout aiancInfoLayout, TextView aiancInfoText,
      TextView aiancTitle, ImageView aisceneInfoFlag, TextView aisceneInfoText, ImageView backImg,
      TextView describeText, Switch itemSwitch, BLConstraintLayout layoutStatus, TextView nameText,
      BLConstraintLayout switchLayout, ConstraintLayout titleBar, TextView titleTv) {
    // _localFieldCount sizes ViewDataBinding's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.aiancInfoFlag = aiancInfoFlag;
    this.aiancInfoLayout = aiancInfoLayout;
    this.aiancInfoText = aiancInfoText;
    this.aiancTitle = aiancTitle;
    this.aisceneInfoFlag = aisceneInfoFlag;
    this.aisceneInfoText = aisceneInfoText;
    this.backImg = backImg;
    this.describeText = describeText;
    this.itemSwitch = itemSwitch;
    this.layoutStatus = layoutStatus;
    this.nameText = nameText;
    this.switchLayout = switchLayout;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ActivityAiancStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches the view to root only when root is non-null and attachToRoot is true; a non-null
    // root still supplies layout parameters when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiancStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the fixed layout id; the type argument fixes the return
    // type without a cast.
    return ViewDataBinding.<ActivityAiancStatusBinding>inflateInternal(inflater, R.layout.activity_aianc_status, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAiancStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiancStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the returned root is detached and gets no parent layout parameters
    // until the caller adds binding.getRoot() to a container.
    return ViewDataBinding.<ActivityAiancStatusBinding>inflateInternal(inflater, R.layout.activity_aianc_status, null, false, component);
  }

  public static ActivityAiancStatusBinding bind(@NonNull View view) {
    // Meant for a view that was already inflated from activity_aianc_status elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiancStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns the base type, which is why the cast is needed; the
    // layout id selects which binding is built.
    return (ActivityAiancStatusBinding)bind(component, view, R.layout.activity_aianc_status);
  }
}
