/*
 * Implements the power manager binding over a ConstraintLayout root. A four-slot mapping supplies
 * the list, the power-off button and the included title binding, which is watched as the single
 * local field. No widget has bound expressions, so dirty-flag work, pending checks, the lifecycle
 * owner and execution all pass through to the title bar binding after this binding updates its own
 * flags under its lock.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivityPowermanagerBindingImpl extends ActivityPowermanagerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four slots: 0 is the root, 1 the included title, 2 the list view and 3 the power-off button.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"layout_title"},
        new int[] {1},
        new int[] {com.renmeza.earphonesetup.R.layout.layout_title});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renmeza.earphonesetup.R.id.list_view, 2);
    sViewsWithIds.put(com.renmeza.earphonesetup.R.id.poweroff_btn, 3);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ActivityPowermanagerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityPowermanagerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the local field count; the title binding from slot 1 is local field 0.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (com.renmeza.earphonesetup.databinding.LayoutTitleBinding) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's mapping tag before setRootTag attaches this binding to the view.
    this.rootLayout.setTag(null);
    setContainedBinding(this.titleBarlayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Assigning 0x2 replaces every bit, including the all-ones start value.
          mDirtyFlags = 0x2l;
    }
    titleBarlayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the title bar binding counts as pending here.
    if (titleBarlayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    titleBarlayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTitleBarlayout((com.renmeza.earphonesetup.databinding.LayoutTitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleBarlayout(
      com.renmeza.earphonesetup.databinding.LayoutTitleBinding TitleBarlayout, int fieldId) {
    // Field id 0 alone sets flag 0; any other id returns false and leaves the flags unchanged.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1l;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the child runs, so changes flagged during that run remain for the
      // next pass.
      mDirtyFlags = 0;
    }
    executeBindingsOn(titleBarlayout);
  }

  /**
   * The constructor's invalidateAll reduces this all-ones start value to 0x2 after field
   * initialisers run.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
    // flag mapping
    // flag 0 (0x1): titleBarlayout
    // flag 1 (0x2): null
    // flag mapping end
}
