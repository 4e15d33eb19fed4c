/*
 * Binds the act_telephone_s9 layout: it resolves the views into a 23-slot array, wires one shared
 * click listener to five of them, and tracks pending work in a bit mask. Views with ids come from
 * the id table at slots 6 to 22, while slots 1 to 5 have no table entry and are exactly the five
 * click targets. setOnClick and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the bits under the lock and, if either bit was set, hands
 * the current listener to each click target.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeza.earphonesetup.R;

public class ActTelephoneS9BindingImpl extends ActTelephoneS9Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers begin at 6 because slot 0 is the root and slots 1 to 5 hold the click
        // targets; layout_msg through tv_sms_quick_reply take 19 to 22, so mapBindings is sized
        // 23.
        sViewsWithIds.put(R.id.title_bar, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.layout_sms_remind, 8);
        sViewsWithIds.put(R.id.recycler_phone, 9);
        sViewsWithIds.put(R.id.tv_delay, 10);
        sViewsWithIds.put(R.id.layout_delay, 11);
        sViewsWithIds.put(R.id.sw_delay, 12);
        sViewsWithIds.put(R.id.layout_delay_time, 13);
        sViewsWithIds.put(R.id.tv_time, 14);
        sViewsWithIds.put(R.id.tv_telephone, 15);
        sViewsWithIds.put(R.id.oxygen_infotext, 16);
        sViewsWithIds.put(R.id.tv_sms_remind, 17);
        sViewsWithIds.put(R.id.tv_reply_sms, 18);
        sViewsWithIds.put(R.id.layout_msg, 19);
        sViewsWithIds.put(R.id.sw_quick_reply, 20);
        sViewsWithIds.put(R.id.tv_quick_reply, 21);
        sViewsWithIds.put(R.id.tv_sms_quick_reply, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActTelephoneS9BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActTelephoneS9BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes a view from its slot; for example bindings[19] is layoutMsg and
        // bindings[20] is swQuickReply. The order must follow the base constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.noober.background.view.BLLinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (com.noober.background.view.BLLinearLayout) bindings[19]
            , (com.noober.background.view.BLLinearLayout) bindings[8]
            , (com.noober.background.view.BLLinearLayout) bindings[5]
            , (com.noober.background.view.BLLinearLayout) bindings[4]
            , (com.noober.background.view.BLLinearLayout) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.Switch) bindings[12]
            , (android.widget.Switch) bindings[20]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tag on the five click targets and on the root, the views that take part in a
        // binding.
        this.backImg.setTag(null);
        this.layoutSmsReply.setTag(null);
        this.layoutSosContacts.setTag(null);
        this.layoutTopContacts.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSolve.setTag(null);
        // Records this binding on the root so that bind on the same view returns it instead of
        // creating another.
        setRootTag(root);
        // Placed after all field assignments so the scheduled first pass sees every view set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with 0x2, the everything bit. Because executeBindings tests
                // 0x3, the listener, possibly still null, is reapplied on the next pass.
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
        // Only id 1, the onClick property, is accepted; other ids return false. A non-null value
        // of another type throws ClassCastException at the cast.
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
            // The OR keeps any bit already pending, and the lock pairs with the read-and-clear in
            // executeBindings, so a listener change made during a pass triggers another one.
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
            // For example, with dirty bits 0x2 after invalidateAll, 0x2 & 0x3 is 0x2, which is
            // non-zero, so all five targets receive mOnClick. With 0 nothing is touched.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;

        if ((dirtyFlags & 0x3L) != 0) {
            com.renmeza.utils.ViewExtKt.onClick(this.backImg, onClick);
            com.renmeza.utils.ViewExtKt.onClick(this.layoutSmsReply, onClick);
            com.renmeza.utils.ViewExtKt.onClick(this.layoutSosContacts, onClick);
            com.renmeza.utils.ViewExtKt.onClick(this.layoutTopContacts, onClick);
            com.renmeza.utils.ViewExtKt.onClick(this.tvSolve, onClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
