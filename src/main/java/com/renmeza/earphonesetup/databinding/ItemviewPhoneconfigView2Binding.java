/*
 * Exposes the two TextViews and the ImageView of R.layout.itemview_phoneconfig_view2 as public
 * final fields, set once in the constructor by a subclass that has located them. The static
 * inflate overloads default the component to DataBindingUtil.getDefaultComponent() and end in
 * ViewDataBinding.inflateInternal with this layout id, while bind wraps a tree already inflated.
 * No variables are declared, so callers set text and images through these fields.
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
 * View references for R.layout.itemview_phoneconfig_view2; this layout declares no bindable variables.
 */
public abstract class ItemviewPhoneconfigView2Binding extends ViewDataBinding {
  @NonNull
  public final TextView describeText;

  @NonNull
  public final ImageView editImageview;

  @NonNull
  public final TextView nameText;

  /**
   * Views arrive in the order describeText, editImageview, nameText, which the subclass must match
   * when casting its slots.
   */
  protected ItemviewPhoneconfigView2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView describeText, ImageView editImageview, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.describeText = describeText;
    this.editImageview = editImageview;
    this.nameText = nameText;
  }

  @NonNull
  public static ItemviewPhoneconfigView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is typed Object. The default overload passes
   * DataBindingUtil.getDefaultComponent(), which the parameter allows to be null.
   */
  @NonNull
  @Deprecated
  public static ItemviewPhoneconfigView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemviewPhoneconfigView2Binding>inflateInternal(inflater, R.layout.itemview_phoneconfig_view2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemviewPhoneconfigView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemviewPhoneconfigView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemviewPhoneconfigView2Binding>inflateInternal(inflater, R.layout.itemview_phoneconfig_view2, null, false, component);
  }

  public static ItemviewPhoneconfigView2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lookup is keyed by itemview_phoneconfig_view2, so the view has to be the root of that layout.
   */
  @Deprecated
  public static ItemviewPhoneconfigView2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemviewPhoneconfigView2Binding)bind(component, view, R.layout.itemview_phoneconfig_view2);
  }
}
