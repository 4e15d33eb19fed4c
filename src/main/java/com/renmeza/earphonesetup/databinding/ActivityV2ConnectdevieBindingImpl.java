/*
 * Binds the activity_v2_connectdevie layout. The constructor walks the inflated tree once through
 * mapBindings, collects views by the slot numbers in sViewsWithIds, and passes slots 1 to 4 to the
 * superclass. The layout has no variables or observed fields, so invalidateAll, hasPendingBindings
 * and executeBindings only set, test and clear mDirtyFlags under this object's lock.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ActivityV2ConnectdevieBindingImpl extends ActivityV2ConnectdevieBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the array size given to mapBindings is the highest slot plus one:
        // 4 + 1 = 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.connect_info1_text, 1);
        sViewsWithIds.put(R.id.connect_info2_text, 2);
        sViewsWithIds.put(R.id.connect_info3_text, 3);
        sViewsWithIds.put(R.id.device_iconimage, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityV2ConnectdevieBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityV2ConnectdevieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag drops the layout marker left by inflation; setRootTag then
        // stores this binding on the root so a later bind on it can return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializers, so the all-ones value mDirtyFlags starts with becomes
        // 0x1 and the first rebind is scheduled.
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
