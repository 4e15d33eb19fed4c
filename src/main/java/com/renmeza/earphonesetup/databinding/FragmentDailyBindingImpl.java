/*
 * Concrete binding for fragment_daily: it finds its views once at construction and embeds the
 * binding of an included heart-rate average layout. That child binding is registered as contained.
 * Invalidation, pending-binding checks, lifecycle owner changes and executeBindings are each
 * forwarded to it. A change reported for the child sets a dirty bit here, and the rebind that
 * follows runs the child's pending work. Two flag bits are used: 0x1 for a child change and 0x2
 * for a full invalidation.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class FragmentDailyBindingImpl extends FragmentDailyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table has 19 slots, matching the size passed to mapBindings. Slot 1, the
        // ConstraintLayout kept as mboundView1, holds one include, and that include's binding is
        // stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, 
            new String[] {"layout_heartrate_avg"},
            new int[] {2},
            new int[] {R.layout.layout_heartrate_avg});
        // Ids take slots 3 to 18, because slots 0 to 2 hold the root ScrollView, the inner
        // ConstraintLayout and the included binding. For example, R.id.chart maps to slot 13,
        // which is cast to LineChart below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.time_layout, 4);
        sViewsWithIds.put(R.id.calender_table, 5);
        sViewsWithIds.put(R.id.calender_recycler, 6);
        sViewsWithIds.put(R.id.select_time, 7);
        sViewsWithIds.put(R.id.data, 8);
        sViewsWithIds.put(R.id.unit, 9);
        sViewsWithIds.put(R.id.no_data_tv, 10);
        sViewsWithIds.put(R.id.warn_image, 11);
        sViewsWithIds.put(R.id.state, 12);
        sViewsWithIds.put(R.id.chart, 13);
        sViewsWithIds.put(R.id.empty_image, 14);
        sViewsWithIds.put(R.id.wave_view, 15);
        sViewsWithIds.put(R.id.layout_heart_rate_interval, 16);
        sViewsWithIds.put(R.id.name_iv, 17);
        sViewsWithIds.put(R.id.summary_recycler2, 18);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentDailyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentDailyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observable local field, the included layoutRate binding, which is
        // watched under local field id 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (com.github.mikephil.charting.charts.LineChart) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (com.renmeza.earphonesetup.databinding.LayoutHeartrateAvgBinding) bindings[2]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (com.renmeza.earphonesetup.v3ui.weight.WaveView) bindings[15]
            );
        // Registers layoutRate as contained in this binding, so a rebind requested by layoutRate
        // is routed through this one.
        setContainedBinding(this.layoutRate);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the plain tags left on the two unnamed containers once mapping has used them;
        // these containers are kept only as private fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, so a full rebind also refreshes the included layout.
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
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // zero.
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout follows the same lifecycle.
        layoutRate.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutRate((com.renmeza.earphonesetup.databinding.LayoutHeartrateAvgBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutRate(com.renmeza.earphonesetup.databinding.LayoutHeartrateAvgBinding LayoutRate, int fieldId) {
        // field id 0 means every property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0x1 next to any full-invalidation bit. For example, 0x2 | 0x1 gives
                    // 0x3, and any nonzero value makes hasPendingBindings return true.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells ViewDataBinding the change matters, so it requests a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the child runs, so a change that arrives during the
            // child's pass sets a fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutRate);
    }

    /**
     * All bits stay set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
