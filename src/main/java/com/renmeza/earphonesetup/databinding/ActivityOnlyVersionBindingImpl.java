/*
 * Wires an inflated activity_only_version tree into ActivityOnlyVersionBinding. The public
 * constructor has mapBindings fill a 16-slot array from sViewsWithIds, and the private constructor
 * casts slots 1 to 15 into the parent's typed fields. Slot 0 is kept here as the root
 * LinearLayout. No expressions are bound, so the single dirty bit is only set by invalidateAll and
 * cleared by executeBindings.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ActivityOnlyVersionBindingImpl extends ActivityOnlyVersionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the fifteen view ids to slots 1 to 15; slot 0 is reserved for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.check_update_btn, 1);
        sViewsWithIds.put(R.id.circle_percent_progress, 2);
        sViewsWithIds.put(R.id.current_version_textview, 3);
        sViewsWithIds.put(R.id.describe_text, 4);
        sViewsWithIds.put(R.id.device_imageview, 5);
        sViewsWithIds.put(R.id.error_update_layout, 6);
        sViewsWithIds.put(R.id.last_update_layout, 7);
        sViewsWithIds.put(R.id.last_version_textview, 8);
        sViewsWithIds.put(R.id.ota_info5, 9);
        sViewsWithIds.put(R.id.success_complete_btn, 10);
        sViewsWithIds.put(R.id.success_update_layout, 11);
        sViewsWithIds.put(R.id.tip_marqueeView, 12);
        sViewsWithIds.put(R.id.update_step_text, 13);
        sViewsWithIds.put(R.id.updateing_layout, 14);
        sViewsWithIds.put(R.id.updateing_persent, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOnlyVersionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 16 is the root slot plus the fifteen id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityOnlyVersionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.renmeza.earphonesetup.view.CirclePercentView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.renmeza.earphonesetup.view.NetWorkImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (com.sunfusheng.marqueeview.MarqueeView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read from the root, before setRootTag stores this
        // binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, so hasPendingBindings returns
        // true until that rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used here and stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any id and stores nothing, since the layout has no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view in this layout has a bound expression to refresh.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
