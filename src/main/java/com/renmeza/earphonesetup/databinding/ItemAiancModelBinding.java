/*
 * Holds the icon, name text and root of the item_aianc_model layout, and provides static factories
 * for it. The three-argument inflate and the one-argument inflate forward to deprecated overloads
 * that take a component, filling in DataBindingUtil.getDefaultComponent(). Those overloads call
 * ViewDataBinding.inflateInternal with R.layout.item_aianc_model. bind works the same way through
 * ViewDataBinding.bind. A subclass supplies the three views to the protected constructor, and the
 * final fields keep them for the binding's lifetime.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.item_aianc_model; this layout declares no bindable variables.
 */
public abstract class ItemAiancModelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImageview;

  @NonNull
  public final TextView nameTextview;

  /**
   * The root view itself, filled from slot 0 of the subclass's view array rather than looked up by
   * id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Views are passed in the order icon, name, root. A subclass has to match this order when it
   * casts its slots.
   */
  protected ItemAiancModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImageview, TextView nameTextview, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImageview = iconImageview;
    this.nameTextview = nameTextview;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ItemAiancModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With root non-null and attachToRoot false, the view takes layout params from the parent but
    // is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAiancModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAiancModelBinding>inflateInternal(inflater, R.layout.item_aianc_model, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAiancModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with neither a parent nor attachment, so no parent layout params are applied to the
    // returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAiancModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAiancModelBinding>inflateInternal(inflater, R.layout.item_aianc_model, null, false, component);
  }

  public static ItemAiancModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAiancModelBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_aianc_model layout. The result is cast to this type.
    return (ItemAiancModelBinding)bind(component, view, R.layout.item_aianc_model);
  }
}
