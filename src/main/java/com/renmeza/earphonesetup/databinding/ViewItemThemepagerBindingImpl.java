/*
 * Resolves the views of view_item_themepager into the fields of its abstract binding and runs the
 * binding lifecycle for a layout with no variables. The public constructor has mapBindings walk
 * the root's tree into a 14-slot array using sViewsWithIds. The private constructor then casts
 * each slot into place, tags the root and calls invalidateAll. mDirtyFlags, guarded by this, is
 * the only state: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears
 * it.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeza.earphonesetup.R;

public class ViewItemThemepagerBindingImpl extends ViewItemThemepagerBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // 13 ids fill slots 1 to 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.preview1_layout, 1);
        sViewsWithIds.put(R.id.bg_imgview1, 2);
        sViewsWithIds.put(R.id.title1_view, 3);
        sViewsWithIds.put(R.id.img1_view, 4);
        sViewsWithIds.put(R.id.connect_btn, 5);
        sViewsWithIds.put(R.id.preview2_layout, 6);
        sViewsWithIds.put(R.id.bg_imgview2, 7);
        sViewsWithIds.put(R.id.title2_view, 8);
        sViewsWithIds.put(R.id.connected_show, 9);
        sViewsWithIds.put(R.id.left_img, 10);
        sViewsWithIds.put(R.id.right_img, 11);
        sViewsWithIds.put(R.id.box_img, 12);
        sViewsWithIds.put(R.id.more_btn, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewItemThemepagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 14 must stay one above the highest index in sViewsWithIds, counting the
        // root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewItemThemepagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example,
        // R.id.bg_imgview1 maps to 2, so bindings[2] becomes bgImgview1, the first view argument.
        // The 0 tells the base class that no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (com.renmeza.earphonesetup.view.RoundLayout) bindings[1]
            , (com.renmeza.earphonesetup.view.RoundLayout) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings is true until
        // executeBindings runs.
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

    /**
     * Accepts any variable id and stores nothing, since the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flags under the lock, because there are no expressions to apply to
     * views.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
