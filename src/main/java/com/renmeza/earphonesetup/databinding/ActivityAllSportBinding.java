/*
 * Gives typed access to the three views of R.layout.activity_all_sport: a close image, a content
 * container and a list. The static inflate and bind overloads are the ways to obtain an instance.
 * inflate creates the tree from the layout id, bind wraps an existing tree, and in both cases the
 * concrete binding feeds the mapped views into the protected constructor.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.activity_all_sport; this layout declares no bindable variables.
 */
public abstract class ActivityAllSportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView sportRv;

  /**
   * Stores the three views in the order given. The concrete binding must pass them positionally in
   * this same order, or each field would hold the wrong view or the cast would fail.
   */
  protected ActivityAllSportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv, LinearLayout contentLayout, RecyclerView sportRv) {
    // The local field count is forwarded for ViewDataBinding's observer bookkeeping.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.contentLayout = contentLayout;
    this.sportRv = sportRv;
  }

  @NonNull
  public static ActivityAllSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; attaching follows LayoutInflater rules, so the view is added
    // only with a non-null root and attachToRoot true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is the single place where this overload pair names the layout id.
    return ViewDataBinding.<ActivityAllSportBinding>inflateInternal(inflater, R.layout.activity_all_sport, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAllSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityAllSportBinding>inflateInternal(inflater, R.layout.activity_all_sport, null, false, component);
  }

  public static ActivityAllSportBinding bind(@NonNull View view) {
    // For a view already built from activity_all_sport.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAllSportBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding to create, and the cast narrows the returned
    // ViewDataBinding.
    return (ActivityAllSportBinding)bind(component, view, R.layout.activity_all_sport);
  }
}
