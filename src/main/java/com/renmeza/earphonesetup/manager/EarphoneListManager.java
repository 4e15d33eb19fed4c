/*
 * Keeps the in-memory list of bound earphones and speakers, merges rows from the local LitePal
 * database with the list returned by the server, and tracks which device is current. Two views of
 * the same Devicebind objects are kept in step: mDeviceMap, keyed by BLE MAC for lookups, and
 * historyDeviceArray, ordered most recent first for display. Both rely on Devicebind.equals to
 * spot the same device. loadListData rebuilds them, while addEarphone and deleteEarphone change
 * them and notify the registered EarphoneListCallBack, and EventBus messages tell screens to
 * refresh. The current device is tracked by BLE MAC and persisted under the lastUseDevice
 * preference, with the key "virtual" used for a placeholder device.
 */
package com.renmeza.earphonesetup.manager;

import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.SPManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class EarphoneListManager {
    /**
     * Static cache of the lastUseDevice preference: getCurDevice reads it from preferences only
     * while it is null, and setCurDevice keeps it updated.
     */
    private static String lastUseDevice;
    public EarphoneListManager.EarphoneListCallBack mEarphoneListCallBack;

    /**
     * Bound devices keyed by BLE MAC; a placeholder device may sit under the key "virtual".
     */
    private HashMap<String, Devicebind> mDeviceMap = new HashMap<>();
    /**
     * Devices whose connection is in progress, held apart from mDeviceMap and keyed by BLE MAC.
     */
    private HashMap<String, Devicebind> mConnectingMap = new HashMap<>();
    /**
     * Holds the same devices as mDeviceMap in display order, newest first; getHistoryDeviceArray
     * returns this very list, so callers see every later change.
     */
    private final ArrayList<Devicebind> historyDeviceArray = new ArrayList<>();
    private static volatile EarphoneListManager instance;
    /**
     * BLE MAC of the current device. It is null before first use and "" after setCurDevice(null);
     * in both cases getCurDevice falls back to lastUseDevice.
     */
    private String curMac;

    private EarphoneListManager() {
    }

    public static EarphoneListManager getInstance() {
        if (instance == null) {
            synchronized (EarphoneListManager.class) {
                if (instance == null) {
                    instance = new EarphoneListManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * Rebuilds the lists in two passes. First every stored row is read, newest updataTime first,
     * and only the first row of each equal group is kept. Then the server list is fetched and
     * merged asynchronously, so the lists already hold local data before the reply arrives.
     */
    public void loadListData() {
        // 请求一次本地数据库
        //获取所有数据并按照时间降序排序
        ArrayList<Devicebind> allDevicebinds = (ArrayList<Devicebind>) LitePal.order("updataTime DESC").find(Devicebind.class);
        mDeviceMap.clear();
        historyDeviceArray.clear();

        for (Devicebind deviceItem : allDevicebinds) {
            Log.e("监听设备Hash", "初始化List:" + deviceItem.getBleMac());
            // JL devices recorded as BLE-connected are told to disconnect while the list is
            // loaded.
            if (deviceItem.isBleConnected() && deviceItem.isJLDevice()) {
                QCYConnectManager.getInstance(MyApplication.getContext()).disconnectBLE(deviceItem.getBleMac());
            }
            // Because rows come newest first, the most recently updated copy wins and older equal
            // rows are deleted from the database. For example, two rows for one device updated at
            // 10 and at 20 keep the one at 20.
            if (!historyDeviceArray.contains(deviceItem)) {
                mDeviceMap.put(deviceItem.getBleMac(), deviceItem);
                historyDeviceArray.add(deviceItem);
            } else {
                deviceItem.delete();
            }
        }

        // 请求服务器数据
        HTTPApi.earphoneList(new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int code, String failStr) {
                // On a failed request the local list stays as loaded and only the main view is
                // asked to refresh.
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_REFRESHMAIN_VIEW));
            }

            @Override
            public void onResponse(Call call, JSONObject jsonObject) throws IOException {
                try {
                    JSONArray data = jsonObject.getJSONArray("data");
                    Type listType = new TypeToken<ArrayList<Devicebind>>() {
                    }.getType();
                    Gson gson = new Gson();
                    // Gson maps each element of data to a Devicebind; a null result skips both
                    // merge passes but still sets firstLoadList.
                    ArrayList<Devicebind> deviceItemList = gson.fromJson(data.toString(), listType);
                    if (deviceItemList != null) {
                        // The keys are copied first because entries are removed from mDeviceMap
                        // inside the loop, and removing from the live key set while iterating it
                        // would break the iteration.
                        ArrayList<String> macList = new ArrayList<>(mDeviceMap.keySet());
                        // DB有但服务器没有
                        for (String mac : macList) {
                            Devicebind deviceItem = mDeviceMap.get(mac);
                            if (!deviceItemList.contains(deviceItem)) {
                                // Once a server list has been merged before (firstLoadList true),
                                // a local device the server lacks is dropped from memory unless it
                                // is flagged isNoUpload, in which case it is kept and saved; its
                                // database row is not deleted here. On the very first merge every
                                // local-only device is kept and saved.
                                if (SPManager.getInstance().getBooleanValueFromSP("firstLoadList", false)) {
                                    if (deviceItem.isNoUpload()) {
                                        Log.e("saveDB", "saveToDB 1");
                                        deviceItem.saveToDB(true);
                                    } else {
                                        mDeviceMap.remove(mac);
                                        historyDeviceArray.remove(deviceItem);

                                    }
                                } else {
                                    Log.e("saveDB", "saveToDB 2");
                                    deviceItem.saveToDB(true);
                                }
                            }
                        }
                        // 服务器有但DB没有
                        for (Devicebind item : deviceItemList) {
                            // Server devices not already held (by equals) and not OTA-only are
                            // saved, added to the map and put at the front of the history list.
                            if (!mDeviceMap.containsValue(item) && !item.isOTAOnlyDevice()) {
                                Log.e("saveDB", "saveToDB 3");
                                item.saveToDB(false);
                                mDeviceMap.put(item.getBleMac(), item);
                                if (!historyDeviceArray.contains(item)) {
                                    historyDeviceArray.add(0, item);
                                }
                            }
                        }
                    }
                    // Set only after a reply is parsed without a JSONException; the local-only
                    // branch above and clear() both check it.
                    SPManager.getInstance().setBooleanValueToSP("firstLoadList", true);
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_REFRESH_DEVICEMAIN_FRAGMENT2, false));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 通过BLE MAC获取耳机的信息
     *
     * @param mac BLE MAC
     * @return 对应的设备，没有时返回null
     */
    public Devicebind getDeviceItemFromBleMac(String mac) {
        if (mac == null) return null;
        if (mDeviceMap != null) {
            return mDeviceMap.get(mac);
        }
        return null;
    }

    public void addDeviceToConnectingMap(Devicebind device) {
        if (mConnectingMap == null) {
            mConnectingMap = new HashMap<>();
        }
        // Overwrites any earlier entry with the same BLE MAC.
        mConnectingMap.put(device.getBleMac(), device);
    }

    public Devicebind getConnectingDevice(String mac) {
        if (mConnectingMap != null) {
            return mConnectingMap.get(mac);
        }
        return null;
    }

    public void removeConnectingDevice(String mac) {
        if (mConnectingMap != null) {
            mConnectingMap.remove(mac);
        }
    }

    /**
     * 通过MAC获取耳机的信息，用于控制的MAC获取对应的连接对象
     */
    public Devicebind getDeviceItemFromClassicMAC(String mac) {
        // Scans every held device and returns the first whose primary or other classic MAC equals
        // mac; if two match, HashMap order decides which one wins, and null comes back when none
        // match.
        Devicebind ret = null;
        Set<String> macKeys = mDeviceMap.keySet();
        for (String curmac : macKeys) {
            Devicebind deviceItem = mDeviceMap.get(curmac);
            if (deviceItem != null && (deviceItem.getMac().equals(mac) || deviceItem.getOtherMac().equals(mac))) {
                ret = deviceItem;
                break;
            }
        }
        return ret;
    }

    /**
     * Re-keys a held device whose BLE MAC has changed. If an equal device is held but not under
     * item's BLE MAC, its old entry is removed and it is stored again: under item's BLE MAC, or
     * under its old key when item reports isNoBattery. Nothing happens when no equal device is
     * held or it already sits under the right key.
     */
    public void updateDeviceBleMac(Devicebind item) {
        if (mDeviceMap != null) {
            if (mDeviceMap.containsValue(item)) {
                Devicebind deviceItem = mDeviceMap.get(item.getBleMac());
                if (deviceItem == null) {
                    for (String mac : mDeviceMap.keySet()) {
                        if (mDeviceMap.get(mac).equals(item)) {
                            Log.e("DeviceBindSetBle", "获取设备13=" + mac);
                            deviceItem = mDeviceMap.remove(mac);
                            // Leaving the loop right after the remove stops iteration over a key
                            // set that has just changed.
                            break;
                        }
                    }
                    if (deviceItem != null) {
                        Log.e("DeviceBindSetBle", "获取设备10=" + deviceItem.getBleMac());
                        if (!item.isNoBattery()) {
                            deviceItem.setBleMac(item.getBleMac());
                        }
                        mDeviceMap.put(deviceItem.getBleMac(), deviceItem);
                        Log.e("DeviceBindSetBle", "获取设备11=" + deviceItem.getBleMac());
                    }
                }
            }
        }
    }

    /**
     * Same re-keying as updateDeviceBleMac, but returns the held instance equal to item, or null
     * when none is held, so callers get the stored object rather than item itself.
     */
    public Devicebind getDeviceItemFromDeviceBind(Devicebind item) {
        if (mDeviceMap != null) {
            if (mDeviceMap.containsValue(item)) {
                Devicebind deviceItem = mDeviceMap.get(item.getBleMac());
                if (deviceItem == null) {
                    for (String mac : mDeviceMap.keySet()) {
                        if (mDeviceMap.get(mac).equals(item)) {
                            Log.e("DeviceBindSetBle", "获取设备13=" + mac);
                            deviceItem = mDeviceMap.remove(mac);
                            break;
                        }
                    }
                    if (deviceItem != null) {
                        Log.e("DeviceBindSetBle", "获取设备10=" + deviceItem.getBleMac());
                        if (!item.isNoBattery()) {
                            deviceItem.setBleMac(item.getBleMac());
                        }
                        mDeviceMap.put(deviceItem.getBleMac(), deviceItem);
                        Log.e("DeviceBindSetBle", "获取设备11=" + deviceItem.getBleMac());
                    }
                }
                return deviceItem;
            }
        }
        return null;
    }

    /**
     * @param item 添加到已绑定耳机列表
     */
    public void addEarphone(Devicebind item) {
        // OTA-only devices are never listed. A virtual item replaces whatever sits under its BLE
        // MAC and lives only in memory. A real item equal to a held device updates that held
        // object in place, saves it and moves it to the front of the history list, returning
        // without the callback. Any other real item is saved as new and placed first in the
        // history list and in the map.
        if (item.isOTAOnlyDevice()) return;
        
        if (mDeviceMap == null) {
            mDeviceMap = new HashMap<>();
        } else {
            if (item.isVirtualDevice()) {
                // 添加虚拟设备时删除旧的
                mDeviceMap.remove(item.getBleMac());
            } else {
                // 移动虚拟设备按照替换处理
                if (mDeviceMap.containsValue(item)) {
                    Devicebind existItem = mDeviceMap.get(item.getBleMac());

                    // The equal device is held under another key, so the keys are scanned to find
                    // it by equals.
                    if (existItem == null) {
                        for (String mac : mDeviceMap.keySet()) {
                            if (mDeviceMap.get(mac).equals(item)) {
                                existItem = mDeviceMap.get(mac);
                                // When the equal device is the "virtual" placeholder, that same
                                // object is moved to item's BLE MAC, so its details are kept; any
                                // other old key is simply dropped and the entry is re-added below.
                                if (mac.equals("virtual")) {
                                    // 添加到详情界面时以虚拟设备为准
                                    mDeviceMap.remove(item.getBleMac());
                                    mDeviceMap.remove(mac);
                                    if (existItem != null) {
                                        existItem.setBleMac(item.getBleMac());
                                    }
                                    Log.e("DeviceBindSetBle", "添加设备10=" + item.getBleMac());
                                    mDeviceMap.put(item.getBleMac(), existItem);
                                } else {
                                    mDeviceMap.remove(mac);
                                }
                                break;
                            }
                        }
                    }

                    // The held object is updated rather than replaced, so the same object already
                    // in historyDeviceArray shows the new values; for example, an item arriving
                    // with new battery levels passes those levels and its version info to the
                    // existing entry.
                    if (existItem != null) {
                        // A device reporting isNoBattery leaves the stored BLE MAC unchanged.
                        if (!item.isNoBattery()) {
                            existItem.setBleMac(item.getBleMac());
                        }
                        mDeviceMap.put(existItem.getBleMac(), existItem);
                        existItem.setRightBattery(item.getRightBatterySrc());
                        existItem.setLeftBattery(item.getLeftBatterySrc());
                        existItem.setBoxBattery(item.getBoxBatterySrc());
                        existItem.setLeftCharging(item.isLeftCharging());
                        existItem.setRightCharging(item.isRightCharging());
                        existItem.setBoxCharging(item.isBoxCharging());
                        existItem.setVarsionInfo(item.getVarsionInfo());
                        Log.e("saveDB", "saveToDB 4");
                        existItem.saveToDB(false);
                        refreshHistoryList(existItem);
                        return;
                    }
                }

            }
        }
        // 需要替换的设备不存在mDeviceMap，添加到DB
        if (!item.isVirtualDevice()) {
            Log.e("saveDB", "saveToDB 5");
            item.saveToDB(true);
            refreshHistoryList(item);
        }

        LogToFile.e("监听设备Hash", "db.mac=" + item.getBleMac());
        for (String key : mDeviceMap.keySet()) {
            Devicebind deviceItem = mDeviceMap.get(key);
            LogToFile.d("监听设备Hash", "DeviceMap:" + key + "," + deviceItem.getBleMac() + ", " + deviceItem.getMac() + ", " + deviceItem.getOtherMac());
        }

        if (!item.isOTAOnlyDevice()) {
            // Placed after the save, so a virtual item also ends up in the map under its own BLE
            // MAC.
            mDeviceMap.put(item.getBleMac(), item);
        }

        if (mEarphoneListCallBack != null) {
            // scan is true here and false from deleteEarphone.
            mEarphoneListCallBack.refresh(historyDeviceArray, true);
        }
    }

    private void refreshHistoryList(Devicebind item) {
        // remove uses equals, so an equal older object is dropped and item takes the first slot;
        // the list grows only for devices not held before.
        historyDeviceArray.remove(item);  //无论是否移除成功
        historyDeviceArray.add(0, item);    //都添加到第一位
    }

    /**
     * @param item
     * @return true 删除的是当前设备
     */
    public boolean deleteEarphone(Devicebind item) {
        // Returns true when item was the current device. The current selection and the saved
        // lastUseDevice are cleared before this returns. Disconnect and database removal run
        // later on a single background thread; list and map removal follow on the main thread.
        boolean ret = false;
        if (item != null) {
            if (item.equals(getCurDevice())) {
                setCurDevice(null);
                ret = true;
            }
            // The clear_info_ preference keyed by BLE MAC is removed at once, before the
            // background work starts.
            SPUtils.getInstance().remove("clear_info_" + item.getBleMac());
            ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
                @Override
                public Boolean doInBackground() throws Throwable {
                    //断开连接
                    QCYConnectManager.getInstance(MyApplication.getContext()).disconnectBLE(item.getBleMac());
                    // Preferences keyed by the classic MAC (location_mac_ removed, colorSelectTip
                    // set to true) change on the background thread after the BLE disconnect.
                    SPManager.getInstance().removeKey("location_mac_" + item.getMac());

                    //本地数据库
                    item.delete();
                    SPManager.getInstance().setBooleanValueToSP("colorSelectTip" + item.getMac(), true);
                    return null;
                }

                // Until this runs, the item is still in historyDeviceArray and mDeviceMap, so
                // getCurDevice can still fall back to it.
                @Override
                public void onSuccess(Boolean result) {
                    // 更新内存中设备列表的状态为删除
                    historyDeviceArray.remove(item);
                    mDeviceMap.remove(item.getBleMac());
                    if (mEarphoneListCallBack != null) {
                        mEarphoneListCallBack.refresh(historyDeviceArray, false);
                    }
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_REFRESHMAIN_VIEW));
                }
            });
        }
        // setCurDevice(null) has just stored "" under lastUseDevice; removing the key leaves no
        // saved current device, while the static lastUseDevice cache keeps "".
        if (ret) {
            SPManager.getInstance().removeKey("lastUseDevice");
        }
        return ret;
    }

    public int getSize() {
        // The count covers map entries, which can include the "virtual" placeholder.
        if (mDeviceMap != null) {
            return mDeviceMap.size();
        }
        return 0;
    }

    public interface EarphoneListCallBack {
        /**
         * 更新左侧设备列表视图
         *
         * @param historyDeviceArray 绑定设备列表
         * @param scan               是否扫描
         */
        void refresh(ArrayList<Devicebind> historyDeviceArray, boolean scan);
    }

    public ArrayList<Devicebind> getHistoryDeviceArray() {
        return historyDeviceArray;
    }

    public ArrayList<Devicebind> getHistoryEarPhoneArray() {
        // Builds a new list on each call, keeping history order and leaving out speakers;
        // getHistorySpeakerArray returns exactly the devices left out here.
        ArrayList<Devicebind> phoneDeviceArray = new ArrayList<>();
        for (Devicebind deviceBind : historyDeviceArray) {
            if (!deviceBind.isSpeaker()) {
                phoneDeviceArray.add(deviceBind);
            }
        }
        return phoneDeviceArray;
    }

    public ArrayList<Devicebind> getHistorySpeakerArray() {
        ArrayList<Devicebind> speakerDeviceArray = new ArrayList<>();

        for (Devicebind deviceBind : historyDeviceArray) {
            if (deviceBind.isSpeaker()) {
                speakerDeviceArray.add(deviceBind);
            }
        }
        return speakerDeviceArray;
    }

    public boolean checkCurrentMACVirtual() {
        // True only while the current selection is the placeholder under the "virtual" key.
        return curMac != null && curMac.equals("virtual");
    }

    public Devicebind getCurDevice() {
        // When curMac is null or empty it takes lastUseDevice, which is read from preferences only
        // while the cache is null. If no held device has that BLE MAC, the newest history entry is
        // returned, and null only when history is empty. For example, curMac "" with the cache at
        // "" looks up "" and, with no device under that key, returns historyDeviceArray.get(0).
        if (curMac == null || curMac.isEmpty()) {
            if (lastUseDevice == null) {
                lastUseDevice = SPManager.getInstance().getStringValueFromSP("lastUseDevice");
            }
            curMac = lastUseDevice;
        }
        Devicebind item = getDeviceItemFromBleMac(curMac);
        if (item == null && historyDeviceArray.size() > 0) {
            item = historyDeviceArray.get(0);
        }
        return item;
    }

    public void setCurDevice(Devicebind db) {
        // null clears the selection to "". For a connected device, its name and classic MAC are
        // pushed to RemoteViewManager.
        if (db == null) {
            curMac = "";
        } else {
            curMac = db.getBleMac();
            // 连接状态上传远端
            if (db.isBleConnected()) {
                LogToFile.d("通知听听", "设置当前设备 " + db.toString());
                RemoteViewManager.getInstance().setBackgroundInfo(db.getName(), true, db.getMac(), db);
            }
        }

        LogToFile.e("设备列表", "设置当前设备的MAC=" + curMac);
        // Any non-virtual selection, "" included, drops the "virtual" placeholder and is saved as
        // lastUseDevice; selecting the placeholder itself is not persisted.
        if (!curMac.equals("virtual")) {
            mDeviceMap.remove("virtual");
            lastUseDevice = curMac;
            SPManager.getInstance().setStringValueToSP("lastUseDevice", curMac);
        }
    }


    /**
     * 清除所有设备
     */
    public void clear() {
        if (mDeviceMap != null) {
            Set<String> macKeys = mDeviceMap.keySet();
            // Every key is passed to disconnectBLE, including "virtual" when present.
            for (String curmac : macKeys) {
                //断开连接
                QCYConnectManager.getInstance(MyApplication.getContext()).disconnectBLE(curmac);
            }
        }
        if (mDeviceMap != null) {
            mDeviceMap.clear();
        }
        if (historyDeviceArray != null) {
            historyDeviceArray.clear();
        }

        //已拉取过服务器数据时才清除本地数据库
        if (SPManager.getInstance().getBooleanValueFromSP("firstLoadList", false)) {
            // The deletion runs asynchronously, so rows may still exist for a while after clear
            // returns; curMac and the connecting map are left unchanged.
            LitePal.deleteAllAsync(Devicebind.class);
        }
    }

    public boolean checkHasNew(String mac) {
        // Per-MAC flag stored in preferences under "hasNew" + mac, false when unset; clearNew
        // removes that key.
        return SPManager.getInstance().getBooleanValueFromSP("hasNew" + mac, false);
    }

    public void clearNew(String mac) {
        SPManager.getInstance().removeKey("hasNew" + mac);
    }

    public void setEarphoneListCallBack(EarphoneListCallBack earphoneListCallBack) {
        // Only one callback is held: a new registration replaces the old one, and null stops
        // notifications.
        this.mEarphoneListCallBack = earphoneListCallBack;
    }


    public Devicebind get(int onclickPosition) {
        return null;
    }

    public void printCurrentDeviceMap() {
    }
}
