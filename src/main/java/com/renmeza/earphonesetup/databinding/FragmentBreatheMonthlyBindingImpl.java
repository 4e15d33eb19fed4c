/*
 * Connects the inflated breathe monthly screen to its views and to three included layouts: the two
 * pressure layouts under slot 1 and the heart rate range layout under slot 2. mapBindings fills a
 * 14-slot array from the static tables, and the private constructor casts each slot into the base
 * class fields. Lifecycle, invalidate, pending-check and execute calls handle this binding first.
 * Each is then passed to detailLayout, layoutPressureAvg and layoutPressureInterval. mDirtyFlags
 * holds one bit per child plus 0x8 for a full refresh. onFieldChange or invalidateAll sets these
 * bits, and executeBindings clears them.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeza.earphonesetup.BR;

public class FragmentBreatheMonthlyBindingImpl extends FragmentBreatheMonthlyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 hosts the average and analysis includes in slots 4 and 5. Slot 2, which becomes
        // contentLayout, hosts the heart rate range include in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"layout_pressure_avg", "layout_pressure_analysis"},
            new int[] {4, 5},
            new int[] {com.renmeza.earphonesetup.R.layout.layout_pressure_avg, com.renmeza.earphonesetup.R.layout.layout_pressure_analysis});
        sIncludes.setIncludes(2, 
            new String[] {"layout_heartrate_range_top"},
            new int[] {3},
            new int[] {com.renmeza.earphonesetup.R.layout.layout_heartrate_range_top});
        // Views found by id take slots 6 to 13; slots 0 to 5 are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.time_layout, 6);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.calender_table, 7);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.calender_recycler, 8);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.select_time, 9);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.no_data_tv, 10);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.chart, 11);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.empty_image, 12);
        sViewsWithIds.put(com.renmeza.earphonesetup.R.id.wave_view, 13);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentBreatheMonthlyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 must exceed the highest slot, 13. mapBindings walks root once and returns views
        // and child bindings indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentBreatheMonthlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 matches the three onFieldChange cases. Arguments are not in slot order: contentLayout
        // takes slot 2, detailLayout slot 3 and chart slot 11. Each cast must therefore follow the
        // tables above.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (com.github.mikephil.charting.charts.BarChart) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.renmeza.earphonesetup.databinding.LayoutHeartrateRangeTopBinding) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (com.renmeza.earphonesetup.databinding.LayoutPressureAvgBinding) bindings[4]
            , (com.renmeza.earphonesetup.databinding.LayoutPressureAnalysisBinding) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (com.renmeza.earphonesetup.v3ui.weight.WaveView) bindings[13]
            );
        // Clears the tag left on contentLayout after mapping, as is done for slots 0 and 1 below.
        this.contentLayout.setTag(null);
        // Links detailLayout, and below the two pressure bindings, to this binding so their rebind
        // requests route through it.
        setContainedBinding(this.detailLayout);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.layoutPressureAvg);
        setContainedBinding(this.layoutPressureInterval);
        // Stores this binding on the root view; invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone marks a full refresh. Per-child bits are
                // dropped because each child is invalidated directly next.
                mDirtyFlags = 0x8L;
        }
        detailLayout.invalidateAll();
        layoutPressureAvg.invalidateAll();
        layoutPressureInterval.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true at the first source of work, checking own flags, then detailLayout,
            // then layoutPressureAvg, then layoutPressureInterval.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (detailLayout.hasPendingBindings()) {
            return true;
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
        // All three children get the same owner, null included.
        super.setLifecycleOwner(lifecycleOwner);
        detailLayout.setLifecycleOwner(lifecycleOwner);
        layoutPressureAvg.setLifecycleOwner(lifecycleOwner);
        layoutPressureInterval.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is detailLayout, 1 the analysis binding and 2 the average binding; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDetailLayout((com.renmeza.earphonesetup.databinding.LayoutHeartrateRangeTopBinding) object, fieldId);
            case 1 :
                return onChangeLayoutPressureInterval((com.renmeza.earphonesetup.databinding.LayoutPressureAnalysisBinding) object, fieldId);
            case 2 :
                return onChangeLayoutPressureAvg((com.renmeza.earphonesetup.databinding.LayoutPressureAvgBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailLayout(com.renmeza.earphonesetup.databinding.LayoutHeartrateRangeTopBinding DetailLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; a single-field
        // change returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutPressureInterval(com.renmeza.earphonesetup.databinding.LayoutPressureAnalysisBinding LayoutPressureInterval, int fieldId) {
        // Same rule for the analysis binding, setting bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutPressureAvg(com.renmeza.earphonesetup.databinding.LayoutPressureAvgBinding LayoutPressureAvg, int fieldId) {
        // Same rule for the average binding, setting bit 0x4.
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
            // Flags clear before the children run, so any bit set during their pass stays for the
            // next one.
            mDirtyFlags = 0;
        }
        // Children run in the same order as in invalidateAll: detail, average, analysis.
        executeBindingsOn(detailLayout);
        executeBindingsOn(layoutPressureAvg);
        executeBindingsOn(layoutPressureInterval);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailLayout
        flag 1 (0x2L): layoutPressureInterval
        flag 2 (0x4L): layoutPressureAvg
        flag 3 (0x8L): null
    flag mapping end*/
}
