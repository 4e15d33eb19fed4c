/*
 * Concrete binding for fragment_blood_ox_weekly. It fills a fifteen-slot array from the inflated
 * tree, with the ScrollView root at 0 and fourteen id-mapped views at 1 to 14, then forwards the
 * slots to the abstract parent by index. Because the layout binds no variables, the dirty flag
 * only tracks whether a rebind was requested. executeBindings resets it without touching any view.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class FragmentBloodOxWeeklyBindingImpl extends FragmentBloodOxWeeklyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each put pairs a view id with the index the constructor casts from. The weekly map uses
        // the same numbering as the monthly one, so detail_layout is at 6 and summary_recycler at
        // 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.time_layout, 2);
        sViewsWithIds.put(R.id.calender_table, 3);
        sViewsWithIds.put(R.id.calender_recycler, 4);
        sViewsWithIds.put(R.id.select_time, 5);
        sViewsWithIds.put(R.id.detail_layout, 6);
        sViewsWithIds.put(R.id.avg_data, 7);
        sViewsWithIds.put(R.id.max_data, 8);
        sViewsWithIds.put(R.id.min_data, 9);
        sViewsWithIds.put(R.id.no_data_tv, 10);
        sViewsWithIds.put(R.id.chart, 11);
        sViewsWithIds.put(R.id.empty_image, 12);
        sViewsWithIds.put(R.id.wave_view, 13);
        sViewsWithIds.put(R.id.summary_recycler, 14);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentBloodOxWeeklyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen is the root slot plus fourteen mapped ids; a smaller size would leave the
        // highest slots outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentBloodOxWeeklyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, as nothing observable is watched and onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.github.mikephil.charting.charts.BarChart) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (com.renmeza.earphonesetup.v3ui.weight.WaveView) bindings[13]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root's marker tag is cleared, and setRootTag then places this binding on the root,
        // where DataBindingUtil.getBinding finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag because no variables exist.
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
        // Every variableId is reported as set even though nothing is stored; the layout has no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The lock matches the one in invalidateAll and hasPendingBindings, so the flag reads
            // consistently across threads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
