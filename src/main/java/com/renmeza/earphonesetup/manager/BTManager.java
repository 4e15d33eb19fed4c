/*
 * Pairs and connects classic Bluetooth earphones that match BLE-discovered device records. BLE
 * records arrive through updateBLEDevice or searchAndConnectBT into searchEarphone, and classic
 * scan results fill classicDeviceList keyed by address. checkTypeAndConnect matches the two by
 * main or other MAC, then bonds or connects the match. A background HandlerThread runs delayed
 * retries. A broadcast receiver watches A2DP connection and bond changes to release the connecting
 * flag, continue after bonding and report success through BTManagerListener; the lists and the
 * connecting state are guarded by one lock object, and unregisterReceiver resets them to end a
 * round.
 */
package com.renmeza.earphonesetup.manager;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.activity.BluetoothDisplayService;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.utils.ClassicBtUtil;
import com.renmeza.utils.LogToFile;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Acts as the callback of its own background handler, so delayed messages 41, 42 and 45 run
 * handleMessage on the BTHandler thread instead of the caller's thread.
 */
public class BTManager implements Handler.Callback {

    private final static String TAG = "BTManager";
    /**
     * Process-wide singleton created lazily by getInstance; the static receiver reaches all
     * manager state through it.
     */
    private static BTManager instance = null;
    /**
     * Monitor used for reads and writes of searchEarphone, classicDeviceList, isClassicConnecting
     * and connectBTMac.
     */
    private final String lockString = "lock";
    private Context mContext;
    private BTManagerListener listener;
    private BroadcastReceiver mBluetoothReceiver;
    private QCYConnectManager qcyConnectManager;
    /**
     * Tracks whether mBluetoothReceiver is registered, so registering and unregistering each
     * happen at most once per round.
     */
    private boolean isRegisterReceiver;
    /**
     * isClassicSearching blocks a second classic scan; isClassicConnecting lets one match attempt
     * run at a time until a broadcast, a repeated scan hit or a reset releases it.
     */
    private boolean isClassicSearching, isClassicConnecting;
    /**
     * Address of the classic device last chosen for bonding or connecting; a disconnect or lost
     * bond on this address reopens matching.
     */
    private String connectBTMac = "";
    /**
     * BLE-side records waiting for a classic partner; the remove-then-add in updateBLEDevice keeps
     * one entry per equal record, moved to the end.
     */
    private ArrayList<Devicebind> searchEarphone = new ArrayList<>();
    //key是经典蓝牙的mac地址
    private HashMap<String, MyBTDevice> classicDeviceList = new HashMap<>();
    private Handler mHandler;
    private HandlerThread mHandlerThread;


