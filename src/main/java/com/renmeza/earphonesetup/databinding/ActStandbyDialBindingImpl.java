/*
 * Holds the views of the standby dial layout and runs the binding cycle for it, although no
 * variables are bound. The constructor maps the inflated hierarchy into a five-slot array using
 * the id table, hands the four id-mapped views to the base class, then marks everything dirty so a
 * first rebind is scheduled. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under the object lock: the first sets its single flag, the second reports whether
 * any flag is set, and the third only clears the flags, since there is nothing to push into the
 * views.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeza.earphonesetup.R;

public class ActStandbyDialBindingImpl extends ActStandbyDialBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps each view id to its slot in the bindings array; slot 0 holds the root LinearLayout,
        // so id slots start at 1, and mapBindings below is sized 5 to cover slots 0 to 4.
        sViewsWithIds.put(R.id.sw_standby, 1);
        sViewsWithIds.put(R.id.sb_time_period, 2);
        sViewsWithIds.put(R.id.sb_start_time, 3);
        sViewsWithIds.put(R.id.sb_end_time, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActStandbyDialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActStandbyDialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in reverse id order, 4 (sb_end_time), 3, 2 and then 1 (sw_standby),
        // so the base constructor receives them in that order.
        super(bindingComponent, root, 0
            , (com.evterio.mvvmlibs.widget.SettingBar) bindings[4]
            , (com.evterio.mvvmlibs.widget.SettingBar) bindings[3]
            , (com.evterio.mvvmlibs.widget.SettingBar) bindings[2]
            , (android.widget.Switch) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, since this binding sets no values on it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that a later bind call on the same view finds it
        // rather than building a new one.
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
        // No variable is stored here, and every id, known or not, yields true.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
