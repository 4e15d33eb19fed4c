/*
 * Concrete binding for activity_game_mode_config. At construction it maps the inflated tree into a
 * 5-slot array, with the root ConstraintLayout in slot 0, the included title binding in slot 1 and
 * three id-bearing views in slots 2 to 4, and hands those slots to the parent's fields. Its only
 * state is a dirty-flag word under synchronized(this), set by invalidateAll or by a change
 * reported from the title binding and cleared by executeBindings. Invalidation, pending checks,
 * the lifecycle owner and execution are each forwarded to the title binding.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renmeza.earphonesetup.R;

public class ActivityGameModeConfigBindingImpl extends ActivityGameModeConfigBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * All bits start set, so work counts as pending before the first pass. Bit value 1 later marks
     * a change reported by the title binding.
     */
    private long mDirtyFlags = -1L;

    static {
        // Five slots cover the root, one included layout_title at slot 1, and the views in slots 2
        // to 4; for example, R.id.item_switch maps to slot 3 and becomes itemSwitch.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{1}, new int[]{R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_text, 2);
        sViewsWithIds.put(R.id.item_switch, 3);
        sViewsWithIds.put(R.id.tip_textview, 4);
    }

    public ActivityGameModeConfigBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityGameModeConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (Switch)bindings[3], (TextView)bindings[2], (CheckBox)bindings[4], (LayoutTitleBinding)bindings[1]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        // The plain tag is only used while mapping. After it is cleared, setRootTag records this
        // binding on the root.
        this.rootLayout.setTag((Object)null);
        // Makes the title binding contained in this one, so its rebinds run inside this binding's
        // passes.
        this.setContainedBinding(this.titleBarlayout);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value keeps hasPendingBindings true until executeBindings clears it.
            // The title binding is invalidated as well, and one rebind is requested.
            this.mDirtyFlags = 2L;
        }

        this.titleBarlayout.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first; only when they are clear does the answer
            // come from the title binding.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return this.titleBarlayout.hasPendingBindings() ? true : false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBarlayout.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0:
            return this.onChangeTitleBarlayout((LayoutTitleBinding)object, fieldId);
        default:
            return false;
        }
    }

    private boolean onChangeTitleBarlayout(LayoutTitleBinding TitleBarlayout, int fieldId) {
        // Only field id 0 from the title binding sets bit value 1; true tells the caller that a
        // rebind is needed, and false means nothing changed here.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }
    }

    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the title binding's pending work runs, so a change reported
            // mid-pass marks the binding dirty again.
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.titleBarlayout);
    }
}
