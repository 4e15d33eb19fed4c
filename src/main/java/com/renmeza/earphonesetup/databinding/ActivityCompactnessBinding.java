/*
 * Declares typed view references for the activity_compactness layout, along with the static
 * methods that inflate or bind it. Each public field is final and is set once by the constructor
 * from the views the implementation resolves, so callers reach views without looking them up. The
 * overloads without a component fetch DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those pass R.layout.activity_compactness to the ViewDataBinding runtime,
 * which uses the layout id to pick the concrete binding class. bind follows the same path for a
 * view that has already been inflated.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.view.FFTWave;
import com.renmeza.earphonesetup.v2ui.view.FFTWave2;
import com.renmeza.earphonesetup.view.LeftInfoView;
import com.renmeza.earphonesetup.view.RightInfoView;
import com.sunfusheng.marqueeview.MarqueeView;

public abstract class ActivityCompactnessBinding extends ViewDataBinding {
  /**
   * Each view field is annotated non-null and assigned exactly once, in the constructor.
   */
  @NonNull
  public final ImageView deviceiconImg;

  @NonNull
  public final FFTWave fftView;

  @NonNull
  public final FFTWave2 fftView2;

  @NonNull
  public final SimpleDraweeView leftImgview;

  @NonNull
  public final LeftInfoView leftInfoView;

  @NonNull
  public final TextView leftResultText;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final Button playBtn;

  @NonNull
  public final ImageView playLeftGifview;

  @NonNull
  public final ImageView playRightGifview;

  @NonNull
  public final SimpleDraweeView rightImgview;

  @NonNull
  public final RightInfoView rightInfoView;

  @NonNull
  public final TextView rightResultText;

  @NonNull
  public final Button tieheduBtn;

  @NonNull
  public final TextView tipTextview;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow the fields in alphabetical order, and the implementation casts its array
   * slots in this same order. Adding or renaming a view therefore changes the order on both sides
   * together.
   */
  protected ActivityCompactnessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deviceiconImg, FFTWave fftView, FFTWave2 fftView2, SimpleDraweeView leftImgview,
      LeftInfoView leftInfoView, TextView leftResultText, MarqueeView marqueeView, Button playBtn,
      ImageView playLeftGifview, ImageView playRightGifview, SimpleDraweeView rightImgview,
      RightInfoView rightInfoView, TextView rightResultText, Button tieheduBtn,
      TextView tipTextview, ConstraintLayout titleBar, TextView titleText) {
    // The local field count sizes the observable-field slots the base class tracks; the
    // implementation passes zero here.
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceiconImg = deviceiconImg;
    this.fftView = fftView;
    this.fftView2 = fftView2;
    this.leftImgview = leftImgview;
    this.leftInfoView = leftInfoView;
    this.leftResultText = leftResultText;
    this.marqueeView = marqueeView;
    this.playBtn = playBtn;
    this.playLeftGifview = playLeftGifview;
    this.playRightGifview = playRightGifview;
    this.rightImgview = rightImgview;
    this.rightInfoView = rightInfoView;
    this.rightResultText = rightResultText;
    this.tieheduBtn = tieheduBtn;
    this.tipTextview = tipTextview;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  @NonNull
  public static ActivityCompactnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, then takes the four-argument overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompactnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the binding class. root and attachToRoot go to the inflater, so with
    // attachToRoot false the new view takes root's layout parameters but is not added to root.
    return ViewDataBinding.<ActivityCompactnessBinding>inflateInternal(inflater, R.layout.activity_compactness, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCompactnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompactnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters apply and nothing is attached.
    return ViewDataBinding.<ActivityCompactnessBinding>inflateInternal(inflater, R.layout.activity_compactness, null, false, component);
  }

  public static ActivityCompactnessBinding bind(@NonNull View view) {
    // Uses the default component and then the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompactnessBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects the binding, so the cast holds only when view is the root
    // of an activity_compactness inflation.
    return (ActivityCompactnessBinding)bind(component, view, R.layout.activity_compactness);
  }
}
