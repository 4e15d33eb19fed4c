/*
 * Connects the user-info screen's views to its binding object. Static tables tell mapBindings
 * where to put the root, the included title bar and the 25 views with ids in one 27-entry array.
 * The constructor casts that array into the superclass fields, links the title binding and calls
 * invalidateAll. The dirty-flag methods then keep the title binding in step: its changes set flag
 * 0x1 and schedule executeBindings, which clears the flags and runs the title binding's pending
 * work. The layout has no variables, so no values are pushed into the views.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 27 binding slots. The root in slot 0 contains the layout_title include, which goes to
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {1},
            new int[] {R.layout.layout_title});
        // The views with ids take slots 2 to 26, row by row (avatar, nickname, phone, gender,
        // birthday, height, weight). The number given here, not the put order, decides where each
        // view lands in the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_layout, 2);
        sViewsWithIds.put(R.id.avatar_right, 3);
        sViewsWithIds.put(R.id.usericon_img, 4);
        sViewsWithIds.put(R.id.nickname_layout, 5);
        sViewsWithIds.put(R.id.nickname_right, 6);
        sViewsWithIds.put(R.id.nickname, 7);
        sViewsWithIds.put(R.id.phone_layout, 8);
        sViewsWithIds.put(R.id.phone_title, 9);
        sViewsWithIds.put(R.id.phone, 10);
        sViewsWithIds.put(R.id.gender_layout, 11);
        sViewsWithIds.put(R.id.gender_title, 12);
        sViewsWithIds.put(R.id.gender_right, 13);
        sViewsWithIds.put(R.id.gender_tv, 14);
        sViewsWithIds.put(R.id.birthday_layout, 15);
        sViewsWithIds.put(R.id.birthday_title, 16);
        sViewsWithIds.put(R.id.birthday_right, 17);
        sViewsWithIds.put(R.id.birthday_tv, 18);
        sViewsWithIds.put(R.id.height_layout, 19);
        sViewsWithIds.put(R.id.height_title, 20);
        sViewsWithIds.put(R.id.height_right, 21);
        sViewsWithIds.put(R.id.height_tv, 22);
        sViewsWithIds.put(R.id.weight_layout, 23);
        sViewsWithIds.put(R.id.weight_title, 24);
        sViewsWithIds.put(R.id.weight_right, 25);
        sViewsWithIds.put(R.id.weight_tv, 26);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the array; the private constructor
        // only casts its entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, which is alphabetical by field name, so
        // slots are picked out of sequence. For example, birthdayLayout takes slot 15,
        // birthdayRight takes 17 and birthdayTitle takes 16. The 1 reserves one observed local
        // field, used for the title binding.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (com.renmeza.earphonesetup.databinding.LayoutTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            );
        // Links the title binding to this one so its rebind requests pass through this binding.
        // This relies on layoutTitle having been set by super.
        setContainedBinding(this.layoutTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag lets the root view be looked up to
        // this binding later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must come last: it marks every flag dirty and requests the first rebind once all fields
        // are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) means a full rebind. It also replaces the all-ones starting value.
                mDirtyFlags = 0x2L;
        }
        layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending while the included title binding still has work, even when
        // this binding's own flags are zero.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so every id is accepted, the value is ignored and true is
        // returned.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included title binding observes with the same lifecycle.
        layoutTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed slot (count 1 in the constructor) and holds the title
        // binding. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitle((com.renmeza.earphonesetup.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitle(com.renmeza.earphonesetup.databinding.LayoutTitleBinding LayoutTitle, int fieldId) {
        // Only field id 0, a change of the whole title binding, sets flag 0x1.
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
        // The flags are cleared before the title binding runs, so a change that arrives during the
        // run sets new flags and is not lost.
        executeBindingsOn(layoutTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
