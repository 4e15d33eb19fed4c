/*
 * Exposes the four views of the fragment_health_explain layout as typed final fields, with static
 * factories that either inflate that layout or wrap a view that is already inflated. Each public
 * overload without a component argument fills in DataBindingUtil's default component and forwards
 * to its deprecated sibling. That sibling hands the layout id to the base class, which returns a
 * concrete subclass whose constructor fills the fields through the protected constructor below.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public abstract class FragmentHealthExplainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final WebView content;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount is how many observable slots the base class reserves for this binding; views
   * arrive in parameter order and are stored once, so the fields never change after construction.
   */
  protected FragmentHealthExplainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeImageView, WebView content, RelativeLayout mainLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImageView = closeImageView;
    this.content = content;
    this.mainLayout = mainLayout;
    this.title = title;
  }

  @NonNull
  public static FragmentHealthExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, a false attachToRoot means root only lends layout parameters and the
    // caller must add the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHealthExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate path produces a tree built from
    // fragment_health_explain.
    return ViewDataBinding.<FragmentHealthExplainBinding>inflateInternal(inflater, R.layout.fragment_health_explain, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHealthExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHealthExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached and without parent
    // layout parameters.
    return ViewDataBinding.<FragmentHealthExplainBinding>inflateInternal(inflater, R.layout.fragment_health_explain, null, false, component);
  }

  public static FragmentHealthExplainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHealthExplainBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view under the fragment_health_explain layout id and
    // casts the result to this type.
    return (FragmentHealthExplainBinding)bind(component, view, R.layout.fragment_health_explain);
  }
}
