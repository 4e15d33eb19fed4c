/*
 * Gives typed access to the ten id-bearing views of R.layout.activity_weather (two ImageViews,
 * seven TextViews and a RecyclerView), plus static factories to get an instance. Each factory ends
 * in the library's inflateInternal or bind with this layout id. The library's concrete subclass
 * passes the views it finds into the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.activity_weather; this layout declares no bindable variables.
 */
public abstract class ActivityWeatherBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView localTv;

  @NonNull
  public final TextView maxTempValueTv;

  @NonNull
  public final TextView minTempValueTv;

  @NonNull
  public final TextView todayTempTv;

  @NonNull
  public final TextView todayTestTv;

  @NonNull
  public final TextView todayweatherTv;

  /**
   * The binding only holds this RecyclerView; the adapter and layout manager must be set by the
   * caller.
   */
  @NonNull
  public final RecyclerView weatherForecastRv;

  @NonNull
  public final ImageView weatherIv;

  @NonNull
  public final TextView weatherTestTv;

  /**
   * Parameters follow field order and come from slots 1 to 10 of the subclass's bindings array;
   * the subclass passes 0 for _localFieldCount.
   */
  protected ActivityWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, TextView localTv, TextView maxTempValueTv, TextView minTempValueTv,
      TextView todayTempTv, TextView todayTestTv, TextView todayweatherTv,
      RecyclerView weatherForecastRv, ImageView weatherIv, TextView weatherTestTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.localTv = localTv;
    this.maxTempValueTv = maxTempValueTv;
    this.minTempValueTv = minTempValueTv;
    this.todayTempTv = todayTempTv;
    this.todayTestTv = todayTestTv;
    this.todayweatherTv = todayweatherTv;
    this.weatherForecastRv = weatherForecastRv;
    this.weatherIv = weatherIv;
    this.weatherTestTv = weatherTestTv;
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component for this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWeatherBinding>inflateInternal(inflater, R.layout.activity_weather, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds getRoot() to the screen and no container
    // layout params apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWeatherBinding>inflateInternal(inflater, R.layout.activity_weather, null, false, component);
  }

  public static ActivityWeatherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWeatherBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a root inflated from this layout, since the binding is looked up by this
    // layout id before the cast.
    return (ActivityWeatherBinding)bind(component, view, R.layout.activity_weather);
  }
}
