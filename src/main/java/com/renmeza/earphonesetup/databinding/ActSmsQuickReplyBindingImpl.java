/*
 * Wires the SMS quick-reply layout to its binding. The constructor collects ten views into slots,
 * hands nine of them to the base class and requests an initial rebind. setOnClick stores the
 * listener, sets dirty bit 0x1 and schedules a rebind. executeBindings later takes and clears the
 * flags under the lock, and if either the listener bit or the full-invalidation bit is set, it
 * attaches the current listener to the add and edit text views through ViewExtKt.onClick.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ActSmsQuickReplyBindingImpl extends ActSmsQuickReplyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 have no entry in this id map. mapBindings fills them from the binding tags
        // of the two views that take the listener: tvEdit goes in slot 1 and tvAdd in slot 2.
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.back_img, 4);
        sViewsWithIds.put(R.id.tv_sms_quick_reply, 5);
        sViewsWithIds.put(R.id.layout_sms_remind, 6);
        sViewsWithIds.put(R.id.sw_quick_reply, 7);
        sViewsWithIds.put(R.id.layout_sms_reply, 8);
        sViewsWithIds.put(R.id.recycler_reply, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActSmsQuickReplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActSmsQuickReplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.noober.background.view.BLLinearLayout) bindings[6]
            , (com.noober.background.view.BLLinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.Switch) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These two views carried binding tags so that mapBindings could find them; the tags are
        // cleared now that the slots are filled.
        this.tvAdd.setTag(null);
        this.tvEdit.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so the first executeBindings attaches the listener even before setOnClick
        // is called, when the listener is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // executeBindings reads and resets mDirtyFlags under the same monitor. A bit set here
            // is therefore either seen by the pending pass or kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        // Id 1 is the same variable id that setVariable accepts, so observers of the onClick
        // property are told about the change.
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
            // Copies and resets the flags in one step. A setOnClick that arrives after this block
            // sets a fresh bit and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;
        // Mask 0x3 is the onClick bit 0x1 plus the full-invalidation bit 0x2. Right after
        // construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so the listener is applied.
        if ((dirtyFlags & 0x3L) != 0) {
            com.renmeza.utils.ViewExtKt.onClick(this.tvAdd, onClick);
            com.renmeza.utils.ViewExtKt.onClick(this.tvEdit, onClick);
        }
    }
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
