/*
 * Binds the exercise screen layout. One scan of the view tree finds seventeen views by id, and the
 * constructor passes them to the superclass as typed references: images, layouts, a RecyclerView,
 * two SimpleDraweeViews, text views and a WatchUpdateDialog. The layout declares no variables. For
 * that reason the dirty-flag cycle follows the simple pattern: invalidateAll sets one bit and
 * schedules a pass, hasPendingBindings checks for a non-zero flag, and executeBindings clears it.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class FragWatchExerciseBindingImpl extends FragWatchExerciseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Seventeen ids take slots 1 to 17 and the root takes 0, which is why the array size below
        // is 18. A new id needs the next free slot and a larger size.
        sViewsWithIds.put(R.id.all_sport_iv, 1);
        sViewsWithIds.put(R.id.iv_goal, 2);
        sViewsWithIds.put(R.id.iv_settings, 3);
        sViewsWithIds.put(R.id.layout_sport_all, 4);
        sViewsWithIds.put(R.id.layout_sport_data, 5);
        sViewsWithIds.put(R.id.layout_start, 6);
        sViewsWithIds.put(R.id.next_iv, 7);
        sViewsWithIds.put(R.id.sport_bg_image, 8);
        sViewsWithIds.put(R.id.sport_bg_layout, 9);
        sViewsWithIds.put(R.id.sport_rv, 10);
        sViewsWithIds.put(R.id.sport_type_layout, 11);
        sViewsWithIds.put(R.id.sport_value_tv, 12);
        sViewsWithIds.put(R.id.sport_value_unit_tv, 13);
        sViewsWithIds.put(R.id.start_image, 14);
        sViewsWithIds.put(R.id.total_exercise_tv, 15);
        sViewsWithIds.put(R.id.tv_settings, 16);
        sViewsWithIds.put(R.id.watch_update_dialog_view, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragWatchExerciseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 18 must stay one above the highest slot in sViewsWithIds; a smaller size
        // leaves no room for slot 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragWatchExerciseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass expects: slots 8 and 14 to
        // SimpleDraweeView, 10 to RecyclerView, 17 to WatchUpdateDialog. If the layout's view type
        // differs, construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (com.renmeza.earphonesetup.v3ui.view.WatchUpdateDialog) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses, so any non-zero value means a pass is
                // due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check is made under the same lock as invalidateAll and executeBindings, so it
            // sees the latest flag value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here, so nothing is assigned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change
        // starts a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag, because the layout has no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
