/*
 * Builds the concrete binding for the watch settings layout. A static table gives each view id a
 * slot number, mapBindings fills a 29-slot array from the root view, and the private constructor
 * casts each slot to the view type its parent expects. There are no variables or observed fields,
 * so the dirty flag only records whether a rebind was requested. executeBindings clears that flag
 * and writes nothing to the views, and every access to the flag is synchronized on the instance.
 */
package com.renmeza.earphonesetup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.view.WatchUpdateDialog;

public class FragmentWatchSettingBindingImpl extends FragmentWatchSettingBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are array slots. Slot 0 is left for the root, so the mapped ids
     * run from 1 to 28.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with all bits set, so the binding already counts as pending before the
     * constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.root_scrollview, 1);
        sViewsWithIds.put(R.id.face_layout, 2);
        sViewsWithIds.put(R.id.face_title, 3);
        sViewsWithIds.put(R.id.right_img, 4);
        sViewsWithIds.put(R.id.face_infotext, 5);
        sViewsWithIds.put(R.id.face_watchicon, 6);
        sViewsWithIds.put(R.id.health_itemlayout, 7);
        sViewsWithIds.put(R.id.heath_morebtn, 8);
        sViewsWithIds.put(R.id.notification_itemlayout, 9);
        sViewsWithIds.put(R.id.notification_morebtn, 10);
        sViewsWithIds.put(R.id.incomingcall_itemlayout, 11);
        sViewsWithIds.put(R.id.incomingcall_morebtn, 12);
        sViewsWithIds.put(R.id.sedentary_itemlayout, 13);
        sViewsWithIds.put(R.id.sedentary_morebtn, 14);
        sViewsWithIds.put(R.id.takephoto_itemlayout, 15);
        sViewsWithIds.put(R.id.findwatch_itemlayout, 16);
        sViewsWithIds.put(R.id.weather_itemlayout, 17);
        sViewsWithIds.put(R.id.weather_morebtn, 18);
        sViewsWithIds.put(R.id.disturb_itemlayout, 19);
        sViewsWithIds.put(R.id.disturb_morebtn, 20);
        sViewsWithIds.put(R.id.upgrade_itemlayout, 21);
        sViewsWithIds.put(R.id.version_textview, 22);
        sViewsWithIds.put(R.id.red_flagview, 23);
        sViewsWithIds.put(R.id.bg_permission_itemlayout, 24);
        sViewsWithIds.put(R.id.bg_permission_morebtn, 25);
        sViewsWithIds.put(R.id.more_itemlayout, 26);
        sViewsWithIds.put(R.id.more_morebtn, 27);
        sViewsWithIds.put(R.id.watch_update_dialog_view, 28);
    }

    public FragmentWatchSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 29 is the root slot plus the 28 mapped ids; adding a view to the table also means
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private FragmentWatchSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes come from sViewsWithIds. For example, R.id.bg_permission_itemlayout maps to 24,
        // so bindings[24] is cast to LinearLayout and becomes bgPermissionItemlayout. A wrong
        // index shows up only at runtime, as a ClassCastException or a wrong view.
        super(bindingComponent, root, 0, (LinearLayout) bindings[24], (TextView) bindings[25], (LinearLayout) bindings[19], (TextView) bindings[20], (TextView) bindings[5], (ConstraintLayout) bindings[2], (TextView) bindings[3], (SimpleDraweeView) bindings[6], (LinearLayout) bindings[16], (LinearLayout) bindings[7], (TextView) bindings[8], (LinearLayout) bindings[11], (TextView) bindings[12], (LinearLayout) bindings[26], (TextView) bindings[27], (LinearLayout) bindings[9], (TextView) bindings[10], (View) bindings[23], (ImageView) bindings[4], (ScrollView) bindings[1], (LinearLayout) bindings[13], (TextView) bindings[14], (LinearLayout) bindings[15], (LinearLayout) bindings[21], (TextView) bindings[22], (WatchUpdateDialog) bindings[28], (LinearLayout) bindings[17], (TextView) bindings[18]);
        // Slot 0 holds the root view, which is typed as ConstraintLayout here.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs only after every view field and the root tag are set, then marks the binding dirty
        // and requests a rebind.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag, because there are no variables to write into the views.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Reports true for every id without storing the value.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change, as there are no observed fields to react to.
        return false;
    }
}
