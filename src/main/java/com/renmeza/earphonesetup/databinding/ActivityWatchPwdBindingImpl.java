/*
 * Creates the password screen binding by mapping the inflated tree into a five-slot array. Slot 0
 * is the root LinearLayout, slot 1 the included title binding, and slots 2 to 4 the views
 * registered in sViewsWithIds. The title binding is both a contained child and observed local
 * field 0: a change reported by it sets bit 0x1, while invalidateAll sets bit 0x2, and any set bit
 * means a pass is pending. Each pass clears the flags and runs the title binding, since this
 * layout has no variables of its own.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renmeza.earphonesetup.R;

public class ActivityWatchPwdBindingImpl extends ActivityWatchPwdBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots, matching the count passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editbox_layout, 2);
        sViewsWithIds.put(R.id.password_edit, 3);
        sViewsWithIds.put(R.id.clear_password, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;
    public ActivityWatchPwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityWatchPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the title binding, which case 0 in
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[2]
            , (EditText) bindings[3]
            , (LayoutTitleBinding) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the title binding as a contained child so its changes reach this binding.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2 as the invalidate-all flag because bit 0x1 records title layout
                // changes.
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with this binding's own flags clear, pending work in the title child counts.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the title binding; any other id falls through and returns false.
                return onChangeTitleLayout((LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class a rebind is needed; for fieldId 0 the flags go from 0 to
     * 1, and hasPendingBindings then reports true.
     */
    private boolean onChangeTitleLayout(LayoutTitleBinding TitleLayout, int fieldId) {
        switch (fieldId) {
            // 0 means any property of the contained binding changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing both bits before the child runs lets a change flagged during the pass
            // request another one.
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending work, the only binding work this layout has.
        executeBindingsOn(titleLayout);
    }
}
