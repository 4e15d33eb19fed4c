/*
 * Concrete binding for layout_exercise_bottom that finds its views once and binds no variables or
 * expressions. A static id-to-slot table drives mapBindings, and slot 0 holds the root, which
 * becomes layoutStart. mDirtyFlags is guarded by synchronized(this): invalidateAll sets bit 0 and
 * requests a rebind, and executeBindings only clears it.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.view.MyCircleProgress;

public class LayoutExerciseBottomBindingImpl extends LayoutExerciseBottomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The four ids take slots 1 to 4. With the root in slot 0, that gives the array size of 5
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settings_iv, 1);
        sViewsWithIds.put(R.id.pauseStopProgress, 2);
        sViewsWithIds.put(R.id.voice_iv, 3);
        sViewsWithIds.put(R.id.voice_tv, 4);
    }

    public LayoutExerciseBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutExerciseBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. For example, settingsIv comes from slot
        // 1 and pauseStopProgress from slot 2. A local field count of 0 means nothing observable
        // is tracked.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (MyCircleProgress) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            );
        // The tag on the root is cleared, and then setRootTag records this binding on the root so
        // that bind can reuse it.
        this.layoutStart.setTag(null);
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

    /**
     * The method returns true for any id, and the variable is neither stored nor applied.
     */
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
        // Resetting the flag completes the pass, because no view is given a bound value.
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
