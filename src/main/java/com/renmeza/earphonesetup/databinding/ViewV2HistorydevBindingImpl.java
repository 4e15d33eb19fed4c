/*
 * Concrete binding for view_v2_historydev. A static table maps five view IDs to slots 1 to 5, and
 * mapBindings fills a six-slot array with the root at slot 0. The private constructor casts each
 * slot into the parent's fields, then clears the root's tag, records this binding on the root and
 * schedules a first rebind. With no variables or observed fields, a pass only resets the dirty
 * flag.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ViewV2HistorydevBindingImpl extends ViewV2HistorydevBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers decide which cast in the constructor reads each view. For example,
        // history_listview lands in bindings[2], which is cast to SlideRecyclerView.
        sViewsWithIds.put(R.id.all_device_tv, 1);
        sViewsWithIds.put(R.id.history_listview, 2);
        sViewsWithIds.put(R.id.nolist_imgview, 3);
        sViewsWithIds.put(R.id.nolist_textview, 4);
        sViewsWithIds.put(R.id.scan_device_tv, 5);
    }

    public ViewV2HistorydevBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewV2HistorydevBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 registers no observable fields, so onFieldChange has nothing to track and answers
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.renmeza.earphonesetup.v2ui.view.SlideRecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            );
        // rootLayout can be used here only because the super call has already assigned it.
        this.rootLayout.setTag(null);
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
