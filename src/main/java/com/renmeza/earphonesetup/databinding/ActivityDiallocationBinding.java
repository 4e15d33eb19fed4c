/*
 * Holds typed references to nine views of the activity_diallocation layout, among them a
 * SmartRefreshLayout, a RecyclerView and a CheckBox. It provides static factories to inflate that
 * layout or wrap a view already inflated from it. The overloads that take no component supply
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated overloads. Those pass the
 * activity_diallocation layout id to the ViewDataBinding helpers, which build the concrete
 * subclass that locates the views. Each field is final and assigned once, so callers can hold on
 * to it as long as the binding lives.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityDiallocationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final RecyclerView dialRecyclerview;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final CheckBox selectallCheckbox;

  @NonNull
  public final ConstraintLayout titleBar;

  /**
   * Parameters come in alphabetical field order, and each view is stored only by its position; the
   * subclass must pass them in exactly this order.
   */
  protected ActivityDiallocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backImg, TextView deleteButton, RecyclerView dialRecyclerview,
      LinearLayout editLayout, TextView locationTv, SmartRefreshLayout refreshLayout,
      TextView rightTv, CheckBox selectallCheckbox, ConstraintLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.deleteButton = deleteButton;
    this.dialRecyclerview = dialRecyclerview;
    this.editLayout = editLayout;
    this.locationTv = locationTv;
    this.refreshLayout = refreshLayout;
    this.rightTv = rightTv;
    this.selectallCheckbox = selectallCheckbox;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityDiallocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged; with attachToRoot false the parent is used only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDiallocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDiallocationBinding>inflateInternal(inflater, R.layout.activity_diallocation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDiallocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation with the default component, as in the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDiallocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root view outside any hierarchy
    // until the caller adds it.
    return ViewDataBinding.<ActivityDiallocationBinding>inflateInternal(inflater, R.layout.activity_diallocation, null, false, component);
  }

  public static ActivityDiallocationBinding bind(@NonNull View view) {
    // Use when the view tree already exists, for example after inflation elsewhere, to obtain its
    // binding without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDiallocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class for this view, and the cast narrows the
    // ViewDataBinding result to this type.
    return (ActivityDiallocationBinding)bind(component, view, R.layout.activity_diallocation);
  }
}
