/*
 * Holds typed references to five views of the activity_localmusic_controller layout: a
 * RecyclerView, a LinearLayout, two ImageViews and a TextView. It also offers static inflate and
 * bind entry points that route through ViewDataBinding with that layout id.
 * ActivityLocalmusicControllerBindingImpl finds the views by id and passes them to the
 * constructor, which only stores them. The layout declares no variables, so the binding serves
 * only as typed view access.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.activity_localmusic_controller; this layout declares no bindable variables.
 */
public abstract class ActivityLocalmusicControllerBinding extends ViewDataBinding {
  /**
   * Slot 1 of the subclass's bindings array, id list_view; the fields after it fill slots 2 to 5
   * in declaration order.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout musicControlLayout;

  @NonNull
  public final ImageView rightImg;

  /**
   * Slot 4, id right_img2; it is a separate ImageView from rightImg in slot 3.
   */
  @NonNull
  public final ImageView rightImg2;

  @NonNull
  public final TextView syncBtn;

  /**
   * The parameter order must match the casts in the subclass's private constructor, because both
   * follow the same slot numbering.
   */
  protected ActivityLocalmusicControllerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView listView, LinearLayout musicControlLayout,
      ImageView rightImg, ImageView rightImg2, TextView syncBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.musicControlLayout = musicControlLayout;
    this.rightImg = rightImg;
    this.rightImg2 = rightImg2;
    this.syncBtn = syncBtn;
  }

  @NonNull
  public static ActivityLocalmusicControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocalmusicControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLocalmusicControllerBinding>inflateInternal(inflater, R.layout.activity_localmusic_controller, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLocalmusicControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocalmusicControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy.
    return ViewDataBinding.<ActivityLocalmusicControllerBinding>inflateInternal(inflater, R.layout.activity_localmusic_controller, null, false, component);
  }

  public static ActivityLocalmusicControllerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocalmusicControllerBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id makes ViewDataBinding wrap an already inflated view instead of
    // inflating a new one.
    return (ActivityLocalmusicControllerBinding)bind(component, view, R.layout.activity_localmusic_controller);
  }
}
