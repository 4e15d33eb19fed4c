/*
 * Concrete binding for activity_effect_detail that locates its views in one tree walk and passes
 * them to the parent constructor. The static table gives the twenty-two mapped ids slots 1 to 22.
 * mapBindings fills a twenty-three-slot array from it, with the root RelativeLayout in slot 0. The
 * binding has no variables or expressions, so its rebind cycle only sets and clears one dirty-flag
 * field, always under a lock on the binding.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ActivityEffectDetailBindingImpl extends ActivityEffectDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.deviceicon_img, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.smart_layout, 4);
        sViewsWithIds.put(R.id.item_img_layout, 5);
        sViewsWithIds.put(R.id.item_img, 6);
        sViewsWithIds.put(R.id.avatar_image, 7);
        sViewsWithIds.put(R.id.user_name, 8);
        sViewsWithIds.put(R.id.eq_name, 9);
        sViewsWithIds.put(R.id.like_layout, 10);
        sViewsWithIds.put(R.id.like_image, 11);
        sViewsWithIds.put(R.id.create_time, 12);
        sViewsWithIds.put(R.id.number_of_use, 13);
        sViewsWithIds.put(R.id.number_of_like, 14);
        sViewsWithIds.put(R.id.classification_label_layout, 15);
        sViewsWithIds.put(R.id.application_scenario_layout, 16);
        sViewsWithIds.put(R.id.music, 17);
        sViewsWithIds.put(R.id.earphone, 18);
        sViewsWithIds.put(R.id.debug_model, 19);
        sViewsWithIds.put(R.id.sound_description, 20);
        sViewsWithIds.put(R.id.use_layout, 21);
        // For example, using_btn gets slot 22, so bindings[22] is the TextView passed as the last
        // argument, usingBtn. Any new id needs an unused slot, and the array size given to
        // mapBindings must grow to cover it.
        sViewsWithIds.put(R.id.using_btn, 22);
    }
    /**
     * Unlike the other bindings here, this layout's root is a RelativeLayout, so the cast on slot
     * 0 must stay in step with the layout's root element.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityEffectDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 23 is slot 0 for the root plus twenty-two mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityEffectDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go up in the parent's alphabetical parameter order, not slot order; for instance,
        // applicationScenarioLayout comes first but sits in slot 16. Local field count 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.renmeza.earphonesetup.view.FlowLayout) bindings[16]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (com.renmeza.earphonesetup.view.FlowLayout) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag on the root; setRootTag then attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules one rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag used; it replaces the all-ones initial value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from invalidateAll until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No value is stored for any variable id; the method reports true regardless.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a rebind pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
