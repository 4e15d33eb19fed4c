/*
 * Abstract binding for view_v2_historydev that exposes six views as final fields: three TextViews,
 * a SlideRecyclerView, an ImageView and the root LinearLayout. The concrete subclass maps the
 * layout and passes these views in through the constructor. Callers obtain an instance through
 * inflate, which builds views from R.layout.view_v2_historydev, or through bind, which wraps an
 * existing view of that layout. Overloads without a component forward to their deprecated twins
 * with DataBindingUtil's default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.view.SlideRecyclerView;

/**
 * View references for R.layout.view_v2_historydev; this layout declares no bindable variables.
 */
public abstract class ViewV2HistorydevBinding extends ViewDataBinding {
  @NonNull
  public final TextView allDeviceTv;

  @NonNull
  public final SlideRecyclerView historyListview;

  @NonNull
  public final ImageView nolistImgview;

  @NonNull
  public final TextView nolistTextview;

  /**
   * rootLayout is the same view as getRoot(), because the subclass passes bindings[0], which
   * mapBindings fills with the root.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView scanDeviceTv;

  /**
   * The view parameters follow field-name order, not the slot order of the mapped array, and the
   * subclass casts each slot to fit this order. Adding a view therefore means updating both lists.
   */
  protected ViewV2HistorydevBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allDeviceTv, SlideRecyclerView historyListview, ImageView nolistImgview,
      TextView nolistTextview, LinearLayout rootLayout, TextView scanDeviceTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allDeviceTv = allDeviceTv;
    this.historyListview = historyListview;
    this.nolistImgview = nolistImgview;
    this.nolistTextview = nolistTextview;
    this.rootLayout = rootLayout;
    this.scanDeviceTv = scanDeviceTv;
  }

  @NonNull
  public static ViewV2HistorydevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With root given but attachToRoot false, the root gets params from root's type but is not added
   * to it.
   */
  @NonNull
  @Deprecated
  public static ViewV2HistorydevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewV2HistorydevBinding>inflateInternal(inflater, R.layout.view_v2_historydev, root, attachToRoot, component);
  }

  @NonNull
  public static ViewV2HistorydevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewV2HistorydevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root's layout_ attributes are not turned into params; set them when
    // adding the view.
    return ViewDataBinding.<ViewV2HistorydevBinding>inflateInternal(inflater, R.layout.view_v2_historydev, null, false, component);
  }

  public static ViewV2HistorydevBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewV2HistorydevBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewV2HistorydevBinding)bind(component, view, R.layout.view_v2_historydev);
  }
}
