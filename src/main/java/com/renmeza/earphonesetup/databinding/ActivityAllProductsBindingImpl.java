/*
 * Maps the activity_all_products view tree into the fields of ActivityAllProductsBinding and keeps
 * the binding's dirty-flag state. mapBindings walks the root and places each view whose id appears
 * in sViewsWithIds into the array slot recorded there. The private constructor passes slots 1 to 8
 * up in parameter order and keeps slot 0, the root LinearLayout, privately. With nothing bound, a
 * rebind only resets mDirtyFlags.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ActivityAllProductsBindingImpl extends ActivityAllProductsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id is assigned a fixed slot from 1 to 8; changing a number here means changing the
        // matching cast below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_image, 1);
        sViewsWithIds.put(R.id.cancel_search, 2);
        sViewsWithIds.put(R.id.productlist_recylerview, 3);
        sViewsWithIds.put(R.id.search_edit, 4);
        sViewsWithIds.put(R.id.search_image, 5);
        sViewsWithIds.put(R.id.search_layout, 6);
        sViewsWithIds.put(R.id.title_tv, 7);
        sViewsWithIds.put(R.id.type_recylerview, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAllProductsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 9 covers the root at slot 0 plus eight id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityAllProductsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's marker tag after mapping, and setRootTag then records this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 1 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Holds the same monitor as the flag reads, keeping writes and reads ordered.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the scheduled executeBindings zeroes the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and reports success, but keeps no value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the local field count is 0, so this has no change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole rebind; no view properties are set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
