/*
 * Builds the concrete binding for fragment_monthly, whose tree holds two included layouts that
 * have bindings of their own. The view tree is mapped once into a thirteen-slot array, and the
 * constructor casts the slots into the parent's fields, registers both nested bindings and calls
 * invalidateAll. Invalidation, pending checks, the lifecycle owner and binding execution all pass
 * through to both nested bindings. A change reported by either of them sets its own bit in
 * mDirtyFlags, so this binding then needs a rebind too.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.BR;
import com.renmeza.earphonesetup.R;

public class FragmentMonthlyBindingImpl extends FragmentMonthlyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The container in slot 1 includes layout_heartrate_avg, whose binding lands in slot 4.
        // The container in slot 2 includes layout_heartrate_range_top, which lands in slot 3. The
        // size 13 covers slots 0 to 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"layout_heartrate_avg"},
            new int[] {4},
            new int[] {R.layout.layout_heartrate_avg});
        sIncludes.setIncludes(2, 
            new String[] {"layout_heartrate_range_top"},
            new int[] {3},
            new int[] {R.layout.layout_heartrate_range_top});
        // Ids fill slots 5 to 12; slots 0 to 2 are containers and slots 3 and 4 are nested
        // bindings, so none of those appear in this table.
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
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentMonthlyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 must be the largest slot index, 12, plus one, or the later slots would not be filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentMonthlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 reserves observable slots 0 and 1, which onFieldChange ties to detailLayout
        // and layoutRate.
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
        // Views in slots 0 to 2 have their tags cleared once mapping has filled the slots.
        this.contentLayout.setTag(null);
        // Registers each included binding as contained in this one; executeBindings below then
        // runs them through executeBindingsOn.
        setContainedBinding(this.detailLayout);
        setContainedBinding(this.layoutRate);
        // Slot 0 is the root, cast to ScrollView; a layout whose root has another type would throw
        // ClassCastException here.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, so the value becomes
        // 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, the whole-binding bit; the nested bindings are then invalidated
                // so that their own flags are set as well.
                mDirtyFlags = 0x4L;
        }
        detailLayout.invalidateAll();
        layoutRate.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Answers true if this word is nonzero or if either nested binding has work left. Right
        // after construction the word is 0x4, so the answer is true without asking the nested
        // bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@NonNull androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is set on this binding first and then passed unchanged to both nested
        // bindings.
        super.setLifecycleOwner(lifecycleOwner);
        detailLayout.setLifecycleOwner(lifecycleOwner);
        layoutRate.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is detailLayout and 1 is layoutRate; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDetailLayout((com.renmeza.earphonesetup.databinding.LayoutHeartrateRangeTopBinding) object, fieldId);
            case 1 :
                return onChangeLayoutRate((com.renmeza.earphonesetup.databinding.LayoutHeartrateAvgBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailLayout(com.renmeza.earphonesetup.databinding.LayoutHeartrateRangeTopBinding DetailLayout, int fieldId) {
        switch (fieldId) {
            // Only BR._all, a change of every property, counts here: it sets bit 0x1 and returns
            // true. Other field ids return false and leave the flags alone.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayoutRate(com.renmeza.earphonesetup.databinding.LayoutHeartrateAvgBinding LayoutRate, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Same rule with bit 0x2: flags of 0x1 from an earlier detailLayout change
                        // become 0x3 after this one.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every bit, including the 0x1 and 0x2 left by nested changes, and only then
            // lets each nested binding run its own pending bindings in the order detailLayout,
            // layoutRate.
            mDirtyFlags = 0;
        }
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
