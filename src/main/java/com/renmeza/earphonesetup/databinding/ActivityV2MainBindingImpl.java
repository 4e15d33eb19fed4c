/*
 * Implements the main-screen binding. The constructor maps the inflated tree into 17 slots, clears
 * the tags on expression-bound views and requests a first rebind. setViewData stores the
 * V2MainActivityData and sets dirty bit 0x1, and invalidateAll sets bit 0x2; either bit makes
 * executeBindings read the data's per-tab read flags and its current tab. Those values become the
 * checked states for tabs 1, 2, 4 and 5 and VISIBLE or GONE for the four marker views. All access
 * to mDirtyFlags is synchronized on the binding, so a setter and executeBindings never overwrite
 * each other's bits.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivityData;

public class ActivityV2MainBindingImpl extends ActivityV2MainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 9 to 16 hold views that have ids but no expressions. Slots 1 to 8 hold the views that
    // have bindings, and slot 0 holds the root container, which is why mapBindings is asked for 17
    // slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.main_layout, 9);
    sViewsWithIds.put(R.id.bottom_tab_layout, 10);
    sViewsWithIds.put(R.id.tab1_layout, 11);
    sViewsWithIds.put(R.id.tab5_layout, 12);
    sViewsWithIds.put(R.id.tab2_layout, 13);
    sViewsWithIds.put(R.id.tab3_layout, 14);
    sViewsWithIds.put(R.id.tab3_checkbox, 15);
    sViewsWithIds.put(R.id.tab4_layout, 16);
  }
  /**
   * Bit 0x1 means viewData changed and bit 0x2 means everything was invalidated; the constructor's
   * call to invalidateAll replaces this all-ones starting value with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ActivityV2MainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private ActivityV2MainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[10]
        , (ConstraintLayout) bindings[0]
        , (FrameLayout) bindings[9]
        , (CheckBox) bindings[1]
        , (View) bindings[2]
        , (ConstraintLayout) bindings[11]
        , (CheckBox) bindings[4]
        , (View) bindings[5]
        , (ConstraintLayout) bindings[13]
        , (CheckBox) bindings[15]
        , (View) bindings[6]
        , (ConstraintLayout) bindings[14]
        , (CheckBox) bindings[7]
        , (View) bindings[8]
        , (ConstraintLayout) bindings[16]
        , (CheckBox) bindings[3]
        , (ConstraintLayout) bindings[12]
    );
    // Clears the tags mapBindings used to find the expression-bound views; tab3Checkbox has no
    // binding expression, so it is not in this list.
    this.container.setTag(null);
    this.tab1Checkbox.setTag(null);
    this.tab1Flagview.setTag(null);
    this.tab2Checkbox.setTag(null);
    this.tab2Flagview.setTag(null);
    this.tab3Flagview.setTag(null);
    this.tab4Checkbox.setTag(null);
    this.tab4Flagview.setTag(null);
    this.tab5Checkbox.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 2 is the variable id for viewData; any other id is rejected with false.
    if (2 == variableId) {
      setViewData((V2MainActivityData) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewData(@Nullable V2MainActivityData ViewData) {
    this.mViewData = ViewData;
    synchronized (this) {
      // OR-ing keeps a pending 0x2 from invalidateAll instead of replacing it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Takes and clears the flags in one locked step, so a setViewData made while the views are
      // being updated sets a fresh bit and schedules its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    V2MainActivityData mViewData = this.mViewData;
    int viewDataTab4ReadViewVISIBLEViewGONE = 0;
    boolean viewDataTab2Read = false;
    boolean viewDataTab5Checked = false;
    int viewDataTab2ReadViewVISIBLEViewGONE = 0;
    int viewDataTab1ReadViewVISIBLEViewGONE = 0;
    boolean viewDataTab4Checked = false;
    boolean viewDataTab4Read = false;
    boolean viewDataTab1Checked = false;
    int viewDataTab3ReadViewVISIBLEViewGONE = 0;
    boolean viewDataTab1Read = false;
    boolean viewDataTab3Read = false;
    int viewDataCurrentTab = 0;
    boolean viewDataTab2Checked = false;

    // 0x3 covers both a new viewData and a full invalidation; in either case every derived value
    // is recomputed.
    if ((dirtyFlags & 0x3L) != 0) {


      // With a null viewData the defaults stand: every read flag is false and currentTab is 0, so
      // every marker ends up GONE and tab 1 is checked.
      if (mViewData != null) {
        // read viewData.tab4Read
        viewDataTab4Read = mViewData.isTab4Read();
        // read viewData.tab2Read
        viewDataTab2Read = mViewData.isTab2Read();
        // read viewData.tab3Read
        viewDataTab3Read = mViewData.isTab3Read();
        // read viewData.currentTab
        viewDataCurrentTab = mViewData.getCurrentTab();
        // read viewData.tab1Read
        viewDataTab1Read = mViewData.isTab1Read();
      }
      // Records in the local copy which branch the tab4 visibility choice takes, 0x8 for true and
      // 0x4 for false; the three blocks below use 0x80/0x40, 0x20/0x10 and 0x200/0x100 in the same
      // way.
      if ((dirtyFlags & 0x3L) != 0) {
        if (viewDataTab4Read) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (viewDataTab2Read) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (viewDataTab3Read) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (viewDataTab1Read) {
          dirtyFlags |= 0x200L;
        } else {
          dirtyFlags |= 0x100L;
        }
      }
      // read viewData.tab4Read ? View.VISIBLE : View.GONE
      viewDataTab4ReadViewVISIBLEViewGONE = (viewDataTab4Read) ? View.VISIBLE : View.GONE;
      // read viewData.tab2Read ? View.VISIBLE : View.GONE
      viewDataTab2ReadViewVISIBLEViewGONE = (viewDataTab2Read) ? View.VISIBLE : View.GONE;
      // read viewData.tab3Read ? View.VISIBLE : View.GONE
      viewDataTab3ReadViewVISIBLEViewGONE = (viewDataTab3Read) ? View.VISIBLE : View.GONE;

      // read viewData.currentTab == 3
      viewDataTab4Checked = (viewDataCurrentTab) == (3);
      // read viewData.currentTab == 1
      viewDataTab2Checked = (viewDataCurrentTab) == (1);
      // read viewData.currentTab == 0
      viewDataTab1Checked = (viewDataCurrentTab) == (0);
      // read viewData.currentTab == 4
      viewDataTab5Checked = (viewDataCurrentTab) == (4);
      // read viewData.tab1Read ? View.VISIBLE : View.GONE
      viewDataTab1ReadViewVISIBLEViewGONE = (viewDataTab1Read) ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Each checkbox is checked only when currentTab equals its index. For example, currentTab 1
      // checks only tab 2, and currentTab 2 checks none of the bound boxes, because tab 3's box
      // has no binding.
      CompoundButtonBindingAdapter.setChecked(this.tab1Checkbox, viewDataTab1Checked);
      this.tab1Flagview.setVisibility(viewDataTab1ReadViewVISIBLEViewGONE);
      CompoundButtonBindingAdapter.setChecked(this.tab2Checkbox, viewDataTab2Checked);
      this.tab2Flagview.setVisibility(viewDataTab2ReadViewVISIBLEViewGONE);
      this.tab3Flagview.setVisibility(viewDataTab3ReadViewVISIBLEViewGONE);
      CompoundButtonBindingAdapter.setChecked(this.tab4Checkbox, viewDataTab4Checked);
      this.tab4Flagview.setVisibility(viewDataTab4ReadViewVISIBLEViewGONE);
      CompoundButtonBindingAdapter.setChecked(this.tab5Checkbox, viewDataTab5Checked);
    }
  }
}
