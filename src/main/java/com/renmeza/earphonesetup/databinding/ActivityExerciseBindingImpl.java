/*
 * Concrete binding for activity_exercise. During construction it maps the inflated tree into a
 * 13-slot array, with the root in slot 0, the included bottom binding in slot 1 and the id-bearing
 * views in slots 2 to 12, and passes those slots up to the parent's fields. With no variables of
 * its own, its state is one dirty-flag word under synchronized(this), set by invalidateAll or by a
 * change reported from the included binding and cleared by executeBindings. Every lifecycle,
 * invalidation, pending-check and execution call is also passed on to the included binding.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.earphonesetup.R;

public class ActivityExerciseBindingImpl extends ActivityExerciseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * All bits start set, so work counts as pending before the first pass. Bit value 1 later
     * records a change reported by the included binding.
     */
    private long mDirtyFlags = -1L;

    static {
        // The array size of 13 covers the root, the one included layout and eleven id-bearing
        // views. The include entry places layout_exercise_bottom inside the root at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"layout_exercise_bottom"}, new int[]{1}, new int[]{R.layout.layout_exercise_bottom});
        sViewsWithIds = new SparseIntArray();
        // Each view id maps to a slot that the private constructor reads back; for example,
        // R.id.layout_count_timer goes to slot 2 and becomes layoutCountTimer.
        sViewsWithIds.put(R.id.layout_count_timer, 2);
        sViewsWithIds.put(R.id.tv_number_anim, 3);
        sViewsWithIds.put(R.id.title_layout, 4);
        sViewsWithIds.put(R.id.exercise_name_tv, 5);
        sViewsWithIds.put(R.id.value_top_tv, 6);
        sViewsWithIds.put(R.id.valut_top_unit_tv, 7);
        sViewsWithIds.put(R.id.value_bottom_tv, 8);
        sViewsWithIds.put(R.id.goal_progress, 9);
        sViewsWithIds.put(R.id.goal_value_tv, 10);
        sViewsWithIds.put(R.id.goal_percent_tv, 11);
        sViewsWithIds.put(R.id.data_rv, 12);
    }

    public ActivityExerciseBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityExerciseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (RecyclerView)bindings[12], (LayoutExerciseBottomBinding)bindings[1], (TextView)bindings[5], (TextView)bindings[11], (ProgressBar)bindings[9], (TextView)bindings[10], (FrameLayout)bindings[2], (LinearLayout)bindings[4], (TextView)bindings[3], (TextView)bindings[8], (TextView)bindings[6], (TextView)bindings[7]);
        // Registers the included binding as contained in this one, so its rebinds run as part of
        // this binding's passes.
        this.setContainedBinding(this.exerciseBottom);
        this.rootLayout = (LinearLayout)bindings[0];
        // The root's plain tag only matters while views are being mapped. It is cleared here, and
        // setRootTag then stores this binding on the root.
        this.rootLayout.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value means pending work until executeBindings runs. The included
            // binding is invalidated too, and then one rebind is requested.
            this.mDirtyFlags = 2L;
        }

        this.exerciseBottom.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // When this binding's own flags are clear, the result falls back to whether the
            // included binding still has work.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return this.exerciseBottom.hasPendingBindings() ? true : false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.exerciseBottom.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0:
            return this.onChangeExerciseBottom((LayoutExerciseBottomBinding)object, fieldId);
        default:
            return false;
        }
    }

    private boolean onChangeExerciseBottom(LayoutExerciseBottomBinding ExerciseBottom, int fieldId) {
        // A change counts only when the included binding reports field id 0. That sets bit value
        // 1, and true asks the caller to rebind.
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
            // Clearing the flags first means a change reported mid-pass sets them again rather
            // than being dropped.
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.exerciseBottom);
    }
}
