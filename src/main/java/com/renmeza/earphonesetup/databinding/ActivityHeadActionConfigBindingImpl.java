/*
 * Fills the fields of ActivityHeadActionConfigBinding from an inflated tree. mapBindings places
 * the root and fourteen id-bearing views into a 15-slot array by the static id table, and the
 * private constructor casts each slot into the superclass parameter it belongs to. No variables or
 * observable fields are bound, so the 64-bit dirty flag only marks a pending rebind. invalidateAll
 * sets it at the end of construction, and executeBindings clears it.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeza.earphonesetup.R;

public class ActivityHeadActionConfigBindingImpl extends ActivityHeadActionConfigBinding  {

    // Included layouts
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These indexes differ from the superclass parameter order: back_img sits in slot 2 but is
        // the first view passed to super, and help_btn in slot 11 is the fourth.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.back_img, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.status_imageview, 4);
        sViewsWithIds.put(R.id.status_textview, 5);
        sViewsWithIds.put(R.id.switch_layout, 6);
        sViewsWithIds.put(R.id.name_text, 7);
        sViewsWithIds.put(R.id.item_switch, 8);
        sViewsWithIds.put(R.id.type_recycler, 9);
        sViewsWithIds.put(R.id.content_recycler, 10);
        sViewsWithIds.put(R.id.help_btn, 11);
        sViewsWithIds.put(R.id.layout_twstip, 12);
        sViewsWithIds.put(R.id.title_textview, 13);
        sViewsWithIds.put(R.id.go_textview, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityHeadActionConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityHeadActionConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 tells the base class that no observable objects are tracked,
        // which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (com.noober.background.view.BLTextView) bindings[11]
            , (android.widget.Switch) bindings[8]
            , (com.noober.background.view.BLConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (com.renmeza.earphonesetup.view.NetWorkImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.noober.background.view.BLConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag leaves the root tagged with this
        // binding, which later lookups for the same root rely on.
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
            // Any variableId is reported as set and nothing is stored, so setting a variable on
            // this binding changes no view.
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
