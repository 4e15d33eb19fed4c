/*
 * Concrete binding for act_earphone_alarmlist that finds the root frame, the schedule list and the
 * empty-state text once, at construction, and then has nothing further to bind. It keeps one dirty
 * flag: the constructor and invalidateAll set it and request a rebind, and executeBindings only
 * clears it, because the class holds no variables and observes no fields.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.view.SlideRecyclerView;

public class ActEarphoneAlarmlistBindingImpl extends ActEarphoneAlarmlistBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id maps to its slot in the array that mapBindings fills; slot 0 is the root, so
    // rv_schedule lands in bindings[1] and no_record_tv in bindings[2].
    sViewsWithIds.put(R.id.rv_schedule, 1);
    sViewsWithIds.put(R.id.no_record_tv, 2);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Starts at -1, with every bit set, so hasPendingBindings is true even before invalidateAll
   * runs.
   */
  private long mDirtyFlags = -1L;

  public ActEarphoneAlarmlistBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 is the array size: the root plus the two ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActEarphoneAlarmlistBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (com.renmeza.earphonesetup.v2ui.view.SlideRecyclerView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clearing the root's tag and then calling setRootTag ties the root view to this binding, so
    // DataBindingUtil.getBinding can find the binding again later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
            return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

}
