/*
 * Implements the blood-pressure test binding by finding each view that has an ID once and handing
 * it to the abstract parent. There are no expressions to evaluate afterwards. sViewsWithIds maps
 * each ID to a slot. The public constructor asks mapBindings for an 18-entry array built from that
 * table, and the private constructor casts the slots into the parent's fields. A long of dirty
 * flags, read and written under synchronized(this), tracks whether a rebind is pending:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ActivityBloodPressureTestBindingImpl extends ActivityBloodPressureTestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no nested layout bindings, so only the ID table and the root fill the array.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, so IDs start at 1. The highest slot is 17, so mapBindings is asked
        // for 18 entries.
        sViewsWithIds.put(R.id.wave_header, 1);
        sViewsWithIds.put(R.id.falling_view, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.back_image, 4);
        sViewsWithIds.put(R.id.test_value, 5);
        sViewsWithIds.put(R.id.pressure_test_state, 6);
        sViewsWithIds.put(R.id.testing, 7);
        sViewsWithIds.put(R.id.unit, 8);
        sViewsWithIds.put(R.id.history, 9);
        sViewsWithIds.put(R.id.history_layout, 10);
        // sys is registered before dias, so sys takes 11 and dias takes 12. That is the reverse of
        // their order in the constructor's parameter list.
        sViewsWithIds.put(R.id.sys, 11);
        sViewsWithIds.put(R.id.dias, 12);
        sViewsWithIds.put(R.id.state, 13);
        sViewsWithIds.put(R.id.ox_recycler_view, 14);
        sViewsWithIds.put(R.id.no_record, 15);
        sViewsWithIds.put(R.id.no_record_tv, 16);
        sViewsWithIds.put(R.id.start_blood_pressure, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityBloodPressureTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object array indexed by these slot numbers, with each located
        // view in its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityBloodPressureTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // As an example, R.id.dias is at 12, so bindings[12] goes in as the second view argument,
        // dias, and bindings[11] goes to sys further down. The 0 means there are no observed local
        // fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (com.renmeza.earphonesetup.v3ui.weight.fallingview.FallingView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (com.scwang.wave.MultiWaveHeader) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag drops the layout marker that mapBindings used. setRootTag then
        // stores this binding on the root so that binding the same view again can return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This is called after every field is assigned, so the requested first pass sees a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and setting it marks everything stale.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to the views. The pass only resets the flags, so hasPendingBindings
        // turns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
