/*
 * Implements the act_user_contact binding, in which four views share one click listener and a
 * RecyclerView is exposed by id. Two dirty bits drive rebinding: 0x1 marks the onClick variable
 * and 0x2 marks a full invalidation. setOnClick and invalidateAll set a bit and request a rebind.
 * executeBindings then takes and clears the flags under the lock and, if either bit was set,
 * passes the current listener to ViewExtKt.onClick for each of the four views.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ActUserContactBindingImpl extends ActUserContactBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the RecyclerView is found by id. Slots 1 to 4 hold the four views that carry the
        // click expression, which is why their tags are cleared in the constructor.
        sViewsWithIds.put(R.id.recycler_contacts, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActUserContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActUserContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: the RecyclerView is slot 5 but the third view
        // argument, while tvAdd and tvEdit are slots 3 and 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.backImg.setTag(null);
        this.imageSelect.setTag(null);
        this.tvAdd.setTag(null);
        this.tvEdit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 1 is the onClick variable. Any other id leaves the binding unchanged and returns
        // false.
        if (1 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // OR keeps a pending 0x2 bit: after construction the flags are 0x2, and setOnClick
            // turns them into 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setOnClick made during this
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;

        if ((dirtyFlags & 0x3L) != 0) {
            com.renmeza.utils.ViewExtKt.onClick(this.backImg, onClick);
            com.renmeza.utils.ViewExtKt.onClick(this.imageSelect, onClick);
            com.renmeza.utils.ViewExtKt.onClick(this.tvAdd, onClick);
            com.renmeza.utils.ViewExtKt.onClick(this.tvEdit, onClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
