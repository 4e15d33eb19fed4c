/*
 * Runs Bluetooth LE scanning as one process-wide instance whose start and stop both execute on a
 * private HandlerThread. Public calls queue message 15 (start) or 48 (stop), and the handler
 * callback runs startScan or stopScan. Each start request re-arms a stop 30 seconds later, so
 * scanning lasts until requests stop arriving. Results pass two manufacturer-ID filters and are
 * parsed in the scan callback, which updates the earphone list, may reconnect the current watch
 * and posts findings as EventBus messages. The watch-scan bit flags decide whether watch
 * advertisements are reported, and onScanFailed retries after 10 seconds if the scanning flag
 * still holds.
 */
package com.renmeza.earphonesetup.manager;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.manager.ThreadPoolManager;
import com.renmeza.qcylibrary.utils.LogToFile;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * BLE扫描添加设备管理
 */
public class BleScanManager {

    /**
     * Each flag is its own bit, so several screens can keep watch reporting on at once through
     * scanWatchDevice.
     */
    public static final int SCANFLAG_BINDINGF_FROMQR_ACTIVITY = 0x0001;
    public static final int SCANFLAG_SCAN_ALL_DEVICE_ACTIVITY = 0x0002;
    public static final int SCANFLAG_SCAN_WATCH_ACTIVITY = 0x0004;

    /**
     * Set to the start time on each real start and refreshed on every scan result; onScanFailed
     * sets it to 0 before a retry.
     */
    private long lastScanTime = 0;
    private long lastStartScan = 0;
    /**
     * True from the moment startScan accepts a request until stopScan runs on the handler thread;
     * while true, further start requests are only logged, and onScanFailed retries only if it is
     * still true.
     */
    private boolean isScaning;
    private Handler mHandler = null;
    /**
     * Cleared each time a scan is actually started and set by the first result that arrives with
     * the adapter on, so it tells whether the current scan has seen any device.
     */
    private boolean hasScanedDevice;
    public boolean isScaning() {
        return isScaning;
    }

    private boolean isPauseScan;

    /**
     * Example: adding 0x0002 then 0x0004 gives 0x0006; removing 0x0002 leaves 0x0004, which is
     * still non-zero, so watch advertisements keep being reported.
     */
    public void addWatchScanFlag(int flag) {
        scanWatchDevice |= flag;
    }
    public void removeWatchScanFlag(int flag) {
        scanWatchDevice &= (~flag);
    }

    public boolean isPauseScan() {
        return isPauseScan;
    }

    /**
     * Pausing stops the scan at once; clearing the flag starts nothing, so scanning resumes only
     * with a later scanBleDevice call.
     */
    public void setPauseScan(boolean pauseScan) {
        isPauseScan = pauseScan;
        if (isPauseScan) {
            stopScanBle();
        }
    }

    public boolean isHasScanedDevice() {
        return hasScanedDevice;
    }

    private void log(String mmsg) {
        LogToFile.d("BleScanManager", mmsg);
    }

