package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;

/**
 * Holds the only id-bearing view of fragment_v2_buttoninfo, a RecyclerView. It is set once, in the
 * constructor.
 */
public abstract class FragmentV2ButtoninfoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView settingViewRecylerview;

  protected FragmentV2ButtoninfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView settingViewRecylerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingViewRecylerview = settingViewRecylerview;
  }

  /**
   * Uses the default component from DataBindingUtil. When attachToRoot is false, root only
   * supplies layout params and the inflated view stays detached.
   */
  @NonNull
  public static FragmentV2ButtoninfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object, instead of
   * DataBindingComponent. You can simply pass the DataBindingComponent to this method as you
   * would with the one without "bindingComponent" param.
   */
  @Deprecated
  @NonNull
  public static FragmentV2ButtoninfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentV2ButtoninfoBinding>inflateInternal(inflater, R.layout.fragment_v2_buttoninfo, root, attachToRoot, bindingComponent);
  }

  /**
   * With no parent, the root view's layout_ attributes have nothing to resolve against and are
   * dropped.
   */
  @NonNull
  public static FragmentV2ButtoninfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object, instead of
   * DataBindingComponent. You can simply pass the DataBindingComponent to this method as you
   * would with the one without "bindingComponent" param.
   */
  @Deprecated
  @NonNull
  public static FragmentV2ButtoninfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentV2ButtoninfoBinding>inflateInternal(inflater, R.layout.fragment_v2_buttoninfo, null, false, bindingComponent);
  }

  /**
   * The view must be the root of a view inflated from fragment_v2_buttoninfo.
   */
  public static FragmentV2ButtoninfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object, instead of
   * DataBindingComponent. You can simply pass the DataBindingComponent to this method as you
   * would with the one without "bindingComponent" param.
   */
  @Deprecated
  public static FragmentV2ButtoninfoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the base bind returned a binding for this layout.
    return (FragmentV2ButtoninfoBinding)bind(bindingComponent, view, R.layout.fragment_v2_buttoninfo);
  }
}
