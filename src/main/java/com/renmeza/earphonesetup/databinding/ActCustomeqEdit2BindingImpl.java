/*
 * Builds the act_customeq_edit2 binding and keeps the included title binding in step with it.
 * mapBindings resolves the tree once into a fourteen-entry array. Slot 0 is the root LinearLayout,
 * slots 1 to 10 and 12 to 13 come from the id table, and slot 11 holds the included binding
 * described by sIncludes. Two dirty bits are kept: 0x2 for a full invalidation and 0x1 for a
 * change reported by the title binding. Invalidation, pending checks, the lifecycle owner and
 * execution are all forwarded to the title binding too.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ActCustomeqEdit2BindingImpl extends ActCustomeqEdit2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 14 slots as the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The include sits directly under slot 0, the root. Its binding goes to slot 11 and is
        // inflated from R.layout.layout_title.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {11},
            new int[] {R.layout.layout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cur_test_textview, 1);
        sViewsWithIds.put(R.id.earphone_imageview, 2);
        sViewsWithIds.put(R.id.eq_tip_layout, 3);
        sViewsWithIds.put(R.id.eqtest_btn, 4);
        sViewsWithIds.put(R.id.last_testdate_textview, 5);
        sViewsWithIds.put(R.id.listened_btn, 6);
        sViewsWithIds.put(R.id.retest_btn, 7);
        sViewsWithIds.put(R.id.sound_tip_textview, 8);
        sViewsWithIds.put(R.id.test_progress_bar, 9);
        sViewsWithIds.put(R.id.testview, 10);
        // Slot 11 is skipped here because the include fills it.
        sViewsWithIds.put(R.id.unlisten_btn, 12);
        sViewsWithIds.put(R.id.use_btn, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActCustomeqEdit2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActCustomeqEdit2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for the title binding, which onFieldChange handles as id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (com.renmeza.earphonesetup.v2ui.view.eq.EqViewCusomTest) bindings[10]
            , (com.renmeza.earphonesetup.databinding.LayoutTitleBinding) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // Makes this binding the container of the title binding, so that the title binding's
        // rebind requests are routed through this one.
        setContainedBinding(this.titleLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit; 0x1 is left for title changes.
                mDirtyFlags = 0x2L;
        }
        // The title binding is invalidated too, so it rebinds in the same pass.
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
        // Pending work in the title binding counts as pending here, even when this binding's own
        // flags are clear.
        if (titleLayout.hasPendingBindings()) {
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
        // Passing the owner down lets the included layout's LiveData observers follow the same
        // lifecycle.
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
        // Only field id 0 from the title binding marks this binding dirty, and returning true
        // makes the base class request a rebind. Other ids return false and are ignored.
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
        // Runs any pending bindings of the title layout in this same pass. The flags were cleared
        // first, so a change reported in the meantime sets them again and is not lost.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
