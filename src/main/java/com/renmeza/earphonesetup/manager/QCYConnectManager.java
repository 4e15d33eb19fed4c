/*
 * Keeps one process-wide manager that links earphones over BLE through a QCYHeadsetClient, and
 * sends each read or write to that client, to a per-mac JLDeviceImpl or to the ZRDeviceImpl,
 * depending on what the bound Devicebind reports about itself. Device replies all come into the
 * single HeadsetListener field. It updates the Devicebind held by EarphoneListManager, caches
 * values in per-mac maps (integer settings, string settings, status objects and EQ settings) and
 * posts EventBus messages for the UI. EQ sends are built from SysEQSeted data, padded or trimmed
 * to what the device reports it can hold, and recorded as the last used EQ in a cache backed by
 * LitePal. For two seconds after a send, echoed EQ reports raise no UI event. The JL and ZR
 * objects are made only in the connected callback, and most setters return early unless the
 * Devicebind exists and is BLE-connected.
 */
package com.renmeza.earphonesetup.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.jieli.jl_bt_rcsp.data.model.base.BaseError;
import com.jieli.jl_bt_rcsp.data.model.base.CommandBase;
import com.jieli.jl_bt_rcsp.data.model.device.NoiseMode;
import com.jieli.jl_bt_rcsp.interfaces.callback.CommandCallback;
import com.jieli.jl_bt_rcsp.interfaces.callback.OnRcspActionCallback;
import com.evterio.mvvmlibs.tools.Logs;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.controlpan.ControlpanelJSONManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EQIndexBean;
import com.renmeza.earphonesetup.model.EarphoneStatusBean;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.earphonesetup.model.controlpanel.SysEQSeted;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.qcylibrary.HeadsetListener;
import com.renmeza.qcylibrary.QCYHeadsetClient;
import com.renmeza.qcylibrary.dataBean.AlarmDataBean;
import com.renmeza.qcylibrary.dataBean.AlarmListDataBean;
import com.renmeza.qcylibrary.dataBean.BalanceDataBean;
import com.renmeza.qcylibrary.dataBean.BoolDataBean;
import com.renmeza.qcylibrary.dataBean.CmdHexDataBean;
import com.renmeza.qcylibrary.dataBean.CompactnessDataBean;
import com.renmeza.qcylibrary.dataBean.EQDataBean;
import com.renmeza.qcylibrary.dataBean.EQParamBean;
import com.renmeza.qcylibrary.dataBean.EQParamListBean;
import com.renmeza.qcylibrary.dataBean.LEDEffectDataBean;
import com.renmeza.qcylibrary.dataBean.MusicFileBeanList;
import com.renmeza.qcylibrary.dataBean.MusicStatusDataBean;
import com.renmeza.qcylibrary.dataBean.PairPhoneBeanList;
import com.renmeza.qcylibrary.dataBean.PairnameDataBean;
import com.renmeza.qcylibrary.dataBean.PeidaiDataBean;
import com.renmeza.qcylibrary.dataBean.PhoneStatusBean;
import com.renmeza.qcylibrary.dataBean.PowerManagerDataBean;
import com.renmeza.qcylibrary.dataBean.VolumeDataBean;
import com.renmeza.qcylibrary.request.BLEReadRequest;
import com.renmeza.qcylibrary.utils.ByteUtils;
import com.renmeza.qcylibrary.utils.ThreadPoolManager;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.SPManager;
import com.renmeza.utils.StringUtils;
import com.renmeza.utils.equtils.Coeff;
import com.renmeza.utils.equtils.Filter;
import com.renmeza.utils.equtils.FrequencyResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * 耳机连接管理类
 */
public class QCYConnectManager {
    /**
     * Sample rate handed to Filter.getPeakEQ and FrequencyResponse in getMaxGain, so the simulated
     * EQ curve is evaluated as 44.1 kHz audio.
     */
    public static final int FS = 44100;
    public int BLEMtu = 20;
    private static QCYConnectManager instance;

    /**
     * Static map keyed by BLE mac. It stays null until addJLDevice first creates it, so readers
     * such as getJLDevice and jlRelease test for null before use.
     */
    public static HashMap<String, JLDeviceImpl> mJLDevice;
    /**
     * Same lazy pattern as mJLDevice. It is filled by addZRDevice from the connected callback and
     * is looked up only through getZrDevice.
     */
    public static HashMap<String, ZRDeviceImpl> mZRDevice;

    //QCY耳机控制管理实例
    private QCYHeadsetClient qcyHeadsetClient;
    //记录主动断开连接的设备，避免自动重连
    private HashMap<String, Boolean> userDisconnectMap;
    /**
     * Most recent EQ pushed by setEQData or setEQMarketData. Both onEQDataChange handlers check it
     * so that the device's echo of a fresh send does not post EVENT_BLE_EQ_CHANGE again.
     */
    private LastEQSend lastEQSend;

    private boolean isQCCGameMode;

    /**
     * Field initializers run before this constructor body, including qcyHeadSetListener declared
     * further down, so the listener set here is already built. The constructor is private, so
     * every instance comes from getInstance.
     */
    private QCYConnectManager(Context mContext) {
        qcyHeadsetClient = new QCYHeadsetClient(mContext);
        qcyHeadsetClient.setListener(qcyHeadSetListener);
        userDisconnectMap = new HashMap<>();
    }

    /**
     * Overwritten each time a ZR device reaches the connected state. ZR branches in setEQData,
     * setEQMarketData, readEQData, readSettingStatus, setKeyFunction, sendTime and
     * onButtonFunctionChange use this one field whatever mac they are given.
     */
    private ZRDeviceImpl zrDevice;
    /**
     * Cache of the last used EQ record, keyed "deviceUUID;modelID". It is filled by
     * refreshLastUsedEQIndex and by the LitePal lookup in getLastUsedEQIndex.
     */
    private HashMap<String, EQIndexBean> currentUsedEQInfo = new HashMap<>();
    /**
     * Latest SysEQSeted per mac, written by addSysEqset after sends and device reports, and read
     * back by getSysEQsetedWithMap.
     */
    private HashMap<String, SysEQSeted> dbEQSetedMap = new HashMap<>();
    /**
     * While true, onConnectionStateChange returns at once. No reconnect, no JL or ZR object
     * rebuild and no connect or disconnect event happen during that time.
     */
    public boolean isOTAing;
    private MutableLiveData<Devicebind> deviceLiveData = new MutableLiveData<>();
    /**
     * Time of the last ANC command. setNoiseLevelPercent and setNoiseMode stamp it, and
     * checkCanANCSet compares against it to space out ANC writes.
     */
    private long lastANCSendTime = 0;
    //上次收到AI测试结果的时间
    private long lastAITest = 0;

    //单个数据记录的值
    private HashMap<String, Integer> singleKVMap = new HashMap<>();
    /**
     * String settings keyed "<mac>_STRINGVALUE_<cmd>", filled by onCMDHexResult and read by
     * getStringKVValue.
     */
    private HashMap<String, String> stringKVMap = new HashMap<>();

    /**
     * Per-mac EarphoneStatusBean holding the last object reported for each command id. Only
     * setEarphoneStatus adds entries.
     */
    private HashMap<String, EarphoneStatusBean> earphoneStatusMap = new HashMap<>();

    /**
     * Connect progress per mac: 1 once connectBLE starts a connection, 2 after the connected
     * callback and 0 after error -6.
     */
    private HashMap<String, Integer> connectFlagMap = new HashMap<>();
    /**
     * Created on the first setAnc call. Until then isAnc answers false for every mac.
     */
    private HashMap<String, Boolean> isAncMap;
    private boolean isSendTime;

    /**
     * When no bean is stored for the mac, a new one is returned without being stored. Changes made
     * to it are kept only if the data later goes through setEarphoneStatus.
     */
    public EarphoneStatusBean getEarphoneStatus(String mac) {
        EarphoneStatusBean earphoneStatusBean = earphoneStatusMap.get(mac);
        if (earphoneStatusBean == null) {
            earphoneStatusBean = new EarphoneStatusBean(mac);
        }
        return earphoneStatusBean;
    }

    /**
     * Creates and stores the bean on first use, then records the object under cmd. The listener
     * uses 43 for key functions, 44 for peidai, 20 for power, 54 for LED effect, 58 for music
     * status, 59 for music files, 63 for alarms, 77 for paired phones and 79 for phone status.
     */
    public void setEarphoneStatus(String mac, int cmd, Object object) {
        EarphoneStatusBean earphoneStatusBean = earphoneStatusMap.get(mac);
        if (earphoneStatusBean == null) {
            earphoneStatusBean = new EarphoneStatusBean(mac);
            earphoneStatusMap.put(mac, earphoneStatusBean);
        }

        earphoneStatusBean.setObjectValue(cmd, object);
    }

    /**
     * Returns true when there is no current device or when more than sendTime ms have passed since
     * lastANCSendTime. For example, with sendTime 1500 and a last send 1200 ms ago, it returns
     * false.
     */
    public boolean checkCanANCSet(int sendTime) {
        Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
        if (curDevice == null) {
            return true;
        }
        return (System.currentTimeMillis() - lastANCSendTime > sendTime);
    }

    /**
     * The gap depends on the current device from EarphoneListManager and not on any mac. Vendor id
     * 0x4176 needs more than 3000 ms between ANC writes, and every other vendor needs more than
     * 1000 ms.
     */
    public boolean checkCanANCSet() {
        Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
        if (curDevice == null) {
            return true;
        }
        if (curDevice.getVendorIdInt() == 0x4176) {
            return (System.currentTimeMillis() - lastANCSendTime > 3000);
        } else {
            return (System.currentTimeMillis() - lastANCSendTime > 1000);
        }
    }

