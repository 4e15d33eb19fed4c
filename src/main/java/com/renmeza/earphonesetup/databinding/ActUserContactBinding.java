/*
 * Declares the typed view fields and the click-listener variable for R.layout.act_user_contact,
 * plus static factories. Each inflate overload fills in a default component or parent and ends in
 * inflateInternal with this layout id. Each bind overload wraps an already inflated view. The
 * concrete subclass supplies the views to the constructor and implements setOnClick, which stores
 * mOnClick and schedules the listener to be applied.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;

/**
 * View references and variables for R.layout.act_user_contact.
 */
public abstract class ActUserContactBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView imageSelect;

  @NonNull
  public final RecyclerView recyclerContacts;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvEdit;

  /**
   * Marked bindable so that a change can be announced with notifyPropertyChanged. The subclass's
   * setOnClick writes it, and getOnClick returns it as is.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The views arrive already resolved and cast by the subclass; _localFieldCount is passed
   * straight to ViewDataBinding.
   */
  protected ActUserContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, ImageView imageSelect, RecyclerView recyclerContacts, TextView tvAdd,
      TextView tvEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.imageSelect = imageSelect;
    this.recyclerContacts = recyclerContacts;
    this.tvAdd = tvAdd;
    this.tvEdit = tvEdit;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActUserContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActUserContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActUserContactBinding>inflateInternal(inflater, R.layout.act_user_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ActUserContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActUserContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view is not attached and gets no layout params from a parent,
    // so the caller must add it to a container itself.
    return ViewDataBinding.<ActUserContactBinding>inflateInternal(inflater, R.layout.act_user_contact, null, false, component);
  }

  public static ActUserContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActUserContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of act_user_contact, since the result is cast to this type.
    return (ActUserContactBinding)bind(component, view, R.layout.act_user_contact);
  }
}
