/*
 * Implements the physiological daily binding. It maps a LinearLayout root into a twenty-slot
 * array, passes eighteen widgets and the included title binding up to the parent, and watches that
 * title binding as its single local field. None of the widgets has bound expressions, so the only
 * tracked work belongs to the title layout. Invalidation, pending checks, the lifecycle owner and
 * execution each update this binding's dirty flags under its own lock and are then forwarded to
 * the title binding.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivityPhysiologicalDailyBindingImpl extends ActivityPhysiologicalDailyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Twenty slots: 0 is the root, 1 is the included title, and 2 through 19 are the id-mapped
    // views below.
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    // Records that the root includes layout_title, with its binding going to slot 1.
    sIncludes.setIncludes(0, 
        new String[] {"layout_title"},
        new int[] {1},
        new int[] {com.renmeza.earphonesetup.R.layout.layout_title});
    // Each id's number is its slot in the bindings array, and the constructor casts from those
    // same slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renmeza.earphonesetup.R.id.time_title_layout, 2);
    sViewsWithIds.put(com.renmeza.earphonesetup.R.id.left_image, 3);
    sViewsWithIds.put(com.renmeza.earphonesetup.R.id.time_choose, 4);
    sViewsWithIds.put(com.renmeza.earphonesetup.R.id.right_image, 5);
    sViewsWithIds.put(com.renmeza.earphonesetup.R.id.calendarView, 6);
    sViewsWithIds.put(com.renmeza.earphonesetup.R.id.layout_view_tip, 7);
    sViewsWithIds.put(com.renmeza.earphonesetup.R.id.period_view, 8);
    sViewsWithIds.put(com.renmeza.earphonesetup.R.id.period_msg, 9);
    sViewsWithIds.put(com.renmeza.earphonesetup.R.id.forecast_view, 10);
    sViewsWithIds.put(com.renmeza.earphonesetup.R.id.forecast_msg, 11);
    sViewsWithIds.put(com.renmeza.earphonesetup.R.id.ovulation_view, 12);
    sViewsWithIds.put(com.renmeza.earphonesetup.R.id.ovulation_msg, 13);
    sViewsWithIds.put(com.renmeza.earphonesetup.R.id.editm_layout, 14);
    sViewsWithIds.put(com.renmeza.earphonesetup.R.id.intelligent_period_tv, 15);
    sViewsWithIds.put(com.renmeza.earphonesetup.R.id.edit_tv, 16);
    sViewsWithIds.put(com.renmeza.earphonesetup.R.id.today_layout, 17);
    sViewsWithIds.put(com.renmeza.earphonesetup.R.id.today_tv, 18);
    sViewsWithIds.put(com.renmeza.earphonesetup.R.id.calculation_tv, 19);
  }

  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public ActivityPhysiologicalDailyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private ActivityPhysiologicalDailyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, so slots are taken out of
    // sequence: calculationTv comes first from slot 19, then calendarView from slot 6. The 1 is
    // the local field count for the title binding.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[19]
        , (com.haibin.calendarview.CalendarView) bindings[6]
        , (android.widget.TextView) bindings[16]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.TextView) bindings[11]
        , (android.view.View) bindings[10]
        , (android.widget.TextView) bindings[15]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[13]
        , (android.view.View) bindings[12]
        , (android.widget.TextView) bindings[9]
        , (android.view.View) bindings[8]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.RelativeLayout) bindings[2]
        , (com.renmeza.earphonesetup.databinding.LayoutTitleBinding) bindings[1]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.TextView) bindings[18]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root's mapping tag, then setRootTag stores this binding on the view.
    this.rootLayout.setTag(null);
    setContainedBinding(this.titleLayout);
    setRootTag(root);
    // Starting with everything invalid forces the first rebind to refresh the title layout.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Assigns rather than ORs, so earlier bits, including the all-ones start value, collapse
          // to flag 1 alone.
          mDirtyFlags = 0x2l;
    }
    titleLayout.invalidateAll();
    // requestRebind schedules executeBindings rather than running it here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child counts as pending here, so callers need not check the title
    // binding separately.
    if (titleLayout.hasPendingBindings()) {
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
    // Forwarded so the included layout observes the same lifecycle owner as this binding.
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
  private boolean onChangeTitleLayout(
      com.renmeza.earphonesetup.databinding.LayoutTitleBinding TitleLayout, int fieldId) {
    // Only field id 0 sets flag 0 and reports true; any other id from the title binding is
    // ignored.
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
      // Flags are cleared first under the lock, so a change flagged while the child executes stays
      // set for the next pass.
      mDirtyFlags = 0;
    }
    executeBindingsOn(titleLayout);
  }

  /**
   * Starts at all ones; the constructor's invalidateAll lowers it to 0x2 once field initialisers
   * have run.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
    // flag mapping
    // flag 0 (0x1): titleLayout
    // flag 1 (0x2): null
    // flag mapping end
}
