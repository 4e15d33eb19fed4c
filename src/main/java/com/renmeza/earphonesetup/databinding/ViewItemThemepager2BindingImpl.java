/*
 * Concrete binding for view_item_themepager2 that resolves its eight views once and then has no
 * bound expressions to evaluate. A static table assigns each view id a slot. mapBindings fills a
 * nine-slot array from the root's tree, slot 0 being the root ConstraintLayout, and the private
 * constructor casts slots 1 to 8 into the base class fields. One dirty flag, guarded by
 * synchronizing on this, links invalidateAll, hasPendingBindings and executeBindings: set on
 * construction, reported as pending, then cleared without any view update.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ViewItemThemepager2BindingImpl extends ViewItemThemepager2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers become array indexes. For example, R.id.box_img maps to 7, so bindings[7]
        // becomes boxImg, the second argument to the base constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.preview2_layout, 1);
        sViewsWithIds.put(R.id.bg_imgview2, 2);
        sViewsWithIds.put(R.id.title2_view, 3);
        sViewsWithIds.put(R.id.connected_show, 4);
        sViewsWithIds.put(R.id.left_img, 5);
        sViewsWithIds.put(R.id.right_img, 6);
        sViewsWithIds.put(R.id.box_img, 7);
        sViewsWithIds.put(R.id.more_btn, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewItemThemepager2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 is the root in slot 0 plus the eight ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewItemThemepager2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (com.renmeza.earphonesetup.view.RoundLayout) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes any tag on the root view; setRootTag then stores this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag set, so the binding reports pending work until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment suffices because 0x1 is the only flag this binding uses.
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
