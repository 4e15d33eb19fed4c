/*
 * Gives typed access to the activity_bind_turnon_watch layout by holding eight of its views as
 * public final fields: a title bar with back and right icons and a title, pairing title and
 * content texts, a SimpleDraweeView image and a done text. It declares no data variables, so
 * callers set text, images and listeners directly on these fields. The static inflate and bind
 * overloads all resolve against that layout id, and the concrete subclass fills the fields from
 * its mapped view array.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;

public abstract class ActivityBindTurnonWatchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView doneTv;

  @NonNull
  public final TextView pairSuccContentTv;

  /**
   * A SimpleDraweeView rather than a plain ImageView, so images for it are set through its own
   * image API.
   */
  @NonNull
  public final SimpleDraweeView pairSuccIv;

  @NonNull
  public final TextView pairSuccTitle;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView titleTextview;

  /**
   * Each argument is stored once and never reassigned; the subclass supplies them in this order
   * from fixed array slots.
   */
  protected ActivityBindTurnonWatchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, TextView doneTv, TextView pairSuccContentTv,
      SimpleDraweeView pairSuccIv, TextView pairSuccTitle, ImageView rightIv,
      ConstraintLayout titleBar, TextView titleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.doneTv = doneTv;
    this.pairSuccContentTv = pairSuccContentTv;
    this.pairSuccIv = pairSuccIv;
    this.pairSuccTitle = pairSuccTitle;
    this.rightIv = rightIv;
    this.titleBar = titleBar;
    this.titleTextview = titleTextview;
  }

  @NonNull
  public static ActivityBindTurnonWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers of this overload pass none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindTurnonWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindTurnonWatchBinding>inflateInternal(inflater, R.layout.activity_bind_turnon_watch, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindTurnonWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place getRoot() in the
    // window or a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindTurnonWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The four-argument overload differs only in attaching to a root, and both pass the same
    // layout id to inflateInternal.
    return ViewDataBinding.<ActivityBindTurnonWatchBinding>inflateInternal(inflater, R.layout.activity_bind_turnon_watch, null, false, component);
  }

  public static ActivityBindTurnonWatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindTurnonWatchBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, which relies on the view having come from
    // activity_bind_turnon_watch.
    return (ActivityBindTurnonWatchBinding)bind(component, view, R.layout.activity_bind_turnon_watch);
  }
}
