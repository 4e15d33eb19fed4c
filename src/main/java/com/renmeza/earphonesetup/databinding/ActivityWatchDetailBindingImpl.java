/*
 * Builds the watch detail binding by walking the inflated view tree once and placing each view
 * into an array slot taken from a static table, then casting those slots into the parent's fields.
 * The root also contains an included title layout whose binding is kept as a contained child.
 * Invalidation, pending-binding checks, the lifecycle owner and binding execution are all
 * forwarded to that child. A single dirty bit marks that a pass is due; no variables or observed
 * fields exist here, so each pass only clears that bit and runs the title child.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;

public class ActivityWatchDetailBindingImpl extends ActivityWatchDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 is the root ConstraintLayout, 1 the included title layout, and 2 through
        // 11 the views registered in sViewsWithIds below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {R.layout.layout_title});
        // Maps view ids to array slots; for example mac_text goes to slot 9, which the constructor
        // casts to TextView and passes as macText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.watch_image_layout, 2);
        sViewsWithIds.put(R.id.watch_image, 3);
        sViewsWithIds.put(R.id.content_layout, 4);
        sViewsWithIds.put(R.id.product_id_text, 5);
        sViewsWithIds.put(R.id.product_number_text, 6);
        sViewsWithIds.put(R.id.product_name_text, 7);
        sViewsWithIds.put(R.id.manufactor_text, 8);
        sViewsWithIds.put(R.id.mac_text, 9);
        sViewsWithIds.put(R.id.version_layout, 10);
        sViewsWithIds.put(R.id.version_text, 11);
    }
    @NonNull
    private final LayoutTitleBinding mboundView0;
    @NonNull
    private final ConstraintLayout mboundView01;
    /**
     * Starts at -1 so every bit reads dirty until invalidateAll narrows it to the one flag in use.
     */
    private long mDirtyFlags = -1;
    public ActivityWatchDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 12 must match sIncludes, or the slot indices read by the private
        // constructor would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityWatchDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes no fields of its own.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[11]
            , (SimpleDraweeView) bindings[3]
            , (LinearLayout) bindings[2]
            );
        this.mboundView0 = (LayoutTitleBinding) bindings[1];
        // Registers the title binding as a child of this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (ConstraintLayout) bindings[0];
        // Drops the view's layout tag now that the view has been located.
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a first pass, so the included title is bound even
        // though nothing here changes later.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Every method reads or writes the flags under this object's lock, so this write cannot
        // interleave with the reset in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists when this binding's flag is set or, failing that, when the title
            // child has any.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and stores nothing; the class holds no variable fields to
            // write.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the title child uses it too.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no change is ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the child runs, so a change flagged during the pass still
            // leaves work pending and triggers another pass.
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending work as part of this pass.
        executeBindingsOn(mboundView0);
    }
}
