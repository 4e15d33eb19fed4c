/*
 * Ties the notice-remind screen's views to one click listener. mapBindings gathers the root and
 * twelve child views into an array, and the superclass constructor stores its entries as typed
 * fields. setOnClick and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits under the object lock, then hands the listener
 * to five clickable views.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeza.earphonesetup.R;
import com.renmeza.utils.ViewExtKt;

public class ActNoticeRemindBindingImpl extends ActNoticeRemindBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id fill slots 6 to 12; slots 0 to 5 hold the tagged root and the five
        // views that receive the listener.
        sViewsWithIds.put(R.id.title_bar, 6);
        sViewsWithIds.put(R.id.title_tv, 7);
        sViewsWithIds.put(R.id.notice_remind_title, 8);
        sViewsWithIds.put(R.id.tv_notice_remind, 9);
        sViewsWithIds.put(R.id.tv_sms_remind, 10);
        sViewsWithIds.put(R.id.tv_sms_notice, 11);
        sViewsWithIds.put(R.id.tv_compliance_reminder, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActNoticeRemindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 13 slots, indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActNoticeRemindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // Once each tagged view sits in its field, the mapping tag is no longer needed, so it is
        // cleared.
        this.backImg.setTag(null);
        this.layoutComplianceReminder.setTag(null);
        this.layoutNoticeRemind.setTag(null);
        this.layoutSedentaryRemind.setTag(null);
        this.layoutSmsRemind.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the listener reaches the views even while it is
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means refresh everything; bit 0x1 marks a changed listener.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Id 1 is the only variable handled; its value must be an OnClickListener or null, or the
        // cast throws ClassCastException, and any other id returns false.
        if (1 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step lets a setOnClick that lands during
            // binding set a fresh bit and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener mOnClick = this.mOnClick;

        // 0x3 covers both bits: after setOnClick alone the flags are 0x1 and 0x1 & 0x3 = 1, so all
        // five views are rebound to the listener read once above.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtKt.onClick(this.backImg, mOnClick);
            ViewExtKt.onClick(this.layoutComplianceReminder, mOnClick);
            ViewExtKt.onClick(this.layoutNoticeRemind, mOnClick);
            ViewExtKt.onClick(this.layoutSedentaryRemind, mOnClick);
            ViewExtKt.onClick(this.layoutSmsRemind, mOnClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
