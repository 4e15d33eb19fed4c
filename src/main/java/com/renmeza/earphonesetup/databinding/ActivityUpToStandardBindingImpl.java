/*
 * Connects the up-to-standard screen's views to its binding object. The static tables tell
 * mapBindings which views to collect and into which slot of one array, and the constructor casts
 * that array into the superclass fields. The dirty-flag methods then keep the included title
 * binding in step with this one. The constructor calls invalidateAll last, so the first frame
 * rebinds everything. After that, a change reported by the title binding sets flag 0x1,
 * requestRebind schedules executeBindings, and that call clears the flags and runs the title
 * binding's pending work. The layout declares no variables, so no data is pushed into the views.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ActivityUpToStandardBindingImpl extends ActivityUpToStandardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots, 0 to 7. Slot 0, the root LinearLayout, holds one include: the
        // layout_title layout, which is placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {R.layout.layout_title});
        // The views with ids take slots 2 to 7, so each layout and its switch sit in neighbouring
        // slots, for example walk_layout in 2 and walk_switch in 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.walk_layout, 2);
        sViewsWithIds.put(R.id.walk_switch, 3);
        sViewsWithIds.put(R.id.consume_layout, 4);
        sViewsWithIds.put(R.id.consume_switch, 5);
        sViewsWithIds.put(R.id.distance_layout, 6);
        sViewsWithIds.put(R.id.distance_switch, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUpToStandardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 8-entry array, so the private
        // constructor only has to cast entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityUpToStandardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: slots 4 to 7 come
        // first, then the title include from slot 1, then slots 2 and 3. The 1 is the number of
        // observed local fields, which is the title binding.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Switch) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Switch) bindings[7]
            , (com.renmeza.earphonesetup.databinding.LayoutTitleBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Switch) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Needs titleLayout, which super has just assigned. It links the title binding to this one
        // so that its rebind requests are routed through here.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) stands for a full rebind and replaces the all-ones starting value
                // of mDirtyFlags.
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
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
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
        // Only field id 0, a change of the whole title binding, sets flag 0x1 and returns true.
        // Any other id is ignored and returns false.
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
        // The flags are cleared first, then any pending work of the title binding runs as part of
        // this same pass.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
