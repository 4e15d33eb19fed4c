/*
 * Declares typed references for the views of activity_compactness_earphone, together with the
 * static methods that inflate or bind that layout. It carries left and right image, info and
 * result views, gif image views, a marquee, a title bar and one button, but no FFTWave views and
 * no play button. Every field is final and is set once by the constructor from the views the
 * implementation resolves. The overloads without a component use DataBindingUtil's default
 * component and delegate to the deprecated ones, which pass this layout id to ViewDataBinding.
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
import com.renmeza.earphonesetup.view.LeftInfoView;
import com.renmeza.earphonesetup.view.RightInfoView;
import com.sunfusheng.marqueeview.MarqueeView;

public abstract class ActivityCompactnessEarphoneBinding extends ViewDataBinding {
  /**
   * Fields are annotated non-null and assigned once, so the view set is fixed for the life of the
   * binding.
   */
  @NonNull
  public final ImageView deviceiconImg;

  @NonNull
  public final SimpleDraweeView leftImgview;

  @NonNull
  public final LeftInfoView leftInfoView;

  @NonNull
  public final TextView leftResultText;

  @NonNull
  public final MarqueeView marqueeView;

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
   * Parameters are in alphabetical field order, and the implementation supplies its slots in the
   * same order, for example tieheduBtn from slot 14. Both sides must change together.
   */
  protected ActivityCompactnessEarphoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView deviceiconImg, SimpleDraweeView leftImgview,
      LeftInfoView leftInfoView, TextView leftResultText, MarqueeView marqueeView,
      ImageView playLeftGifview, ImageView playRightGifview, SimpleDraweeView rightImgview,
      RightInfoView rightInfoView, TextView rightResultText, Button tieheduBtn,
      TextView tipTextview, ConstraintLayout titleBar, TextView titleText) {
    // The local field count sizes the base class's observable-field tracking; the implementation
    // passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceiconImg = deviceiconImg;
    this.leftImgview = leftImgview;
    this.leftInfoView = leftInfoView;
    this.leftResultText = leftResultText;
    this.marqueeView = marqueeView;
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
  public static ActivityCompactnessEarphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component and then takes the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompactnessEarphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class is built. With attachToRoot false, root only
    // supplies layout parameters and the view is not added to it.
    return ViewDataBinding.<ActivityCompactnessEarphoneBinding>inflateInternal(inflater, R.layout.activity_compactness_earphone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCompactnessEarphoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same delegation for the form without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompactnessEarphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means no parent parameters are applied and nothing is
    // attached.
    return ViewDataBinding.<ActivityCompactnessEarphoneBinding>inflateInternal(inflater, R.layout.activity_compactness_earphone, null, false, component);
  }

  public static ActivityCompactnessEarphoneBinding bind(@NonNull View view) {
    // Uses the default component, then the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompactnessEarphoneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of an activity_compactness_earphone inflation,
    // because this layout id selects the binding.
    return (ActivityCompactnessEarphoneBinding)bind(component, view, R.layout.activity_compactness_earphone);
  }
}
