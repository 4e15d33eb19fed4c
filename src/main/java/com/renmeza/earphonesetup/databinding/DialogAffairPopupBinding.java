/*
 * Holds typed references to the five views of the dialog_affair_popup layout: a RecyclerView, a
 * RelativeLayout title bar and three TextViews. Static factories either inflate that layout or
 * wrap a view already inflated from it. Every path ends in a ViewDataBinding call that carries the
 * dialog_affair_popup layout, so the fields of the returned object always point into that one view
 * tree, and callers then set text, listeners or an adapter through them.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;

public abstract class DialogAffairPopupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvAffair;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses pass in the views they located, and the constructor only stores them, so each field
   * stays fixed to one view for the life of the binding.
   */
  protected DialogAffairPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvAffair, RelativeLayout titleBar, TextView tvCancel, TextView tvSave,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAffair = rvAffair;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogAffairPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one; with attachToRoot true
    // the inflated tree is added to root, and with false root is only used for the layout
    // parameters of the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAffairPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAffairPopupBinding>inflateInternal(inflater, R.layout.dialog_affair_popup, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAffairPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAffairPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the layout attributes of the root
    // view are not resolved against any container and the caller must attach the returned root
    // view itself.
    return ViewDataBinding.<DialogAffairPopupBinding>inflateInternal(inflater, R.layout.dialog_affair_popup, null, false, component);
  }

  public static DialogAffairPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAffairPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing view from this layout instead of inflating; the cast assumes the view
    // really came from dialog_affair_popup.
    return (DialogAffairPopupBinding)bind(component, view, R.layout.dialog_affair_popup);
  }
}
