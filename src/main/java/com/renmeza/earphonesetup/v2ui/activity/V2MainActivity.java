/*
 * Runs the app's main screen: a bottom tab bar that switches between lazily created fragments in
 * one container, plus the startup work done when the screen opens. onCreate pads the root for
 * system bars and restores the saved user into UserManager. It installs the device fragment, fires
 * off several server requests, starts background services, schedules a delayed Bluetooth scan
 * check and registers an adapter-state receiver. labelSelection hides every other tab fragment and
 * adds or shows the chosen one in a single transaction, recording the tab in mActivityData, which
 * back handling then reads. Server callbacks hand their dialogs to the main thread, and stored
 * preference values keep notices from being shown again.
 */
package com.renmeza.earphonesetup.v2ui.activity;

import android.Manifest;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.evterio.mvvmlibs.tools.Logs;
import com.mob.pushsdk.MobPush;
import com.renmeza.base.BaseActivity;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.BluetoothDisplayService;
import com.renmeza.earphonesetup.activity.CommonRichTextActivity;
import com.renmeza.earphonesetup.activity.WebviewActivityShop;
import com.renmeza.earphonesetup.databinding.ActivityV2MainBinding;
import com.renmeza.earphonesetup.fragment.AiFragment;
import com.renmeza.earphonesetup.fragment.ContentFragment3;
import com.renmeza.earphonesetup.fragment.JPContentFragment;
import com.renmeza.earphonesetup.fragment.UserFragment;
import com.renmeza.earphonesetup.manager.BleScanManager;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.model.PushInfoBean;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.earphonesetup.ui.user.LoginActivity;
import com.renmeza.earphonesetup.utils.DialogUtils;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.utils.DimenUtil;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.utils.LogUtils;
import com.renmeza.earphonesetup.utils.SettingUtils;
import com.renmeza.earphonesetup.v2ui.fragment.DeviceMainFragment;
import com.renmeza.earphonesetup.v3ui.activity.NotificationCollectorService;
import com.renmeza.earphonesetup.v3ui.activity.SDKTestActivity;
import com.renmeza.earphonesetup.v3ui.activity.WatchBackgroundService;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.view.dialog.ServerDialog;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.ActivityStack;
import com.renmeza.utils.BackHandlerHelper;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.SPManager;
import com.renmeza.utils.StatusBarUtils;
import com.renmeza.utils.thread.ThreadPoolUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class V2MainActivity extends BaseActivity {
    /**
     * Inflated in onCreate before setContentView; every view access goes through it, so nothing
     * may touch views before that point.
     */
    private ActivityV2MainBinding mBinding;
    //碎片管理器
    private FragmentManager mFragmentManger;
    //-----当前的Fragment
    private Fragment        mCurrentFragment;

    /**
     * Tab fragments are created on first selection in labelSelection and then kept, hidden rather
     * than removed; null means that tab has not been opened yet. deviceMainFragment can also be
     * recovered from the FragmentManager in initFragment.
     */
    private DeviceMainFragment deviceMainFragment;
    private UserFragment userFragment;
    private AiFragment aiFragment;
    private ContentFragment3 discoverFragment;
    private JPContentFragment websiteFragment;

    /**
     * Registered at the end of onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver mBatInfoReceiver;

    /**
     * Holds the current tab index and the language flag read by the layout binding, labelSelection
     * and onBackPressed.
     */
    private V2MainActivityData mActivityData;

    /**
     * Keeps only the night-mode bits of uiMode, set once in onCreate; stays
     * UI_MODE_NIGHT_UNDEFINED until then.
     */
    private int currentMode = Configuration.UI_MODE_NIGHT_UNDEFINED;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityV2MainBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Pads the container by the system bar insets so content sits between the status bar and
        // navigation bar. For example, a top inset of 80px and a bottom inset of 48px give padding
        // (0, 80, 0, 48). The insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.container), (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            int statusBarHeight = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            v.setPadding(0, insets.top, 0, insets.bottom);
            return windowInsets;
        });
        // Must exist before initView binds it and before any labelSelection call.
        mActivityData = new V2MainActivityData();
        BluetoothDisplayService.setWindowPop(true);
        StatusBarUtils.setStatusBarFullTransparent(this);
        // Masking uiMode leaves only the night bits, so the value is UI_MODE_NIGHT_YES,
        // UI_MODE_NIGHT_NO or UI_MODE_NIGHT_UNDEFINED.
        currentMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        setFragmentTop(true);
        // Order matters here. initData puts the saved user into UserManager before the server
        // calls below. initView needs mActivityData. initFragment sets mFragmentManger, which
        // labelSelection uses, so it has to run before the StartType check.
        initData();
        initView();
        initFragment();
        // Only the presence of the extra is tested, not its value; any StartType selects the
        // device tab.
        if (getIntent().hasExtra("StartType")) {
            labelSelection(0);
        }
        // These calls only queue network requests; their results arrive later on callbacks, so the
        // activity may already be gone when they run.
        onProtocolStatus();
        onNotifyAlter();
        onLoginLogcat();//登录日志上传
        startService(new Intent(this, WatchBackgroundService.class));
        Log.e("测试","onCreate: "+Build.VERSION.SDK_INT);
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.permission(Manifest.permission.POST_NOTIFICATIONS).request();
        }
        //延时扫描权限检查
        mHandler.postDelayed(() -> {
            if (!SettingUtils.hasScanPermission()) {
                //权限无效的，请求权限
                if (EarphoneListManager.getInstance().getCurDevice() != null ||
                        QCYWatchManager.getInstance().getCurWatchBean() != null) {
                    requestBleScanPermission();
                }
            } else {
                BleScanManager.getInstance(mContext).scanBleDevice(true);
            }
        }, 5000);
        initBroadcastReceiver();
    }

    /***
     * 记录登录日志
     */
    private void onLoginLogcat() {
        // Both callbacks ignore the result; the call only records the login on the server.
        HTTPApi.loginLogcat(new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int error, String errorMsg) {
            }

            @Override
            public void onResponse(Call call, JSONObject responseJson) throws IOException {
            }
        });
    }

    /***
     * 获取协议状态
     */
    private void onProtocolStatus() {
        // Guests are never asked to accept the agreements.
        if (UserManager.getInstance().isGuest()) {
            return;
        }
        // Decision table for the response. userProtocol 0 with privacyProtocol 0 gives
        // update_protocol. userProtocol 0 with non-zero privacy gives update_user_protocol.
        // Non-zero userProtocol with privacyProtocol 0 gives update_privacy_agreement. Both
        // non-zero shows nothing. A missing data, userProtocol or privacyProtocol key throws
        // JSONException, which is caught, so no dialog appears.
        HTTPApi.protocolStatus(new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int error, String errorMsg) {
                LogUtils.e("onGetProtocol" + errorMsg);
            }

            @Override
            public void onResponse(Call call, JSONObject responseJson) throws IOException {
                LogUtils.e("onGetProtocol" + responseJson.toString());
                try {
                    JSONObject data = responseJson.getJSONObject("data");
                    int userProtocol = data.getInt("userProtocol");
                    boolean showDialog = false;
                    String text = "";
                    if (userProtocol == 0) {
                        //用户协议未同意
                        showDialog = true;
                        int privacyProtocol = data.getInt("privacyProtocol");
                        if (privacyProtocol == 0) {
                            text = getString(R.string.update_protocol);
                        } else {
                            text = getString(R.string.update_user_protocol);
                        }
                    } else {
                        int privacyProtocol = data.getInt("privacyProtocol");
                        if (privacyProtocol == 0) {
                            text = getString(R.string.update_privacy_agreement);
                            showDialog = true;
                        }
                    }
                    if (showDialog) {
                        String finalText = text;
                        // The HTTP callback is not assumed to run on the main thread, so the
                        // dialog is posted there.
                        runOnUiThread(() -> {
                            onShowProtocolDialog(finalText);
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        long startTime = System.currentTimeMillis();
        super.onResume();
        // The listener service is started only when it is not already running and the user has
        // granted notification listener access in settings.
        if (!NotificationCollectorService.isRunning) {
            boolean open = SettingUtils.isNotificationListenerEnabled(this);
            if (open) {
                startService(new Intent(this, NotificationCollectorService.class));
            }
        }
        // The floating display service is launched only when it has not started and the
        // application-wide window flag allows it.
        if (!BluetoothDisplayService.isStarted) {
            if (MyApplication.isShowWindow) {
                BluetoothDisplayService.launchBluetoothServer(this);
            }
        }
        refreshAIShow();
        Log.e("启动时间：",this.getClass().getSimpleName()+"end "+(System.currentTimeMillis() - startTime));
    }
    /***
     * 隐藏AI手表标签
     */
    private void refreshAIShow() {
        // Hides the fifth tab unconditionally, so every refresh event keeps it hidden whatever the
        // device state.
        mBinding.tab5Layout.setVisibility(View.GONE);
    }

    /***
     * 显示协议状态
     */
    private void onShowProtocolDialog(String text) {
        // The protocol response can arrive after the activity is destroyed, and a dialog needs a
        // live window, so it is skipped then.
        if (isDestroyed()) {
            return;
        }
        String title = getResources().getString(R.string.dialog_tip_title);
        DialogUtils.createProtocolDialog(mContext, title, text, new DialogUtils.CommonDialogListener() {
            @Override
            public void onOk() {
                updateProtocolStatus();
            }

            @Override
            public void onCancel() {
                // Declining the agreement closes the main screen.
                finish();
            }
        }).show();
    }

    /***
     * 更新协议
     */
    private void updateProtocolStatus() {
        // The outcome is only logged; the dialog has already been dismissed by the time the
        // response arrives.
        HTTPApi.protocolUpdate(new HTTPApi.JsonCallback() {
            @Override
            public void onResponse(Call call, JSONObject responseJson) throws IOException {
                LogUtils.e("protocolUpdate***", responseJson.toString());
            }

            @Override
            public void onFailure(Call call, int error, String errorMsg) {
            }
        });
    }

    @Override
    protected void onMessageReceive(EventBusMessage event) {
        super.onMessageReceive(event);
        switch (event.getCode()) {
            case EventBusMessage.EVENT_ACTION_REFRESHMAIN_VIEW:
                refreshAIShow();
                Logs.d("watchRefreshView", "refreshAIShow");
                break;
            // On an expired login, this clears the token in memory and in preferences, along with
            // the saved user, the user id and both device lists. It then broadcasts a refresh and
            // opens login with launchType 2. LoginActivity is started before the stack is cleared
            // so it survives finishAllWithoutActivity, whose string must match its fully qualified
            // class name.
            case EventBusMessage.LOGIN_INVALID_CODE:
                //登录失效
                ToastManager.show(mContext, getResources().getString(R.string.login_invalid_code));
                UserManager.getInstance().setSavedToken("");
                SPManager.getInstance().setStringValueToSP("TOKEN", "");
                SPManager.getInstance().setStringValueToSP("UserInfo", "");
                SPManager.getInstance().setIntValueToSP("userID", 0);
                EarphoneListManager.getInstance().clear();
                QCYWatchManager.getInstance().clear();
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_REFRESHMAIN_VIEW));
                Intent login = new Intent(mContext, LoginActivity.class);
                login.putExtra("launchType", 2);
                LogToFile.e("LoginActivityLog", "login1");
                startActivity(login);
                ActivityStack.finishAllWithoutActivity("com.renmeza.earphonesetup.ui.user.LoginActivity");
                break;
            // The watch page takes the whole screen, so the bottom bar is hidden.
            case EventBusMessage.EVENT_GO_WATCH_PAGE:
                //隐藏底部栏
                showbBottomTab(false);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the bottom bar and the main layout's bottom padding together: 60dp when the bar is
     * shown so content clears it, and 15px when hidden. The visibility checks make repeated calls
     * with the same value do nothing.
     */
    public void showbBottomTab(boolean isShow) {
        if (isShow) {
            if (mBinding.bottomTabLayout.getVisibility() == View.GONE) {
                mBinding.bottomTabLayout.setVisibility(View.VISIBLE);
                mBinding.mainLayout.setPadding(0, 0, 0, DimenUtil.dp2px(mContext, 60));
            }
        } else {
            if (mBinding.bottomTabLayout.getVisibility() == View.VISIBLE) {
                mBinding.bottomTabLayout.setVisibility(View.GONE);
                mBinding.mainLayout.setPadding(0, 0, 0, 15);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // showPage defaults to -1, meaning no page request. Any value of 0 or more switches to the
        // device tab and opens that info page. The earphone info fragment is shown only when no
        // watch is current.
        int showPage = intent.getIntExtra("showPage", -1);
        if (showPage >= 0) {
            labelSelection(0);
            if (deviceMainFragment != null) {
                boolean hasWatch = QCYWatchManager.getInstance().getCurWatchBean() != null;
                deviceMainFragment.showEarphoneInfoFragment(!hasWatch);
                deviceMainFragment.changeInfoPage(showPage, 0);
            }
        }
    }

    /**
     * Watch reconnection is attempted only with scan permission, since it needs Bluetooth
     * scanning.
     */
    private void initView() {
        mBinding.setViewData(mActivityData);
        if (SettingUtils.hasScanPermission()) {
            QCYWatchManager.getInstance().reconnectWatch(null);
        }
    }

    private void initData() {
        //读取保存的用户信息
        String userInfoStr = SPManager.getInstance().getStringValueFromSP("UserInfo");
        // The saved user is stored as JSON under UserInfo; its account becomes the push alias
        // before the user is handed to UserManager.
        if (userInfoStr != null && !userInfoStr.isEmpty()) {
            UserInfo userInfo = new Gson().fromJson(userInfoStr, UserInfo.class);
            MobPush.setAlias(userInfo.getAccount());
            Log.e("MainController", "userInfo.getAccount:" + userInfo.getAccount());
            UserManager.getInstance().setUserInfo(userInfo);
        }
    }

    private void initFragment() {
        //获取主页的Fragment
        mFragmentManger = getSupportFragmentManager();
        List<Fragment> fragments = mFragmentManger.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof DeviceMainFragment) {
                deviceMainFragment = (DeviceMainFragment) fragment;
            }
        }
        if (deviceMainFragment == null) {
            deviceMainFragment = new DeviceMainFragment();
        }
        FragmentTransaction transaction = mFragmentManger.beginTransaction();
        transaction.replace(R.id.main_layout, deviceMainFragment);
        transaction.commit();
    }

    /***
     * tab 切换的点击事件
     */
    public void onTabSelectAction(View v) {
        String index = (String) v.getTag();
        Log.e("TAB", index);
        labelSelection(Integer.parseInt(index));
    }

    /***
     * 切换的具体实现
     */
    public void labelSelection(int index) {
        mActivityData.setCurrentTab(index);
        mBinding.setViewData(mActivityData);
        FragmentTransaction transaction = mFragmentManger.beginTransaction();
        switch (index) {
            case 0:
                //设备模块
                mBinding.container.setBackgroundColor(getColor(R.color.white));
                hideFragment(discoverFragment, transaction);
                hideFragment(websiteFragment, transaction);
                hideFragment(userFragment, transaction);
                hideFragment(aiFragment, transaction);
                if (deviceMainFragment == null) {
                    deviceMainFragment = new DeviceMainFragment();
                    transaction.add(R.id.main_layout, deviceMainFragment);
                } else {
                    mCurrentFragment = deviceMainFragment;
                    transaction.show(deviceMainFragment);
                }
                setFragmentTop(true);
                break;
            case 1:
                //发现
                mBinding.container.setBackgroundColor(getColor(R.color.white));
                hideFragment(deviceMainFragment, transaction);
                hideFragment(userFragment, transaction);
                hideFragment(aiFragment, transaction);
                // The discover tab uses ContentFragment3 when mActivityData reports ZH and
                // JPContentFragment otherwise; whichever is not used is hidden.
                if (mActivityData.isZH()) {
                    hideFragment(websiteFragment, transaction);
                    if (discoverFragment == null) {
                        discoverFragment = new ContentFragment3();
                        transaction.add(R.id.main_layout, discoverFragment);
                    } else {
                        mCurrentFragment = discoverFragment;
                        transaction.show(discoverFragment);
                    }
                } else {
                    hideFragment(discoverFragment, transaction);
                    if (websiteFragment == null) {
                        websiteFragment = new JPContentFragment();
                        transaction.add(R.id.main_layout, websiteFragment);
                    } else {
                        mCurrentFragment = websiteFragment;
                        transaction.show(websiteFragment);
                    }
                }
                // Light status bar mode is turned off so the icons stay readable on the black bar.
                StatusBarUtils.setLightStatusBar(this, false);
                StatusBarUtils.setStatusBarColor(this, Color.BLACK);
                setFragmentTop(false);
                break;
            case 3:
                //我的
                mBinding.container.setBackgroundColor(getColor(R.color.white));
                hideFragment(deviceMainFragment, transaction);
                hideFragment(discoverFragment, transaction);
                hideFragment(websiteFragment, transaction);
                hideFragment(aiFragment, transaction);
                if (userFragment == null) {
                    userFragment = new UserFragment();
                    transaction.add(R.id.main_layout, userFragment);
                } else {
                    mCurrentFragment = userFragment;
                    transaction.show(userFragment);
                }
                StatusBarUtils.setLightStatusBar(this, true);
                StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.colorOnPrimary));
                setFragmentTop(false);
                break;
            case 4:
                //AI手表
                mBinding.container.setBackgroundResource(R.drawable.bg_main_activity);
                StatusBarUtils.setLightStatusBar(this, true);
                // The ARGB literal has an ff alpha byte, so the bar color is fully opaque.
                StatusBarUtils.setStatusBarColor(this, 0xffbae4ff);
                hideFragment(deviceMainFragment, transaction);
                hideFragment(discoverFragment, transaction);
                hideFragment(websiteFragment, transaction);
                hideFragment(userFragment, transaction);
                if (aiFragment == null) {
                    aiFragment = new AiFragment();
                    transaction.add(R.id.main_layout, aiFragment);
                } else {
                    mCurrentFragment = aiFragment;
                    transaction.show(aiFragment);
                }
                setFragmentTop(true);
                break;
            default:
                break;
        }
        // commit schedules the transaction to run on the main thread rather than applying it at
        // once. Committing after the state has been saved throws IllegalStateException, so this
        // method must not run after onSaveInstanceState.
        transaction.commit();
    }

    /**
     * Tabs that were never opened have null fragments and are skipped.
     */
    private void hideFragment(Fragment fragment, FragmentTransaction transaction) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    /**
     * Opens the shop page in the web view activity, titled with the shop tab string.
     */
    public void onShopAction(View view) {
        Intent intent = new Intent(this, WebviewActivityShop.class);
        intent.putExtra("Title", getString(R.string.tarbar_shop));
        intent.putExtra("url", "https://mall.example/shop.html");
        mContext.startActivity(intent);
    }

    /**
     * On tab 1, the non-ZH web fragment first gets to step back through its own history. Any other
     * tab returns to tab 0. On tab 0, child fragments get a chance through BackHandlerHelper, and
     * otherwise the task moves to the background instead of finishing.
     */
    @Override
    public void onBackPressed() {
        if (mActivityData.getCurrentTab() == 1) {
            if (websiteFragment != null && websiteFragment.isCanBack()) {
                websiteFragment.goBack();
                return;
            }
        }
        if (mActivityData.getCurrentTab() != 0) {
            labelSelection(0);
        } else {
            if (!BackHandlerHelper.handleBackPress(this)) {
                moveTaskToBack(true);
            }
        }
    }

    /**
     * Issues three independent requests: a general notice and a charge reminder, both keyed by
     * country, and an earphone notice keyed by the vendor ids in the device history.
     */
    private void onNotifyAlter() {
        // Country part of the default locale, such as "US"; it can be an empty string when the
        // locale has no country.
        String region = Locale.getDefault().getCountry();
        HTTPApi.onNotifyAlter("", region, new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int error, String errorMsg) {

            }

            @Override
            public void onResponse(Call call, JSONObject responseJson) throws IOException {
                try {
                    int code = responseJson.optInt("code");
                    if (code == 200) {
                        JSONObject data = responseJson.optJSONObject("data");
                        if (data != null) {
                            PushInfoBean notibean = new Gson().fromJson(data.toString(), PushInfoBean.class);
                            if (notibean == null) {
                                return;
                            }
                            int id = notibean.getId();
                            int saveNotiID = SPManager.getInstance().getIntValueFromSP("notification_count");
                            Log.i("getNoti", "notibean1--" + notibean.toString());
                            Log.i("getNoti", "id--" + id + "--saveNotiID:" + saveNotiID);
                            // A notice is shown only when its id is above the one kept under
                            // notification_count. With 5 stored, id 6 is shown and id 5 is
                            // skipped. A missing key reads as whatever the SP helper returns by
                            // default.
                            if (id > saveNotiID) {
                                runOnUiThread(() -> showNotificationDialog(V2MainActivity.this, notibean));
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("getNoti", "Exception--" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
        HTTPApi.getChargeRemind(region, new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int error, String errorMsg) {
                Log.e("getNoti111", "getChargeRemind--onFailure--errorMsg:" + errorMsg + "--error:" + error);
            }

            @Override
            public void onResponse(Call call, JSONObject responseJson) throws IOException {
                Log.e("getNoti111", "getChargeRemind:" + responseJson);
                try {
                    int code = responseJson.optInt("code");
                    if (code == 200) {
                        JSONObject data = responseJson.optJSONObject("data");
                        if (data != null) {
                            PushInfoBean notibean = new Gson().fromJson(data.toString(), PushInfoBean.class);
                            if (notibean == null) {
                                return;
                            }
                            int id = notibean.getId();
                            int saveNotiID = SPManager.getInstance().getIntValueFromSP("charge_id");
                            Log.i("getNoti111", "id--" + id + "--saveNotiID:" + saveNotiID);
                            if (id > saveNotiID) {
                                // The charge dialog is shown 1500 ms later through the shared
                                // main-thread handler, again only for an id above the stored
                                // charge_id.
                                ThreadPoolUtil.MainThreadHandler.getInstance().post(() -> showChargeDialog(V2MainActivity.this, notibean), 1500L);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("getNoti111", "Exception--" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
        // Collects distinct vendor ids from the earphone history; for example, [3, 3, 7] becomes
        // [3, 7]. An empty or null history sends an empty list.
        ArrayList<Devicebind> hisEarArray = EarphoneListManager.getInstance().getHistoryEarPhoneArray();
        ArrayList<Integer> vendorIds = new ArrayList<>();
        if (hisEarArray != null && hisEarArray.size() > 0) {
            for (int i = 0; i < hisEarArray.size(); i++) {
                Devicebind devicebind = hisEarArray.get(i);
                int vendorId = devicebind.getVendorIdInt();
                if (!vendorIds.contains(vendorId)) {
                    vendorIds.add(vendorId);
                }
            }
        }
        HTTPApi.onEarphoneNotifyAlter(vendorIds, new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int error, String errorMsg) {

            }

            @Override
            public void onResponse(Call call, JSONObject responseJson) throws IOException {
                try {
                    int code = responseJson.optInt("code");
                    if (code == 200) {
                        JSONObject data = responseJson.optJSONObject("data");
                        if (data != null) {
                            PushInfoBean notibean = new Gson().fromJson(data.toString(), PushInfoBean.class);
                            if (notibean == null) {
                                return;
                            }
                            // Display limits for this notice are applied inside showServerDialog,
                            // not here.
                            runOnUiThread(() -> showServerDialog(notibean));
                        }
                    }
                } catch (Exception e) {
                    Log.e("getNoti", "Exception--" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the SDK test screen.
     */
    public void testAction(View view) {
        Intent intent = new Intent(this, SDKTestActivity.class);
        startActivity(intent);
    }

    /**
     * Shows the dialog at most twice ever, and never within 24 hours of the last time:
     * 1000*60*60*24 is 86,400,000 ms. For example, a count of 1 with the last showing 25 hours ago
     * shows it, the count becomes 2, and it never appears again. Both values are saved before the
     * dialog opens, so each showing counts even if the user ignores it.
     */
    private void showServerDialog(PushInfoBean notibean) {
        long time = SPUtils.getInstance().getLong("lastServerShowTime", 0);
        int showCount = SPUtils.getInstance().getInt("serverShowCount", 0);
        if (showCount >= 2 || (System.currentTimeMillis() - time) <= 1000 * 60 * 60 * 24) {
            return;
        }
        SPUtils.getInstance().put("lastServerShowTime", System.currentTimeMillis());
        SPUtils.getInstance().put("serverShowCount", showCount + 1);
        ServerDialog serverDialog = new ServerDialog(mContext, notibean, new DialogUtilsV2.CommonDialogListener() {
            @Override
            public boolean onOk() {
                // Either button marks the notice as read on the server; OK also opens its URL in
                // the rich text screen when the URL is not empty.
                setReadMessage(notibean);
                String commonUrl = notibean.getUrl();
                if (!TextUtils.isEmpty(commonUrl)) {
                    Intent intent = new Intent(mContext, CommonRichTextActivity.class);
                    intent.putExtra("Title", "");
                    intent.putExtra("url", commonUrl);
                    intent.putExtra("jumpType", 2);
                    startActivity(intent);
                }
                return false;
            }

            @Override
            public boolean onCancel() {
                setReadMessage(notibean);
                return false;
            }
        });
        new XPopup.Builder(mContext).asCustom(serverDialog).show();
    }

    private void setReadMessage(PushInfoBean notibean) {
        // Sends the notice id with the value 1; both callbacks ignore the result.
        HTTPApi.setHaveRead(notibean.getId(), 1, new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int error, String errorMsg) {

            }

            @Override
            public void onResponse(Call call, JSONObject responseJson) throws IOException {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Exceptions from unregistering are ignored, for example when the receiver was never
        // registered.
        super.onDestroy();
        try {
            unregisterReceiver(mBatInfoReceiver);
        } catch (Exception e) {

        }
    }

    /**
     * Listens for adapter on/off changes and A2DP connection changes. Only the adapter turning on
     * triggers work, a fresh BLE scan when permission exists; A2DP events are only logged.
     */
    private void initBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        mBatInfoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action == null) {
                    return;
                }
                LogToFile.e("DisplayService", "Receive Action " + action);
                if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    // A missing extra reads as -1, which matches no adapter state and does
                    // nothing.
                    int bleStatus = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    if (bleStatus == BluetoothAdapter.STATE_ON) {
                        if (SettingUtils.hasScanPermission()) {//蓝牙打开后，重新刷新蓝牙列表
                            BleScanManager.getInstance(mContext).scanBleDevice(true);
                        }
                    }
                }
            }
        };
        // ContextCompat.registerReceiver passes the export flag that API 33 and later require for
        // dynamically registered receivers, so these system broadcasts can be delivered.
        ContextCompat.registerReceiver(this, mBatInfoReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
    }

}
