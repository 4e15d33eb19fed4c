/*
 * Concrete binding for fragment_device_v2. It maps the root ConstraintLayout and the FrameLayout
 * content area into a two-slot array and stores the viewData variable. No expression in
 * executeBindings reads viewData, so a rebind only clears the dirty flags.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class FragmentDeviceV2BindingImpl extends FragmentDeviceV2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The root takes slot 0, so the single mapped id, R.id.content_layout, takes slot 1 and
        // becomes contentLayout.
        sViewsWithIds.put(R.id.content_layout, 1);
    }

    public FragmentDeviceV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the root's plain tag once mapping has used it, before setRootTag attaches this
        // binding to the root.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation and replaces the all-ones starting value.
                mDirtyFlags = 0x2L;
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
        // variable id 2 is viewData
        if (2 == variableId) {
            setViewData((com.renmeza.earphonesetup.v2ui.fragment.DeviceMainFragmentViewData) variable);
        }
        else {
            // Any other id returns false, so the caller can tell the id was not handled here.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewData(@Nullable com.renmeza.earphonesetup.v2ui.fragment.DeviceMainFragmentViewData ViewData) {
        // Only stores the reference; this method sets no dirty flag and requests no rebind.
        this.mViewData = ViewData;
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

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
