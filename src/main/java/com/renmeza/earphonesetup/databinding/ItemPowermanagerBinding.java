/*
 * Exposes the two views of the item_powermanager layout as non-null fields and provides factories
 * to inflate the layout or bind an existing view tree. The root view is not among the fields, so
 * callers reach it through getRoot(). Every factory path ends in ViewDataBinding with
 * R.layout.item_powermanager, and the subclass it yields fills the fields via the protected
 * constructor.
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
 * View references for R.layout.item_powermanager; this layout declares no bindable variables.
 */
public abstract class ItemPowermanagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkedFlagview;

  @NonNull
  public final TextView itemTitletext;

  protected ItemPowermanagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkedFlagview, TextView itemTitletext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkedFlagview = checkedFlagview;
    this.itemTitletext = itemTitletext;
  }

  @NonNull
  public static ItemPowermanagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the new view is added to
    // root or only given root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPowermanagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPowermanagerBinding>inflateInternal(inflater, R.layout.item_powermanager, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPowermanagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPowermanagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPowermanagerBinding>inflateInternal(inflater, R.layout.item_powermanager, null, false, component);
  }

  public static ItemPowermanagerBinding bind(@NonNull View view) {
    // view must be the root of an item_powermanager tree, because the lookup is keyed by that
    // layout id and the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPowermanagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPowermanagerBinding)bind(component, view, R.layout.item_powermanager);
  }
}
