/*
 * Implements the blood-oxygen test binding. It locates each view that has an ID once, passes it to
 * the abstract parent, and then runs a binding pass that has nothing to write. The static table
 * sViewsWithIds gives each view ID a slot number. The public constructor has mapBindings walk the
 * root's tree into a 17-entry array using that table, and the private constructor casts each slot
 * to its field. A single long of dirty flags, guarded by synchronizing on this, records whether a
 * rebind is pending: invalidateAll sets it and executeBindings clears it.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ActivityBloodOxTestBindingImpl extends ActivityBloodOxTestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no nested layout bindings, so mapBindings gets null here and fills the
        // array only from sViewsWithIds and the root.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is reserved for the root, so numbering starts at 1. The highest slot is 16, which
        // is why mapBindings is asked for 17 entries.
        sViewsWithIds.put(R.id.wave_header, 1);
        sViewsWithIds.put(R.id.falling_view, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.back_image, 4);
        sViewsWithIds.put(R.id.test_value, 5);
        sViewsWithIds.put(R.id.ox_test_state, 6);
        sViewsWithIds.put(R.id.testing, 7);
        sViewsWithIds.put(R.id.unit, 8);
        sViewsWithIds.put(R.id.history, 9);
        sViewsWithIds.put(R.id.history_layout, 10);
        sViewsWithIds.put(R.id.dias, 11);
        sViewsWithIds.put(R.id.state, 12);
        sViewsWithIds.put(R.id.ox_recycler_view, 13);
        sViewsWithIds.put(R.id.no_record, 14);
        sViewsWithIds.put(R.id.no_record_tv, 15);
        sViewsWithIds.put(R.id.start_blood_ox, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityBloodOxTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object array indexed by the slot numbers above, with each located
        // view in its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityBloodOxTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot the table gave that ID. For example, R.id.dias is registered at
        // 11, so bindings[11] becomes the second view argument, dias. The 0 tells the base class
        // there are no observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (com.renmeza.earphonesetup.v3ui.weight.fallingview.FallingView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (com.scwang.wave.MultiWaveHeader) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the layout marker that mapBindings read. setRootTag then
        // records this binding on the root so that a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs last, so the first binding pass it requests sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this layout uses, and setting it marks the whole binding
                // stale.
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
        // The base class was told there are no observed fields, so there is never a change to
        // report.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a pass only resets the flags;
        // hasPendingBindings then returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
