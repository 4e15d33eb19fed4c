/*
 * Gives typed, non-null access to the three views of item_space_model, a NetWorkImageView, a
 * TextView and the ConstraintLayout root. It also supplies factories that inflate the layout or
 * bind an existing tree. All paths pass R.layout.item_space_model to ViewDataBinding, and the
 * subclass it returns fills the fields through the protected constructor. With no variables
 * declared, nothing flows into the views through this class.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.view.NetWorkImageView;

/**
 * View references for R.layout.item_space_model; this layout declares no bindable variables.
 */
public abstract class ItemSpaceModelBinding extends ViewDataBinding {
  @NonNull
  public final NetWorkImageView iconImageview;

  @NonNull
  public final TextView nameTextview;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The subclass passes the tree's root here as rootLayout, so that field and getRoot() refer to
   * the same view.
   */
  protected ItemSpaceModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NetWorkImageView iconImageview, TextView nameTextview, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImageview = iconImageview;
    this.nameTextview = nameTextview;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ItemSpaceModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the item to root at once; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpaceModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSpaceModelBinding>inflateInternal(inflater, R.layout.item_space_model, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSpaceModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpaceModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSpaceModelBinding>inflateInternal(inflater, R.layout.item_space_model, null, false, component);
  }

  public static ItemSpaceModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSpaceModelBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an item_space_model tree; the lookup uses that layout id and the result
    // is cast to this type.
    return (ItemSpaceModelBinding)bind(component, view, R.layout.item_space_model);
  }
}
