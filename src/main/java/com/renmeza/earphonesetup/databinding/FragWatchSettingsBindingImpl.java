/*
 * Binds the watch settings layout and fans one click listener out to fifteen of its views.
 * mapBindings fills a 20-slot array: the root at 0, the fifteen views with bound click expressions
 * at 1 to 15, and four id-only views at 16 to 19. setOnClick stores the listener, sets dirty bit
 * 0x1, notifies property id 1 and schedules a pass. invalidateAll sets bit 0x2 instead.
 * executeBindings takes and clears the flags under the lock, and when either bit is set it hands
 * the current listener to ViewExtKt.onClick for each of the fifteen views.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renmeza.earphonesetup.R;

public class FragWatchSettingsBindingImpl extends FragWatchSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views without a bound expression are listed here; slots 1 to 15 are found through
        // the tags on bound views, so the id-only views start at 16.
        sViewsWithIds.put(R.id.face_watch_icon, 16);
        sViewsWithIds.put(R.id.tv_version, 17);
        sViewsWithIds.put(R.id.view_red, 18);
        sViewsWithIds.put(R.id.watch_update_dialog, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragWatchSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the root plus fifteen bound views plus four id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragWatchSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // layoutUpgrade is the third argument but comes from slot 13, and sbAboutDevices is the
        // sixth but comes from slot 15.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.evterio.mvvmlibs.widget.SettingBar) bindings[15]
            , (com.evterio.mvvmlibs.widget.SettingBar) bindings[10]
            , (com.evterio.mvvmlibs.widget.SettingBar) bindings[12]
            , (com.evterio.mvvmlibs.widget.SettingBar) bindings[14]
            , (com.evterio.mvvmlibs.widget.SettingBar) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[18]
            , (com.renmeza.earphonesetup.v3ui.view.WatchUpdateDialog) bindings[19]
            );
        // Clears the tags the layout uses to mark these fifteen bound views for mapBindings; the
        // four id-only views carry no such tag and are not listed.
        this.faceLayout.setTag(null);
        this.llHealthMonitor.setTag(null);
        this.llNotifier.setTag(null);
        this.tvTelephone.setTag(null);
        this.tvClock.setTag(null);
        this.tvSchedule.setTag(null);
        this.tvTakePhotos.setTag(null);
        this.sbTakePhotos.setTag(null);
        this.tvFindWatch.setTag(null);
        this.sbFindWatch.setTag(null);
        this.tvWeather.setTag(null);
        this.sbMoreSetting.setTag(null);
        this.layoutUpgrade.setTag(null);
        this.sbPermission.setTag(null);
        this.sbAboutDevices.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit 0x2 and schedules the first pass, so the listener, even if
        // still null, is applied once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, separate from 0x1, which setOnClick uses for the
                // listener.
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
        // Id 1 is the same property id that setOnClick notifies; any other id is rejected with
        // false and nothing is stored.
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
        // The field is written before the lock is taken. If executeBindings has already cleared
        // the flags, the 0x1 bit set next stays set and causes another pass with the new value.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 1, the listener, before the pass is scheduled.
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
            // The flags are copied and cleared together under the lock, so a bit set by a
            // concurrent setter is either in this copy or left for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so all fifteen views get the same listener, even if setOnClick runs during the
        // loop.
        android.view.View.OnClickListener onClick = mOnClick;

        // The mask 0x3 covers both bits: after setOnClick the flags are 0x1 and 0x1 & 0x3 = 1;
        // after invalidateAll they are 0x2 and 0x2 & 0x3 = 2. Either way the listener is applied.
        if ((dirtyFlags & 0x3L) != 0) {
            // The listener is passed as is, including null; the order of these fifteen calls does
            // not depend on slot numbers.
            com.renmeza.utils.ViewExtKt.onClick(this.faceLayout, onClick);
            com.renmeza.utils.ViewExtKt.onClick(this.llHealthMonitor, onClick);
            com.renmeza.utils.ViewExtKt.onClick(this.llNotifier, onClick);
            com.renmeza.utils.ViewExtKt.onClick(this.tvTelephone, onClick);
            com.renmeza.utils.ViewExtKt.onClick(this.tvClock, onClick);
            com.renmeza.utils.ViewExtKt.onClick(this.tvSchedule, onClick);
            com.renmeza.utils.ViewExtKt.onClick(this.tvTakePhotos, onClick);
            com.renmeza.utils.ViewExtKt.onClick(this.sbTakePhotos, onClick);
            com.renmeza.utils.ViewExtKt.onClick(this.tvFindWatch, onClick);
            com.renmeza.utils.ViewExtKt.onClick(this.sbFindWatch, onClick);
            com.renmeza.utils.ViewExtKt.onClick(this.tvWeather, onClick);
            com.renmeza.utils.ViewExtKt.onClick(this.sbMoreSetting, onClick);
            com.renmeza.utils.ViewExtKt.onClick(this.layoutUpgrade, onClick);
            com.renmeza.utils.ViewExtKt.onClick(this.sbPermission, onClick);
            com.renmeza.utils.ViewExtKt.onClick(this.sbAboutDevices, onClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
