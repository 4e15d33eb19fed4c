/*
 * Binds the activity_watchsetting_more layout. The constructor maps the inflated tree once through
 * mapBindings into a 15-entry array, keeps the root LinearLayout from slot 0, and passes slots 1
 * to 14 to the superclass in the order of its constructor parameters. The layout declares no
 * variables and nothing is observed, so the dirty-flag methods only set, test and clear one bit of
 * mDirtyFlags under this object's lock.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ActivityWatchsettingMoreBindingImpl extends ActivityWatchsettingMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids are numbered in alphabetical order, matching the superclass parameter order; slot 0
        // is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.about_layout, 1);
        sViewsWithIds.put(R.id.findphone_layout, 2);
        sViewsWithIds.put(R.id.findphone_switch, 3);
        sViewsWithIds.put(R.id.language_layout, 4);
        sViewsWithIds.put(R.id.language_morebtn, 5);
        sViewsWithIds.put(R.id.raisbright_switch, 6);
        sViewsWithIds.put(R.id.reset_layout, 7);
        sViewsWithIds.put(R.id.screentime_layout, 8);
        sViewsWithIds.put(R.id.screentime_morebtn, 9);
        sViewsWithIds.put(R.id.timestyle_layout, 10);
        sViewsWithIds.put(R.id.timestyle_morebtn, 11);
        sViewsWithIds.put(R.id.unbind_layout, 12);
        sViewsWithIds.put(R.id.unit_layout, 13);
        sViewsWithIds.put(R.id.unit_morebtn, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWatchsettingMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the highest slot, 14, plus the root's slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityWatchsettingMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the element type in the layout, or construction fails with
        // ClassCastException. Neighbouring slots of one type, such as 7 and 8, would swap without
        // any error if their numbers were exchanged.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Switch) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Switch) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it, so the same root
        // resolves back to this binding.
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
        // Any id is reported as set, and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
