/*
 * Holds the views of activity_theme_list_v2 that have ids: a RecyclerView, a SimpleDraweeView and
 * two TextViews, plus the binding of the included title layout. The static inflate and bind
 * overloads all end in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_theme_list_v2, supplying DataBindingUtil.getDefaultComponent() when no
 * component is given. The fields are final and are filled once by a subclass constructor.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.activity_theme_list_v2; this layout declares no bindable variables.
 */
public abstract class ActivityThemeListV2Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A Fresco SimpleDraweeView, whose image is set through the Fresco API, such as setImageURI.
   */
  @NonNull
  public final SimpleDraweeView themeUseImg;

  @NonNull
  public final TextView themeUseName;

  /**
   * Nested binding of the included title, not a View; use its getRoot() for the root view.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final TextView viewPopupTv;

  /**
   * _localFieldCount counts observed fields; ActivityThemeListV2BindingImpl passes 1, for
   * titleLayout.
   */
  protected ActivityThemeListV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SimpleDraweeView themeUseImg, TextView themeUseName,
      LayoutTitleBinding titleLayout, TextView viewPopupTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.themeUseImg = themeUseImg;
    this.themeUseName = themeUseName;
    this.titleLayout = titleLayout;
    this.viewPopupTv = viewPopupTv;
  }

  /**
   * Inflates with the default component, attaching to root only if attachToRoot is true.
   */
  @NonNull
  public static ActivityThemeListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant with an explicit component; this is where the layout id is fixed for
   * parented inflation.
   */
  @NonNull
  @Deprecated
  public static ActivityThemeListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityThemeListV2Binding>inflateInternal(inflater, R.layout.activity_theme_list_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityThemeListV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parentless: passes a null root and attach false.
   */
  @NonNull
  @Deprecated
  public static ActivityThemeListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityThemeListV2Binding>inflateInternal(inflater, R.layout.activity_theme_list_v2, null, false, component);
  }

  /**
   * For a view that already holds this layout, such as an activity content view.
   */
  public static ActivityThemeListV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the library result; the view must have been inflated from activity_theme_list_v2.
   */
  @Deprecated
  public static ActivityThemeListV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityThemeListV2Binding)bind(component, view, R.layout.activity_theme_list_v2);
  }
}
