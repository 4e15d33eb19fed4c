/*
 * Holds typed references to the earphone-list screen's views: a title bar with a back image, a
 * search row with an edit box and a cancel text, and a RecyclerView for the list. It also offers
 * static ways to obtain the binding. inflate builds activity_v2_allearphone, and bind wraps an
 * existing root of that layout. Each path ends in the library's inflateInternal or bind, which
 * fills these fields through the protected constructor.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;

public abstract class ActivityV2AllearphoneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView cancelSearch;

  /**
   * The list itself is a RecyclerView, so an adapter and layout manager must be set by whoever
   * uses this binding.
   */
  @NonNull
  public final RecyclerView earphonelistRecylerview;

  /**
   * The search row groups searchImage, searchEdit and cancelSearch inside searchLayout.
   */
  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * The parameters are in alphabetical field order, and a subclass must pass the views in that
   * order. _localFieldCount sets how many observed slots the superclass reserves.
   */
  protected ActivityV2AllearphoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, TextView cancelSearch, RecyclerView earphonelistRecylerview,
      EditText searchEdit, ImageView searchImage, LinearLayout searchLayout, TextView title,
      RelativeLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.cancelSearch = cancelSearch;
    this.earphonelistRecylerview = earphonelistRecylerview;
    this.searchEdit = searchEdit;
    this.searchImage = searchImage;
    this.searchLayout = searchLayout;
    this.title = title;
    this.titleBar = titleBar;
  }

  /**
   * Inflates with no parent and the default component.
   */
  @NonNull
  public static ActivityV2AllearphoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityV2AllearphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false mean the view is returned unattached.
    return ViewDataBinding.<ActivityV2AllearphoneBinding>inflateInternal(inflater, R.layout.activity_v2_allearphone, null, false, component);
  }

  /**
   * Pass a parent to give the root its layout params; attachToRoot true also adds the view to it.
   */
  @NonNull
  public static ActivityV2AllearphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityV2AllearphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityV2AllearphoneBinding>inflateInternal(inflater, R.layout.activity_v2_allearphone, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an activity_v2_allearphone layout, because bind matches on that
   * layout id.
   */
  @NonNull
  public static ActivityV2AllearphoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityV2AllearphoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning the binding registered for activity_v2_allearphone.
    return (ActivityV2AllearphoneBinding)bind(component, view, R.layout.activity_v2_allearphone);
  }
}
