/*
 * Connects the root ConstraintLayout and fourteen id-bearing views of one activity layout to the
 * fields declared by ActivityAiancStatusBinding. The static id table fixes which slot of the
 * bindings array each view fills, and the private constructor casts those slots in the superclass
 * parameter order. No variables or observable fields are bound, so the dirty flag only records
 * whether a rebind is pending: the constructor calls invalidateAll to set it, and executeBindings
 * clears it.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeza.earphonesetup.R;

public class ActivityAiancStatusBindingImpl extends ActivityAiancStatusBinding  {

    // Included layouts
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is reserved for the root view, so these ids take slots 1 through 14, all below
        // the array size of 15 passed to mapBindings.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.back_img, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.switch_layout, 4);
        sViewsWithIds.put(R.id.name_text, 5);
        sViewsWithIds.put(R.id.describe_text, 6);
        sViewsWithIds.put(R.id.item_switch, 7);
        sViewsWithIds.put(R.id.layout_status, 8);
        sViewsWithIds.put(R.id.aianc_title, 9);
        sViewsWithIds.put(R.id.aianc_info_layout, 10);
        sViewsWithIds.put(R.id.aianc_info_flag, 11);
        sViewsWithIds.put(R.id.aianc_info_text, 12);
        sViewsWithIds.put(R.id.aiscene_info_flag, 13);
        sViewsWithIds.put(R.id.aiscene_info_text, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAiancStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAiancStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match both the real class of the view in that slot and the superclass
        // parameter at that position; for example slot 11 feeds the first parameter as a
        // ConnectingStatusView, and a mismatch throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.renmeza.earphonesetup.v2ui.view.ConnectingStatusView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Switch) bindings[7]
            , (com.noober.background.view.BLConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (com.noober.background.view.BLConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root so that later
        // binding lookups on the same view find it.
        this.mboundView0.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every variable id is reported as set and nothing is stored, because this class keeps
            // no variable fields.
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
