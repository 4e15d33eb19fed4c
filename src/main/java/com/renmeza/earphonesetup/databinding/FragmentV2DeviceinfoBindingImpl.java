/*
 * Binds the device-info fragment's layout to a DeviceInfoFragmentData object. A static table
 * describes 30 view slots, one of which holds an embedded history-device binding, and the
 * constructor pulls the views out of the inflated tree into those slots. Setting the data, calling
 * invalidateAll, or a change reported by the embedded binding sets bits in mDirtyFlags.
 * executeBindings later takes and clears those bits, reads the data's connection, permission and
 * tab state, and turns it into visibility, checked state, alpha and text appearance on the views.
 * The embedded binding is invalidated, rebound and given the lifecycle owner alongside this one.
 */
package com.renmeza.earphonesetup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmeza.earphonesetup.R;

public class FragmentV2DeviceinfoBindingImpl extends FragmentV2DeviceinfoBinding  {

    /**
     * Describes the one included layout: slot 10, the PullDragLayout, holds the view_v2_historydev
     * layout, whose binding lands in slot 16 and becomes topDragLayout; 30 is the total slot count
     * and must equal the count passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 17 to 29 for views that have an id but no binding expression, so
     * mapBindings can still place them in the slot array by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(10, 
            new String[] {"view_v2_historydev"},
            new int[] {16},
            new int[] {R.layout.view_v2_historydev});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 17);
        sViewsWithIds.put(R.id.menu_open_img, 18);
        sViewsWithIds.put(R.id.back_image2, 19);
        sViewsWithIds.put(R.id.add_image1, 20);
        sViewsWithIds.put(R.id.menu_open_img2, 21);
        sViewsWithIds.put(R.id.icon_layout, 22);
        sViewsWithIds.put(R.id.tip_layout, 23);
        sViewsWithIds.put(R.id.status_connecting_progress, 24);
        sViewsWithIds.put(R.id.status_iconview, 25);
        sViewsWithIds.put(R.id.disconnect_status_layout, 26);
        sViewsWithIds.put(R.id.content_viewpager, 27);
        sViewsWithIds.put(R.id.iv_cover, 28);
        sViewsWithIds.put(R.id.music_statusview, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.view.View mboundView7;

    public FragmentV2DeviceinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns a 30-element array indexed by
        // slot; the private constructor then casts each slot to the view type the base class
        // expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentV2DeviceinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, the only one being the included
        // topDragLayout (local field 0 in onFieldChange); the casts must follow the base
        // constructor's parameter order, so slot 20 comes first and slot 16, the included binding,
        // last.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (android.widget.CheckedTextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (com.renmeza.earphonesetup.v2ui.view.musiccontrol.MusicStatusBtnView) bindings[29]
            , (com.renmeza.earphonesetup.view.PullDragLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.CheckedTextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.ProgressBar) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.CheckedTextView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[17]
            , (com.renmeza.earphonesetup.databinding.ViewV2HistorydevBinding) bindings[16]
            );
        // Clears the tags that mapBindings used to find the bound views in the tree.
        this.bluetoothToolview.setTag(null);
        this.connectProgress.setTag(null);
        this.earphoneIcon.setTag(null);
        // The three tab texts get the tags "1", "2" and "0" instead of null; each tag equals the
        // currentTab value that checks that tab in executeBindings (eq 1, setting 2, status 0).
        this.eqTabText.setTag("1");
        this.eqTabView.setTag(null);
        this.flowwindowToolview.setTag(null);
        this.gpsEnableLayout.setTag(null);
        this.locationToolview.setTag(null);
        // Slots 11 and 7 have no field in the base class, so they are kept here as mboundView11
        // and mboundView7.
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.pullDragLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.settingTabText.setTag("2");
        this.settingTabView.setTag(null);
        this.statusTabText.setTag("0");
        this.statusTabView.setTag(null);
        // Registers topDragLayout as a binding contained in this one.
        setContainedBinding(this.topDragLayout);
        setRootTag(root);
        // Forces a first full bind; this replaces the all-ones initial value of mDirtyFlags with
        // just the invalidate-all bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the invalidate-all flag; it passes every (dirtyFlags & 0x6) test, so
                // the next executeBindings rereads all of viewData even if it was never set, and
                // assigning instead of OR-ing drops the 0x1 bit because the included binding is
                // invalidated directly on the next line.
                mDirtyFlags = 0x4L;
        }
        topDragLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, because executeBindings always passes
        // through to it.
        if (topDragLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; for any other id nothing is stored and false is
        // returned.
        if (2 == variableId) {
            setViewData((com.renmeza.earphonesetup.v2ui.fragment.DeviceInfoFragmentData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewData(@Nullable com.renmeza.earphonesetup.v2ui.fragment.DeviceInfoFragmentData ViewData) {
        this.mViewData = ViewData;
        synchronized(this) {
            // Null is allowed: executeBindings then skips every read and falls back to false for
            // each flag and 0 for the tab.
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged(2) informs observers of this binding that variable 2 changed, and
        // requestRebind schedules executeBindings instead of running it at once.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on to the included binding.
        topDragLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is topDragLayout, the only observed field, matching the count of 1 given
        // to the base constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeTopDragLayout((com.renmeza.earphonesetup.databinding.ViewV2HistorydevBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopDragLayout(com.renmeza.earphonesetup.databinding.ViewV2HistorydevBinding TopDragLayout, int fieldId) {
        // fieldId 0 means the included binding as a whole changed; it sets bit 0x1 and returns
        // true so the base class schedules a rebind, while any other field id is ignored.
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
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setter that runs during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when viewData is null: every flag false and
        // currentTab 0.
        int viewDataCurrentTab = 0;
        boolean viewDataIsShowDisconnect = false;
        boolean viewDataIsFlowWindowOpen = false;
        boolean viewDataIsLocationPermission = false;
        boolean viewDataIsBluetoothOpen = false;
        boolean viewDataIsGPSOpen = false;
        boolean viewDataIsBleConnecting = false;
        boolean viewDataIsBleConnected = false;
        boolean viewDataCurrentTabInt1 = false;
        boolean viewDataCurrentTabInt0 = false;
        boolean viewDataCurrentTabInt2 = false;
        int viewDataIsShowDisconnectVISIBLEGONE = 0;
        int viewDataIsFlowWindowOpenGONEVISIBLE = 0;
        int viewDataIsLocationPermissionGONEVISIBLE = 0;
        int viewDataIsBluetoothOpenGONEVISIBLE = 0;
        int viewDataIsGPSOpenGONEVISIBLE = 0;
        int viewDataIsBleConnectingVISIBLEGONE = 0;
        int viewDataIsBleConnectingGONEVISIBLE = 0;
        float viewDataIsBleConnectedFloat10Float03 = 0f;
        int viewDataCurrentTabInt2VISIBLEINVISIBLE = 0;
        int viewDataCurrentTabInt1VISIBLEINVISIBLE = 0;
        int viewDataCurrentTabInt0VISIBLEINVISIBLE = 0;
        com.renmeza.earphonesetup.v2ui.fragment.DeviceInfoFragmentData viewData = mViewData;

        // 0x6 covers both a new viewData (0x2) and invalidate-all (0x4); a change only in
        // topDragLayout (0x1) skips every view update here and only reaches the included binding
        // at the end.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null viewData these reads are skipped, so for example the bluetooth, GPS,
                // location and flow-window tool views all become VISIBLE, the icon alpha drops to
                // 0.3 and the status tab (tab 0) is shown as selected.
                if (viewData != null) {
                    // read viewData.isShowDisconnect()
                    viewDataIsShowDisconnect = viewData.isShowDisconnect();
                    // read viewData.isFlowWindowOpen()
                    viewDataIsFlowWindowOpen = viewData.isFlowWindowOpen();
                    // read viewData.currentTab
                    viewDataCurrentTab = viewData.getCurrentTab();
                    // read viewData.isLocationPermission()
                    viewDataIsLocationPermission = viewData.isLocationPermission();
                    // read viewData.isBluetoothOpen()
                    viewDataIsBluetoothOpen = viewData.isBluetoothOpen();
                    // read viewData.isGPSOpen()
                    viewDataIsGPSOpen = viewData.isGPSOpen();
                    // read viewData.isBleConnecting()
                    viewDataIsBleConnecting = viewData.isBleConnecting();
                    // read viewData.isBleConnected()
                    viewDataIsBleConnected = viewData.isBleConnected();
                }
            // Each condition records which branch it took in a high bit of the local dirtyFlags;
            // of these, only the tab bits set further down are tested again, to decide which text
            // styles to load.
            if((dirtyFlags & 0x6L) != 0) {
                if(viewDataIsShowDisconnect) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewDataIsFlowWindowOpen) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewDataIsLocationPermission) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewDataIsBluetoothOpen) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewDataIsGPSOpen) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewDataIsBleConnecting) {
                        dirtyFlags |= 0x5000000L;
                }
                else {
                        dirtyFlags |= 0x2800000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewDataIsBleConnected) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
                // The tool-view mappings are inverted: when bluetooth, GPS, location permission or
                // the flow window is on, its view is GONE, so each is shown only while its
                // condition is false.
                viewDataIsShowDisconnectVISIBLEGONE = viewDataIsShowDisconnect ? View.VISIBLE : View.GONE;
                viewDataIsFlowWindowOpenGONEVISIBLE = viewDataIsFlowWindowOpen ? View.GONE : View.VISIBLE;
                viewDataCurrentTabInt1 = viewDataCurrentTab == 1;
                viewDataCurrentTabInt0 = viewDataCurrentTab == 0;
                viewDataCurrentTabInt2 = viewDataCurrentTab == 2;
                viewDataIsLocationPermissionGONEVISIBLE = viewDataIsLocationPermission ? View.GONE : View.VISIBLE;
                viewDataIsBluetoothOpenGONEVISIBLE = viewDataIsBluetoothOpen ? View.GONE : View.VISIBLE;
                viewDataIsGPSOpenGONEVISIBLE = viewDataIsGPSOpen ? View.GONE : View.VISIBLE;
                // connectProgress and mboundView7 get opposite visibilities from isBleConnecting,
                // so exactly one of the two is visible.
                viewDataIsBleConnectingVISIBLEGONE = viewDataIsBleConnecting ? View.VISIBLE : View.GONE;
                viewDataIsBleConnectingGONEVISIBLE = viewDataIsBleConnecting ? View.GONE : View.VISIBLE;
                // A connected device draws earphoneIcon and mboundView7 fully opaque, otherwise at
                // 30 percent alpha.
                viewDataIsBleConnectedFloat10Float03 = viewDataIsBleConnected ? 1.0F : 0.3F;
            // Tab 1 sets 0x10 when selected or 0x8 when not; tabs 0 and 2 do the same with
            // 0x10000000/0x8000000 and 0x40000000/0x20000000, which the two masks below collect.
            if((dirtyFlags & 0x6L) != 0) {
                if(viewDataCurrentTabInt1) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewDataCurrentTabInt0) {
                        dirtyFlags |= 0x10001000L;
                }
                else {
                        dirtyFlags |= 0x8000800L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewDataCurrentTabInt2) {
                        dirtyFlags |= 0x40000100L;
                }
                else {
                        dirtyFlags |= 0x20000080L;
                }
            }
                // Unselected tab views use INVISIBLE rather than GONE, so they keep their layout
                // space and the tab row does not shift.
                viewDataCurrentTabInt2VISIBLEINVISIBLE = viewDataCurrentTabInt2 ? View.VISIBLE : View.INVISIBLE;
                viewDataCurrentTabInt1VISIBLEINVISIBLE = viewDataCurrentTabInt1 ? View.VISIBLE : View.INVISIBLE;
                viewDataCurrentTabInt0VISIBLEINVISIBLE = viewDataCurrentTabInt0 ? View.VISIBLE : View.INVISIBLE;
        }
        int tabLayoutSelectTextSize = 0;
        int tabLayoutNormalTextSize = 0;
        int eqTabTextCurrentTab1TabLayoutSelectTextSizeTabLayoutNormalTextSize = 0;
        int statusTabTextCurrentTab0TabLayoutSelectTextSizeTabLayoutNormalTextSize = 0;
        int settingTabTextCurrentTab2TabLayoutSelectTextSizeTabLayoutNormalTextSize = 0;
        // set when one of the tabs is selected
        if ((dirtyFlags & 0x50000010L) != 0) {
                    // Loaded only if some tab is selected; with currentTab outside 0 to 2 no tab
                    // matches, and this stays 0 but is never chosen.
                    tabLayoutSelectTextSize = R.style.TabLayoutSelectTextSize;
        }
        // set when one of the tabs is not selected
        if ((dirtyFlags & 0x28000008L) != 0) {
                    // With three tabs and at most one selected, at least two are unselected on
                    // every dirty pass, so this style is always loaded then.
                    tabLayoutNormalTextSize = R.style.TabLayoutNormalTextSize;
        }
        // Example: currentTab 2 gives settingTabText TabLayoutSelectTextSize and the status and eq
        // texts TabLayoutNormalTextSize, while settingTabView turns VISIBLE and the other two tab
        // views INVISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
                    eqTabTextCurrentTab1TabLayoutSelectTextSizeTabLayoutNormalTextSize = viewDataCurrentTabInt1 ? tabLayoutSelectTextSize : tabLayoutNormalTextSize;
                    statusTabTextCurrentTab0TabLayoutSelectTextSizeTabLayoutNormalTextSize = viewDataCurrentTabInt0 ? tabLayoutSelectTextSize : tabLayoutNormalTextSize;
                    settingTabTextCurrentTab2TabLayoutSelectTextSizeTabLayoutNormalTextSize = viewDataCurrentTabInt2 ? tabLayoutSelectTextSize : tabLayoutNormalTextSize;
        }
        if ((dirtyFlags & 0x6L) != 0) {

                this.bluetoothToolview.setVisibility(viewDataIsBluetoothOpenGONEVISIBLE);
                this.connectProgress.setVisibility(viewDataIsBleConnectingVISIBLEGONE);
            this.eqTabText.setChecked(viewDataCurrentTabInt1);
                this.eqTabView.setVisibility(viewDataCurrentTabInt1VISIBLEINVISIBLE);
                this.flowwindowToolview.setVisibility(viewDataIsFlowWindowOpenGONEVISIBLE);
                this.gpsEnableLayout.setVisibility(viewDataIsGPSOpenGONEVISIBLE);
                this.locationToolview.setVisibility(viewDataIsLocationPermissionGONEVISIBLE);
                this.mboundView11.setVisibility(viewDataIsShowDisconnectVISIBLEGONE);
                this.mboundView7.setVisibility(viewDataIsBleConnectingGONEVISIBLE);
            this.settingTabText.setChecked(viewDataCurrentTabInt2);
                this.settingTabView.setVisibility(viewDataCurrentTabInt2VISIBLEINVISIBLE);
            this.statusTabText.setChecked(viewDataCurrentTabInt0);
                this.statusTabView.setVisibility(viewDataCurrentTabInt0VISIBLEINVISIBLE);
            // View.setAlpha exists only from API 11, so on older devices both views keep full
            // opacity.
            if(getBuildSdkInt() >= 11) {

                    this.earphoneIcon.setAlpha(viewDataIsBleConnectedFloat10Float03);
                    this.mboundView7.setAlpha(viewDataIsBleConnectedFloat10Float03);
            }
            // The single-argument TextView.setTextAppearance was added in API 23; below that the
            // tab texts still change checked state but keep their layout style.
            if(getBuildSdkInt() >= 23) {

                    this.eqTabText.setTextAppearance(eqTabTextCurrentTab1TabLayoutSelectTextSizeTabLayoutNormalTextSize);
                    this.settingTabText.setTextAppearance(settingTabTextCurrentTab2TabLayoutSelectTextSizeTabLayoutNormalTextSize);
                    this.statusTabText.setTextAppearance(statusTabTextCurrentTab0TabLayoutSelectTextSizeTabLayoutNormalTextSize);
            }
        }
        // Runs the included binding's pending work on every pass, whatever this binding's own
        // flags were.
        executeBindingsOn(topDragLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topDragLayout
        flag 1 (0x2L): viewData
        flag 2 (0x4L): null
    flag mapping end*/
}
