/*
 * Wires the fifteen id-tagged views of a ScrollView-rooted layout into the
 * FragmentStepWeeklyBinding fields via a static id-to-slot table read by mapBindings at
 * construction. Because nothing is declared to bind, mDirtyFlags is the only moving part:
 * invalidateAll, called from the constructor, sets it and requests a rebind, and executeBindings
 * clears it. Each access to the flag holds the instance lock.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class FragmentStepWeeklyBindingImpl extends FragmentStepWeeklyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array built in the constructor; 0 is left for the root view,
        // which is why the count passed there is 16, one past the highest slot 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.time_layout, 2);
        sViewsWithIds.put(R.id.calender_table, 3);
        sViewsWithIds.put(R.id.calender_recycler, 4);
        sViewsWithIds.put(R.id.select_time, 5);
        sViewsWithIds.put(R.id.detail_layout, 6);
        sViewsWithIds.put(R.id.step_data, 7);
        sViewsWithIds.put(R.id.distance_data, 8);
        sViewsWithIds.put(R.id.step_unit, 9);
        sViewsWithIds.put(R.id.cal_data, 10);
        sViewsWithIds.put(R.id.no_data_tv, 11);
        sViewsWithIds.put(R.id.chart, 12);
        sViewsWithIds.put(R.id.empty_image, 13);
        sViewsWithIds.put(R.id.wave_view, 14);
        sViewsWithIds.put(R.id.summary_recycler, 15);
    }
    @NonNull
    private final android.widget.ScrollView rootScrollView;
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1;

    public FragmentStepWeeklyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentStepWeeklyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Values are passed in superclass parameter order while each cast reads that field's
        // mapped slot, e.g. waveView is last yet reads bindings[14] and timeLayout reads
        // bindings[2]; a wrong index can throw a ClassCastException or bind the wrong view.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (com.github.mikephil.charting.charts.BarChart) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[15]
                , (android.widget.LinearLayout) bindings[2]
                , (com.renmeza.earphonesetup.v3ui.weight.WaveView) bindings[14]
                );
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // Only the root is stored locally, since it has no superclass field; its tag is cleared
        // before setRootTag records this binding on it.
        this.rootScrollView.setTag(null);


        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts at -1, so a binding reports pending work from the moment it exists,
            // not just after invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the id and value are ignored and true is returned for
        // every call.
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
            mDirtyFlags = 0;
        }
    }
}
