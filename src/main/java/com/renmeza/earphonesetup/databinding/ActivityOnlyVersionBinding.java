/*
 * Holds typed references to fifteen views of the activity_only_version layout. Most are TextViews
 * and LinearLayout groups. The rest are a CirclePercentView and a NetWorkImageView from the app's
 * view package, and a MarqueeView from an external library. Static inflate and bind entry points
 * pass the layout id to ViewDataBinding, which builds ActivityOnlyVersionBindingImpl. That
 * subclass finds the views by id and passes them to this constructor, which stores them. The
 * layout declares no variables, so the binding only serves as typed view access.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.view.CirclePercentView;
import com.renmeza.earphonesetup.view.NetWorkImageView;
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * View references for R.layout.activity_only_version; this layout declares no bindable variables.
 */
public abstract class ActivityOnlyVersionBinding extends ViewDataBinding {
  /**
   * Slot 1 of the subclass's bindings array; the following fields fill slots 2 to 15 in
   * declaration order.
   */
  @NonNull
  public final TextView checkUpdateBtn;

  /**
   * Slot 2, id circle_percent_progress; the cast in the subclass requires the layout to declare
   * this exact view class.
   */
  @NonNull
  public final CirclePercentView circlePercentProgress;

  @NonNull
  public final TextView currentVersionTextview;

  @NonNull
  public final TextView describeText;

  /**
   * Slot 5, id device_imageview, typed as the app's NetWorkImageView rather than a plain
   * ImageView.
   */
  @NonNull
  public final NetWorkImageView deviceImageview;

  @NonNull
  public final LinearLayout errorUpdateLayout;

  @NonNull
  public final LinearLayout lastUpdateLayout;

  @NonNull
  public final TextView lastVersionTextview;

  @NonNull
  public final TextView otaInfo5;

  @NonNull
  public final TextView successCompleteBtn;

  @NonNull
  public final LinearLayout successUpdateLayout;

  /**
   * Slot 12, id tip_marqueeView, a view class from the com.sunfusheng.marqueeview library.
   */
  @NonNull
  public final MarqueeView tipMarqueeView;

  @NonNull
  public final TextView updateStepText;

  @NonNull
  public final LinearLayout updateingLayout;

  /**
   * Slot 15, the highest slot, which is why the subclass sizes its bindings array at 16.
   */
  @NonNull
  public final TextView updateingPersent;

  /**
   * The fifteen parameters must stay in the same order as the casts in the subclass's private
   * constructor, because both follow one slot numbering.
   */
  protected ActivityOnlyVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView checkUpdateBtn, CirclePercentView circlePercentProgress,
      TextView currentVersionTextview, TextView describeText, NetWorkImageView deviceImageview,
      LinearLayout errorUpdateLayout, LinearLayout lastUpdateLayout, TextView lastVersionTextview,
      TextView otaInfo5, TextView successCompleteBtn, LinearLayout successUpdateLayout,
      MarqueeView tipMarqueeView, TextView updateStepText, LinearLayout updateingLayout,
      TextView updateingPersent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkUpdateBtn = checkUpdateBtn;
    this.circlePercentProgress = circlePercentProgress;
    this.currentVersionTextview = currentVersionTextview;
    this.describeText = describeText;
    this.deviceImageview = deviceImageview;
    this.errorUpdateLayout = errorUpdateLayout;
    this.lastUpdateLayout = lastUpdateLayout;
    this.lastVersionTextview = lastVersionTextview;
    this.otaInfo5 = otaInfo5;
    this.successCompleteBtn = successCompleteBtn;
    this.successUpdateLayout = successUpdateLayout;
    this.tipMarqueeView = tipMarqueeView;
    this.updateStepText = updateStepText;
    this.updateingLayout = updateingLayout;
    this.updateingPersent = updateingPersent;
  }

  @NonNull
  public static ActivityOnlyVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnlyVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnlyVersionBinding>inflateInternal(inflater, R.layout.activity_only_version, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnlyVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnlyVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<ActivityOnlyVersionBinding>inflateInternal(inflater, R.layout.activity_only_version, null, false, component);
  }

  public static ActivityOnlyVersionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnlyVersionBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id makes ViewDataBinding wrap an already inflated view instead of
    // inflating a new one.
    return (ActivityOnlyVersionBinding)bind(component, view, R.layout.activity_only_version);
  }
}
