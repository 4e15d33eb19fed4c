/*
 * Concrete binding for the Bluetooth tip layout, which has no variables to evaluate. The
 * constructor fills a five-slot array from the tree through mapBindings and casts each slot into
 * the parent constructor. A dirty-flag word then marks whether a rebind is due: invalidateAll sets
 * it and executeBindings clears it.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ActivityShowBletipBindingImpl extends ActivityShowBletipBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The root takes slot 0, so these ids use slots 1 to 4. For example, close_imgview maps to 2,
    // and bindings[2] becomes closeImgview.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_layout, 1);
    sViewsWithIds.put(R.id.close_imgview, 2);
    sViewsWithIds.put(R.id.device_iconimage, 3);
    sViewsWithIds.put(R.id.connectInfo1Text, 4);
  }

  /**
   * All bits are set at the start, so the binding reports pending work before the first
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ActivityShowBletipBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the root plus the four ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityShowBletipBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
        , ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0])
        );
    // Clears the root tag, which mapBindings has already consumed. setRootTag then stores this
    // binding on the root so bind can find it later.
    this.rootLayout.setTag(null);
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no field changes ever arrive and this returns false.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // With no expressions in the layout, executing bindings only resets the flags.
        mDirtyFlags = 0;
    }
  }
}
