/*
 * Holds typed references to the twenty-two views of the activity_effect_detail layout. These
 * include two FlowLayouts, two SimpleDraweeViews from Fresco, a SmartRefreshLayout and many
 * TextViews. Static factories inflate that layout or wrap a view already inflated from it. The
 * overloads without a component argument add DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated overloads. Those pass the activity_effect_detail layout id to the ViewDataBinding
 * helpers, which return the concrete subclass that finds each view and passes it to the
 * constructor. All fields are final and set once.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.view.FlowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityEffectDetailBinding extends ViewDataBinding {
  /**
   * FlowLayout is this app's own view class; both FlowLayout fields share the type, so mixing up
   * their constructor arguments would not be caught.
   */
  @NonNull
  public final FlowLayout applicationScenarioLayout;

  /**
   * SimpleDraweeView is Fresco's image view; avatarImage and itemImg share this type.
   */
  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final FlowLayout classificationLabelLayout;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView debugModel;

  @NonNull
  public final ImageView deviceiconImg;

  @NonNull
  public final TextView earphone;

  @NonNull
  public final TextView eqName;

  @NonNull
  public final SimpleDraweeView itemImg;

  /**
   * Parent of itemImg in the layout hierarchy.
   */
  @NonNull
  public final ConstraintLayout itemImgLayout;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final TextView music;

  @NonNull
  public final TextView numberOfLike;

  @NonNull
  public final TextView numberOfUse;

  /**
   * SmartRefreshLayout from the scwang refresh library, wrapping the scrollable content of the
   * screen.
   */
  @NonNull
  public final SmartRefreshLayout smartLayout;

  @NonNull
  public final TextView soundDescription;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout useLayout;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView usingBtn;

  /**
   * Parameters are in alphabetical field order, and each view is stored by position alone. Several
   * share a type (TextView eleven times, plus two each of FlowLayout, SimpleDraweeView, ImageView,
   * LinearLayout and ConstraintLayout), so a misordered call would compile and silently swap
   * views.
   */
  protected ActivityEffectDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlowLayout applicationScenarioLayout, SimpleDraweeView avatarImage,
      FlowLayout classificationLabelLayout, TextView createTime, TextView debugModel,
      ImageView deviceiconImg, TextView earphone, TextView eqName, SimpleDraweeView itemImg,
      ConstraintLayout itemImgLayout, ImageView likeImage, LinearLayout likeLayout, TextView music,
      TextView numberOfLike, TextView numberOfUse, SmartRefreshLayout smartLayout,
      TextView soundDescription, ConstraintLayout titleBar, TextView titleText,
      LinearLayout useLayout, TextView userName, TextView usingBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applicationScenarioLayout = applicationScenarioLayout;
    this.avatarImage = avatarImage;
    this.classificationLabelLayout = classificationLabelLayout;
    this.createTime = createTime;
    this.debugModel = debugModel;
    this.deviceiconImg = deviceiconImg;
    this.earphone = earphone;
    this.eqName = eqName;
    this.itemImg = itemImg;
    this.itemImgLayout = itemImgLayout;
    this.likeImage = likeImage;
    this.likeLayout = likeLayout;
    this.music = music;
    this.numberOfLike = numberOfLike;
    this.numberOfUse = numberOfUse;
    this.smartLayout = smartLayout;
    this.soundDescription = soundDescription;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.useLayout = useLayout;
    this.userName = userName;
    this.usingBtn = usingBtn;
  }

  @NonNull
  public static ActivityEffectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged; with attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEffectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or at the overload below; both name the activity_effect_detail
    // layout id.
    return ViewDataBinding.<ActivityEffectDetailBinding>inflateInternal(inflater, R.layout.activity_effect_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEffectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEffectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the caller must add the returned root view to a
    // hierarchy.
    return ViewDataBinding.<ActivityEffectDetailBinding>inflateInternal(inflater, R.layout.activity_effect_detail, null, false, component);
  }

  public static ActivityEffectDetailBinding bind(@NonNull View view) {
    // Wraps an existing activity_effect_detail view tree rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEffectDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to create, and the cast narrows the
    // ViewDataBinding result to this type.
    return (ActivityEffectDetailBinding)bind(component, view, R.layout.activity_effect_detail);
  }
}
