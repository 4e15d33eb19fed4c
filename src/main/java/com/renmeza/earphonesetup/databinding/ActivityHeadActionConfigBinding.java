/*
 * Declares fourteen view references for the activity_head_action_config layout, including two
 * RecyclerViews, a NetWorkImageView and views from the com.noober.background library. It also
 * provides static entry points that inflate that layout or bind to a view already built from it.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.activity_head_action_config, and the overloads lacking a component argument pass
 * DataBindingUtil.getDefaultComponent(). The protected constructor only stores views that a
 * concrete subclass has already located and cast.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.view.NetWorkImageView;

public abstract class ActivityHeadActionConfigBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final RecyclerView contentRecycler;

  @NonNull
  public final TextView goTextview;

  @NonNull
  public final BLTextView helpBtn;

  @NonNull
  public final Switch itemSwitch;

  @NonNull
  public final BLConstraintLayout layoutTwstip;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final NetWorkImageView statusImageview;

  @NonNull
  public final TextView statusTextview;

  @NonNull
  public final BLConstraintLayout switchLayout;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView titleTextview;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RecyclerView typeRecycler;

  /**
   * The subclass passes views by position, and many parameters share a type: five TextViews, two
   * RecyclerViews and two BLConstraintLayouts. A reordered parameter can therefore swap views
   * between fields without any compile error.
   */
  protected ActivityHeadActionConfigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backImg, RecyclerView contentRecycler, TextView goTextview,
      BLTextView helpBtn, Switch itemSwitch, BLConstraintLayout layoutTwstip, TextView nameText,
      NetWorkImageView statusImageview, TextView statusTextview, BLConstraintLayout switchLayout,
      ConstraintLayout titleBar, TextView titleTextview, TextView titleTv,
      RecyclerView typeRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.contentRecycler = contentRecycler;
    this.goTextview = goTextview;
    this.helpBtn = helpBtn;
    this.itemSwitch = itemSwitch;
    this.layoutTwstip = layoutTwstip;
    this.nameText = nameText;
    this.statusImageview = statusImageview;
    this.statusTextview = statusTextview;
    this.switchLayout = switchLayout;
    this.titleBar = titleBar;
    this.titleTextview = titleTextview;
    this.titleTv = titleTv;
    this.typeRecycler = typeRecycler;
  }

  @NonNull
  public static ActivityHeadActionConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both paths inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHeadActionConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityHeadActionConfigBinding>inflateInternal(inflater, R.layout.activity_head_action_config, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHeadActionConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved, so layout_ attributes on the layout's root element have no parent to
    // generate LayoutParams from.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHeadActionConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHeadActionConfigBinding>inflateInternal(inflater, R.layout.activity_head_action_config, null, false, component);
  }

  public static ActivityHeadActionConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHeadActionConfigBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view built from activity_head_action_config; the result is cast to this type after
    // binding against that layout id.
    return (ActivityHeadActionConfigBinding)bind(component, view, R.layout.activity_head_action_config);
  }
}
