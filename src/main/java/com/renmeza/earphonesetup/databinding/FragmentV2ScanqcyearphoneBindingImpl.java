/*
 * Builds the scanning-screen binding by mapping ten ids into array slots under the root view and
 * passing the typed views to the parent constructor. A dirty flag tracks whether a rebind is owed:
 * the constructor and invalidateAll set it, and executeBindings clears it. No variables or
 * observed fields exist, so binding passes change no views.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeza.earphonesetup.R;

public class FragmentV2ScanqcyearphoneBindingImpl extends FragmentV2ScanqcyearphoneBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no sub-layouts with their own bindings.
        sIncludes = null;
        // Each id gets a slot number from 1 to 10; slot 0 is kept for the root, which mapBindings
        // stores without a table entry.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots must stay unique and below the count of 11 given to mapBindings.
        sViewsWithIds.put(R.id.ripple_animationview, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.deviceicon_img, 3);
        sViewsWithIds.put(R.id.title_textview, 4);
        sViewsWithIds.put(R.id.earphonelist_img, 5);
        sViewsWithIds.put(R.id.location_toolview, 6);
        sViewsWithIds.put(R.id.icon_simpleview, 7);
        sViewsWithIds.put(R.id.marqueeView_guideline, 8);
        sViewsWithIds.put(R.id.tip_marqueeView, 9);
        sViewsWithIds.put(R.id.scanresult_linearlayout, 10);
    }

    public FragmentV2ScanqcyearphoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the ten mapped ids plus the root slot. A new id with slot 11 would need this
        // raised to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentV2ScanqcyearphoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order. bindings[0] becomes rootLayout, and
        // bindings[2] becomes the title bar, also a ConstraintLayout, so swapping these two would
        // not be caught by the casts.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (com.renmeza.earphonesetup.view.RippleLineAnimationView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[10]
            , (com.sunfusheng.marqueeview.MarqueeView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Removes the tag the root carried while being mapped, before setRootTag records this
        // binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so that the first binding pass runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, replacing the all-ones starting value of mDirtyFlags.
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
        // Ignores both arguments and reports success for any variable id, since the layout
        // declares none.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; hasPendingBindings then returns false until
        // invalidateAll is called again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
