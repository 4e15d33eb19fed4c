/*
 * Wraps a Bluetooth LE client library to connect to earbuds by MAC address, read and write a few
 * GATT characteristics of one vendor service, and turn device replies into calls on a single
 * HeadsetListener. A successful connect records which characteristics the device offers,
 * subscribes to every notify-capable one and negotiates the MTU. Later reads and writes are
 * checked against that record and queued on a per-MAC WorkerDispatcher. Most settings are written
 * to one characteristic as records of a tag byte, a length byte and a payload, passed through
 * DataAnalyse.getSendData. Notifications and reads come back through MyBleNotifyResponse or read
 * callbacks and reach the listener through progressData and analyseBatteryData. Call setListener
 * early, because every report is dropped while no listener is set.
 */
package com.renmeza.qcylibrary;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleChangeMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.renmeza.qcylibrary.dataBean.ANCSettingDataBean;
import com.renmeza.qcylibrary.dataBean.AlarmDataBean;
import com.renmeza.qcylibrary.dataBean.AlarmListDataBean;
import com.renmeza.qcylibrary.dataBean.BalanceDataBean;
import com.renmeza.qcylibrary.dataBean.BatteryDataBean;
import com.renmeza.qcylibrary.dataBean.BoolDataBean;
import com.renmeza.qcylibrary.dataBean.CmdHexDataBean;
import com.renmeza.qcylibrary.dataBean.CompactnessDataBean;
import com.renmeza.qcylibrary.dataBean.DataAnalyse;
import com.renmeza.qcylibrary.dataBean.DataBean;
import com.renmeza.qcylibrary.dataBean.DiyanshiDataBean;
import com.renmeza.qcylibrary.dataBean.EQDataBean;
import com.renmeza.qcylibrary.dataBean.EQParamBean;
import com.renmeza.qcylibrary.dataBean.EQParamListBean;
import com.renmeza.qcylibrary.dataBean.KeyFuncDataBean;
import com.renmeza.qcylibrary.dataBean.LEDEffectDataBean;
import com.renmeza.qcylibrary.dataBean.LEDModeDataBean;
import com.renmeza.qcylibrary.dataBean.MusicFileBean;
import com.renmeza.qcylibrary.dataBean.MusicFileBeanList;
import com.renmeza.qcylibrary.dataBean.MusicStatusDataBean;
import com.renmeza.qcylibrary.dataBean.NoiseDataBean;
import com.renmeza.qcylibrary.dataBean.PairPhoneBeanList;
import com.renmeza.qcylibrary.dataBean.PairnameDataBean;
import com.renmeza.qcylibrary.dataBean.PeidaiDataBean;
import com.renmeza.qcylibrary.dataBean.PhoneStatusBean;
import com.renmeza.qcylibrary.dataBean.PlayDataBean;
import com.renmeza.qcylibrary.dataBean.PowerManagerDataBean;
import com.renmeza.qcylibrary.dataBean.RuerDataBean;
import com.renmeza.qcylibrary.dataBean.SingleDataBean;
import com.renmeza.qcylibrary.dataBean.SleepDataBean;
import com.renmeza.qcylibrary.dataBean.TestModeDataBean;
import com.renmeza.qcylibrary.dataBean.ToneVolumeDataBean;
import com.renmeza.qcylibrary.dataBean.VersionDataBean;
import com.renmeza.qcylibrary.dataBean.VolumeDataBean;
import com.renmeza.qcylibrary.request.BLECMDWriteRequest;
import com.renmeza.qcylibrary.request.BLEReadRequest;
import com.renmeza.qcylibrary.request.BLEWriteRequest;
import com.renmeza.qcylibrary.utils.ByteUtils;
import com.renmeza.qcylibrary.utils.LogToFile;
import com.renmeza.qcylibrary.worker.WorkerDispatcher;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Holds per-MAC state in several maps, so one instance can serve several earbud devices at once;
 * the battery fields and the listener are shared by all of them.
 */
public class QCYHeadsetClient {

    public static final int EQTYPE_BASS = 1;
    public static final int EQTYPE_Balanced = 2;

    //监听按键操作id
    public static final int KEYID_MUSIC_LEFT_SINGLE = 0x01;   //左耳音乐单击
    public static final int KEYID_MUSIC_RIGHT_SINGLE = 0x02;  //右耳音乐单击
    public static final int KEYID_MUSIC_LEFT_DOUBLE = 0x03;   //左耳音乐双击
    public static final int KEYID_MUSIC_RIGHT_DOUBLE = 0x04;  //右耳音乐双击
    public static final int KEYID_MUSIC_LEFT_THREE = 0x05;   //左耳音乐三击
    public static final int KEYID_MUSIC_RIGHT_THREE = 0x06;  //右耳音乐三击
    public static final int KEYID_MUSIC_LEFT_FOUR = 0x07;   //左耳音乐四击
    public static final int KEYID_MUSIC_RIGHT_FOUR = 0x08;  //右耳音乐四击
    public static final int KEYID_MUSIC_LEFT_LONG = 0x09;   //左耳音乐长按
    public static final int KEYID_MUSIC_RIGHT_LONG = 0x0A;  //右耳音乐长按


    /**
     * 0x015 and 0x016 are the hex values 0x15 and 0x16, so the voice key ids run 0x15 to 0x1E,
     * just as the music ids run 0x01 to 0x0A.
     */
    public static final int KEYID_VOICE_LEFT_SINGLE = 0x015;   //左耳语音单击
    public static final int KEYID_VOICE_RIGHT_SINGLE = 0x016;  //右耳语音单击
    public static final int KEYID_VOICE_LEFT_DOUBLE = 0x17;   //左耳语音双击
    public static final int KEYID_VOICE_RIGHT_DOUBLE = 0x18;  //右耳语音双击
    public static final int KEYID_VOICE_LEFT_THREE = 0x19;   //左耳语音三击
    public static final int KEYID_VOICE_RIGHT_THREE = 0x1A;  //右耳语音三击
    public static final int KEYID_VOICE_LEFT_FOUR = 0x1B;   //左耳语音四击
    public static final int KEYID_VOICE_RIGHT_FOUR = 0x1C;  //右耳语音四击
    public static final int KEYID_VOICE_LEFT_LONG = 0x1D;   //左耳语音长按
    public static final int KEYID_VOICE_RIGHT_LONG = 0x1E;  //右耳语音长按

    //功能id
    public static final int FUNID_NONE = 0x00;     //无动作
    /**
     * Function ids are the values in the map that setButtonFunction writes, paired with one of the
     * KEYID values as the key.
     */
    public static final int FUNID_PLAYPAUSE = 0x01;    //播放暂停
    public static final int FUNID_PERVIOUS = 0x02;     //上一首
    public static final int FUNID_NEXT = 0x03;         //下一首
    public static final int FUNID_ASSISTANT = 0x04;         //语音助手
    public static final int FUNID_ADD = 0x05;            //音量+
    public static final int FUNID_SUB = 0x06;            //音量-
    public static final int FUNID_GAME = 0x07;            //游戏模式
    public static final int FUNID_ANSWER = 0x08;            //接听
    public static final int FUNID_REFUSE = 0x09;            //拒听
    public static final int FUNID_HOLDON = 0x0A;
    public static final int FUNID_REDIAL = 0x0B;

