/*
 * Gives typed access to the view_alarm_tip layout, which holds an icon image and a tip text. It
 * builds the binding by inflating R.layout.view_alarm_tip or by binding an existing root. Each
 * method without a component argument forwards DataBindingUtil.getDefaultComponent() to a
 * deprecated overload, which calls the ViewDataBinding helpers. Both view fields are final and set
 * once in the constructor.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

/**
 * Declares no bound variables; the icon and the message are set through iconImgview and
 * tipTextview.
 */
public abstract class ViewAlarmTipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImgview;

  @NonNull
  public final TextView tipTextview;

  /**
   * The two views arrive in this fixed order, and their types differ, so a swap would not compile.
   */
  protected ViewAlarmTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImgview, TextView tipTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImgview = iconImgview;
    this.tipTextview = tipTextview;
  }

  /**
   * When root is given it supplies layout parameters, and with attachToRoot true the tip is also
   * added to it.
   */
  @NonNull
  public static ViewAlarmTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAlarmTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewAlarmTipBinding>inflateInternal(inflater, R.layout.view_alarm_tip, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the tip's root to a container before it is
   * shown.
   */
  @NonNull
  public static ViewAlarmTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAlarmTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewAlarmTipBinding>inflateInternal(inflater, R.layout.view_alarm_tip, null, false, component);
  }

  /**
   * The view should be the root inflated from view_alarm_tip, because the lookup is keyed on that
   * layout id.
   */
  public static ViewAlarmTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAlarmTipBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewAlarmTipBinding) bind(component, view, R.layout.view_alarm_tip);
  }
}
