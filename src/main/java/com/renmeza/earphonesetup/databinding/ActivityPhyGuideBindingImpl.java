/*
 * Binds the phy guide activity layout: a LinearLayout root holding one included title layout and
 * seven views found by id, none of which has bound expressions. The constructor maps the view tree
 * into a nine-slot array, passes the slots to the parent constructor, and registers the included
 * title binding as a watched child. A dirty-flag word, guarded by this binding's own lock, records
 * pending work. invalidateAll, hasPendingBindings and executeBindings each act on that word and
 * then pass the same call on to the title binding, so the two refresh together.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ActivityPhyGuideBindingImpl extends ActivityPhyGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: index 0 is the root, 1 is the included title layout, and 2 through 8 are the
        // id-mapped views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Records that the root (slot 0) includes layout_title and that its binding goes into slot
        // 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {R.layout.layout_title});
        // Maps each view id to its slot in the bindings array; these views are only exposed as
        // fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mlength_layout, 2);
        sViewsWithIds.put(R.id.mlength_morebtn, 3);
        sViewsWithIds.put(R.id.phy_length_layout, 4);
        sViewsWithIds.put(R.id.phy_morebtn, 5);
        sViewsWithIds.put(R.id.last_menstrual_time_layout, 6);
        sViewsWithIds.put(R.id.last_menstrual_time_morebtn, 7);
        sViewsWithIds.put(R.id.finish_btn, 8);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityPhyGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPhyGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of watched local fields, and the title binding is local field 0,
        // which onFieldChange switches on. Arguments follow the parent constructor's order, not
        // slot order; for example, the finish button from slot 8 comes first.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.renmeza.earphonesetup.databinding.LayoutTitleBinding) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, before setRootTag attaches this
        // binding to the same view.
        this.rootLayout.setTag(null);
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Marks everything pending so the first rebind also refreshes the title layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones start value becomes 0x2 with only flag
                // 1 set.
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
        // The binding counts as pending while its included child has work, even when its own flags
        // are clear.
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
        // Only field id 0 sets flag 0 and reports true; any other id is ignored and returns false.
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
            // Flags are cleared under the lock first, so a change flagged while the child runs
            // stays set for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2 once field
     * initialisers have run.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