    /**
     * Action values that setMusicAction hands unchanged to PlayDataBean.getMusicControlCMD.
     */
    public static final int MUSICACTION_PLAY = 0x01;
    public static final int MUSICACTION_PAUSE = 0x02;
    public static final int MUSICACTION_PERVIOUS = 0x03;
    public static final int MUSICEACTION_NEXT = 0x04;

    /**
     * These values are all at most 0xff, so setNoiseMode sends them as a single-byte mode command
     * instead of taking its packed ANC path.
     */
    public static final int NOISEMODE_ANC = 0x01;
    public static final int NOISEMODE_HUWAI = 0x02;
    public static final int NOISEMODE_JIANTING = 0x03;

    private static final String TAG = "BLELibrary";
    /**
     * One dispatcher per MAC, created on demand by getWorkerDispatcher; requests for a device are
     * queued only on its own dispatcher.
     */
    private HashMap<String, WorkerDispatcher> workerDispatcherHashMap = new HashMap<>();
    private BluetoothManager mBluetoothManager;//ble 管理者
    private BluetoothAdapter mBluetoothAdapter;//ble 适配器
    private Context mContext;//上下文对象

    /**
     * When true, log writes each message both to logcat and through LogToFile.
     */
    private boolean isDebug = true;
    private BluetoothClient mBluetoothClient;

    /**
     * Cached connection state per MAC, written only by connectStatusChangeListener as 2 or 0;
     * getConnectState reads it before asking the client library.
     */
    private HashMap<String, Integer> bleDeviceStatus = new HashMap<>();

    /**
     * Time in milliseconds of the last connectDevice attempt per MAC, used to refuse a repeat
     * attempt within one second.
     */
    private HashMap<String, Long> lastConnectingMap = new HashMap<>();

    /**
     * Last battery report from analyseBatteryData; the values are not kept per MAC, so a report
     * from any device overwrites them.
     */
    private int leftBattery;
    private int rightBattery;
    private int boxBattery;

    private boolean isLeftCharge;
    private boolean isRightCharge;
    private boolean isBoxCharge;

    /**
     * Usable payload size per MAC, stored after the MTU exchange as the negotiated MTU minus 3,
     * with a floor of 20.
     */
    private HashMap<String, Integer> bleMtu;
    /**
     * Returns the stored payload size, or 23, the default ATT MTU, when no MTU exchange has
     * finished for that MAC.
     */
    public int getMtuValue(String mac){
        if(bleMtu != null && bleMtu.containsKey(mac)){
            return bleMtu.get(mac);
        }
        return 23;
    }

    /**
     * Uppercase UUID strings of the vendor service's characteristics per MAC, filled on connect; a
     * MAC with no entry is not filtered by the read and write methods.
     */
    private HashMap<String, ArrayList<String>> deviceSuportCharacter;

    /**
     * Receives every report; each callback site checks it for null, so nothing is delivered before
     * setListener is called.
     */
    private HeadsetListener mListener;

    /**
     * Synchronized so that two threads asking for the same new MAC cannot create two dispatchers
     * and split its queue.
     */
    private synchronized WorkerDispatcher getWorkerDispatcher(String mac){
        if(workerDispatcherHashMap.containsKey(mac)){
            return workerDispatcherHashMap.get(mac);
        }
        WorkerDispatcher tempDispatcher = new WorkerDispatcher();
        workerDispatcherHashMap.put(mac, tempDispatcher);
        return tempDispatcher;
    }
    

    /**
     * Characteristic UUIDs are kept as strings and uppercased before they are compared with
     * deviceSuportCharacter, so the mixed case here still matches.
     */
    private final static String CHARACTER_VERSION_UUID = "00000007-0000-1000-8000-00805f9b34fb";//version
    private final static String CHARACTER_BATTERY_UUID = "00000008-0000-1000-8000-00805f9b34fb";//battery
    private final static String CHARACTER_EQ_UUID = "0000000B-0000-1000-8000-00805f9b34fb";    //读取EQ
    private final static String CHARACTER_BUTTON_UUID = "0000000D-0000-1000-8000-00805f9b34fb";    //读取按键
    private final static String CHARACTER_SETING_UUID = "00001001-0000-1000-8000-00805f9b34fb";         //设置参数和开关
    private final static String CHARACTER_READSET_UUID = "00001002-0000-1000-8000-00805f9b34fb";         //可读-有上报功能

    /**
     * The only service looked up on connect; characteristics of other services are never recorded
     * or subscribed.
     */
    private final static UUID SERVICE_UUID = UUID.fromString("0000A001-0000-1000-8000-00805f9b34fb");        //服务
    private final static UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");   //开启通知
    private static final int MESSAGE_WHAT_CONNECT = 0x01;

    /**
     * Silent when isDebug is false, so neither logcat nor the log file receives these messages.
     */
    private void log(String message) {
        if (isDebug) {
            Log.d(TAG, message);
            LogToFile.e(TAG, message);
        }
    }

    public void changeConnectionPriority(String mac){
        mBluetoothClient.changeConnectionPriority(mac);
    }

    public void stopScanEarbuds() {
        mBluetoothClient.stopSearch();
    }
    public void scanEarbuds(SearchRequest request, SearchResponse response) {
        mBluetoothClient.search(request, response);
    }
    /**
     * Asks the client library to disconnect and always returns true; the state map is updated only
     * later, by the status listener.
     */
    public boolean disConnectDevice(String mac) {
        mBluetoothClient.disconnect(mac);
        log("disconnect Device error: difference mac.");
        return true;
    }

    /**
     * Uses 2 connect retries and a 40000 ms timeout, and flags any connect failure as a device
     * error in onError.
     */
    public boolean connectDevice(String mac) {
        return connectDevice(mac, 2, 40000, true);
    }

