/*
 * Fills ActivityBindTurnonWatchBinding from a mapped view array and keeps the rebind bookkeeping
 * for a layout with no data variables. The constructor lets mapBindings find the root by its tag
 * and eight children by id, passes the children up in the order the superclass constructor
 * expects, and runs invalidateAll once. A binding pass only reads and resets mDirtyFlags under the
 * instance lock; no view is changed by it.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;

@SuppressWarnings("unchecked")
public class ActivityBindTurnonWatchBindingImpl extends ActivityBindTurnonWatchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each child id to its slot in the 9-slot array; slot 0 is the root, located by its tag
   * rather than by id.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.back_iv, 2);
    sViewsWithIds.put(R.id.title_textview, 3);
    sViewsWithIds.put(R.id.right_iv, 4);
    sViewsWithIds.put(R.id.pair_succ_title, 5);
    sViewsWithIds.put(R.id.pair_succ_content_tv, 6);
    sViewsWithIds.put(R.id.pair_succ_iv, 7);
    sViewsWithIds.put(R.id.done_tv, 8);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Bit 0x1 is the only bit used; invalidateAll sets it and executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1L;

  public ActivityBindTurnonWatchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 slots: the root plus the eight views listed in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityBindTurnonWatchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // Slots are reordered to match the superclass parameters, for example slot 8 (done_tv) becomes
    // doneTv, the second argument.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the root's tag once it is held lets the tag be used again.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules one pass, so hasPendingBindings reports true until that pass has run.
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
      // Returns true for any id and object without storing anything.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change is handled.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are reset under the lock, which is all a pass does here because the layout binds
      // no values.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
