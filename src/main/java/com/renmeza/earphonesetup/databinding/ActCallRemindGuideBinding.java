/*
 * Keeps typed references to the two views of the act_call_remind_guide layout, a back image and a
 * frame container, and provides the static factories for it. The component-free inflate and bind
 * methods fetch the default component and forward to the deprecated overloads, which pass the
 * layout id to the library. The protected constructor only stores what the subclass found.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.act_call_remind_guide; this layout declares no bindable variables.
 */
public abstract class ActCallRemindGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * backImg and flContainer must stay in the order in which the subclass casts them from its
   * binding array.
   */
  protected ActCallRemindGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, FrameLayout flContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.flContainer = flContainer;
  }

  @NonNull
  public static ActCallRemindGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActCallRemindGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root. With false, root only lends its
    // layout parameters.
    return ViewDataBinding.<ActCallRemindGuideBinding>inflateInternal(inflater, R.layout.act_call_remind_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ActCallRemindGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActCallRemindGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the root has no layout parameters until the caller adds it.
    return ViewDataBinding.<ActCallRemindGuideBinding>inflateInternal(inflater, R.layout.act_call_remind_guide, null, false, component);
  }

  public static ActCallRemindGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActCallRemindGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of act_call_remind_guide.
    return (ActCallRemindGuideBinding)bind(component, view, R.layout.act_call_remind_guide);
  }
}
