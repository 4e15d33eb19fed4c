/*
 * Concrete binding for activity_diallocation that locates its views once and feeds them to the
 * parent constructor. A static table assigns slots 1 to 9 to the mapped ids, and mapBindings fills
 * a ten-slot array while walking the view tree, with the root ConstraintLayout in slot 0. With no
 * variables or expressions, the rebind cycle only moves one dirty-flag field between set and
 * clear, and every access to it is synchronized on the binding.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ActivityDiallocationBindingImpl extends ActivityDiallocationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.back_img, 2);
        sViewsWithIds.put(R.id.location_tv, 3);
        sViewsWithIds.put(R.id.right_tv, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.dial_recyclerview, 6);
        sViewsWithIds.put(R.id.edit_layout, 7);
        sViewsWithIds.put(R.id.selectall_checkbox, 8);
        // For example, the delete_button id gets slot 9, so bindings[9] is the TextView passed as
        // the deleteButton argument; slots must stay unique and under the array size of 10.
        sViewsWithIds.put(R.id.delete_button, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDiallocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 is slot 0 for the root plus the nine mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityDiallocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent wants views in alphabetical field order, so the slot indices here jump
        // around; local field count 0 means nothing observable is watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.CheckBox) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the root's layout tag; setRootTag then links this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with the flag set so that one rebind pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; the field's all-ones initial value is overwritten here
                // during construction.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between invalidateAll and the next executeBindings, false afterwards.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id without storing a value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to evaluate, so executing bindings just resets the flags to zero.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
