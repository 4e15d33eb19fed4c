/*
 * Builds the act_customeq_edit binding and keeps its included title binding in step. mapBindings
 * fills a ten-entry array once. Slot 0 is the root LinearLayout, slots 1 to 6 and 8 to 9 come from
 * the id table, and slot 7 holds the included binding. Bit 0x2 of the dirty flags marks a full
 * invalidation and bit 0x1 marks a change from the title binding. Invalidation, pending checks,
 * the lifecycle owner and execution are all passed on to that binding.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ActCustomeqEditBindingImpl extends ActCustomeqEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include lies under slot 0 and its binding is stored in slot 7, which is why the id
        // table skips 7.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {7},
            new int[] {R.layout.layout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.listened_btn, 1);
        sViewsWithIds.put(R.id.progress_tip_textview, 2);
        sViewsWithIds.put(R.id.progress_value_textview, 3);
        sViewsWithIds.put(R.id.retest_btn, 4);
        sViewsWithIds.put(R.id.test_progress_bar, 5);
        sViewsWithIds.put(R.id.testview, 6);
        sViewsWithIds.put(R.id.unlisten_btn, 8);
        sViewsWithIds.put(R.id.use_btn, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActCustomeqEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 covers the root, the eight views with ids and the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActCustomeqEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the title binding a slot, handled as id 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (com.renmeza.earphonesetup.v2ui.view.eq.EqViewCusomTest) bindings[6]
            , (com.renmeza.earphonesetup.databinding.LayoutTitleBinding) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // Makes this binding the container of the title binding, so that the title binding's
        // rebind requests go through this one.
        setContainedBinding(this.titleLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit, kept apart from the 0x1 title-change bit.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child too means the next pass rebinds the title views as well.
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
        // A pending child counts as pending here, even when this binding's own flags are zero.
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout receives the same lifecycle owner.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.renmeza.earphonesetup.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.renmeza.earphonesetup.databinding.LayoutTitleBinding TitleLayout, int fieldId) {
        // For example, when the title binding reports field 0, bit 0x1 is set and true is
        // returned, so a rebind is requested. Any other field id returns false.
        if (fieldId == 0) {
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
            mDirtyFlags = 0;
        }
        // Executes the title binding's pending work within this pass, after the flags were reset
        // under the lock.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