    public synchronized boolean connectDevice(String curMAC, int retryCount, int connectTimeout, final boolean isErrorResponseDevice){

        // Refuses a second attempt for the same MAC within 1000 ms and returns false; the
        // timestamp is stored before any other check, so even an attempt that fails below restarts
        // the one-second window.
        Long lastConnectTime = lastConnectingMap.get(curMAC);
        if(lastConnectTime != null && (System.currentTimeMillis() - lastConnectTime < 1000)){
            return false;
        }
        lastConnectingMap.put(curMAC, System.currentTimeMillis());

        // With no Context, errorHandler reports -1 to the listener and nothing is attempted.
        if(!checkContext(curMAC)) {
            log("connect device no init.");
            return  false;
        }
        if (curMAC != null) {

            // A fresh connection is made only when neither the cached state nor the library shows
            // the device as connected (2) or connecting (1).
            if(!isBleConnected(curMAC) && !isBleConnecting(curMAC)){
                try {
                    // Removing the listener before adding it keeps a reconnect from registering
                    // the same status listener twice; a failed removal is ignored.
                    mBluetoothClient.unregisterConnectStatusListener(curMAC, connectStatusChangeListener);
                }catch (Exception e){
                }
                mBluetoothClient.registerConnectStatusListener(curMAC, connectStatusChangeListener);
                // These options only retry the link and service discovery; the per-device setup
                // below runs once, after the library reports success.
                BleConnectOptions options = new BleConnectOptions.Builder()
                        .setConnectRetry(retryCount)   // 连接失败重试次数
                        .setConnectTimeout(connectTimeout)   // 连接超时时间
                        .setServiceDiscoverRetry(3)  // 发现服务如果失败重试3次
                        .setServiceDiscoverTimeout(20000)  // 发现服务超时20s
                        .build();
                LogToFile.e("BLE数据链路", "发起连接 》》》》" + curMAC);
                mBluetoothClient.connect(curMAC, options, new BleConnectResponse() {

                    @Override
                    public void onResponse(int code, BleGattProfile data) {
                        // Only code 0 with a profile counts as success; any other result reports
                        // error -6 with the caller's isErrorResponseDevice flag.
                        if (code == 0 && data != null) {
                            BleGattService bleGattService = data.getService(SERVICE_UUID);
                            if (bleGattService != null) {
                                List<BleGattCharacter> characterList = bleGattService.getCharacters();
                                ArrayList<String> curDeviceSupport = new ArrayList<>();
                                for(BleGattCharacter c : characterList){
                                    // UUIDs are stored uppercased so that readBleData, sendBleData
                                    // and sendBleCmdData can compare them with their uppercased
                                    // arguments.
                                    curDeviceSupport.add(c.getUuid().toString().toUpperCase());
                                    // 支持通知的特征重新订阅通知
                                    if((c.getProperty() & 0x10) != 0){
                                        // Unsubscribing first clears any earlier subscription, so
                                        // each notify-capable characteristic ends up with one
                                        // MyBleNotifyResponse bound to this MAC.
                                        mBluetoothClient.unnotify(curMAC, SERVICE_UUID, c.getUuid(), unnotifyResponse);
                                        LogToFile.e("BLE数据链路", "设置通知 " + curMAC + "<<<" + c.getUuid());
                                        mBluetoothClient.notify(curMAC, SERVICE_UUID, c.getUuid(), new MyBleNotifyResponse(curMAC));
                                    }
                                }
                                // Replaces any earlier list for this MAC, so a device whose
                                // services change is filtered by its latest profile.
                                deviceSuportCharacter.put(curMAC, curDeviceSupport);
                                LogToFile.e("BLE数据链路", "搜索到特征 》》》》" + curDeviceSupport);
                                // onCharacteristicFounded always comes before
                                // onConnectionStateChange(mac, 2), and neither fires when the
                                // vendor service is missing, although the MTU exchange below still
                                // runs.
                                if(mListener != null){
                                    mListener.onCharacteristicFounded(curMAC, curDeviceSupport);
                                }
                                if(mListener != null){
                                    mListener.onConnectionStateChange(curMAC, 2);
                                }
                            }
                            // The MTU is requested after the notifications are set up; until its
                            // reply arrives getMtuValue still returns 23.
                            mBluetoothClient.changeMTU(curMAC, new BleChangeMtuResponse() {
                                @Override
                                public void onResponse(int code, Integer data) {
                                    LogToFile.e("BLE数据链路", "改变MTU 》》》》" + data);
                                    // Subtracts the 3-byte ATT header: a negotiated MTU of 247
                                    // stores 244, while the default 23 gives exactly 20, which is
                                    // also the floor.
                                    int mtuForSend = data - 3;
                                    if(mtuForSend <= 20){
                                        mtuForSend = 20;
                                    }
                                    bleMtu.put(curMAC, mtuForSend);
                                }
                            });
                        }else{
                            // The failure is reported through onError as -6; the state map is not
                            // changed here.
                            LogToFile.w("BLE数据链路", "连接失败 》》》》" + curMAC);
                            if(mListener != null){
                                mListener.onError(curMAC, -6, isErrorResponseDevice);
                            }
                        }
                    }
                });
            }else{
                // For a device that is already connected or connecting, only the READSET
                // characteristic is subscribed again, and state 2 is reported even when the device
                // is still connecting.
                mBluetoothClient.unnotify(curMAC, SERVICE_UUID, UUID.fromString(CHARACTER_READSET_UUID), unnotifyResponse);
                LogToFile.e("BLE数据链路", "设置通知 " + curMAC + "<<<" + CHARACTER_READSET_UUID);
                mBluetoothClient.notify(curMAC, SERVICE_UUID, UUID.fromString(CHARACTER_READSET_UUID), new MyBleNotifyResponse(curMAC));
                if(mListener != null)
                    mListener.onConnectionStateChange(curMAC, 2);
            }

        } else {
            return false;
        }

        return true;
    }

////////////////////////////////////////    监听回调
    private BleUnnotifyResponse unnotifyResponse = new BleUnnotifyResponse() {
        @Override
        public void onResponse(int code) {
            LogToFile.e("BLE数据链路", "取消通知结果 " + code);
        }
    };


    /**
     * Carries the MAC into notification callbacks, because onNotify only receives the service, the
     * characteristic and the bytes.
     */
    private class MyBleNotifyResponse implements BleNotifyResponse {

        private final String deviceMac;
        public MyBleNotifyResponse(String mac){
            deviceMac = mac;
        }


        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            LogToFile.e("BLE数据链路", "通知数据 " + deviceMac + "《《《《" + character.toString() + "<<<" + ByteUtils.byte2Hex(value));
            // Battery and READSET bytes go to the shared parsers; EQ bytes become an EQDataBean;
            // bytes from any other characteristic reach the listener unparsed through
            // onCharacterDataReceive.
            if(character.equals(UUID.fromString(CHARACTER_BATTERY_UUID))){
                analyseBatteryData(deviceMac, value);
            }else if(character.equals(UUID.fromString(CHARACTER_READSET_UUID))){
                progressData(deviceMac, value);
            }else if(character.equals(UUID.fromString(CHARACTER_EQ_UUID))){
                EQDataBean eqDataBean = new EQDataBean(value);
                if(mListener != null){
                    mListener.onEQDataChange(deviceMac, eqDataBean);
                }
            }else{
                if(mListener != null){
                    mListener.onCharacterDataReceive(deviceMac, character, value);
                }
            }
        }

