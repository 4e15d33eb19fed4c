/*
 * Gives typed handles to the views of the act_emergent_contact layout through the AndroidX data
 * binding library: a title bar with a back image and two text actions, an SMS reminder panel, the
 * contacts list and an add row. Its static inflate and bind methods are how callers obtain an
 * instance. Each short overload supplies DataBindingUtil's default component and calls a
 * deprecated overload that takes that component as Object, which passes
 * R.layout.act_emergent_contact to ViewDataBinding.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLLinearLayout;
import com.renmeza.earphonesetup.R;

public abstract class ActEmergentContactBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  /**
   * Typed as BLLinearLayout from the com.noober.background library, so the view at this id must be
   * of that class for the cast that fills this field to succeed.
   */
  @NonNull
  public final BLLinearLayout layoutSmsRemind;

  @NonNull
  public final RecyclerView recyclerContacts;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Declared as a LinearLayout rather than a TextView, so TextView methods such as setText are not
   * available on this field.
   */
  @NonNull
  public final LinearLayout tvAdd;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvSmsQuickReply;

  /**
   * Receives the seven views already found by the concrete binding and stores each once in a final
   * field; _localFieldCount tells the base class how many observable fields to track.
   */
  protected ActEmergentContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, BLLinearLayout layoutSmsRemind, RecyclerView recyclerContacts,
      RelativeLayout titleBar, LinearLayout tvAdd, TextView tvEdit, TextView tvSmsQuickReply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.layoutSmsRemind = layoutSmsRemind;
    this.recyclerContacts = recyclerContacts;
    this.titleBar = titleBar;
    this.tvAdd = tvAdd;
    this.tvEdit = tvEdit;
    this.tvSmsQuickReply = tvSmsQuickReply;
  }

  @NonNull
  public static ActEmergentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false lends only its layout parameters, as with
    // LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActEmergentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActEmergentContactBinding>inflateInternal(inflater, R.layout.act_emergent_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ActEmergentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActEmergentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller decides where the returned root view goes.
    return ViewDataBinding.<ActEmergentContactBinding>inflateInternal(inflater, R.layout.act_emergent_contact, null, false, component);
  }

  public static ActEmergentContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActEmergentContactBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves to ViewDataBinding's static bind with the layout id, which builds or reuses the
    // binding for this view tree.
    return (ActEmergentContactBinding)bind(component, view, R.layout.act_emergent_contact);
  }
}
