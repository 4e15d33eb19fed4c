/*
 * Builds the concrete binding for fragment_pressure_daily, whose single container includes two
 * layouts that have bindings of their own. The view tree is mapped once into a seventeen-slot
 * array, and the constructor casts the slots into the parent's fields, registers both nested
 * bindings and calls invalidateAll. Invalidation, pending checks, the lifecycle owner and binding
 * execution are all passed on to both nested bindings. A change reported by either nested binding
 * sets its own bit in mDirtyFlags, which marks this binding for a rebind as well.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.BR;
import com.renmeza.earphonesetup.R;

public class FragmentPressureDailyBindingImpl extends FragmentPressureDailyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The container in slot 1 includes both layouts, putting layout_pressure_avg's binding in
        // slot 2 and layout_pressure_analysis's in slot 3. The size 17 covers slots 0 to 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"layout_pressure_avg", "layout_pressure_analysis"},
            new int[] {2, 3},
            new int[] {R.layout.layout_pressure_avg,
                R.layout.layout_pressure_analysis});
        // Ids fill slots 4 to 16; contentLayout is found by id here, so unlike slots 0 and 1 its
        // tag is not cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 4);
        sViewsWithIds.put(R.id.time_layout, 5);
        sViewsWithIds.put(R.id.calender_table, 6);
        sViewsWithIds.put(R.id.calender_recycler, 7);
        sViewsWithIds.put(R.id.select_time, 8);
        sViewsWithIds.put(R.id.data_tv, 9);
        sViewsWithIds.put(R.id.no_data_tv, 10);
        sViewsWithIds.put(R.id.chart, 11);
        sViewsWithIds.put(R.id.empty_image, 12);
        sViewsWithIds.put(R.id.wave_view, 13);
        sViewsWithIds.put(R.id.report_statement_tv, 14);
        sViewsWithIds.put(R.id.mood_view, 15);
        sViewsWithIds.put(R.id.manual_mood_tv, 16);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentPressureDailyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the largest slot index, 16, plus one; a smaller count would leave the later views
        // unfilled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentPressureDailyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 reserves observable slots 0 and 1, which onFieldChange ties to
        // layoutPressureInterval and layoutPressureAvg in that order, the reverse of their include
        // order.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (com.github.mikephil.charting.charts.LineChart) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (com.renmeza.earphonesetup.databinding.LayoutPressureAvgBinding) bindings[2]
            , (com.renmeza.earphonesetup.databinding.LayoutPressureAnalysisBinding) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (com.renmeza.earphonesetup.v3ui.weight.WaveView) bindings[13]
            );
        // Registers each nested binding as contained in this one; executeBindings runs both of
        // them through executeBindingsOn.
        setContainedBinding(this.layoutPressureAvg);
        setContainedBinding(this.layoutPressureInterval);
        // Slot 0 is the root, cast to ScrollView; a root of any other type would throw
        // ClassCastException here.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, leaving the value at
        // 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, the whole-binding bit; the calls that follow set the nested
                // bindings' own flags too.
                mDirtyFlags = 0x4L;
        }
        layoutPressureAvg.invalidateAll();
        layoutPressureInterval.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this word is nonzero, otherwise true if either nested binding still has work; a
        // fresh instance holds 0x4 and answers at once.
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@NonNull androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Sets the owner here first, then passes the same owner to both nested bindings.
        super.setLifecycleOwner(lifecycleOwner);
        layoutPressureAvg.setLifecycleOwner(lifecycleOwner);
        layoutPressureInterval.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is layoutPressureInterval and 1 is layoutPressureAvg; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutPressureInterval((com.renmeza.earphonesetup.databinding.LayoutPressureAnalysisBinding) object, fieldId);
            case 1 :
                return onChangeLayoutPressureAvg((com.renmeza.earphonesetup.databinding.LayoutPressureAvgBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutPressureInterval(com.renmeza.earphonesetup.databinding.LayoutPressureAnalysisBinding LayoutPressureInterval, int fieldId) {
        switch (fieldId) {
            // Only BR._all counts: it sets bit 0x1 and returns true, while any other field id
            // returns false with the flags unchanged.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayoutPressureAvg(com.renmeza.earphonesetup.databinding.LayoutPressureAvgBinding LayoutPressureAvg, int fieldId) {
        switch (fieldId) {
            // Same rule with bit 0x2: after an interval change left 0x1, an avg change makes it
            // 0x3.
            case BR._all: {
                synchronized(this) {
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
            // Zeroes every bit first, then runs the nested bindings in the order avg, interval,
            // which is not the order of their observable slots.
            mDirtyFlags = 0;
        }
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