    /**
     * Keeps the given context and starts a dedicated looper thread that lives as long as the
     * singleton.
     */
    private BTManager(Context context) {
        mContext = context;
        qcyConnectManager = QCYConnectManager.getInstance(mContext);
        mBluetoothReceiver = new BluetoothChangeReceiver();
        mHandlerThread = new HandlerThread("BTHandler");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper(), this);
    }

    /**
     * Builds the instance from the application context, so the singleton holds no reference to the
     * caller's own context.
     */
    public static BTManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BTManager.class) {
                if (instance == null) {
                    instance = new BTManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 41:
                // Delayed retry scheduled by updateBLEDevice when the adapter already knew the
                // classic device.
                checkTypeAndConnect();
                break;
            case 42:
                BluetoothDisplayService.isSelectNewEarphone = false;
                break;
            // Delayed bond scheduled by checkTypeAndConnect for QCC devices; msg.obj carries the
            // BluetoothDevice to bond.
            case 45:
                //对应的ble设备还未配对
                BluetoothDevice bluetoothDevice = (BluetoothDevice) msg.obj;
                MyBTDevice myBTDevice;
                synchronized (lockString) {
                    // Prefers the stored scan entry; if a bond-loss broadcast has removed it, the
                    // device carried in the message is bonded instead.
                    myBTDevice = classicDeviceList.get(bluetoothDevice.getAddress());
                }
                if (myBTDevice != null){
                    // Bonds only if the device is still unbonded after the delay; a finished bond
                    // also removes message 45 in the receiver.
                    if (myBTDevice.bluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE){
                        boolean isBond = myBTDevice.bluetoothDevice.createBond();
                        LogToFile.e(TAG, "延时5S后，更新耳机信息，耳机未配对，正在配对 " + bluetoothDevice.getName() + ", " + bluetoothDevice.getAddress() + ", " + isBond);
                    }
                }else if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE){
                    boolean isBond = bluetoothDevice.createBond();
                    LogToFile.e(TAG, "延时5S后，耳机未配对，正在配对 " + bluetoothDevice.getName() + ", " + bluetoothDevice.getAddress() + ", " + isBond);
                }
                break;
        }
        return false;
    }

    public void setListener(BTManagerListener listener) {
        this.listener = listener;
    }

    /**
     * Adds or refreshes one BLE record and tries to pair it. Returns true only when ClassicBtUtil
     * finds a classic device for the record's MAC or other MAC and matching is deferred 7 s. A
     * null or virtual record, or the immediate path, returns false.
     */
    public boolean updateBLEDevice(Devicebind devicebind){
        if (devicebind != null && !devicebind.isVirtualDevice()){
            synchronized (lockString){
                searchEarphone.remove(devicebind);
                searchEarphone.add(devicebind);
            }
            LogToFile.i(TAG, "添加了一个BLE设备：" + devicebind.getBleMac());
            //查找新的ble mac是否已经出现了经典蓝牙
            BluetoothDevice bluetoothDevice = ClassicBtUtil.getBTDevice(ClassisBluetoothManager.getInstance().getmBluetoothAdapter(), devicebind.getMac(), devicebind.getOtherMac());
            if (bluetoothDevice != null){
                //延时7s后再检查并连接
                mHandler.removeMessages(41);
                mHandler.sendEmptyMessageDelayed(41, 7000);
                return true;
            }
            // No adapter device yet: try at once against the classic scan results already stored.
            checkTypeAndConnect();
        }
        return false;
    }

    /**
     * 搜索新的经典蓝牙，搜索之后进行确认
     */
    public boolean searchAndConnectBT(Devicebind bindDevice, boolean clear) {
        // The whole method runs under the lock, including the direct connect and starting the
        // scan; scan callbacks take the same lock later.
        synchronized (lockString){
            if (clear){
                classicDeviceList.clear();
                searchEarphone.clear();
            }
            // Starts a BLE scan alongside the classic search.
            BleScanManager.getInstance(MyApplication.getContext()).scanBleDevice(true);
            LogToFile.i("watchClassicConnecting", "false2");
            // Reset so the known-device shortcut below can take the connecting flag.
            isClassicConnecting = false;

            // searchEarphone is emptied even when clear is false, so only the passed device
            // remains; classicDeviceList survives unless clear is true.
            searchEarphone.clear();
            if (bindDevice != null && !bindDevice.isVirtualDevice()) {
                searchEarphone.add(bindDevice);
                BluetoothDevice bluetoothDevice = ClassicBtUtil.getBTDevice(ClassisBluetoothManager.getInstance().getmBluetoothAdapter(), bindDevice.getMac(), bindDevice.getOtherMac());
                // Fast path: the bound device is already known to the adapter, so it is connected
                // without scanning. Returns true whether connectBT reports connected or only
                // started connecting; in the second case the flag stays set until a broadcast
                // releases it.
                if (bluetoothDevice != null && !isClassicConnecting) {
                    LogToFile.i("watchClassicConnecting", "true3");
                    isClassicConnecting = true;
                    //查找到直接停止查找蓝牙，进行连接
                    if (connectBT(bluetoothDevice)) {
                        if (listener != null) {
                            listener.onBTConnected(bindDevice);
                        }
                        LogToFile.e(TAG, "已经有记录，直接退出，注销广播监听");
                        // Already connected: stop any scan, reset flags and lists, and drop the
                        // receiver.
                        unregisterReceiver(true);
                    }
                    return true;
                }
            }

            // One classic scan at a time; a call while a scan is running returns false.
            if (!isClassicSearching) {
                isClassicSearching = true;

                int deviceType = 3;
                if (bindDevice != null && bindDevice.isQCCDevice())
                    deviceType = 9; //包含ble和经典蓝牙类型的设备
                SearchRequest request = new SearchRequest.Builder()
                        .searchBluetoothClassicDevice(20000, deviceType).build();
                qcyConnectManager.startSearchDevice(request, new SearchResponse() {
                    @Override
                    public void onSearchStarted() {
                        LogToFile.e(TAG, "经典蓝牙搜索开始");
                        if (listener != null)
                            listener.onSearchStarted();
                    }

                    @Override
                    public void onDeviceFounded(SearchResult device) {
                        // An exception while handling one result is swallowed, so later results
                        // are still processed.
                        try {

                            // Only classic or dual-mode results are stored; BLE-only results are
                            // ignored.
                            if (device.device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC ||
                                    device.device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL) {
                                LogToFile.i(TAG, "找到了经典蓝牙：" + device.getName() + ", " + device.getAddress() + ", " + device.device.getType());
                                synchronized (lockString) {
                                    //如果再次搜索到配对的经典蓝牙，又没有连接成功，继续连接
                                    if (device.getAddress().equals(connectBTMac)) {
                                        LogToFile.i("watchClassicConnecting", "false4");
                                        isClassicConnecting = false;
                                    }
                                }

                                synchronized (lockString) {
                                    long scanTime = new Date().getTime();
                                    // Keeps the time of first sighting across repeated results, so
                                    // the QCC delay in checkTypeAndConnect counts from when this
                                    // address was first seen since the list was last cleared.
                                    if (classicDeviceList.containsKey(device.getAddress())) {
                                        MyBTDevice existDevice = classicDeviceList.get(device.getAddress());
                                        scanTime = existDevice.scanTime;
                                    }

                                    // A new wrapper replaces the entry, keeping the latest
                                    // BluetoothDevice with the original scanTime.
                                    MyBTDevice myBTDevice = new MyBTDevice(device.device, scanTime);
                                    classicDeviceList.put(device.getAddress(), myBTDevice);
                                }

                                // Every classic hit triggers a match attempt against the stored
                                // BLE records.
                                checkTypeAndConnect();
                            }
                        } catch (Exception ignored) {
                        }

                    }

                    @Override
                    public void onSearchStopped() {
                        LogToFile.e(TAG, "经典蓝牙搜索结束了");
                        // Scan timed out: reset state without calling stopSearch, since the search
                        // has already ended.
                        unregisterReceiver(false);
                        if (listener != null)
                            listener.onSearchStoped();
                        isClassicSearching = false;
                    }

                    @Override
                    public void onSearchCanceled() {
                        isClassicSearching = false;
                        LogToFile.e(TAG, "经典蓝牙搜索取消了");
                        unregisterReceiver(false);
                    }
                });
                return true;
            }
            return false;
        }
    }

    /**
     * Debug dump of the stored classic addresses between separator lines.
     */
    private void printClassicEarphoneList() {
        LogToFile.e(TAG, "------------------------------------");
        for (MyBTDevice device : classicDeviceList.values()) {
            LogToFile.i(TAG, "|当前搜索到的经典蓝牙-->" + device.bluetoothDevice.getAddress());
        }
        LogToFile.e(TAG, "------------------------------------");
    }

    /**
     * Debug dump of each stored BLE record's main, other and BLE MAC with its index.
     */
    private void printSearchEarphoneList() {
        LogToFile.e(TAG, "------------------------------------");
        for (int i = 0; i < searchEarphone.size(); i++) {
            LogToFile.d(TAG, "|当前搜索到的BLE设备" + i + "-->" + searchEarphone.get(i).getMac() + "，" + searchEarphone.get(i).getOtherMac() + ", " + searchEarphone.get(i).getBleMac());
        }
        LogToFile.e(TAG, "------------------------------------");
    }

    /**
     * Matches stored BLE records against scanned classic devices and acts only on the first pair
     * found. Does nothing while isClassicConnecting is set. Each early return leaves the flag set,
     * so a broadcast, a repeated scan hit or a reset must release it; if no pair is found or an
     * exception is thrown, the flag is released at the end.
     */
    private void checkTypeAndConnect() {
        synchronized (lockString) {
            if (!isClassicConnecting) {
                LogToFile.w("watchClassicConnecting", "true1");
                isClassicConnecting = true;
                try {
                    LogToFile.i(TAG, "检查类型并连接蓝牙 " + searchEarphone.size() + ", " + classicDeviceList.size());
                    //查找与BLE设备匹配的经典蓝牙
                    for (Devicebind devicebind : searchEarphone) {
                        LogToFile.w(TAG, "BLE设备信息 " + devicebind.getBleMac() + ", " + devicebind.getMac());

                        // Looks up by main MAC first, then by other MAC.
                        MyBTDevice btDevive = classicDeviceList.get(devicebind.getMac());
                        if (btDevive == null) {
                            btDevive = classicDeviceList.get(devicebind.getOtherMac());
                        }
                        LogToFile.w(TAG, "经典蓝牙设备信息 " + (btDevive != null));
                        if (btDevive != null) {
                            BluetoothDevice bluetoothDevice = btDevive.bluetoothDevice;
                            LogToFile.w(TAG, "匹配BLE与经典蓝牙 " + devicebind.getBleMac() + ", " + devicebind.getMac() + ", " + devicebind.getOtherMac() + ", " + bluetoothDevice.getAddress());
                            // The BLE record takes the classic device's name as its pair name.
                            devicebind.setPairName(btDevive.bluetoothDevice.getName());
                            connectBTMac = bluetoothDevice.getAddress();

                            // Unbonded device: bond at once, or for a QCC device whose BLE MAC
                            // equals one of its classic MACs, wait until 15 s after first
                            // sighting.
                            if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE) {
                                long scanTime = new Date().getTime();
                                if (devicebind.isQCCDevice()){
                                    //防止耳机在其他手机上已经连接，如果是，则配对关系无法联通，如果判断不是，则超过15s执行配对
                                    if (devicebind.getBleMac().equalsIgnoreCase(devicebind.getMac())
                                            || devicebind.getBleMac().equalsIgnoreCase(devicebind.getOtherMac())){
                                        //绑定过的配对
                                        int delay = (int) (scanTime - btDevive.scanTime);
                                        if (delay >= 15000)
                                            delay = 15000;
                                        Message msg = mHandler.obtainMessage(45, bluetoothDevice);
                                        // Keeps a single delayed bond queued; the message just
                                        // obtained is not queued yet, so the removal leaves it
                                        // intact.
                                        mHandler.removeMessages(45);
                                        mHandler.sendMessageDelayed(msg, 15000 - delay);
                                        return;
                                    }
                                }
                                // A direct bond cancels any delayed bond still queued.
                                instance.mHandler.removeMessages(45);
                                boolean ischMatch = bluetoothDevice.createBond();
                                LogToFile.e(TAG, "耳机未配对，正在配对 " + bluetoothDevice.getName() + ", " + bluetoothDevice.getAddress() + ", " + ischMatch);
                                return;
                            }else if (connectBT(bluetoothDevice)) {
                                LogToFile.e(TAG, "已经连接，注销广播监听888");
                                unregisterReceiver(true);
                                if (listener != null) {
                                    listener.onBTConnected(devicebind);
                                }
                            }
                            return;
                        }
                    }
                    LogToFile.w("watchClassicConnecting", "false5");
                } catch (Exception ignored) {
                }
                isClassicConnecting = false;
            }
        }
    }

    /**
     * Releasing the flag also resets connectBTMac, so the receiver's disconnect and bond-loss
     * branches stop matching the old device.
     */
    private void setClassicConnecting(boolean status) {
        synchronized (lockString) {
            LogToFile.i("watchClassicConnecting", status + "6");
            isClassicConnecting = status;
            if (!status)
                connectBTMac = "";
        }
    }

    /**
     * @return true 已连接，false 正在连接
     */
    private boolean connectBT(BluetoothDevice device) {
        // Starts headset and A2DP connection only when ClassicBtUtil reports the address
        // disconnected; an exception also yields false, which callers treat as still connecting.
        boolean connectNetwork = false;
        try {
            //未连接时才发起连接
            if (ClassicBtUtil.isClassicBtDisconnected(device.getAddress(), ClassisBluetoothManager.getInstance().getmBluetoothAdapter())) {
                ClassicBtUtil.connectHeadsetAndA2dp(device.getAddress(),
                        ClassisBluetoothManager.getInstance().getmBluetoothAdapter(),
                        ClassisBluetoothManager.getInstance().getmBluetoothHeadset(),
                        ClassisBluetoothManager.getInstance().getmBluetoothA2dp());
                connectNetwork = false;
                LogToFile.e(TAG, "正在连接耳机 " + device.getName() + ", " + device.getAddress());
            } else {
                //已连接
                connectNetwork = true;
            }
        } catch (Exception ignored) {
        }
        return connectNetwork;
    }

    /**
     * 删除广播监听
     */
    public void unregisterReceiver(boolean stopSearch) {
        // Ends a matching round: clears the new-earphone selection flag, the connecting flag and
        // both lists, optionally stops the classic scan, and unregisters the receiver only if
        // registered. The scan-finished callbacks pass false because the search is already over.
        synchronized (lockString) {
            BluetoothDisplayService.isSelectNewEarphone = false;
            isClassicConnecting = false;
            LogToFile.i("watchClassicConnecting", "false7");
            if (stopSearch) {
                qcyConnectManager.stopSearch();
            }
            classicDeviceList.clear();
            searchEarphone.clear();

            if (isRegisterReceiver) {
                isRegisterReceiver = false;
                mContext.unregisterReceiver(mBluetoothReceiver);
                LogToFile.e(TAG, "注销广播监听");
            }
        }
    }

    public void initBroadcastReceiver() {
        // Guarded by isRegisterReceiver, so repeated calls add no second registration; the filter
        // covers A2DP connection and bond state changes.
        synchronized (lockString) {
            if (!isRegisterReceiver) {
                isRegisterReceiver = true;
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
                intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mContext.registerReceiver(mBluetoothReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    mContext.registerReceiver(mBluetoothReceiver, intentFilter);
                }
                LogToFile.e(TAG, "注册广播监听");
            }
        }
    }

    /**
     * Returns the first BLE record whose main or other MAC equals the address, or null; this
     * comparison is case-sensitive, unlike the BLE-MAC check in checkTypeAndConnect.
     */
    private Devicebind findBleDeviceWithMAC(String curMac) {
        for (Devicebind devicebind : searchEarphone) {
            if (devicebind.getMac().equals(curMac) || devicebind.getOtherMac().equals(curMac)) {
                return devicebind;
            }
        }
        return null;
    }

    /**
     * onBTConnected receives the BLE record matched to the classic device that connected.
     */
    public interface BTManagerListener {
        void onSearchStarted();

        void onSearchStoped();

        void onSearchCancel();
        void onBTConnected(Devicebind devicebind);
    }

    @SuppressLint({"MissingPermission", "NewApi"})
    private static class BluetoothChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null)
                return;
            String action = intent.getAction();
            BluetoothDevice mBluetooth = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            switch (action) {
                case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED:
                    LogToFile.e(TAG, "ACTION_CONNECTION_STATE_CHANGED " + intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1));
                    switch (intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)) {
                        case BluetoothProfile.STATE_CONNECTED:
                            // A connection counts only if its address belongs to a stored BLE
                            // record; then the flag is released, the listener is told and the
                            // classic scan stops.
                            Devicebind bleDevicebind = instance.findBleDeviceWithMAC(mBluetooth.getAddress());
                            if (bleDevicebind != null) {
                                instance.setClassicConnecting(false);
                                if (instance.listener != null)
                                    instance.listener.onBTConnected(bleDevicebind);
                                instance.qcyConnectManager.stopSearch();
                            }
                            break;
                        case BluetoothProfile.STATE_DISCONNECTED:
                            // A drop on the pending address reopens matching for the next scan
                            // hit.
                            if (mBluetooth.getAddress().equals(instance.connectBTMac)) {
                                instance.setClassicConnecting(false);
                            }
                            break;
                    }

                    break;
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    LogToFile.e(TAG, "配对状态改变，status=" + mBluetooth.getBondState());
                    switch (mBluetooth.getBondState()) {
                        case BluetoothDevice.BOND_NONE:
                            if (mBluetooth.getAddress().equals(instance.connectBTMac)) {
                                instance.setClassicConnecting(false);
                            }
                            // Bond removed or failed: forget the scan entry so the next sighting
                            // starts a new scanTime.
                            MyBTDevice myBTDevice = instance.classicDeviceList.remove(mBluetooth.getAddress());
                            break;
                        // 配对完成
                        case BluetoothDevice.BOND_BONDED:
                            // Bond finished: cancel any delayed bond and connect; the A2DP
                            // connected broadcast then reports success.
                            instance.mHandler.removeMessages(45);
                            LogToFile.e(TAG, "经典蓝牙配对完成");
                            instance.connectBT(mBluetooth);
                            break;
                    }
            }
        }
    }

    /**
     * Scan entry pairing the latest BluetoothDevice with the time its address was first seen since
     * the list was last cleared.
     */
    private class MyBTDevice {
        long scanTime;
        BluetoothDevice bluetoothDevice;

        MyBTDevice(BluetoothDevice device, long scanTime) {
            this.bluetoothDevice = device;
            this.scanTime = scanTime;
        }
    }
}
