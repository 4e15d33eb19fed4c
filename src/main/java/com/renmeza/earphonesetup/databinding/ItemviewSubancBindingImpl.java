/*
 * Concrete binding for itemview_subanc that finds its views once, at construction, and holds no
 * variables or binding expressions. A static table maps view ids to slots in the array that
 * mapBindings fills, and slot 0 holds the root view. mDirtyFlags is read and written inside
 * synchronized(this). invalidateAll sets bit 0 and requests a rebind, and executeBindings clears
 * it, so hasPendingBindings reports true between those two calls.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.view.SubSenceSeekBar;

public class ItemviewSubancBindingImpl extends ItemviewSubancBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 are indices into the bindings array. Together with the root in slot 0 they
        // make up the array size of 7 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.sence_seekbar, 2);
        sViewsWithIds.put(R.id.content_layout2, 3);
        sViewsWithIds.put(R.id.subicon_imageview, 4);
        sViewsWithIds.put(R.id.subtitle_textview, 5);
        sViewsWithIds.put(R.id.subinfo_textview, 6);
    }

    public ItemviewSubancBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemviewSubancBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the order of the superclass parameters, not the slot order. For
        // example, subinfoTextview takes slot 6 and subtitleTextview takes slot 5, as mapped
        // above. A local field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (SubSenceSeekBar) bindings[2]
            , (SimpleDraweeView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        // The tag on the root is cleared first, and then setRootTag stores this binding on the
        // root so that a later bind call on the same view can find it.
        this.itemLayout.setTag(null);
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as accepted, but the value is never stored or used.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, because no view receives a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
