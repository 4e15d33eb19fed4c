/*
 * Declares typed fields for the share-web layout's back button, container frame, title bar and
 * title text, plus a bindable click listener. Static inflate and bind entry points cover
 * R.layout.act_share_web. setOnClick is left to a subclass, and getOnClick returns whatever
 * mOnClick holds.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public abstract class ActShareWebBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected OnClickListener mOnClick;

  /**
   * Views are stored exactly as passed; _localFieldCount is how many observable fields the
   * subclass watches.
   */
  protected ActShareWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, FrameLayout flContainer, RelativeLayout titleBar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.flContainer = flContainer;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActShareWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, null unless set with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActShareWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActShareWebBinding>inflateInternal(inflater, R.layout.act_share_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActShareWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActShareWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root outside any ViewGroup.
    return ViewDataBinding.<ActShareWebBinding>inflateInternal(inflater, R.layout.act_share_web, null, false, component);
  }

  public static ActShareWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActShareWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of act_share_web, whose registered binding class is
    // looked up by layout id.
    return (ActShareWebBinding)bind(component, view, R.layout.act_share_web);
  }
}
