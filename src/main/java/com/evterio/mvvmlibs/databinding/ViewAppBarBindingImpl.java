/*
 * Binds the view_app_bar layout, whose root TitleBar is exposed as titleBar. The layout has no
 * variables: setVariable returns true for any id and onFieldChange always returns false. The only
 * state is the dirty flag, which invalidateAll sets and executeBindings clears.
 */
package com.evterio.mvvmlibs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewAppBarBindingImpl extends ViewAppBarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ViewAppBarBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // One view slot is mapped. bindings[0] is the root TitleBar, which becomes titleBar.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ViewAppBarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.hjq.bar.TitleBar) bindings[0]
        );
    // The TitleBar's layout tag has served its purpose, so it is cleared. setRootTag then ties the
    // root view to this binding.
    this.titleBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit covers the whole layout. requestRebind schedules the rebind that runs
        // executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // This stays true from invalidateAll until executeBindings has cleared the flags.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    // The layout has no binding expressions; a rebind only clears the dirty flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
