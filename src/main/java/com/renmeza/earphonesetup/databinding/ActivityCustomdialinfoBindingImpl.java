/*
 * Maps the activity_customdialinfo tree into ActivityCustomdialinfoBinding. Twelve views with ids
 * fill slots 1 to 12, among them a DropIndicator, a ViewPager, an image list, a progress bar and
 * sync controls. The root, a BlurConstraintLayout, fills slot 0 and becomes the inherited
 * rootLayout field instead of a private one. The constructor tags the root and invalidates the
 * binding, but nothing is bound, so rebinding only clears mDirtyFlags.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ActivityCustomdialinfoBindingImpl extends ActivityCustomdialinfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 12 for the listed ids; the root, in slot 0, has no entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_img, 1);
        sViewsWithIds.put(R.id.circleIndicator, 2);
        sViewsWithIds.put(R.id.custom_text_layout, 3);
        sViewsWithIds.put(R.id.display_viewpager, 4);
        sViewsWithIds.put(R.id.image_recyclerview, 5);
        sViewsWithIds.put(R.id.image_select_layout, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
        sViewsWithIds.put(R.id.reset_tv, 8);
        sViewsWithIds.put(R.id.sync_layout, 9);
        sViewsWithIds.put(R.id.sync_tv, 10);
        sViewsWithIds.put(R.id.title_bar, 11);
        sViewsWithIds.put(R.id.title_tv, 12);
    }

    public ActivityCustomdialinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 13 is twelve ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityCustomdialinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not the slot order. For
        // example, bindings[0] (the root) is the ninth argument, between the reset_tv slot 8 and
        // the sync_layout slot 9.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.renmeza.earphonesetup.view.itempage.DropIndicator) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.renmeza.earphonesetup.view.BlurConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // The root is reached through rootLayout; its marker tag is cleared, and then setRootTag
        // records this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 after the all-ones initializer, and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same lock used by the reads and the reset.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag means a rebind is still pending: it is 1 after construction until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without keeping the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field is observed and this has nothing to do.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work of a rebind is to zero the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
