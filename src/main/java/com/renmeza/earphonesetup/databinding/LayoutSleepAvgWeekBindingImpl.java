/*
 * Implements the layout_sleep_avg_week binding by finding its views by id, handing them to the
 * base constructor and tracking whether a rebind is pending. The constructor runs mapBindings over
 * the root to fill an eight-slot array, casts each slot to its field type, tags the root with this
 * binding and then marks the binding dirty. The layout has no variables or observed fields, so
 * executeBindings only clears the flag that invalidateAll sets. hasPendingBindings reports true
 * between those two calls.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class LayoutSleepAvgWeekBindingImpl extends LayoutSleepAvgWeekBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each value is a slot in the bindings array, and slot 0 is kept for the root. For
        // example, the view with id hour_value lands in bindings[1] and becomes hourValue, and
        // star_msg lands in bindings[7].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hour_value, 1);
        sViewsWithIds.put(R.id.hour, 2);
        sViewsWithIds.put(R.id.minutes_value, 3);
        sViewsWithIds.put(R.id.minutes, 4);
        sViewsWithIds.put(R.id.average_msg, 5);
        sViewsWithIds.put(R.id.star_bar, 6);
        sViewsWithIds.put(R.id.star_msg, 7);
    }

    public LayoutSleepAvgWeekBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 counts the root plus the seven ids above; adding an id to the map without
        // raising this number would overflow the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutSleepAvgWeekBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout, or construction fails with
        // ClassCastException; bindings[0], the root, becomes layoutSleepAvg.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.renmeza.earphonesetup.v3ui.view.StarBar) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.layoutSleepAvg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the instance lock, the same lock hasPendingBindings and
        // executeBindings use to read and clear it.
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
    /**
     * Starts with every bit set. The field initializer runs after the super call returns, so the
     * constructor's invalidateAll then lowers it to 0x1 before any rebind can run.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
