/*
 * Binds the activity_watchsetting_healthmonitor layout. The constructor walks the inflated tree
 * once through mapBindings, which fills a 20-entry array by the slot numbers in sViewsWithIds, and
 * passes slots 1 to 19 to the superclass in that order. The nineteen views form groups named
 * breathe, heart_rate, moodpressure and oxygen, each with a container, a Switch and TextViews. No
 * variables or observed fields exist, so rebinding only clears mDirtyFlags.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ActivityWatchsettingHealthmonitorBindingImpl extends ActivityWatchsettingHealthmonitorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow the id names in alphabetical order, and the superclass arguments below are
        // listed in that same order. Adding a view means renumbering both together and raising the
        // array size passed to mapBindings, here 19 + 1 = 20.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.breathe_infotext, 1);
        sViewsWithIds.put(R.id.breathe_layout, 2);
        sViewsWithIds.put(R.id.breathe_morebtn, 3);
        sViewsWithIds.put(R.id.breathe_switch, 4);
        sViewsWithIds.put(R.id.breathe_title, 5);
        sViewsWithIds.put(R.id.heart_rate, 6);
        sViewsWithIds.put(R.id.heart_rate_layout, 7);
        sViewsWithIds.put(R.id.heart_rate_morebtn, 8);
        sViewsWithIds.put(R.id.heart_rate_switch, 9);
        sViewsWithIds.put(R.id.heart_rate_title, 10);
        sViewsWithIds.put(R.id.moodpressure_infotext, 11);
        sViewsWithIds.put(R.id.moodpressure_layout, 12);
        sViewsWithIds.put(R.id.moodpressure_morebtn, 13);
        sViewsWithIds.put(R.id.moodpressure_switch, 14);
        sViewsWithIds.put(R.id.moodpressure_title, 15);
        sViewsWithIds.put(R.id.oxygen_infotext, 16);
        sViewsWithIds.put(R.id.oxygen_layout, 17);
        sViewsWithIds.put(R.id.oxygen_morebtn, 18);
        sViewsWithIds.put(R.id.oxygen_switch, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWatchsettingHealthmonitorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityWatchsettingHealthmonitorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 since nothing is observed. Slot 7 is cast to ConstraintLayout
        // while the other containers are LinearLayouts, so each cast must match the element type
        // in the layout or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Switch) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Switch) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Switch) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.Switch) bindings[19]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout marker used while mapping; setRootTag then
        // stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones; this call narrows it to 0x1
        // and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in use; it is set here, and requestRebind schedules
                // executeBindings to clear it.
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
        // Accepts any id and keeps nothing, returning true.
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
