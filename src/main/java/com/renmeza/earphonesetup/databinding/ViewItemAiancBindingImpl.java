/*
 * Concrete binding for the AI ANC item: the static table assigns the nine child view ids to slots
 * 1 to 9, and mapBindings fills a ten-slot array whose slot 0 is the root ConstraintLayout. The
 * private constructor casts each slot into the parent's final fields in the parent's parameter
 * order. No variables or observed fields exist, so the dirty flag is only set by invalidateAll and
 * cleared by executeBindings.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeza.earphonesetup.R;

public class ViewItemAiancBindingImpl extends ViewItemAiancBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.balance_div, 1);
        sViewsWithIds.put(R.id.aianc_title, 2);
        sViewsWithIds.put(R.id.aianc_value, 3);
        sViewsWithIds.put(R.id.sw_aianc, 4);
        sViewsWithIds.put(R.id.aianc_info_layout, 5);
        sViewsWithIds.put(R.id.aianc_info_flag, 6);
        sViewsWithIds.put(R.id.aianc_info_text, 7);
        sViewsWithIds.put(R.id.aiscene_info_flag, 8);
        sViewsWithIds.put(R.id.aiscene_info_text, 9);
    }

    public ViewItemAiancBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 counts the root plus the nine ids in the table and must grow with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewItemAiancBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot registered above; for example, sw_aianc was put at 4, so
        // bindings[4] becomes swAianc, and slot 0 becomes aiancLayout.
        super(bindingComponent, root, 0
            , (com.renmeza.earphonesetup.v2ui.view.ConnectingStatusView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[1]
            , (android.widget.Switch) bindings[4]
            );
        // Clears the root's layout tag used during mapping, then setRootTag attaches this binding
        // to the root so bind on the same view can find it.
        this.aiancLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings return true.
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
        // Every id is reported as set, but nothing is stored, because the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind step, since no view takes its value from an
            // expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
