/*
 * Holds typed references to the sports-group screen's views, from the app bar and tab layout to
 * the two RecyclerViews. It also offers static factories that inflate or bind the act_sports_group
 * layout. The overloads without a component forward to the deprecated ones using DataBindingUtil's
 * default component, and those call the library's inflateInternal or bind and cast the result. No
 * bindable variable is declared, so callers configure the views themselves.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.renmeza.earphonesetup.R;

public abstract class ActSportsGroupBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final ImageView imageClose;

  /**
   * Typed as a plain View, not a subclass, so callers get only the generic View API.
   */
  public final View line;

  public final LinearLayout llUser;

  public final RecyclerView rvDefSports;

  public final RecyclerView rvUserSports;

  public final TabLayout tabLayout;

  public final RelativeLayout titleBar;

  public final TextView tvComplete;

  public final TextView tvSmsQuickReply;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. Each view argument is
   * stored once, in the order given.
   */
  protected ActSportsGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageView imageClose, View line, LinearLayout llUser,
      RecyclerView rvDefSports, RecyclerView rvUserSports, TabLayout tabLayout,
      RelativeLayout titleBar, TextView tvComplete, TextView tvSmsQuickReply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.imageClose = imageClose;
    this.line = line;
    this.llUser = llUser;
    this.rvDefSports = rvDefSports;
    this.rvUserSports = rvUserSports;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvComplete = tvComplete;
    this.tvSmsQuickReply = tvSmsQuickReply;
  }

  @NonNull
  public static ActSportsGroupBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // The root argument supplies layout parameters, and attachToRoot decides whether the new view
    // is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSportsGroupBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActSportsGroupBinding)ViewDataBinding.<ActSportsGroupBinding>inflateInternal(inflater, R.layout.act_sports_group, root, attachToRoot, component);
  }

  @NonNull
  public static ActSportsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSportsGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller attaches the view.
    return (ActSportsGroupBinding)ViewDataBinding.<ActSportsGroupBinding>inflateInternal(inflater, R.layout.act_sports_group, null, false, component);
  }

  @NonNull
  public static ActSportsGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSportsGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for a view inflated from act_sports_group.
    return (ActSportsGroupBinding)bind(component, view, R.layout.act_sports_group);
  }
}
