/*
 * Concrete binding for the scan-earphone layout, which has no variables or expressions to
 * evaluate. The constructor walks the inflated tree once through mapBindings and fills a slot
 * array whose indexes come from the static id table. It then passes each slot to the parent
 * constructor, cast to its view type. A single dirty-flag word drives the rebind cycle:
 * invalidateAll sets it, hasPendingBindings reports it and executeBindings clears it.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ActivityScanEarphoneBindingImpl extends ActivityScanEarphoneBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root view, so the ids start at 1. For example, back_iv maps to 3, and
    // bindings[3] becomes backIv in the constructor below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ripple_animationview, 1);
    sViewsWithIds.put(R.id.title_bar, 2);
    sViewsWithIds.put(R.id.back_iv, 3);
    sViewsWithIds.put(R.id.title_textview, 4);
    sViewsWithIds.put(R.id.location_toolview, 5);
    sViewsWithIds.put(R.id.icon_simpleview, 6);
    sViewsWithIds.put(R.id.marqueeView_guideline, 7);
    sViewsWithIds.put(R.id.tip_marqueeView, 8);
    sViewsWithIds.put(R.id.scanresult_linearlayout, 9);
  }

  /**
   * Starts at -1, with every bit set, so the binding counts as pending even before invalidateAll
   * runs.
   */
  private long mDirtyFlags = -1L;

  public ActivityScanEarphoneBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Ten slots: the root at index 0 plus the nine ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityScanEarphoneBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        , (com.renmeza.earphonesetup.view.RippleShapeAnimationView) bindings[1]
        , ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0])
        , (android.widget.LinearLayout) bindings[9]
        , (com.sunfusheng.marqueeview.MarqueeView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    // mapBindings has already read the root's tag by this point. Clearing it and calling
    // setRootTag stores this binding on the root, so a later bind on that view can find this
    // instance.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings, which resets the flag to zero.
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
    // No observable fields are registered, since the local field count is 0, so this never reports
    // a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There is nothing to bind, so this only clears the flags and hasPendingBindings turns
        // false.
        mDirtyFlags = 0;
    }
  }
}
