/*
 * Concrete binding for activity_sport_detail. At construction it maps the inflated tree into an
 * array of 14 slots, casts each slot into a field of ActivitySportDetailBinding, and registers the
 * included title binding as an observed child. The layout has no variables, so a rebind only
 * forwards to that child. Dirty state lives in mDirtyFlags: bit 0 is set when the title binding
 * reports a change, and bit 1 is set by invalidateAll. executeBindings clears both bits and then
 * runs the child's pending bindings.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renmeza.earphonesetup.R;

public class ActivitySportDetailBindingImpl extends ActivitySportDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, and it includes layout_title, whose binding is stored at slot 1. The
    // size 14 matches the array that mapBindings builds in the constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(14);
    sIncludes.setIncludes(0, 
        new String[] {"layout_title"},
        new int[] {1},
        new int[] {R.layout.layout_title});
    // Maps each view id to the slot the constructor reads it from, so this map and the
    // constructor's casts must stay in step when the layout changes.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_calories_tip, 2);
    sViewsWithIds.put(R.id.tv_calories, 3);
    sViewsWithIds.put(R.id.tv_calories_unit, 4);
    sViewsWithIds.put(R.id.data_rv, 5);
    sViewsWithIds.put(R.id.layout_heart_rate_tilte, 6);
    sViewsWithIds.put(R.id.heart_rate_tab_text, 7);
    sViewsWithIds.put(R.id.tab2_text, 8);
    sViewsWithIds.put(R.id.tab3_text, 9);
    sViewsWithIds.put(R.id.heart_rate_avg_tv, 10);
    sViewsWithIds.put(R.id.layout_heart_rate_analysis, 11);
    sViewsWithIds.put(R.id.bottom_layout, 12);
    sViewsWithIds.put(R.id.heartrate_distribution_view, 13);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts with all bits set, so bindings count as pending until the constructor's invalidateAll
   * narrows the value to 0x2.
   */
  private long mDirtyFlags = -1L;

  public ActivitySportDetailBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ActivitySportDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 reserves one observable slot, id 0, for titleLayout. Each cast must agree with the
    // view type in the layout, or construction throws ClassCastException.
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[12]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[10]
        , (android.widget.CheckedTextView) bindings[7]
        , (com.renmeza.earphonesetup.v3ui.view.HeartRateDistributionView) bindings[13]
        , (android.widget.ScrollView) bindings[11]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.CheckedTextView) bindings[8]
        , (android.widget.CheckedTextView) bindings[9]
        , (com.renmeza.earphonesetup.databinding.LayoutTitleBinding) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's tag once mapping is done; setRootTag then tags the root with this binding.
    this.rootLayout.setTag(null);
    // Registers titleLayout so that its change notifications arrive here as onFieldChange calls
    // with local id 0.
    setContainedBinding(this.titleLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Invalidates the child as well, so a full rebind also refreshes the title layout.
    titleLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included title layout also counts, even when this binding's own flags
    // are 0.
    if (titleLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so every id is accepted and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the title binding observes the same lifecycle.
    titleLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeTitleLayout((com.renmeza.earphonesetup.databinding.LayoutTitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleLayout(com.renmeza.earphonesetup.databinding.LayoutTitleBinding TitleLayout, int fieldId) {
    // 0 is the "all fields" id
    if (fieldId == 0) {
      synchronized(this) {
          // Setting bit 0 makes the next executeBindings run, and returning true tells
          // ViewDataBinding that a rebind is needed. Any fieldId other than 0 is ignored.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the child runs, so a change reported during that run sets them
      // again instead of being lost.
      mDirtyFlags = 0;
    }
    // Runs the title binding's pending bindings immediately, as part of this pass.
    executeBindingsOn(titleLayout);
  }
  /* flag mapping
      flag 0 (0x1L): titleLayout
      flag 1 (0x2L): null
    flag mapping end*/
}
