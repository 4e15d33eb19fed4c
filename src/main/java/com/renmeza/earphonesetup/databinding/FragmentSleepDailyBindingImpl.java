/*
 * Fills FragmentSleepDailyBinding from an inflated view tree and keeps its two included-layout
 * bindings in step with it. Static tables give each of 39 slots a role. Slot 0 is the scroll-view
 * root, slots 1 and 2 are containers hosting included layouts bound into slots 3 and 4, and slots
 * 5 to 38 are views found by id. The public constructor has mapBindings fill an array from those
 * tables, and the private one casts each slot into the parent's fields. The layout binds no
 * expressions of its own, so dirty flags only record invalidations, and invalidation, lifecycle
 * and execution are forwarded to the two child bindings.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.weight.HorOrVerScrollView;
import com.renmeza.earphonesetup.v3ui.weight.WaveView;

public class FragmentSleepDailyBindingImpl extends FragmentSleepDailyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized 39 to match the slot count given to mapBindings. Each setIncludes call names the
    // container slot, then the include's tag name, the slot that receives the child binding and
    // its layout id. Container 1 hosts layout_sleep_avg as slot 3, and container 2 hosts
    // layout_analysis_top as slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(39);
    sIncludes.setIncludes(1, 
            new String[] {"layout_sleep_avg"},
            new int[] {3},
            new int[] {R.layout.layout_sleep_avg});
    sIncludes.setIncludes(2, 
            new String[] {"layout_analysis_top"},
            new int[] {4},
            new int[] {R.layout.layout_analysis_top});
    // Maps each view id to the slot where mapBindings stores that view. The private constructor
    // reads the same slot numbers, so an id and its slot must change together.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_layout, 5);
    sViewsWithIds.put(R.id.time_layout, 6);
    sViewsWithIds.put(R.id.calender_table, 7);
    sViewsWithIds.put(R.id.calender_recycler, 8);
    sViewsWithIds.put(R.id.layout_select_time, 9);
    sViewsWithIds.put(R.id.start_data, 10);
    sViewsWithIds.put(R.id.data_line, 11);
    sViewsWithIds.put(R.id.end_data, 12);
    sViewsWithIds.put(R.id.detail_layout, 13);
    sViewsWithIds.put(R.id.dream_data_layout, 14);
    sViewsWithIds.put(R.id.dream_hour_data, 15);
    sViewsWithIds.put(R.id.hour_unit, 16);
    sViewsWithIds.put(R.id.dream_minutes_data, 17);
    sViewsWithIds.put(R.id.unit, 18);
    sViewsWithIds.put(R.id.dream, 19);
    sViewsWithIds.put(R.id.no_data_tv, 20);
    sViewsWithIds.put(R.id.chart, 21);
    sViewsWithIds.put(R.id.empty_image, 22);
    sViewsWithIds.put(R.id.wave_view, 23);
    sViewsWithIds.put(R.id.layout_view_tip, 24);
    sViewsWithIds.put(R.id.deep_view, 25);
    sViewsWithIds.put(R.id.deep_msg, 26);
    sViewsWithIds.put(R.id.shallow_view, 27);
    sViewsWithIds.put(R.id.shallow_msg, 28);
    sViewsWithIds.put(R.id.layout_eye_movement, 29);
    sViewsWithIds.put(R.id.eye_movement_view, 30);
    sViewsWithIds.put(R.id.eye_movement_msg, 31);
    sViewsWithIds.put(R.id.sober_view, 32);
    sViewsWithIds.put(R.id.sober_msg, 33);
    sViewsWithIds.put(R.id.analysis_recycler, 34);
    sViewsWithIds.put(R.id.layout_snooze, 35);
    sViewsWithIds.put(R.id.snooze_iv, 36);
    sViewsWithIds.put(R.id.snooze_title_tv, 37);
    sViewsWithIds.put(R.id.snooze_recycler, 38);
  }
  /**
   * Root view from slot 0, held here because the parent class has no field for it.
   */
  @NonNull
  private final HorOrVerScrollView mboundView0;
  /**
   * Container from slot 1, the view that holds the included layout_sleep_avg layout.
   */
  @NonNull
  private final ConstraintLayout mboundView1;

  public FragmentSleepDailyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and returns the filled 39-slot array. It must run here, before the
    // private constructor, because that constructor's super call consumes the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
  }
  private FragmentSleepDailyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of local observable fields and matches the two cases in onFieldChange.
    // Each cast index must agree with the slot tables; for example, slot 2, the include container,
    // becomes layoutInterval, and slot 4 becomes layoutAnalysisTitle.
    super(bindingComponent, root, 2
        , (androidx.recyclerview.widget.RecyclerView) bindings[34]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.ImageView) bindings[7]
        , (com.github.mikephil.charting.charts.LineChart) bindings[21]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[26]
        , (android.view.View) bindings[25]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (android.widget.TextView) bindings[19]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[17]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[31]
        , (android.view.View) bindings[30]
        , (android.widget.TextView) bindings[16]
        , (com.renmeza.earphonesetup.databinding.LayoutAnalysisTopBinding) bindings[4]
        , (android.widget.LinearLayout) bindings[29]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[9]
        , (com.renmeza.earphonesetup.databinding.LayoutSleepAvgBinding) bindings[3]
        , (android.widget.LinearLayout) bindings[35]
        , (android.widget.LinearLayout) bindings[24]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[28]
        , (android.view.View) bindings[27]
        , (android.widget.ImageView) bindings[36]
        , (androidx.recyclerview.widget.RecyclerView) bindings[38]
        , (android.widget.TextView) bindings[37]
        , (android.widget.TextView) bindings[33]
        , (android.view.View) bindings[32]
        , (android.widget.TextView) bindings[10]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[18]
        , (com.renmeza.earphonesetup.v3ui.weight.WaveView) bindings[23]
        );
    // Registers the included binding as a child of this one, as is also done for layoutSleep
    // below.
    setContainedBinding(this.layoutAnalysisTitle);
    // Clears the tag that marked this container for mapping, now that the view is held in a field.
    // The same is done for slots 0 and 1.
    this.layoutInterval.setTag(null);
    setContainedBinding(this.layoutSleep);
    this.mboundView0 = (com.renmeza.earphonesetup.v3ui.weight.HorOrVerScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Stores this binding on the root view so that a later bind on the same view can find it.
    setRootTag(root);
    // The field initializer ran after the super call and set every flag bit. This call narrows
    // that to the invalidate-all bit 0x4 and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any child bits are dropped; the child bindings are
        // invalidated directly below instead.
        mDirtyFlags = 0x4L;
    }
    layoutSleep.invalidateAll();
    layoutAnalysisTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The own flags are read under the lock, but the children are asked outside it, so the answer
    // reflects each source only at the moment it is checked. Any one source being dirty is enough;
    // for example, a pending change in layoutSleep alone returns true.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (layoutSleep.hasPendingBindings()) {
        return true;
    }
    if (layoutAnalysisTitle.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so nothing is stored, and every id is reported as set.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on to both included bindings so all three share one lifecycle owner.
    layoutSleep.setLifecycleOwner(lifecycleOwner);
    layoutAnalysisTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId follows the local field count of 2: 0 is layoutSleep and 1 is
    // layoutAnalysisTitle. Any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutSleep((com.renmeza.earphonesetup.databinding.LayoutSleepAvgBinding) object, fieldId);
      case 1 :
        return onChangeLayoutAnalysisTitle((com.renmeza.earphonesetup.databinding.LayoutAnalysisTopBinding) object, fieldId);
    }
    return false;
  }
  // fieldId 0 means every property of the included binding changed
  private boolean onChangeLayoutSleep(com.renmeza.earphonesetup.databinding.LayoutSleepAvgBinding LayoutSleep, int fieldId) {
    // Only fieldId 0 raises bit 0x1 and asks for a rebind; any other fieldId leaves the flags
    // alone and returns false. After the constructor's 0x4, such a change makes the flags read 0x5
    // until the next executeBindings.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same rule as onChangeLayoutSleep, but it raises bit 0x2; a change here right after
   * construction makes the flags read 0x6.
   */
  private boolean onChangeLayoutAnalysisTitle(com.renmeza.earphonesetup.databinding.LayoutAnalysisTopBinding LayoutAnalysisTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the children run, so a change that arrives meanwhile raises a
      // fresh bit instead of being wiped out afterwards.
      mDirtyFlags = 0;
    }
    // With no expressions of its own, executing means running any pending work in the two included
    // bindings, the sleep-average layout first.
    executeBindingsOn(layoutSleep);
    executeBindingsOn(layoutAnalysisTitle);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): layoutSleep
      flag 1 (0x2L): layoutAnalysisTitle
      flag 2 (0x4L): invalidate all
    flag mapping end*/
}
