/*
 * Binds the clock-setting layout, which holds a root LinearLayout, an included title layout and a
 * SlideRecyclerView, and has no variables or expressions of its own. The constructor resolves
 * views once through mapBindings using the static include and id tables. It then links the
 * included title binding so that title's changes arrive as local field 0, and calls invalidateAll
 * to schedule the first pass. A two-bit dirty mask records pending work, and executeBindings
 * clears it and forwards the pass to the title binding.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.BR;
import com.renmeza.earphonesetup.R;

public class ActivityClockSettingBindingImpl extends ActivityClockSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots are used: 0 is the root, 1 is the included title and 2 is the recycler view.
        // The include entry tells mapBindings that slot 1 is a layout_title include placed inside
        // the view at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        // The recycler view is found by its id alone and stored in slot 2.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityClockSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 3 is the highest slot used below (2) plus one, so every cast below reads an
        // entry inside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityClockSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved so the included title binding can report its changes as
        // field id 0.
        super(bindingComponent, root, 1
            , (com.renmeza.earphonesetup.databinding.LayoutTitleBinding) bindings[1]
            , (com.renmeza.earphonesetup.v2ui.view.SlideRecyclerView) bindings[2]
            );
        setContainedBinding(this.layoutTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 has no variable behind it and only marks that a pass is due, which leaves
                // bit 0 for title changes.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so both refresh in the same pass.
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending inside the title binding counts even when this binding's own mask is zero.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here, so every id returns true and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitle((com.renmeza.earphonesetup.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitle(com.renmeza.earphonesetup.databinding.LayoutTitleBinding LayoutTitle, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0; any single property id returns false
        // and leaves the mask unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared under the lock before the pass runs, so a change that arrives
            // during the pass sets a bit again and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the title binding's own pending bindings as part of this pass.
        executeBindingsOn(layoutTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
