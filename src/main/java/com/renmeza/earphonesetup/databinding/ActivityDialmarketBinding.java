/*
 * Holds typed references to six views of the activity_dialmarket layout: a title bar, a back
 * image, two TextViews, a SmartRefreshLayout and a RecyclerView. Static factories either inflate
 * that layout or wrap an existing view inflated from it. The overloads without a component
 * argument add DataBindingUtil.getDefaultComponent() and call the deprecated overloads. Those hand
 * the activity_dialmarket layout id to the ViewDataBinding helpers, which return a concrete
 * subclass that supplies the views. The fields are final and set once.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityDialmarketBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final RecyclerView dialRecyclerview;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final ConstraintLayout titleBar;

  /**
   * A subclass must pass the views in exactly this parameter order, since each is stored only by
   * position.
   */
  protected ActivityDialmarketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, RecyclerView dialRecyclerview, TextView locationTv,
      SmartRefreshLayout refreshLayout, TextView rightTv, ConstraintLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.dialRecyclerview = dialRecyclerview;
    this.locationTv = locationTv;
    this.refreshLayout = refreshLayout;
    this.rightTv = rightTv;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityDialmarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged; when attachToRoot is false, root only
    // provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialmarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDialmarketBinding>inflateInternal(inflater, R.layout.activity_dialmarket, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDialmarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialmarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller is responsible for adding the returned
    // root view to a hierarchy.
    return ViewDataBinding.<ActivityDialmarketBinding>inflateInternal(inflater, R.layout.activity_dialmarket, null, false, component);
  }

  public static ActivityDialmarketBinding bind(@NonNull View view) {
    // Wraps an already inflated activity_dialmarket view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDialmarketBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the library builds, and the cast narrows the
    // result to this type.
    return (ActivityDialmarketBinding)bind(component, view, R.layout.activity_dialmarket);
  }
}
