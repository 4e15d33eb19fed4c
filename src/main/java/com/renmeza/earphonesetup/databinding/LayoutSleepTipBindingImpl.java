/*
 * Implements the layout_sleep_tip binding by locating its views by id and passing them to the base
 * constructor. It also keeps a dirty flag that records whether a rebind is pending. mapBindings
 * fills a ten-slot array from the root, the constructor casts each slot to its field type, stores
 * this binding on the root and calls invalidateAll. With no variables or observed fields in the
 * layout, executeBindings only resets the flag, so hasPendingBindings is true from invalidateAll
 * until the next executeBindings.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class LayoutSleepTipBindingImpl extends LayoutSleepTipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each value is the id's slot in the bindings array, with slot 0 kept for the root. For
        // example, sober_msg maps to 9 and ends up as soberMsg, and layout_eye_movement maps to 5
        // and becomes layoutEyeMovement.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.deep_view, 1);
        sViewsWithIds.put(R.id.deep_msg, 2);
        sViewsWithIds.put(R.id.shallow_view, 3);
        sViewsWithIds.put(R.id.shallow_msg, 4);
        sViewsWithIds.put(R.id.layout_eye_movement, 5);
        sViewsWithIds.put(R.id.eye_movement_view, 6);
        sViewsWithIds.put(R.id.eye_movement_msg, 7);
        sViewsWithIds.put(R.id.sober_view, 8);
        sViewsWithIds.put(R.id.sober_msg, 9);
    }

    public LayoutSleepTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is the root plus the nine ids; the map and this count have to change
        // together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutSleepTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not the slot order.
        // bindings[0], the root, becomes layoutViewTip, and a cast that does not match the layout
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[8]
            );
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.layoutViewTip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Taken under the instance lock so that the write cannot interleave with the read in
        // hasPendingBindings or the reset in executeBindings.
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Initialised to all ones, but this runs after the super call, so the constructor's
     * invalidateAll sets it to 0x1 before the first rebind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
