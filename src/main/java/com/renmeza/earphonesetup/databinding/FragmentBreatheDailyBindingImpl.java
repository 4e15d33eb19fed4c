/*
 * Connects the inflated breathe daily screen to its views and its two included pressure layouts,
 * and keeps their rebinds in step. mapBindings fills a 17-slot array from the static tables. The
 * private constructor then casts those slots into the base class fields. Each invalidate,
 * pending-check, lifecycle and execute call handles this binding's own state first, then passes on
 * to both included bindings. mDirtyFlags is the shared state: onFieldChange sets one bit per
 * child, invalidateAll sets 0x4, and executeBindings clears them all.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeza.earphonesetup.BR;

public class FragmentBreatheDailyBindingImpl extends FragmentBreatheDailyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        // Slot 1, the inner ConstraintLayout, hosts two includes whose bindings fill slots 2 and
        // 3. The table size 17 matches the count given to mapBindings.
        sIncludes.setIncludes(1, 
            new String[] {"layout_pressure_avg", "layout_pressure_analysis"},
            new int[] {2, 3},
            new int[] {com.renmeza.earphonesetup.R.layout.layout_pressure_avg, com.renmeza.earphonesetup.R.layout.layout_pressure_analysis});
        // Views found by id take slots 4 to 16; slots 0 to 3 are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.content_layout, 4);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.time_layout, 5);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.calender_table, 6);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.calender_recycler, 7);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.select_time, 8);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.data_tv, 9);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.no_data_tv, 10);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.chart, 11);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.empty_image, 12);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.wave_view, 13);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.report_statement_tv, 14);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.breathe_test_view, 15);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.manual_breathe_tv, 16);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentBreatheDailyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentBreatheDailyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable local fields, one per onFieldChange case. The casts follow
        // the slot tables, not the argument order: slot 15 is the FrameLayout and slot 2 the
        // LayoutPressureAvgBinding. Changing a view's type in the layout therefore means changing
        // its cast here.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (com.github.mikephil.charting.charts.LineChart) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (com.renmeza.earphonesetup.databinding.LayoutPressureAvgBinding) bindings[2]
            , (com.renmeza.earphonesetup.databinding.LayoutPressureAnalysisBinding) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (com.renmeza.earphonesetup.v3ui.weight.WaveView) bindings[13]
            );
        // Links both children to this binding so a rebind request from either is routed through
        // it.
        setContainedBinding(this.layoutPressureAvg);
        setContainedBinding(this.layoutPressureInterval);
        // Slots 0 and 1 get no public field; their tags are cleared once mapping has used them.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view; invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone marks a full refresh. Per-child bits are
                // dropped because both children are invalidated directly just after.
                mDirtyFlags = 0x4L;
        }
        layoutPressureAvg.invalidateAll();
        layoutPressureInterval.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks own flags first, then the average child, then the analysis child. Returns
            // true at the first with work, and false only when all three are clear.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutPressureAvg.hasPendingBindings()) {
            return true;
        }
        if (layoutPressureInterval.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both children get the same owner, null included, so all three follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutPressureAvg.setLifecycleOwner(lifecycleOwner);
        layoutPressureInterval.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the analysis binding held in layoutPressureInterval and field 1 the average
        // binding; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutPressureInterval((com.renmeza.earphonesetup.databinding.LayoutPressureAnalysisBinding) object, fieldId);
            case 1 :
                return onChangeLayoutPressureAvg((com.renmeza.earphonesetup.databinding.LayoutPressureAvgBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutPressureInterval(com.renmeza.earphonesetup.databinding.LayoutPressureAnalysisBinding LayoutPressureInterval, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; a change to one
        // field of the child returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutPressureAvg(com.renmeza.earphonesetup.databinding.LayoutPressureAvgBinding LayoutPressureAvg, int fieldId) {
        // Same rule for the average binding, setting bit 0x2.
        if (fieldId == BR._all) {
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
            // Flags are cleared before the children run, so a bit set while they run survives for
            // the next pass.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings now, average before analysis.
        executeBindingsOn(layoutPressureAvg);
        executeBindingsOn(layoutPressureInterval);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutPressureInterval
        flag 1 (0x2L): layoutPressureAvg
        flag 2 (0x4L): null
    flag mapping end*/
}
