/*
 * Builds the sound-settings screen for the current earphone and keeps it in step with the device:
 * music and game equaliser pages, a server-fed EQ market strip, ANC scene, mode and level
 * controls, a timbre list, channel balance and music-mode views. initView reads the control-panel
 * JSON from ControlpanelJSONManager and the current Devicebind, fills each section and hides any
 * section without data; onCreateView calls it before initUserEvent wires the listeners. User
 * gestures send commands through the connect manager singleton and post EventBus messages, while
 * device notifications arrive in the two @Subscribe handlers and refresh the views. The bitmask
 * singleEQFlag is shared by the market callback, initEQPager, initVoiceView and refreshEQShow, and
 * decides whether the EQ pager shows one row or all rows. EQ lists are built on a background
 * thread in refreshEQShow and applied on the UI thread.
 */
package com.renmeza.earphonesetup.v2ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.evterio.mvvmlibs.tools.Logs;
import com.renmeza.base.BaseFragment;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.FragmentV2EqinfoBinding;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.manager.RemoteViewManager;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.manager.controlpan.ControlpanelJSONManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.earphonesetup.model.controlpanel.ANCLavelSeted;
import com.renmeza.earphonesetup.model.controlpanel.ANCSenceSeted;
import com.renmeza.earphonesetup.model.controlpanel.SysEQSeted;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.utils.LogUtils;
import com.renmeza.earphonesetup.v2ui.activity.EffectListActivity;
import com.renmeza.earphonesetup.v2ui.activity.TimbreListActivity;
import com.renmeza.earphonesetup.v2ui.view.eq.EQInfoItemView;
import com.renmeza.earphonesetup.view.itempage.EQItemPagerView;
import com.renmeza.earphonesetup.view.itempage.ItemPagerView;
import com.renmeza.earphonesetup.view.itempage.baseitempager.PagerItemBean;
import com.renmeza.earphonesetup.view.itempage.baseitempager.PagerItemView;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.SPManager;
import com.renmeza.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * EQ 调整界面
 */
public class EQInfoFragment extends BaseFragment {
    /**
     * View binding inflated in onCreateView. Almost every method reads or writes views through it,
     * so none of them may run before onCreateView has assigned it.
     */
    private FragmentV2EqinfoBinding mBinding;
    private UserInfo userInfo;
    /**
     * Starts at 0xFF. getLastUseEQMode overwrites it with the first comma-separated part of the
     * stored "<bleMac>_eq" value, but only when that value splits into exactly two parts.
     */
    private int lastSelectEQ = 0x000000FF;
    /**
     * A value of zero means no other module is present, and the music EQ pager then shows every
     * row. For example, ANC scenes plus a balance model give 0x02 | 0x10 = 0x12, which collapses
     * the music pager to a single row of four.
     */
    private int singleEQFlag = 0; ///位标志：1 EQ商城，2 ANC场景，4 音色，8 ANC，0x10 声道平衡

    /**
     * Time in milliseconds of the last haptic tick. The balance bar uses it to vibrate at most
     * once per 100 ms while it is dragged.
     */
    private long lastVibrator;
    /**
     * Time in milliseconds of the last throttled balance command. Drag updates are sent only when
     * more than 200 ms have passed since this time.
     */
    private long lastBalanceSendDate;  //上次发送平衡值的时间
    /**
     * Set to true when the user picks an EQ or a market EQ is applied. Handler message 0x21 clears
     * it 500 ms later. While it is true, the background EQ-change handler ignores device echoes,
     * so the radio group is not switched back under the user.
     */
    private boolean isUserCheck;
    /**
     * Filled from the server's "total" field. showEQMarkItemPager shows the market strip only when
     * this is above zero.
     */
    private int eqSize;//EQ商城 数量
    /**
     * Time of the last wear-result event. A toast is shown only when more than 5000 ms have passed
     * since the previous event.
     */
    private long lastWearResultToast;
    /**
     * Set by EVENT_EQ_MARKET_UPDATE_INFO. onResume then fetches the market again, and a successful
     * response sets it back to false.
     */
    private boolean updateMarketEq; //EQ商城是否需要更新
    /**
     * Loading popup shown while an adaptive ANC mode is being applied. It is dismissed after 7
     * seconds, or earlier when single value 40 reports back.
     */
    private LoadingPopupView loadingPopupView;
    /**
     * Rebuilt in refreshEQShow's onSuccess from the beans whose cmd id is not 0xFF.
     * EVENT_NOTIFY_NEXTEQ cycles through this list.
     */
    private ArrayList<EQItemPagerView.TopicBean> defaultEQBeansList = new ArrayList<>();
    /**
     * getEQTopBeans and refreshEQShow set this to true; only an empty EQ JSON list clears it. The
     * music-mode event checks it before it shows or hides the EQ layout.
     */
    private boolean hasEQList;  //是否有EQlist
    /**
     * Created lazily and shared by initAncModeView and initAncModeLavelView, which both add it to
     * ancmodeItempager. It is set back to null when that container is emptied, so the next fill
     * creates and adds a new one.
     */
    private ItemPagerView mItemPagerView;      ///ANC 模式动态添加的滚动条
    /**
     * Set when the device's music mode is 3 or 4. getEQTopBeans then hides the EQ layout and skips
     * the custom and "add" entries.
     */
    private boolean noShowEq; //是否不需要显示EQ调整界面

