/*
 * Declares the view references for the activity_aipicking layout and the static entry points that
 * inflate that layout or attach to a view already inflated from it. Every public inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_aipicking. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). A concrete subclass locates and casts the views, and the
 * protected constructor only stores them.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.renmeza.earphonesetup.R;

public abstract class ActivityAipickingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView describeText;

  @NonNull
  public final Switch itemSwitch;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RecyclerView rvModelselect;

  @NonNull
  public final BLConstraintLayout switchLayout;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView titleTv;

  /**
   * Subclasses pass views by position, and describeText, nameText and titleTv are all TextView, so
   * reordering these parameters without changing the subclass would silently put views into the
   * wrong fields.
   */
  protected ActivityAipickingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, TextView describeText, Switch itemSwitch, TextView nameText,
      RecyclerView rvModelselect, BLConstraintLayout switchLayout, ConstraintLayout titleBar,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.describeText = describeText;
    this.itemSwitch = itemSwitch;
    this.nameText = nameText;
    this.rvModelselect = rvModelselect;
    this.switchLayout = switchLayout;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ActivityAipickingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAipickingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When a parent is given, attachToRoot decides whether the inflated tree is added to it;
    // otherwise the parent only supplies layout parameters.
    return ViewDataBinding.<ActivityAipickingBinding>inflateInternal(inflater, R.layout.activity_aipicking, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAipickingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAipickingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<ActivityAipickingBinding>inflateInternal(inflater, R.layout.activity_aipicking, null, false, component);
  }

  public static ActivityAipickingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAipickingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_aipicking; the cast to this type relies on that
    // layout id.
    return (ActivityAipickingBinding)bind(component, view, R.layout.activity_aipicking);
  }
}
