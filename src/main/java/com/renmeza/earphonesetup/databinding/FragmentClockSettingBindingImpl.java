/*
 * Concrete binding for fragment_clock_setting. At construction it walks the inflated view tree
 * once, using a static table from view id to array slot, and hands each view it finds to the
 * parent constructor. The binding has no variables or observed fields, so its rebind cycle tracks
 * a single dirty bit: invalidateAll sets it and executeBindings clears it.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class FragmentClockSettingBindingImpl extends FragmentClockSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids take
        // slots 1 to 14. For example, R.id.hour_wheel goes to slot 7, which the private
        // constructor casts to MyWheelView and passes on as hourWheel.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_layout, 1);
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.cancel_tv, 3);
        sViewsWithIds.put(R.id.center_title, 4);
        sViewsWithIds.put(R.id.save_tv, 5);
        sViewsWithIds.put(R.id.wheel_layout, 6);
        sViewsWithIds.put(R.id.hour_wheel, 7);
        sViewsWithIds.put(R.id.minutes_wheel, 8);
        sViewsWithIds.put(R.id.repeat_total_layout, 9);
        sViewsWithIds.put(R.id.repeat_layout, 10);
        sViewsWithIds.put(R.id.repeat_tv, 11);
        sViewsWithIds.put(R.id.label_layout, 12);
        sViewsWithIds.put(R.id.label_tv, 13);
        sViewsWithIds.put(R.id.recycler_view, 14);
    }

    public FragmentClockSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 sizes the array for the root plus the 14 mapped ids, and it must grow
        // whenever a mapped id is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentClockSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.renmeza.earphonesetup.v3ui.view.wheel_view.MyWheelView) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.renmeza.earphonesetup.v3ui.view.wheel_view.MyWheelView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            );
        // Clears the root's plain tag, which mapping has already used. setRootTag then attaches
        // this binding to the root view.
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses. Setting it here replaces the
                // all-ones starting value once the constructor runs.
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
            // Accepts every id and reports true without using the value, because this binding
            // holds no variables to assign.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, since no expression reads from a variable.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll replaces the
     * value in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
