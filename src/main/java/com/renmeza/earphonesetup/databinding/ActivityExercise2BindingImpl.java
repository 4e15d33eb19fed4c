/*
 * Concrete binding for activity_exercise2. At construction it walks the inflated tree once and
 * fills a 13-slot array with the id-bearing views and the included bottom layout's binding, then
 * passes those slots to the parent's fields. It declares no variables, so its only state is a
 * dirty-flag word guarded by synchronized(this). That word is set by invalidateAll or by a change
 * reported from the included binding, and cleared by executeBindings. Invalidation, pending
 * checks, the lifecycle owner and execution are all forwarded to the included binding as well.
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

public class ActivityExercise2BindingImpl extends ActivityExercise2Binding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass. Bit
     * value 1 marks a change reported by the included binding.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root, slot 1 is the included layout_exercise_bottom that sits inside it,
        // and slots 2 to 12 are the views with ids, 13 slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"layout_exercise_bottom"}, new int[]{1}, new int[]{R.layout.layout_exercise_bottom});
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot; for example, R.id.data_rv lands in bindings[12] and
        // becomes dataRv.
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

    public ActivityExercise2BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityExercise2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (RecyclerView)bindings[12], (LayoutExerciseBottomBinding)bindings[1], (TextView)bindings[5], (TextView)bindings[11], (ProgressBar)bindings[9], (TextView)bindings[10], (FrameLayout)bindings[2], (LinearLayout)bindings[4], (TextView)bindings[3], (TextView)bindings[8], (TextView)bindings[6], (TextView)bindings[7]);
        // Links the included binding to this one, so its rebinding goes through this binding's
        // passes.
        this.setContainedBinding(this.exerciseBottom);
        this.rootLayout = (LinearLayout)bindings[0];
        // The plain tag on the root is only read while mapping views. It is cleared here, and
        // setRootTag then records this binding on the root view.
        this.rootLayout.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // The other methods only test this value against zero, so it marks work as pending
            // until executeBindings clears it. The included binding is then invalidated and one
            // rebind is requested.
            this.mDirtyFlags = 2L;
        }

        this.exerciseBottom.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first; only when they are clear does the answer
            // depend on the included binding.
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
        // Only field id 0 of the included binding counts as a change. It sets bit value 1, and the
        // true result tells the caller that a rebind is needed.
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
            // Flags are cleared before the work runs, so a change reported during the pass sets
            // them again instead of being lost.
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.exerciseBottom);
    }
}
