/*
 * Gives typed access to the views of the layout_heart_rate layout, along with static helpers that
 * inflate or bind it through the androidx data binding runtime. The fields form four numbered sets
 * of six (interval, progressbar, title and valueTv) plus one LinearLayout, title6Layout. Overloads
 * without a component use DataBindingUtil's default component and delegate to the versions that
 * pass R.layout.layout_heart_rate to the runtime.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

@SuppressWarnings("unchecked")
public abstract class LayoutHeartRateBinding extends ViewDataBinding {
  /**
   * interval1 to interval6 are TextViews that pair by number with the other sets, so index 3 here
   * lines up with progressbar3, title3 and valueTv3.
   */
  @NonNull
  public final TextView interval1;

  @NonNull
  public final TextView interval2;

  @NonNull
  public final TextView interval3;

  @NonNull
  public final TextView interval4;

  @NonNull
  public final TextView interval5;

  @NonNull
  public final TextView interval6;

  /**
   * progressbar1 to progressbar6 are standard ProgressBar widgets, so any value a caller sets is
   * clamped by the widget to its own min and max.
   */
  @NonNull
  public final ProgressBar progressbar1;

  @NonNull
  public final ProgressBar progressbar2;

  @NonNull
  public final ProgressBar progressbar3;

  @NonNull
  public final ProgressBar progressbar4;

  @NonNull
  public final ProgressBar progressbar5;

  @NonNull
  public final ProgressBar progressbar6;

  /**
   * title1 to title6 are TextViews. Only title6 also has a dedicated container field,
   * title6Layout.
   */
  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView title5;

  @NonNull
  public final TextView title6;

  /**
   * Of the four sets, only row 6 exposes a container, so callers can show or hide that
   * LinearLayout as a unit. The other rows have no container field here.
   */
  @NonNull
  public final LinearLayout title6Layout;

  /**
   * valueTv1 to valueTv6 hold the text values, one per numbered row.
   */
  @NonNull
  public final TextView valueTv1;

  @NonNull
  public final TextView valueTv2;

  @NonNull
  public final TextView valueTv3;

  @NonNull
  public final TextView valueTv4;

  @NonNull
  public final TextView valueTv5;

  @NonNull
  public final TextView valueTv6;

  /**
   * There are 25 view arguments, given in alphabetical order of field name, not in row order. Many
   * share the TextView type, so a subclass that passes them out of order would still compile but
   * wire the wrong views.
   */
  protected LayoutHeartRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView interval1, TextView interval2, TextView interval3, TextView interval4,
      TextView interval5, TextView interval6, ProgressBar progressbar1, ProgressBar progressbar2,
      ProgressBar progressbar3, ProgressBar progressbar4, ProgressBar progressbar5,
      ProgressBar progressbar6, TextView title1, TextView title2, TextView title3, TextView title4,
      TextView title5, TextView title6, LinearLayout title6Layout, TextView valueTv1,
      TextView valueTv2, TextView valueTv3, TextView valueTv4, TextView valueTv5,
      TextView valueTv6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.interval1 = interval1;
    this.interval2 = interval2;
    this.interval3 = interval3;
    this.interval4 = interval4;
    this.interval5 = interval5;
    this.interval6 = interval6;
    this.progressbar1 = progressbar1;
    this.progressbar2 = progressbar2;
    this.progressbar3 = progressbar3;
    this.progressbar4 = progressbar4;
    this.progressbar5 = progressbar5;
    this.progressbar6 = progressbar6;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
    this.title6 = title6;
    this.title6Layout = title6Layout;
    this.valueTv1 = valueTv1;
    this.valueTv2 = valueTv2;
    this.valueTv3 = valueTv3;
    this.valueTv4 = valueTv4;
    this.valueTv5 = valueTv5;
    this.valueTv6 = valueTv6;
  }

  @NonNull
  public static LayoutHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only contributes layout parameters, and the caller adds the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHeartRateBinding>inflateInternal(inflater, R.layout.layout_heart_rate, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent, so the caller must attach it before it takes part in
    // any layout.
    return ViewDataBinding.<LayoutHeartRateBinding>inflateInternal(inflater, R.layout.layout_heart_rate, null, false, component);
  }

  public static LayoutHeartRateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHeartRateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from layout_heart_rate.
    return (LayoutHeartRateBinding)bind(component, view, R.layout.layout_heart_rate);
  }
}
