/*
 * Concrete binding for act_add_schedule that puts one shared click listener on the four setting
 * bars and on the cancel and save texts. Setting the listener marks dirty bit 0x1 and requests a
 * rebind, and invalidateAll sets bit 0x2. executeBindings later takes and clears the flags under a
 * lock and applies the listener again when either bit is set. Views that have ids but no binding
 * expression are only looked up into fields.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ActAddScheduleBindingImpl extends ActAddScheduleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots in the bindings array; slots 7 to 11 are views reached only by
        // id, while slot 0 is the root and slots 1 to 6 are the tagged views that take the
        // listener.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.timepicker, 9);
        sViewsWithIds.put(R.id.wv_hour, 10);
        sViewsWithIds.put(R.id.wv_minute, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActAddScheduleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Looks up 12 views (slots 0 to 11) from the inflated root in one pass and hands the array
        // to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActAddScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the order the superclass constructor expects, for example slot 5
        // becomes sbLater and slot 1 becomes tvCancel; reordering either side links the wrong
        // views.
        super(bindingComponent, root, 0
            , (com.evterio.mvvmlibs.widget.SettingBar) bindings[5]
            , (com.evterio.mvvmlibs.widget.SettingBar) bindings[6]
            , (com.evterio.mvvmlibs.widget.SettingBar) bindings[4]
            , (com.evterio.mvvmlibs.widget.SettingBar) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.contrarywind.view.WheelView) bindings[10]
            , (com.contrarywind.view.WheelView) bindings[11]
            );
        // Clears the tags used to find these views during lookup.
        this.sbLater.setTag(null);
        this.sbRemindMethod.setTag(null);
        this.sbRepeat.setTag(null);
        this.sbScheduleType.setTag(null);
        this.tvCancel.setTag(null);
        this.tvSave.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root so that a later bind on the same view finds this instance.
        setRootTag(root);
        // Marks bindings dirty so the first pass applies the listener even if setOnClick is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh; executeBindings handles it the same way as a
                // listener change, since its mask 0x3 covers both bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; after construction the value is 0x2 until the first
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is routed to setOnClick; any other id returns false, so the caller knows the value
        // was not taken.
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
            // Only marks the change here; views receive the new listener when executeBindings
            // runs.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the bindable onClick property under the same id 1 that setVariable
        // uses.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change made during binding sets
            // fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;
        // Mask 0x3 matches either a new listener or a full invalidation; for example, after
        // invalidateAll the flags are 0x2, 0x2 & 0x3 is nonzero, and all six views get the current
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {

            // The same listener, possibly null, is passed to each of the six views through the
            // onClick helper in com.renmeza.utils.
            com.renmeza.utils.ViewExtKt.onClick(this.sbLater, onClick);
            com.renmeza.utils.ViewExtKt.onClick(this.sbRemindMethod, onClick);
            com.renmeza.utils.ViewExtKt.onClick(this.sbRepeat, onClick);
            com.renmeza.utils.ViewExtKt.onClick(this.sbScheduleType, onClick);
            com.renmeza.utils.ViewExtKt.onClick(this.tvCancel, onClick);
            com.renmeza.utils.ViewExtKt.onClick(this.tvSave, onClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
