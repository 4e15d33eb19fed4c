/*
 * Binds the five TextViews of the dialog_watch_firmware_update layout: a title, a version line, a
 * content text and two text views named as cancel and confirm buttons. The static inflate and bind
 * overloads all reach ViewDataBinding with the dialog_watch_firmware_update layout, so every
 * returned binding holds views from that tree. Callers fill the texts and attach click handling
 * through the public fields.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public abstract class DialogWatchFirmwareUpdateBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnUpdateCancel;

  @NonNull
  public final TextView btnUpdateSure;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvUpdateTitle;

  @NonNull
  public final TextView tvUpdateVersion;

  /**
   * Stores the five views its subclass found; every parameter is a TextView, so their order alone
   * decides which view lands in which field.
   */
  protected DialogWatchFirmwareUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnUpdateCancel, TextView btnUpdateSure,
      TextView tvUpdateContent, TextView tvUpdateTitle, TextView tvUpdateVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdateCancel = btnUpdateCancel;
    this.btnUpdateSure = btnUpdateSure;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdateTitle = tvUpdateTitle;
    this.tvUpdateVersion = tvUpdateVersion;
  }

  @NonNull
  public static DialogWatchFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; when attachToRoot is true the inflated tree
    // becomes a child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWatchFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the dialog_watch_firmware_update layout into a new binding; with root null, nothing
    // is attached and the root view's layout attributes are not resolved against a parent.
    return ViewDataBinding.<DialogWatchFirmwareUpdateBinding>inflateInternal(inflater, R.layout.dialog_watch_firmware_update, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWatchFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent that routes through the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWatchFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, so the caller must add the root view to a dialog or container
    // before it shows.
    return ViewDataBinding.<DialogWatchFirmwareUpdateBinding>inflateInternal(inflater, R.layout.dialog_watch_firmware_update, null, false, component);
  }

  public static DialogWatchFirmwareUpdateBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWatchFirmwareUpdateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind result is cast to this class, so the view must have been inflated from
    // dialog_watch_firmware_update.
    return (DialogWatchFirmwareUpdateBinding)bind(component, view, R.layout.dialog_watch_firmware_update);
  }
}
