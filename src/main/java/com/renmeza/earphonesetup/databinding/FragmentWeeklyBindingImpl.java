/*
 * Concrete binding for fragment_weekly that owns two nested bindings for included layouts as well
 * as the plain views, and keeps them in step with itself. mapBindings fills a 13-slot array and
 * builds the nested bindings at slots 3 and 4 from the include table; the constructor then links
 * them as contained bindings and schedules a first pass. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also act on both nested bindings. A change notice
 * from a nested binding sets that binding's own bit, 0 or 1, while bit 2 stands for a full
 * invalidation.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.BR;
import com.renmeza.earphonesetup.R;

public class FragmentWeeklyBindingImpl extends FragmentWeeklyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 13 binding slots. Each setIncludes call gives the slot of the parent view
        // holding an include tag, then the included layout's name, the slot its binding will take
        // and its layout id.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The include inside slot 1, the unnamed ConstraintLayout, becomes the
        // layout_heartrate_avg binding at slot 4, which is passed as layoutRate.
        sIncludes.setIncludes(1, 
            new String[] {"layout_heartrate_avg"},
            new int[] {4},
            new int[] {R.layout.layout_heartrate_avg});
        // The include inside slot 2, contentLayout, becomes the layout_heartrate_range_top binding
        // at slot 3, which is passed as detailLayout.
        sIncludes.setIncludes(2, 
            new String[] {"layout_heartrate_range_top"},
            new int[] {3},
            new int[] {R.layout.layout_heartrate_range_top});
        // Slots 5 to 12 are ordinary views found by id. Slots 0 to 2 are containers found by tag,
        // and 3 and 4 are the includes, so 13 slots cover indexes 0 through 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.time_layout, 5);
        sViewsWithIds.put(R.id.calender_table, 6);
        sViewsWithIds.put(R.id.calender_recycler, 7);
        sViewsWithIds.put(R.id.select_time, 8);
        sViewsWithIds.put(R.id.no_data_tv, 9);
        sViewsWithIds.put(R.id.chart, 10);
        sViewsWithIds.put(R.id.empty_image, 11);
        sViewsWithIds.put(R.id.wave_view, 12);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentWeeklyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 matches both the include table's size and the largest slot plus one (12 + 1).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentWeeklyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves local field ids 0 and 1 for the two nested bindings, matching the switch
        // in onFieldChange. The slots for nested bindings are cast to binding types, not view
        // types.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (com.github.mikephil.charting.charts.BarChart) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.renmeza.earphonesetup.databinding.LayoutHeartrateRangeTopBinding) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (com.renmeza.earphonesetup.databinding.LayoutHeartrateAvgBinding) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (com.renmeza.earphonesetup.v3ui.weight.WaveView) bindings[12]
            );
        // Clears the marker tags through which mapBindings located slots 0, 1 and 2.
        this.contentLayout.setTag(null);
        // Registers each nested binding as contained by this one, so its rebind requests are
        // passed up to this binding.
        setContainedBinding(this.detailLayout);
        setContainedBinding(this.layoutRate);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets bit 2, invalidates both nested bindings and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 2 remains set; bits 0 and 1 are set later, and only by change notices
                // from the nested bindings.
                mDirtyFlags = 0x4L;
        }
        // Invalidating the nested bindings as well means one call marks the whole tree for
        // rebinding.
        detailLayout.invalidateAll();
        layoutRate.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding is pending if it or either nested binding has unfinished work; the nested
        // checks run outside the lock.
        if (detailLayout.hasPendingBindings()) {
            return true;
        }
        if (layoutRate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables; nothing is stored, and every id reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on to both nested bindings so they follow the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        detailLayout.setLifecycleOwner(lifecycleOwner);
        layoutRate.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is detailLayout and 1 is layoutRate; any other id is ignored and reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDetailLayout((com.renmeza.earphonesetup.databinding.LayoutHeartrateRangeTopBinding) object, fieldId);
            case 1 :
                return onChangeLayoutRate((com.renmeza.earphonesetup.databinding.LayoutHeartrateAvgBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailLayout(com.renmeza.earphonesetup.databinding.LayoutHeartrateRangeTopBinding DetailLayout, int fieldId) {
        // Only a whole-object notice, BR._all, counts; a notice for a single property of the
        // nested binding returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // The OR keeps bits already set; for example, right after invalidateAll the
                    // word goes from 0x4 to 0x5.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutRate(com.renmeza.earphonesetup.databinding.LayoutHeartrateAvgBinding LayoutRate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Same pattern for layoutRate with bit 1: 0x4 becomes 0x6.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the nested passes run, so a notice that arrives during
            // them sets a fresh bit and stays pending.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each nested binding's pass, detailLayout first and then
        // layoutRate.
        executeBindingsOn(detailLayout);
        executeBindingsOn(layoutRate);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailLayout
        flag 1 (0x2L): layoutRate
        flag 2 (0x4L): null
    flag mapping end*/
}