    /**
     * The EventBus registration made here is paired with the unregister in onDestroy. The
     * subscription therefore follows the fragment's lifetime rather than its view's lifetime.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The connect manager is asked to register for events here, and again whenever a version
        // notification arrives.
        QCYConnectManager.getInstance(getContext()).setEventRegister();

        LogToFile.w("ANC调试iii", "EQInfoFragment onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        LogToFile.w("ANC调试iii", "EQInfoFragment onDestroy");
    }

    /**
     * Each call inflates a new binding. initView must fill the sections before initUserEvent
     * attaches listeners to the same views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentV2EqinfoBinding.inflate(inflater, container, false);
        initView();
        initUserEvent();
        return mBinding.getRoot();
    }

    /**
     * Wires the balance seek bar, the balance reset button and the Lavel seek bar. Every one of
     * them reads the current device at the moment of the gesture, not when the listener is
     * attached.
     */
    private void initUserEvent() {
        ///平衡值滑动条
        mBinding.balanceSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //如果是平衡值，左右都是100%
                if (progress == 50) {
                    mBinding.leftPercentTextview.setText("100%");
                    mBinding.rightPercentTextview.setText("100%");
                } else if (progress < 50) {
                    mBinding.leftPercentTextview.setText("100%");
                    mBinding.rightPercentTextview.setText("" + (progress * 2) + "%");
                } else {
                    mBinding.leftPercentTextview.setText("" + ((100 - progress) * 2) + "%");
                    mBinding.rightPercentTextview.setText("100%");
                }

                ///如果是用户拖动才设置
                if (fromUser) {
                    Devicebind earphoneTmp = EarphoneListManager.getInstance().getCurDevice();
                    if (earphoneTmp != null) {
                    //如果是单耳情况，设置一下不能随便拖动
                    if (!earphoneTmp.isNotTWS() && (earphoneTmp.getLeftBattery() == 0 || earphoneTmp.getRightBattery() == 0)) {
                        //恢复声道平衡值
                        seekBar.setProgress(earphoneTmp.getCurBalance() * seekBar.getMax() / 100);
                    } else {
                        // The stored balance is a percentage, computed as progress*100/max, for
                        // example progress 37 of max 100 gives 37. The device copy is updated on
                        // every change, even when the throttle below blocks the send, so the value
                        // sent on release is current.
                        if (earphoneTmp.getCurBalance() != (progress * 100) / seekBar.getMax()) {
                            earphoneTmp.setCurBalance((progress * 100) / seekBar.getMax());
                            //设置声道平衡值，设置一个时间间隔
                            long lastTime = new Date().getTime();

                            // At most one command per 200 ms, and only when the BLE MAC passes
                            // StringUtils.isBleMac. The timestamp moves forward only when a
                            // command is actually sent.
                            if (lastTime - lastBalanceSendDate > 200) {
                                if (StringUtils.isBleMac(earphoneTmp.getBleMac())) {
                                    lastBalanceSendDate = lastTime;
                                    QCYConnectManager.getInstance(getContext()).setBalanceValue(earphoneTmp.getBleMac(), (progress * 100) / seekBar.getMax());
                                }
                            }

                            long newDate = new Date().getTime();
                            // Gives a 10 ms vibration, at most once per 100 ms, so a fast drag
                            // gives ticks without buzzing all the time.
                            if (newDate - lastVibrator > 100) {
                                lastVibrator = newDate;
                                Vibrator mVibrator = (Vibrator) (getContext().getSystemService(Context.VIBRATOR_SERVICE));
                                mVibrator.vibrate(10);
                            }
                        }
                    }
                }
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // When the finger is lifted, the final percentage is always sent, with no 200 ms
                // throttle and no MAC check. A single-bud TWS device gets a tip toast instead.
                Devicebind earphoneTmp = EarphoneListManager.getInstance().getCurDevice();
                if (earphoneTmp != null) {
                ///如果是双声道，那么要双耳佩戴了才能设置平衡值
                if (!earphoneTmp.isNotTWS() && (earphoneTmp.getLeftBattery() == 0 || earphoneTmp.getRightBattery() == 0)) {
                    ToastManager.show(getContext(), getString(R.string.dialog_single_tip));
                } else {
                    //设置声道平衡值
                    QCYConnectManager.getInstance(getContext()).setBalanceValue(earphoneTmp.getBleMac(), (seekBar.getProgress() * 100) / seekBar.getMax());
                }
            }
            }
        });

        //声道平衡重置
        mBinding.balanceReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the bar to half of its max fires onProgressChanged with fromUser false,
                // so only the labels change. The value 50 is then sent directly when the device
                // allows balance changes.
                mBinding.balanceSeekbar.setProgress(mBinding.balanceSeekbar.getMax() / 2);
                ///重置平衡值
                Devicebind earphoneTmp = EarphoneListManager.getInstance().getCurDevice();
                if (earphoneTmp != null) {
                    ///如果是双声道，那么要双耳佩戴了才能设置平衡值
                    if (earphoneTmp.isNotTWS() || (!earphoneTmp.isNotTWS() && earphoneTmp.getLeftBattery() != 0 && earphoneTmp.getRightBattery() != 0)) {
                        QCYConnectManager.getInstance(getContext()).setBalanceValue(earphoneTmp.getBleMac(), 50);
                    }
                }
            }
        });

        ///ANC滑动条
        mBinding.anclavelSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    Devicebind earphoneTmp = EarphoneListManager.getInstance().getCurDevice();
                    if (earphoneTmp != null) {
                    // The tag is the ANCLavelSeted set by the ANCLAVEL event handler. The bar's
                    // minimum is 1, so progress p maps to command startCMD + p - 1; for example,
                    // start 20 with progress 3 sends 22.
                    ANCLavelSeted ancLavelSeted = (ANCLavelSeted) mBinding.anclavelSeek.getTag();
                    QCYConnectManager.getInstance(getContext()).setNoiseMode(earphoneTmp.getBleMac(), ancLavelSeted.getStartCMD() + progress - 1);
                }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Devicebind earphoneTmp = EarphoneListManager.getInstance().getCurDevice();
                if (earphoneTmp != null) {
                ANCLavelSeted ancLavelSeted = (ANCLavelSeted) mBinding.anclavelSeek.getTag();
                // When the finger is lifted, the tag bean's index is set to the same command that
                // is sent, which keeps its selection in step with the device.
                ancLavelSeted.setIndex(ancLavelSeted.getStartCMD() + mBinding.anclavelSeek.getSeekBar().getProgress() - 1);
                QCYConnectManager.getInstance(getContext()).setNoiseMode(earphoneTmp.getBleMac(), ancLavelSeted.getStartCMD() + mBinding.anclavelSeek.getSeekBar().getProgress() - 1);
            }

            }
        });

    }


    ///EQ商城图片列表
    private void onEqMarkets() {
        //非中文环境不显示
        String local = Locale.getDefault().getLanguage();
        // Outside a Chinese-language locale the market strip is hidden and no request is made. The
        // check is a substring test on the language code.
        if (!local.contains("zh")) {
            showEQMarkItemPager(false);
            return;
        }

        // A missing device or a missing user ends the request silently, and the strip keeps
        // whatever state it had.
        Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
        if (curDevice == null) {
            return;
        }

        if (userInfo == null) {
            return;
        }

        // Fetches the market list for this user and the device's MACs, vendor id and version. The
        // callbacks use runOnUiThread before touching views, and getActivity() returning null
        // means the fragment has detached, so the work is skipped.
        HTTPApi.getSoundMarkets(0, 1, 8, userInfo.getUserId(), curDevice.getMac(), curDevice.getOtherMac(), curDevice.getVendorIdInt(), curDevice.getVarsionInfo(), new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int errorCode, String errorBody) {
                LogToFile.e("onFailure--onEqMarkets-", errorBody);

                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the server's error body. If music mode is checked, the strip is
                        // restored according to the last known eqSize.
                        Toast.makeText(getActivity(), errorBody, Toast.LENGTH_SHORT).show();
                        if (mBinding.eqmodeMusicRadio.isChecked()) {
                            showEQMarkItemPager(eqSize > 0 ? true : false);
                        }
                    }
                });

            }

            @Override
            public void onResponse(Call call, JSONObject jsonObject) throws IOException {
                LogToFile.e("onResponse-onEqMarkets--", jsonObject.toString());
                Logs.i("findSoundMarkets", "onResponse:" + jsonObject.toString());
                try {
                    //没有数据的情况
                    JSONObject objectData = jsonObject.optJSONObject("data");
                    // A response without "data" means the market has no items. eqSize becomes 0,
                    // the device is flagged as having no market EQ, and the strip is hidden.
                    if (objectData == null) {
                        eqSize = 0;
                        curDevice.setHasMarketEq(false);
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showEQMarkItemPager(eqSize > 0 ? true : false);
                                }
                            });
                        }
                        return;
                    }

                    JSONArray jsonArrayData = objectData.getJSONArray("rows");
                    //获取商城EQ数量
                    eqSize = objectData.getInt("total");
                    // A non-null "use" field marks the device as using a market EQ.
                    // EVENT_IS_MARKET_EQ is posted unless the device passes both the model check
                    // and isANCModel().
                    if (!objectData.isNull("use")) {
                        curDevice.setHasMarketEq(true);
                        LogToFile.e("devicebind***", "" + curDevice.isHasMarketEq());

                        if(!curDevice.isHQ3710() || !curDevice.isANCModel()) {
                            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_IS_MARKET_EQ));
                        }
                    } else {
                        curDevice.setHasMarketEq(false);
                    }
                    ArrayList list = new ArrayList<>();
                    for (int i = 0; i < jsonArrayData.length(); i++) {
                        JSONObject jsonItem = jsonArrayData.getJSONObject(i);
                        list.add(jsonItem);
                    }
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The strip is shown only when there is no game/music toggle or
                                // music is checked. After that, bit 1 of singleEQFlag is set and
                                // refreshEQShow runs, which reduces the music pager to one row now
                                // that the market strip is present.
                                if (mBinding.eqmodeSelectgroup.getVisibility() != View.VISIBLE || mBinding.eqmodeMusicRadio.isChecked()) {
                                    showEQMarkItemPager(eqSize > 0 ? true : false);
                                }
                                mBinding.eqNumbers.setText(String.valueOf(eqSize));
                                mBinding.eqMarketsItempager.configSubItem(1, 4, list);
                                updateMarketEq = false;
                                singleEQFlag |= 1;
                                refreshEQShow();

                            }
                        });
                    }
                } catch (JSONException exception) {
                    // A parse failure is only logged. eqSize may already hold the new total even
                    // though the views were not updated.
                    LogToFile.e("JSONException--", exception.toString());
                    exception.printStackTrace();
                }
            }
        });
        }

    /**
     * Runs at view creation and again on the two refresh events. noShowEq is reset first and
     * initMusicModeitemSelectView may set it again; this has to happen before initEQPager, because
     * refreshEQShow and getEQTopBeans read it. The market and voice requests finish later, in
     * their own callbacks.
     */
    private void initView() {
        userInfo = UserManager.getInstance().getUserInfo();
        noShowEq = false;
        initMusicModeitemSelectView();
        ///EQ商城
        onEqMarkets();

        ///初始化 EQ选项
        initEQPager();
        ///是否有ANC
        initANCPager();
        ///音色列表
        loadVoiceListData();
        ///初始化 ANC模式View
        initAncModeView();
        ///初始化百分百ANC调节
        initPercentLavelView();
        ///百分比场景
        initSencePercentLavelView();
        ///初始化声道平衡值
        initBalanceView();
        ///多模式切换
        initModeitemSelectView();
        ///ANC 等级
        initAncModeLavelView();
        //初始化音乐滑竿
        initMusicControlView();

        ///点击 EQ商城
        mBinding.eqMarketsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the market list screen. Returning from it can trigger
                // EVENT_EQ_MARKET_UPDATE_INFO, and then onResume fetches the market again.
                Intent intent = new Intent();
                intent.setClass(getActivity(), EffectListActivity.class);
                startActivity(intent);
            }
        });

        //点击选择音色
        mBinding.selectTimbreLayout.setOnClickListener(v -> {
            // Opens the timbre list. The chosen name comes back through
            // EVENT_ACTION_CHANGE_LANGUAGENAME.
            Intent intent = new Intent(getActivity(), TimbreListActivity.class);
            startActivity(intent);
        });

    }

    private void initPercentLavelView() {

        // A null or empty percent-Lavel list hides the whole view and stops here, so its title and
        // data are never set.
        List<JSONObject> objectsDataLavel = ControlpanelJSONManager.getInstance().getAncPercentLavelJson();
        if (objectsDataLavel == null || objectsDataLavel.isEmpty()) {
            mBinding.percentlavelView.setVisibility(View.GONE);
            return;
        }
        mBinding.percentlavelView.setVisibility(View.VISIBLE);

        ///设置标题
        String jsonTitle = ControlpanelJSONManager.getInstance().getLavelModelTitle();
        // A non-empty JSON title is used; otherwise the title falls back to the ANC-mode string
        // resource.
        if (jsonTitle != null && !jsonTitle.isEmpty()) {
            mBinding.percentlavelView.setViewTitle(jsonTitle);
        } else {
            mBinding.percentlavelView.setViewTitle(getString(R.string.v2_eqinfo_ancmode));
        }

        ///设置json 数据
        mBinding.percentlavelView.setAncJsonObject(objectsDataLavel);

    }

    private void initSencePercentLavelView() {
        // Same rules as initPercentLavelView, but for the scene-percent list. It takes its title
        // from the Lavel title, not from a scene title.
        List<JSONObject> objectsSencepercentlavelView = ControlpanelJSONManager.getInstance().getAncSencePercentLavelJson();
        if (objectsSencepercentlavelView == null || objectsSencepercentlavelView.isEmpty()) {
            mBinding.sencepercentlavelView.setVisibility(View.GONE);
            return;
        }
        mBinding.sencepercentlavelView.setVisibility(View.VISIBLE);

        ///设置标题
        String jsonTitle = ControlpanelJSONManager.getInstance().getLavelModelTitle();
        if (jsonTitle != null && !jsonTitle.isEmpty()) {
            mBinding.sencepercentlavelView.setViewTitle(jsonTitle);
        } else {
            mBinding.sencepercentlavelView.setViewTitle(getString(R.string.v2_eqinfo_ancmode));
        }

        ///设置json 数据
        mBinding.sencepercentlavelView.setAncJsonObject(objectsSencepercentlavelView);

    }

    ///获取上一次选择EQ模式
    private int getLastUseEQMode() {
        // Returns the current mode of the device's EQ bean, where 2 is treated as game mode by the
        // callers, or 1 when there is no device. Reading the saved "<bleMac>_eq" preference also
        // updates lastSelectEQ as a side effect.
        Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
        int gameMode = 1;
        if (curDevice != null) {
        //获取最后一次记录模式
        String lastEqString = SPManager.getInstance().getStringValueFromSP(curDevice.getBleMac() + "_eq");
        if (lastEqString != null && !lastEqString.isEmpty()) {
            String[] parts = lastEqString.split(",");
            if (parts.length == 2) {
                lastSelectEQ = Integer.parseInt(parts[0]);
            }
        }
        gameMode = curDevice.getCurEQBean().getCurrentMode();
    }
        return gameMode;
    }

    /**
     * Called from refreshEQShow's background task and, on the UI thread, from the mode listener
     * and initVoiceView. For this reason every view change inside it goes through
     * ThreadUtils.runOnUiThread. Mode 2 builds type-1 game beans only; other modes build type-0
     * beans and then add saved custom EQs and an "add" tile.
     */
    private ArrayList<EQItemPagerView.TopicBean> getEQTopBeans(int eqMode, List<JSONObject> eqJsonList) {
        ///默认EQ列表
        ArrayList<EQItemPagerView.TopicBean> myEQSetedyList = new ArrayList<EQItemPagerView.TopicBean>();

        myEQSetedyList.clear();

        Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();

        for (int i = 0; i < eqJsonList.size(); i++) {
            JSONObject jsonObject = eqJsonList.get(i);
            if (jsonObject != null) {
                // Null JSON entries are skipped, so the result can have fewer entries than the
                // input list.
                SysEQSeted sysEQSetedItem = new SysEQSeted(jsonObject);
                if (eqMode == 2) {
                    ///游戏模式
                    EQItemPagerView.TopicBean topicBean = new EQItemPagerView.TopicBean(sysEQSetedItem, 1);
                    myEQSetedyList.add(topicBean);
                } else {
                    // On devices where isH2() is true, entries with index 1 or 7 are not added to
                    // the list. They fill the two fixed default views instead, each with page
                    // number -1, and every other index stays in the pager.
                    if (curDevice != null && curDevice.isH2()) {
                    //H2 的 1、7 号EQ 放到固定的默认位置
                    SysEQSeted sysEQSetedItemH2 = checkH2DefaultEQ(sysEQSetedItem);
                    if (sysEQSetedItemH2 != null) {
                        ItemPagerView.TopicBean topicBean = new ItemPagerView.TopicBean(sysEQSetedItemH2, 0);
                        topicBean.setPageNum(-1);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (sysEQSetedItemH2.getIndex() == 1) {
                                    mBinding.default1Eqitemview.setTopicBean(topicBean);
                                } else if (sysEQSetedItemH2.getIndex() == 7) {
                                    mBinding.default2Eqitemview.setTopicBean(topicBean);
                                }
                            }
                        });
                    } else {
                        EQItemPagerView.TopicBean topicBean = new EQItemPagerView.TopicBean(sysEQSetedItem, 0);
                        myEQSetedyList.add(topicBean);
                    }
                } else {
                    // On other devices each music entry also carries its "alarmMsg" and
                    // "alarmTime" from the JSON, which default to empty and 0 when missing.
                    EQItemPagerView.TopicBean topicBean = new EQItemPagerView.TopicBean(sysEQSetedItem, jsonObject.optString("alarmMsg"), jsonObject.optInt("alarmTime"), 0);
                    myEQSetedyList.add(topicBean);
                }
            }
            }
        }

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The fixed default layout is visible only for devices where isH2() is true, and
                // this is decided again on every rebuild.
                if (curDevice != null && curDevice.isH2()) {
                    mBinding.h2defaultLayout.setVisibility(View.VISIBLE);
                } else {
                    mBinding.h2defaultLayout.setVisibility(View.GONE);
                }
            }
        });

        ///EQ列表不为空
        hasEQList = true;

        ///列表为空或不显示EQ时隐藏EQ
        if (eqJsonList.isEmpty() || noShowEq) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBinding.eqLayout.setVisibility(View.GONE);
                }
            });

            if (eqJsonList.isEmpty()) {
                ///EQ列表为空
                hasEQList = false;
            }

            return myEQSetedyList;
        }

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.eqLayout.setVisibility(View.VISIBLE);
            }
        });

        if (eqMode != 2) {
            if(curDevice != null) {
                
                // Saved custom EQs are loaded from LitePal, excluding index 11 and keeping vendor
                // id 0 or the device's vendor id, in descending index order. They follow the JSON
                // entries in the pager.
                String sqlString = "index != 11 and (venId = 0 or venId = ?)";
                
                List<SysEQSeted> myEQSetedList = LitePal.where(sqlString, "" + curDevice.getVendorIdInt()).order("index desc").find(SysEQSeted.class, true);
                
                for (SysEQSeted eqSeted : myEQSetedList) {
                    EQItemPagerView.TopicBean topicBean = new EQItemPagerView.TopicBean(eqSeted, 0);
                    myEQSetedyList.add(topicBean);
                }
            }

            /**
             * 末尾追加一个添加项
             */
            SysEQSeted customItem = new SysEQSeted();
            // The last tile is the "add" item, with a 10-byte all-zero EQ array and the add
            // images. It is added only outside game mode.
            customItem.setEqs(new byte[10]);
            customItem.setDefaultImage("asset:///image/v2ic_eq_add.png");
            customItem.setCheckImage("asset:///image/v2ic_eq_check_add.png");
            customItem.setName(getString(R.string.equalizer_more));
            EQItemPagerView.TopicBean topicBeanTmp = new EQItemPagerView.TopicBean(customItem, 0);
            myEQSetedyList.add(topicBeanTmp);
        }
        return myEQSetedyList;
    }

    private SysEQSeted checkH2DefaultEQ(SysEQSeted sysEQSetedItem) {
        // Returns the bean unchanged for index 1 or 7, and null for any other index, which means
        // the item stays in the normal list.
        if (sysEQSetedItem.getIndex() == 1 || sysEQSetedItem.getIndex() == 7) {
            return sysEQSetedItem;
        }
        return null;
    }

    ///EQ滚动条初始化
    private void initEQPager() {

        // Seeds singleEQFlag from scratch, starting with 1 if the market strip is already visible,
        // then ORs in the bits for scenes (0x02), voice types (0x04), ANC (0x08) and balance
        // (0x10). It then sets up the toggle, calls refreshEQShow and attaches the mode listener.
        ControlpanelJSONManager myJsonMgr = ControlpanelJSONManager.getInstance();

        if (mBinding.eqMarketsItempager.getVisibility() != View.VISIBLE) {
            singleEQFlag = 0;
        } else {
            singleEQFlag = 1;
        }

        // Read before the toggle is set up, so that a device last in game mode opens with the game
        // radio checked.
        int lastEQMode = getLastUseEQMode();


        String eqJsonTitle = myJsonMgr.getEqModelTitle();
        if (eqJsonTitle != null && !eqJsonTitle.isEmpty()) {
            mBinding.eq.setText(eqJsonTitle);
        } else {
            mBinding.eq.setText(getString(R.string.v2_eqinfo_effect));
        }

        ///ANC 场景
        if (!ControlpanelJSONManager.getInstance().getAncSenceJsonList().isEmpty()) {
            singleEQFlag |= 0x02;
        }

        ///音色列表
        if (ControlpanelJSONManager.getInstance().hasVoiceTypeList()) {
            singleEQFlag |= 0x04;
        }

        ///ANC 模式
        if (!ControlpanelJSONManager.getInstance().getANCJsonList().isEmpty()) {
            singleEQFlag |= 0x08;
        }

        if (ControlpanelJSONManager.getInstance().isHasBalanceModel()) {
            singleEQFlag |= 0x10;
        }

        ///添加 Game 数据
        CopyOnWriteArrayList<JSONObject> jsonGameEQList = ControlpanelJSONManager.getInstance().getGameEQJsonList();

        // With no game list the toggle is hidden and music is forced, so refreshEQShow and later
        // rebuilds use mode 1.
        if (jsonGameEQList.isEmpty()) {
            mBinding.eqmodeSelectgroup.setVisibility(View.GONE);
            mBinding.eqmodeMusicRadio.setChecked(true); //设置音乐模式
        } else {
            mBinding.eqmodeSelectgroup.setVisibility(View.VISIBLE);
            ///上一次是游戏模式则选中游戏模式
            if (lastEQMode == 2) {
                mBinding.eqmodeGameRadio.setChecked(true);  //设置游戏模式
            }
            mBinding.eqmodeGameRadio.isChecked();
        }

        refreshEQShow();

        /////模式切换监听
        mBinding.eqmodeSelectgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            //切换背景图，并加载对应模式的EQ数据
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // ueddMax is the current EQ's uuid string, or empty when there is no device. The
                // pager receives it with each configuration.
                Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
                String ueddMax = "";
                if (curDevice != null) {
                    ueddMax = curDevice.getCurEQBean().getUuidString();
                }

                // Game mode uses as many rows as needed, (n-1)/4+1; for example, 9 game entries
                // give 8/4+1 = 3 rows. The market strip is hidden in this mode.
                if (checkedId == R.id.eqmode_game_radio) {
                    group.setBackgroundResource(R.mipmap.v2bg_eqmode_right_checked);
                    /////游戏模式数据
                    mBinding.eqItempager.configSubItem((jsonGameEQList.size() - 1) / 4 + 1, 4, ueddMax, getEQTopBeans(2, jsonGameEQList));
                    ///不显示 EQ 商城
                    showEQMarkItemPager(false);
                } else {
                    group.setBackgroundResource(R.mipmap.v2bg_eqmode_left_checked);
                    /////音乐模式数据
                    List<JSONObject> jsonMusicEQList = ControlpanelJSONManager.getInstance().getMusicEqJsonList();
                    ArrayList<EQItemPagerView.TopicBean> myEQSetedyList = getEQTopBeans(1, jsonMusicEQList);
                    // The row count for music mode comes from the JSON list size; for example, 6
                    // entries give 5/4+1 = 2 rows. When any flag bit is set, a single row is used
                    // instead.
                    if (singleEQFlag == 0) {
                        mBinding.eqItempager.configSubItem((jsonMusicEQList.size() - 1) / 4 + 1, 4, ueddMax, myEQSetedyList);
                    } else {
                        mBinding.eqItempager.configSubItem(1, 4, ueddMax, myEQSetedyList);
                    }

                    //显示 EQ 商城
                    showEQMarkItemPager(true);
                }
            }
        });
    }

    /**
     * The strip and its three companion views are shown only when isShow is true, eqSize is above
     * 0 and the locale is Chinese; otherwise all four are hidden. For example, isShow true with
     * eqSize 0 hides them.
     */
    private void showEQMarkItemPager(boolean isShow) {
        String local = Locale.getDefault().getLanguage();
        boolean isChinese = local.contains("zh") ? true : false;
        if (isShow && eqSize > 0 && isChinese) {
            //根据数量，设置VISIBLE 和 GONE
            mBinding.eqMarketsItempager.setVisibility(View.VISIBLE);

            mBinding.eqMarkets.setVisibility(View.VISIBLE);
            mBinding.eqMarketsLayout.setVisibility(View.VISIBLE);

            mBinding.eqLine.setVisibility(View.VISIBLE);

        } else {
            mBinding.eqMarketsItempager.setVisibility(View.GONE);

            mBinding.eqMarkets.setVisibility(View.GONE);
            mBinding.eqMarketsLayout.setVisibility(View.GONE);
            mBinding.eqLine.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the ANC scene pager from the scene JSON and selects the device's current mode when it
     * is connected. It then attaches the listeners for the scene pager, the voice checkbox, the
     * scene slider and the environment switch.
     */
    private void initANCPager() {
        ArrayList<PagerItemBean> pagerItemBeans = new ArrayList<PagerItemBean>();

        List<JSONObject> objectsSence = ControlpanelJSONManager.getInstance().getAncSenceJsonList();
        if (objectsSence.isEmpty()) {
            mBinding.ancsenseLayout.setVisibility(View.GONE);
        } else {

            String jsonTitle = ControlpanelJSONManager.getInstance().getSenceModelTitle();
            if (jsonTitle != null && !jsonTitle.isEmpty()) {
                mBinding.anc2Mode.setText(jsonTitle);
            } else {
                mBinding.anc2Mode.setText(getString(R.string.v2_eqinfo_ancscene));
            }

            mBinding.ancsenseLayout.setVisibility(View.VISIBLE);
            for (JSONObject jsonItem : objectsSence) {
                // Each JSON item becomes an ANCSenceSeted, and its viewtype later decides which
                // controls appear under the scene.
                pagerItemBeans.add(new ANCSenceSeted(jsonItem));
            }

            mBinding.ancsenseItempager.configSubItem(1, 4, pagerItemBeans);

            ///设置默认选项
            Devicebind curCheckEarphone = EarphoneListManager.getInstance().getCurDevice();

            // Only a connected device has a meaningful current ANC index to select.
            if (curCheckEarphone != null && curCheckEarphone.isBleConnected()) {
                ///设置Anc 模式
                Logs.d("ANC调试iii", "EQInfoFragment 初始化ANC变化：" + curCheckEarphone.getCurrentANCModeIndex() + ", Visible=" + (mBinding.ancsenseLayout.getVisibility() == View.VISIBLE));
                checkAncSenceView(curCheckEarphone.getCurrentANCModeIndex());
            }
        }

        mBinding.ancsenseItempager.setPagerItemListener(new PagerItemView.OnPagerItemListener() {
            @Override
            public void onViewSelected(int position, PagerItemBean originaBean) {
                // Viewtype 2 shows the level slider and an optional voice checkbox, viewtype 1
                // shows a sub-scene pager, and any other value hides all of the extra controls.
                if (!(originaBean instanceof ANCSenceSeted)) return;

                ANCSenceSeted ancSenceSeted = (ANCSenceSeted) originaBean;

                    switch (ancSenceSeted.getViewtype()) {
                    case 2: {
                        mBinding.envinfoLayout.setVisibility(View.GONE);

                        mBinding.subAncItempager.setParentBean(null);
                        mBinding.subAncItempager.setVisibility(View.GONE);
                        mBinding.anclavelLayout.setVisibility(View.VISIBLE);
                        // A voice command of 0 means the scene has no voice option, so the
                        // checkbox is hidden.
                        if (ancSenceSeted.getVoiceCMD() == 0) {
                            //没有传语音命令的，就不显示语音
                            mBinding.voiceCheckbox.setVisibility(View.GONE);
                        } else {
                            mBinding.voiceCheckbox.setVisibility(View.VISIBLE);
                        }

                        //设置最大值
                        mBinding.anclavel2Seek.setMax(ancSenceSeted.getEndCMD() - ancSenceSeted.getStartCMD() - 1);

                        //设置默认选项
                        Devicebind curCheckEarphone = EarphoneListManager.getInstance().getCurDevice();

                        if (curCheckEarphone != null && curCheckEarphone.isBleConnected()) {
                        //设置 ANC level
                        mBinding.voiceCheckbox.setChecked(ancSenceSeted.getVoiceCMD() == curCheckEarphone.getCurrentANCModeIndex());

                        // The device's index is mapped back to a slider position only when it
                        // falls inside startCMD+1 to endCMD; otherwise the slider keeps its
                        // position. The slider is disabled while voice mode is on.
                        if (curCheckEarphone.getCurrentANCModeIndex() >= ancSenceSeted.getStartCMD() + 1 && curCheckEarphone.getCurrentANCModeIndex() <= ancSenceSeted.getEndCMD()) {
                            mBinding.anclavel2Seek.setProgress(curCheckEarphone.getCurrentANCModeIndex() - ancSenceSeted.getStartCMD() - 1);
                        }
                        mBinding.anclavel2Seek.setEnabled(!mBinding.voiceCheckbox.isChecked());
                    } else {
                        // With no connected device the checkbox is cleared and the slider locked,
                        // so no command can be sent.
                        mBinding.voiceCheckbox.setChecked(false);
                        mBinding.anclavel2Seek.setEnabled(false);
                    }
                }
                    break;
                    case 1: {
                        mBinding.subAncItempager.setVisibility(View.VISIBLE);
                        mBinding.anclavelLayout.setVisibility(View.GONE);
                        // initSubSenseItemPager does nothing if this scene is already the sub
                        // pager's parent.
                        initSubSenseItemPager(ancSenceSeted);
                    }
                    break;
                    default: {
                        mBinding.envinfoLayout.setVisibility(View.GONE);

                        mBinding.subAncItempager.setParentBean(null);
                        mBinding.subAncItempager.setVisibility(View.GONE);
                        mBinding.anclavelLayout.setVisibility(View.GONE);

                        mBinding.subAncItempager.setParentBean(null);

                        //更新 声音默认值
                        mBinding.voiceCheckbox.setChecked(false);
                    }
                    break;
                }
                    Log.e("VISIBLELOG", "" + ancSenceSeted.getViewtype() + ", " + mBinding.subAncItempager.getVisibility() + ", " + mBinding.anclavelLayout.getVisibility());


            }

            @Override
            public void onItemClick(int position, PagerItemBean originaBean) {

            }

            @Override
            public void onItemLongClick(int position, PagerItemBean originaBean) {

            }
        });

        mBinding.subAncItempager.setPagerItemListener(new PagerItemView.OnPagerItemListener() {

            @Override
            public void onViewSelected(int position, PagerItemBean originaBean) {

            }

            @Override
            public void onItemClick(int position, PagerItemBean originaBean) {

            }

            @Override
            public void onItemLongClick(int position, PagerItemBean originaBean) {

            }
        });

        mBinding.voiceCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // isPressed is false when setChecked is called from code, for example from
                // checkAncSenceView, so only real taps send commands.
                if (!buttonView.isPressed()) {
                    return;
                }

                mBinding.anclavel2Seek.setEnabled(!isChecked);

                PagerItemBean curItem = mBinding.ancsenseItempager.getCurSelectBean();
                if (!(curItem instanceof ANCSenceSeted)) {
                    return;
                }
                ANCSenceSeted ancSenceSeted = (ANCSenceSeted) curItem;
                if (ancSenceSeted.getViewtype() == 2) {
                    Devicebind curCheckEarphone = EarphoneListManager.getInstance().getCurDevice();

                    if (curCheckEarphone != null && curCheckEarphone.isBleConnected()) {
                    // Checked sends the scene's voice command. Unchecked sends the slider's
                    // command, startCMD+1+progress. Each case also posts
                    // EVENT_BLE_ON_NOTIFY_NOSIC_USER with the same command, so the fragment's own
                    // handler updates the remote view and the scene state.
                    if (isChecked) {
                        //设置 ANC level
                        QCYConnectManager.getInstance(getContext()).setNoiseMode(curCheckEarphone.getBleMac(), ancSenceSeted.getVoiceCMD());

                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_ON_NOTIFY_NOSIC_USER, curCheckEarphone.getBleMac(), 0, new int[]{ancSenceSeted.getVoiceCMD(), 0}));

                    } else {
                        //设置 ANC level
                        QCYConnectManager.getInstance(getContext()).setNoiseMode(curCheckEarphone.getBleMac(), mBinding.anclavel2Seek.getProgress() + 1 + ancSenceSeted.getStartCMD());
                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_ON_NOTIFY_NOSIC_USER, curCheckEarphone.getBleMac(), 0, new int[]{mBinding.anclavel2Seek.getProgress() + 1 + ancSenceSeted.getStartCMD(), 0}));
                    }
                } else {
                    ToastManager.showBlackToast(getContext(), getString(R.string.ota_noconnect));

                }
                }


            }
        });

        mBinding.anclavel2Seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Acts only for viewtype 2 scenes. cmdId uses the same mapping as the scene
                // slider, for example start 16 with progress 2 gives 19.
                PagerItemBean curItem = mBinding.ancsenseItempager.getCurSelectBean();
                if (!(curItem instanceof ANCSenceSeted)) {
                    return;
                }
                ANCSenceSeted ancSenceSeted = (ANCSenceSeted) curItem;
                if (ancSenceSeted.getViewtype() == 2) {
                    Devicebind curCheckEarphone = EarphoneListManager.getInstance().getCurDevice();
                    if (curCheckEarphone != null && curCheckEarphone.isBleConnected()) {
                    int cmdId = ancSenceSeted.getStartCMD() + 1 + seekBar.getProgress();
                    int vendorId = curCheckEarphone.getVendorIdInt();
                    // For vendor ids 0x4D41 and 0x4D42, progress 0 to 3 is sent at once, and
                    // progress 4 or higher goes through the bridgeModeTip dialog first.
                    if (vendorId == 0x4D41 || vendorId == 0x4D42) {
                        if (seekBar.getProgress() < 4) {
                            //4D41 4D42 低于第4档直接设置
                            QCYConnectManager.getInstance(getContext()).setNoiseMode(curCheckEarphone.getBleMac(), cmdId);
                            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_ON_NOTIFY_NOSIC_USER, curCheckEarphone.getBleMac(), 0, new int[]{cmdId, 0}));
                        } else {
                            bridgeModeTip(curCheckEarphone, ancSenceSeted, seekBar.getProgress());
                        }
                    } else {
                        //禁止过快切ANC
                        if (QCYConnectManager.getInstance(getContext()).checkCanANCSet(1500)) {
                            //设置 ANC level
                            QCYConnectManager.getInstance(getContext()).setNoiseMode(curCheckEarphone.getBleMac(), cmdId);
                            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_ON_NOTIFY_NOSIC_USER, curCheckEarphone.getBleMac(), 0, new int[]{cmdId, 0}));
                        } else {
                            //恢复现有状态
                            mBinding.anclavel2Seek.setProgress(curCheckEarphone.getCurrentANCModeIndex() - ancSenceSeted.getStartCMD() - 1);
                            ToastManager.show(getContext(), getString(R.string.toast_fastanc));
                        }
                    }
                } else {
                    ToastManager.showBlackToast(getContext(), getString(R.string.ota_noconnect));

                }
                }

            }
        });

        mBinding.evnitemSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Devicebind curCheckEarphone = EarphoneListManager.getInstance().getCurDevice();

                if (curCheckEarphone != null && curCheckEarphone.isBleConnected()) {
                // Sends single value 50 as 1 or 0 according to the switch, resets the progress to
                // 1, and shows the progress view only when the switch is on.
                QCYConnectManager.getInstance(getContext()).setSingleValue(curCheckEarphone.getBleMac(), 50,
                        mBinding.evnitemSwitch.isChecked() ? 1 : 0);
                mBinding.envValueProgress.setProgress(1);
                if (mBinding.evnitemSwitch.isChecked()) {
                    mBinding.envValueProgress.setVisibility(View.VISIBLE);
                } else {
                    mBinding.envValueProgress.setVisibility(View.GONE);
                }
            }
            }
        });
    }

    /**
     * The user confirms a level of 4 or higher. Continue sends startCMD+4 and moves the slider to
     * 3, which maps back to the same command; cancel sends the level the user chose. For example,
     * with start 16 and index 5, continue sends 20 and cancel sends 22.
     */
    public void bridgeModeTip(Devicebind earphone, ANCSenceSeted ancSenceSeted, int index) {
        DialogUtilsV2.createMessageDialog(getContext(), getString(R.string.tip_Reminder), getString(R.string.tip_default_level4),
                getString(R.string.dialog_cancel), getString(R.string.dialog_continue), false, false, new DialogUtilsV2.CommonDialogListener() {
                    @Override
                    public boolean onOk() {
                        QCYConnectManager.getInstance(getContext()).setNoiseMode(earphone.getBleMac(), ancSenceSeted.getStartCMD() + 4);
                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_ON_NOTIFY_NOSIC_USER, earphone.getBleMac(), 0, new int[]{ancSenceSeted.getStartCMD() + 4, 0}));
                        mBinding.anclavel2Seek.setProgress(3);
                        mBinding.anclavel2Seek.setEnabled(true);
                        return true;
                    }

                    @Override
                    public boolean onCancel() {
                        QCYConnectManager.getInstance(getContext()).setNoiseMode(earphone.getBleMac(), ancSenceSeted.getStartCMD() + 1 + index);
                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_ON_NOTIFY_NOSIC_USER, earphone.getBleMac(), 0, new int[]{ancSenceSeted.getStartCMD() + 1 + index, 0}));
                        mBinding.anclavel2Seek.setEnabled(true);
                        return true;
                    }
                }).show();
    }

    private void initSubSenseItemPager(ANCSenceSeted ancSenceSetedItem) {

        // The comparison is by object identity, so selecting the same scene bean again keeps the
        // current sub pager and its selection.
        if (ancSenceSetedItem == mBinding.subAncItempager.getParentBean()) {
            //本来就没有变化就不需要更新了
            return;
        }

        ArrayList list = ancSenceSetedItem.getSubSenceItems();
        if (list != null) {
            // The sub pager is given a copy, in rows of three, so the scene bean's own list is not
            // shared with the view.
            ArrayList listClone = new ArrayList<>(list);   //拷贝一份
            mBinding.subAncItempager.configSubItem(1, 3, listClone);
            mBinding.subAncItempager.setParentBean(ancSenceSetedItem);
            // The device's current mode is selected only when the scene section is visible and the
            // device is connected.
            if (mBinding.ancsenseLayout.getVisibility() == View.VISIBLE) {
                //设置默认选项
                Devicebind curCheckEarphone = EarphoneListManager.getInstance().getCurDevice();
                if (curCheckEarphone != null && curCheckEarphone.isBleConnected()) {
                ///设置Anc 模式
                mBinding.subAncItempager.selectItemWithTag(curCheckEarphone.getCurrentANCModeIndex());
            }
            }
        }

        // A non-empty adaptation array asks the device for single value 50, shows the environment
        // row and sets the progress max to length-1, for example 3 labels give max 2.
        // refreshEnvInfoValue then shows the value stored locally.
        if (ancSenceSetedItem.getEnvAdaptation() != null && ancSenceSetedItem.getEnvAdaptation().length > 0) {
            //请求环境自适应数据
            Devicebind curCheckEarphone = EarphoneListManager.getInstance().getCurDevice();
            if (curCheckEarphone != null) {
            QCYConnectManager.getInstance(getContext()).requestCMDData(curCheckEarphone.getBleMac(), 50);
        }

            mBinding.envinfoLayout.setVisibility(View.VISIBLE);
            mBinding.evninfoTitle.setText(ancSenceSetedItem.getEnvName());
            mBinding.envValueProgress.setMax(ancSenceSetedItem.getEnvAdaptation().length - 1);
            mBinding.envValueProgress.setValueStrings(ancSenceSetedItem.getEnvAdaptation());
            refreshEnvInfoValue();
        } else {
            mBinding.envinfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the HTTP callback thread, so it changes views only through
     * ThreadUtils.runOnUiThread. A null "data" means there is no voice list, and a present "data"
     * builds the timbre pager.
     */
    private void initVoiceView(JSONObject jsonObjectResult) {
        try {

                if (jsonObjectResult.isNull("data")) {
                    Devicebind curEarphome = EarphoneListManager.getInstance().getCurDevice();
                        int singleCMDStatus = 0;
                        if(curEarphome != null) {
                        // The music EQ list is chosen by the device's single value 55, or by 0
                        // when there is no device. refreshEQShow uses the same choice.
                        String singleKey = String.format("%s_SINGLEVALUE_%d", curEarphome.getBleMac(), (byte) 55);
                        singleCMDStatus = QCYConnectManager.getInstance(getContext()).getSingleKVValue(singleKey);
                    }
                        //获取EQlist
                        CopyOnWriteArrayList<JSONObject> jsonMusicEQList = ControlpanelJSONManager.getInstance().getMusicEqJsonList(singleCMDStatus);
                        // Masking with 0xFFFB clears only the voice bit, for example 0x16 becomes
                        // 0x12. If no other bit remains, the music pager can go back to showing
                        // all rows.
                        singleEQFlag = (singleEQFlag & 0xFFFB);  //移除音色标志
                        //加载EQ数据进行更新
                        int eqMode = 1;
                        if (mBinding.eqmodeSelectgroup.getVisibility() == View.VISIBLE && mBinding.eqmodeGameRadio.isChecked()) {
                            eqMode = 2;
                        }
                        ArrayList<EQItemPagerView.TopicBean> myEQSetedyList = getEQTopBeans(eqMode, eqMode == 2 ? ControlpanelJSONManager.getInstance().getGameEQJsonList() : jsonMusicEQList);

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mBinding.voiceLayout.setVisibility(View.GONE);

                                ///没有其他功能模块时才按多排重新设置EQ显示
                                if (singleEQFlag == 0) {
                                    Devicebind curEarphome = EarphoneListManager.getInstance().getCurDevice();
                                    String ueddMax = "";
                                    if (curEarphome != null) {
                                        ueddMax = curEarphome.getCurEQBean().getUuidString();

                                    }
                                    mBinding.eqItempager.configSubItem((myEQSetedyList.size() - 1) / 4 + 1, 4, ueddMax, myEQSetedyList);
                                }
                            }
                        });
                        return;
                    }

                //显示音色
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        mBinding.voiceLayout.setVisibility(View.VISIBLE);
                        try {

                            JSONObject objectResult = jsonObjectResult.getJSONObject("data");
                            JSONArray jsonArrayData = objectResult.optJSONArray("earphoneCuetoneItems");
                            if (jsonArrayData != null && jsonArrayData.length() > 0) {
                                ArrayList<ItemPagerView.TopicBean> list = new ArrayList<>();

                                Devicebind curCheckEarphone = EarphoneListManager.getInstance().getCurDevice();

                                // The label is cleared first, so it stays empty when no item's
                                // "promptSign" matches the device's current language.
                                mBinding.selectTimbre.setText("");

                                for (int i = 0; i < jsonArrayData.length(); i++) {
                                    JSONObject itemObject = jsonArrayData.optJSONObject(i);
                                    SysEQSeted sysEQSeted = new SysEQSeted();
                                    sysEQSeted.setName(itemObject.optString("name"));
                                    sysEQSeted.setDefaultImage(itemObject.optString("image"));
                                    sysEQSeted.setCheckImage(itemObject.optString("checkImage"));
                                    sysEQSeted.setIndex(itemObject.optInt("id"));

                                    // Timbre items use type 3, and the item's JSON is attached to
                                    // the bean.
                                    ItemPagerView.TopicBean item = new ItemPagerView.TopicBean(sysEQSeted, 3);
                                    item.setVoiceJson(itemObject);
                                    list.add(item);

                                    if (curCheckEarphone != null && curCheckEarphone.getCurLanuage() != null) {
                                        String checkLanuage = curCheckEarphone.getCurLanuage();
                                        if (checkLanuage.equals(itemObject.optString("promptSign"))) {
                                            mBinding.selectTimbre.setText(itemObject.optString("name"));

                                        }
                                    }
                                }
                                mBinding.voiceItempager.configSubItem(1, 4, list);
                            } else {
                                // An empty or missing "earphoneCuetoneItems" array hides the voice
                                // section again.
                                mBinding.voiceLayout.setVisibility(View.GONE);
                            }

                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }
                });

            } catch(Exception e){
                LogUtils.e("**initVoiceView**" + e.getMessage());
            }
        }

        /**
         * The title is set whether or not balance is supported. When it is supported, the device
         * is asked for its balance and the bar first shows the stored value; the reply later
         * arrives as EVENT_BLE_BALANCE_RESULT.
         */
        private void initBalanceView() {
        //平衡音
        boolean isBalanceView = ControlpanelJSONManager.getInstance().isHasBalanceModel();

        ///设置标题
            String jsonTitle = ControlpanelJSONManager.getInstance().getBalanceModelTitle();
            if (jsonTitle != null && !jsonTitle.isEmpty()) {
                mBinding.blancemodelName.setText(jsonTitle);
            } else {
                mBinding.blancemodelName.setText(getString(R.string.channel_adjustment));
        }

        if (isBalanceView) {
            mBinding.balanceLayout.setVisibility(View.VISIBLE);
            Devicebind curCheckEarphone = EarphoneListManager.getInstance().getCurDevice();
            if (curCheckEarphone != null) {
                LogToFile.e("CMDID_BALANCE", "22" + curCheckEarphone.getBleMac());
                QCYConnectManager.getInstance(getContext()).requestBalanceValue(curCheckEarphone.getBleMac());
                mBinding.balanceSeekbar.setProgress(curCheckEarphone.getCurBalance());
            }
        } else {
            mBinding.balanceLayout.setVisibility(View.GONE);
        }
    }

    private void initModeitemSelectView() {
            //多模式切换
            JSONObject balanceJson = ControlpanelJSONManager.getInstance().getModeItemSelectJson();
            // The JSON drives the mode selection view, and a null JSON hides it.
            if (balanceJson != null) {
                mBinding.modeItemSelectView.setVisibility(View.VISIBLE);
                mBinding.modeItemSelectView.setContentJson(balanceJson);
            } else {
                mBinding.modeItemSelectView.setVisibility(View.GONE);
            }
        }

        //多媒体模式切换
        private void initMusicModeitemSelectView() {
            // Runs first in initView. When the device's single value 46 is 3 or 4, noShowEq is set
            // so the EQ section is hidden; with no device, noShowEq stays false.
            JSONObject balanceJson = ControlpanelJSONManager.getInstance().getMusicModeItemSelectJson();
            if (balanceJson != null) {
                mBinding.musicModeSelectView.setVisibility(View.VISIBLE);
                mBinding.musicModeSelectView.setContentJson(balanceJson);
                Devicebind curCheckEarphone = EarphoneListManager.getInstance().getCurDevice();
                if (curCheckEarphone != null) {
                String singleKey = String.format("%s_SINGLEVALUE_%d", curCheckEarphone.getBleMac(), (byte) 46);
                int singleCMDStatus = QCYConnectManager.getInstance(getContext()).getSingleKVValue(singleKey);
                noShowEq = (singleCMDStatus == 3 || singleCMDStatus == 4) ? true : false;
            }
            } else {
                mBinding.musicModeSelectView.setVisibility(View.GONE);
            }
        }

    /**
     * Nothing is requested without a current device. Failure hides the voice section through
     * myHandler, and success hands the JSON to initVoiceView on the callback thread.
     */
    private void loadVoiceListData() {

        Devicebind curEarphone = EarphoneListManager.getInstance().getCurDevice();
        if (curEarphone != null) {
            HTTPApi.getAllVoiceList(curEarphone.getVendorIdInt(), curEarphone.getVarsionInfo(), new HTTPApi.JsonCallback() {
                @Override
                public void onFailure(Call call, int errorCode, String errorBody) {
                    Log.e("Service", errorBody);
                    myHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.voiceLayout.setVisibility(View.GONE);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, JSONObject jsonObject) throws IOException {
                    initVoiceView(jsonObject);
                }
            });
        }
    }

    /**
     * Runs after initAncModeView. An empty Lavel list leaves the ANC section as initAncModeView
     * set it up, unless the ANC list is empty too, in which case the section is hidden and the
     * dynamic pager is dropped.
     */
    private void initAncModeLavelView() {
        ArrayList<ItemPagerView.TopicBean> list = new ArrayList<>();
        List<JSONObject> objectsLavel = ControlpanelJSONManager.getInstance().getAncLavelList();
        List<JSONObject> objectsAnc = ControlpanelJSONManager.getInstance().getANCJsonList();

        String jsonTitle = ControlpanelJSONManager.getInstance().getLavelModelTitle();
        if (jsonTitle != null && !jsonTitle.isEmpty()) {
            mBinding.ancMode.setText(jsonTitle);
        } else {
            mBinding.ancMode.setText(getString(R.string.v2_eqinfo_ancmode));
        }

        if (objectsLavel.isEmpty()) {
            if (objectsAnc == null || !objectsAnc.isEmpty()) {
            } else {
                mBinding.ancmodeLayout.setVisibility(View.GONE);
                mBinding.ancmodeItempager.removeAllViews();
                mItemPagerView = null;
            }
        } else {
            for (JSONObject itemObject : objectsLavel) {
                // Each Lavel item becomes a type-5 bean that carries its start and end command
                // ids. The bean's index is also set to the end command.
                ANCLavelSeted sysEQSeted = new ANCLavelSeted();
                sysEQSeted.setName(itemObject.optString("name"));
                sysEQSeted.setDefaultImage(itemObject.optString("img"));
                sysEQSeted.setCheckImage(itemObject.optString("imgcheck"));
                sysEQSeted.setStartCMD(itemObject.optInt("startcmdid"));
                sysEQSeted.setEndCMD(itemObject.optInt("endcmdid"));
                sysEQSeted.setIndex(itemObject.optInt("endcmdid"));
                ItemPagerView.TopicBean item = new ItemPagerView.TopicBean(sysEQSeted, 5);
                list.add(item);
            }
            mBinding.ancmodeLayout.setVisibility(View.VISIBLE);
            // The existing dynamic pager is reused, so calling this again replaces the items
            // instead of adding a second pager.
            if (mItemPagerView == null) {
                mItemPagerView = new ItemPagerView(getContext());
                LinearLayout.LayoutParams paramsTmp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mBinding.ancmodeItempager.addView(mItemPagerView, paramsTmp);
            }
            mItemPagerView.configSubItem(1, 4, list);
        }
    }

        private void initAncModeView() {

        // When Lavel data exists this method stops at once and leaves the section to
        // initAncModeLavelView.
        List<JSONObject> objectsLavel = ControlpanelJSONManager.getInstance().getAncLavelList();
        if (objectsLavel != null && !objectsLavel.isEmpty()) {
        return;  ///如果lavel有数据，就不需要从ANC模式加载
    }

        String jsonTitle = ControlpanelJSONManager.getInstance().getAncModelTitle();
            if (jsonTitle != null && !jsonTitle.isEmpty()) {
                mBinding.ancMode.setText(jsonTitle);
            } else {
                mBinding.ancMode.setText(getString(R.string.v2_eqinfo_ancmode));
            }

        ///加载ANC数据
        ArrayList<ItemPagerView.TopicBean> list = new ArrayList<>();
        List<JSONObject> objectsAnc = ControlpanelJSONManager.getInstance().getANCJsonList();
            if (objectsAnc.isEmpty()) {
                mBinding.ancmodeLayout.setVisibility(View.GONE);
                mBinding.ancmodeItempager.removeAllViews();
                mItemPagerView = null;
            } else {
            //ANC非百分比的Seek
            mBinding.anclavelSeek.setVisibility(View.GONE);
            for (JSONObject itemObject : objectsAnc) {
                // Each ANC item becomes a type-2 bean whose index is its "cmdid".
                SysEQSeted sysEQSeted = new SysEQSeted();
                sysEQSeted.setName(itemObject.optString("name"));
                sysEQSeted.setDefaultImage(itemObject.optString("img"));
                sysEQSeted.setCheckImage(itemObject.optString("imgcheck"));
                sysEQSeted.setIndex(itemObject.optInt("cmdid"));
                ItemPagerView.TopicBean item = new ItemPagerView.TopicBean(sysEQSeted, 2);
                list.add(item);
            }
                mBinding.ancmodeLayout.setVisibility(View.VISIBLE);
            if (mItemPagerView == null) {
                mItemPagerView = new ItemPagerView(getContext());
                LinearLayout.LayoutParams paramsTmp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mBinding.ancmodeItempager.addView(mItemPagerView, paramsTmp);
            }
            mItemPagerView.configSubItem(1, 4, list);
        }
    }

    ///音乐控制View
    private void initMusicControlView() {
        // The music control view is hidden when the device's single value 55 is 2 and shown with
        // the JSON otherwise. With no device, its visibility is not changed.
        JSONObject whiteMusicJson = ControlpanelJSONManager.getInstance().getWhiteMusicJson();
        if (whiteMusicJson != null) {
            Devicebind curCheckEarphone = EarphoneListManager.getInstance().getCurDevice();
            if (curCheckEarphone != null) {
                String singleKey = String.format("%s_SINGLEVALUE_%d", curCheckEarphone.getBleMac(), (byte) 55);
                int singleCMDStatus = QCYConnectManager.getInstance(getContext()).getSingleKVValue(singleKey);
                if (singleCMDStatus == 2) {
                    mBinding.musicControlView.setVisibility(View.GONE);
                } else {
                    mBinding.musicControlView.setVisibility(View.VISIBLE);
                    mBinding.musicControlView.setContentJson(whiteMusicJson);
                }
            }
        } else {
            mBinding.musicControlView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The market is fetched again only after an update notice, and the fetch waits until the
        // fragment is visible.
        if (updateMarketEq) {
            ///onResume 才需要去更新
            LogToFile.e("onResume", "onResume");
            onEqMarkets();
        }

        Devicebind curEarphome = EarphoneListManager.getInstance().getCurDevice();
        if (curEarphome != null) {
            // The balance is requested on every resume, so the bar catches up with changes made
            // elsewhere.
            QCYConnectManager.getInstance(getContext()).requestBalanceValue(curEarphome.getBleMac());
        }
    }


    @Override
    public void handlerManager(Message msg) {
        super.handlerManager(msg);

        switch (msg.what) {
            // Message 0x21 ends the user-change window. Senders remove any pending 0x21 before
            // posting a new one, so repeated changes extend the 500 ms window.
            case 0x21: {
                //延时结束，恢复数据
                isUserCheck = false;
            }
            break;
            default:
                break;
        }

    }

    /**
     * Eq 变化
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMessageReceiveBackground(EventBusMessage message) {
        switch (message.getCode()) {
            // Runs on a background thread and changes views only on the UI thread. Calling check()
            // on the radio group fires its change listener, which rebuilds the pager for the new
            // mode.
            case EventBusMessage.EVENT_BLE_EQ_CHANGE: {
                if (isUserCheck == true) {
                    return;
                }
                Devicebind earhponeTmp = EarphoneListManager.getInstance().getCurDevice();
                if (mBinding.eqmodeSelectgroup.getVisibility() == View.VISIBLE) {

                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (earhponeTmp != null) {
                                if (earhponeTmp.getCurEQBean().getCurrentMode() == 2) {
                                    mBinding.eqmodeSelectgroup.check(R.id.eqmode_game_radio);
                                } else {
                                    mBinding.eqmodeSelectgroup.check(R.id.eqmode_music_radio);
                                }
                            }
                        }
                    });
                }
                message.getValue();

                if (earhponeTmp != null) {
                    String curShowBleMac = RemoteViewManager.getInstance().getCurShowBleMac();
                    // The remote view is updated only when it is showing this same device's BLE
                    // MAC.
                    if (curShowBleMac != null && curShowBleMac.equals(earhponeTmp.getBleMac())) {
                        ///把EQ改变消息通知RemoteViewManager去更新，在主线程更新
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogToFile.e("RemoteViewManager", "EQ改变，设置当前设备");

                                RemoteViewManager.getInstance().updateEQStatusStatus(earhponeTmp);
                            }
                        });
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * 这里处理 蓝牙消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageReceive(EventBusMessage message) {
        switch (message.getCode()) {
            // A version notification registers for events again and reloads the voice list,
            // because the voice request depends on the device's version.
            case EventBusMessage.EVENT_BLE_ON_NOTIFY_VERSION: {
                if (message.getObj() instanceof Devicebind) {
                    QCYConnectManager.getInstance(getContext()).setEventRegister();
                    LogToFile.e("VersionRead", "loadVoiceListData");
                    loadVoiceListData();
                }
            }
            break;
            case EventBusMessage.EVENT_BLE_ON_NOTIFY_NOSIC: {

                LogToFile.e("ANC调试iii", "s收到通知 EQFragment");

                Devicebind tmpEarphone = EarphoneListManager.getInstance().getCurDevice();
                // For devices that pass the model check, EVENT_BLE_EQ_CHANGE is re-posted. In ANC
                // mode it carries type 1 with a 10-byte zero array; otherwise it carries the
                // current EQ type and data.
                if (tmpEarphone != null && tmpEarphone.isHQ3710()) {
                if (tmpEarphone.isANCModel()) {
                    LogToFile.e("EQInfoItemView", "Notify Noisc " + tmpEarphone.isANCModel());
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_EQ_CHANGE, tmpEarphone.getBleMac(), (byte) 0x01, new byte[10]));
                } else {
                    LogToFile.e("EQInfoItemView", "Notify Noisc post Message " + tmpEarphone.getCurEQBean().getEqType() + ", " + tmpEarphone.getCurEQBean());
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_EQ_CHANGE, tmpEarphone.getBleMac(), tmpEarphone.getCurEQBean().getEqType(), tmpEarphone.getCurEQBean().getEqData()));
                }
            }


                // The first element of the payload is the device's current ANC command index, and
                // checkAncSenceView selects the matching scene from it.
                int[] objArray = (int[]) message.getObj();

                Logs.d("ANC调试iii", "EQInfoFragment 收到通知ANC变化：" + objArray[0] + ", Visible=" + (mBinding.ancsenseLayout.getVisibility() == View.VISIBLE));
                checkAncSenceView(objArray[0]);
            }
            break;
            case EventBusMessage.EVENT_BLE_EQ_CHANGE: {
                ///刷新EQ数据显示
                refreshEQShow();
            }
            break;
            case EventBusMessage.EVENT_NOTIFY_NEXTEQ: {
                ///切换到下一个EQ
                Devicebind earphoneTmp = EarphoneListManager.getInstance().getCurDevice();
                if (earphoneTmp == null) {
                    return;
                }
                // Cycling is refused in game mode, and also on devices in ANC mode; each case
                // shows its own toast.
                if (earphoneTmp.isQCCDevice() && earphoneTmp.isGameMode()) {
                    ToastManager.show(getContext(), getString(R.string.toast_exitgamemode));
                    return;
                }
                if (earphoneTmp.isHQ3710() && earphoneTmp.isANCModel()) {
                    ToastManager.show(getContext(), getString(R.string.toast_close_anc));
                    return;
                }
                int pageIndex = 0;
                if (defaultEQBeansList != null) {
                    int currentEQMode = earphoneTmp.getCurEQBean().getEqType();
                    // Finds the current EQ by cmd id, moves one step forward and wraps to 0 at the
                    // end. For example, ids [1,2,9,10,3] with current 2 start at index 2, skip 9
                    // and 10, and pick 3. If the current id is not found, the loop ends at size,
                    // and the wrap then sends it to 0.
                    for (pageIndex = 0; pageIndex < defaultEQBeansList.size(); pageIndex++) {
                        EQItemPagerView.TopicBean itemTmp = defaultEQBeansList.get(pageIndex);
                        if (currentEQMode == itemTmp.getCmdID()) {
                            break;
                        }
                    }
                    pageIndex += 1;
                    if (pageIndex >= defaultEQBeansList.size()) {
                        pageIndex = 0;
                    }

                    EQItemPagerView.TopicBean listItem = null;
                    // Scanning up to twice the list size lets the search wrap once past the end
                    // while skipping ids 9, 10 and 11.
                    for (int i = pageIndex; i < defaultEQBeansList.size() * 2; i++) {
                        listItem = defaultEQBeansList.get(i % defaultEQBeansList.size());
                        ///跳过 9、10、11 号EQ
                        if (listItem.getCmdID() == 10 || listItem.getCmdID() == 9 || listItem.getCmdID() == 11) {
                            continue;
                        }
                        break;
                    }

                    // The device's EQ bean is updated before the command is sent, so local state
                    // already shows the new EQ in music mode.
                    earphoneTmp.getCurEQBean().setEqType(listItem.getCmdID());
                    earphoneTmp.getCurEQBean().setCurrentMode(1);
                    earphoneTmp.getCurEQBean().setEqData(listItem.getEqDatas());
                    earphoneTmp.getCurEQBean().setSaveIndex(listItem.getSysEQSeted().getSaveIndex());

                    QCYConnectManager.getInstance(getContext()).setEQData(earphoneTmp.getBleMac(), listItem.getCmdID(), listItem.getEqDatas(), listItem.getSysEQSeted(), null);

                    EQInfoItemView.useSoundMarket(earphoneTmp, listItem.getTitle());
                    return;
                }
            }
            break;
            case EventBusMessage.EVENT_ACTION_CHANGE_LANGUAGENAME: {
                //语言设置完成刷新语言
                mBinding.selectTimbre.setText(message.getMessage());
            }
            break;
            case EventBusMessage.EVENT_SINGLEVALUE_CHANGE: {
                // The event value is the single-value slot, and the object is the slot's new
                // value.
                switch ((int) message.getValue()) {
                    case 40: {
                        if (loadingPopupView != null && loadingPopupView.isShow()) {
                            loadingPopupView.dismiss();
                        }
                        int status = (int) message.getObj();
                        // Any status other than 1 closes the loading popup. For vendor 0x4D48, a
                        // battery reading at or below 0 or above 100 for either bud makes the code
                        // request data 23 and show the ANC failure toast.
                        if (status != 1) {
                            Devicebind curEarphone = EarphoneListManager.getInstance().getCurDevice();
                            if (curEarphone != null && curEarphone.getVendorIdInt() == 0x4D48
                                    && (curEarphone.getLeftBattery() <= 0 || curEarphone.getRightBattery() <= 0
                                    || curEarphone.getLeftBattery() > 100 || curEarphone.getRightBattery() > 100)) {
                                QCYConnectManager.getInstance(getContext()).requestCMDData(curEarphone.getBleMac(), 23);
                                ToastUtils.showLong(R.string.anc_fail_notws);
                            }
                        }
                    }
                    break;
                    case 41: {
                        long lastDateTime = new Date().getTime();
                        if (lastDateTime - lastWearResultToast > 5000) {
                            // The low byte is the left reading and the next byte the right
                            // reading. For example, 0x1005 gives left 5, which is level 0, and
                            // right 16, which is level 1. A value outside the three bands is
                            // passed through unchanged.
                            int RF = (int)message.getObj();
                            int leftRF = (RF & 0xFF);
                            int rightRF = (RF & 0xFF00) >> 8;

                            int leftRFLev = leftRF;
                            if (leftRF > 2 && leftRF <= 13) {
                                leftRFLev = 0; //低佩戴
                            } else if (leftRF > 13 && leftRF < 23) {
                                leftRFLev = 1; //中佩戴
                            } else if (leftRF >= 23 && leftRF < 33 ) {
                                leftRFLev = 2; //高佩戴
                            }

                            int rightRFLev = rightRF;
                            if (rightRF > 2 && rightRF <= 13) {
                                rightRFLev = 0; //低佩戴
                            } else if (rightRF > 13 && rightRF < 23 ) {
                                rightRFLev = 1; //中佩戴
                            } else if (rightRF > 23 && rightRF < 33) {
                                rightRFLev = 2; //高佩戴
                            }
                            ToastManager.showWearResult(getContext(), leftRFLev, rightRFLev);
                        }
                        // The timestamp is updated on every event, so a steady stream of events
                        // keeps holding back the toast.
                        lastWearResultToast = lastDateTime;
                    }
                    break;
                    case 46: {
                        LogToFile.d("EQInfoFragment", "CMDID_MUSIC_MODE " + message.getObj());
                        if (mBinding.musicModeSelectView.getVisibility() == View.VISIBLE) {
                            // Modes 3 and 4 hide the EQ section, and any other mode shows it again
                            // and rebuilds it. This happens only when an EQ list exists and the
                            // music-mode view is shown.
                            int musicMode = (int) message.getObj();
                            ///模式3、4 不显示EQ
                            noShowEq = (musicMode == 3 || musicMode == 4);

                            LogToFile.w("EQInfoFragment", "result " + musicMode + ", "  + hasEQList);
                            if (hasEQList) {

                                if (noShowEq) {
                                    mBinding.eqLayout.setVisibility(View.GONE);
                                } else {
                                    mBinding.eqLayout.setVisibility(View.VISIBLE);
                                    refreshEQShow();
                                }
                            }
                        }
                    }
                    break;
                    case 50: {
                        // Environment values are refreshed only while the environment row is
                        // visible.
                        if (mBinding.envinfoLayout.getVisibility() == View.VISIBLE) {
                            refreshEnvInfoValue();
                        }
                    }
                    break;
                    case 55: {
                        initMusicControlView();
                    }
                    break;
                    default:
                        break;
                }
            }
            break;
            case EventBusMessage.EVENT_MARKET_USING: {
                // Starts the 500 ms echo-suppression window, then rebuilds the EQ list so the
                // market EQ shows as selected.
                isUserCheck = true;
                myHandler.removeMessages(0x21);
                myHandler.sendEmptyMessageDelayed(0x21, 500);

                Devicebind earphoneTmp = EarphoneListManager.getInstance().getCurDevice();
                if (earphoneTmp != null) {
                SysEQSeted sysEQSeted = new SysEQSeted();
                // The bean is built only to log the applied EQ. The current time truncated to int
                // serves as its index.
                sysEQSeted.setIndex((int) System.currentTimeMillis());
                sysEQSeted.setEqs(earphoneTmp.getCurEQBean().getEqData());
                sysEQSeted.setGameIndex(earphoneTmp.getCurEQBean().getGameEQType());
                sysEQSeted.setName(getEQName(earphoneTmp.getCurEQBean().getSaveIndex(), sysEQSeted.getEqString()));
                LogToFile.e("sysEQSeted---", (new Gson()).toJson(sysEQSeted));
            }
                refreshEQShow();
            }
            break;
            case EventBusMessage.EVENT_MARKET_UPDATE: {
                int marketFlag = (int) message.getValue();
                Devicebind earphoneTmp = EarphoneListManager.getInstance().getCurDevice();
                // A refetch happens when the event flag is 1 or the device already uses a market
                // EQ.
                if (marketFlag == 1 || earphoneTmp.isHasMarketEq()) {
                    onEqMarkets();
                }
            }
            break;
            case EventBusMessage.EVENT_EQ_NAME_UPDATE: {
                String selectName = message.getMessage();
                mBinding.selectEq.setText(getResources().getString(R.string.already_select) + selectName);
            }
            break;
            case EventBusMessage.EVENT_EQ_MARKET_UPDATE_INFO:
            {
                //EQ商城更新
                LogToFile.e("EQInfoFragment", "EVENT_EQ_MARKET_UPDATE_INFO");
                updateMarketEq = true;
            }
            break;
            case EventBusMessage.EVENT_ACTION_REFRESHMAIN_ALLCONTROLPAN:
            case EventBusMessage.EVENT_ACTION_RESUME_DEVICEINFOFRAGMENT: {
                // Both refresh events rebuild every section, including new market and voice
                // requests, through initView.
                initView();
            }
            break;
            case EventBusMessage.EVENT_BLE_EQ_CHANGE_USER: {
                // Same echo suppression as for a market EQ. The resolved EQ name is logged, and
                // the remote view is updated when it shows this device.
                isUserCheck = true;
                myHandler.removeMessages(0x21);
                myHandler.sendEmptyMessageDelayed(0x21, 500);
                Devicebind earphoneTmp = EarphoneListManager.getInstance().getCurDevice();
                if (earphoneTmp != null) {
                SysEQSeted sysEQSeted = new SysEQSeted();
                sysEQSeted.setIndex(earphoneTmp.getCurEQBean().getSaveIndex());
                sysEQSeted.setEqs(earphoneTmp.getCurEQBean().getEqData());
                sysEQSeted.setGameIndex(earphoneTmp.getCurEQBean().getGameEQType());
                sysEQSeted.setName(getEQName(earphoneTmp.getCurEQBean().getSaveIndex(), sysEQSeted.getEqString()));

                LogToFile.e("sysEQSeted---", (new Gson()).toJson(sysEQSeted));

                String curShowBleMac = RemoteViewManager.getInstance().getCurShowBleMac();
                if (curShowBleMac != null && curShowBleMac.equals(earphoneTmp.getBleMac())) {
                    LogToFile.e("RemoteViewManager", "切换EQ，设置当前设备");

                    RemoteViewManager.getInstance().updateEQStatusStatus(earphoneTmp);
                }
                Log.e("Testsssss", "EVENT_BLE_EQ_CHANGE_USER " + sysEQSeted.getIndex());
            }
                refreshEQShow();
            }
            break;
            case EventBusMessage.EVENT_BLE_ON_NOTIFY_NOSIC_USER: {
                // The payload's first element is the ANC command that was chosen. It is stored on
                // the device and pushed to the remote view when the MACs match.
                int ancModeIndex = ((int[]) message.getObj())[0];
                Devicebind earphoneTmp = EarphoneListManager.getInstance().getCurDevice();
                if (earphoneTmp != null && RemoteViewManager.getInstance().checkSameMAC(earphoneTmp.getMac())) {
                    LogToFile.e("RemoteViewManager", "ANC变化 " + ancModeIndex);
                    earphoneTmp.setCurrentANCMode(ancModeIndex);
                    RemoteViewManager.getInstance().updateANCStatusStatus(earphoneTmp);
                }
                ///是否已读过ANC提示
                boolean hasReaded = true;
                if (earphoneTmp != null) {
                    // The ANC alert is shown until the user presses OK once. After that, a
                    // per-device-UDID preference suppresses it.
                    hasReaded = SPManager.getInstance().getBooleanValueFromSP("hasReaded_" + earphoneTmp.getDeviceUDID(), false);
                }
                if (mBinding.ancmodeLayout.getVisibility() == View.VISIBLE && !hasReaded) {
                    String ancAlertMsg = ControlpanelJSONManager.getInstance().getAncAlertMsg();
                    if (ancAlertMsg != null && !ancAlertMsg.isEmpty()) {
                        DialogUtilsV2.createMessageDialog(getContext(), ancAlertMsg, "", getString(R.string.dialog_ok), "", new DialogUtilsV2.CommonDialogListener() {
                            @Override
                            public boolean onOk() {
                                SPManager.getInstance().setBooleanValueToSP("hasReaded_" + earphoneTmp.getDeviceUDID(), true);
                                return true;
                            }

                            @Override
                            public boolean onCancel() {
                                return true;
                            }
                        }).show();
                    }
                }
                if (mBinding.ancsenseLayout.getVisibility() == View.VISIBLE) {
                    PagerItemBean curItem = mBinding.ancsenseItempager.getCurSelectBean();
                    if (curItem instanceof ANCSenceSeted) {
                        ((ANCSenceSeted) curItem).setLastCMD(ancModeIndex);
                        ///自适应时显示等待框
                        if ((ancModeIndex & 0xFFFF00) == 0x10500) {
                            try {
                                loadingPopupView = new XPopup.Builder(getContext())
                                        .dismissOnBackPressed(false)
                                        .dismissOnTouchOutside(false)
                                        .asLoading(getString(R.string.anc_adapting), R.layout.dialog_xpopup_loading);
                                loadingPopupView.show();
                                new Handler().postDelayed(() -> loadingPopupView.dismiss(), 7000);
                            } catch (Exception e) {
                            }
                        }
                    }
                    if (!hasReaded) {
                        String ancAlertMsg = ControlpanelJSONManager.getInstance().getAncAlertMsg();
                        if (ancAlertMsg != null && !ancAlertMsg.isEmpty()) {
                            DialogUtilsV2.createMessageDialog(getContext(), ancAlertMsg, "", getString(R.string.dialog_ok), "", new DialogUtilsV2.CommonDialogListener() {
                                @Override
                                public boolean onOk() {
                                    SPManager.getInstance().setBooleanValueToSP("hasReaded_" + earphoneTmp.getDeviceUDID(), true);
                                    return true;
                                }

                                @Override
                                public boolean onCancel() {
                                    return true;
                                }
                            }).show();
                        }
                    }
                }
            }
            break;
            case EventBusMessage.EVENT_ACTION_CURRENTSHOWPAGE: {
                // The payload is [pager type, page]. Types 0 and 1 page the EQ pager, 2 and 5 page
                // the dynamic ANC pager, and 3 pages the voice pager.
                int[] objArray = (int[]) message.getObj();
                switch (objArray[0]) {
                    case 0: {
                        mBinding.eqItempager.showPage(objArray[1]);
                    }
                    break;
                    case 1: {
                        mBinding.eqItempager.showPage(objArray[1]);
                    }
                    break;
                    case 2:
                    case 5: {
                        // The dynamic pager exists only when the ANC or Lavel list was not empty.
                        if (mItemPagerView == null) return;
                        mItemPagerView.showPage(objArray[1]);
                    }
                    break;
                    case 3: {
                        mBinding.voiceItempager.showPage(objArray[1]);
                    }
                    break;
                    default:
                        break;
                }
            }
            break;
            case EventBusMessage.EVENT_ACTION_REFRESHEQSHOW: {
                refreshEQShow();
            }
            break;
            case EventBusMessage.EVENT_ACTION_NOCONNECT_SELECT: {
                LogToFile.e("EQInfoFragment", "eqIndex = " + ((SysEQSeted) message.getObj()).getSaveIndex());
            }
            break;
            case EventBusMessage.EVENT_BLE_BALANCE_RESULT: {
                Devicebind earphoneTmp = EarphoneListManager.getInstance().getCurDevice();
                if (earphoneTmp != null) {
                    // The stored balance is applied to the bar. Because this is not a user change,
                    // only the labels update.
                    mBinding.balanceSeekbar.setProgress(earphoneTmp.getCurBalance());
                }
            }
            break;
            case EventBusMessage.EVENT_BLE_ON_NOTIFY_ANCLAVEL_USER:
            case EventBusMessage.EVENT_BLE_ON_NOTIFY_ANCLAVEL_CHANGE: {
                ANCLavelSeted ancLavelSeted = (ANCLavelSeted) message.getObj();

                // A Lavel with equal start and end commands has nothing to slide, so the bar is
                // hidden.
                if (ancLavelSeted.getEndCMD() - ancLavelSeted.getStartCMD() == 0) {
                    mBinding.anclavelSeek.setVisibility(View.GONE);
                }
                else
                    {
                        mBinding.anclavelSeek.setVisibility(View.VISIBLE);
                        // The bean is stored as the bar's tag for the listeners in initUserEvent.
                        // The range is 1 to end-start, for example start 20 and end 24 give 1 to
                        // 4.
                        mBinding.anclavelSeek.setTag(ancLavelSeted);
                        mBinding.anclavelSeek.setMin(1);
                        mBinding.anclavelSeek.setMax(ancLavelSeted.getEndCMD() - ancLavelSeted.getStartCMD());
                        mBinding.anclavelSeek.setProgress(ancLavelSeted.getCurCMD() - ancLavelSeted.getStartCMD());

                }
            }
            break;
            default:
                break;
        }
    }

    private void refreshEnvInfoValue() {
        Devicebind curCheckEarphone = EarphoneListManager.getInstance().getCurDevice();
        if (curCheckEarphone != null) {
        // The value comes from the earphone status the connect manager keeps for this MAC. The
        // switch and the progress view show only when it is above 0.
        int value = QCYConnectManager.getInstance(getContext()).getEarphoneStatus(curCheckEarphone.getBleMac()).getEnvAdaptationValue();

        mBinding.evnitemSwitch.setChecked(value > 0 ? true : false);
        mBinding.envValueProgress.setProgress(value);
        if (value > 0) {
            mBinding.envValueProgress.setVisibility(View.VISIBLE);
        } else {
            mBinding.envValueProgress.setVisibility(View.GONE);
        }
    }
    }

    /**
     * Does nothing unless the scene section is visible. It selects the scene whose tag matches the
     * index, then updates that scene's sub pager or its checkbox and slider, and finally stores
     * the index as the scene's last command.
     */
    private void checkAncSenceView(int currentANCModeIndex) {
        if (mBinding.ancsenseLayout.getVisibility() == View.VISIBLE) {
            mBinding.ancsenseItempager.selectItemWithTag(currentANCModeIndex);
            PagerItemBean curItem = mBinding.ancsenseItempager.getCurSelectBean();
            if (curItem instanceof ANCSenceSeted) {
                ANCSenceSeted ancSenceSeted = (ANCSenceSeted) curItem;
                Logs.d("ANC调试iii", "更新界面：" + ancSenceSeted.getViewtype());

                if (ancSenceSeted.getViewtype() == 1) {
                    mBinding.subAncItempager.selectItemWithTag(currentANCModeIndex);
                } else if (ancSenceSeted.getViewtype() == 2) {
                    //设置 声音开关
                    mBinding.voiceCheckbox.setChecked(ancSenceSeted.getVoiceCMD() == currentANCModeIndex);
                    // The same range rule as onViewSelected: only indexes from startCMD+1 to
                    // endCMD move the slider.
                    if (currentANCModeIndex >= ancSenceSeted.getStartCMD() + 1 && currentANCModeIndex <= ancSenceSeted.getEndCMD()) {
                        mBinding.anclavel2Seek.setProgress(currentANCModeIndex - ancSenceSeted.getStartCMD() - 1);
                    }
                    mBinding.anclavel2Seek.setEnabled(!mBinding.voiceCheckbox.isChecked());
                }

                PagerItemBean curItem1 = mBinding.ancsenseItempager.getCurSelectBean();
                if (curItem1 instanceof ANCSenceSeted) {
                    ((ANCSenceSeted) curItem1).setLastCMD(currentANCModeIndex);
                }
            }
        }
    }

    /**
     * The mode is read from the views on the calling thread, because the background task may not
     * touch views. The list is built on ThreadUtils' single background executor, and onSuccess,
     * which ThreadUtils delivers on the main thread, configures the pager.
     */
    private void refreshEQShow() {
        int eqModetmp = 1;
        if (mBinding.eqmodeSelectgroup.getVisibility() == View.VISIBLE && mBinding.eqmodeGameRadio.isChecked()) {
            eqModetmp = 2;
        }

        int finalEqModeIndex = eqModetmp;
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<ArrayList<EQItemPagerView.TopicBean>>() {
            @Override
            public ArrayList<EQItemPagerView.TopicBean> doInBackground() throws Throwable {
                Devicebind curCheckEarphone = EarphoneListManager.getInstance().getCurDevice();
                int singleCMDStatus = 0;
                if (curCheckEarphone != null) {
                    // The music list depends on the device's single value 55, the same choice
                    // initVoiceView makes.
                    String singleKey = String.format("%s_SINGLEVALUE_%d", curCheckEarphone.getBleMac(), (byte) 55);
                    singleCMDStatus = QCYConnectManager.getInstance(getContext()).getSingleKVValue(singleKey);
                }
                //获取EQlist
                CopyOnWriteArrayList<JSONObject> jsonMusicEQList = ControlpanelJSONManager.getInstance().getMusicEqJsonList(singleCMDStatus);

                CopyOnWriteArrayList<JSONObject> dataList = finalEqModeIndex == 2 ? ControlpanelJSONManager.getInstance().getGameEQJsonList() : jsonMusicEQList;

                return getEQTopBeans(finalEqModeIndex, dataList);
            }

            @Override
            public void onSuccess(ArrayList<EQItemPagerView.TopicBean> result) {
                ///重置EQ数据显示
                Devicebind curCheckEarphone = EarphoneListManager.getInstance().getCurDevice();
                String ueddMax = "";
                if (curCheckEarphone != null && curCheckEarphone.getCurEQBean() != null) {
                    ueddMax = curCheckEarphone.getCurEQBean().getUuidString();
                }
                ArrayList<EQItemPagerView.TopicBean> copyList = new ArrayList<>();

                defaultEQBeansList.clear();
                for (EQItemPagerView.TopicBean topicBean : result) {
                    EQItemPagerView.TopicBean topicBeanClone = new EQItemPagerView.TopicBean(topicBean.getSysEQSeted(), topicBean.getType());
                    topicBeanClone.setTitle(topicBean.getTitle());
                    topicBeanClone.setPageNum(topicBean.getPageNum());
                    topicBeanClone.setVoiceJson(topicBean.getVoiceJson());
                    copyList.add(topicBeanClone);

                    // Beans whose cmd id is 0xFF are left out of the list used for next-EQ
                    // cycling.
                    if (topicBean.getCmdID() != 0xFF) {
                        defaultEQBeansList.add(topicBean);
                    }
                }
                ///EQ列表不为空
                hasEQList = true;
                ///有其他功能模块的音乐模式只显示一排
                if (singleEQFlag == 0 || finalEqModeIndex == 2) {
                         mBinding.eqItempager.configSubItem((result.size() - 1) / 4 + 1, 4, ueddMax, result);
                } else {
                       mBinding.eqItempager.configSubItem(1, 4, ueddMax, result);
                }

            }
        });
    }

    /**
     * Finds a display name in the pager's current beans. A match on saveIndex wins unless
     * saveIndex is 0xFF. When bit 0x80 is set, for example 0x83, a bean whose EQ string matches
     * also counts. With no match, or an empty pager, the custom-EQ name is returned.
     */
    private String getEQName(int saveIndex, String eqString) {
        ArrayList<EQItemPagerView.TopicBean> topicDatas = mBinding.eqItempager.getmTopicData();
        if (topicDatas == null || topicDatas.isEmpty()) {
            return getString(R.string.v2_eqinfo_customeqinfo);
        }
        for (EQItemPagerView.TopicBean itemEq : topicDatas) {
            if (saveIndex != 0xFF && itemEq.getSysEQSeted().getSaveIndex() == saveIndex) {
                return itemEq.getTitle();
            } else if ((saveIndex & 0x80) > 0 && itemEq.getSysEQSeted().getEqString().equals(eqString)) {
                return itemEq.getTitle();
            }
        }
        return getString(R.string.v2_eqinfo_customeqinfo);
    }
}
