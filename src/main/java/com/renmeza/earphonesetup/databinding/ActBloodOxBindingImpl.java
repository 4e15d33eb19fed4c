/*
 * Concrete binding for act_blood_ox that only looks up views: it maps layout ids into ten slots,
 * passes them to the superclass, and has no expressions to evaluate. The dirty-flag cycle still
 * runs: invalidateAll sets 0x1 and executeBindings just clears it, so hasPendingBindings turns
 * false after the first pass.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ActBloodOxBindingImpl extends ActBloodOxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every view except the root is reached by id; slot 0 is kept for the root LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.back_img, 2);
        sViewsWithIds.put(R.id.title_tv, 3);
        sViewsWithIds.put(R.id.image_record, 4);
        sViewsWithIds.put(R.id.tv_blood_ox, 5);
        sViewsWithIds.put(R.id.tv_blood_ox_potency, 6);
        sViewsWithIds.put(R.id.tv_blood_ox_state, 7);
        sViewsWithIds.put(R.id.circle_load, 8);
        sViewsWithIds.put(R.id.tv_start_blood_ox, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActBloodOxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Looks up 10 views (slots 0 to 9) in one pass over the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActBloodOxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the superclass parameters, for example slot 2 is backImg and slot
        // 8 is circleLoad.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.renmeza.earphonesetup.v3ui.view.CircleProgressView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.noober.background.view.BLTextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's lookup tag before setRootTag links the root to this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first binding pass, which only resets the flags.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The layout has no binding expressions, so a pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
