/*
 * Concrete binding for the monthly pressure layout. At construction it maps the inflated tree into
 * 14 slots, hands those slots to the abstract parent, and registers the three included bindings as
 * children. This class binds no values of its own, so a rebind only clears its dirty-flag word and
 * runs executeBindings on each child. Pending state is the union of this class's flags and each
 * child's pending state. invalidateAll, hasPendingBindings and setLifecycleOwner all fan out to
 * the same three children.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeza.earphonesetup.R;

public class FragmentPressureMonthlyBindingImpl extends FragmentPressureMonthlyBinding  {

    /**
     * The view in slot 1 hosts layout_pressure_avg and layout_pressure_analysis, which become
     * slots 4 and 5. The view in slot 2 hosts layout_heartrate_range_top as slot 3. The size 14
     * must equal the slot count passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"layout_pressure_avg", "layout_pressure_analysis"},
            new int[] {4, 5},
            new int[] {R.layout.layout_pressure_avg,
                R.layout.layout_pressure_analysis});
        sIncludes.setIncludes(2, 
            new String[] {"layout_heartrate_range_top"},
            new int[] {3},
            new int[] {R.layout.layout_heartrate_range_top});
        // Views located by id fill slots 6 to 13. For example, R.id.chart maps to slot 11, which
        // the constructor casts to BarChart. A slot number here that does not match the cast would
        // throw ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.time_layout, 6);
        sViewsWithIds.put(R.id.calender_table, 7);
        sViewsWithIds.put(R.id.calender_recycler, 8);
        sViewsWithIds.put(R.id.select_time, 9);
        sViewsWithIds.put(R.id.no_data_tv, 10);
        sViewsWithIds.put(R.id.chart, 11);
        sViewsWithIds.put(R.id.empty_image, 12);
        sViewsWithIds.put(R.id.wave_view, 13);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Slot 0 is the root ScrollView and slot 1 is the ConstraintLayout that holds two of the
     * includes. These two views are only kept here so their tags can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * mapBindings walks the root tree once and fills the array using the two static tables. Those
     * tables and the casts in the private constructor must change together.
     */
    public FragmentPressureMonthlyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentPressureMonthlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field ids 0, 1 and 2 used by onFieldChange stand for detailLayout,
        // layoutPressureInterval and layoutPressureAvg. The argument order follows the parent
        // constructor, so bindings[8] becomes calenderRecycler and bindings[2] becomes
        // contentLayout.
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
        // Clearing tags on the mapped views removes the markers used during mapping, so they do
        // not remain as visible view tags.
        this.contentLayout.setTag(null);
        // Registering each child ties its rebinds and its lifecycle to this binding.
        setContainedBinding(this.detailLayout);
        setContainedBinding(this.layoutPressureAvg);
        setContainedBinding(this.layoutPressureInterval);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root with this binding, which lets a later lookup on the same view return this
        // instance instead of mapping the tree again.
        setRootTag(root);
        // Called last, so every field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 (flag 3, which is tied to no child) replaces any earlier bits. The
                // nonzero value alone is enough to make the next executeBindings run.
                mDirtyFlags = 0x8L;
        }
        detailLayout.invalidateAll();
        layoutPressureAvg.invalidateAll();
        layoutPressureInterval.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true as soon as either this class's flags are nonzero or any child reports pending
     * work, checking them in that order.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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

    /**
     * Stores nothing and returns true for any id and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * The same owner, including null, is forwarded to the three children so their observers follow
     * this binding's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        detailLayout.setLifecycleOwner(lifecycleOwner);
        layoutPressureAvg.setLifecycleOwner(lifecycleOwner);
        layoutPressureInterval.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Each local id routes to one handler. Any other id returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    /**
     * Only fieldId 0 sets bit 0x1 and returns true, which asks the base class for a rebind. Any
     * other fieldId is ignored.
     */
    private boolean onChangeDetailLayout(com.renmeza.earphonesetup.databinding.LayoutHeartrateRangeTopBinding DetailLayout, int fieldId) {
        switch (fieldId) {
            // 0: any property of the included binding changed
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * For fieldId 0, sets bit 0x2 (layoutPressureInterval) and requests a rebind. Other field ids
     * return false.
     */
    private boolean onChangeLayoutPressureInterval(com.renmeza.earphonesetup.databinding.LayoutPressureAnalysisBinding LayoutPressureInterval, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * For fieldId 0, sets bit 0x4 (layoutPressureAvg) and requests a rebind. Other field ids
     * return false.
     */
    private boolean onChangeLayoutPressureAvg(com.renmeza.earphonesetup.databinding.LayoutPressureAvgBinding LayoutPressureAvg, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Flags are cleared under the lock before the children run. A change raised while a child is
     * executing therefore sets a fresh bit that survives into the next rebind. The children then
     * run in this fixed order: detail, average, interval.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
