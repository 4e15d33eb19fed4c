/*
 * Connects the user-info v3 screen's views to its binding object. A single static table tells
 * mapBindings which slot of a 24-entry array each view with an id goes to. The constructor casts
 * those entries into the superclass fields and then calls invalidateAll. The layout has no
 * includes, no variables and no observed fields, so the dirty flag only records whether a rebind
 * was asked for, and executeBindings just clears it.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ActivityUserInfoV3BindingImpl extends ActivityUserInfoV3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so there is no include table to pass to mapBindings.
        sIncludes = null;
        // Slots 1 to 23 hold the views with ids; slot 0 is the root. The slot comes from the
        // number, not the put order. height_unit_tv is put first but sits in 15 after
        // height_value_tv in 14, and the weight pair is in 21 and 20.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tip_tv, 1);
        sViewsWithIds.put(R.id.man_layout, 2);
        sViewsWithIds.put(R.id.man_selected_iv, 3);
        sViewsWithIds.put(R.id.woman_layout, 4);
        sViewsWithIds.put(R.id.woman_selected_iv, 5);
        sViewsWithIds.put(R.id.birth_layout, 6);
        sViewsWithIds.put(R.id.birth_iv, 7);
        sViewsWithIds.put(R.id.birth_msg_tv, 8);
        sViewsWithIds.put(R.id.birth_value_tv, 9);
        sViewsWithIds.put(R.id.birth_next_iv, 10);
        sViewsWithIds.put(R.id.height_layout, 11);
        sViewsWithIds.put(R.id.height_iv, 12);
        sViewsWithIds.put(R.id.height_msg_tv, 13);
        sViewsWithIds.put(R.id.height_unit_tv, 15);
        sViewsWithIds.put(R.id.height_value_tv, 14);
        sViewsWithIds.put(R.id.next_iv, 16);
        sViewsWithIds.put(R.id.weight_layout, 17);
        sViewsWithIds.put(R.id.weight_iv, 18);
        sViewsWithIds.put(R.id.weight_msg_tv, 19);
        sViewsWithIds.put(R.id.weight_unit_tv, 21);
        sViewsWithIds.put(R.id.weight_value_tv, 20);
        sViewsWithIds.put(R.id.next2_iv, 22);
        sViewsWithIds.put(R.id.done_tv, 23);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserInfoV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots covers indices 0 to 23: the root plus the 23 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields. The casts follow the superclass's alphabetical
        // parameter order, so for example weightUnitTv gets slot 21 and weightValueTv gets slot
        // 20.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag lets the root view be looked up to
        // this binding later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set; it marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 (0x1) is the only flag and means a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is included, so only this binding's own flag decides whether work is pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so any id is accepted, the value is ignored and true is
        // returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a rebind only resets the flag to zero.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
