/*
 * Picks which of four child pages to show: a page for when no device exists, an earphone page, a
 * watch page, and a combined watch-and-earphone page. onCreateView adds all four once to the same
 * container, and checkMainFragmentShow then shows one and hides the rest based on whether a
 * current watch exists and whether any earphone is known. EventBus messages drive later page
 * switches, remote-view connection updates, a firmware-recovery prompt and unpairing; registration
 * runs from onCreate to onDestroy. A minute-tick receiver, registered in onResume and removed in
 * onPause, keeps watch and earphone data fresh. mShowingFragment records the last page shown, and
 * the event handlers read it to decide whether to react.
 */
package com.renmeza.earphonesetup.v2ui.fragment;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.renmeza.base.BaseFragment;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.FragmentDeviceV2Binding;
import com.renmeza.earphonesetup.listener.OnDialogListener;
import com.renmeza.earphonesetup.manager.BleScanManager;
import com.renmeza.earphonesetup.manager.ClassisBluetoothManager;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.manager.RemoteViewManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.utils.ClassicBtUtil;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.utils.LogUtils;
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivity;
import com.renmeza.earphonesetup.v3ui.activity.JLWatchDFUOTAActivity;
import com.renmeza.earphonesetup.v3ui.activity.WatchOTAActivity;
import com.renmeza.earphonesetup.v3ui.activity.bind.QRcodeWatchV3Activity;
import com.renmeza.earphonesetup.v3ui.activity.bind.ScanAllDeviceActivity;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.fragment.NoListMainV3Fragment;
import com.renmeza.earphonesetup.v3ui.fragment.WatchBaseFragment;
import com.renmeza.earphonesetup.v3ui.fragment.WatchEarphoneInfoFragment;
import com.renmeza.earphonesetup.v3ui.fragment.WatchInfoFragment;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI;
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.SPManager;
import com.renmeza.utils.StatusBarUtils;
import com.renmeza.utils.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 判断是否有手表和耳机，展示对应的页面。
 */
