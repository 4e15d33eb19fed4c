/*
 * Gives typed access to the views of the itemview_subanc layout and provides static entry points
 * that inflate or bind that layout through the androidx data binding runtime. The overloads that
 * take no component fetch DataBindingUtil's default component and forward to the overloads that
 * do. Those call inflateInternal, or the base bind, with R.layout.itemview_subanc. The view fields
 * are final and set only in the protected constructor, so a subclass must hand over every view
 * when it is built.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.view.SubSenceSeekBar;

@SuppressWarnings("unchecked")
public abstract class ItemviewSubancBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout contentLayout2;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final SubSenceSeekBar senceSeekbar;

  @NonNull
  public final SimpleDraweeView subiconImageview;

  @NonNull
  public final TextView subinfoTextview;

  @NonNull
  public final TextView subtitleTextview;

  /**
   * The base class receives the component, root and local field count. The remaining arguments are
   * stored unchanged in the public view fields, in the order they are declared here.
   */
  protected ItemviewSubancBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, ConstraintLayout contentLayout2,
      ConstraintLayout itemLayout, SubSenceSeekBar senceSeekbar, SimpleDraweeView subiconImageview,
      TextView subinfoTextview, TextView subtitleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.contentLayout2 = contentLayout2;
    this.itemLayout = itemLayout;
    this.senceSeekbar = senceSeekbar;
    this.subiconImageview = subiconImageview;
    this.subinfoTextview = subinfoTextview;
    this.subtitleTextview = subtitleTextview;
  }

  @NonNull
  public static ItemviewSubancBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the caller must add the
    // returned root view itself. When it is true, the inflated view is attached to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemviewSubancBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets the runtime's generic result be returned as this binding
    // type without a cast.
    return ViewDataBinding.<ItemviewSubancBinding>inflateInternal(inflater, R.layout.itemview_subanc, root, attachToRoot, component);
  }

  @NonNull
  public static ItemviewSubancBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemviewSubancBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This passes a null parent and false, so the inflated root gets no layout parameters from a
    // parent container.
    return ViewDataBinding.<ItemviewSubancBinding>inflateInternal(inflater, R.layout.itemview_subanc, null, false, component);
  }

  public static ItemviewSubancBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemviewSubancBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from itemview_subanc, since the layout id
    // is what selects the binding class.
    return (ItemviewSubancBinding)bind(component, view, R.layout.itemview_subanc);
  }
}
