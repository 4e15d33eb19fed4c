/*
 * Connects the sleep-week view tree to the typed fields of its parent class and keeps three
 * included layouts in sync. Static tables map a 23-slot array: slots 3 to 5 are included bindings,
 * and slots 6 to 22 are views found by id. mapBindings fills the array once in the public
 * constructor, and the private one unpacks it. There are no expressions of its own, so mDirtyFlags
 * only marks a changed child or a full refresh. executeBindings then drives the children in the
 * fixed order tip, weekly average, analysis title.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeza.earphonesetup.BR;

public class FragmentSleepWeekBindingImpl extends FragmentSleepWeekBinding {

    /**
     * The view in slot 1 contains the includes placed in slots 3 and 4, and the view in slot 2
     * contains the one placed in slot 5. The count 23 must equal the size given to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table for views located by id. For example, R.id.wave_view maps to slot 21, which
     * the constructor casts to WaveView.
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

    public FragmentSleepWeekBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array returned by mapBindings is indexed by the slot numbers in the two static
        // tables, so those tables and the casts below must change together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentSleepWeekBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields, ids 0 to 2, one for each included binding. A cast fails
        // with ClassCastException if the layout puts a different view type in that slot.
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
        // Links each included binding to this one, so the child's rebind requests go through this
        // binding's schedule.
        setContainedBinding(this.layoutAnalysisTitle);
        // Removes the mapping tag from the view so the tag can be used freely afterwards; slots 0
        // and 1 get the same treatment below.
        this.layoutAnalyze.setTag(null);
        setContainedBinding(this.layoutSleepAvg);
        setContainedBinding(this.layoutSleepTip);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Must follow every assignment above. It turns the all-ones start value of mDirtyFlags
        // into the refresh-all bit and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the refresh bit 0x8 makes the per-child bits
                // irrelevant.
                mDirtyFlags = 0x8L;
        }
        // Since executeBindings only forwards to the children, they must be marked dirty
        // themselves or a full refresh would do nothing for them.
        layoutSleepTip.invalidateAll();
        layoutSleepAvg.invalidateAll();
        layoutAnalysisTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the flag read is locked; then each child is asked in turn, and the first true
            // answer stops the check.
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
        // The owner is propagated so that LiveData or other observers inside the included layouts
        // share this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutSleepTip.setLifecycleOwner(lifecycleOwner);
        layoutSleepAvg.setLifecycleOwner(lifecycleOwner);
        layoutAnalysisTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId maps to one included binding: 0 is weekly average, 1 is analysis title
        // and 2 is tip. An unknown id falls through to false and requests nothing.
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
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutAnalysisTitle(com.renmeza.earphonesetup.databinding.LayoutAnalysisTopBinding LayoutAnalysisTitle, int fieldId) {
        // A property-level change returns false; only BR._all sets bit 0x2. For example, flags 0x1
        // become 0x3 when the title changes after the average has.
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
            // Clearing before running the children means a change raised during their pass sets a
            // new bit, which a later pass will handle.
            mDirtyFlags = 0;
        }
        // Each child's pending bindings are executed synchronously here.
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
