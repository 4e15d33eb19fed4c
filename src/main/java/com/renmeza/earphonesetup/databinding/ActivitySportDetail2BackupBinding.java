/*
 * Wraps the activity_sport_detail2_backup layout without exposing any view as a field, so callers
 * can only reach its views through getRoot(). Static inflate overloads create the layout, detached
 * or attached to a parent, and bind overloads wrap a tree already inflated from it. The overloads
 * without a component pass DataBindingUtil's default one to the deprecated overloads, which do the
 * work.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.activity_sport_detail2_backup; this layout declares no bindable variables.
 */
public abstract class ActivitySportDetail2BackupBinding extends ViewDataBinding {
  /**
   * Only forwards to the base constructor, because there are no view references to store.
   */
  protected ActivitySportDetail2BackupBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySportDetail2BackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySportDetail2BackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySportDetail2BackupBinding>inflateInternal(inflater, R.layout.activity_sport_detail2_backup, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySportDetail2BackupBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree that the caller must attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySportDetail2BackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the inflated root without a parent.
    return ViewDataBinding.<ActivitySportDetail2BackupBinding>inflateInternal(inflater, R.layout.activity_sport_detail2_backup, null, false, component);
  }

  public static ActivitySportDetail2BackupBinding bind(@NonNull View view) {
    // Uses the default component to wrap views inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySportDetail2BackupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout id resolves to this binding class.
    return (ActivitySportDetail2BackupBinding)bind(component, view, R.layout.activity_sport_detail2_backup);
  }
}
