/*
 * Binds the inflated view_music_control tree, whose root is a LinearLayout, to
 * ViewMusicControlBinding's fields. It keeps a single dirty flag because the layout has no
 * variables or observable fields. mapBindings fills an 11-slot array, and the private constructor
 * casts the slots into the base order and tags the root. invalidateAll requests the first rebind,
 * and executeBindings only resets the flag.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeza.earphonesetup.R;

public class ViewMusicControlBindingImpl extends ViewMusicControlBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers run from title_textview at 1 to volume_seekbar at 10. Slot 0 holds the root
        // LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_textview, 1);
        sViewsWithIds.put(R.id.music_status_layout, 2);
        sViewsWithIds.put(R.id.music_name_textview, 3);
        sViewsWithIds.put(R.id.play_balance_view, 4);
        sViewsWithIds.put(R.id.mode_imageview, 5);
        sViewsWithIds.put(R.id.previous_imageview, 6);
        sViewsWithIds.put(R.id.play_imageview, 7);
        sViewsWithIds.put(R.id.next_imageview, 8);
        sViewsWithIds.put(R.id.list_imageview, 9);
        sViewsWithIds.put(R.id.volume_seekbar, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewMusicControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the ten mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewMusicControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in field order. list_imageview maps to 9, so bindings[9] becomes
        // listImageview, the first view argument, and bindings[10] becomes volumeSeekbar, the
        // last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (com.renmeza.earphonesetup.view.BalanceAnimationView2) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.SeekBar) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings clears the flag, since invalidateAll leaves it
     * at 1.
     */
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is written to the views; only the flag is reset under the lock.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
