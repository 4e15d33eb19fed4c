/*
 * Connects the blood-pressure month layout to the fields of its parent binding. The static table
 * assigns each view id a slot from 1 to 14, and mapBindings fills a 15-slot array from the root.
 * The private constructor then casts the slots in the parent's parameter order. A long dirty flag,
 * guarded by the instance lock, records whether a rebind is pending. The constructor sets it
 * through invalidateAll, and executeBindings clears it.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeza.earphonesetup.R;

public class FragmentBloodPressureMonthBindingImpl extends FragmentBloodPressureMonthBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root ScrollView. E.g. avg_data at 7 is cast as the first parent argument,
        // avgData, because the parent lists its views alphabetically.
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.time_layout, 2);
        sViewsWithIds.put(R.id.calender_table, 3);
        sViewsWithIds.put(R.id.calender_recycler, 4);
        sViewsWithIds.put(R.id.select_time, 5);
        sViewsWithIds.put(R.id.detail_layout, 6);
        sViewsWithIds.put(R.id.avg_data, 7);
        sViewsWithIds.put(R.id.dia_data, 8);
        sViewsWithIds.put(R.id.sys_data, 9);
        sViewsWithIds.put(R.id.no_data_tv, 10);
        sViewsWithIds.put(R.id.chart, 11);
        sViewsWithIds.put(R.id.empty_image, 12);
        sViewsWithIds.put(R.id.wave_view, 13);
        sViewsWithIds.put(R.id.summary_recycler, 14);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentBloodPressureMonthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root plus the 14 table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentBloodPressureMonthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.github.mikephil.charting.charts.BarChart) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (com.renmeza.earphonesetup.v3ui.weight.WaveView) bindings[13]
            );
        // The root is kept here because the parent has no field for it. Tagging the root with this
        // binding lets later lookups on that view return this instance.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 means "rebind needed". Example: the initial all-ones value becomes 1 in the
                // constructor, then 0 once executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout, so every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were registered, so this callback never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no binding expressions, finishing a rebind only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