    /**
     * Runs on scanBleThread, so startScan and stopScan execute one after another in the order
     * their messages were queued.
     */
    private final Handler.Callback myHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 15) {
                log("请求搜索BLE");
                startScan();
            } else if (msg.what == 48) {
                log("请求停止搜索BLE");
                stopScan();
            }
            return false;
        }
    };

    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile BleScanManager instance = null;

    private final Context mContext;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothLeScanner scanner;
    private HandlerThread handlerThread;
    private final List<ScanFilter> scanFilterList;

    /**
     * Keeps the application context rather than the caller's, so the instance does not hold an
     * Activity alive.
     */
    public static BleScanManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BleScanManager.class) {
                if (instance == null) {
                    instance = new BleScanManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Falls back to the application-wide context when given null. The scanner is fetched here only
     * if an adapter exists; startScan fetches it again while it is still null.
     */
    private BleScanManager(Context context) {
        if (context == null) {
            mContext = MyApplication.getContext();
        } else {
            mContext = context;
        }
        if (getBluetoothAdapter() != null) {
            scanner = getBluetoothAdapter().getBluetoothLeScanner();
        }
        // The thread is started before the Handler is built, because getLooper returns null for a
        // thread that has not been started.
        handlerThread = new HandlerThread("scanBleThread");
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper(), myHandlerCallback);
        scanFilterList = new ArrayList<>();
        // The two filters use the same company IDs that onScanResult reads, 21020 as 0x521c and
        // 1494 as 0x5d6; a list of filters matches when any one matches, so an advertisement
        // carrying either ID is delivered.
        ScanFilter.Builder builder = new ScanFilter.Builder();
        builder.setManufacturerData(21020, new byte[]{});
        scanFilterList.add(builder.build());
        ScanFilter.Builder builder1 = new ScanFilter.Builder();
        builder1.setManufacturerData(1494, new byte[]{});
        scanFilterList.add(builder1.build());
    }

    private BluetoothAdapter getBluetoothAdapter() {
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = ((BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        }
        return mBluetoothAdapter;
    }

    private void stopScan() {
        isScaning = false;
        // isScaning is cleared even when the platform stop is skipped, so the next start request
        // is accepted.
        if (scanner != null && hasScanPermission() && getBluetoothAdapter() != null && getBluetoothAdapter().isEnabled()) {
            log("停止搜索");
            scanner.stopScan(scanCallback);
        }
    }

    private void startScan() {
        // Without scan permission the request is dropped and the pending 30 s stop is left as it
        // was.
        if (!hasScanPermission()) {
            return;
        }
        // A disabled adapter or, on API 30 and below, missing fine location turns the request into
        // a full stop through stopScanBle.
        if (getBluetoothAdapter() != null && !getBluetoothAdapter().isEnabled()) {
            stopScanBle();
            return;
        }
        if (Build.VERSION.SDK_INT <= 30 && !PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            stopScanBle();
            return;
        }
        if (!isScaning) {
            isScaning = true;
            if (scanner == null) {
                scanner = getBluetoothAdapter().getBluetoothLeScanner();
            }
            if (scanner != null) {
                long rightTime = new Date().getTime();
                log("开始搜索");
                lastStartScan = rightTime;
                lastScanTime = rightTime;
                ScanSettings settings = new ScanSettings.Builder()
                        .setScanMode(ScanSettings.SCAN_MODE_BALANCED).build();
                if (getBluetoothAdapter().isEnabled()) {
                    log("开始正常搜索BLE设备：" + rightTime);
                    // Reset only when a scan is truly started, not for ignored repeat requests.
                    hasScanedDevice = false;
                    scanner.startScan(scanFilterList, settings, scanCallback);
                }
            }
        } else {
            log("已经在搜索，忽略本次请求");
        }
        // Every request that gets this far re-arms the 30000 ms stop: a request at 0 s and another
        // at 20 s keep scanning until 50 s.
        mHandler.removeMessages(48);
        mHandler.sendEmptyMessageDelayed(48, 30000);
    }

    /**
     * Stops the platform scan at once on the calling thread, drops queued start and stop messages,
     * then queues one stop so stopScan clears isScaning on the handler thread.
     */
    public synchronized void stopScanBle() {
        log("ScanBle Stop");
        if (hasScanPermission() && getBluetoothAdapter().isEnabled() && scanner != null) {
            scanner.stopScan(scanCallback);
        }
        mHandler.removeMessages(15);
        mHandler.removeMessages(47);
        mHandler.removeMessages(48);
        mHandler.sendEmptyMessage(48);
    }

    public void scanBleDevice() {
        this.scanBleDevice(true);
    }

    /**
     * Removing any queued 15 first means a burst of calls leaves a single pending start.
     */
    public synchronized void scanBleDevice(boolean bForceScan) {
        mHandler.removeMessages(15);
        mHandler.sendEmptyMessage(15);
    }
    private int scanWatchDevice;

    /**
     * BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from API 31, so on 30 and
     * below this always passes; above that both must be granted.
     */
    private boolean hasScanPermission() {
        return Build.VERSION.SDK_INT <= 30 || PermissionUtils.isGranted(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    private final ScanCallback scanCallback = new ScanCallback() {

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            BluetoothDevice device = result.getDevice();
            // Every result is recorded by upper-cased address in the shared nearBLEDevices map,
            // even when the adapter check below fails.
            BluetoothClient.nearBLEDevices.put(device.getAddress().toUpperCase(), device);
            if (getBluetoothAdapter().isEnabled()) {
                // Any exception while parsing drops this one result without a log; the scan itself
                // goes on.
                try {
                    hasScanedDevice = true;
                    Log.w("搜索设备", "未过滤设备 " + result.getDevice().getAddress());
                    lastScanTime = new Date().getTime();
                    // Results without a scan record stop here, after the device was recorded and
                    // hasScanedDevice was set.
                    if (result.getScanRecord() == null) return;
                    byte[] advManufacturerData = result.getScanRecord().getManufacturerSpecificData(0x5d6);
                    if (advManufacturerData != null && advManufacturerData.length >= 12) {
                        // Needs at least 12 bytes under company 0x5d6 with the letters A, T, O, L,
                        // J in bytes 0 to 4; bytes 6 to 11 then give a MAC in reverse order. Data
                        // of 12 bytes or more without that prefix ends here without trying the
                        // 0x521c branch.
                        if ((advManufacturerData[0] & 0xff) == 'A' && (advManufacturerData[1] & 0xff) == 'T' && (advManufacturerData[2] & 0xff) == 'O' && (advManufacturerData[3] & 0xff) == 'L' && (advManufacturerData[4] & 0xff) == 'J') {
                            // Example: bytes 6 to 11 of 01 02 03 04 05 A6 give
                            // "A6:05:04:03:02:01"; the formatter prints a negative byte as two
                            // unsigned hex digits.
                            String bleMac = String.format("%02X:%02X:%02X:%02X:%02X:%02X", advManufacturerData[11], advManufacturerData[10], advManufacturerData[9], advManufacturerData[8], advManufacturerData[7], advManufacturerData[6]);

                            QCYWatchBean watchBean = QCYWatchManager.getInstance().getCurWatchBean();

                            // The MAC is first compared case-insensitively with the current watch;
                            // only otherwise is it looked up as an earphone, and that event
                            // carries the scanned address, not bleMac.
                            if (watchBean != null && bleMac.equalsIgnoreCase(watchBean.getMac())) {
                                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_WATCHFOUND_DFUADDR));
                            } else {
                                Devicebind devicebind = EarphoneListManager.getInstance().getDeviceItemFromBleMac(bleMac);
                                if (devicebind != null) {
                                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_EARPHONEFOUND_DFUADDR,
                                            result.getDevice().getAddress(), 0, devicebind));
                                }
                            }
                        }
                    } else {
                        // Reached when 0x5d6 data is missing or shorter than 12 bytes.
                        byte[] advManufacturerData2 = result.getScanRecord().getManufacturerSpecificData(0x521c);
                        if (advManufacturerData2 != null && advManufacturerData2.length >= 20) {
                            // Twenty or more bytes under 0x521c are parsed as an earphone record,
                            // stored into EarphoneListManager with the scanned address, then
                            // posted together with the raw bytes in a map.
                            Devicebind devicebind = new Devicebind(advManufacturerData2);
                            devicebind.setCompantID(0x521c);
                            devicebind.setBleMac(result.getDevice().getAddress());
                            EarphoneListManager.getInstance().updateDeviceBleMac(devicebind);

                            Map<String, Object> map = new HashMap<>();
                            map.put("DeviceBind", devicebind);
                            map.put("advData", advManufacturerData2);
                            log("搜到广播：rssid:" + result.getRssi() + "--" + result.getDevice().getAddress() + "---" + ByteUtils.byteToString(advManufacturerData2));

                            LogToFile.i("广播解析", new Gson().toJson(devicebind));
                            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_QCYBLE_FOUND, result.getDevice().getAddress(), result.getRssi(), map));
                        } else {

                            QCYWatchBean watchBean = QCYWatchManager.getInstance().getCurWatchBean();
                            // The address match here is case-sensitive, unlike the 0x5d6 branch; a
                            // current watch that is disconnected and not connecting is reconnected
                            // as soon as it is heard.
                            if (watchBean != null && watchBean.getMac().equals(result.getDevice().getAddress())
                                    && !watchBean.isBleConnecting()
                                    && watchBean.isBleDisconnected()) {
                                // This return also skips the watch-found event below for this
                                // result.
                                if (QCYWatchManager.getInstance().isS9()) {
                                    return;
                                }
                                QCYWatchManager.getInstance().connectWatch(watchBean);
                            }

                            // Watch beans are built only while some scan flag is set and the
                            // 0x521c payload is exactly 10 bytes.
                            if (scanWatchDevice != 0 && advManufacturerData2 != null && advManufacturerData2.length == 10) {
                                QCYWatchBean watchBean2 = new QCYWatchBean();
                                watchBean2.setFlageid(0x521c);
                                // The model ID is bytes 0 and 1 big-endian: 0xBA, 0xF4 give 0xBA00
                                // + 0xF4 = 0xBAF4; the 0xffff mask removes the sign bits the byte
                                // carries into the shift.
                                int _modelId = advManufacturerData2[1] & 0xff;
                                _modelId += (advManufacturerData2[0] << 8) & 0xffff;
                                watchBean2.setModelId(_modelId);
                                watchBean2.setVendorId(_modelId);
                                // Battery is byte 3 read unsigned, 0 to 255.
                                watchBean2.setBattery(advManufacturerData2[3]&0xff);
                                watchBean2.setMac(result.getDevice().getAddress());
                                try {
                                    // getName can throw SecurityException without connect
                                    // permission; the bean then gets a blank name and is still
                                    // posted.
                                    String devName = result.getDevice().getName();
                                    watchBean2.setDeviceName(devName);
                                } catch (SecurityException e) {
                                    watchBean2.setDeviceName("");
                                }
                                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_FOUND, result.getDevice().getAddress(), result.getRssi(), watchBean2));

                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }


        // Builds a watch bean from the advertised name alone: T10, S9 and M59 are checked in that
        // order, each picks a fixed model ID, and battery is set to 100. Only the T10 case also
        // reconnects the current watch.
        public void testBindS7(ScanResult result) {
            try {
                String _mac = result.getDevice().getAddress();
                String name = result.getDevice().getName();
                if (name.contains("T10")) {
                    QCYWatchBean watchBean2 = new QCYWatchBean();
                    watchBean2.setFlageid(0x521c);
                    watchBean2.setModelId(0xbaf4);
                    watchBean2.setVendorId(0xbaf4);
                    watchBean2.setBattery(100);
                    watchBean2.setMac(_mac);
                    watchBean2.setDeviceName(name);

                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_FOUND, _mac, result.getRssi(), watchBean2));

                    QCYWatchBean watchBean = QCYWatchManager.getInstance().getCurWatchBean();
                    if (watchBean != null && watchBean.getMac().equals(result.getDevice().getAddress())
                            && !watchBean.isBleConnecting()
                            && watchBean.isBleDisconnected()) {
                        QCYWatchManager.getInstance().connectWatch(watchBean);
                    }
                } else if (name.contains("S9")) {
                    QCYWatchBean watchBean2 = new QCYWatchBean();
                    watchBean2.setFlageid(0x521c);
                    watchBean2.setModelId(0xcaf1);
                    watchBean2.setVendorId(0xcaf1);
                    watchBean2.setBattery(100);
                    watchBean2.setMac(_mac);
                    watchBean2.setDeviceName(name);
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_FOUND, _mac, result.getRssi(), watchBean2));
                } else if (name.contains("M59")) {
                    QCYWatchBean watchBean2 = new QCYWatchBean();
                    watchBean2.setFlageid(0x521c);
                    watchBean2.setModelId(0x9af1);
                    watchBean2.setVendorId(0x9af1);
                    watchBean2.setBattery(100);
                    watchBean2.setMac(_mac);
                    watchBean2.setDeviceName(name);
                    EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_FOUND, _mac, result.getRssi(), watchBean2));
                }
            } catch (SecurityException e) {

            }
        }

        // Only logs; batched results are not parsed.
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            LogToFile.e("AddEarphone", "onBatchScanResults");
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            log("搜索失败，重新搜索。" + errorCode);
            // The platform stop is attempted only when scanner, permission and an enabled adapter
            // are all present.
            if (scanner != null && hasScanPermission() && (getBluetoothAdapter() != null) && getBluetoothAdapter().isEnabled()) {
                Log.e("性能监听", "搜索失败，停止搜索");
                scanner.stopScan(scanCallback);
            }
            // The 10 s wait runs on a pool thread so the scan callback thread is not held.
            ThreadPoolManager.getNormalThreadPoolProxy().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Retries only if no stop ran during the wait. Message 48 is queued before
                    // scanBleDevice queues 15, so stopScan clears isScaning first and startScan
                    // then begins a fresh scan instead of ignoring it as already running.
                    if (isScaning) {
                        lastScanTime = 0;
                        mHandler.sendEmptyMessage(48);
                        scanBleDevice(true);
                    }
                }
            });
        }
    };
}
