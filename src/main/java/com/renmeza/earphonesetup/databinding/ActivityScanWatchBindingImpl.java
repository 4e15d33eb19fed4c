/*
 * Concrete binding for the scan-watch layout, with no variables or expressions. The constructor
 * runs mapBindings once over the tree to fill an eleven-slot array keyed by the static id table.
 * It then casts each slot into the parent constructor. A dirty-flag word tracks whether a rebind
 * is due: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each
 * under the object's lock.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ActivityScanWatchBindingImpl extends ActivityScanWatchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 belongs to the root, so the ids run from 1 to 10. For example, qrcode_iv maps to 5,
    // and bindings[5] is cast to ImageView and stored as qrcodeIv.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ripple_animationview, 1);
    sViewsWithIds.put(R.id.title_bar, 2);
    sViewsWithIds.put(R.id.back_iv, 3);
    sViewsWithIds.put(R.id.title_textview, 4);
    sViewsWithIds.put(R.id.qrcode_iv, 5);
    sViewsWithIds.put(R.id.location_toolview, 6);
    sViewsWithIds.put(R.id.icon_simpleview, 7);
    sViewsWithIds.put(R.id.marqueeView_guideline, 8);
    sViewsWithIds.put(R.id.tip_marqueeView, 9);
    sViewsWithIds.put(R.id.scanresult_linearlayout, 10);
  }

  /**
   * Starts with all bits set, so hasPendingBindings is true from construction on.
   */
  private long mDirtyFlags = -1L;

  public ActivityScanWatchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eleven slots: the root plus the ten ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityScanWatchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the parent's parameter order, not the slot order. For example,
    // iconSimpleview is the second argument but comes from slot 7.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[8]
        , (android.widget.ImageView) bindings[5]
        , (com.renmeza.earphonesetup.view.RippleShapeAnimationView) bindings[1]
        , ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0])
        , (android.widget.LinearLayout) bindings[10]
        , (com.sunfusheng.marqueeview.MarqueeView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    // Drops the root tag that mapBindings has already read, then stores this binding on the root
    // so a later bind on that view returns it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps these writes from interleaving with the reads in hasPendingBindings and
    // executeBindings.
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
    // No observable fields are tracked, since the local field count is 0, so a change is never
    // reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There are no expressions to evaluate, so only the flags are reset.
        mDirtyFlags = 0;
    }
  }
}
