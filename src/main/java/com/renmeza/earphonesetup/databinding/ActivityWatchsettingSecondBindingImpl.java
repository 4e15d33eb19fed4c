/*
 * Implements the binding for R.layout.activity_watchsetting_second, which also owns the binding of
 * an included title layout. Construction maps ten id-bearing views and the include in one tree
 * walk, makes this object the container of titleView, and marks everything dirty. Afterwards
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on this object
 * and then forward to titleView, so the include stays in step with its parent.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ActivityWatchsettingSecondBindingImpl extends ActivityWatchsettingSecondBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are twelve slots: 0 is the root, 1 to 10 are the id-bearing views, and 11 is the
        // include. setIncludes records that the include tagged layout_title sits under slot 0 and
        // is bound from R.layout.layout_title into slot 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {11},
            new int[] {R.layout.layout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.begin_infotext, 1);
        sViewsWithIds.put(R.id.begin_itemlayout, 2);
        sViewsWithIds.put(R.id.end_infotext, 3);
        sViewsWithIds.put(R.id.end_itemlayout, 4);
        sViewsWithIds.put(R.id.end_titleview, 5);
        sViewsWithIds.put(R.id.interval_infotext, 6);
        sViewsWithIds.put(R.id.interval_itemlayout, 7);
        sViewsWithIds.put(R.id.switch_infotext, 8);
        sViewsWithIds.put(R.id.switch_titleview, 9);
        sViewsWithIds.put(R.id.switchview, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWatchsettingSecondBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 12 matches the IncludedLayouts size, so bindings[11] holds the
        // LayoutTitleBinding built for the include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityWatchsettingSecondBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Switch) bindings[10]
            , (com.renmeza.earphonesetup.databinding.LayoutTitleBinding) bindings[11]
            );
        // Makes this binding the container of titleView, so rebind requests from the child go
        // through this binding instead of being scheduled on their own.
        setContainedBinding(this.titleView);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, apart from the 0x1 bit that onChangeTitleView sets; either bit
                // alone keeps hasPendingBindings true.
                mDirtyFlags = 0x2L;
        }
        titleView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts, so waiting for this to turn false also waits for
        // the title binding.
        if (titleView.hasPendingBindings()) {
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
        // Gives the included binding the same owner, so both observe one lifecycle.
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is titleView, the only tracked object, matching the count of 1
                // given to the parent constructor.
                return onChangeTitleView((com.renmeza.earphonesetup.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleView(com.renmeza.earphonesetup.databinding.LayoutTitleBinding TitleView, int fieldId) {
        // Only fieldId 0 sets bit 0x1; any other id is left unhandled and returns false.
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
        // Runs the child's pending bindings in the same pass as this one, which itself writes
        // nothing to its views.
        executeBindingsOn(titleView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
