/*
 * Implements the device detail binding. The public constructor has mapBindings walk the inflated
 * tree into an 11-slot array. The private constructor casts those slots into the base class fields
 * plus the root LinearLayout, then requests a first binding pass. With no variables, the binding
 * state is one mDirtyFlags word, shared by invalidateAll, hasPendingBindings and executeBindings
 * under the instance lock. executeBindings changes no views.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ActivityDeviceDetailBindingImpl extends ActivityDeviceDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot of the bindings array, 1 through 10. Slot 0 is kept for the root,
        // which is found by its tag rather than by id.
        sViewsWithIds.put(R.id.btn_left_imgview, 1);
        sViewsWithIds.put(R.id.btn_right_imgview, 2);
        sViewsWithIds.put(R.id.btn_single_imgview, 3);
        sViewsWithIds.put(R.id.color_layout, 4);
        sViewsWithIds.put(R.id.color_text, 5);
        sViewsWithIds.put(R.id.mac_text, 6);
        sViewsWithIds.put(R.id.product_id_text, 7);
        sViewsWithIds.put(R.id.product_name_text, 8);
        sViewsWithIds.put(R.id.version_layout, 9);
        sViewsWithIds.put(R.id.version_text, 10);
    }
    /**
     * Root LinearLayout, held here because the base class has no field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDeviceDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one root slot plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag mapBindings used to identify the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single invalidate-all bit; any nonzero value makes hasPendingBindings
                // return true.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
