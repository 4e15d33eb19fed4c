/*
 * Concrete binding for activity_container. The layout binds no variables and observes no fields.
 * Its only state is one dirty flag: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without updating any view.
 */
package com.evterio.mvvmlibs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityContainerBindingImpl extends ActivityContainerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Both are null because the layout has no included layouts and no extra views with ids to
    // collect.
    sIncludes = null;
    sViewsWithIds = null;
  }

  @SuppressWarnings("unchecked")
  public ActivityContainerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a one-slot array, and slot 0 becomes the content FrameLayout in the
    // private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ActivityContainerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[0]
        );
    // Clears the tag that was used to find the view, then stores this binding on the root so it
    // can be looked up from the view later.
    this.content.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the first rebind runs after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag. Setting it makes hasPendingBindings true until executeBindings
        // resets it to 0.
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so running the bindings only clears the dirty state.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
