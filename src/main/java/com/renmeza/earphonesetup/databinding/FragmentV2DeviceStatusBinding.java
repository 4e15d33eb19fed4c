/*
 * Holds typed references to every view of the fragment_v2_device_status layout, so callers can
 * reach those views without calling findViewById. A subclass finds the views and passes them to
 * the protected constructor, which stores each one in a public final field. The static inflate
 * overloads build a new view tree from the layout, and the bind overloads attach to a tree that
 * already exists. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overload that takes one, so
 * every path ends in inflateInternal or bind with the same layout id.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.view.SDMusicControlView;
import com.renmeza.earphonesetup.view.BatteryImageView;
import com.renmeza.earphonesetup.view.BatteryValueTextView;
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * Abstract because the view lookup lives in a concrete subclass; this type fixes only the field
 * set and the factory methods.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentV2DeviceStatusBinding extends ViewDataBinding {
  @NonNull
  public final TextView algorithmFlagview2;

  @NonNull
  public final LinearLayout batteryLayout;

  @NonNull
  public final ImageView bluetoothFlagview;

  @NonNull
  public final TextView bluetoothFlagview2;

  @NonNull
  public final ConstraintLayout boxBatteryLayout;

  @NonNull
  public final BatteryValueTextView boxBatteryText;

  @NonNull
  public final BatteryImageView boxBatteryView;

  @NonNull
  public final ImageView boxInfoImg;

  @NonNull
  public final TextView boxTextinfo;

  @NonNull
  public final ConstraintLayout cconnectImgLayout;

  @NonNull
  public final ImageView clearCloseBtn;

  @NonNull
  public final ConstraintLayout clearInfoLayout;

  @NonNull
  public final TextView clearInfoTextview;

  @NonNull
  public final TextView clearOkBtn;

  @NonNull
  public final TextView clearTitleTextview;

  @NonNull
  public final ConstraintLayout connectLayout;

  @NonNull
  public final ProgressBar connectProgress;

  @NonNull
  public final ImageView hiresImage;

  @NonNull
  public final ImageView ldacImage;

  /**
   * Starts one of four parallel view groups: left, right, single and box. Each group is made of a
   * ConstraintLayout, a TextView, an ImageView, a BatteryImageView and a BatteryValueTextView.
   */
  @NonNull
  public final ConstraintLayout leftBatteryLayout;

  @NonNull
  public final BatteryValueTextView leftBatteryText;

  @NonNull
  public final BatteryImageView leftBatteryView;

  @NonNull
  public final SimpleDraweeView leftDeviceImgview;

  @NonNull
  public final ImageView leftInfoImg;

  @NonNull
  public final TextView leftTextinfo;

  @NonNull
  public final ImageView moreImageBtn;

  @NonNull
  public final SDMusicControlView musicControlView;

  @NonNull
  public final SimpleDraweeView noconnectDeviceImg;

  @NonNull
  public final ConstraintLayout noconnectLayout;

  @NonNull
  public final TextView noconnectText1;

  @NonNull
  public final TextView noconnectText2;

  @NonNull
  public final ConstraintLayout rightBatteryLayout;

  @NonNull
  public final BatteryValueTextView rightBatteryText;

  @NonNull
  public final BatteryImageView rightBatteryView;

  @NonNull
  public final SimpleDraweeView rightDeviceImgview;

  @NonNull
  public final ImageView rightInfoImg;

  @NonNull
  public final TextView rightTextinfo;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout singleBatteryLayout;

  @NonNull
  public final BatteryValueTextView singleBatteryText;

  @NonNull
  public final BatteryImageView singleBatteryView;

  @NonNull
  public final ImageView singleInfoImg;

  @NonNull
  public final TextView singleTextinfo;

  @NonNull
  public final MarqueeView tipMarqueeView;

  /**
   * Receives views the subclass has already looked up and stores each in its field. Parameters are
   * in alphabetical field order, so a caller that swaps two of the same type still compiles but
   * wires the wrong view, for example leftBatteryText and rightBatteryText. _localFieldCount tells
   * the base class how many observable fields to track.
   */
  protected FragmentV2DeviceStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView algorithmFlagview2, LinearLayout batteryLayout, ImageView bluetoothFlagview,
      TextView bluetoothFlagview2, ConstraintLayout boxBatteryLayout,
      BatteryValueTextView boxBatteryText, BatteryImageView boxBatteryView, ImageView boxInfoImg,
      TextView boxTextinfo, ConstraintLayout cconnectImgLayout, ImageView clearCloseBtn,
      ConstraintLayout clearInfoLayout, TextView clearInfoTextview, TextView clearOkBtn,
      TextView clearTitleTextview, ConstraintLayout connectLayout, ProgressBar connectProgress,
      ImageView hiresImage, ImageView ldacImage, ConstraintLayout leftBatteryLayout,
      BatteryValueTextView leftBatteryText, BatteryImageView leftBatteryView,
      SimpleDraweeView leftDeviceImgview, ImageView leftInfoImg, TextView leftTextinfo,
      ImageView moreImageBtn, SDMusicControlView musicControlView,
      SimpleDraweeView noconnectDeviceImg, ConstraintLayout noconnectLayout,
      TextView noconnectText1, TextView noconnectText2, ConstraintLayout rightBatteryLayout,
      BatteryValueTextView rightBatteryText, BatteryImageView rightBatteryView,
      SimpleDraweeView rightDeviceImgview, ImageView rightInfoImg, TextView rightTextinfo,
      ConstraintLayout rootLayout, ConstraintLayout singleBatteryLayout,
      BatteryValueTextView singleBatteryText, BatteryImageView singleBatteryView,
      ImageView singleInfoImg, TextView singleTextinfo, MarqueeView tipMarqueeView) {
    // Java requires the base class to be set up first, so the root view and field count are
    // recorded before any field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.algorithmFlagview2 = algorithmFlagview2;
    this.batteryLayout = batteryLayout;
    this.bluetoothFlagview = bluetoothFlagview;
    this.bluetoothFlagview2 = bluetoothFlagview2;
    this.boxBatteryLayout = boxBatteryLayout;
    this.boxBatteryText = boxBatteryText;
    this.boxBatteryView = boxBatteryView;
    this.boxInfoImg = boxInfoImg;
    this.boxTextinfo = boxTextinfo;
    this.cconnectImgLayout = cconnectImgLayout;
    this.clearCloseBtn = clearCloseBtn;
    this.clearInfoLayout = clearInfoLayout;
    this.clearInfoTextview = clearInfoTextview;
    this.clearOkBtn = clearOkBtn;
    this.clearTitleTextview = clearTitleTextview;
    this.connectLayout = connectLayout;
    this.connectProgress = connectProgress;
    this.hiresImage = hiresImage;
    this.ldacImage = ldacImage;
    this.leftBatteryLayout = leftBatteryLayout;
    this.leftBatteryText = leftBatteryText;
    this.leftBatteryView = leftBatteryView;
    this.leftDeviceImgview = leftDeviceImgview;
    this.leftInfoImg = leftInfoImg;
    this.leftTextinfo = leftTextinfo;
    this.moreImageBtn = moreImageBtn;
    this.musicControlView = musicControlView;
    this.noconnectDeviceImg = noconnectDeviceImg;
    this.noconnectLayout = noconnectLayout;
    this.noconnectText1 = noconnectText1;
    this.noconnectText2 = noconnectText2;
    this.rightBatteryLayout = rightBatteryLayout;
    this.rightBatteryText = rightBatteryText;
    this.rightBatteryView = rightBatteryView;
    this.rightDeviceImgview = rightDeviceImgview;
    this.rightInfoImg = rightInfoImg;
    this.rightTextinfo = rightTextinfo;
    this.rootLayout = rootLayout;
    this.singleBatteryLayout = singleBatteryLayout;
    this.singleBatteryText = singleBatteryText;
    this.singleBatteryView = singleBatteryView;
    this.singleInfoImg = singleInfoImg;
    this.singleTextinfo = singleTextinfo;
    this.tipMarqueeView = tipMarqueeView;
  }

  /**
   * Inflates a detached tree: no parent is given, so the layout_ parameters on the XML root are
   * not applied until the caller adds the tree to a parent.
   */
  @NonNull
  public static FragmentV2DeviceStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false to inflateInternal. The component argument, typed
   * only as Object here, is passed through unchanged.
   */
  @NonNull
  @Deprecated
  public static FragmentV2DeviceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentV2DeviceStatusBinding)ViewDataBinding.<FragmentV2DeviceStatusBinding>inflateInternal(inflater, R.layout.fragment_v2_device_status, null, false, component);
  }

  /**
   * With attachToRoot true the inflated tree is added to root. Either way the return value is the
   * binding, not root, so callers take the view from getRoot().
   */
  @NonNull
  public static FragmentV2DeviceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentV2DeviceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentV2DeviceStatusBinding)ViewDataBinding.<FragmentV2DeviceStatusBinding>inflateInternal(inflater, R.layout.fragment_v2_device_status, root, attachToRoot, component);
  }

  /**
   * Wraps a view tree that was already inflated; view must be the root of a
   * fragment_v2_device_status tree, because the layout id is passed along for the lookup.
   */
  public static FragmentV2DeviceStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentV2DeviceStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the lookup for this layout id yields this type.
    return (FragmentV2DeviceStatusBinding)bind(component, view, R.layout.fragment_v2_device_status);
  }
}
