/*
 * Concrete binding for fragment_v2_device_status: it finds the layout's views once, by walking the
 * inflated tree, and hands them to the base class fields. A static table maps each view id to a
 * slot in an array of 44, mapBindings fills that array, and the private constructor reads the
 * slots back in the order the base constructor expects. No variables are stored, so the dirty-flag
 * cycle of invalidateAll, hasPendingBindings and executeBindings only sets and clears one bit and
 * never writes to a view.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeza.earphonesetup.R;

public class FragmentV2DeviceStatusBindingImpl extends FragmentV2DeviceStatusBinding {

    /**
     * Null, so mapBindings receives no include information for this layout.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slot 0 is kept for the
        // root, so ids start at 1. Adding an id here also means widening the array size 44 that is
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        // For example, noconnect_layout goes to slot 1, and the private constructor later casts
        // bindings[1] to ConstraintLayout for the noconnectLayout argument.
        sViewsWithIds.put(R.id.noconnect_layout, 1);
        sViewsWithIds.put(R.id.noconnect_device_img, 2);
        sViewsWithIds.put(R.id.bluetooth_flagview, 3);
        sViewsWithIds.put(R.id.noconnect_text1, 4);
        sViewsWithIds.put(R.id.noconnect_text2, 5);
        sViewsWithIds.put(R.id.connect_progress, 6);
        sViewsWithIds.put(R.id.tip_marqueeView, 7);
        sViewsWithIds.put(R.id.connect_layout, 8);
        sViewsWithIds.put(R.id.cconnect_img_layout, 9);
        sViewsWithIds.put(R.id.left_device_imgview, 10);
        sViewsWithIds.put(R.id.right_device_imgview, 11);
        sViewsWithIds.put(R.id.hires_image, 12);
        sViewsWithIds.put(R.id.ldac_image, 13);
        sViewsWithIds.put(R.id.bluetooth_flagview2, 14);
        sViewsWithIds.put(R.id.algorithm_flagview2, 15);
        sViewsWithIds.put(R.id.more_image_btn, 16);
        sViewsWithIds.put(R.id.single_battery_layout, 17);
        sViewsWithIds.put(R.id.single_textinfo, 18);
        sViewsWithIds.put(R.id.single_info_img, 19);
        sViewsWithIds.put(R.id.single_battery_view, 20);
        sViewsWithIds.put(R.id.single_battery_text, 21);
        sViewsWithIds.put(R.id.battery_layout, 22);
        sViewsWithIds.put(R.id.left_battery_layout, 23);
        sViewsWithIds.put(R.id.left_textinfo, 24);
        sViewsWithIds.put(R.id.left_info_img, 25);
        sViewsWithIds.put(R.id.left_battery_view, 26);
        sViewsWithIds.put(R.id.left_battery_text, 27);
        sViewsWithIds.put(R.id.right_battery_layout, 28);
        sViewsWithIds.put(R.id.right_textinfo, 29);
        sViewsWithIds.put(R.id.right_info_img, 30);
        sViewsWithIds.put(R.id.right_battery_view, 31);
        sViewsWithIds.put(R.id.right_battery_text, 32);
        sViewsWithIds.put(R.id.box_battery_layout, 33);
        sViewsWithIds.put(R.id.box_textinfo, 34);
        sViewsWithIds.put(R.id.box_info_img, 35);
        sViewsWithIds.put(R.id.box_battery_view, 36);
        sViewsWithIds.put(R.id.box_battery_text, 37);
        sViewsWithIds.put(R.id.clear_info_layout, 38);
        sViewsWithIds.put(R.id.clear_title_textview, 39);
        sViewsWithIds.put(R.id.clear_info_textview, 40);
        sViewsWithIds.put(R.id.clear_ok_btn, 41);
        sViewsWithIds.put(R.id.clear_close_btn, 42);
        sViewsWithIds.put(R.id.music_control_view, 43);
    }

    public FragmentV2DeviceStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 is one root slot plus the 43 id slots 1..43. The array is filled before this() runs,
        // so every view already exists when the base fields are set.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the base constructor's alphabetical order, not slot order:
     * algorithmFlagview2 comes first and reads slot 15, while rootLayout reads slot 0. The 0
     * passed as local field count means no observable objects are tracked.
     */
    private FragmentV2DeviceStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (com.renmeza.earphonesetup.view.BatteryValueTextView) bindings[37]
            , (com.renmeza.earphonesetup.view.BatteryImageView) bindings[36]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (com.renmeza.earphonesetup.view.BatteryValueTextView) bindings[27]
            , (com.renmeza.earphonesetup.view.BatteryImageView) bindings[26]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[10]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[16]
            , (com.renmeza.earphonesetup.v2ui.view.SDMusicControlView) bindings[43]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (com.renmeza.earphonesetup.view.BatteryValueTextView) bindings[32]
            , (com.renmeza.earphonesetup.view.BatteryImageView) bindings[31]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[11]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.renmeza.earphonesetup.view.BatteryValueTextView) bindings[21]
            , (com.renmeza.earphonesetup.view.BatteryImageView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (com.sunfusheng.marqueeview.MarqueeView) bindings[7]
            );
        // rootLayout is the root view itself, held in slot 0. Clearing its tag drops the layout
        // marker that mapBindings read; setRootTag then stores this binding on the root so it can
        // be found from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves a single dirty bit and schedules a pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same lock that hasPendingBindings and executeBindings
        // take. requestRebind runs outside that lock.
        synchronized(this) {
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

    /**
     * Stores nothing and returns true for every variableId, whatever the value passed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false: with a local field count of 0 there is no observed object whose change could
     * trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty flags. There are no expressions to evaluate, so no view is written.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
