/*
 * Binding for activity_scan_all_device that only locates views. The static table maps seventeen
 * view ids to slots 1 to 17, the layout root takes slot 0, and the constructor passes them all to
 * the base fields. With no model, the dirty-flag cycle carries no values: invalidateAll sets a
 * bit, and executeBindings clears it without touching any view.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ActivityScanAllDeviceBindingImpl extends ActivityScanAllDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are indexes into the array from mapBindings. For example, title_bar at slot
        // 1 becomes titleBar through bindings[1] in the constructor.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.back_iv, 2);
        sViewsWithIds.put(R.id.title_textview, 3);
        sViewsWithIds.put(R.id.qrcode_iv, 4);
        sViewsWithIds.put(R.id.location_toolview, 5);
        sViewsWithIds.put(R.id.ripple_animationview, 6);
        sViewsWithIds.put(R.id.marqueeView_guideline, 7);
        sViewsWithIds.put(R.id.tip_marqueeView, 8);
        sViewsWithIds.put(R.id.scan_rv, 9);
        sViewsWithIds.put(R.id.add_line, 10);
        sViewsWithIds.put(R.id.add_title, 11);
        sViewsWithIds.put(R.id.add_card_layout, 12);
        sViewsWithIds.put(R.id.add_watch_layout, 13);
        sViewsWithIds.put(R.id.add_watch_tv, 14);
        sViewsWithIds.put(R.id.add_earphone_layout, 15);
        sViewsWithIds.put(R.id.add_earphone_tv, 16);
        sViewsWithIds.put(R.id.all_products_layout, 17);
    }

    public ActivityScanAllDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 slots cover indexes 0 to 17, which is the root plus the seventeen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityScanAllDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields. Each cast must match the view type at its slot, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (com.renmeza.earphonesetup.view.RippleShapeAnimationView2) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.sunfusheng.marqueeview.MarqueeView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The root is the only view whose tag is cleared; the others are found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used; hasPendingBindings reports true until executeBindings
                // clears it.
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
        // Nothing is stored, and the method returns true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock; there are no values to write to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