    /**
     * 是否可以进行ANC设置，如果是真无线的，需要判断双耳是否都连接了在操作ANC
     *
     * @return
     */
    public boolean checkCanTWSANCSet() {
        Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
        if (curDevice == null) {
            return true;
        }

        //首先得判断是否为真无线耳机，如果当前耳机没有连接，则不能操作；单品耳机可以操作
        if ((curDevice.getVendorIdInt() & 0x0F00) == 0x0100) {
            return true;
        } else {
            // Both earbuds must report a battery level from 1 to 100. A level of 0 or one above
            // 100 counts as that bud being absent, which blocks the ANC change.
            if (curDevice.getLeftBatterySrc() > 0 && curDevice.getLeftBatterySrc() <= 100
                    && curDevice.getRightBatterySrc() > 0 && curDevice.getRightBatterySrc() <= 100) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 切换耳机时，清除之前的状态，只清除JL设备的状态
     *
     * @param mac
     */
    public void resetAllOldStatus(String mac) {
        // Does nothing unless the device is bound, BLE-connected and a JL device with a live
        // JLDeviceImpl. Other device kinds keep their state.
        Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
        if (bindDevice == null) {
            return;
        }
        if (!bindDevice.isBleConnected()) {
            return;
        }
        if (bindDevice.isJLDevice()) {
            JLDeviceImpl jlDevice = getJLDevice(mac);
            if (jlDevice != null) {
                jlDevice.resetAllOldData();
            }
        }
    }

    public void setEventRegister() {
        // Calls setHasEventRegister(1) on every stored JL device. Null entries in the map are
        // skipped.
        if (mJLDevice != null) {
            for (String key : mJLDevice.keySet()) {
                if (mJLDevice.get(key) != null) {
                    mJLDevice.get(key).setHasEventRegister(1);
                }
            }
        }
    }

    public boolean isBleDisconnect(String mac) {
        return this.qcyHeadsetClient.isBleDisconnected(mac);
    }

    public boolean isBleConnected(String mac) {
        return this.qcyHeadsetClient.isBleConnected(mac);
    }

    public boolean isBleConnecting(String mac) {
        return this.qcyHeadsetClient.isBleConnecting(mac);
    }

    public boolean isAnc(String mac) {
        // Falls back to false both when no map exists yet and when the mac has never been set.
        if(isAncMap == null)return false;
        Boolean aBoolean = isAncMap.get(mac);
        if (aBoolean == null) return false;
        return aBoolean;
    }

    public void setAnc(String mac,boolean isAnc) {
        if(isAncMap == null)isAncMap = new HashMap<>();
        isAncMap.put(mac,isAnc);
    }

    public boolean isQCCGameMode() {
        return isQCCGameMode;
    }

    public void setQCCGameMode(boolean QCCGameMode) {
        isQCCGameMode = QCCGameMode;
    }

    public boolean isSendTime() {
        return isSendTime;
    }

    public void setSendTime(boolean sendTime) {
        isSendTime = sendTime;
    }

    public int getConnectState(String mac) {
        return qcyHeadsetClient.getConnectState(mac);
    }

    public int getBoundState(String mac) {
        return qcyHeadsetClient.getBoundState(mac);
    }

    public int getBLEMtu(String mac) {
        return qcyHeadsetClient.getMtuValue(mac);
    }

    /**
     * Double-checked locking builds the single instance once. It keeps the application context, so
     * later calls with a different context get the same object, and no Activity is held.
     */
    public static QCYConnectManager getInstance(Context mContext) {
        if (instance == null) {
            synchronized (QCYConnectManager.class) {
                if (instance == null) {
                    instance = new QCYConnectManager(mContext.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Each JL device is released in its own try block, so an exception from one does not stop the
     * others from being released.
     */
    public void jlRelease() {
        if (mJLDevice != null && !mJLDevice.isEmpty()) {
            for (JLDeviceImpl jlDevice : mJLDevice.values()) {
                if (jlDevice != null) {
                    try {
                        jlDevice.release();
                    } catch (Exception e) {

                    }
                }
            }
        }
    }

    /**
     * 目前的QCY客户端管理类
     *
     * @return
     */
    public QCYHeadsetClient getQcyHeadsetClient() {
        return qcyHeadsetClient;
    }

    /**
     * 开始搜索耳机
     *
     * @param searchRequest
     * @param searchResponse
     */
    public void startSearchDevice(SearchRequest searchRequest, SearchResponse searchResponse) {
        //开始扫描设备
        qcyHeadsetClient.scanEarbuds(searchRequest, searchResponse);
    }

    /**
     * 停止搜索耳机
     */
    public void stopSearch() {
        //停止扫描耳机
        qcyHeadsetClient.stopScanEarbuds();
    }

    /**
     * 主动断开耳机连接
     *
     * @param mac
     */
    public void disconnectBLE(String mac) {
        LogToFile.e("", "代码调用断开连接");
        // The mac is marked before the disconnect is requested, so the disconnected callback sees
        // the mark and skips the automatic reconnect. The mark is removed on the next successful
        // connection.
        userDisconnectMap.put(mac, true);
        qcyHeadsetClient.disConnectDevice(mac);
    }

    /***
     * JLSDK
     * 方法
     */
    public JLDeviceImpl getJLDevice(String mac) {
        // Returns null both when the map has not been created and when the mac has no entry.
        if (mJLDevice != null && mJLDevice.containsKey(mac)) {
            return mJLDevice.get(mac);
        }

        return null;
    }

    private void addJLDevice(String mac, JLDeviceImpl jlDevice) {
        LogToFile.e("", "addJLDevice " + jlDevice.getConnectedDevice().getAddress());
        // Uses put only when the key is absent, so an existing instance is never replaced here.
        // Code that swaps instances must call removeJLDevice first, as the connected callback
        // does.
        if (mJLDevice == null) mJLDevice = new HashMap<>();
        if (!mJLDevice.containsKey(mac)) {
            mJLDevice.put(mac, jlDevice);
        }
    }

    private void removeJLDevice(String mac) {
        LogToFile.e("JLWatch", "start removeJLDevice " + mac);
        JLDeviceImpl jlDevice = getJLDevice(mac);
        if (jlDevice != null) {
            // The instance is destroyed before its map entry is dropped.
            jlDevice.destoryJLDevice();
        }
        mJLDevice.remove(mac);
        LogToFile.e("JLWatch", "removeJLDevice " + mac);
    }

    private ZRDeviceImpl getZrDevice(String mac) {
        if (mZRDevice != null && mZRDevice.containsKey(mac)) {
            return mZRDevice.get(mac);
        }
        return null;
    }

    private void addZRDevice(String mac, ZRDeviceImpl zrDevice) {
        if (mZRDevice == null) mZRDevice = new HashMap<>();
        // Like addJLDevice, this keeps any existing entry, so replacing a ZR device needs
        // removeZRDevice first.
        if (!mZRDevice.containsKey(mac)) {
            mZRDevice.put(mac, zrDevice);
        }
    }

    private void removeZRDevice(String mac) {
        LogToFile.e("JLWatch", "start removeJLDevice " + mac);
        if (mZRDevice != null && mZRDevice.containsKey(mac)) {
            mZRDevice.remove(mac);
            LogToFile.e("JLWatch", "removeJLDevice " + mac);
        }
    }

    /**
     * Returns true only when the mac is already connected. Every other outcome returns false,
     * whether rejected or started. A started connection reports later through
     * onConnectionStateChange or onError.
     */
    public boolean connectBLE(String mac, int scanTimeout, int connectTimeout, boolean isRetry) {
        LogToFile.e("", "" + mac);
        if (mac == null) {
            return false;
        }
        // Null, badly formed macs and a switched-off adapter are rejected before any state changes
        // or events.
        if (!StringUtils.isBleMac(mac)) {
            return false;
        }
        //如果蓝牙没有打开，则直接返回
        if (!ClassisBluetoothManager.getInstance().isBluetoothEnable()) return false;
        if (qcyHeadsetClient.isBleConnected(mac)) {
            LogToFile.e("", "已经连接，直接返回True -- " + mac);
            return true;
        }
        if (qcyHeadsetClient.isBleConnecting(mac)) {
            return false;
        }

        // EVENT_BLE_STARTCONNECTING is posted before the connectFlagMap check, so the UI is told a
        // connection began even when that check then returns false.
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_STARTCONNECTING, mac));

        // A flag of 1 means an earlier call already started a connection. In that case the request
        // is dropped while the client still reports connecting or connected, and otherwise the
        // connect is issued again.
        if (connectFlagMap.containsKey(mac) && connectFlagMap.get(mac) == 1) {
            if (qcyHeadsetClient.isBleConnecting(mac) || qcyHeadsetClient.isBleConnected(mac)) {
                return false;
            }
        } else {
            connectFlagMap.put(mac, 1);
        }
        Devicebind curDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
        if (curDevice != null) {
            // Status 1 marks the bound device as connecting. The connected callback later sets it
            // to 2, and onError or a disconnect sets it to 0.
            curDevice.setConnectStatus(1);
        }
        //开始链接蓝牙设备
        qcyHeadsetClient.connectDevice(mac, scanTimeout, connectTimeout, isRetry);
        return false;
    }

    public boolean connectBLE(String mac, boolean isRetry) {
        // Convenience overload that passes 3 and 10000 as scanTimeout and connectTimeout.
        return connectBLE(mac, 3, 10000, isRetry);
    }

    private final HeadsetListener qcyHeadSetListener = new HeadsetListener() {

        @Override
        public void onError(String mac, int code, boolean isReconnected) {
            // Only error code -6 is handled, and every other code is ignored. A null mac is
            // replaced with "" so the map put and the lookup still run. The device status and
            // connect flag are reset to 0.
            if (code != -6) return;
            if (mac == null) {
                mac = "";
            }
            Devicebind device = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
            if (device != null) {
                device.setConnectStatus(0);
            }
            connectFlagMap.put(mac, 0);
            LogToFile.e("QCYConnectManager", "" + mac);
            Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
            // EVENT_BLE_CONNECTFINISH is posted only when the failed device is the current one,
            // with 1 or 0 telling whether this was a reconnect.
            if (curDevice != null && curDevice.equals(device)) {//判断当前连接再次链接失败时，更新当前UI
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_CONNECTFINISH, mac, isReconnected ? 1 : 0, null));
            }

        }

        @Override
        public void onConnectionStateChange(String mac, int newState) {
            Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);

            // While an OTA update runs, connection changes are ignored entirely, including the
            // automatic reconnect below.
            if (isOTAing) {
                return;
            }
            // State 2 is the connected branch and state 0 the disconnected branch. Other states
            // fall through with no effect.
            if (newState == 2) {// 蓝牙连接成功
                LogToFile.e("QCYConnectManager", "" + mac);
                if (bindDevice == null) {
                    // A device that is not bound yet is taken from EarphoneListManager's
                    // connecting list and removed from it, so it is added as a normal earphone
                    // below.
                    bindDevice = EarphoneListManager.getInstance().getConnectingDevice(mac);
                    EarphoneListManager.getInstance().removeConnectingDevice(mac);
                }
                if (bindDevice != null) {
                    bindDevice.setConnectStatus(newState);
                    // Battery and charging values are zeroed on each connection, so stale figures
                    // from the last session are not shown before the first battery report arrives.
                    bindDevice.setLeftBatteryForce(0);
                    bindDevice.setRightBatteryForce(0);
                    bindDevice.setBoxBattery(0);
                    bindDevice.setLeftCharging(false);
                    bindDevice.setRightCharging(false);
                    bindDevice.setBoxCharging(false);
                    EarphoneListManager.getInstance().addEarphone(bindDevice);
                    //当前设备为临时创建的虚拟设备时，替换为已连接的设备
                    if (EarphoneListManager.getInstance().checkCurrentMACVirtual()) {
                        if (ControlpanelJSONManager.getInstance().checkVendorIDSelect(bindDevice.getVendorIdInt())) {
                            EarphoneListManager.getInstance().setCurDevice(bindDevice);
                        }
                    }
                    if (bindDevice.isJLDevice()) {
                        JLDeviceImpl jlDevice = getJLDevice(mac);
                        if (jlDevice == null) {
                            //JL使用经典蓝牙进行连接，这里的JLSDK也进行了经典蓝牙连接的处理
                            //这里进行了创建JLSDK通信对象操作，产生干扰，主动销毁，然后再重新创建
                            JLDeviceImpl jlDeviceTemp = new JLDeviceImpl(MyApplication.getContext(), ClassisBluetoothManager.getInstance().getmBluetoothAdapter().getRemoteDevice(mac.toUpperCase()), bindDevice.isNewJLDevice());
                            jlDeviceTemp.destoryJLDevice();
                            jlDevice = new JLDeviceImpl(MyApplication.getContext(), ClassisBluetoothManager.getInstance().getmBluetoothAdapter().getRemoteDevice(mac.toUpperCase()), bindDevice.isNewJLDevice());
                            jlDevice.setHeadsetListener(qcyHeadSetListener);
                            addJLDevice(mac, jlDevice);
                            LogToFile.e("JLWatch", "add JLDevice new " + jlDevice.getConnectedDevice().getAddress());
                        } else {
                            // An existing instance is destroyed and removed before the new one is
                            // added, because addJLDevice keeps an existing entry for the mac.
                            jlDevice.destoryJLDevice();
                            removeJLDevice(mac);
                            jlDevice = new JLDeviceImpl(MyApplication.getContext(), ClassisBluetoothManager.getInstance().getmBluetoothAdapter().getRemoteDevice(mac.toUpperCase()), bindDevice.isNewJLDevice());
                            jlDevice.setHeadsetListener(qcyHeadSetListener);
                            addJLDevice(mac, jlDevice);
                            LogToFile.e("JLWatch", "add JLDevice old " + jlDevice.getConnectedDevice().getAddress());
                        }
                        // Applied to whichever instance was just stored, in both branches.
                        jlDevice.setConnectedStauts(4);
                    } else if (bindDevice.isZRDevice()) {  //中科蓝讯
                        // The shared zrDevice field is always replaced by a new ZRDeviceImpl here,
                        // which drops any merged key-function state kept by the old object.
                        zrDevice = getZrDevice(mac);
                        if (zrDevice == null) {
                            zrDevice = new ZRDeviceImpl(mac);
                            addZRDevice(mac, zrDevice);
                        } else {
                            removeZRDevice(mac);
                            zrDevice = new ZRDeviceImpl(mac);
                            addZRDevice(mac, zrDevice);
                        }
                    } else if (!bindDevice.isWQDevice()) { //其他，QCY的
                        if (bindDevice.isSpeaker()) {
                            //进行对时
                            qcyHeadsetClient.syncDayTime(bindDevice.getBleMac());
                        }
                    }

                    //通知连接成功，并延迟读取设备支持的EQ数量
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_CONNECTED, mac));

                    Devicebind finalCurDevicebind = bindDevice;
                    // After one second, command 0x44 is requested. Its reply lands in singleKVMap
                    // under "<mac>_SINGLEVALUE_68", which setEQData and setEQMarketData read as
                    // the number of EQ bands the device accepts.
                    ThreadUtils.executeBySingleWithDelay(new ThreadUtils.SimpleTask<Boolean>() {
                        @Override
                        public Boolean doInBackground() throws Throwable {
                            QCYConnectManager.this.requestCMDData(finalCurDevicebind.getBleMac(), 0x44);
                            return null;
                        }

                        @Override
                        public void onSuccess(Boolean result) {

                        }
                    }, 1000, TimeUnit.MILLISECONDS);
                    // Set only inside the non-null device branch, so a connection with no
                    // Devicebind leaves the flag at its old value.
                    connectFlagMap.put(mac, 2);
                }
                //如果为主动连接，还将userDisconnectMap里取消
                if (userDisconnectMap != null) {
                    // A successful connection clears the user-disconnect mark, so the next
                    // unexpected drop can trigger an automatic reconnect again.
                    userDisconnectMap.remove(mac);
                }
            } else if (newState == 0) {
                LogToFile.e("QCYConnectManager", "" + mac);
                // The disconnected event is posted before the device lookup checks, so listeners
                // hear of it even for unbound macs.
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_DISCONNECTED, mac));
                if (bindDevice != null) {
                    LogToFile.e("QCYConnectManager", "BLE自动断开----之前的连接状态：" + bindDevice.getConnectStatus());
                    // Only a device that was fully connected (status 2) is reset to 0 and
                    // considered for a reconnect. A drop while still connecting (status 1) skips
                    // this block.
                    if (bindDevice.getConnectStatus() == 2) {
                        bindDevice.setConnectStatus(newState);
                        if (!userDisconnectMap.containsKey(mac)) {//非主动断开时，当前设备自动重连
                            Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
                            LogToFile.e("QCYConnectManager", "" + (curDevice != null ? curDevice.getBleMac() : null) + "," + bindDevice.getBleMac());
                            if (bindDevice.equals(curDevice)) {
                                // The mac is marked before the reconnect, so this path does not
                                // retry again until a successful connection clears the mark. Only
                                // the current device is reconnected.
                                userDisconnectMap.put(mac, true);
                                connectBLE(mac, false);
                            }
                        } else {
                            // A drop after disconnectBLE, or after an earlier automatic retry,
                            // ends the attempt with EVENT_BLE_CONNECTFINISH instead of
                            // reconnecting.
                            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_CONNECTFINISH, mac));
                            LogToFile.e("QCYConnectManager", "STATE_DISCONNECTED TimeOut");
                        }
                    }
                    if (bindDevice.isJLDevice()) {
                        JLDeviceImpl jlDevice = getJLDevice(mac);
                        if (jlDevice != null) {
                            // The JLDeviceImpl object is kept on disconnect and only marked 0. It
                            // is rebuilt on the next connection.
                            jlDevice.setConnectedStauts(0);
                        }
                    }
                }
            }
        }

        /**
         * 多组EQ参数数据回调
         *
         * @param mac
         * @param paramBeansBean
         */
        @Override
        public void onEQDataChange(String mac, EQParamListBean paramBeansBean) {
            // Runs on ThreadUtils' single-thread executor, like setEQData. Each report builds an
            // 11-byte summary for the UI and a SysEQSeted copy of the full parameters, then
            // records it as the last used EQ.
            ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
                @Override
                public Boolean doInBackground() throws Throwable {
                    Devicebind devicebind = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
                    LogToFile.e("onEQDataChange", new Gson().toJson(paramBeansBean.getParamBeans()));
                    if (devicebind != null) {
                        ArrayList<EQParamBean> eqParamBeans = paramBeansBean.getParamBeans();
                        // The master gain is stored as lastBaseGain only for preset indices below
                        // 0x7A other than 0x0B. getMaxGain later starts from this value.
                        if (paramBeansBean.getEqindex() < 0x7A && paramBeansBean.getEqindex() != 0x0B && eqParamBeans != null && !eqParamBeans.isEmpty()) {
                            SPManager.getInstance().setFloatValueToSP("lastBaseGain", eqParamBeans.get(0).getMaterGain());
                        }
                        long nowTime = new Date().getTime();
                        // Byte 0 is 0xFF, and bytes 1 to 10 hold the rounded gains of bands at 31,
                        // 62, 125, 250, 500, 1000, 2000, 4000, 8000 and 16000 Hz in the order they
                        // appear. Other frequencies go only into sysEQSeted.
                        byte[] fs_gains = new byte[11];
                        fs_gains[0] = -1;
                        int _index = 1;
                        int eqType = 255;
                        int size = eqParamBeans.size();
                        SysEQSeted sysEQSeted = new SysEQSeted();
                        sysEQSeted.setEqs(new float[size]);
                        for (int i = 0; i < size; i++) {
                            EQParamBean bean = eqParamBeans.get(i);
                            sysEQSeted.setEQGain(i, bean.getGain());
                            sysEQSeted.getQs().add(bean.getQ());
                            sysEQSeted.getFreqs().add(bean.getFrequency());
                            sysEQSeted.getEqType().add(bean.getEqType());
                            sysEQSeted.setMasterGain(bean.getMaterGain());
                            switch (bean.getFrequency()) {
                                case 31:
                                case 62:
                                case 125:
                                case 250:
                                case 500:
                                case 1000:
                                case 2000:
                                case 4000:
                                case 8000:
                                case 16000:
                                    // Caps the summary at ten gains even if several bands share a
                                    // standard frequency.
                                    if (_index < 11) {
                                        fs_gains[_index++] = (byte) Math.round(bean.getGain());
                                    }
                                    break;
                            }
                            // The reported type is the eqIndex of the last bean. Indices 0x7A and
                            // 0xFA both match the test below (low seven bits 0x7A) and become 255.
                            eqType = bean.getEqIndex();
                            sysEQSeted.setIndex(eqType);
                        }
                        if ((eqType & 0x7f) == 0x7A) {
                            eqType = 255;
                        }
                        EQDataBean bean = new EQDataBean(fs_gains);

                        sysEQSeted.setUuidString(paramBeansBean.getCmdString());
                        bean.setEqType(eqType);
                        bean.setUuidString(paramBeansBean.getCmdString());
                        // Passing null takes the branch that builds a new EQIndexBean, saves it
                        // with saveToDB and replaces the cached entry for this device.
                        saveCurrentEQParams(devicebind, null, eqType, eqParamBeans, paramBeansBean.getCmdString());
                        SPManager.getInstance().setBooleanValueToSP("curselectEQ", false);
                        devicebind.setCurEQBean(bean);
                        // Types 1 to 111 count as sound-market presets: the market flag is
                        // cleared, the usage is reported to the server and EVENT_HOME_USING_SOUND
                        // is posted.
                        if (bean.getEqType() > 0 && bean.getEqType() < 112) {
                            //使用了声音市场的，将自身使用情况上传到服务器
                            devicebind.setHasMarketEq(false);
                            useSoundMarket(devicebind);
                            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_HOME_USING_SOUND, devicebind));
                        }
                        if (!devicebind.isANCModel()) {//开启了ANC，禁止记录数据
                            // The shared-preferences key is the mac itself and the value is
                            // "<type>,<hex gains>". ANC mode skips this write.
                            SPManager.getInstance().setStringValueToSP(mac + "", bean.getEqType() + "," + ByteUtils.byte2Hex(bean.getEqData()));
                        }
                        if (devicebind.isRTKDevice()) {
                            if (devicebind.isANCModel()) {
                                // An RTK device in ANC mode returns here, so neither the EQ-change
                                // event nor the addSysEqset cache update happens.
                                return false;
                            }
                        }
                        // Within two seconds of a send, the device's echo does not post
                        // EVENT_BLE_EQ_CHANGE, so the UI is not refreshed several times.
                        if (lastEQSend != null && lastEQSend.checkNewSend()) {
                            //新发出的状态回调，禁止发eventbus，否则开始时，会导致多次刷新界面
                        } else {
                            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_EQ_CHANGE, mac, bean.getEqType(), sysEQSeted));
                        }
                        QCYConnectManager.this.addSysEqset(devicebind.getBleMac(), sysEQSeted);
                    }
                    return null;
                }

                @Override
                public void onSuccess(Boolean result) {

                }
            });
        }

        @Override
        public void onEQDataChange(String mac, EQDataBean bean) {
            // Handles the single-array EQ form. It runs on the caller's thread and is also fed by
            // readEQData for ZR devices.
            Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
            LogToFile.e("onEQDataChange---","onEQDataChange");
            if (bindDevice != null) {
                long nowTIme = new Date().getTime();
                JLDeviceImpl jlDevice = QCYConnectManager.this.getJLDevice(bindDevice.getBleMac());
                if (jlDevice != null) {
                    // Reports arriving within 500 ms of a JL EQ write are dropped whole, with no
                    // caching and no event.
                    if (nowTIme - jlDevice.getLastEQSetTime() < 500) {
                        return;
                    }
                }
                // For devices other than JL and ZR, types with bit 0x80 come back with the base
                // gain added, so it is subtracted in place. For example, base gain 6 and a stored
                // 3 give -3, which undoes the addition made in setEQData.
                if (!bindDevice.isJLDevice() && !bindDevice.isZRDevice() && (bean.getEqType() & 0x80) > 0) {
                    for (int i = 0; i < bean.getEqData().length; i++) {
                        bean.getEqData()[i] = (byte) (bean.getEqData()[i] - ControlpanelJSONManager.getInstance().getEqBaseGain());
                    }
                }
                //匹配音乐EQ预设，匹配不到时视为自定义EQ
                if (bindDevice.isHQ3710() && bean.getEqType() != 255) {
                    List<JSONObject> eqList = ControlpanelJSONManager.getInstance().getMusicEqJsonList();
                    int eq_pos = 0;
                    for (; eq_pos < eqList.size(); eq_pos++) {
                        SysEQSeted sysEQSeted = new SysEQSeted(eqList.get(eq_pos));
                        if (bean.getEqType() == sysEQSeted.getIndex()) {
                            if (Arrays.equals(bean.getEqData(), sysEQSeted.getGainArray())) {
                                break;
                            }
                        }
                    }
                    if (eq_pos >= eqList.size()) {
                        if (!bindDevice.isANCModel()) {
                            bean.setEqType(255);
                        }
                    }
                }
                SysEQSeted sysEQSeted = new SysEQSeted();
                // The cached SysEQSeted carries only the save index and the gain bytes, with no
                // frequencies or Q values.
                sysEQSeted.setIndex(bean.getSaveIndex());
                sysEQSeted.setEqs(bean.getEqData());
                addSysEqset(mac, sysEQSeted);

                if (bean.getEqType() == 0x01) {
                    // Type 0x01 has its gains reset by resetGainData, and the market usage is
                    // reported.
                    bean.resetGainData();
                    //使用了声音市场的，将自身使用情况上传到服务器
                    bindDevice.setHasMarketEq(false);
                    useSoundMarket(bindDevice);
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_HOME_USING_SOUND, bindDevice));
                } else if (bean.getEqType() == 0x07) {
                    //使用了声音市场的，将自身使用情况上传到服务器
                    bindDevice.setHasMarketEq(false);
                    useSoundMarket(bindDevice);
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_HOME_USING_SOUND, bindDevice));
                } else if (bean.getEqType() != 0xFF) {
                    // Any other preset type apart from 0xFF just clears the market flag without
                    // reporting.
                    bindDevice.setHasMarketEq(false);
                }
                bindDevice.setCurEQBean(bean);
                if (!bindDevice.isANCModel()) {
                    SPManager.getInstance().setStringValueToSP(mac + "", bean.getEqType() + "," + ByteUtils.byte2Hex(bean.getEqData()));
                }
                if (bindDevice.isRTKDevice()) {
                    if (bindDevice.isANCModel()) {
                        return;
                    }
                }
            }

            // The event is posted even when the mac has no bound device, as long as no send
            // happened in the last two seconds.
            if (lastEQSend != null && lastEQSend.checkNewSend()) {
                //新发出的状态回调，禁止发eventbus，否则开始时，会导致多次刷新界面
            } else {
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_EQ_CHANGE, mac, bean.getEqType(), bean.getEqData()));
            }
        }

        @Override
        public void onBatteryChange(String mac, int leftBattery, int rightBattery, int boxBattery, boolean isLeftcharge,
                                    boolean isRightCharge, boolean isBoxCharge) {
            Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
            if (bindDevice == null) return;
            LogToFile.e("StatusFragment555", "onBatteryChange" + bindDevice + "" + mac + ", leftBattery=" + leftBattery
                    + ", isLeftcharge=" + isLeftcharge + ", rightBattery=" + rightBattery + ", isRightCharge=" + isRightCharge + ", boxBattery=" + boxBattery + "");
            bindDevice.setLeftCharging(isLeftcharge);
            bindDevice.setLeftBatteryForce(leftBattery);
            // For non-TWS devices only the left-bud values are kept, and the right-bud and case
            // values are forced to 0 and not charging.
            if (!bindDevice.isNotTWS()) {
                bindDevice.setRightCharging(isRightCharge);
                bindDevice.setBoxCharging(isBoxCharge);
                bindDevice.setRightBatteryForce(rightBattery);
                bindDevice.setBoxBattery(boxBattery);
            } else {
                //如果不支持TWS，要过滤一下右耳和盒子的数据，以左耳数据为准
                bindDevice.setRightCharging(false);
                bindDevice.setBoxCharging(false);
                bindDevice.setRightBatteryForce(0);
                bindDevice.setBoxBattery(0);
            }

            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_ON_NOTIFY_BATTERY, mac, 0, bindDevice));
        }

        @Override
        public void onVersionReceive(String mac, String leftVersion, String rightVersion) {
            Devicebind curDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
            LogToFile.e("JLDevice", "leftVersion=" + leftVersion + ", rightVersion=" + rightVersion + curDevice);
            if (curDevice != null) {
                if (StringUtils.isAppNewVersion(leftVersion, "0.0.0.0") && StringUtils.isAppNewVersion(rightVersion, "0.0.0.0")) {
                    if ("0.0.0.0".equals(leftVersion) || "0.0.0.0".equals(rightVersion)) {//双耳为NUll，无法再进行获取数据了
                        curDevice.setVarsionInfo("0.0.0.0");
                    } else {
                        if (!TextUtils.isEmpty(leftVersion) && !TextUtils.isEmpty(rightVersion)) {//说明目前已经获取到了，但是是异常版本号，无法再进行获取数据了
                            curDevice.setVarsionInfo("0.0.0");
                        } else {
                            if (curDevice.isBleConnected()) {
                                ThreadPoolManager.getNormalThreadPoolProxy().execute(() -> {
                                    try {
                                        Thread.sleep(3000);
                                        QCYConnectManager.this.readVersion(mac);//杰里原因，收不到结果会再发一次读取版本
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        }
                    }
                    return;
                } else {
                    // Otherwise one side is picked. If left is empty or passes the 0.0.1 test,
                    // right is used, and the same test is then applied to right. Only when both
                    // pass neither test are the two compared with isAppNewVersion.
                    if (leftVersion.isEmpty() || StringUtils.isAppNewVersion(leftVersion, "0.0.1")) {
                        curDevice.setVarsionInfo(rightVersion);
                    } else {
                        if (rightVersion.isEmpty() || StringUtils.isAppNewVersion(rightVersion, "0.0.1")) {
                            curDevice.setVarsionInfo(leftVersion);
                        } else {
                            if (StringUtils.isAppNewVersion(leftVersion, rightVersion)) {
                                curDevice.setVarsionInfo(leftVersion);
                            } else {
                                curDevice.setVarsionInfo(rightVersion);
                            }
                        }
                    }
                    Log.e("saveDB", "");
                    // The chosen version is saved to the database on ThreadUtils' IO executor, off
                    // the callback thread.
                    ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
                        @Override
                        public Object doInBackground() throws Throwable {
                            curDevice.saveToDB(true);
                            return null;
                        }

                        @Override
                        public void onSuccess(Object result) {

                        }
                    });
                }
                //特定型号在指定版本后，强制使用普通EQ
                if (curDevice.getVendorIdInt() == 18961) {
                    // For vendor 18961, once the version passes the 1.0.95 test, any EQ type other
                    // than 0x01 or 255 is replaced in memory by type 0x01 with ten zero gains, and
                    // the same is sent to the device through setEQData.
                    if (StringUtils.isAppNewVersion(curDevice.getVarsionInfo(), "1.0.95") && (curDevice.getCurEQBean().getEqType() != 0x01 && curDevice.getCurEQBean().getEqType() != 255)) {
                        curDevice.getCurEQBean().setEqType(0x01);
                        curDevice.getCurEQBean().setEqData(new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
                        curDevice.getCurEQBean().setSaveIndex(0x01);
                        QCYConnectManager.this.setEQData(mac, 0x01, new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, null, null);//对普通设备重新强制指定EQ为普通EQ
                    }
                }
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_ON_NOTIFY_VERSION, mac, 0, curDevice));
            } else {
                // With no bound device, the event carries the left version string in place of the
                // Devicebind.
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_ON_NOTIFY_VERSION, mac, 0, leftVersion));
            }
        }

        /**
         * 按键功能改变
         *
         * @param mac
         * @param keyFuns
         */
        @Override
        public void onButtonFunctionChange(String mac, HashMap<String, Integer> keyFuns) {
            Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
            if (bindDevice == null) {
                return;
            }
            if (bindDevice.isZRDevice()) {
                // ZR devices report every key function at once, so the incoming map is merged
                // through zrDevice before it is stored under status 43 and on the device.
                if (zrDevice != null) {
                    // zr设备发送动作一次全部回调，然后APP只发送单个功能的EQ，则配置的动作都会被重置
                    keyFuns = zrDevice.setKeyFunctionInfo(keyFuns);
                }
            }
            setEarphoneStatus(mac, 43, keyFuns);
            bindDevice.setKeyFuncs(keyFuns);
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_ON_NOTIFY_KF, mac, 0, keyFuns));
        }

        @Override
        public void onANCSenceValueChange(String mac, int norseMode, int noiseSense, int levelPercent) {
            Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
            if (bindDevice != null) {
                bindDevice.setCurrentANCMode(norseMode, noiseSense, levelPercent);
                if (RemoteViewManager.getInstance().checkSameMAC(bindDevice.getMac())) {
                    LogToFile.e("RemoteViewManager", "");
                    RemoteViewManager.getInstance().updateANCStatusStatus(bindDevice);
                }
            }
            LogToFile.d("", "QCYConnectManager ANC变化：" + norseMode + ", " + noiseSense + ", " + levelPercent);
            int ancValue;
            // Mode, sense and level are packed into one int as bytes 2, 1 and 0. For example, mode
            // 1, sense 2 and level 50 give 0x010232. The pair mode 3 with sense 2 is always sent
            // as 0x030100, which setNoiseMode later decodes back to sense 2.
            if (norseMode == 0x03 && noiseSense == 0x02) {
                ancValue = 0x030100;
            } else {
                ancValue = (norseMode & 0xff) << 16 | (0xff & noiseSense) << 8 | (levelPercent & 0xff);
            }
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_ON_NOTIFY_NOSIC, mac, 8 + 4, new int[]{
                    ancValue,
                    (levelPercent),
                    (noiseSense)
            }));
        }

        @Override
        public void onNoiseValueChange(String mac, int norseMode, int levelPercent) {
            Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
            if (bindDevice != null) {
                // Unlike onANCSenceValueChange, only the mode is stored, and the event array holds
                // the raw mode and level without packing.
                bindDevice.setCurrentANCMode(norseMode);
                if (RemoteViewManager.getInstance().checkSameMAC(bindDevice.getMac())) {
                    LogToFile.e("RemoteViewManager", "");
                    RemoteViewManager.getInstance().updateANCStatusStatus(bindDevice);
                }
            }
            Logs.d("", "QCYConnectManager onNoiseValueChange ANC变化：" + norseMode);
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_ON_NOTIFY_NOSIC, mac, 8 + 4, new int[]{
                    norseMode,
                    levelPercent
            }));
            LogToFile.d("", "");
        }

        @Override
        public void onVoiceValueChange(String mac, int volumeLeft, int volumeRight, int voiceBox) {
            Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
            if (bindDevice != null) {
                // Each volume is cut to its low byte when wrapped in a VolumeDataBean. The event
                // still carries the full ints.
                VolumeDataBean volumeDataBean = new VolumeDataBean(new byte[]{(byte) volumeLeft, (byte) volumeRight, (byte) voiceBox});
                bindDevice.setVolumeDataBean(volumeDataBean);
            }
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_ON_NOTIFY_VOLUME, mac, 4 + 4, new int[]{volumeLeft, volumeRight, voiceBox}));
        }

        @Override
        public void onRuerChange(String mac, boolean isSupport) {
            // Stored as 1 or 0 under switch key 6. Formatting the byte cast with %d prints 6, so
            // this matches keys that other code builds with the plain int.
            final String ruerSupportStatus = String.format("%s_SINGLEVALUE_%d", mac, (byte) 6);
            singleKVMap.put(ruerSupportStatus, isSupport ? 1 : 0);
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_SWITCH_CHANGE, mac, 6, isSupport));
        }

        /**
         * 睡眠模式开启关闭回调
         *
         * @param mac
         */
        @Override
        public void onSleepChange(String mac, boolean isOpen) {
            final String ruerSupportStatus = String.format("%s_SINGLEVALUE_%d", mac, (byte) 16);
            singleKVMap.put(ruerSupportStatus, isOpen ? 1 : 0);
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_SWITCH_CHANGE, mac, 16, isOpen));
        }

        /**
         * 游戏模式开启关闭回调
         *
         * @param mac
         */
        @Override
        public void onDiyanshiChangeChange(String mac, boolean isOpen) {
            Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
            if (bindDevice != null) {
                // Game mode is kept both on the Devicebind and under switch key 9, and posted as a
                // switch change.
                bindDevice.setGameMode(isOpen);
            }
            String playMessageKey = String.format("%s_SINGLEVALUE_%d", mac, 0x09);
            singleKVMap.put(playMessageKey, isOpen ? 1 : 0);
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_SWITCH_CHANGE, mac, 0x09, isOpen));
        }


        /**
         * 测试动作回调
         *
         * @param mac
         */
        @Override
        public void onTestActionChange(String mac, int action) {
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_ON_NOTIFY_TESTMODE, mac, action, null));
        }

        @Override
        public void onLEDModeChange(String mac, boolean isOpen) {
            final String ruerSupportStatus = String.format("%s_SINGLEVALUE_%d", mac, (byte) 18);
            singleKVMap.put(ruerSupportStatus, isOpen ? 1 : 0);
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_SWITCH_CHANGE, mac, 18, isOpen));
        }

        @Override
        public void onCompactnessResult(String mac, CompactnessDataBean compactnessDataBean) {
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_COMPACTNESS_RESULT, mac, 0, compactnessDataBean));
        }

        @Override
        public void onBalanceResult(String mac, BalanceDataBean balanceDataBean) {
            Devicebind devicebind = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
            if (devicebind != null) {
                devicebind.setCurBalance(balanceDataBean.getBalanceValue());
            }
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_BALANCE_RESULT, mac, 0, balanceDataBean));
        }

        @Override
        public void onPeidaiResult(String mac, PeidaiDataBean peidaiDataBean) {
            setEarphoneStatus(mac, 44, peidaiDataBean);
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_PEIDAI_RESULT, mac, 44, peidaiDataBean));
        }

        @Override
        public void onPairNameResult(String mac, PairnameDataBean pairnameDataBean) {
            Devicebind devicebind = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
            if (devicebind != null) {
                devicebind.setPairName(pairnameDataBean.getName());
            }
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_PAIRNAME_RESULT, mac, 0, pairnameDataBean));
        }

        @Override
        public void onPowerManagerResult(String mac, PowerManagerDataBean powerManagerDataBean) {
            setEarphoneStatus(mac, 20, powerManagerDataBean);
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_ON_NOTIFY_POWER, mac, 0, powerManagerDataBean));
        }

        @Override
        public void onSingleValueResult(String mac, int cmdId, int value) {
            //记录状态信息，以后通过 mac和cmdID方式进行获取
            if (cmdId == 0x37 && value == 0xFF) {

            } else {
                final String key = String.format("%s_SINGLEVALUE_%d", mac, cmdId);
                singleKVMap.put(key, value);
                setEarphoneStatus(mac, cmdId, value);
                LogToFile.w("", key + "---" + value);
            }
            if (cmdId == 0x43) {//AI测试的返回结果
                // lastAITest moves forward only when more than 3 s have passed since it was last
                // set. Nothing else in this code reads it.
                if ((System.currentTimeMillis() - lastAITest) > 3000) {//防止用户按多次
                    lastAITest = System.currentTimeMillis();
                }
            }
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_SINGLEVALUE_CHANGE, mac, cmdId, value));
        }

        @Override
        public void onCMDHexResult(String mac, CmdHexDataBean cmdHexDataBean) {
            final String valueKey = String.format("%s_STRINGVALUE_%d", mac, cmdHexDataBean.getCmdid());
            // Holds only the latest name per command. getStringKVValue reads it back with the same
            // key format.
            stringKVMap.put(valueKey, cmdHexDataBean.getName());
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_CMDHEXDATA_CHANGE, mac, cmdHexDataBean.getCmdid(), cmdHexDataBean.getName()));
        }

        @Override
        public void onLEDEffectResult(String mac, LEDEffectDataBean ledEffectDataBean) {
            setEarphoneStatus(mac, 54, ledEffectDataBean);
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_ON_NOTIFY_LEDEFFECT_CHANGE, mac, 0, ledEffectDataBean));
        }

        /**
         * 通用的开关状态回调
         *
         * @param mac
         * @param boolDataBean
         */
        @Override
        public void onBoolResult(String mac, BoolDataBean boolDataBean) {
            final String ruerSupportStatus = String.format("%s_SINGLEVALUE_%d", mac, boolDataBean.getCmdID());
            // Generic switch replies are stored as 1 or 0 under their command id, sharing the key
            // space with onSingleValueResult.
            singleKVMap.put(ruerSupportStatus, boolDataBean.isOn() ? 1 : 0);
            LogToFile.w("", ruerSupportStatus + "---" + boolDataBean.isOn());
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_SWITCH_CHANGE, mac, boolDataBean.getCmdID(), boolDataBean.isOn()));
        }

        @Override
        public void onCharacterDataReceive(String mac, UUID uuid, byte[] data) {
            if (uuid.equals(UUID.fromString("")) && data != null) {
                if (data.length >= 2) {
                    // A second byte of 0xFF is ignored. Any other value is stored under switch key
                    // 10 and posted as true only when it equals 1, with an empty mac in the event.
                    if (data[1] != (byte) 0xFF) {
                        final String ruerSupportStatus = String.format("%s_SINGLEVALUE_%d", mac, 10);
                        singleKVMap.put(ruerSupportStatus, (int) data[1]);
                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_SWITCH_CHANGE, "", 10, (data[1] == 1) ? true : false));
                    }
                }
            }
            LogToFile.e("QCYConnectMsg", "onCharacterDataReceive " + ByteUtils.byte2Hex(data));
        }

        @Override
        public void onCharacteristicFounded(String mac, ArrayList<String> uuids) {
            if (uuids != null) {
                Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
                if (bindDevice != null) {
                    // The list of characteristic UUIDs is stored on the device for later
                    // checkSuport lookups. A null list changes nothing.
                    bindDevice.setSuportUUIDs(uuids);
                }
            }
        }

        @Override
        public void onMusicInfoChange(String mac, MusicFileBeanList musicFileBeanList) {
            setEarphoneStatus(mac, 59, musicFileBeanList);
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_MUSIC_INFO_CHANGE, mac, 0, musicFileBeanList));
        }

        @Override
        public void onAlarmInfoChange(String mac, AlarmListDataBean alarmListDataBean) {
            setEarphoneStatus(mac, 63, alarmListDataBean);
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ALARM_INFO_CHANGE, mac, 0, alarmListDataBean));
        }

        @Override
        public void onMusicStatusChange(String mac, MusicStatusDataBean musicStatusDataBean) {
            setEarphoneStatus(mac, 58, musicStatusDataBean);
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_MUSIC_STATUS_CHANGE, mac, 0, musicStatusDataBean));

            final String ruerSupportStatus = String.format("%s_SINGLEVALUE_%d", mac, (byte) 4);
            // Playing state is also mirrored as an integer under key 4, 1 for playing and 2
            // otherwise, with its own single-value event.
            singleKVMap.put(ruerSupportStatus, musicStatusDataBean.isPlaying() ? 1 : 2);
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_SINGLEVALUE_CHANGE, mac, 4, musicStatusDataBean.isPlaying() ? 1 : 2));
        }

        @Override
        public void onPairPhoneInfoChange(String mac, PairPhoneBeanList pairPhoneBeanList, PhoneStatusBean phoneStatusBean) {
            // Either part may be null. Each non-null part is stored and posted separately under 77
            // or 79.
            if (pairPhoneBeanList != null) {
                setEarphoneStatus(mac, 77, pairPhoneBeanList);
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_PHONE_INFO_CHANGE, mac, 77, pairPhoneBeanList));
            }
            if (phoneStatusBean != null) {
                setEarphoneStatus(mac, 79, phoneStatusBean);
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_PHONE_INFO_CHANGE, mac, 79, phoneStatusBean));
            }
        }
    };

    /**
     * 额外单线程发送EQ，可以控制EQ发送，让EQ发送，不影响EQ使用
     *
     * @param mac
     * @param eqType  EQ带有的类型；
     * @param eqData  10组EQ数据
     * @param mulitEQ 完整的EQ数据
     * @param gains
     */
    public void setEQData(final String mac, final int eqType, final byte[] eqData, final SysEQSeted mulitEQ, boolean[] gains) {
        // Overload that passes no callback.
        setEQData(mac, eqType, eqData, mulitEQ, gains, null);
    }

    public void setEQData(final String mac, final int eqType, final byte[] eqData, final SysEQSeted mulitEQ, boolean[] gains, EQSendCallBack callBack) {
        int _eqType = eqType;
        // Type 0xF0 is sent and stored as 0xFF, but the original eqType is still tested further
        // down to add three fixed filters for vendor 0x11E3.
        if (_eqType == 0xF0) _eqType = 0xFF;
        int finalEqType = _eqType;
        // Queued on ThreadUtils' single-thread executor, so successive EQ sends run one at a time
        // in submission order, and every field and cache touched below is changed off the caller's
        // thread.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                if (eqData == null) return false;
                Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
                if (bindDevice == null) return false;
                if (!bindDevice.isBleConnected()) return false;
                int int_eqType = finalEqType;
                if (int_eqType > 0xFF) int_eqType = 0xFF;
                // The multi-band path runs when the preset supports several parameter sets and the
                // device is not ZR. Otherwise the ten-byte path further down sends plain gains.
                if (!bindDevice.isZRDevice() && mulitEQ != null && mulitEQ.isSupportMultiEQ()) {
                    ArrayList<EQParamBean> eqParamBeans = new ArrayList<>();
                    EQIndexBean lastEQBean = getLastUsedEQIndex(bindDevice.getDeviceUDID(), bindDevice.getVendorIdInt());
                    int freqCount = mulitEQ.getFreqs().size();
                    int qCount = mulitEQ.getQs().size();
                    // Only as many bands as have both a frequency and a Q are used. For example,
                    // 12 frequencies and 10 Q values give 10.
                    int minCount = Math.min(freqCount, qCount);
                    ArrayList<EQParamBean> preBeans = new ArrayList<>();
                    Log.e("", "最小的数量：" + freqCount + ", " + qCount);
                    // A saved preset (index neither 0 nor 0xFF) sends its own float gains as they
                    // are. The custom path below builds bands from eqData and merges in the last
                    // used parameters.
                    if (mulitEQ.getSaveIndex() != 0 && mulitEQ.getSaveIndex() != 0xFF) {
                        int loopCount = Math.min(minCount, mulitEQ.getGainArray().length);
                        for (int i = 0; i < loopCount; i++) {
                            int type = 0xFF;
                            if (mulitEQ.getEqType() != null && mulitEQ.getEqType().size() > i) {
                                type = mulitEQ.getEqType().get(i);
                            }
                            EQParamBean bean = new EQParamBean(mulitEQ.getFreqs().get(i), mulitEQ.getGainsFloat()[i], mulitEQ.getQs().get(i), type);
                            bean.setEqIndex(finalEqType);
                            eqParamBeans.add(bean);
                        }
                        Log.e("", "eqParamBeans：" + eqParamBeans.size());
                    } else {
                        // The custom path takes at most ten bands. When a gains mask is given,
                        // bands whose flag is false are skipped.
                        for (int i = 0; i < 10 && i < minCount; i++) {
                            if (gains != null) {
                                if (!gains[i]) {
                                    continue;
                                }
                            }
                            int type = 0xFF;
                            if (mulitEQ.getEqType() != null && mulitEQ.getEqType().size() > i) {
                                type = mulitEQ.getEqType().get(i);
                            }
                            EQParamBean bean = new EQParamBean(mulitEQ.getFreqs().get(i), eqData[i], mulitEQ.getQs().get(i), type);
                            eqParamBeans.add(bean);
                            bean.setEqIndex(type);
                        }
                        //合并上次使用的EQ参数
                        if (lastEQBean != null && lastEQBean.getEQParamBeanList() != null) {
                            // Bands from the last saved record that are not already in the list
                            // (by EQParamBean.equals) are appended and also kept in preBeans, so
                            // they can be trimmed first if the device has too few slots.
                            for (EQParamBean bean : lastEQBean.getEQParamBeanList()) {
                                if (!eqParamBeans.contains(bean)) {
                                    eqParamBeans.add(bean);
                                    preBeans.add(bean);
                                }
                            }
                        }
                        //重新计算全局增益
                        mulitEQ.setMasterGain(getMaxGain(mulitEQ, eqParamBeans));
                        Log.e("MASTERGAIN", "真正发出去的：" + mulitEQ.getMasterGain());
                    }

                    if (eqType == 0xF0 && bindDevice.getVendorIdInt() == 0x11E3) {
                        eqParamBeans.add(new EQParamBean(100, -5, 0.7f, 0xFF));
                        eqParamBeans.add(new EQParamBean(150, -9, 0.7f, 0xFF));
                        eqParamBeans.add(new EQParamBean(200, -5, 0.7f, 0xFF));
                    }
                    int _index = mulitEQ.getSaveIndex();
                    // A preset index of 0 or 0xFF is sent as 0xFF when no last record exists and
                    // as 0x80 when one does. A negative index leaves the value unchanged and sorts
                    // the bands by rising frequency.
                    if (_index == 0xFF || _index == 0x00) {
                        if (lastEQBean == null) {
                            _index = 0xFF;
                        } else {
                            _index = 0x80;
                        }
                    } else if (_index < 0) {
                        eqParamBeans.sort(new Comparator<EQParamBean>() {
                            public int compare(EQParamBean o1, EQParamBean o2) {
                                return o1.getFrequency() - o2.getFrequency();
                            }
                        });
                    }

                    final String KEY = String.format("%s_SINGLEVALUE_%d", mac, (byte) 0x44);
                    // Band capacity comes from the 0x44 reply cached after connection and is 0 if
                    // none arrived. JL devices are always treated as holding 10.
                    int maxNumber = getSingleKVValue(KEY);
                    if (bindDevice.isJLDevice()) {
                        maxNumber = 10;
                    }
                    String hexStr = null;
                    // Trimming runs only when the capacity is known, the list is over it and
                    // merged bands exist. Each new band is paired with its nearest merged band,
                    // and merged bands are dropped by rising distance. For example, with capacity
                    // 4, new 100, 1000 and 8000 Hz and merged 120 and 900 Hz, the distances are
                    // 20, 100 and 7100, so one merged band (120 Hz) is removed.
                    if (maxNumber > 0 && eqParamBeans.size() > maxNumber && !preBeans.isEmpty()) {//超出设备支持的数量时，移除与新参数频率最接近的旧参数
                        int replaceNumber = Math.min(eqParamBeans.size() - maxNumber, preBeans.size());
                        HashMap<String, EQParamBean> map = new HashMap<>();

                        ArrayList<Integer> replaceList = new ArrayList<>();
                        for (int i = 0; i < eqParamBeans.size(); i++) {
                            if (preBeans.contains(eqParamBeans.get(i))) continue;
                            int freqMin = 0xFFFF;
                            EQParamBean freqMinBean = null;
                            for (int j = 0; j < preBeans.size(); j++) {
                                int freqTemp = Math.abs(preBeans.get(j).getFrequency() - eqParamBeans.get(i).getFrequency());
                                // A distance of 0 is ignored, so a merged band at exactly the same
                                // frequency as a new band is never chosen for removal.
                                if (freqTemp > 0 && freqTemp < freqMin) {
                                    freqMin = freqTemp;
                                    freqMinBean = preBeans.get(j);
                                }
                            }
                            if (freqMinBean != null) {
                                replaceList.add(freqMin);
                                map.put(freqMin + "", freqMinBean);
                            }
                        }
                        replaceList.sort(Comparator.comparingInt(o -> o));
                        replaceNumber = Math.min(replaceList.size(), replaceNumber);
                        for (int i = 0; i < replaceNumber; i++) {
                            EQParamBean preBean = map.get(replaceList.get(i) + "");
                            eqParamBeans.remove(preBean);
                        }
                    }

                    String uuidString = null;
                    if (bindDevice.isJLDevice()) {
                        JLDeviceImpl jlDevice = getJLDevice(mac);
                        if (jlDevice != null) {
                            // JL devices choose between two send forms depending on whether the
                            // custom EQ JSON carries the looked-up string. Both return the
                            // uuidString that is stored with the EQ.
                            String customEQJsonString = ControlpanelJSONManager.getInstance().getCustomEQJson().optString("");
                            if (TextUtils.isEmpty(customEQJsonString)) {
                                uuidString = jlDevice.setEQWtihQFG(_index, mulitEQ.getMasterGain(), eqParamBeans);
                            } else {
                                uuidString = jlDevice.setEQWtihQFG2(_index, mulitEQ.getMasterGain(), eqParamBeans);
                            }
                        }
                    } else {
                        //判断MTU值是否够用,如果不够的话，需要再进行填充
                        if (maxNumber <= 0) {
                            maxNumber = 20;
                        }
                        int mtu = Math.min((getBLEMtu(mac) - 7) / 6, maxNumber);
                        if (eqParamBeans.size() < mtu) {
                            for (int i = eqParamBeans.size(); i < mtu; i++) {
                                EQParamBean bean = new EQParamBean(0, 0, 0, 0xFF);
                                eqParamBeans.add(bean);
                                bean.setEqIndex(finalEqType);
                            }
                        }
                        // Presets with a database id from 0x81 to 0xEF that carry their own hex
                        // payload skip the band list and go out as raw bytes under command 0x22.
                        // uuidString stays null on this branch.
                        if ((mulitEQ.getDbSaveEQID() > 0x80 && mulitEQ.getDbSaveEQID() < 0xF0) && !TextUtils.isEmpty(mulitEQ.getSendDataHex())) {
                            //特殊设备使用的，自定义数据
                            hexStr = String.format("", mulitEQ.getDbSaveEQID());
                            qcyHeadsetClient.setBytesValue(mac, 0x22, ByteUtils.stringToBytes(hexStr + mulitEQ.getSendDataHex()));
                        } else {
                            // Presets without per-band filter types use setEQWtihQFG, and those
                            // with types use setEQWtihQFG2.
                            if (mulitEQ.getEqType() == null || mulitEQ.getEqType().size() <= 0) {
                                uuidString = qcyHeadsetClient.setEQWtihQFG(mac, _index, mulitEQ.getMasterGain(), eqParamBeans);
                            } else {
                                uuidString = qcyHeadsetClient.setEQWtihQFG2(mac, _index, mulitEQ.getMasterGain(), eqParamBeans);
                            }
                        }
                    }
                    if (callBack != null) {
                        // The master gain is passed to the callback in hundredths. For example,
                        // -10.5 becomes -1050, whose low and high bytes are 0xE6 and 0xFB.
                        int masterGain = (int) (mulitEQ.getMasterGain() * 100);
                        String hexString = String.format("", masterGain & 0xFF, (masterGain & 0xFF00) >> 8, uuidString);
                        callBack.onSendResult(hexString);
                    }
                    // The last used EQ record is updated in place when one exists and created
                    // otherwise. The Devicebind's current EQ keeps the uuid of the send.
                    saveCurrentEQParams(bindDevice, lastEQBean, finalEqType, eqParamBeans, uuidString);
                    bindDevice.getCurEQBean().setUuidString(uuidString);
                } else {
                    if (bindDevice.isJLDevice()) {
                        JLDeviceImpl jlDevice = getJLDevice(mac);
                        if (jlDevice != null) {
                            // JL devices take the type as a prefix byte in front of the gains. For
                            // example, type 3 with ten gains becomes eleven bytes.
                            byte[] eqBytes = new byte[eqData.length + 1];
                            eqBytes[0] = (byte) finalEqType;
                            System.arraycopy(eqData, 0, eqBytes, 1, eqData.length);
                            jlDevice.setEQ(eqBytes);
                        }
                    } else if (bindDevice.isZRDevice()) {
                        if (zrDevice != null) {
                            byte[] btyes = zrDevice.setEQ(finalEqType, eqData, null, null);
                            qcyHeadsetClient.sendBleData(mac, "", btyes);
                        }
                    } else {
                        // Types with bit 0x80 get the base gain added on a copy, so the caller's
                        // array and the stored current EQ keep the gains without it.
                        // onEQDataChange subtracts it again on the way back.
                        if ((finalEqType & 0x80) > 0) {
                            //ANC EQ需要叠加基础增益
                            int baseGain = ControlpanelJSONManager.getInstance().getEqBaseGain();
                            byte[] _eqData = eqData.clone();
                            if (baseGain != 0) {
                                for (int i = 0; i < _eqData.length; i++) {
                                    _eqData[i] += baseGain;
                                }
                            }
                            qcyHeadsetClient.setEQ(mac, finalEqType, _eqData);
                        } else {
                            qcyHeadsetClient.setEQ(mac, finalEqType, eqData);
                        }
                    }
                    bindDevice.getCurEQBean().setEqType(finalEqType);
                    bindDevice.getCurEQBean().setEqData(eqData);
                    addSysEqset(mac, mulitEQ);
                }
                // Recorded for both paths after sending. This starts the two-second window in
                // which device echoes post no EQ-change event.
                lastEQSend = new LastEQSend(finalEqType, eqData);
                //通知EQ已发送
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_EQ_CHANGE_USER, mac, int_eqType, eqData));
                return false;
            }

            @Override
            public void onSuccess(Boolean result) {
            }
        });
    }

    /**
     * 设置左右耳的单独EQ数据
     *
     * @param mac
     */
    public void setSideEQData(final String mac, final boolean isLeft, final int eqType, final SysEQSeted mulitEQ) {
        int _eqType = eqType;
        if (_eqType == 0xF0) _eqType = 0xFF;
        int finalEqType = _eqType;
        // Also queued on the single-thread executor, so side-specific sends keep their order
        // relative to setEQData.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
                if (bindDevice == null) return false;
                if (!bindDevice.isBleConnected()) return false;
                ArrayList<EQParamBean> eqParamBeans = new ArrayList<>();
                int freqCount = mulitEQ.getFreqs().size();
                int gainCount = mulitEQ.getGainsFloat().length;
                int eqCount = mulitEQ.getEqType().size();
                int qCount = mulitEQ.getQs().size();
                // Only bands with a frequency, a gain, a filter type and a Q are sent. For
                // example, 10, 10, 8 and 10 entries give 8 bands.
                int minCount = Math.min(Math.min(Math.min(freqCount, gainCount), eqCount), qCount);
                ArrayList<EQParamBean> preBeans = new ArrayList<>();
                for (int i = 0; i < minCount; i++) {
                    int type = 0xFF;
                    if (mulitEQ.getEqType() != null && mulitEQ.getEqType().size() > i) {
                        type = mulitEQ.getEqType().get(i);
                    }
                    EQParamBean bean = new EQParamBean(mulitEQ.getFreqs().get(i), mulitEQ.getGainsFloat()[i], mulitEQ.getQs().get(i), type);
                    bean.setEqIndex(finalEqType);
                    eqParamBeans.add(bean);
                }
                Log.e("", "eqParamBeans：" + eqParamBeans.size());
                if (bindDevice.isJLDevice()) {
                    JLDeviceImpl jlDevice = getJLDevice(mac);
                    if (jlDevice != null) {
                        if (isLeft) {
                            jlDevice.setEQWtihQFGLeft(eqType, mulitEQ.getMasterGain(), eqParamBeans);
                        } else {
                            jlDevice.setEQWtihQFGRight(eqType, mulitEQ.getMasterGain(), eqParamBeans);
                        }
                    }
                } else {
                    if (isLeft) {
                        qcyHeadsetClient.setEQWtihQFGLeft(mac, finalEqType, mulitEQ.getMasterGain(), eqParamBeans);
                    } else {
                        qcyHeadsetClient.setEQWtihQFGRight(mac, finalEqType, mulitEQ.getMasterGain(), eqParamBeans);
                    }
                }
                return false;
            }

            @Override
            public void onSuccess(Boolean result) {

            }
        });
    }

    /**
     * 最近使用的EQ保存
     *
     * @param bindDevice
     * @param lastEQIndex
     * @param eType
     * @param eqParamBeans
     */
    public void saveCurrentEQParams(Devicebind bindDevice, EQIndexBean lastEQIndex, int eType, ArrayList<EQParamBean> eqParamBeans, String uuid) {
        // With no existing record, a new bean keyed by device UUID and vendor id is saved with
        // saveToDB and placed in the cache. An existing record is changed and saved with LitePal's
        // save, and since it is the cached object no cache refresh is needed.
        if (lastEQIndex == null) {
            EQIndexBean eqIndexBean = new EQIndexBean();
            eqIndexBean.setModelID(bindDevice.getVendorIdInt());
            eqIndexBean.setDeviceUUID(bindDevice.getDeviceUDID());
            eqIndexBean.setLastIndex(eType);
            eqIndexBean.setEQParams(eqParamBeans);
            eqIndexBean.setUuidString(uuid);
            eqIndexBean.saveToDB();
            refreshLastUsedEQIndex(eqIndexBean);
        } else {
            lastEQIndex.setUuidString(uuid);
            lastEQIndex.setLastIndex(eType);
            lastEQIndex.setEQParams(eqParamBeans);
            lastEQIndex.save();
        }
    }

    /**
     * 发送声音市场数据兼容老设备
     *
     * @param mac
     * @param eqType
     * @param sysEQSeted
     */
    public void setEQMarketData(String mac, int eqType, SysEQSeted sysEQSeted) {
        // Runs on the caller's thread, unlike setEQData. A missing preset, device or gain array,
        // or a disconnected device, returns before anything is sent.
        if (sysEQSeted == null) return;
        Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
        if (bindDevice == null) return;
        if (!bindDevice.isBleConnected()) return;
        byte[] qcyEQData = sysEQSeted.getGainRealArray();
        if (qcyEQData == null) return;
        int int_eqType = eqType;
        if (int_eqType > 0xFF) int_eqType = 0xFF;
        // The multi-band path always sends under preset index 0x7E and records 0x7E as the last
        // used index, replacing the stored band list.
        if (!bindDevice.isZRDevice() && sysEQSeted.isSupportMultiEQ()) {
            ArrayList<EQParamBean> eqParamBeans = new ArrayList<>();
            int freqCount = sysEQSeted.getFreqs().size();
            int qCount = sysEQSeted.getQs().size();
            int gainCount = sysEQSeted.getGainArray().length;
            int minCount = Math.min(Math.min(freqCount, qCount), gainCount);
            for (int i = 0; i < minCount; i++) {
                int type = 0xFF;
                if (sysEQSeted.getEqType() != null && sysEQSeted.getEqType().size() > i) {
                    type = sysEQSeted.getEqType().get(i);
                }
                EQParamBean bean = new EQParamBean(sysEQSeted.getFreqs().get(i), sysEQSeted.getGainsFloat()[i], sysEQSeted.getQs().get(i), type);
                bean.setEqIndex(int_eqType);
                eqParamBeans.add(bean);
            }
            EQIndexBean _lastEQIndex = getLastUsedEQIndex(bindDevice.getDeviceUDID(), bindDevice.getVendorIdInt());
            if (_lastEQIndex == null) {
                EQIndexBean bean = new EQIndexBean();
                bean.setModelID(bindDevice.getVendorIdInt());
                bean.setDeviceUUID(bindDevice.getDeviceUDID());
                bean.setLastIndex(0x7E);
                bean.setEQParams(eqParamBeans);
                bean.saveToDB();
                refreshLastUsedEQIndex(bean);
            } else {
                _lastEQIndex.setLastIndex(0x7E);
                _lastEQIndex.setEQParams(eqParamBeans);
                _lastEQIndex.save();
            }
            //判断MTU值是否够用,如果不够的话，需要再进行填充
            int mtu = getBLEMtu(mac);
            if (bindDevice.isJLDevice()) {
                JLDeviceImpl jlDevice = getJLDevice(mac);
                if (jlDevice != null) {
                    if (sysEQSeted.getEqType() == null || sysEQSeted.getEqType().size() <= 0) {
                        jlDevice.setEQWtihQFG(0x7E, sysEQSeted.getMasterGain(), eqParamBeans);
                    } else {
                        jlDevice.setEQWtihQFG2(0x7E, sysEQSeted.getMasterGain(), eqParamBeans);
                    }
                }
            } else {
                final String KEY = String.format("%s_SINGLEVALUE_%d", mac, (byte) 0x44);
                int maxNumber = getSingleKVValue(KEY);
                if (maxNumber <= 0) {
                    maxNumber = 20;
                }
                // Same padding rule as setEQData: without a cached capacity, 20 bands are assumed,
                // and the list is filled with zero-frequency bands up to min((MTU-7)/6, capacity).
                int _mtu = Math.min((mtu - 7) / 6, maxNumber);
                if (eqParamBeans.size() < _mtu) {
                    for (int i = eqParamBeans.size(); i < _mtu; i++) {
                        EQParamBean bean = new EQParamBean(0, 0, 0, 0xFF);
                        eqParamBeans.add(bean);
                        bean.setEqIndex(int_eqType);
                    }
                }
                if (sysEQSeted.getEqType() == null || sysEQSeted.getEqType().size() <= 0) {
                    qcyHeadsetClient.setEQWtihQFG(mac, 0x7E, sysEQSeted.getMasterGain(), eqParamBeans);
                } else {
                    qcyHeadsetClient.setEQWtihQFG2(mac, 0x7E, sysEQSeted.getMasterGain(), eqParamBeans);
                }
            }
        } else if (bindDevice.isJLDevice()) {
            // Devices without multi-band support get the plain gains, with a type prefix byte for
            // JL, through zrDevice for ZR, and as is otherwise.
            JLDeviceImpl jlDevice = getJLDevice(mac);
            if (jlDevice != null) {
                byte[] eqBytes = new byte[qcyEQData.length + 1];
                eqBytes[0] = (byte) int_eqType;
                System.arraycopy(qcyEQData, 0, eqBytes, 1, qcyEQData.length);
                jlDevice.setEQ(eqBytes);
            }
        } else if (bindDevice.isZRDevice()) {
            if (zrDevice != null) {
                byte[] btyes = zrDevice.setEQ(int_eqType, qcyEQData, null, null);
                qcyHeadsetClient.sendBleData(mac, "", btyes);
            }
        } else {
            qcyHeadsetClient.setEQ(mac, int_eqType, qcyEQData);
        }
        // The preset is cached and the two-second echo window starts. EVENT_MARKET_USING reports
        // the original eqType, not the capped one.
        addSysEqset(mac, sysEQSeted);
        lastEQSend = new LastEQSend(int_eqType, qcyEQData);
        //通知声音市场EQ已发送
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_MARKET_USING, mac, eqType, qcyEQData));
    }

    /**
     * Starts from the stored lastBaseGain, or -10 when none is stored, and lowers it when the
     * combined peak filters would exceed the preset's volume level. Bands with frequency 0 or
     * below, such as padding, are skipped.
     */
    public float getMaxGain(SysEQSeted sysEQSeted, ArrayList<EQParamBean> eqParamBeans) {
        float gain = SPManager.getInstance().getFloatValueFromSP("lastBaseGain", -10);//默认全局增益为-10
        double maxDB = 0;
        // One bin every 5 Hz from 20 Hz to 20 kHz: (20000-20)/5+1 = 3997 bins. Each band's
        // response in dB is added into every bin.
        double[] responses = new double[(20000 - 20) / 5 + 1];
        int maxFreq = 0;
        Arrays.fill(responses, 0);
        for (EQParamBean bean : eqParamBeans) {
            if (bean.getFrequency() <= 0) continue;
            Coeff coeff = Filter.getPeakEQ(bean.getFrequency(), bean.getQ(), bean.getGain(), FS);
            for (int i = 20; i <= 20000; i += 5) {
                responses[(i - 20) / 5] += FrequencyResponse.getFreqOneFreq(coeff, FS, i);
            }
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < responses.length; i++) {
            builder.append(",").append(responses[i]);
            if (maxDB < responses[i]) {
                // maxFreq is stored as i*5, which is the peak's distance in Hz above 20 Hz, and
                // this is the value compared with 1500 below.
                maxFreq = i * 5;
                maxDB = responses[i];
            }
        }
        LogToFile.d("MasterGain", builder.toString());
        // Half a dB of headroom is added before the comparison.
        maxDB += 0.5;//计算值留出余量
        Log.e("MASTERGAIN", "实际计算的：" + maxDB + ", " + maxFreq);
        double targetDB;
        // Peaks below 1500 are limited to the volume level, and higher ones get 4 dB more room.
        // For example, with gain -10, peak 6.0 (6.5 after headroom) at 500 and level 3, the result
        // is -10 + (3 - 6.5) = -13.5. The same peak at 3000 is under level+4 = 7, so -10 comes
        // back unchanged.
        if (maxDB > sysEQSeted.getVolumeLevel() && maxFreq < 1500) {
            targetDB = sysEQSeted.getVolumeLevel();
        } else if (maxDB > (sysEQSeted.getVolumeLevel() + 4) && maxFreq >= 1500) {
            targetDB = (sysEQSeted.getVolumeLevel() + 4);
        } else {
            return gain;
        }
        gain += (float) (targetDB - maxDB);
        return gain;
    }

    //获取EQ数据
    public void readEQData(final String mac) {
        Log.e("QCYConnectManager", "readEQData " + mac);
        Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
        if (bindDevice == null) return;
        if (!bindDevice.isBleConnected()) return;
        if (bindDevice.isJLDevice()) {
            JLDeviceImpl jlDevice = getJLDevice(mac);
            if (jlDevice != null) {
                // Whether to ask for full parameter sets or plain gains is decided by the custom
                // EQ JSON and not by the device. The same test is used for devices other than ZR
                // below.
                SysEQSeted sysEQSeted = new SysEQSeted(ControlpanelJSONManager.getInstance().getCustomEQJson());
                if (!bindDevice.isZRDevice() && sysEQSeted.isSupportMultiEQ()) {
                    jlDevice.getEQInfoFQG();
                } else {
                    jlDevice.getEQInfo();
                }
            }
        } else if (bindDevice.isZRDevice()) {
            if (zrDevice != null) {
                qcyHeadsetClient.readBleData(mac, "", new BLEReadRequest.BLEDataRead() {
                    @Override
                    public void onRead(String mac, String uuid, byte[] allData) {
                        if (allData != null && allData.length > 0) {
                            LogToFile.e("NewDevice", "" + com.inuker.bluetooth.library.utils.ByteUtils.byteToString(allData) + "");
                            byte[] data = new byte[6];
                            //中科蓝讯：从返回数据中取出EQ数据
                            data[0] = allData[20 * 6];
                            data[1] = allData[20 * 6 + 1];
                            data[2] = allData[20 * 6 + 2];
                            data[3] = allData[20 * 6 + 3];
                            data[4] = allData[20 * 6 + 4];
                            data[5] = allData[20 * 6 + 5];
                            EQDataBean eqDataBean = new EQDataBean(data);
                            qcyHeadSetListener.onEQDataChange(mac, eqDataBean);
                        }
                    }
                });
            }
        } else {
            SysEQSeted sysEQSeted = new SysEQSeted(ControlpanelJSONManager.getInstance().getCustomEQJson());
            if (!bindDevice.isZRDevice() && sysEQSeted.isSupportMultiEQ()) {
                qcyHeadsetClient.readEQParams(mac);
            } else {
                qcyHeadsetClient.readEQ(mac);
            }
        }
    }

    /**
     * 读取耳机设置状态
     */
    public void readSettingStatus(String mac) {
        Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
        if (bindDevice == null) return;
        if (!bindDevice.isBleConnected()) return;
        if (bindDevice.isJLDevice()) {
        } else {
            if (bindDevice.isZRDevice()) {
                qcyHeadsetClient.readBleData(mac, "", new BLEReadRequest.BLEDataRead() {
                    @Override
                    public void onRead(String mac, String uuid, byte[] allData) {
                        if (allData != null && allData.length > 2) {
                            if (zrDevice != null) {
                                // The check flag is bit 0 of byte 1 with bit 7 masked off. It is
                                // saved to shared preferences under "<mac>_BOOL_6" and posted as
                                // the in-ear result.
                                zrDevice.setCheck(((allData[1] & 0x7F) == 0x01));
                                final String KEY = String.format("%s_BOOL_%d", mac, (byte) 6);
                                SPManager.getInstance().setBooleanValueToSP(KEY, zrDevice.isCheck());
                                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_ON_NOTIFY_RUER, mac, 6, zrDevice.isCheck()));
                            }
                        }
                    }
                });
            } else {
                qcyHeadsetClient.readBleData(mac, "", (macIn, uuid, data) -> {
                    if (data != null && data.length > 0) {
                        // Byte 0 and byte 1 are stored in singleKVMap under _BOOL_ keys 6 and 10,
                        // each skipped when it is 0xFF. These keys differ from the _SINGLEVALUE_
                        // keys the listener writes.
                        if (data[0] != (byte) 0xFF) {
                            final String KEY = String.format("%s_BOOL_%d", macIn, (byte) 6);
                            singleKVMap.put(KEY, (int) data[0]);
                            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_ON_NOTIFY_RUER, macIn, 6, data[0] == 1 ? true : false));
                        }
                        if (data.length > 1) {
                            if (data[1] != (byte) 0xFF) {
                                final String KEY = String.format("%s_BOOL_%d", macIn, 10);
                                singleKVMap.put(KEY, (int) data[1]);
                                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_SWITCH_CHANGE, "", 10, (data[1] == 1) ? true : false));
                            }
                        }
                    }
                });
                // For these devices a setting read is also requested from the client, apart from
                // the characteristic read above.
                qcyHeadsetClient.readEarbudSetting(mac);
            }
        }
    }

    public void readKeyFunction(String mac, String sendData) {
        Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
        if (bindDevice == null) return;
        if (!bindDevice.isBleConnected()) return;
        // JL devices refresh key functions through updateSetting. Others use readButtonFunction
        // when the device lists the required characteristic, and otherwise fall back to six
        // single-byte reads.
        if (bindDevice.isJLDevice()) {
            JLDeviceImpl jlDevice = getJLDevice(mac);
            if (jlDevice != null) {
                jlDevice.updateSetting();
            }
        } else {
            if (bindDevice.checkSuport("")) {
                qcyHeadsetClient.readButtonFunction(mac);
            } else {
                if (sendData == null || sendData.equalsIgnoreCase("")) {
                    qcyHeadsetClient.readBleData(mac, "", (macIn, uuid, data) -> {
                        // Each reply is stored as a one-entry map for its key number. Status 43
                        // therefore ends up holding only the last key that answered, while every
                        // reply still posts its own event.
                        if (data != null && data.length > 0) {
                            HashMap<String, Integer> keyFunc = new HashMap<>();
                            int key = 0x01;
                            keyFunc.put("" + key, data[0] & 0xFF);
                            setEarphoneStatus(macIn, 43, keyFunc);
                            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_ON_NOTIFY_KF, macIn, 0, keyFunc));
                        }
                    });
                }
                if (sendData == null || sendData.equalsIgnoreCase("")) {
                    qcyHeadsetClient.readBleData(mac, "", (macIn, uuid, data) -> {
                        if (data != null && data.length > 0) {
                            HashMap<String, Integer> keyFunc = new HashMap<>();
                            int key = 0x02;
                            keyFunc.put("" + key, data[0] & 0xFF);
                            setEarphoneStatus(macIn, 43, keyFunc);
                            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_ON_NOTIFY_KF, macIn, 0, keyFunc));
                        }
                    });
                }
                if (sendData == null || sendData.equalsIgnoreCase("")) {
                    qcyHeadsetClient.readBleData(mac, "", (macIn, uuid, data) -> {
                        if (data != null && data.length > 0) {
                            HashMap<String, Integer> keyFunc = new HashMap<>();
                            int key = 0x03;
                            keyFunc.put("" + key, data[0] & 0xFF);
                            setEarphoneStatus(macIn, 43, keyFunc);
                            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_ON_NOTIFY_KF, macIn, 0, keyFunc));
                        }
                    });
                }
                if (sendData == null || sendData.equalsIgnoreCase("")) {
                    qcyHeadsetClient.readBleData(mac, "", (macIn, uuid, data) -> {
                        if (data != null && data.length > 0) {
                            HashMap<String, Integer> keyFunc = new HashMap<>();
                            int key = 0x04;
                            keyFunc.put("" + key, data[0] & 0xFF);
                            setEarphoneStatus(macIn, 43, keyFunc);
                            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_ON_NOTIFY_KF, macIn, 0, keyFunc));
                        }
                    });
                }
                if (sendData == null || sendData.equalsIgnoreCase("")) {
                    qcyHeadsetClient.readBleData(mac, "", (macIn, uuid, data) -> {
                        if (data != null && data.length > 0) {
                            HashMap<String, Integer> keyFunc = new HashMap<>();
                            int key = 0x05;
                            keyFunc.put("" + key, data[0] & 0xFF);
                            setEarphoneStatus(macIn, 43, keyFunc);
                            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_ON_NOTIFY_KF, macIn, 0, keyFunc));
                        }
                    });
                }
                if (sendData == null || sendData.equalsIgnoreCase("")) {
                    qcyHeadsetClient.readBleData(mac, "", (macIn, uuid, data) -> {
                        if (data != null && data.length > 0) {
                            HashMap<String, Integer> keyFunc = new HashMap<>();
                            int key = 0x06;
                            keyFunc.put("" + key, data[0] & 0xFF);
                            setEarphoneStatus(macIn, 43, keyFunc);
                            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_ON_NOTIFY_KF, macIn, 0, keyFunc));
                        }
                    });
                }
            }
        }
    }

    /**
     * 读取电量状态，耳机和电池盒
     *
     * @param mac
     */
    public void readBattery(String mac) {
        LogToFile.e("QCYConnectManager", "" + mac + "");
        Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
        if (bindDevice == null) return;
        if (!bindDevice.isBleConnected()) return;
        // JL devices refresh through their own object, and the reply comes back through the shared
        // listener's onBatteryChange.
        if (bindDevice.isJLDevice()) {
            JLDeviceImpl jlDevice = getJLDevice(mac);
            if (jlDevice != null) {
                jlDevice.updateBattery();
            }
        } else {
            qcyHeadsetClient.getBattery(mac);
        }
    }

    /**
     * 同步当前播放的信息给耳机
     */
    public void setCurrentMusicIndex(String mac, int index, int playStatus, int volumeValue) {
        Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
        if (bindDevice == null) return;
        if (!bindDevice.isBleConnected()) return;
        // JL devices are skipped here, so only devices on qcyHeadsetClient receive the playing
        // index, state and volume. A playStatus of 1 means playing.
        if (bindDevice.isJLDevice()) {
        } else {
            qcyHeadsetClient.setMusicStatus(bindDevice.getBleMac(), index, (playStatus == 1), volumeValue);
        }
    }

    public void setFileInfos(String mac, MusicFileBeanList list) {
        Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
        if (bindDevice == null) return;
        if (!bindDevice.isBleConnected()) return;
        if (bindDevice.isJLDevice()) {
        } else {
            // The list is not checked for null before getFileBeans is called.
            qcyHeadsetClient.setMusicInfo(bindDevice.getBleMac(), list.getFileBeans());
        }
    }

    /**
     * 设置闹钟数据
     *
     * @param mac
     * @param index       第 几个闹钟
     * @param alarmDataBean
     * @param repeatCount 重复次数
     */
    public void setAlarmInfo(String mac, int index, AlarmDataBean alarmDataBean, int repeatCount) {
        Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
        if (bindDevice == null) return;
        if (!bindDevice.isBleConnected()) return;
        if (bindDevice.isJLDevice()) {
        } else {
            // As with music info, JL devices get no alarm data from this method.
            qcyHeadsetClient.setAlarmInfo(bindDevice.getBleMac(), index, alarmDataBean, repeatCount);
        }
    }

    /**
     * 读取当前设备的语言
     */
    public void readLanuage(String mac) {
        LogToFile.e("QCYConnectManager", "" + mac + "");
        Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
        if (bindDevice == null) return;
        if (!bindDevice.isBleConnected()) return;
        if (bindDevice.isJLDevice()) {
            JLDeviceImpl jlDevice = getJLDevice(mac);
            if (jlDevice != null) {
                // JL devices answer at once from their object and post EVENT_BLE_LANGUAGE_CHANGE
                // at once. Others read a comma-separated string and take its first field.
                String lanugeTagString = jlDevice.getLanuage();
                bindDevice.setCurLanuage(lanugeTagString);
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_LANGUAGE_CHANGE, mac, 0, lanugeTagString));
            }
        } else {
            qcyHeadsetClient.readBleData(mac, "", (macIn, uuid, data) -> {
                if (data != null) {
                    String dataString = new String(data);
                    if (!dataString.isEmpty()) {
                        String[] sduString = dataString.split(",");
                        if (sduString.length > 0) {
                            bindDevice.setCurLanuage(sduString[0]);
                            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_LANGUAGE_CHANGE, macIn, 0, sduString[0]));
                        }
                    }
                }
            });
        }
    }

    public void setPairname(String mac, String pairName) {
        Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
        if (bindDevice == null) return;
        if (!bindDevice.isBleConnected()) return;
        if (bindDevice.isJLDevice()) {
            JLDeviceImpl jlDevice = getJLDevice(mac);
            if (jlDevice != null) {
                jlDevice.configDeviceName(pairName, new OnRcspActionCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        LogToFile.e("JLDevice", "修改配对名成功。");
                    }

                    @Override
                    public void onError(int i, String s) {
                        LogToFile.e("JLDevice", "修改配对名失败-" + s);
                    }
                });
            }
        } else {
            qcyHeadsetClient.changePairName(mac, pairName);
        }
        // The pair name is uploaded to the server even when the JL object is missing and nothing
        // was sent to the device.
        HTTPApi.uploadFuncSetting(bindDevice, pairName, 101, 24, "");
    }

    public void setBalanceValue(String mac, int value) {//设置声道平衡
        Logs.d("QCYConnectManager", "设置声道平衡：" + mac + "->" + value);
        Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
        if (bindDevice == null) return;
        if (!bindDevice.isBleConnected()) return;
        if (bindDevice.isJLDevice()) {
            JLDeviceImpl jlDevice = getJLDevice(mac);
            if (jlDevice != null) {
                jlDevice.setVolumeBalance(value, new OnRcspActionCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        LogToFile.e("JLDevice", "设置声道平衡成功。");
                    }

                    @Override
                    public void onError(int i, String s) {
                        LogToFile.e("JLDevice", "设置声道平衡失败-" + s);
                    }
                });
            }
        } else {
            qcyHeadsetClient.setBalanceValue(bindDevice.getBleMac(), value);
        }
        // The upload happens whatever the device path and without waiting for the JL callback
        // result.
        HTTPApi.uploadFuncSetting(bindDevice, value + "", 8, 22, "");
    }

    public void setLEDEffect(String mac, int mode, int timeGap, int lightLevel, int... color) {
        Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
        if (bindDevice == null) return;
        if (!bindDevice.isBleConnected()) return;
        if (bindDevice.isJLDevice()) {
            JLDeviceImpl jlDevice = getJLDevice(mac);
            if (jlDevice != null) {
                // JL devices receive the same LED settings as a custom command built by
                // LEDEffectDataBean. Others get the bytes under command 54, the id used for LED
                // status.
                jlDevice.sendCustomCMD(LEDEffectDataBean.getLEDEffectCMD(mode, timeGap, lightLevel, color));
            }
        } else {
            qcyHeadsetClient.setBytesValue(bindDevice.getBleMac(), 54, LEDEffectDataBean.getLEDEffectValueCMD(mode, timeGap, lightLevel, color));
        }
        HTTPApi.uploadFuncSetting(bindDevice, lightLevel + "", 8, 54, "");
    }

    public void setPowerManager(String mac, int mode) {
        Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
        if (bindDevice == null) return;
        if (!bindDevice.isBleConnected()) return;
        if (bindDevice.isJLDevice()) {
            JLDeviceImpl jlDevice = getJLDevice(mac);
            if (jlDevice != null) {
                jlDevice.sendCustomCMD(PowerManagerDataBean.getPowerCMD(mode));
            }
        } else {
            qcyHeadsetClient.setPowerOffValue(bindDevice.getBleMac(), mode);
        }
        HTTPApi.uploadFuncSetting(bindDevice, mode + "", 8, 20, "");
    }

    public void setPeidaiConfig(String mac, boolean open, int mode, int distance) {
        Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
        if (bindDevice == null) return;
        if (!bindDevice.isBleConnected()) return;
        if (bindDevice.isJLDevice()) {
            JLDeviceImpl jlDevice = getJLDevice(mac);
            if (jlDevice != null) {
                jlDevice.sendCustomCMD(PeidaiDataBean.getCMDBytes(open, (byte) mode, (byte) distance));
            }
        } else {
            // Three bytes go under command 44: on/off as 1 or 0, then mode and distance cut to a
            // byte each.
            qcyHeadsetClient.setBytesValue(bindDevice.getBleMac(), 44, new byte[]{(byte) (open ? 0x01 : 0x00), (byte) mode, (byte) distance});
        }
        HTTPApi.uploadFuncSetting(bindDevice, open + "," + mode + "," + distance, 8, 44, "");
    }

    public void setSingleValue(String mac, int cmdID, int value) {
        Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
        if (bindDevice == null) return;
        if (!bindDevice.isBleConnected()) return;
        if (bindDevice.isJLDevice()) {
            JLDeviceImpl jlDevice = getJLDevice(mac);
            if (jlDevice != null) {
                // JL devices receive an empty custom command here, and cmdID and value are not
                // included.
                jlDevice.sendCustomCMD(new byte[]{});
            }
        } else {
            qcyHeadsetClient.setSingleValue(bindDevice.getBleMac(), cmdID, value);
        }
        HTTPApi.uploadFuncSetting(bindDevice, value + "", 8, cmdID, "");
    }

    public void setBytesValue(String mac, int cmdID, byte[] value) {
        Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
        if (bindDevice == null) return;
        if (!bindDevice.isBleConnected()) return;
        if (bindDevice.isJLDevice()) {
            JLDeviceImpl jlDevice = getJLDevice(mac);
            if (jlDevice != null) {
                // JL framing is command byte, length byte, then payload. For example, command 0x51
                // with {3, 7} becomes {0x51, 0x02, 0x03, 0x07}. Lengths above 255 do not fit the
                // length byte.
                byte[] eqList = new byte[value.length + 2];
                eqList[0] = (byte) (cmdID & 0xFF);
                eqList[1] = (byte) value.length;
                System.arraycopy(value, 0, eqList, 2, value.length);
                jlDevice.sendCustomCMD(eqList);
            }
        } else {
            qcyHeadsetClient.setBytesValue(bindDevice.getBleMac(), cmdID, value);
        }
        HTTPApi.uploadFuncSetting(bindDevice, value + "", 8, cmdID, "");
    }

    public void sendCMDData(String mac, int cmdID, byte[] data) {
        // Alias for setBytesValue, including its server upload.
        setBytesValue(mac, cmdID, data);
    }

    /**
     * AI ANC: turns the function on or off (0x54).
     */
    public void setAIANCEnable(String mac, boolean enable) {
        setSingleValue(mac, 0x54, enable ? 1 : 0);
    }

    /**
     * AI ANC: one entry of the configuration, laid out as AIANCSettingDataBean reads it.
     */
    public void setAIANCConfig(String mac, int cmdID, int status, int noiseScene, int mode, int subScene, int noiseValue) {
        // Sends five bytes in the order status, scene, mode, sub-scene, noise value, each cut to a
        // byte.
        setBytesValue(mac, cmdID, new byte[]{(byte) status, (byte) noiseScene, (byte) mode, (byte) subScene, (byte) noiseValue});
    }

    /**
     * AI ANC preview: action 1 enters, 2 plays the given mode, 3 leaves.
     */
    public void setAIANCPreview(String mac, int cmdID, int action, int mode, int subScene, int noiseValue) {
        setBytesValue(mac, cmdID, new byte[]{(byte) action, (byte) mode, (byte) subScene, (byte) noiseValue});
    }

    /**
     * Head action: the function run for a head gesture (0x51).
     */
    public void setHeadAction(String mac, int eventID, int funcID) {
        setBytesValue(mac, 0x51, new byte[]{(byte) eventID, (byte) funcID});
    }

    public void requestPairName(String mac) {
        Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
        if (bindDevice == null) return;
        if (!bindDevice.isBleConnected()) return;
        if (bindDevice.isJLDevice()) {
            // JL devices do not query the device. The pair name already stored on the Devicebind
            // is posted at once.
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_PAIRNAME_RESULT, mac, 0, bindDevice.getPairName()));
        } else {
            this.qcyHeadsetClient.requestSettingData(mac, 24);
        }
    }

    public void requestBalanceValue(String mac) {
        Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
        if (bindDevice == null) return;
        if (!bindDevice.isBleConnected()) return;
        if (bindDevice.isJLDevice()) {
            JLDeviceImpl jlDevice = getJLDevice(mac);
            if (jlDevice != null) {
                jlDevice.getVolumeBalance(new OnRcspActionCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        LogToFile.e("JLDevice", "声道平衡数据获取成功。");
                        bindDevice.setCurBalance(integer);
                        byte[] data = new byte[]{
                                (byte) (integer & 0xFF)
                        };
                        BalanceDataBean balanceDataBean = new BalanceDataBean(data);
                        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLE_BALANCE_RESULT, mac, 0, balanceDataBean));
                    }

                    @Override
                    public void onError(int i, String s) {
                        LogToFile.e("JLDevice", "" + s);
                    }
                });
            }
        } else {
            this.qcyHeadsetClient.requestSettingData(mac, 22);
        }
    }

    public void requestCMDData(String mac, int cmdId) {
        Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
        if (bindDevice == null) return;
        if (!bindDevice.isBleConnected()) return;
        if (bindDevice.isJLDevice()) {
            JLDeviceImpl jlDevice = getJLDevice(mac);
            if (jlDevice != null) {
                // JL devices query the command through getCustomCMDInfo, and others through
                // requestSettingData. Both answers arrive through the shared listener.
                jlDevice.getCustomCMDInfo(cmdId);
            }
        } else {
            this.qcyHeadsetClient.requestSettingData(mac, cmdId);
        }
    }

    /**
     * 读固件版本号
     *
     * @param bindDevice
     */
    public void readVersionNoAtList(Devicebind bindDevice) {
        // Same as readVersion but takes the Devicebind directly, skipping the lookup by mac.
        if (bindDevice == null) return;
        if (!bindDevice.isBleConnected()) return;
        if (bindDevice.isJLDevice()) {
            JLDeviceImpl jlDevice = getJLDevice(bindDevice.getBleMac());
            if (jlDevice != null) {
                jlDevice.getVersion();
            }
        } else {
            qcyHeadsetClient.getVersion(bindDevice.getBleMac());
        }
    }

    public void readVersion(String mac) {
        Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
        if (bindDevice == null) return;
        if (!bindDevice.isBleConnected()) return;
        if (bindDevice.isJLDevice()) {
            JLDeviceImpl jlDevice = getJLDevice(mac);
            if (jlDevice != null) {
                jlDevice.getVersion();
            }
        } else {
            qcyHeadsetClient.getVersion(mac);
        }
    }

    public boolean sendBleData(String mac, String uuid, byte[] sendData) {
        Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
        if (bindDevice == null) return false;
        if (!bindDevice.isBleConnected()) return false;
        // JL devices always report success. For them the first byte is read as a command (in-ear
        // check, restore, clear pairings, factory reset) and not written raw. The false returns
        // come from a missing or disconnected device, or from qcyHeadsetClient.
        boolean result = true;
        if (bindDevice.isJLDevice()) {
            JLDeviceImpl jlDevice = getJLDevice(mac);
            if (jlDevice != null) {
                if (sendData != null && sendData.length > 0) {
                    if (uuid.equalsIgnoreCase("")) {
                        jlDevice.setInEarCheck(sendData[0] == 0x01);
                    } else if (uuid.equalsIgnoreCase("")) {
                        if (sendData[0] == 0x01) {//恢复设置
                            jlDevice.restoreSettings(new CommandCallback() {
                                @Override
                                public void onErrCode(BaseError error) {
                                }

                                @Override
                                public void onCommandResponse(CommandBase command) {
                                }
                            });
                        } else if (sendData[0] == 0x02) {//清除已配对设备
                            jlDevice.clearPairedRecord(new CommandCallback() {
                                @Override
                                public void onErrCode(BaseError error) {
                                }

                                @Override
                                public void onCommandResponse(CommandBase command) {
                                }
                            });
                        } else if (sendData[0] == 0x03) {//恢复出厂设置
                            jlDevice.facteryReset();
                        }
                    }
                }
            }
        } else {
            result = qcyHeadsetClient.sendBleData(mac, uuid, sendData);
        }
        return result;
    }

    public void setCompactnessEnable(String mac, boolean enable) {
        Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
        if (bindDevice == null) return;
        if (!bindDevice.isBleConnected()) return;
        if (bindDevice.isJLDevice()) {
            JLDeviceImpl jlDevice = getJLDevice(mac);
            if (jlDevice != null) {
                // JL devices get an empty custom command, and enable is not included for them.
                jlDevice.sendCustomCMD(new byte[]{});
            }
        } else {
            sendBleData(mac, "", new byte[]{});
        }
    }

    /**
     * @param mac
     * @param ancModel  ANC模式
     * @param ancMethod Anc降噪场景
     * @param ancGear   增益百分比
     */
    public void setNoiseLevelPercent(String mac, int ancModel, int ancMethod, int ancGear, boolean isLocalDatas, int allData) {
        Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
        if (bindDevice == null) return;
        if (!bindDevice.isBleConnected()) return;
        // Calls closer together than checkCanANCSet allows are dropped without notice. The
        // timestamp is set only for accepted calls, before sending.
        if (!checkCanANCSet()) {
            return;
        }
        lastANCSendTime = System.currentTimeMillis();
        if (bindDevice.isJLDevice()) {
            JLDeviceImpl jlDevice = getJLDevice(mac);
            if (jlDevice != null) {
                // A packed value above 0xFF sends mode, method and gear as a sense-mode command
                // and skips the NoiseMode handling below.
                if (allData > 0xFF) {
                    jlDevice.setANCSenseMode(ancModel, ancMethod, ancGear);
                    return;
                }
                NoiseMode noiseMode;
                if (isLocalDatas) {
                    noiseMode = new NoiseMode();
                    noiseMode.setMode(ancModel);
                } else {
                    noiseMode = jlDevice.getCurNoiseMode(new OnRcspActionCallback<NoiseMode>() {
                        @Override
                        public void onSuccess(NoiseMode o) {
                            if (o != null) {
                                o.setMode(ancModel);
                                // The gear percentage is mapped onto the device's gain range with
                                // integer maths. For example, min -10, max 10 and gear 33 give -10
                                // + 20*33/100 = -4.
                                o.setCurrentGain(o.getMinGain() + (o.getMaxGain() - o.getMinGain()) * ancGear / 100);
                                jlDevice.setCurrentNoiseMode(o, new OnRcspActionCallback<Integer>() {
                                    @Override
                                    public void onSuccess(Integer integer) {
                                    }

                                    @Override
                                    public void onError(int i, String s) {
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(int i, String s) {
                        }
                    });
                    if (noiseMode != null) {
                        noiseMode.setMode(ancModel);
                        noiseMode.setCurrentGain(noiseMode.getMinGain() + (noiseMode.getMaxGain() - noiseMode.getMinGain()) * ancGear / 100);
                    }
                }
                // When not using local data, the mode returned from getCurNoiseMode is set here as
                // well as in its async callback, so the device may receive the setting twice.
                if (noiseMode != null) {
                    jlDevice.setCurrentNoiseMode(noiseMode, new OnRcspActionCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer integer) {
                        }

                        @Override
                        public void onError(int i, String s) {
                        }
                    });
                }
            }
        } else {
            qcyHeadsetClient.setANCSetting(mac, ancModel, ancMethod, ancGear);
            // After a mode change on devices other than JL, command 0x17 is requested so the
            // device reports its actual ANC state.
            if (ancModel != bindDevice.getCurrentANCMode()) {
                this.requestCMDData(mac, 0x17);
            }
        }
    }

    /**
     * 根据降噪模式确定降噪场景
     *
     * @param mac
     * @param ancModel
     * @param allData
     */
    public void setNoiseLevelPercent(String mac, int ancModel, int ancGear, boolean isLocalDatas, int allData) {
        // The method argument is derived from the mode: mode 0x02 uses 0, and every other mode
        // uses 1.
        setNoiseLevelPercent(mac, ancModel, ancModel == 0x02 ? 0 : 1, ancGear, isLocalDatas, allData);
    }

    public void setNoiseMode(String mac, int noseMode) {
        Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
        if (bindDevice == null) return;
        if (!bindDevice.isBleConnected()) return;
        if (!checkCanANCSet()) {
            return;
        }
        lastANCSendTime = System.currentTimeMillis();
        if (bindDevice.isJLDevice()) {
            JLDeviceImpl jlDevice = getJLDevice(mac);
            if (jlDevice != null) {
                // JL devices act only on a packed value (mode, sense and level as bytes 2, 1 and
                // 0). A plain mode of 0xFF or below sends nothing to a JL device, though the
                // upload below still happens.
                if (noseMode > 0xFF) {
                    int ancMode = (noseMode & 0xFF0000) >> 16;
                    int senseL = (noseMode & 0xFF00) >> 8;
                    int levelValue = (noseMode & 0xFF);
                    // The packed 0x030100 from onANCSenceValueChange is turned back into mode 3
                    // with sense 2 and level 0, the pair that callback folded into it.
                    if (ancMode == 0x03 && senseL == 0x01 && levelValue == 0x00) {
                        jlDevice.setANCSenseMode(ancMode, 0x02, 00);
                    } else {
                        jlDevice.setANCSenseMode(ancMode, senseL, levelValue);
                    }
                }
            }
        } else {
            qcyHeadsetClient.setNoiseMode(mac, noseMode);
        }
        HTTPApi.uploadFuncSetting(bindDevice, noseMode + "", 6, 12, "");
    }

    /**
     * 发送提示音使用的文本
     *
     * @param mac
     * @param baseName
     */
    public void setVoiceName(String mac, String baseName) {
        // Goes straight to the client without any device or connection check.
        qcyHeadsetClient.setVoiceLanger(mac, baseName);
    }

    /**
     * 设置按键功能
     *
     * @param mac
     * @param funcID  按键位置
     * @param keyMode 按键功能
     */
    public void setKeyFunction(String mac, String uuid, byte[] datas, int funcID, int keyMode) {
        Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
        if (bindDevice == null) return;
        if (!bindDevice.isBleConnected()) return;
        if (bindDevice.isJLDevice()) {
            JLDeviceImpl jlDevice = getJLDevice(mac);
            if (jlDevice != null) {
                switch (funcID) {
                    case 0x1:
                        jlDevice.setLeftClick1(keyMode);
                        break;
                    case 0x2:
                        jlDevice.setRightClick1(keyMode);
                        break;
                    case 0x3:
                        jlDevice.setLeftClick2(keyMode);
                        break;
                    case 0x4:
                        jlDevice.setRightClick2(keyMode);
                        break;
                    case 0x5:
                        jlDevice.setLeftClick3(keyMode);
                        break;
                    case 0x6:
                        jlDevice.setRightClick3(keyMode);
                        break;
                    case 0x9:
                        jlDevice.setLeftClickLong(keyMode);
                        break;
                    case 0x0A:
                        jlDevice.setRightClickLong(keyMode);
                        break;
                    default:
                        // Function ids not listed above carry the ear in the high byte and the
                        // gesture in the low byte. For example, 0x0203 calls
                        // setBtnClickFunction(2, 3, keyMode).
                        jlDevice.setBtnClickFunction((funcID & 0xff00) >> 8, funcID & 0xFF, keyMode);
                        break;
                }
            }
        } else if (bindDevice.isZRDevice()) {
            if (zrDevice != null) {
                zrDevice.setKeyFunctionItem(funcID, keyMode);
                byte[] keyFunctionBytes = zrDevice.getKeyFunctionBytes();
                qcyHeadsetClient.sendBleData(mac, "", keyFunctionBytes);
            }
        } else {
            // Clearing a key (mode 0) on vendors whose bits 4 to 7 are 2, 3 or 8, and whose
            // version passes the 1.1.0 test, rewrites byte 1 of the caller's array to 0xFF before
            // sending. For example, 0x4125 & 0x0F0 = 0x20.
            if (keyMode == 0x00 && (((bindDevice.getVendorIdInt() & 0x0F0) == 0x020) || (bindDevice.getVendorIdInt() & 0x0F0) == 0x030 || (bindDevice.getVendorIdInt() & 0x0F0) == 0x80) &&
                    StringUtils.isAppNewVersion(bindDevice.getVarsionInfo(), "1.1.0")) {
                if (datas.length >= 2) {
                    datas[1] = (byte) 0xFF;
                }
            }
            qcyHeadsetClient.sendBleData(mac, uuid, datas);
        }
        // After every write the key functions are read back, with the uuid passed as sendData.
        readKeyFunction(mac, uuid);
    }

    public void setPhoneBTAction(String mac, int action, String macAddress) {
        Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
        if (bindDevice == null) return;
        if (!bindDevice.isBleConnected()) return;
        byte[] btDatas = ByteUtils.stringToBytes(macAddress.replace(":", ""));
        // The mac must turn into exactly six bytes once colons are removed. Anything else sends
        // nothing.
        if (btDatas.length == 6) {
            if (bindDevice.isJLDevice()) {
                JLDeviceImpl jlDevice = getJLDevice(mac);
                if (jlDevice != null) {
                    // JL frame: control byte 0x4D (77, the same id used for other devices), length
                    // 7, then the action and the six mac bytes.
                    byte[] dataS = new byte[]{
                            (byte) 0x4D,//控制字节
                            (byte) 0x07,//数据长度
                            (byte) action,
                            btDatas[0],
                            btDatas[1],
                            btDatas[2],
                            btDatas[3],
                            btDatas[4],
                            btDatas[5]
                    };
                    jlDevice.sendCustomCMD(dataS);
                }
            } else {
                qcyHeadsetClient.setBytesValue(mac, 77,
                        new byte[]{
                                (byte) action,
                                btDatas[0],
                                btDatas[1],
                                btDatas[2],
                                btDatas[3],
                                btDatas[4],
                                btDatas[5],
                        });
            }
        }
    }


    public void sendTime(String mac) {
        // isSendTime is cleared before the device checks, so it is false even when nothing is
        // sent.
        setSendTime(false);
        long ts = new Date().getTime() / 1000;
        Devicebind bindDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(mac);
        if (bindDevice == null) return;
        if (!bindDevice.isBleConnected()) return;
        if (bindDevice.isZRDevice()) {
            if (zrDevice != null) {
                sendBleData(mac, "", new byte[]{});
            }
        }
        byte[] data = new byte[4];
        // Seconds since the epoch go out big-endian in four bytes. For example, 0x12345678 gives
        // 0x12, 0x34, 0x56, 0x78.
        data[0] = (byte) ((ts & 0xFF000000) >> 24);
        data[1] = (byte) ((ts & 0x00FF0000) >> 16);
        data[2] = (byte) ((ts & 0x0000FF00) >> 8);
        data[3] = (byte) ((ts & 0x000000FF));
        boolean result = sendBleData(mac, "", data);
        if (!result) {
            // When the first write reports failure, the same four bytes are sent again inside a
            // frame with header 0xFF, 0x06, 0x0F, 0x04.
            this.sendBleData(mac, "", new byte[]{
                    (byte) 0xFF,
                    0x06,
                    0x0F,
                    0x04,
                    data[0],
                    data[1],
                    data[2],
                    data[3]
            });
        }
    }

    /**
     * Call the method to set the JL sleep mode
     *
     * @param mac  The device address
     * @param open True for enabling sleep mode, false for disabling
     */
    public void setJLSleepMode(String mac, boolean open) {
        // Sends only when a JLDeviceImpl exists for the mac. There is no connection check, and
        // devices of any other kind are ignored.
        JLDeviceImpl jlDevice = getJLDevice(mac);
        if (jlDevice != null) {
            jlDevice.setSleepMode(open);
        }
    }

    public void setJLInearMode(String mac, boolean open) {
        JLDeviceImpl jlDevice = getJLDevice(mac);
        if (jlDevice != null) {
            jlDevice.setInEarCheck(open);
        }
    }

    public void setJLGameMode(String mac, boolean open) {
        JLDeviceImpl jlDevice = getJLDevice(mac);
        if (jlDevice != null) {
            jlDevice.setGameMode(open);
        }
    }

    //上报声音市场EQ的使用情况
    private void useSoundMarket(Devicebind bindDevice) {
        // Reports a fixed sound effect id with the user id and the device names and macs. A
        // response posts EVENT_MARKET_UPDATE, and failures are ignored.
        UserInfo userBean = UserManager.getInstance().getUserInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("useId", userBean.getUserId());
        map.put("soundEffectId", 20);
        map.put("earphoneName", bindDevice.getName());
        map.put("classMac", bindDevice.getMac());           //耳机mac
        map.put("otherMac", bindDevice.getOtherMac());     //另一边耳机mac
        map.put("", "");
        map.put("name", MyApplication.getContext().getResources().getString(R.string.dialog_default_text)); //使用的EQ名字
        HTTPApi.useSound(map, new HTTPApi.JsonCallback() {
            @Override
            public void onResponse(Call call, JSONObject jsonObject) throws IOException {
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_MARKET_UPDATE));
            }

            @Override
            public void onFailure(Call call, int code, String msg) {

            }
        });
    }

    /**
     * Snapshot of the latest EQ send. Only its timestamp is read, through checkNewSend.
     */
    private class LastEQSend {
        private int eqType;
        private byte[] eqData;
        private long time;

        LastEQSend(int eqType, byte[] eqData) {
            this.eqType = eqType;
            time = new Date().getTime();
            if (eqData != null) {
                // The gains are copied, so later changes to the caller's array do not alter the
                // snapshot. A null array leaves eqData null.
                this.eqData = new byte[eqData.length];
                System.arraycopy(eqData, 0, this.eqData, 0, this.eqData.length);
            }
        }

        /**
         * 是否为最近2秒内发出的EQ数据，如果是的话，则屏蔽这次EQ的结果更新，避免界面重复刷新
         *
         * @return
         */
        boolean checkNewSend() {
            // True for up to 2000 ms after construction, inclusive.
            return (new Date().getTime() - time) <= 2000;
        }
    }

    /**
     * 更新最新保存的EQ信息防止到处读数据库
     *
     * @param eqIndexBean
     */
    public void refreshLastUsedEQIndex(EQIndexBean eqIndexBean) {
        if (eqIndexBean != null) {
            // Uses the same "deviceUUID;modelID" key format as getLastUsedEQIndex, so a record
            // saved here is found without a database query. A null bean is ignored.
            String udid = eqIndexBean.getDeviceUUID() + ";" + eqIndexBean.getModelID();
            if (currentUsedEQInfo == null) {
                currentUsedEQInfo = new HashMap<>();
            }
            currentUsedEQInfo.put(udid, eqIndexBean);
        }
    }

    public EQIndexBean getLastUsedEQIndex(String udid, int vendorID) {
        if (udid == null) return null;
        String key = udid + ";" + vendorID;
        if (currentUsedEQInfo == null) {
            currentUsedEQInfo = new HashMap<>();
        }
        if (currentUsedEQInfo.containsKey(key)) return currentUsedEQInfo.get(key);
        // On a cache miss the first matching LitePal row is loaded. Only a found row is cached, so
        // later misses query again.
        EQIndexBean eqIndexBean = LitePal.where("deviceUUID=? and modelID=?", udid, "" + vendorID).findFirst(EQIndexBean.class);
        if (eqIndexBean != null) {
            currentUsedEQInfo.put(key, eqIndexBean);
        }
        return eqIndexBean;
    }

    /**
     * Removes only the cache entry. Any database row stays and will be reloaded by the next
     * getLastUsedEQIndex.
     */
    public void deleteLastUsedEQIndex(String udid, int vendorID) {
        String key = udid + ";" + vendorID;
        if (currentUsedEQInfo != null && currentUsedEQInfo.containsKey(key)) {
            currentUsedEQInfo.remove(key);
        }
    }

    /**
     * 缓存设备当前的EQ设置
     *
     * @param mac
     * @param sysEQSeted
     */
    public void addSysEqset(String mac, SysEQSeted sysEQSeted) {
        LogToFile.e("EQViewTest", "add , " + new Gson().toJson(sysEQSeted));
        // A later entry for the same mac replaces the earlier one. A null SysEQSeted is stored as
        // given.
        if (dbEQSetedMap != null) {
            dbEQSetedMap.put(mac, sysEQSeted);
        }
    }

    public SysEQSeted getSysEQsetedWithMap(String mac) {
        // Returns null for unknown macs. It creates the map if missing, though it is never null
        // after construction.
        if (dbEQSetedMap == null) {
            dbEQSetedMap = new HashMap<>();
        }
        if (dbEQSetedMap.containsKey(mac)) {
            return dbEQSetedMap.get(mac);
        }
        return null;
    }

    /**
     * 获取设备状态信息的值，用于判断如果有多个UI调用，只有在当前前台且值改变了，才更新UI信息
     *
     * @param cmdID
     * @return
     */
    public String getStringKVValue(String mac, int cmdID) {
        // Returns an empty string when no string value has been reported for this mac and command.
        final String playMessageKey = String.format("%s_STRINGVALUE_%d", mac, cmdID);
        LogToFile.w("", cmdID + "");
        if (stringKVMap != null) {
            if (stringKVMap.containsKey(playMessageKey)) {
                String value = stringKVMap.get(playMessageKey);
                if (value != null) {
                    return value;
                }
            }
        }
        return "";
    }

    public void putSingleKVValue(String mac, int cmdID, int value) {
        // Writes with the same key format as the listener callbacks, so a value set here can be
        // overwritten by the next device report.
        final String playMessageKey = String.format("%s_SINGLEVALUE_%d", mac, cmdID);
        LogToFile.w("", playMessageKey + ":" + value);
        singleKVMap.put(playMessageKey, value);
    }

    /**
     * 获取设备状态信息的值，用于判断如果有多个UI调用，只有在当前前台且值改变了，才更新UI信息
     *
     * @param key
     * @return
     */
    public int getSingleKVValue(String key) {
        // Takes the full key, so callers must format it themselves, for example
        // "<mac>_SINGLEVALUE_68" for the 0x44 capacity. It returns 0 when the key is missing.
        LogToFile.w("", key + "");
        if (singleKVMap != null) {
            if (singleKVMap.containsKey(key)) {
                Object obj = singleKVMap.get(key);
                if (obj != null) {
                    return (Integer) obj;
                }
            }
        }
        return 0;
    }

    public void clsAllConnectStauts() {
        // Passes straight to qcyHeadsetClient. The connect flags, user-disconnect marks and device
        // objects held here are left as they are.
        qcyHeadsetClient.clsAllConnectStatus();
    }

    /**
     * EQ发送结果回调
     */
    public interface EQSendCallBack {
        /**
         * Receives a string built from the master gain in hundredths and the uuid returned by the
         * send. It is called on the EQ executor thread only for multi-band sends.
         */
        void onSendResult(String eqData);
    }
}
