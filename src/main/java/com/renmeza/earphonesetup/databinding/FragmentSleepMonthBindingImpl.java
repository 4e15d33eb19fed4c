/*
 * Binds the sleep-month screen's inflated view tree to typed fields and keeps three included
 * sub-layouts in step with it. A static table says which slots of a 23-entry array hold included
 * layouts and which hold views found by id. The constructor fills that array once through
 * mapBindings and hands each slot to the parent class. The layout has no expressions of its own,
 * so the dirty bits only record that an included binding changed or that everything must refresh.
 * executeBindings just pushes the work down to the three children, visited in a fixed order: tip,
 * weekly average, analysis title.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeza.earphonesetup.BR;

public class FragmentSleepMonthBindingImpl extends FragmentSleepMonthBinding {

    /**
     * Describes the include tags: the view in slot 1 holds the two includes that land in slots 3
     * and 4, and the view in slot 2 holds the one that lands in slot 5. Its size of 23 matches the
     * array length passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 6 to 22 for views located by id. For example, R.id.chart goes
     * to slot 19, which the constructor casts to BarChart.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1, 
            new String[] {"layout_sleep_tip", "layout_sleep_avg_week"},
            new int[] {3, 4},
            new int[] {com.renmeza.earphonesetup.R.layout.layout_sleep_tip,
                com.renmeza.earphonesetup.R.layout.layout_sleep_avg_week});
        sIncludes.setIncludes(2, 
            new String[] {"layout_analysis_top"},
            new int[] {5},
            new int[] {com.renmeza.earphonesetup.R.layout.layout_analysis_top});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.content_layout, 6);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.time_layout, 7);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.calender_table, 8);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.calender_recycler, 9);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.select_time, 10);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.detail_layout, 11);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.total_data_layout, 12);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.total_hour_data, 13);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.total_hour_unit, 14);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.total_minutes_data, 15);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.total_minutes_unit, 16);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.total, 17);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.no_data_tv, 18);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.chart, 19);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.empty_image, 20);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.wave_view, 21);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.sleep_analyze_recycler_view, 22);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * mapBindings walks the root once and returns a 23-slot array that the private constructor
     * unpacks. Slot numbers used there must agree with sIncludes and sViewsWithIds.
     */
    public FragmentSleepMonthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentSleepMonthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, one per included binding, numbered 0 to 2
        // as onFieldChange expects. Each argument is a cast of one slot, so a slot holding a
        // different view type fails here with ClassCastException.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (com.github.mikephil.charting.charts.BarChart) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[20]
            , (com.renmeza.earphonesetup.databinding.LayoutAnalysisTopBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.renmeza.earphonesetup.databinding.LayoutSleepAvgWeekBinding) bindings[4]
            , (com.renmeza.earphonesetup.databinding.LayoutSleepTipBinding) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (com.renmeza.earphonesetup.v3ui.weight.WaveView) bindings[21]
            );
        // Ties each included binding to this one, so that its rebind requests are routed through
        // this binding instead of being scheduled on their own.
        setContainedBinding(this.layoutAnalysisTitle);
        // Clears the tag that marked the view for mapping, leaving the view's tag free once the
        // binding is built; the same is done for slots 0 and 1 below.
        this.layoutAnalyze.setTag(null);
        setContainedBinding(this.layoutSleepAvg);
        setContainedBinding(this.layoutSleepTip);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding as a tag on the root so it can later be looked up from the view.
        setRootTag(root);
        // Runs last, once every field is assigned. It replaces the all-ones start value of
        // mDirtyFlags with the single refresh bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the refresh-all bit; it overwrites rather than ORs, because a full
                // refresh already covers the per-child bits.
                mDirtyFlags = 0x8L;
        }
        // Children are invalidated as well, since executeBindings here only runs them and they
        // would otherwise have nothing to redo.
        layoutSleepTip.invalidateAll();
        layoutSleepAvg.invalidateAll();
        layoutAnalysisTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock guards only the read of mDirtyFlags; the children are asked afterwards, and
            // the first one with pending work ends the check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutSleepTip.hasPendingBindings()) {
            return true;
        }
        if (layoutSleepAvg.hasPendingBindings()) {
            return true;
        }
        if (layoutAnalysisTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is handed to each included binding, so observers in those layouts follow
        // this screen's lifecycle too.
        super.setLifecycleOwner(lifecycleOwner);
        layoutSleepTip.setLifecycleOwner(lifecycleOwner);
        layoutSleepAvg.setLifecycleOwner(lifecycleOwner);
        layoutAnalysisTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects which included binding changed: 0 is weekly average, 1 is analysis
        // title and 2 is tip. Any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutSleepAvg((com.renmeza.earphonesetup.databinding.LayoutSleepAvgWeekBinding) object, fieldId);
            case 1 :
                return onChangeLayoutAnalysisTitle((com.renmeza.earphonesetup.databinding.LayoutAnalysisTopBinding) object, fieldId);
            case 2 :
                return onChangeLayoutSleepTip((com.renmeza.earphonesetup.databinding.LayoutSleepTipBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutSleepAvg(com.renmeza.earphonesetup.databinding.LayoutSleepAvgWeekBinding LayoutSleepAvg, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true to request a rebind;
        // any other field id returns false. For example, flags 0x0 become 0x1, so
        // hasPendingBindings turns true.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutAnalysisTitle(com.renmeza.earphonesetup.databinding.LayoutAnalysisTopBinding LayoutAnalysisTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSleepTip(com.renmeza.earphonesetup.databinding.LayoutSleepTipBinding LayoutSleepTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change that arrives while they run
            // sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings immediately, in tip, average, title
        // order.
        executeBindingsOn(layoutSleepTip);
        executeBindingsOn(layoutSleepAvg);
        executeBindingsOn(layoutAnalysisTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutSleepAvg
        flag 1 (0x2L): layoutAnalysisTitle
        flag 2 (0x4L): layoutSleepTip
        flag 3 (0x8L): null
    flag mapping end*/
}
