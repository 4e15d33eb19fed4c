/*
 * Resolves the seventeen identified views of activity_compactness plus the root ConstraintLayout,
 * and hands them to the abstract base binding. mapBindings walks the root once. It places the root
 * at slot 0 and each view whose id appears in sViewsWithIds at its mapped slot. The private
 * constructor then casts those slots into the base constructor's parameter order. The layout has
 * no variables or expressions, so binding work reduces to one dirty bit: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ActivityCompactnessBindingImpl extends ActivityCompactnessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so there is no include table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a slot in the array mapBindings fills. The slots must be distinct, run
        // from 1 to 17 because slot 0 holds the root, and match the casts in the constructor.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.deviceicon_img, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.tip_textview, 4);
        sViewsWithIds.put(R.id.play_left_gifview, 5);
        sViewsWithIds.put(R.id.play_right_gifview, 6);
        sViewsWithIds.put(R.id.left_imgview, 7);
        sViewsWithIds.put(R.id.right_imgview, 8);
        sViewsWithIds.put(R.id.left_info_view, 9);
        sViewsWithIds.put(R.id.right_info_view, 10);
        sViewsWithIds.put(R.id.left_result_text, 11);
        sViewsWithIds.put(R.id.right_result_text, 12);
        sViewsWithIds.put(R.id.marqueeView, 13);
        sViewsWithIds.put(R.id.fft_view, 14);
        sViewsWithIds.put(R.id.fft_view2, 15);
        sViewsWithIds.put(R.id.tiehedu_btn, 16);
        sViewsWithIds.put(R.id.play_btn, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCompactnessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root at 0 plus the 17 identified views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityCompactnessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing is observed. Arguments follow the base constructor's
        // alphabetical order, not slot order, so deviceiconImg comes from slot 2 and fftView from
        // slot 14.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.renmeza.earphonesetup.v2ui.view.FFTWave) bindings[14]
            , (com.renmeza.earphonesetup.v2ui.view.FFTWave2) bindings[15]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (com.renmeza.earphonesetup.view.LeftInfoView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (com.sunfusheng.marqueeview.MarqueeView) bindings[13]
            , (android.widget.Button) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (com.renmeza.earphonesetup.view.RightInfoView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find the root view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks the single pending bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lone bit means only that a pass is due.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id returns true and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every notification falls through and returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions, clearing the mask is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