        @Override
        public void onResponse(int i) {
            LogToFile.e("BLE数据链路", "设置通知结果 " + i);
        }
    }

    /**
     * Translates the library's status codes into the cached 0/2 state that getConnectState reads
     * before it asks the library.
     */
    private final BleConnectStatusListener connectStatusChangeListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {
            // With no listener set, the status is not cached either, so getConnectState then falls
            // back to the library.
            if(mListener == null)return;

            LogToFile.e("BLE数据链路", "连接状态改变 》》》》" + mac + ">>>" + status);
            // Status 16 is cached as connected (2); status 32 is cached as disconnected (0), and
            // that MAC's queued requests are cleared so they do not run against a lost link.
            if (status == 16) {
                bleDeviceStatus.put(mac, 2);
                if(mListener != null)
                    mListener.onConnectionStateChange(mac, 2);
            } else if(status == 32) {
                bleDeviceStatus.put(mac, 0);
                getWorkerDispatcher(mac).clearWorker();
                if(mListener != null)
                    mListener.onConnectionStateChange(mac, 0);
            }
        }
    };

    /**
     * Stores the Context and adapter before checkBLEFeature runs, because the feature check reads
     * both.
     */
    private void initLibrary(Context context) {
        log("initLibrary");
        mContext = context;
        mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = mBluetoothManager.getAdapter();

        // Errors found by checkBLEFeature reach errorHandler, which delivers them only when a
        // listener has already been set.
        checkBLEFeature();
        LogToFile.init(mContext);
    }

    /**
     * Creates the MTU and characteristic maps and the BluetoothClient after initLibrary, all
     * before any connect can use them.
     */
    public QCYHeadsetClient(Context context) {
        log("new Instance");
        initLibrary(context);

        bleMtu = new HashMap<>();
        deviceSuportCharacter = new HashMap<>();
        mBluetoothClient = new BluetoothClient(context);
    }

    /**
     * The result is parsed by KeyFuncDataBean and reported through onButtonFunctionChange, the
     * same callback progressData uses for key data in notifications.
     */
    public void readButtonFunction(String mac){
        readBleData(mac, CHARACTER_BUTTON_UUID, new BLEReadRequest.BLEDataRead() {
            @Override
            public void onRead(String mac, String character, byte[] value) {
                KeyFuncDataBean keyFuncDataBean = new KeyFuncDataBean(value);
                if(mListener != null){
                    mListener.onButtonFunctionChange(mac, keyFuncDataBean.getAllFuns());
                }
            }
        });
    }
    /**
     * Requests setting 0x20 and then 0x22, the same tag bytes that setEQWtihQFG and setEQWtihQFG2
     * write; any replies arrive as notifications and are handled by progressData.
     */
    public void readEQParams(String mac){
        requestSettingData(mac, 0x20);
        requestSettingData(mac, 0x22);
    }
    /**
     * Requests only setting 0x22; like readEQParams it sends nothing unless the device is already
     * connected.
     */
    public void readEQParams2(String mac){
        requestSettingData(mac, 0x22);
    }
    /**
     * A read of the EQ characteristic is parsed the same way as an EQ notification in
     * MyBleNotifyResponse.
     */
    public void readEQ(String mac){
        readBleData(mac, CHARACTER_EQ_UUID, new BLEReadRequest.BLEDataRead() {
            @Override
            public void onRead(String mac, String character, byte[] value) {
                EQDataBean eqDataBean = new EQDataBean(value);
                if(mListener != null){
                    mListener.onEQDataChange(mac, eqDataBean);
                }
            }
        });
    }
    /**
     * Battery read results go through analyseBatteryData, so they overwrite the shared battery
     * fields just as battery notifications do.
     */
    public void getBattery(String mac){
        readBleData(mac, CHARACTER_BATTERY_UUID, new BLEReadRequest.BLEDataRead() {
            @Override
            public void onRead(String mac, String character, byte[] value) {
                analyseBatteryData(mac, value);
            }
        });
    }
    /**
     * Only queues a write with no read callback, so any result can surface only through a
     * notification handled in progressData.
     */
    public void readNoiseValue(String mac){
        sendBleData(mac, CHARACTER_SETING_UUID, DataAnalyse.getSendData(new byte[][]{NoiseDataBean.getReadNoiseCMD()}));
    }
    /**
     * Reports the left and right versions parsed from a single read of the version characteristic.
     */
    public void getVersion(String mac){
        readBleData(mac, CHARACTER_VERSION_UUID, new BLEReadRequest.BLEDataRead() {
            @Override
            public void onRead(String mac, String character, byte[] value) {
                VersionDataBean versionDataBean = new VersionDataBean(value);
                if(mListener != null){
                    mListener.onVersionReceive(mac, versionDataBean.getLeftVersion(), versionDataBean.getRightVersion());
                }
            }
        });
    }

    /**
     * A direct read of READSET goes through the same progressData parsing as a READSET
     * notification.
     */
    public void readEarbudSetting(String mac){
        readBleData(mac, CHARACTER_READSET_UUID, new BLEReadRequest.BLEDataRead() {
            @Override
            public void onRead(String mac, String character, byte[] value) {
                progressData(mac, value);
            }
        });
    }

    /**
     * These four use sendBleData, which queues the write even when the device is not connected,
     * unlike the sendBleCmdData setters below.
     */
    public void changePairName(String mac, String name){
        sendBleData(mac, CHARACTER_SETING_UUID, DataAnalyse.getSendData(new byte[][]{PairnameDataBean.getNameCmd(name)}));
    }
    public void resetDefaultSetting(String mac){
        sendBleData(mac, CHARACTER_SETING_UUID, DataAnalyse.getSendData(new byte[][]{DataBean.getResetDefaultCMD()}));
    }
    public void clearPaired(String mac){
        sendBleData(mac, CHARACTER_SETING_UUID, DataAnalyse.getSendData(new byte[][]{DataBean.getClearPairCMD()}));
    }
    public void factoryReset(String mac){
        sendBleData(mac, CHARACTER_SETING_UUID, DataAnalyse.getSendData(new byte[][]{DataBean.getFactoryResetCMD()}));
    }

    /**
     * From here most setters go through sendBleCmdData, which queues nothing but still returns
     * true while the device is not connected.
     */
    public void setPowerOffValue(String mac, int value){
        sendBleCmdData(mac, CHARACTER_SETING_UUID, DataAnalyse.getSendData(new byte[][]{PowerManagerDataBean.getPowerCMD(value)}));
    }

    /**
     * Each int is narrowed to a byte by the cast, so only its low 8 bits are sent; 300, for
     * example, goes out as 44.
     */
    public void setBalanceValue(String mac, int value){
        sendBleCmdData(mac, CHARACTER_SETING_UUID, DataAnalyse.getSendData(new byte[][]{BalanceDataBean.getBalanceCMD((byte) value)}));
    }

    public void setVoiceValue(String mac, int lValue, int rValue){
        sendBleCmdData(mac, CHARACTER_SETING_UUID, DataAnalyse.getSendData(new byte[][]{VolumeDataBean.getVoiceCMD((byte) lValue, (byte)rValue)}));
    }
    public void setNoiseValue(String mac, int value){
        sendBleCmdData(mac, CHARACTER_SETING_UUID, DataAnalyse.getSendData(new byte[][]{NoiseDataBean.getNoiseCMD((byte) value)}));
    }
    /**
     * Values above 0xff are packed as mode, sub-scene and noise value in bits 16 to 23, 8 to 15
     * and 0 to 7: 0x020305 becomes setANCSetting(mac, 2, 3, 5).
     */
    public void setNoiseMode(String mac, int value){
        if(value > 0xff) {
            int firstValue = (value & 0xff0000) >> 16;
            int secondValue = (value & 0xff00) >> 8;
            int thrValue = value & 0xff;
            // The exact packed value 0x030100 is sent as mode 3, sub-scene 2, value 0 instead of
            // its own sub-scene 1.
            if (firstValue == 0x03 && secondValue == 0x01 && thrValue == 0x00) {
                setANCSetting(mac, firstValue, 0x02, 0);
            }else {
                setANCSetting(mac, firstValue, secondValue, thrValue);
            }
        }else{
            sendBleCmdData(mac, CHARACTER_SETING_UUID, DataAnalyse.getSendData(new byte[][]{NoiseDataBean.getNoiseModeCMD((byte) value)}));
        }

    }
    public void setANCSetting(String mac, int mode, int subSence, int cancelNoiseValue){
        sendBleCmdData(mac, CHARACTER_SETING_UUID, DataAnalyse.getSendData(new byte[][]{ANCSettingDataBean.getANCSettingCMD((byte)mode,(byte) subSence, (byte)cancelNoiseValue)}));
    }
    /**
     * Builds a record of tag 0x19, a length byte and the string's bytes, so "en" becomes 0x19,
     * 0x02, 'e', 'n'; the array is sized from the character count, which equals the byte count
     * only for single-byte characters.
     */
    public void setVoiceLanger(String mac, String language){
        byte[] bytes = new byte[2 + language.length()];
        bytes[0] = 0x19;
        bytes[1] = (byte) language.length();
        for (int i = 0;i < language.getBytes().length;i ++){
            bytes[i + 2] = language.getBytes()[i];
        }


        sendBleCmdData(mac, CHARACTER_SETING_UUID, DataAnalyse.getSendData(new byte[][]{bytes}));
    }


    /**
     * The action is passed unchanged; the MUSICACTION constants are the values prepared for it.
     */
    public void setMusicAction(String mac, int action){
        sendBleCmdData(mac, CHARACTER_SETING_UUID, DataAnalyse.getSendData(new byte[][]{PlayDataBean.getMusicControlCMD(action)}));
    }

    /**
     * Sends tag 0x3e, length 7, then two-digit year, month, day, hour, minute and second from the
     * phone's local clock.
     */
    public void syncDayTime(String mac) {
        Calendar mCalendar = Calendar.getInstance();
        byte[] syncData = new byte[9];
        syncData[0] = 0x3e;
        syncData[1] = 0x07;
        syncData[2] = (byte) (mCalendar.get(Calendar.YEAR) % 100);
        // Calendar months count from 0, so 1 is added to send January as 1.
        syncData[3] = (byte) (mCalendar.get(Calendar.MONTH) + 1);
        syncData[4] = (byte) (mCalendar.get(Calendar.DAY_OF_MONTH));
        syncData[5] = (byte) (mCalendar.get(Calendar.HOUR_OF_DAY));
        syncData[6] = (byte) (mCalendar.get(Calendar.MINUTE));
        syncData[7] = (byte) (mCalendar.get(Calendar.SECOND));
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the weekday becomes
        // one bit: Sunday 0x01, Wednesday (4) 1 << 3 = 0x08, Saturday 0x40.
        syncData[8] = (byte) (1 << (mCalendar.get(Calendar.DAY_OF_WEEK)-1));


        sendBleCmdData(mac, CHARACTER_SETING_UUID, DataAnalyse.getSendData(new byte[][]{syncData}));
    }

    //获取电池电量
    private void analyseBatteryData(String mac, byte[] value) {
        // Null input is ignored; otherwise indices 0, 1 and 2 of the bean fill the left, right and
        // box fields, and all six values are reported together in one callback.
        if(value == null)return;
        BatteryDataBean bean = new BatteryDataBean(value);
        leftBattery = bean.getBatteryValue(0);
        rightBattery = bean.getBatteryValue(1);
        boxBattery = bean.getBatteryValue(2);
        isLeftCharge = bean.isChargeing(0);
        isRightCharge = bean.isChargeing(1);
        isBoxCharge = bean.isChargeing(2);
        if(mListener != null) {
            mListener.onBatteryChange(mac, leftBattery, rightBattery, boxBattery, isLeftCharge, isRightCharge, isBoxCharge);
        }
    }


    /**
     * Sends a one-byte record: ID 0x1D with value 5 becomes 0x1D, 0x01, 0x05.
     */
    public void setSingleValue(String mac, int ID, int value){
        sendBleCmdData(mac, CHARACTER_SETING_UUID, DataAnalyse.getSendData(new byte[][]{{(byte) ID, 0x01, (byte) value}}));
    }

    /**
     * Generic form of setSingleValue for any payload; the length byte holds value.length modulo
     * 256, so a payload longer than 255 bytes gets a wrong length.
     */
    public void setBytesValue(String mac, int ID, byte[] value){
        byte[] bytes = new byte[2 + value.length];
        bytes[0] = (byte) ID;
        bytes[1] = (byte) value.length;
        System.arraycopy(value, 0, bytes, 2, value.length);
        sendBleCmdData(mac, CHARACTER_SETING_UUID, DataAnalyse.getSendData(new byte[][]{bytes}));
    }

    public void lightFlash(String mac, boolean on){
        sendBleCmdData(mac, CHARACTER_SETING_UUID, DataAnalyse.getSendData(new byte[][]{DataBean.getFlashLightCMD(on)}));
    }

    /**
     * These boolean switches build their records through the named DataBean helpers and, like the
     * other command setters, are dropped while the device is not connected.
     */
    public void ruerjiance(String mac, boolean on){
        sendBleCmdData(mac, CHARACTER_SETING_UUID, DataAnalyse.getSendData(new byte[][]{RuerDataBean.getRuerCMD(on)}));
    }
    public void diyanshi(String mac, boolean on){
        sendBleCmdData(mac, CHARACTER_SETING_UUID, DataAnalyse.getSendData(new byte[][]{DiyanshiDataBean.getDiyanshiCMD(on)}));
    }

    public void setTestMode(String mac, boolean on){
        sendBleCmdData(mac, CHARACTER_SETING_UUID, DataAnalyse.getSendData(new byte[][]{TestModeDataBean.getTestModeCMD(on)}));
    }
    /**
     * Sends nothing unless the device is connected; replies are handled by progressData when they
     * arrive on READSET.
     */
    public void requestSettingData(String mac, int settingID){
        if(isBleConnected(mac)){
            sendBleCmdData(mac, CHARACTER_SETING_UUID, DataAnalyse.getSendData(new byte[][]{DataBean.getRequestDataCMD(settingID)}));
        }
    }

    /**
     * The key id is turned into its decimal string, so KEYID_VOICE_LEFT_SINGLE (0x15) becomes the
     * key "21".
     */
    public void setButtonFunction(String mac, int keyID, int functionID){
        HashMap<String, Integer> params = new HashMap<>();
        params.put(""+keyID, functionID);
        setButtonFunction(mac, params);
    }
    /**
     * Written to the button characteristic with KeyFuncDataBean's own encoding, without the
     * DataAnalyse.getSendData wrapping used on the settings characteristic.
     */
    public void setButtonFunction(String mac, HashMap<String, Integer> params){
        sendBleData(mac, CHARACTER_BUTTON_UUID, KeyFuncDataBean.getSettingFunctionCMD(params));
    }

    /**
     * Writes the caller's bytes through EQDataBean.getSetEqCMD to the EQ characteristic, not to
     * the settings characteristic used by the QFG methods.
     */
    public void setEQ(String mac, int length, byte[] data){
        sendBleData(mac, CHARACTER_EQ_UUID, EQDataBean.getSetEqCMD(length,data));
    }

    /**
     * The left, right and plain variants differ only in the tag byte: 0x46, 0x47 and 0x22.
     */
    public String setEQWtihQFGLeft(String mac, int linkType ,float materValue ,ArrayList<EQParamBean> eqParamBeanArrayList){
        return setEQWtihQFG2Type((byte) 0x46, mac, linkType, materValue,  eqParamBeanArrayList);
    }
    public String setEQWtihQFGRight(String mac, int linkType ,float materValue ,ArrayList<EQParamBean> eqParamBeanArrayList){
        return setEQWtihQFG2Type((byte) 0x47, mac, linkType, materValue,  eqParamBeanArrayList);
    }
    public String setEQWtihQFG2(String mac, int linkType ,float materValue ,ArrayList<EQParamBean> eqParamBeanArrayList){
        return setEQWtihQFG2Type((byte) 0x22, mac, linkType, materValue,  eqParamBeanArrayList);
    }

    /**
     * Encodes a custom EQ as one record, queues it with sendBleData and returns a hex summary of
     * the bands. The record is tag, length, link type, master gain, then 7 bytes per band.
     */
    private String setEQWtihQFG2Type(byte cmd,String mac, int linkType ,float materValue ,ArrayList<EQParamBean> eqParamBeanArrayList){
        // Five header bytes plus 7 per band: 10 bands need 75 bytes.
        byte[] eqValues = new byte[5 + eqParamBeanArrayList.size() * 7];
        StringBuilder noiseValueString = new StringBuilder();
        eqValues[0] = cmd;
        // The length counts the link type and the two master-gain bytes plus the bands: 10 bands
        // give 73; beyond 36 bands the value no longer fits in one byte.
        eqValues[1] = (byte) (3 + eqParamBeanArrayList.size() * 7);
        eqValues[2] = (byte) linkType;
        // Master gain is scaled by 100, truncated and sent low byte first: -1.5 becomes -150, sent
        // as 0x6A, 0xFF.
        eqValues[3] = (byte)(((int)(100 * materValue)) & 0xFF);
        eqValues[4] = (byte)((((int)(100 * materValue)) >> 8) & 0xFF);

        String logValue = "";
        LogToFile.e("BLELibrary", "设置自定义EQ masterGain:" + materValue);
        for(int index = 0;index < eqParamBeanArrayList.size();index ++){
            EQParamBean paramBean = eqParamBeanArrayList.get(index);
            // Writes the master gain into each caller-supplied bean, so the caller's list is
            // changed as a side effect.
            paramBean.setMaterGain(materValue);
            // Frequency goes out as 16 bits, low byte first: 1000 Hz becomes 0xE8, 0x03.
            eqValues[5 + index * 7] = (byte)(paramBean.getFrequency() & 0xFF);
            eqValues[6 + index * 7] = (byte)(((paramBean.getFrequency()) >> 8) & 0xFF);

            // Gain and Q are scaled by 100 and rounded: gain 3.0 becomes 300 (0x2C, 0x01) and Q
            // 0.7 becomes 70 (0x46, 0x00).
            eqValues[7 + index * 7] = (byte)(Math.round(paramBean.getGain() * 100) & 0xFF);
            eqValues[8 + index * 7] = (byte)(((Math.round(paramBean.getGain() * 100)) >> 8) & 0xFF);

            eqValues[9 + index * 7] = (byte)(Math.round(paramBean.getQ() * 100) & 0xFF);
            eqValues[10 + index * 7] = (byte)(((Math.round(paramBean.getQ() * 100)) >> 8) & 0xFF);

            eqValues[11 + index * 7] = (byte) paramBean.getEqType();

            // Bands with frequency 0 or less are still encoded but left out of the log text.
            if(paramBean.getFrequency() > 0){
                logValue += "【Q:" + paramBean.getQ() + ", F:" + paramBean.getFrequency() + ", G:" + paramBean.getGain() + "】";
            }

            // The summary gain is truncated rather than rounded and clamped to ±1270, so it can
            // differ from the bytes sent: gain 15.0 is sent as 1500 (0xDC, 0x05) but summarized as
            // 1270 (f6 04).
            int gainValue = (int) (100 * paramBean.getGain());
            if(gainValue > 127 * 10) {
                gainValue = 127 * 10;
            }else if(gainValue < -127 * 10){
                gainValue = -127 * 10;
            }

            // Each band adds 14 hex digits to the returned string: frequency, clamped gain, Q and
            // type, with the two-byte values low byte first.
            noiseValueString.append(String.format("%02x%02x%02x%02x%02x%02x%02x", eqValues[5 + index * 7], eqValues[6 + index * 7], (gainValue & 0xff), ((gainValue & 0xff00) >> 8), eqValues[9 + index * 7], eqValues[10 + index * 7], eqValues[11 + index * 7]));
        }
        LogToFile.i("BLELibrary", "设置自定义EQ " + logValue);

        // The wrapped frame is logged byte by byte before it is queued, to show exactly what goes
        // over the air.
        byte[] requestData = DataAnalyse.getSendData(new byte[][]{eqValues});


        StringBuilder nameString = new StringBuilder("");
        // 遍历字节数组并将每个字节转换为十六进制字符串
        for (int i = 0; i < requestData.length; i++) {
            nameString.append(String.format("0x%02x,", requestData[i]));
        }
        LogToFile.i("BLELibrary", "发送EQ数组：" + nameString.toString());
        sendBleData(mac, CHARACTER_SETING_UUID, requestData);

        return noiseValueString.toString();
    }

    /**
     * Six-byte-per-band form with tag 0x20 and no per-band type byte; otherwise it scales, rounds,
     * mutates beans and summarizes exactly as setEQWtihQFG2Type does, with 12 hex digits per band.
     */
    public String setEQWtihQFG(String mac, int linkType ,float materValue ,ArrayList<EQParamBean> eqParamBeanArrayList){
        byte[] eqValues = new byte[5 + eqParamBeanArrayList.size() * 6];
        StringBuilder noiseValueString = new StringBuilder();
        eqValues[0] = 0x20;
        eqValues[1] = (byte) (3 + eqParamBeanArrayList.size() * 6);
        eqValues[2] = (byte) linkType;
        eqValues[3] = (byte)(((int)(100 * materValue)) & 0xFF);
        eqValues[4] = (byte)((((int)(100 * materValue)) >> 8) & 0xFF);

        String logValue = "";
        LogToFile.e("BLELibrary", "设置自定义EQ masterGain:" + materValue);
        for(int index = 0;index < eqParamBeanArrayList.size();index ++){
            EQParamBean paramBean = eqParamBeanArrayList.get(index);
            paramBean.setMaterGain(materValue);
            eqValues[5 + index * 6] = (byte)(paramBean.getFrequency() & 0xFF);
            eqValues[6 + index * 6] = (byte)(((paramBean.getFrequency()) >> 8) & 0xFF);

            eqValues[7 + index * 6] = (byte)(Math.round(paramBean.getGain() * 100) & 0xFF);
            eqValues[8 + index * 6] = (byte)(((Math.round(paramBean.getGain() * 100)) >> 8) & 0xFF);

            eqValues[9 + index * 6] = (byte)(Math.round(paramBean.getQ() * 100) & 0xFF);
            eqValues[10 + index * 6] = (byte)(((Math.round(paramBean.getQ() * 100)) >> 8) & 0xFF);

            if(paramBean.getFrequency() > 0){
                logValue += "【Q:" + paramBean.getQ() + ", F:" + paramBean.getFrequency() + ", G:" + paramBean.getGain() + "】";
            }

            int gainValue = (int) (100 * paramBean.getGain());
            if(gainValue > 127 * 10) {
                gainValue = 127 * 10;
            }else if(gainValue < -127 * 10){
                gainValue = -127 * 10;
            }

            noiseValueString.append(String.format("%02x%02x%02x%02x%02x%02x", eqValues[5 + index * 6], eqValues[6 + index * 6], (gainValue & 0xff), ((gainValue & 0xff00) >> 8), eqValues[9 + index * 6], eqValues[10 + index * 6]));
        }
        LogToFile.i("BLELibrary", "设置自定义EQ " + logValue);
        sendBleData(mac, CHARACTER_SETING_UUID, DataAnalyse.getSendData(new byte[][]{eqValues}));

        return noiseValueString.toString();
    }

    /**
     * cmdID 1, 2 and 3 build records through getAddAlarmCMD, getDeleteAlarmCMD and
     * getEditAlarmCMD; any other cmdID still sends an empty record through getSendData.
     */
    public void setAlarmInfo(String mac, int cmdID, AlarmDataBean alarmDataBean, int index){
        byte[] sendData = {};
        if(cmdID == 0x01){
            sendData = AlarmDataBean.getAddAlarmCMD(alarmDataBean.getAlarmID(), alarmDataBean.isEnable(), alarmDataBean.getHour(), alarmDataBean.getMinute(), alarmDataBean.getCycle());
        }else if(cmdID == 0x02){
            sendData = AlarmDataBean.getDeleteAlarmCMD(alarmDataBean.getAlarmID());
        }else if(cmdID == 0x03){
            sendData = AlarmDataBean.getEditAlarmCMD(alarmDataBean.getAlarmID(),alarmDataBean.isEnable(), alarmDataBean.getHour(), alarmDataBean.getMinute(),alarmDataBean.getCycle(), index);
        }
        sendBleData(mac, CHARACTER_SETING_UUID, DataAnalyse.getSendData(new byte[][]{sendData}));

    }
    /**
     * Record 0x3b with length 1 + 6n, a zero byte, then per file a 32-bit id and a 16-bit total,
     * both low byte first: id 0x12345678 is sent as 78 56 34 12.
     */
    public void setMusicInfo(String mac, ArrayList<MusicFileBean> musicFileBeans){
        byte[] sendData = new byte[3 + musicFileBeans.size() * 6];
        sendData[0] = 0x3b;
        sendData[1] = (byte) (1 + musicFileBeans.size() * 6);
        sendData[2] = 0x00;
        for (int index = 0;index < musicFileBeans.size();index ++){
            MusicFileBean musicFileBean = musicFileBeans.get(index);
            sendData[index * 6 + 3] = (byte) (musicFileBean.getMusicID() & 0xff);
            sendData[index * 6 + 4] = (byte) ((musicFileBean.getMusicID() & 0xff00) >> 8);
            sendData[index * 6 + 5] = (byte) ((musicFileBean.getMusicID() & 0xff0000) >> 16);
            sendData[index * 6 + 6] = (byte) ((musicFileBean.getMusicID() & 0xff000000) >> 24);

            sendData[index * 6 + 7] = (byte) ((musicFileBean.getTotal() & 0xff));
            sendData[index * 6 + 8] = (byte) ((musicFileBean.getTotal() & 0xff00) >> 8);
        }

        sendBleData(mac, CHARACTER_SETING_UUID, DataAnalyse.getSendData(new byte[][]{sendData}));
    }
    public void setMusicStatus(String mac, int musicID, boolean isStart, int percent){
        // Record 0x3a with length 6: a 32-bit music id low byte first, a start flag 1 or 0, and
        // the percent narrowed to one byte.
        byte[] bytes = {0x3a, 0x06, (byte) (musicID & 0xff), (byte) ((musicID >> 8) & 0xff), (byte) ((musicID >> 16) & 0xff), (byte) ((musicID >> 24) & 0xff), (byte) (isStart ? 1 : 0), (byte) (percent)};
        sendBleData(mac, CHARACTER_SETING_UUID, DataAnalyse.getSendData(new byte[][]{bytes}));
    }

    /**
     * A cached value from the status listener wins; the client library is asked only when no value
     * is cached for that MAC, so a cached 0 is returned without a fresh check.
     */
    public int getConnectState(String macAddress) {
        int status = -1;

        if(bleDeviceStatus.containsKey(macAddress)){
            status = bleDeviceStatus.get(macAddress);
        }
        if(status == -1) {
            status = mBluetoothClient.getConnectStatus(macAddress);
        }

        return status;
    }

    /**
     * After clearing, every state query falls back to the client library until the status listener
     * caches values again.
     */
    public void clsAllConnectStatus(){
        bleDeviceStatus.clear();
    }
    public int getBoundState(String macAddress) {
        return mBluetoothClient.getBondState(macAddress);
    }

    /**
     * The state 2 checked here is also what connectDevice and the status listener use for a
     * connected device.
     */
    public boolean isBleConnected(String macAddress) {
        return getConnectState(macAddress) == 2;
    }

    public boolean isBleDisconnected(String macAddress) {
        return getConnectState(macAddress) == 0;
    }

    public boolean isBleConnecting(String macAddress) {
        return getConnectState(macAddress) == 1;
    }

    /**
     * Reports -1 through errorHandler when no Context is stored; the MAC is passed only so the
     * listener can tell which device the error belongs to.
     */
    private boolean checkContext(String macAddress) {
        if (mContext == null) {
            errorHandler(macAddress, -1);
            return false;
        }
        return true;
    }

    //处理错误
    private void errorHandler(String mac, int errorType) {
        if(mListener != null){
            mListener.onError(mac, errorType, false);
        }
    }






    //检查蓝牙是否支持
    private void checkBLEFeature() {
        // Reports -2 when the platform lacks BLE, has no adapter, or Bluetooth is off, and stops
        // at the first failure found.
        if (!checkContext(null)) return;
        if (!mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            errorHandler(null, -2);
            return;
        }
        if (mBluetoothAdapter == null) {
            errorHandler(null, -2);
            return;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            errorHandler(null, -2);
        }
    }



    //监听连接变化状态
    public void setListener(HeadsetListener listener) {
        // Replacing or clearing the listener affects later callbacks only; a null listener also
        // stops the connection state from being cached.
        mListener = listener;
    }

    //设置调试模式
    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }


    /**
     * 从蓝牙中读取数据
     * @param mac 设备mac
     * @param characterUUID 设备特征
     */
    public boolean readBleData(String mac, String characterUUID, BLEReadRequest.BLEDataRead dataListener){
        // Returns false for a malformed MAC or a characteristic the connected device did not list;
        // a MAC with no recorded list is not filtered.
        if(!isBleMac(mac))return false;

        ArrayList<String> curSuppliers = deviceSuportCharacter.get(mac);
        if(curSuppliers != null && !curSuppliers.contains(characterUUID.toUpperCase())){
            return false;
        }

        BLEReadRequest bleReadRequest = new BLEReadRequest(mac, mBluetoothClient, characterUUID);
        WorkerDispatcher workerDispatcher = getWorkerDispatcher(mac);
        // If the dispatcher reports an equivalent read already queued, true is returned and the
        // new callback is never attached, so only the earlier request's listener receives the
        // result.
        if(workerDispatcher.isHasWorker(bleReadRequest)){
            return true;
        }
        bleReadRequest.setDataListener(dataListener);
        workerDispatcher.addWorkerToLastCheck(bleReadRequest);
        return true;
    }

    /**
     * 发送数据
     * @param mac 设备mac
     * @param characterUUID 设备特征
     */
    public boolean sendBleData(String mac, String characterUUID, byte[] value){
        // Queues the write with no connection check, so writes made while disconnected stay queued
        // unless a disconnect status clears that MAC's queue.
        if(isBleMac(mac)) {
            ArrayList<String> curSuppliers = deviceSuportCharacter.get(mac);
            if(curSuppliers != null && !curSuppliers.contains(characterUUID.toUpperCase())){
                return false;
            }
            BLEWriteRequest request = new BLEWriteRequest(mac, mBluetoothClient, characterUUID, value);
            getWorkerDispatcher(mac).addWorkerToLastCheck(request);
            return true;
        }else{
            return false;
        }
    }

    public boolean sendBleCmdData(String mac, String characterUUID, byte[] value){
        if(isBleMac(mac)) {
            ArrayList<String> curSuppliers = deviceSuportCharacter.get(mac);
            if(curSuppliers != null && !curSuppliers.contains(characterUUID.toUpperCase())){
                return false;
            }
            // Unlike sendBleData, this drops the command while the device is not connected but
            // still returns true, so true does not mean the command was queued.
            if(!isBleConnected(mac)){
                return  true;
            }
            BLECMDWriteRequest request = new BLECMDWriteRequest(mac, mBluetoothClient, characterUUID, value);
            getWorkerDispatcher(mac).addWorkerToLastCheck(request);
            return true;
        }else{
            return false;
        }
    }
    public boolean isBleMac(String macAddress) {
        // Accepts only 17-character colon-separated hex, in either case, except all zeros; map
        // keys are case-sensitive, so the same address in another case gets separate state and
        // queue.
        if(macAddress == null || macAddress.length() != 17) return false;
        if(macAddress.equals("00:00:00:00:00:00"))return false;
        String macRexp = "([0-9A-Fa-f][0-9A-Fa-f]:){5}[0-9A-Fa-f][0-9A-Fa-f]";
        if(!isMatch(macRexp, macAddress))return false;
        return true;
    }
    /**
     * Guards the regex match against null and empty input before calling Pattern.matches.
     */
    private boolean isMatch(String regexp, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regexp, input);
    }

    private void progressData(String mac, byte[] data){
        // One payload can hold several records; DataAnalyse.analyseAllCMD splits them into beans,
        // each of which is reported in order through the first matching instanceof branch, and
        // beans of any other type are dropped.
        ArrayList<DataBean> dataBeans = DataAnalyse.analyseAllCMD(data);
        if(mListener != null){
            for (DataBean dataBean : dataBeans) {
                if (dataBean instanceof NoiseDataBean) {
                    mListener.onNoiseValueChange(mac, ((NoiseDataBean)dataBean).getMode(), ((NoiseDataBean)dataBean).getNoiseValue());
                } else if (dataBean instanceof ANCSettingDataBean) {
                    mListener.onANCSenceValueChange(mac, ((ANCSettingDataBean)dataBean).getMode(), ((ANCSettingDataBean)dataBean).getSubSence(), ((ANCSettingDataBean)dataBean).getNoiseValue());
                }else if(dataBean instanceof VolumeDataBean){
                    mListener.onVoiceValueChange(mac, ((VolumeDataBean)dataBean).getLeftVoice(), ((VolumeDataBean)dataBean).getRightVoice(), ((VolumeDataBean)dataBean).getMaxVoice());
                }else if(dataBean instanceof RuerDataBean){
                    mListener.onRuerChange(mac, ((RuerDataBean)dataBean).isOn());
                }else if(dataBean instanceof SleepDataBean){
                    mListener.onSleepChange(mac, ((SleepDataBean)dataBean).isOn());
                }else if(dataBean instanceof DiyanshiDataBean){
                    mListener.onDiyanshiChangeChange(mac, ((DiyanshiDataBean)dataBean).isOn());
                }else if(dataBean instanceof TestModeDataBean){
                    mListener.onTestActionChange(mac, ((TestModeDataBean)dataBean).getValue());
                }else if(dataBean instanceof LEDModeDataBean){
                    mListener.onLEDModeChange(mac, ((LEDModeDataBean)dataBean).isOn());
                }else if(dataBean instanceof CompactnessDataBean){
                    mListener.onCompactnessResult(mac, (CompactnessDataBean) dataBean);
                }else if(dataBean instanceof BalanceDataBean){
                    mListener.onBalanceResult(mac, (BalanceDataBean) dataBean);
                }else if(dataBean instanceof PairnameDataBean){
                    mListener.onPairNameResult(mac, (PairnameDataBean) dataBean);
                }else if(dataBean instanceof BoolDataBean){
                    mListener.onBoolResult(mac, (BoolDataBean) dataBean);
                }else if(dataBean instanceof EQParamListBean){
                    mListener.onEQDataChange(mac, (EQParamListBean) dataBean);
                }else if(dataBean instanceof PowerManagerDataBean){
                    mListener.onPowerManagerResult(mac, (PowerManagerDataBean) dataBean);
                }else if(dataBean instanceof ToneVolumeDataBean){
                    // Tone volume is reported through the generic single-value callback under the
                    // fixed id 0x1D; because this branch comes first, a bean that also matches
                    // SingleDataBean is reported only here.
                    mListener.onSingleValueResult(mac, 0x1D, ((ToneVolumeDataBean)dataBean).getToneVoice());
                }else if (dataBean instanceof SingleDataBean){
                    mListener.onSingleValueResult(mac, ((SingleDataBean)dataBean).getCmdID(), ((SingleDataBean)dataBean).getValue());
                }else if(dataBean instanceof KeyFuncDataBean){
                    mListener.onButtonFunctionChange(mac, ((KeyFuncDataBean)dataBean).getAllFuns());
                }else if(dataBean instanceof PeidaiDataBean){
                    mListener.onPeidaiResult(mac, (PeidaiDataBean) dataBean);
                }else if(dataBean instanceof CmdHexDataBean){
                    mListener.onCMDHexResult(mac, (CmdHexDataBean) dataBean);
                }else if(dataBean instanceof LEDEffectDataBean){
                    mListener.onLEDEffectResult(mac, (LEDEffectDataBean) dataBean);
                } else if (dataBean instanceof MusicStatusDataBean) {
                    mListener.onMusicStatusChange(mac, (MusicStatusDataBean) dataBean);
                }else if(dataBean instanceof MusicFileBeanList){
                    mListener.onMusicInfoChange(mac, (MusicFileBeanList) dataBean);
                }else if(dataBean instanceof AlarmListDataBean){
                    mListener.onAlarmInfoChange(mac, (AlarmListDataBean) dataBean);
                }else if(dataBean instanceof PairPhoneBeanList){
                    // Both pairing beans use one callback: the phone list comes with a null
                    // status, and a phone status comes with a null list.
                    mListener.onPairPhoneInfoChange(mac, (PairPhoneBeanList)dataBean, null);
                }else if(dataBean instanceof PhoneStatusBean){
                    mListener.onPairPhoneInfoChange(mac, null, (PhoneStatusBean) dataBean);
                }
            }
        }
    }
}