public class DeviceMainFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Fragment-scoped ViewModel; its observer, wired in subscribeUI, pushes each new view-data
     * object into the binding.
     */
    private DeviceMainFragmentViewModel mViewModel;
    /**
     * Created in onCreateView; updateData writes the ViewModel's data into it.
     */
    private FragmentDeviceV2Binding mBinding;

    /**
     * After onCreate none of the four page references is null: each is either recovered from the
     * fragment manager or newly created.
     */
    private NoListMainV3Fragment mNoListFragment;
    private WatchInfoFragment watchInfoFragment;
    private DeviceInfoFragment deviceInfoFragment;
    private WatchEarphoneInfoFragment mWatchEarphoneInfoFragment;
    /**
     * Set by every show method and by the no-device branch of checkMainFragmentShow; event
     * handlers test its type, so it must be updated whenever visibility changes.
     */
    private BaseFragment mShowingFragment;
    /**
     * Comes from getFragmentManager(), the manager this fragment is attached to rather than its
     * child manager; the page recovery in onCreate and every transaction here use it.
     */
    private FragmentManager mFragmentManger;

    /**
     * Created once on first resume and reused; registered in each onResume and unregistered in
     * each onPause so registrations stay balanced.
     */
    private BroadcastReceiver tickReceiver;
    /**
     * Set by EVENT_ACTION_REFRESHMAIN_VIEW; onResume consumes it (resets to false) and re-runs
     * page selection once.
     */
    private boolean isFragmentChange;
    /**
     * When both a watch and an earphone exist, true selects the earphone page instead of the
     * combined page; events set it and onResume and onHiddenChanged reuse it.
     */
    private boolean showEarPhonePage = false;
    private long lastSyncTime;
    private HashMap<String, Long> lastScanTime = new HashMap<>();

    /**
     * Built and shown only the first time the recovery event arrives; later events find it
     * non-null and show nothing.
     */
    private ConfirmPopupView dfuRecorverDialog;

    public static final int RC_CAMERA_PERM = 132;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory is built on the application instance, so the ViewModel gets the application
        // context; the provider is keyed to this fragment, so the same instance returns while the
        // fragment lives.
        ViewModelProvider.AndroidViewModelFactory viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(MyApplication.instance);
        mViewModel = new ViewModelProvider(this, viewModelFactory).get(DeviceMainFragmentViewModel.class);

        mFragmentManger = getFragmentManager();
        // After state restore, the manager may already hold the pages. Adopting them by type keeps
        // onCreateView from adding a second copy of each.
        List<Fragment> fragments = mFragmentManger.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof NoListMainV3Fragment) {
                mNoListFragment = (NoListMainV3Fragment) fragment;
            } else if (fragment instanceof DeviceInfoFragment) {
                deviceInfoFragment = (DeviceInfoFragment) fragment;
            } else if (fragment instanceof WatchEarphoneInfoFragment) {
                mWatchEarphoneInfoFragment = (WatchEarphoneInfoFragment) fragment;
            } else if (fragment instanceof WatchInfoFragment) {
                watchInfoFragment = (WatchInfoFragment) fragment;
            }
        }

        // Any page not recovered is created here; it is added in onCreateView, not now.
        if (mNoListFragment == null) {
            mNoListFragment = new NoListMainV3Fragment();
        }
        if (deviceInfoFragment == null) {
            deviceInfoFragment = new DeviceInfoFragment();
        }
        if (mWatchEarphoneInfoFragment == null) {
            mWatchEarphoneInfoFragment = new WatchEarphoneInfoFragment();
        }
        if (watchInfoFragment == null) {
            watchInfoFragment = new WatchInfoFragment();
        }
        // The no-device page reports actions by number; only type 3 is handled, by opening the
        // all-device scan screen, and any other value is ignored.
        mNoListFragment.setmListener(type -> {
            if (type == 3) {
                startActivity(new Intent(getContext(), ScanAllDeviceActivity.class));
            }
        });
        // Registers both subscriber methods below; must stay paired with the unregister in
        // onDestroy or events keep reaching a destroyed fragment.
        EventBus.getDefault().register(this);
        Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
        // If a current earphone exists but its BLE link is down, a reconnect to its BLE MAC starts
        // at once with the fixed arguments shown.
        if (curDevice != null && !curDevice.isBleConnected()) {
            QCYConnectManager.getInstance(getContext()).connectBLE(curDevice.getBleMac(), 1, 10000, false);
        }
        // Passes no callback, so the product-list request runs without this fragment waiting on
        // its result.
        BindWatchManager.getInstance().requestAllProductList(null);
        // Sets the status bar from stored device state before any view exists; false is passed
        // because no page preference has been set yet.
        changeBarColor(false);
    }

    public void checkWatchBindTip() {
        // Both answers lead to the QR scan; declining only also stores "donot_show_me_again" as
        // true before continuing.
        BindWatchManager.getInstance().checkWatchScanTip(getContext(), new OnDialogListener() {
            @Override
            public void onAgree() {
                scanWatchQRcodeTask();
            }

            @Override
            public void onDisagree() {
                SPManager.getInstance().setBooleanValueToSP("donot_show_me_again", true);
                scanWatchQRcodeTask();
            }
        });
    }

    /**
     * Replaces whatever occupies R.id.main_layout and pushes the change on the back stack so Back
     * restores it; a null argument does nothing.
     */
    public void changeFragment(Fragment addFragment) {
        if (addFragment != null) {
            FragmentTransaction fragmentTransaction = mFragmentManger.beginTransaction();
            fragmentTransaction.replace(R.id.main_layout, addFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the framework attaches the returned root. subscribeUI
        // runs here because it needs the view lifecycle owner.
        mBinding = FragmentDeviceV2Binding.inflate(inflater, container, false);
        subscribeUI();
        FragmentTransaction transaction = mFragmentManger.beginTransaction();
        // Each isAdded check skips pages already restored into the manager, so recreation never
        // stacks duplicates; all four share R.id.content_layout and only show/hide decides which
        // is visible.
        if (!mWatchEarphoneInfoFragment.isAdded()) {
            transaction.add(R.id.content_layout, mWatchEarphoneInfoFragment);
        }
        if (!deviceInfoFragment.isAdded()) {
            transaction.add(R.id.content_layout, deviceInfoFragment);
        }
        if (!watchInfoFragment.isAdded()) {
            transaction.add(R.id.content_layout, watchInfoFragment);
        }
        if (!mNoListFragment.isAdded()) {
            transaction.add(R.id.content_layout, mNoListFragment);
        }
        // commit is asynchronous, but transactions run in commit order, so the show/hide
        // transaction from checkMainFragmentShow always runs after these adds.
        transaction.commit();
        checkMainFragmentShow(false);
        checkWatchIsBind();
        return mBinding.getRoot();
    }

    public void checkWatchIsBind() {
        // Runs only when a current watch exists. A watch flagged as not uploaded is saved locally;
        // any other watch has its binding checked on the server.
        QCYWatchBean curWatchBean = QCYWatchManager.getInstance().getCurWatchBean();
        if (curWatchBean != null) {
            if (curWatchBean.isNoUpload()) {
                // Runs the database save on a single background thread; the result is always null
                // and onSuccess does nothing, so the save is fire-and-forget.
                ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
                    @Nullable
                    @Override
                    public Boolean doInBackground() throws Throwable {
                        curWatchBean.saveToDB(true);
                        return null;
                    }

                    @Override
                    public void onSuccess(@Nullable Boolean result) {

                    }
                });
            } else {
                WatchHttpAPI.checkWatchisBind(curWatchBean.getMac(), new WatchHttpAPI.JsonCallback() {
                    @Override
                    public void onResponse(Call call, JSONObject res) throws IOException {
                        // The server response is handled through myHandler.post, so the dialog is
                        // opened from that handler's thread rather than the network callback's.
                        myHandler.post(() -> {
                            Log.e("HTTP_API_USER", "checkWatchisBind--onResponse:" + res);
                            // optBoolean yields false when "data" is missing or not a boolean, so
                            // a malformed reply also triggers the bound-by-someone-else dialog.
                            boolean bind = res.optBoolean("data");
                            Log.e("HTTP_API_USER", "checkWatchisBind--bind:" + bind);
                            if (!bind) {
                                showCheckBindDialog();
                            }
                        });

                    }

                    @Override
                    public void onFailure(Call call, int code, String message) {

                    }
                });
            }
        }
    }

    private void changeFragment() {
        FragmentTransaction transaction = mFragmentManger.beginTransaction();
        // Toggles between the earphone page and the no-list page. The first call shows the
        // no-list page, because noListShown is false at first.
        if (noListShown) {
            // This toggle touches only the earphone page and the no-device page; it leaves the
            // watch and combined pages as they are.
            noListShown = false;
            mShowingFragment = deviceInfoFragment;
            transaction.show(mShowingFragment);
            transaction.hide(mNoListFragment);
            transaction.commit();

        } else {
            noListShown = true;
            mShowingFragment = mNoListFragment;
            transaction.show(mShowingFragment);
            transaction.hide(deviceInfoFragment);
            transaction.commit();
        }
    }

    public void changeInfoPage(int main, int sub) {
        // Forwards both indices unchanged to the earphone page's own changeFragment.
        if (deviceInfoFragment != null) {
            deviceInfoFragment.changeFragment(main, sub);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, only the status bar is recolored. On hiding, the four pages are
        // told directly, because they are siblings in the same manager and hiding this fragment
        // does not call their onHiddenChanged.
        if (!hidden) {
            changeBarColor(showEarPhonePage);
        } else {
            mWatchEarphoneInfoFragment.onHiddenChanged(hidden);
            watchInfoFragment.onHiddenChanged(hidden);
            mNoListFragment.onHiddenChanged(hidden);
            deviceInfoFragment.onHiddenChanged(hidden);
        }
    }

    private void changeBarColor(boolean showEarPhonePage) {
        EarphoneListManager earphoneManager = EarphoneListManager.getInstance();
        QCYWatchBean watchBean = QCYWatchManager.getInstance().getCurWatchBean();
        // An earphone counts as present if the list holds any entry or a current device is set,
        // even with an empty list.
        boolean hasEarPhoneFlag = earphoneManager.getSize() > 0 || earphoneManager.getCurDevice() != null;
        boolean hasWatchFlag = watchBean != null;
        LogUtils.e("changeBarColor---hasWatchFlag--" + hasWatchFlag + "hasEarPhoneFlag---" + hasEarPhoneFlag + "showEarPhoneEventBus---" + showEarPhonePage);
        // Light status-bar icons are always set first. The color is F1F3F5 only when both a watch
        // and an earphone exist; a watch alone, an earphone alone or neither gives white.
        StatusBarUtils.setLightStatusBar(getActivity(), true);
        if (hasWatchFlag && hasEarPhoneFlag) {
            StatusBarUtils.setStatusBarColor(getActivity(), ContextCompat.getColor(getContext(), R.color.color_F1F3F5));
        } else {
            StatusBarUtils.setStatusBarColor(getActivity(), ContextCompat.getColor(getContext(), R.color.white));
        }
    }

    /**
     * 根据是否有手表和耳机，切换显示的页面。
     *
     * @param showEarPhoneEventBus 手表和耳机都有时，是否显示耳机页面
     */
    private void checkMainFragmentShow(boolean showEarPhoneEventBus) {
        // Each call builds and commits one new transaction, so calls may repeat from any event
        // without reusing a committed transaction.
        FragmentTransaction transaction = mFragmentManger.beginTransaction();
        EarphoneListManager earphoneManager = EarphoneListManager.getInstance();
        QCYWatchBean watchBean = QCYWatchManager.getInstance().getCurWatchBean();
        // Same presence rule as changeBarColor: a non-empty list or a current device.
        boolean hasEarPhoneFlag = earphoneManager.getSize() > 0 || earphoneManager.getCurDevice() != null;
        boolean hasWatchFlag = watchBean != null;
        Log.e("BindWatchManager", "checkMainFragmentShow--hasEarPhoneFlag:" + hasEarPhoneFlag + "--hasWatchFlag:" + hasWatchFlag + "--showEarPhoneEventBus:" + showEarPhoneEventBus);
        // Checked in order: watch+earphone with false shows the combined page; watch+earphone with
        // true shows the earphone page as not-only; earphone alone shows it as only; watch alone
        // shows the watch page; neither shows the no-device page. Example: a watch, two earphones
        // and showEarPhoneEventBus=true takes the second branch.
        if (hasWatchFlag && hasEarPhoneFlag && !showEarPhoneEventBus) {
            showWatchEarphoneInfoFragment(transaction);
            BleScanManager.getInstance(getContext()).setPauseScan(false);
        } else if (hasWatchFlag && hasEarPhoneFlag && showEarPhoneEventBus) {
            showEarphoneInfoFragment(transaction, false);
            BleScanManager.getInstance(getContext()).setPauseScan(false);
        } else if (hasEarPhoneFlag) {
            showEarphoneInfoFragment(transaction, true);
            BleScanManager.getInstance(getContext()).setPauseScan(false);
        } else if (hasWatchFlag) {
            showWatchInfoFragment(transaction, true);
            // BLE scanning is paused only when just a watch exists; every other branch resumes it.
            BleScanManager.getInstance(getContext()).setPauseScan(true);
        } else {
            // The no-device branch does its own show/hide with no custom animations and always
            // shows the bottom tab.
            mShowingFragment = mNoListFragment;
            transaction.show(mShowingFragment);
            transaction.hide(mWatchEarphoneInfoFragment);
            transaction.hide(deviceInfoFragment);
            transaction.hide(watchInfoFragment);
            // commitAllowingStateLoss lets event handlers switch pages after the activity saved
            // its state without throwing; a switch made then may be lost if that saved state is
            // restored.
            transaction.commitAllowingStateLoss();
            showbBottomTab(true);
            BleScanManager.getInstance(getContext()).setPauseScan(false);
        }
    }

    public void showWatchInfoFragment(FragmentTransaction transaction, boolean onlyWatchFlag) {
        // setCustomAnimations affects only operations added after it, so the scale-up enter
        // animation applies to showing the watch page and hides get exit animation 0.
        mShowingFragment = watchInfoFragment;
        transaction.setCustomAnimations(R.anim.anim_scale_watch_up,0);
        transaction.show(watchInfoFragment);
        transaction.hide(deviceInfoFragment);
        transaction.hide(mNoListFragment);
        transaction.hide(mWatchEarphoneInfoFragment);
        transaction.commitAllowingStateLoss();
        if (watchInfoFragment != null) {
            // The flag tells the watch page whether it is the only device, and the same flag
            // controls the bottom tab below.
            watchInfoFragment.setOnlyWatchFlag(onlyWatchFlag);
        }
        showbBottomTab(onlyWatchFlag);
    }

    public void showWatchInfoFragment(boolean onlyWatchFlag) {
        // Convenience form that opens a fresh transaction; used by event handlers outside
        // checkMainFragmentShow.
        FragmentTransaction transaction = mFragmentManger.beginTransaction();
        showWatchInfoFragment(transaction, onlyWatchFlag);
    }

    public void showWatchEarphoneInfoFragment(FragmentTransaction transaction) {
        mShowingFragment = mWatchEarphoneInfoFragment;
        // Because setCustomAnimations applies to later operations, the combined page is shown with
        // no custom animation, the earphone page hides with anim_scale_device_down, and the watch
        // and no-device pages both hide with anim_scale_watch_down.
        transaction.show(mWatchEarphoneInfoFragment);
        transaction.setCustomAnimations(0,R.anim.anim_scale_device_down);
        transaction.hide(deviceInfoFragment);
        transaction.setCustomAnimations(0,R.anim.anim_scale_watch_down);
        transaction.hide(watchInfoFragment);
        transaction.hide(mNoListFragment);
        transaction.commitAllowingStateLoss();
        // The bottom tab is always shown on the combined page.
        showbBottomTab(true);
    }

    public void showWatchEarphoneInfoFragment() {
        FragmentTransaction transaction = mFragmentManger.beginTransaction();
        showWatchEarphoneInfoFragment(transaction);
    }

    public void showEarphoneInfoFragment(FragmentTransaction transaction, boolean onlyEarPhoneFlag) {
        mShowingFragment = deviceInfoFragment;
        // The scale-up enter animation is set before show so it applies to the earphone page; the
        // three hides use exit animation 0.
        transaction.setCustomAnimations(R.anim.anim_scale_device_up,0);
        transaction.show(deviceInfoFragment);
        transaction.hide(mNoListFragment);
        transaction.hide(mWatchEarphoneInfoFragment);
        transaction.hide(watchInfoFragment);
        transaction.commitAllowingStateLoss();
        // Flag and control-panel refresh are applied right after commit; since commit is
        // asynchronous, they run before the transaction actually executes.
        if (deviceInfoFragment != null) {
            deviceInfoFragment.setOnlyEarPhoneFlag(onlyEarPhoneFlag);
            deviceInfoFragment.refreshControlPanJson();
        }
        showbBottomTab(onlyEarPhoneFlag);
    }

    public void showEarphoneInfoFragment(boolean onlyEarPhoneFlag) {
        FragmentTransaction transaction = mFragmentManger.beginTransaction();
        showEarphoneInfoFragment(transaction, onlyEarPhoneFlag);
    }

    public void showbBottomTab(boolean flag) {
        // Does nothing unless the host is V2MainActivity, which owns the bottom tab.
        if (getActivity() instanceof V2MainActivity) {
            ((V2MainActivity) getActivity()).showbBottomTab(flag);
        }
    }

    @Override
    public void onResume() {
        // Measures only the time spent in this method up to the log line, for the startup-time
        // log.
        long start = System.currentTimeMillis();
        super.onResume();
        Log.e("生命周期检测", "DevieMainFragment OnResume" + isFragmentChange);
        // Applies a page refresh that was requested while the fragment was not resumed, then
        // clears the flag so it runs once.
        if (isFragmentChange) {
            isFragmentChange = false;
            checkMainFragmentShow(showEarPhonePage);
        }
        Log.e("启动时间：", getClass().getSimpleName() + "end "
                + (System.currentTimeMillis() - start));

        // Registered on every resume; onPause removes the same instance.
        initReceiver();
        // When the current watch is a QC Wear watch and BLE-connected, today's data syncs right
        // away instead of waiting for the next minute tick.
        if (WatchUitls.isQCWearWatch() && QCYWatchManager.getInstance().getCurrentDevice().isBleConnected()) {
            QCYWatchManager.getInstance().syncTodayData();
        }

    }

    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // ACTION_TIME_TICK arrives once a minute and only reaches receivers registered in code,
        // which is why registration happens here.
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        if (tickReceiver == null) {
            tickReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (action == null) {
                        return;
                    }
                    if (action.equals(Intent.ACTION_TIME_TICK)) {
                        // Each tick syncs today's watch data when the watch is BLE-connected and
                        // requests command data 20 from the current earphone when its BLE link is
                        // up; each part is skipped on its own if its device is absent or
                        // disconnected.
                        if (QCYWatchManager.getInstance().getCurrentDevice() != null &&
                                QCYWatchManager.getInstance().getCurrentDevice().isBleConnected()) {
                            QCYWatchManager.getInstance().syncTodayData();
                        }
                        Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
                        if (devicebind != null && devicebind.isBleConnected()) {
                            QCYConnectManager.getInstance(context).requestCMDData(devicebind.getBleMac(), 20);
                        }
                    }
                }
            };
        }
        // Registers with the fragment's context; the reference stays non-null, so onPause can
        // always unregister it.
        getContext().registerReceiver(tickReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        Log.e("生命周期检测", "DevieMainFragment OnResume");
        super.onPause();
        // The getContext check covers a detached fragment, where unregistering through a null
        // context is impossible.
        if (tickReceiver != null && getContext() != null) {
            getContext().unregisterReceiver(tickReceiver);
        }
    }

    private void subscribeUI() {
        // Uses the view lifecycle owner so observers stop when the view is destroyed, even if the
        // fragment itself lives on.
        mViewModel.setObservers(getViewLifecycleOwner(), this::updateData);
    }

    private void updateData(DeviceMainFragmentViewData deviceMainFragmentViewData) {
        mBinding.setViewData(deviceMainFragmentViewData);
    }

    /**
     * BACKGROUND mode can call this off the main thread, so the dialog work is posted through
     * ThreadUtils.runOnUiThread. Nothing happens while WatchOTAActivity is on top.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageReceiveGround(EventBusMessage msg) {
        int messageID = msg.getCode();
        switch (messageID) {
            case EventBusMessage.EVENT_ACTION_WATCHFOUND_DFUADDR: {
                if (ActivityUtils.getTopActivity() instanceof WatchOTAActivity) {
                    return;
                }
                ThreadUtils.runOnUiThread(() -> {
                    // The dialog cannot be dismissed by Back or outside touch. Confirm opens the
                    // JL DFU upgrade screen with a fixed curVersion extra and dismisses; Cancel
                    // does nothing.
                    if (dfuRecorverDialog == null) {
                        dfuRecorverDialog = new XPopup.Builder(requireContext())
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .asConfirm(getString(R.string.upgrade_recovery_title),
                                        getString(R.string.upgrade_recovery_tip)
                                , "cancel",
                                        getString(R.string.upgrade_recovery),
                                        new OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                Intent intent = new Intent(getContext(), JLWatchDFUOTAActivity.class);
                                                intent.putExtra("curVersion", "AP0.0.0R999.999.999T0.0.0H0.0.0G0.0.0");
                                                startActivity(intent);
                                                dfuRecorverDialog.dismiss();
                                            }
                                        }, new OnCancelListener() {
                                            @Override
                                            public void onCancel() {

                                            }
                                }, true);
                        dfuRecorverDialog.show();
                    }
                });
                break;
            }
        }
    }

    /**
     * MAIN mode lets these handlers change fragments and show dialogs directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceive(EventBusMessage msg) {
        int messageID = msg.getCode();
        switch (messageID) {
            case EventBusMessage.EVENT_ACTION_REFRESHMAIN_VIEW: {
                // Prefers the earphone page when both devices exist and re-selects now;
                // isFragmentChange makes onResume select again, so a refresh that arrives while
                // paused is not lost.
                isFragmentChange = true;
                showEarPhonePage = true;
                Log.e("LocatTrackUtils", "---------EVENT_ACTION_REFRESHMAIN_VIEW---showEarPhonePage:" + showEarPhonePage);
                checkMainFragmentShow(showEarPhonePage);
                break;
            }
            case EventBusMessage.EVENT_ACTION_SCAN_QCYEARPHONE: {
                // 打开耳机扫描页面
                ScanQCYEarphoneFragment scanFragment = new ScanQCYEarphoneFragment();
                FragmentTransaction transaction = mFragmentManger.beginTransaction();
                transaction.add(R.id.content_layout, scanFragment);
                transaction.addToBackStack(null);
                transaction.commit();
                break;
            }
            case EventBusMessage.EVENT_BLE_CONNECTED: {
                // BLE 连接成功
                LogToFile.e("DeviceMainFragment", "BLE 连接成功-----");
                Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
                // The message carries the connected BLE MAC; only a match with the current
                // earphone updates the remote view as connected, with that device's classic MAC.
                if (devicebind != null && msg.getMessage().equals(devicebind.getBleMac())) {
                    RemoteViewManager.getInstance().setBackgroundInfo(devicebind.getName()
                            , true, devicebind.getMac(), devicebind);
                }
                break;
            }
            case EventBusMessage.EVENT_BLE_DISCONNECTED: {
                // BLE 断开连接
                EarphoneListManager deviceListManager = EarphoneListManager.getInstance();
                // The message carries the disconnected BLE MAC. The remote view is only rechecked
                // when that MAC is the one it currently shows.
                String mac = msg.getMessage();
                Devicebind devicebind = deviceListManager.getDeviceItemFromBleMac(mac);
                if (devicebind != null) {
                    Log.e("MainFragment", devicebind.getBleMac() + "; onLine=1");
                    checkConnectStatus();
                }
                String curShowMac = RemoteViewManager.getInstance().getCurShowBleMac();
                if (mac != null && mac.equals(curShowMac)) {
                    //是否有蓝牙连接
                    String curSowDev = RemoteViewManager.getInstance().getCurShowMac();
                    LogToFile.e("RemoteViewManager", "BLE 断开连接-----" + curSowDev);
                    // With no classic MAC shown, the remote view is cleared. Otherwise the shown
                    // classic MAC, then the other MAC, is checked for a live classic link. The
                    // first one connected keeps the view marked connected under its Bluetooth
                    // name; if neither is, the view is cleared.
                    if (curSowDev == null || curSowDev.isEmpty()) {
                        RemoteViewManager.getInstance().setBackgroundInfo("", false, "", null);
                    } else {
                        boolean isConnect = false;
                        String other = RemoteViewManager.getInstance().getCurShowOtherMac();
                        BluetoothDevice bluetoothDevice = ClassicBtUtil.getBTDevice(ClassisBluetoothManager.getInstance().getmBluetoothAdapter(), curSowDev);
                        if (bluetoothDevice != null) {
                            if (ClassicBtUtil.isClassicBtConnected(curSowDev, ClassisBluetoothManager.getInstance().getmBluetoothAdapter())) {
                                isConnect = true;
                                LogToFile.e("RemoteViewManager", "BLE 断开连接,curSowDev不为空，检测到已连接");
                                RemoteViewManager.getInstance().setBackgroundInfo(bluetoothDevice.getName(), true, curSowDev, null);
                            }
                        }
                        if (!isConnect) {
                            //OtherMac
                            if (StringUtils.isBleMac(other)) {
                                BluetoothDevice otherDevice = ClassicBtUtil.getBTDevice(ClassisBluetoothManager.getInstance().getmBluetoothAdapter(), other);
                                if (otherDevice != null) {
                                    if (ClassicBtUtil.isClassicBtConnected(other, ClassisBluetoothManager.getInstance().getmBluetoothAdapter())) {
                                        isConnect = true;
                                        LogToFile.e("RemoteViewManager", "BLE 断开连接,other不为空，检测到已连接");
                                        RemoteViewManager.getInstance().setBackgroundInfo(otherDevice.getName(), true, otherDevice.getAddress(), null);
                                        return;
                                    }
                                }
                            }
                            RemoteViewManager.getInstance().setBackgroundInfo("", false, "", null);
                        }
                    }
                }
                break;
            }
            case EventBusMessage.EVENT_GO_WATCH_EXERCISE: {
                Log.e("getNoti111", "EVENT_GO_WATCH_EXERCISE-------:");
                //由手表/耳机详情页 切换至手表/耳机首页
                if (mShowingFragment instanceof WatchEarphoneInfoFragment) {
                    showWatchInfoFragment(false);
                }
                break;
            }
            case EventBusMessage.EVENT_WATCH_DEVICELOAD: {
                // 发现新手表
                if (mShowingFragment instanceof DeviceInfoFragment) {
                    DialogUtilsV2.createMessageDialog(getContext()
                            , getString(R.string.watch_findnew)
                            , ""
                            , getString(R.string.dialog_ok)
                            , getString(R.string.dialog_cancel)
                            , new DialogUtilsV2.CommonDialogListener() {
                                @Override
                                public boolean onOk() {
                                    checkMainFragmentShow(false);
                                    return true;
                                }

                                @Override
                                public boolean onCancel() {
                                    return true;
                                }
                            }).show();
                    if (deviceInfoFragment != null) {
                        deviceInfoFragment.updateTopTitleLayout(false);
                    }
                }
                if (mShowingFragment instanceof NoListMainV3Fragment) {
                    checkMainFragmentShow(false);
                }
                break;
            }
            case EventBusMessage.EVENT_WATCH_STEPCHANGE: {
                // Goal checking runs only when the current page is a watch page that reports
                // itself as showing, so a hidden watch page skips it.
                if (mShowingFragment instanceof WatchBaseFragment) {
                    Log.e("SportManager","----mShowingFragment:"+mShowingFragment.getClass().getSimpleName()+"--isShowing:"+((WatchBaseFragment) mShowingFragment).isShowing());
                    if (((WatchBaseFragment) mShowingFragment).isShowing()) {
                        QCYWatchManager.getInstance().checkTodayGoal(getContext());
                    }
                }

                break;
            }
            case EventBusMessage.EVENT_GO_WATCH_EARPHONE_PAGE: {
                showWatchEarphoneInfoFragment();
                break;
            }
            case EventBusMessage.EVENT_GO_EARPHONE_PAGE: {
                //由手表/耳机详情页 切换至耳机详情页
                Log.e("WatchBaseFragment", "EVENT_GO_EARPHONE_PAGE-------:");
                showEarphoneInfoFragment(false);
                break;
            }
            case EventBusMessage.EVENT_REFRESH_DEVICEMAIN_FRAGMENT2: {
                // A Boolean payload replaces the stored page preference; any other payload keeps
                // the previous value, and selection is re-run either way.
                if (msg.getObj() instanceof Boolean) {
                    boolean refresh = (boolean) msg.getObj();
                    showEarPhonePage = refresh;
                }
                checkMainFragmentShow(showEarPhonePage);
                break;
            }
            case EventBusMessage.EVENT_GO_WATCH_PAGE: {
                // The Boolean becomes onlyWatchFlag; a missing or non-Boolean payload leaves the
                // page unchanged.
                Object obj = msg.getObj();
                if (obj instanceof Boolean) {
                    showWatchInfoFragment((Boolean) obj);
                }
                break;
            }
            case EventBusMessage.EVENT_CLEAR_PAIRED: {
                // The payload is an earphone record; both its main and other classic MACs are
                // unpaired from the adapter.
                Devicebind earphoneListManager = (Devicebind) msg.getObj();
                if (earphoneListManager != null) {
                    ClassicBtUtil.unPairDevices(ClassisBluetoothManager.getInstance().getmBluetoothAdapter(), earphoneListManager.getMac());
                    ClassicBtUtil.unPairDevices(ClassisBluetoothManager.getInstance().getmBluetoothAdapter(), earphoneListManager.getOtherMac());
                    Log.e("aaaabbbbb", "unPairDevices " + earphoneListManager.getMac() + earphoneListManager.getOtherMac());
                }

                break;
            }
        }
    }

    private boolean checkConnectStatus() {
        return false;
    }

    private void updateView(HashMap<String, Devicebind> deviceList) {

    }


    public void showCheckBindDialog() {
        DialogUtilsV2.createMessageDefineDialog(getContext(),
                getString(R.string.watch_bound_by_someone)
                , getString(R.string.dialog_ok)
                , new DialogUtilsV2.CommonDialogListener() {
                    @Override
                    public boolean onOk() {
                        QCYWatchManager.getInstance().clear();
                        checkMainFragmentShow(false);
                        return true;
                    }

                    @Override
                    public boolean onCancel() {
                        return true;
                    }
                }).show();
    }

    public void goWatchExerciseFragment() {
        // The cast works only when the watch page is showing. With any other page a
        // ClassCastException is caught and printed, so tab 1 is opened only from the watch page.
        try {
            WatchInfoFragment fragment = (WatchInfoFragment) mShowingFragment;
            fragment.tabClick(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EasyPermissions calls this again after RC_CAMERA_PERM is granted, so the QR screen opens
     * without another tap. Without the camera permission, a rationale dialog appears first and its
     * OK starts the request.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    private void scanWatchQRcodeTask() {
        if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA)) {
            startActivity(new Intent(getContext(), QRcodeWatchV3Activity.class));

        } else {
            DialogUtilsV2.createMessageDialog(requireContext()
                    , getString(R.string.rationale_camera)
                    , getString(R.string.permission_camera_tip)
                    , getString(R.string.v2_dialog_location_start)
                    , getString(R.string.dialog_cancel)
                    , new DialogUtilsV2.CommonDialogListener() {
                        @Override
                        public boolean onOk() {
                            requestCameraPerm();
                            return true;
                        }

                        @Override
                        public boolean onCancel() {
                            return true;
                        }
                    }).show();
        }
    }

    public void requestCameraPerm() {
        // directRequestPermissions skips the EasyPermissions rationale because this fragment has
        // already shown its own.
        PermissionRequest permissionRequest = new PermissionRequest.Builder(DeviceMainFragment.this
                , RC_CAMERA_PERM
                , Manifest.permission.CAMERA)
                .build();
        permissionRequest.getHelper().directRequestPermissions(RC_CAMERA_PERM, Manifest.permission.CAMERA);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and the @AfterPermissionGranted method for this request code.
        EasyPermissions.onRequestPermissionsResult(
                requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.e("Permission", "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

        Log.e("Permission", "onPermissionsDenied:" + requestCode + ":" + perms.size());
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Shown only when a denied permission can no longer be requested from the app, sending
            // the user to the app's system settings.
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * State for the private changeFragment toggle: true while that toggle has the no-device page
     * showing. checkMainFragmentShow does not update it.
     */
    boolean noListShown = false;
}
