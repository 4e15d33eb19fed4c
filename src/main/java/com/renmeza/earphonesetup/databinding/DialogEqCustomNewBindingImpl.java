/*
 * Concrete binding for dialog_eq_custom_new that locates each view once, passes them to the
 * abstract parent and keeps one dirty flag for a layout that binds no variables or expressions.
 * The public constructor runs mapBindings over the root to fill a sixteen-slot array; the private
 * one casts each slot into the parent constructor and then marks itself dirty so a rebind is
 * requested. A later executeBindings only clears the flag, after which hasPendingBindings returns
 * false. Reads and writes of mDirtyFlags are synchronized on the binding.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class DialogEqCustomNewBindingImpl extends DialogEqCustomNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 holds the root, which is why
        // the ids start at 1 and the array needs 16 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.eqreset_btnview, 2);
        sViewsWithIds.put(R.id.eqsave_btnview, 3);
        sViewsWithIds.put(R.id.mutil_eqlayout, 4);
        // Example: equalizer_view maps to 5, so bindings[5] is cast to EqViewMutilSet and becomes
        // equalizerView.
        sViewsWithIds.put(R.id.equalizer_view, 5);
        sViewsWithIds.put(R.id.freqency_increase_btn, 6);
        sViewsWithIds.put(R.id.frequency_value_editview, 7);
        sViewsWithIds.put(R.id.freqency_reduce_btn, 8);
        sViewsWithIds.put(R.id.freqency_tip_textview, 9);
        sViewsWithIds.put(R.id.gain_increase_btn, 10);
        sViewsWithIds.put(R.id.gain_value_editview, 11);
        sViewsWithIds.put(R.id.gain_reduce_btn, 12);
        sViewsWithIds.put(R.id.gain_tip_textview, 13);
        sViewsWithIds.put(R.id.add_freq_btn, 14);
        sViewsWithIds.put(R.id.delete_freq_btn, 15);
    }

    public DialogEqCustomNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 is the array length, 15 id-mapped views plus the root; a null sIncludes means no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DialogEqCustomNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the alphabetical parameter order of the parent, not slot order: slot 14
        // becomes addFreqBtn, slot 0 rootLayout and slot 1 tvTitle. The leading 0 is the number of
        // observable local fields, which is why onFieldChange never reacts.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.renmeza.earphonesetup.v2ui.view.eq.EqViewMutilSet) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the plain tag that mapBindings used to recognise the root; setRootTag then
        // attaches this binding to the root so a later bind on the same view can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // By this point the field initializer has set the flag to -1; invalidateAll sets it to 1
        // and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Only schedules executeBindings; executePendingBindings applies it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored because the binding has no variables, yet true is returned for every
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, executing bindings amounts to clearing the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
