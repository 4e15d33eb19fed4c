/*
 * Holds typed references to the views of fragment_v2_deviceinfo plus one bindable variable,
 * mViewData of type DeviceInfoFragmentData. A subclass looks up the views, passes them to the
 * protected constructor and must implement setViewData; getViewData only reads the stored field.
 * The inflate and bind overloads mirror each other. Those without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to deprecated ones, which call
 * inflateInternal or bind with this layout id.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.fragment.DeviceInfoFragmentData;
import com.renmeza.earphonesetup.v2ui.view.musiccontrol.MusicStatusBtnView;
import com.renmeza.earphonesetup.view.PullDragLayout;

/**
 * Left abstract so that setViewData and the view lookup can live in a concrete subclass.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentV2DeviceinfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addImage1;

  @NonNull
  public final ImageView backImage2;

  @NonNull
  public final TextView bluetoothToolview;

  @NonNull
  public final ProgressBar connectProgress;

  @NonNull
  public final ViewPager contentViewpager;

  @NonNull
  public final TextView disconnectStatusLayout;

  @NonNull
  public final SimpleDraweeView earphoneIcon;

  /**
   * eqTabText, settingTabText and statusTabText are CheckedTextViews. Each is paired with a plain
   * View field of matching name: eqTabView, settingTabView or statusTabView.
   */
  @NonNull
  public final CheckedTextView eqTabText;

  @NonNull
  public final View eqTabView;

  @NonNull
  public final TextView flowwindowToolview;

  @NonNull
  public final TextView gpsEnableLayout;

  @NonNull
  public final ConstraintLayout iconLayout;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView locationToolview;

  @NonNull
  public final ImageView menuOpenImg;

  @NonNull
  public final ImageView menuOpenImg2;

  @NonNull
  public final MusicStatusBtnView musicStatusview;

  @NonNull
  public final PullDragLayout pullDragLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CheckedTextView settingTabText;

  @NonNull
  public final View settingTabView;

  @NonNull
  public final ProgressBar statusConnectingProgress;

  @NonNull
  public final ImageView statusIconview;

  @NonNull
  public final CheckedTextView statusTabText;

  @NonNull
  public final View statusTabView;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Not a view but the binding of an included layout, so its own views are reached through it; for
   * example, topDragLayout.getRoot() gives the included root.
   */
  @NonNull
  public final ViewV2HistorydevBinding topDragLayout;

  @Bindable
  protected DeviceInfoFragmentData mViewData;

  /**
   * Parameters run in alphabetical field order and are stored exactly as given; topDragLayout
   * arrives as a ready-made binding, not a view.
   */
  protected FragmentV2DeviceinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addImage1, ImageView backImage2, TextView bluetoothToolview,
      ProgressBar connectProgress, ViewPager contentViewpager, TextView disconnectStatusLayout,
      SimpleDraweeView earphoneIcon, CheckedTextView eqTabText, View eqTabView,
      TextView flowwindowToolview, TextView gpsEnableLayout, ConstraintLayout iconLayout,
      ImageView ivCover, TextView locationToolview, ImageView menuOpenImg, ImageView menuOpenImg2,
      MusicStatusBtnView musicStatusview, PullDragLayout pullDragLayout,
      ConstraintLayout rootLayout, CheckedTextView settingTabText, View settingTabView,
      ProgressBar statusConnectingProgress, ImageView statusIconview,
      CheckedTextView statusTabText, View statusTabView, LinearLayout tipLayout,
      LinearLayout titleLayout, ViewV2HistorydevBinding topDragLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImage1 = addImage1;
    this.backImage2 = backImage2;
    this.bluetoothToolview = bluetoothToolview;
    this.connectProgress = connectProgress;
    this.contentViewpager = contentViewpager;
    this.disconnectStatusLayout = disconnectStatusLayout;
    this.earphoneIcon = earphoneIcon;
    this.eqTabText = eqTabText;
    this.eqTabView = eqTabView;
    this.flowwindowToolview = flowwindowToolview;
    this.gpsEnableLayout = gpsEnableLayout;
    this.iconLayout = iconLayout;
    this.ivCover = ivCover;
    this.locationToolview = locationToolview;
    this.menuOpenImg = menuOpenImg;
    this.menuOpenImg2 = menuOpenImg2;
    this.musicStatusview = musicStatusview;
    this.pullDragLayout = pullDragLayout;
    this.rootLayout = rootLayout;
    this.settingTabText = settingTabText;
    this.settingTabView = settingTabView;
    this.statusConnectingProgress = statusConnectingProgress;
    this.statusIconview = statusIconview;
    this.statusTabText = statusTabText;
    this.statusTabView = statusTabView;
    this.tipLayout = tipLayout;
    this.titleLayout = titleLayout;
    this.topDragLayout = topDragLayout;
  }

  /**
   * The only variable this binding exposes. How the value is stored, and which views it updates,
   * is left to the subclass.
   */
  public abstract void setViewData(@Nullable DeviceInfoFragmentData viewData);

  @Nullable
  public DeviceInfoFragmentData getViewData() {
    return mViewData;
  }

  /**
   * Inflates without a parent and returns the binding; its getRoot() gives the new tree.
   */
  @NonNull
  public static FragmentV2DeviceinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentV2DeviceinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentV2DeviceinfoBinding)ViewDataBinding.<FragmentV2DeviceinfoBinding>inflateInternal(inflater, R.layout.fragment_v2_deviceinfo, null, false, component);
  }

  /**
   * root may be null, and attachToRoot decides whether the new tree is added to it.
   */
  @NonNull
  public static FragmentV2DeviceinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentV2DeviceinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentV2DeviceinfoBinding)ViewDataBinding.<FragmentV2DeviceinfoBinding>inflateInternal(inflater, R.layout.fragment_v2_deviceinfo, root, attachToRoot, component);
  }

  /**
   * view must be the root of an inflated fragment_v2_deviceinfo tree.
   */
  public static FragmentV2DeviceinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentV2DeviceinfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentV2DeviceinfoBinding)bind(component, view, R.layout.fragment_v2_deviceinfo);
  }
}
