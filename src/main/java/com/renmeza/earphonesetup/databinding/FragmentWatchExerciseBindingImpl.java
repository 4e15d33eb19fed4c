/*
 * Concrete binding for fragment_watch_exercise. It maps the inflated hierarchy into an array,
 * assigns the typed view fields, and keeps a dirty-flag word that records whether a rebind is
 * pending. Construction runs mapBindings, passes the array slots to the base constructor, tags the
 * root, and calls invalidateAll, which schedules executeBindings. The layout declares no variables
 * or expressions, so executeBindings only clears the flags. The binding therefore counts as
 * pending only between an invalidation and that pass.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class FragmentWatchExerciseBindingImpl extends FragmentWatchExerciseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so no view is mapped as a nested binding.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // the ids take slots 1 to 16, giving 17 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sport_rv, 1);
        sViewsWithIds.put(R.id.all_sport_iv, 2);
        sViewsWithIds.put(R.id.sport_bg_layout, 3);
        sViewsWithIds.put(R.id.sport_bg_image, 4);
        sViewsWithIds.put(R.id.layout_sport_data, 5);
        sViewsWithIds.put(R.id.layout_sport_all, 6);
        sViewsWithIds.put(R.id.sport_value_tv, 7);
        sViewsWithIds.put(R.id.sport_value_unit_tv, 8);
        sViewsWithIds.put(R.id.total_exercise_tv, 9);
        sViewsWithIds.put(R.id.next_iv, 10);
        sViewsWithIds.put(R.id.layout_start, 11);
        sViewsWithIds.put(R.id.iv_goal, 12);
        sViewsWithIds.put(R.id.start_image, 13);
        sViewsWithIds.put(R.id.iv_settings, 14);
        sViewsWithIds.put(R.id.tv_settings, 15);
        sViewsWithIds.put(R.id.watch_update_dialog_view, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentWatchExerciseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 17 passed to mapBindings is the highest slot plus one (16 + 1), so every slot read
        // in the next constructor lies inside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentWatchExerciseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot assigned in the id table and casts it to the type the base
        // constructor expects, in that constructor's parameter order. Pairing a slot with the
        // wrong parameter would attach the wrong view, or throw ClassCastException if the types
        // differ. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (com.renmeza.earphonesetup.v3ui.view.WatchUpdateDialog) bindings[16]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag on the root view; setRootTag then records this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit set and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to mDirtyFlags after construction is synchronized on this binding, so this
        // write and the reset in executeBindings do not interleave.
        synchronized(this) {
                // This is an assignment, not an OR: any earlier bits are replaced by bit 0, the
                // only flag this layout defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction or invalidateAll until executeBindings resets the word to
        // zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables; the value is not stored, and every id reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so every notice reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so the pass only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
