/*
 * Holds references to the views of the activity_memu layout: two RecyclerViews and a
 * LayoutTitleBinding. The LayoutTitleBinding is a nested binding for an included title layout
 * rather than a plain view. Static inflate and bind entry points pass the layout id to
 * ViewDataBinding, which builds ActivityMemuBindingImpl. The constructor stores what that subclass
 * hands it. The layout declares no variables.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;

/**
 * View references for R.layout.activity_memu; this layout declares no bindable variables.
 */
public abstract class ActivityMemuBinding extends ViewDataBinding {
  /**
   * Comes from slot 1 of the subclass's bindings array; the subclass forwards invalidation,
   * pending checks and lifecycle owner to it.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * Slot 2, id unused_recylerview; usedRecylerview follows in slot 3.
   */
  @NonNull
  public final RecyclerView unusedRecylerview;

  @NonNull
  public final RecyclerView usedRecylerview;

  /**
   * The parameter order must match the casts in the subclass's private constructor.
   */
  protected ActivityMemuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleBinding titleLayout, RecyclerView unusedRecylerview,
      RecyclerView usedRecylerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.unusedRecylerview = unusedRecylerview;
    this.usedRecylerview = usedRecylerview;
  }

  @NonNull
  public static ActivityMemuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMemuBinding>inflateInternal(inflater, R.layout.activity_memu, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMemuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must attach the root itself.
    return ViewDataBinding.<ActivityMemuBinding>inflateInternal(inflater, R.layout.activity_memu, null, false, component);
  }

  public static ActivityMemuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMemuBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id makes ViewDataBinding wrap an already inflated view instead of
    // inflating a new one.
    return (ActivityMemuBinding)bind(component, view, R.layout.activity_memu);
  }
}
