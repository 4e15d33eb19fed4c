/*
 * Adapts one watch SDK (its BLE service, command writer, data processor and SQL store) to the
 * app's WatchManagerInterface through a lazily created singleton. initManager has to run first: it
 * stores the context and watch bean, fetches the SDK singletons, and registers this object and its
 * listener fields as the SDK's callbacks. Command methods that null-check mWriteCommand do nothing
 * until it is set. Outgoing calls become WriteCommandToBLE commands, and reads go to UTESQLOperate
 * or straight to the SDK's pedometer.db. Incoming device events are converted to app beans and
 * forwarded to the WatchInfoCallback given through setInfoCallBack. Dial sync shares dialListener
 * and curDialFilePath between the download pipeline, onlineDialStatus and OnlineDialDataTask.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.evvirio.bluetooth.callback.MenuCallback;
import com.evvirio.bluetooth.model.EABleMenuPage;
import com.evvirio.bluetooth.model.EABleMusicRespond;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.evterio.mvvmlibs.tools.Logs;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.bean.BloodPressureDataBean;
import com.renmeza.earphonesetup.v3ui.bean.BreatheBean;
import com.renmeza.earphonesetup.v3ui.bean.MoodPressBean;
import com.renmeza.earphonesetup.v3ui.bean.OxygenDataBean;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.QSportsDataInfo;
import com.renmeza.earphonesetup.v3ui.bean.RateDayDataBean;
import com.renmeza.earphonesetup.v3ui.bean.RateMinuteDataBean;
import com.renmeza.earphonesetup.v3ui.bean.SleepDataBean;
import com.renmeza.earphonesetup.v3ui.bean.SportDataBean;
import com.renmeza.earphonesetup.v3ui.bean.StepDataBean;
import com.renmeza.earphonesetup.v3ui.bean.WeatherBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.utils.BLEPermissionUtils;
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls;
import com.renmeza.qcylibrary.utils.ByteUtils;
import com.renmeza.qcylibrary.utils.LogToFile;
import com.renmeza.utils.TimeUtils;
import com.yc.pedometer.dial.HttpDownloader;
import com.yc.pedometer.dial.OnlineDialUtil;
import com.yc.pedometer.dial.Rgb;
import com.yc.pedometer.dial.WatchFaceInfo;
import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.info.BreatheInfo;
import com.yc.pedometer.info.ContactsInfo;
import com.yc.pedometer.info.CustomTestStatusInfo;
import com.yc.pedometer.info.CustomizeSMSInfo;
import com.yc.pedometer.info.CyweeSleepTimeInfo;
import com.yc.pedometer.info.DeviceBt3StateInfo;
import com.yc.pedometer.info.DeviceParametersInfo;
import com.yc.pedometer.info.FemaleMenstrualCycleInfo;
import com.yc.pedometer.info.HeartRateHeadsetSportModeInfo;
import com.yc.pedometer.info.MoodPressureFatigueInfo;
import com.yc.pedometer.info.MoodSensorInterfaceInfo;
import com.yc.pedometer.info.OffScreenDialInfo;
import com.yc.pedometer.info.OxygenInfo;
import com.yc.pedometer.info.Rate24HourDayInfo;
import com.yc.pedometer.info.SevenDayWeatherInfo;
import com.yc.pedometer.info.SleepTimeInfo;
import com.yc.pedometer.info.SosCallInfo;
import com.yc.pedometer.info.SportsModesControlInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.info.TemperatureInfo;
import com.yc.pedometer.listener.BreatheRealListener;
import com.yc.pedometer.listener.DeviceBt3Listener;
import com.yc.pedometer.listener.MoodPressureListener;
import com.yc.pedometer.listener.OnContactsListener;
import com.yc.pedometer.listener.OnlineDialListener;
import com.yc.pedometer.listener.OxygenRealListener;
import com.yc.pedometer.listener.RateCalibrationListener;
import com.yc.pedometer.listener.SosContactsListener;
import com.yc.pedometer.listener.TemperatureListener;
import com.yc.pedometer.listener.TurnWristCalibrationListener;
import com.yc.pedometer.listener.WatchSyncProgressListener;
import com.yc.pedometer.sdk.BLEServiceOperate;
import com.yc.pedometer.sdk.BloodPressureChangeListener;
import com.yc.pedometer.sdk.BluetoothLeService;
import com.yc.pedometer.sdk.DataProcessing;
import com.yc.pedometer.sdk.FemaleMenstrualCycleUtils;
import com.yc.pedometer.sdk.ICallback;
import com.yc.pedometer.sdk.OffScreenDialListener;
import com.yc.pedometer.sdk.OnCustomizeSmsReplyListener;
import com.yc.pedometer.sdk.RateChangeListener;
import com.yc.pedometer.sdk.RateOf24HourRealTimeListener;
import com.yc.pedometer.sdk.SleepChangeListener;
import com.yc.pedometer.sdk.StepChangeListener;
import com.yc.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.utils.CalendarUtils;
import com.yc.pedometer.utils.GetFunctionList;
import com.yc.pedometer.utils.LogUtils;
import com.yc.pedometer.utils.MusicPushInfo;
import com.yc.pedometer.utils.SPUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

/**
 * Implements every SDK listener interface that initManager registers, so this single instance
 * receives all of those callbacks. It turns device events into app beans and hands them to
 * infoCallBack.
 */
public class UTEPedManager implements  ICallback, RateCalibrationListener, TurnWristCalibrationListener, TemperatureListener, OxygenRealListener,
        BreatheRealListener,
        OnlineDialListener, WatchManagerInterface, SosContactsListener, OnContactsListener, OnCustomizeSmsReplyListener, OffScreenDialListener {

    /**
     * Log tag for this class; a few log calls use the literal "QCYWatchManager" instead, so
     * filtering by this tag alone will not show them.
     */
    public static final String TAG = "UTEPedManager";
    /**
     * Set by initManager and null before it. It feeds the SDK singletons, every GetFunctionList
     * support check, string resources and the external directory where dial files are written.
     */
    protected Context mContext;
    /**
     * Watch passed to initManager. It is the reconnect target once the BLE service becomes ready,
     * and the source of the stored unit, hour format, heart-rate limits and alert switch that
     * several setters resend alongside their new value.
     */
    private QCYWatchBean curWatchBean;

    /**
     * Filled either directly in initManager, if the SDK already has the service, or later inside
     * the service-status callback. The callback only fills it while it is null, so the listeners
     * are not attached twice by that path.
     */
    private BluetoothLeService mBluetoothLeService;
    /**
     * SDK command writer used by nearly every outgoing method; the null checks on it make those
     * methods no-ops before initManager.
     */
    private WriteCommandToBLE mWriteCommand;
    /**
     * Source of step, sleep, rate, 24-hour rate and blood pressure events; initManager attaches
     * the lambda fields declared near the end of the class.
     */
    private DataProcessing mDataProcessing;
    /**
     * SDK local database used for history queries, saving measured oxygen and breathe values, and
     * clearing all tables on unbind.
     */
    private UTESQLOperate mySQLOperate;
    private BLEServiceOperate mBLEServiceOperate;
    /**
     * Receiver of every forwarded event. Each forwarding callback checks it for null, so events
     * arriving before setInfoCallBack are only logged, apart from side effects such as saving
     * oxygen or breathe data.
     */
    private WatchInfoCallback infoCallBack;
    /**
     * Set by each syncWatchDial call, so a new dial sync replaces the listener of the previous
     * one. The download pipeline, its progress listener and onlineDialStatus all report through
     * it.
     */
    protected QCYWatchManager.ChangeDialListener dialListener;
    /**
     * Target file of the last dial download, written by syncWatchDial before the download starts.
     * When the watch signals readiness, onlineDialStatus passes it to OnlineDialDataTask; it stays
     * empty until the first sync.
     */
    protected String curDialFilePath = "";

    @Override
    public void setInfoCallBack(WatchInfoCallback infoCallBack) {
        this.infoCallBack = infoCallBack;
    }

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a reference
     * before construction has finished.
     */
    private static volatile UTEPedManager instance;

    /**
     * Double-checked lock: the outer check avoids synchronising on every call, and the inner check
     * stops two threads that both saw null from creating two instances. The constructor does no
     * setup; initManager must follow.
     */
    public static UTEPedManager getInstance() {
        if (instance == null) {
            synchronized (UTEPedManager.class) {
                if (instance == null) {
                    instance = new UTEPedManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void initManager(Context mContext, QCYWatchBean watchBean) {
        this.mContext = mContext;
        this.curWatchBean = watchBean;
        // SDK logging and printing start disabled here; setLogEnable can switch them on
        // afterwards.
        LogUtils.setLogEnable(false);
        LogUtils.setPrintEnable(mContext, false);
        mySQLOperate = UTESQLOperate.getInstance(mContext);

        mBLEServiceOperate = BLEServiceOperate.getInstance(mContext);
        // The SDK reports service state through this callback, and every status is logged. Only
        // status 39 acts, and only while no service is held yet. It then attaches all listeners
        // and connects curWatchBean, so a connection starts as soon as the service becomes
        // available.
        mBLEServiceOperate.setServiceStatusCallback(status -> {
            LogToFile.e(TAG, "mBLEServiceOperate " + status);
            if (status == 39) {
                if (null == mBluetoothLeService) {
                    mBluetoothLeService = mBLEServiceOperate.getBleService();
                    mBluetoothLeService.setICallback(UTEPedManager.this);
                    mBluetoothLeService.setRateCalibrationListener(UTEPedManager.this);
                    mBluetoothLeService.setTurnWristCalibrationListener(UTEPedManager.this);
                    mBluetoothLeService.setTemperatureListener(UTEPedManager.this);
                    mBluetoothLeService.setOxygenListener(UTEPedManager.this);
                    mBluetoothLeService.setOnlineDialListener(UTEPedManager.this);
                    mBluetoothLeService.setSosContactsListener(UTEPedManager.this);
                    mBluetoothLeService.setOnContactSelectListener(UTEPedManager.this);
                    mBluetoothLeService.setOnCustomizeSmsReplyListener(UTEPedManager.this);
                    mBluetoothLeService.setBreatheRealListener(UTEPedManager.this);
                    mBluetoothLeService.setOffScreenDialListener(UTEPedManager.this);
                    // Connects only when a watch bean was given to initManager; otherwise the
                    // service is wired and no connection is attempted.
                    if (null != curWatchBean) {
                        connectWatch(curWatchBean);
                    }
                }
            }
        });
        // Direct path for a service that already exists: the same listeners are attached
        // immediately, but no connect is issued here, so the caller must call connectWatch.
        mBluetoothLeService = mBLEServiceOperate.getBleService();
        if (null != mBluetoothLeService) {
            mBluetoothLeService.setICallback(this);
            mBluetoothLeService.setRateCalibrationListener(this);
            mBluetoothLeService.setTurnWristCalibrationListener(this);
            mBluetoothLeService.setTemperatureListener(this);
            mBluetoothLeService.setOxygenListener(this);
            mBluetoothLeService.setOnlineDialListener(this);
            mBluetoothLeService.setSosContactsListener(this);
            mBluetoothLeService.setOnContactSelectListener(this);
            mBluetoothLeService.setOnCustomizeSmsReplyListener(this);
            mBluetoothLeService.setBreatheRealListener(this);
            mBluetoothLeService.setOffScreenDialListener(this);
        }
        // The writer and data processor are fetched regardless of service state. The listener
        // fields passed below are field initialisers, so they already exist when this runs.
        mWriteCommand = WriteCommandToBLE.getInstance(mContext);
        mDataProcessing = DataProcessing.getInstance(mContext);
        mDataProcessing.setOnStepChangeListener(mOnStepChangeListener);
        mDataProcessing.setOnSleepChangeListener(mOnSleepChangeListener);
        mDataProcessing.setOnRateListener(mOnRateListener);
        mDataProcessing.setOnRateOf24HourListenerRate(mOnRateOf24HourListener);
        mDataProcessing.setOnBloodPressureListener(mOnBloodPressureListener);

        // Mood/pressure/fatigue and BT3 events arrive through the command writer rather than
        // DataProcessing, which is why those two listeners are registered here.
        mWriteCommand.setMoodPressureListener(mMoodpressureListener);
        mWriteCommand.setDeviceBt3Listener(mDeviceBT3Listener);
    }

    /**
     * Masks the model id with 0xf000 and requires the result to equal 0x8000. For example 0x8012
     * gives 0x8000 and returns true, 0x9012 gives 0x9000 and returns false, and a null device
     * returns false.
     */
    public static boolean checkDevice(QCYWatchBean device) {
        return device != null && (device.getModelId() & 0xf000) == 0x8000;
    }

    /**
     * 设置日志开关。
     *
     * @param enable
     */
    @Override
    public void setLogEnable(Context context, boolean enable) {
        // Sets both SDK switches together: the log flag and the context-bound print flag.
        LogUtils.setLogEnable(enable);
        LogUtils.setPrintEnable(context, enable);
    }

    /**
     * @param text 消息内容
     * @param type 对应APP类型 0xFF是电话来电 0xFE是普通消息 \r\n 0x01是来电 0x02是未接来电\r\n0x03是短信\r\n0x04是付的消息\r\n0x05是推特 \r\n0x06是Whats App消息\r\n0x07是Facebook消息\r\n0x08是SKYPE消息\r\n0x09是LINE消息 \r\n0x0A是GMAIL消息\r\n0x0B是微信消息\r\n0x0C是QQ消息\r\n0x0D是KIK\r\n
     */
    @Override
    public void sendTextToBle(String text, int type) {
        // Any negative type is replaced by 4 before sending; zero and positive values pass through
        // unchanged.
        if (type < 0) {
            type = 4;
        }
        mWriteCommand.sendTextToBle(text, type);
    }

    /**
     * @param phone   电话号码
     * @param message 短信内容
     * @param type    类型：1:电话,3:短信
     * @param phoneContact  联系人
     * 1.矽速是电话和短信都返回类型 电话 type=1，telephone=来电人号码，content=“”
     * 2.瑞昱区分电话和短信 电话 telephone = 来电人号码， context = 联系人昵称或号码  短信  telephone = 号码，context = 短信内容
     */
    @Override
    public void sendNoticeToBle(String phone, String message, int type,String phoneContact) {
        // Stores the number in SDK preferences before sending. Type 3 sends only the message text;
        // every other type sends "phone:message", so phone "123" and message "hi" with type 1
        // become "123:hi".
        SPUtil.getInstance(mContext).setSmsReceivedNumber(phone);
        if (type == 3) {
            mWriteCommand.sendTextToBle(message,  type);
        } else {
            mWriteCommand.sendTextToBle(phone + ":" + message,  type);
        }
    }

    /**
     * 清除本地数据库数据
     */
    @Override
    public void unbindWatch() {
        // Clears every SDK SQL table; the BLE connection is not touched, and disconnectWatch has
        // to be called separately.
        if (mySQLOperate != null) {
            mySQLOperate.isDeleteAllSQLTable();
        }
    }

    /**
     * 断连手表
     */
    @Override
    public void disconnectWatch() {
        Logs.d("QCYWatchManager", "disconnectWatch");
        // Does nothing before initManager, because mBLEServiceOperate is only created there.
        if (mBLEServiceOperate != null) {
            Logs.d("QCYWatchManager", "disconnectWatch1");
            mBLEServiceOperate.disConnect();
        }
    }

    @Override
    public void connectWatch(QCYWatchBean watch) {
        // Returns silently for a null watch, for a call before initManager, or when the connect
        // permission check fails. The result of the connection arrives later through the SDK
        // callbacks.
        if (watch == null || mBLEServiceOperate == null) {
            return;
        }
        if (!BLEPermissionUtils.INSTANCE.checkConnectPerm()) {
            return;
        }
        LogToFile.d(TAG, "开始连接手表：" + watch.getDeviceUDID());
        // The bean's device UDID is the address handed to the SDK connect call.
        mBLEServiceOperate.connect(watch.getDeviceUDID());
    }

    @Override
    public void phoneRingStatus(boolean isRing) {
        // Forwards the ring state only when the writer exists.
        if (mWriteCommand != null) {
            mWriteCommand.phoneRingStatus(isRing);
        }
    }


    @Override
    public void syncRateData(String dateStr) {
        // Pattern shared by the sync methods below: a null or empty date selects the SDK overload
        // without arguments, and any other string is passed as the single day to sync.
        if (mWriteCommand != null) {
            if (dateStr != null && !dateStr.isEmpty()) {
                mWriteCommand.syncRateData(dateStr);
            } else {
                mWriteCommand.syncRateData();
            }
        }
    }


    /**
     * 同步步数数据
     *
     * @param dateStr 传空同步所有数据,"YYYYMMDD" 同步指定日的数据
     */
    @Override
    public void syncAllStepData(String dateStr) {
        // Same date rule as syncRateData, with the chosen mode written to the file log.
        if (mWriteCommand != null) {
            if (dateStr != null && !dateStr.isEmpty()) {
                LogToFile.e(TAG, "开始同步步数数据， " + dateStr);
                mWriteCommand.syncAllStepData(dateStr);
            } else {
                LogToFile.e(TAG, "开始同步步数数据， 全部");
                mWriteCommand.syncAllStepData();
            }
        }
    }


    /**
     * 同步睡眠数据
     *
     * @param dateStr 传空同步所有数据,"YYYYMMDD" 同步指定日的数据
     */
    @Override
    public void syncAllSleepData(String dateStr) {
        // Null or empty date syncs all sleep records; otherwise only the given day.
        if (mWriteCommand != null) {
            if (dateStr != null && !dateStr.isEmpty()) {
                mWriteCommand.syncAllSleepData(dateStr);
            } else {
                mWriteCommand.syncAllSleepData();
            }
        }
    }


    /**
     * 同步血压
     */
    @Override
    public void syncAllBloodPressureData(String dateStr) {
        // Null or empty date syncs all blood pressure records; otherwise only the given day.
        if (mWriteCommand != null) {
            if (dateStr != null && !dateStr.isEmpty()) {
                mWriteCommand.syncAllBloodPressureData(dateStr);
            } else {
                mWriteCommand.syncAllBloodPressureData();
            }
        }
    }


    /**
     * 1.同步血氧数据
     */
    @Override
    public void syncOxygenData(String dateStr) {
        // Null or empty date syncs all oxygen records; otherwise only the given day.
        if (mWriteCommand != null) {
            if (dateStr != null && !dateStr.isEmpty()) {
                mWriteCommand.syncOxygenData(dateStr);
            } else {
                mWriteCommand.syncOxygenData();
            }
        }
    }


    /**
     * 2.同步多运动数据
     *
     * @param dateStr 传空同步所有数据,"YYYYMMDD" 同步指定日的数据
     */
    @Override
    public void syncMultipleSportsModes(String dateStr) {
        // Null or empty date syncs all sports-mode records and logs "全部"; otherwise only the given
        // day.
        if (mWriteCommand != null) {
            if (dateStr != null && !dateStr.isEmpty()) {
                LogToFile.e(TAG, "开始同步多运动， " + dateStr);
                mWriteCommand.syncMultipleSportsModes(dateStr);
            } else {
                LogToFile.e(TAG, "开始同步多运动， 全部");
                mWriteCommand.syncMultipleSportsModes();
            }
        }
    }


    /**
     * 1.同步情绪/压力/疲劳数据
     *
     * @param dateStr
     */
    @Override
    public void syncMoodPressureData(String dateStr) {
        if (mWriteCommand != null) {
            // Unlike the step and sleep sync methods, the date is passed through as given,
            // including null or empty, with no choice of overload.
            mWriteCommand.syncMoodPressureData(dateStr);
        }
    }

    @Override
    public void deleteAllMoodPressureData() {
        if (mWriteCommand != null) {
            // Deletes the mood/pressure/fatigue records on the device side only; local LitePal
            // rows are cleared in deleteDevicesAllData.
            mWriteCommand.deleteMoodPressureData();
        }
    }


    /**
     * 3.同步呼吸率数据
     *
     * @param dateStr
     */
    @Override
    public void syncBreathRateData(String dateStr) {
        if (mWriteCommand != null) {
            // The date goes through unchanged, the same way as in syncMoodPressureData.
            mWriteCommand.syncBreatheData(dateStr);
        }
    }


    /**
     * 1.激活情绪/压力/疲劳算法
     */
    @Override
    public void activeMoodAlgorithm() {
        if (mWriteCommand != null) {
            // Sends the activation command; the result arrives through the mood listener's status
            // callback.
            mWriteCommand.activeMoodAlgorithm();
        }
    }

    /**
     * 2.查询情绪/压力/疲劳算法是否激活
     */
    @Override
    public void queryMoodAlgorithmActiveState() {
        if (mWriteCommand != null) {
            mWriteCommand.queryMoodAlgorithmActiveState();
        }
    }


    /**
     * 1.同步Sos联系人数据
     *
     * @param SosCallInfoList
     */
    @Override
    public void syncSosCallContacts(List<SosCallInfo> SosCallInfoList) {
        if (mWriteCommand != null) {
            // The list is handed to the SDK as given; the outcome arrives in onSosContactsSync.
            mWriteCommand.syncSosCallContacts(SosCallInfoList);
        }
    }


    /**
     * 2.查询手表Sos联系人数目
     */
    @Override
    public void querySosCallContactsCount() {
        if (mWriteCommand != null) {
            // The count arrives asynchronously in onQuerySosContactsCount and is forwarded to
            // infoCallBack.
            mWriteCommand.querySosCallContactsCount();
        }
    }

    @Override
    public void sendContactStart(List<ContactsInfo> contactsInfoList) {
        if (mWriteCommand != null) {
            // Starts the contact transfer; status updates come back through
            // onContactsStatusListener.
            mWriteCommand.sendContactStart(contactsInfoList);
        }
    }

    @Override
    public void deleteAllContact() {
        if (mWriteCommand != null) {
            mWriteCommand.deleteAllContact();
        }
    }


    /**
     * 1.同步手表表盘
     *
     * @param url 表盘文件下载地址
     * @param id  表盘文件名
     * @param dialIdVideo
     * @param isHorizontal
     */

    @Override
    public void syncWatchDial(String url, String id, String dialIdVideo, String isHorizontal, QCYWatchManager.ChangeDialListener listener) {
        // Stores the listener for the whole sync and re-registers this instance as the online dial
        // listener, so onlineDialStatus receives the watch's replies. The call needs the service
        // bound through initManager.
        dialListener = listener;
        mBluetoothLeService.setOnlineDialListener(this);
        // 表盘下载到 app 的外部文件目录
        curDialFilePath = mContext.getExternalFilesDir(null) + "/" + id + ".bin";
        // Flowable.just(0) runs the download in map on an IO thread and delivers the outcome on
        // the main thread. The URL goes through the application's proxy, and onFileDownloaded
        // fires after every download attempt, before its result is checked.
        Flowable.just(0)
                .map(integer -> {
                    LogToFile.i(TAG, "开始下载表盘文件：" + url);
                    int downloadResult = HttpDownloader.downloadFile(MyApplication.getProxy(mContext).getProxyUrl(url), mContext.getExternalFilesDir(null) + "/", id + ".bin");
                    LogToFile.i(TAG, "表盘下载完成，结果是：" + downloadResult);
                    if (dialListener != null) {
                        dialListener.onFileDownloaded();
                    }
                    // A result of -1 becomes an exception. That path reaches the error consumer,
                    // which logs it and reports -1 to the dial listener's onTransmissionResult.
                    if (!(downloadResult == -1)) {
                        return downloadResult;
                    } else {
                        throw new Exception("down error");
                    }
                })
                //线程调度
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(request -> {
                    // On success, asks the watch to prepare for dial data; its replies arrive in
                    // onlineDialStatus, where status 1 starts sending the file. The progress
                    // listener installed afterwards forwards each progress value to dialListener.
                    mWriteCommand.prepareSendOnlineDialData();
                    mWriteCommand.setWatchSyncProgressListener(new WatchSyncProgressListener() {
                        @Override
                        public void WatchSyncProgress(int progress) {
                            com.renmeza.earphonesetup.utils.LogUtils.e("DialUpdate", "当前进度：" + progress);
                            if (dialListener != null) {
                                dialListener.onProgress(progress);
                            }
                        }
                    });
                }, throwable -> {
                    com.renmeza.earphonesetup.utils.LogUtils.e("DialUpdate", "throwable：" + throwable.getMessage());
                    if (dialListener != null) {
                        dialListener.onTransmissionResult(-1);
                    }
                });

    }


    /**
     * 2.1控制音乐开关 与设备交互：发送命令控制手表开启音乐功能
     * <p>
     * 注：音乐功能特别说明：  1：音乐播放；2：暂停。当关闭音乐功能时，发送2 即可。
     */
    @Override
    public void controlBandMusic(boolean startMusic) {
        // Maps the boolean to the SDK codes described above: 1 to play, 2 to pause.
        if (mWriteCommand != null) {
            if (startMusic) {
                mWriteCommand.controlBandMusic(1);
            } else {
                mWriteCommand.controlBandMusic(2);
            }
        }
    }

    /**
     * 2.2发送音乐信息：设备主动开启音乐控制功能后并在音乐播放控制其他的时候 再发送音乐名称给设备
     */
    @Override
    public void sendSongInformationToBle(EABleMusicRespond bpmModel) {
        // Sends only when bit 4096 of the fifth function list is set. The name becomes
        // "title-artist" when both parts are present (for example "Song" and "Band" give
        // "Song-Band"), the title alone when the artist is empty, and the status_connected string
        // when the title is empty.
        if (GetFunctionList.isSupportFunction_Fifth(mContext, 4096)) {
            if (null != mWriteCommand) {
                MusicPushInfo song = new MusicPushInfo();
                String songName = bpmModel.getContent();
                if (!TextUtils.isEmpty(songName) && !TextUtils.isEmpty(bpmModel.getArtist())) {
                    songName += "-" + bpmModel.getArtist();
                }
                if (TextUtils.isEmpty(songName)) {
                    songName = mContext.getString(R.string.status_connected);
                }
                song.setSongName(songName);
                mWriteCommand.sendSongInformationToBle(song);
            }
        }
    }

    /**
     * 3.控制音量
     *
     * @param level 0-15  0时静音，音量是每个15为一阶梯
     * @param addOrMinus 0 加  1 减   针对部分手表
     */
    @Override
    public void controlBandMusicVolume(int level, int addOrMinus) {
        if (mWriteCommand != null) {
            // Inverts the direction flag for the SDK: addOrMinus 1 is sent as 0, and any other
            // value, 0 included, is sent as 1.
            mWriteCommand.controlBandMusicVolume(level, addOrMinus == 1 ? 0 : 1);
        }
    }

    /**
     * 设置24小时心率开关
     *
     * @param isOpen
     */
    @Override
    public void setWatch24HourRate(boolean isOpen) {
        if (mWriteCommand != null) {
            // Sends the 24-hour heart-rate switch straight to the SDK.
            mWriteCommand.open24HourRate(isOpen);
        }
    }


    /**
     * 血氧自动测量
     *
     * @param on      开启/关闭
     * @param watchTime 监测时长 单位：分钟
     */
    @Override
    public void setOxygenAutomaticTest(boolean on, int watchTime) {
        if (mWriteCommand != null) {
            // Switch and interval are passed unchanged; watchTime is in minutes per the doc above.
            mWriteCommand.syncOxygenAutomaticTest(on, watchTime);
        }
    }


    /**
     * 血氧自动测量时间段配置
     *
     * @param isOpenTimeFrame 是否启动时间段
     * @param beginTime       开始时间
     * @param endTime         结束时间
     */
    @Override
    public void setOxygenTimePeriod(boolean isOpenTimeFrame, int beginTime, int endTime) {
        if (mWriteCommand != null) {
            // Times are passed in whatever form the caller supplies; unlike setSedentaryRemind, no
            // hour/minute split happens here.
            mWriteCommand.syncOxygenTimePeriod(isOpenTimeFrame, beginTime, endTime);
        }
    }


    /**
     * 1.设置久坐提醒
     *
     * @param enableSedentaryRemind 是否开启
     * @param time                  提醒时间
     * @param beginTime             开始时间
     * @param endTime               结束时间
     */
    @Override
    public void setSedentaryRemind(boolean enableSedentaryRemind, int time, int beginTime, int endTime) {
        if (mWriteCommand != null) {
            // Begin and end arrive as minutes since midnight and are split into hour and minute
            // (the variable named second holds minutes). For example 510 becomes 8 and 30, and
            // 1290 becomes 21 and 30.
            int beginhour = beginTime / 60;
            int beginSecond = beginTime % 60;

            int endhour = endTime / 60;
            int endSecond = endTime % 60;

            // The switch becomes 1 or 0; the interval and the trailing true flag are passed to the
            // SDK as they are.
            mWriteCommand.sendSedentaryRemindCommand(enableSedentaryRemind ? 1 : 0, time, beginhour, beginSecond, endhour, endSecond, true);
        }
    }


    /**
     * 情绪/压力/疲劳自动测量
     *
     * @param on      开启/关闭
     * @param watchTime 监测时长 单位：分钟
     */
    @Override
    public void setMoodPressureAutomaticTest(boolean on, int watchTime) {
        if (mWriteCommand != null) {
            // Switch and interval are passed unchanged to the SDK's automatic fatigue-test
            // command.
            mWriteCommand.moodPressureFatigueAutoTest(on, watchTime);
        }
    }


    /**
     * 情绪/压力/疲劳 自动测量时间段配置
     *
     * @param isOpenTimeFrame 是否启动时间段
     * @param beginTime       开始时间
     * @param stopTime        结束时间
     */
    @Override
    public void setMoodPressureTimePeriod(boolean isOpenTimeFrame, int beginTime, int stopTime) {
        if (mWriteCommand != null) {
            // Period values are forwarded unchanged; no hour/minute split happens here.
            mWriteCommand.moodPressureFatigueTimePeriod(isOpenTimeFrame, beginTime, stopTime);
        }
    }


    /**
     * 3.呼吸率自动测量
     *
     * @param on      开启/关闭
     * @param watchTime 监测时长 单位：分钟
     */
    @Override
    public void setBreatheAutomaticTest(boolean on, int watchTime) {
        if (mWriteCommand != null) {
            // Switch and interval are forwarded unchanged to the breathe automatic-test command.
            mWriteCommand.syncBreatheAutomaticTest(on, watchTime);
        }
    }

    /**
     * 3.1 呼吸率自动测量时间段配置
     *
     * @param isOpenTimeFrame 是否启动时间段
     * @param beginTime       开始时间
     * @param stopTime        结束时间
     */
    @Override
    public void setBreatheTimePeriod(boolean isOpenTimeFrame, int beginTime, int stopTime) {
        if (mWriteCommand != null) {
            // Period values are forwarded unchanged to the SDK.
            mWriteCommand.syncBreatheTimePeriod(isOpenTimeFrame, beginTime, stopTime);
        }
    }


    /**
     * 寻找手表
     */
    @Override
    public void findWatch() {
        if (mWriteCommand != null) {
            // Uses the fixed SDK argument 2 for the find command.
            mWriteCommand.findBand(2);
        }
    }


    /**
     * 设置单位
     *
     * @param unitType 0:Metric 1:Imperial
     */
    @Override
    public void setWatchUnit(int unitType) {
        if (mWriteCommand != null) {
            // The SDK sets unit and hour format in one command, so the new unit goes out with the
            // hour type stored on curWatchBean.
            mWriteCommand.sendUnitAndHourFormatToBLE(unitType, curWatchBean.getDeviceHourType());
        }
    }

    /**
     * 设置时间制式
     *
     * @param time 0:12小时制 1:24小时制
     */
    @Override
    public void setWatchHour(int time) {
        if (mWriteCommand != null) {
            // The mirror of setWatchUnit: the new hour format goes out with the unit stored on
            // curWatchBean.
            mWriteCommand.sendUnitAndHourFormatToBLE(curWatchBean.getDeviceUnit(), time);
        }
    }


    /**
     * 设置语言
     *
     * @param lan
     */
    @Override
    public void setWatchLanguage(int lan) {
        if (mWriteCommand != null) {

            // The language code is forwarded as given.
            mWriteCommand.syncBandLanguage(lan);
        }
    }

    /**
     * 获取语言
     */
    @Override
    public void getWatchLanguage() {
        if (mWriteCommand != null) {

            // Only issues the query; the language value comes back through the SDK callbacks.
            mWriteCommand.queryBraceletLanguage();
        }
    }

    @Override
    public void setDisturbRemind(boolean isOn, int startTime, int endTime) {
        if (mWriteCommand != null) {
            // Minutes since midnight are split into hour and minute; 1320 to 420 becomes 22:00 to
            // 7:00. The first two SDK flags are always sent as false.
            int beginHour = startTime / 60;
            int beginMinus = startTime % 60;
            int endHour = endTime / 60;
            int endMinus = endTime % 60;
            mWriteCommand.sendDisturbToBle(false, false, isOn, beginHour, beginMinus, endHour, endMinus);
        }
    }

    @Override
    public void sendEndCallToBle(boolean Hong) {
        if (mWriteCommand != null) {
            // Forwards the flag unchanged.
            mWriteCommand.sendEndCallToBle(Hong);
        }
    }

    @Override
    public void setRaisHandbrightScreenSwitch(boolean on) {
        if (mWriteCommand != null) {
            // Only the raise-to-wake switch is set on a fresh parameters object before it is sent.
            DeviceParametersInfo deviceParametersInfo = new DeviceParametersInfo();
            deviceParametersInfo.setRaisHandbrightScreenSwitch(on ? 1 : 0);
            mWriteCommand.sendDeviceParametersInfoToBLE(deviceParametersInfo);
        }
    }

    @Override
    public void setOffScreenTime(int seconds) {
        // Same single-field pattern, carrying the off-screen time in seconds.
        DeviceParametersInfo deviceParametersInfo = new DeviceParametersInfo();
        deviceParametersInfo.setOffScreenTime(seconds);
        mWriteCommand.sendDeviceParametersInfoToBLE(deviceParametersInfo);
    }

    /**
     * 获取手表电量
     */
    @Override
    public void sendToReadBLEBattery() {
        if (mWriteCommand != null) {
            // Battery level arrives asynchronously through the SDK callbacks.
            mWriteCommand.sendToReadBLEBattery();
        }
    }


    /**
     * 获取固件版本号
     */
    @Override
    public void sendToReadBLEVersion() {
        if (mWriteCommand != null) {
            // The firmware version arrives asynchronously through the SDK callbacks.
            mWriteCommand.sendToReadBLEVersion();
        }
    }


    /**
     * 手动测量心率
     */
    @Override
    public void sendRateTestCommand(boolean on) {
        if (mWriteCommand != null) {
            // Starting sends code 2 and stopping sends code 3; values arrive through
            // mOnRateListener.
            mWriteCommand.sendRateTestCommand(on ? 2 : 3);
        }
    }


    @Override
    public void sendBloodPressureTestCommand(boolean on) {
        if (mWriteCommand != null) {
            // Starting sends 1 and stopping sends 0; readings arrive through
            // mOnBloodPressureListener.
            mWriteCommand.sendBloodPressureTestCommand(on ? 1 : 0);
        }
    }


    /**
     * 人工甩手功能模式
     */
    @Override
    public void openShakeMode(boolean on) {
        if (mWriteCommand != null) {
            // A single boolean selects between the SDK's separate open and close calls.
            if (on) {
                mWriteCommand.openShakeMode();
            } else {
                mWriteCommand.closeShakeMode();
            }
        }
    }


    @Override
    public void syncWeatherToBle(SevenDayWeatherInfo sevenDayWeatherInfo) {
        if (mWriteCommand != null) {
            // Sends a SevenDayWeatherInfo the caller has already built; syncWeatherToBle2 builds
            // one from a WeatherBean.
            mWriteCommand.syncWeatherToBle(sevenDayWeatherInfo);
        }
    }

    private String changeHeFenIcon2Watch(String heFenIcon) {
        // Icon conversion is delegated to WatchUitls; the result is the watch's weather code
        // string.
        return WatchUitls.changeHeFenIcon2Watch(heFenIcon);
    }

    @Override
    public void syncWeatherToBle2(WeatherBean hefeng) {
        if (hefeng != null) {
            SevenDayWeatherInfo info = new SevenDayWeatherInfo();
            info.setNowWeatherCode(changeHeFenIcon2Watch(hefeng.getNowWeather().getIcon()));
            info.setNowWeatherTxt(hefeng.getNowWeather().getText());
            try{
                // A non-numeric humidity string throws inside the try and is swallowed, leaving
                // humidity unset while the other fields are still filled.
                info.setHum(Integer.parseInt(hefeng.getNowWeather().getHumidity()));
            } catch (Exception e) {

            }
            // Today's code and text use the current-conditions icon and text, not the daily
            // forecast icon of index 0.
            info.setTodayWeatherCode(changeHeFenIcon2Watch(hefeng.getNowWeather().getIcon()));
            info.setTodayWeatherTxt(hefeng.getNowWeather().getText());
            info.setTodayTmpCurrent(hefeng.getNowWeather().getTemp());
            // A null or empty list skips all daily fields, including the "0" fallback codes below.
            ArrayList<WeatherBean.Weather> weather = hefeng.getWeather();
            if (weather != null) {
                if (weather != null && weather.size() > 0) {
                    info.setTodayDate(weather.get(0).getFxDate());
                    info.setTodaySunrise(weather.get(0).getSunrise());
                    info.setTodaySunset(weather.get(0).getSunset());
                    info.setTodayTmpMax(weather.get(0).getTempMax());
                    info.setTodayTmpMin(weather.get(0).getTempMin());
                    try{
                        // The UV index is parsed the same way; a parse failure leaves UV unset.
                        info.setUv(Integer.parseInt(weather.get(0).getUvIndex()));
                    } catch (Exception e) {

                    }
                    // Each later day is guarded by the list size, so get never goes out of range.
                    // With three entries, days two and three are filled and days four to seven get
                    // only the code "0".
                    if (weather.size() >= 2) {
                        info.setSecondDayDate(weather.get(1).getFxDate());
                        info.setSecondDayWeatherCode(changeHeFenIcon2Watch(weather.get(1).getIconDay()));
                        info.setSecondDayWeatherTxt(weather.get(1).getTextDay());
                        info.setSecondDaySunrise(weather.get(1).getSunrise());
                        info.setSecondDaySunset(weather.get(1).getSunset());
                        info.setSecondDayTmpMax(weather.get(1).getTempMax());
                        info.setSecondDayTmpMin(weather.get(1).getTempMin());
                    } else {
                        info.setSecondDayWeatherCode("0");
                    }

                    if (weather.size() >= 3) {
                        info.setThirdDayDate(weather.get(2).getFxDate());
                        info.setThirdDayWeatherCode(changeHeFenIcon2Watch(weather.get(2).getIconDay()));
                        info.setThirdDayWeatherTxt(weather.get(2).getTextDay());
                        info.setThirdDaySunrise(weather.get(2).getSunrise());
                        info.setThirdDaySunset(weather.get(2).getSunset());
                        info.setThirdDayTmpMax(weather.get(2).getTempMax());
                        info.setThirdDayTmpMin(weather.get(2).getTempMin());
                    } else {
                        info.setThirdDayWeatherCode("0");
                    }

                    if (weather.size() >= 4) {
                        info.setFourthDayDate(weather.get(3).getFxDate());
                        info.setFourthDayWeatherCode(changeHeFenIcon2Watch(weather.get(3).getIconDay()));
                        info.setFourthDayWeatherTxt(weather.get(3).getTextDay());
                        info.setFourthDaySunrise(weather.get(3).getSunrise());
                        info.setFourthDaySunset(weather.get(3).getSunset());
                        info.setFourthDayTmpMax(weather.get(3).getTempMax());
                        info.setFourthDayTmpMin(weather.get(3).getTempMin());
                    } else {
                        info.setFourthDayWeatherCode("0");
                    }

                    if (weather.size() >= 5) {
                        info.setFifthDayDate(weather.get(4).getFxDate());
                        info.setFifthDayWeatherCode(changeHeFenIcon2Watch(weather.get(4).getIconDay()));
                        info.setFifthDayWeatherTxt(weather.get(4).getTextDay());
                        info.setFifthDaySunrise(weather.get(4).getSunrise());
                        info.setFifthDaySunset(weather.get(4).getSunset());
                        info.setFifthDayTmpMax(weather.get(4).getTempMax());
                        info.setFifthDayTmpMin(weather.get(4).getTempMin());
                    } else {
                        info.setFifthDayWeatherCode("0");
                    }

                    if (weather.size() >= 6) {
                        info.setSixDayDate(weather.get(5).getFxDate());
                        info.setSixthDayWeatherCode(changeHeFenIcon2Watch(weather.get(5).getIconDay()));
                        info.setSixthDayWeatherTxt(weather.get(5).getTextDay());
                        info.setSixDaySunrise(weather.get(5).getSunrise());
                        info.setSixDaySunset(weather.get(5).getSunset());
                        info.setSixthDayTmpMax(weather.get(5).getTempMax());
                        info.setSixthDayTmpMin(weather.get(5).getTempMin());
                    } else {
                        info.setSixthDayWeatherCode("0");
                    }

                    if (weather.size() >= 7) {
                        info.setSeventhDayDate(weather.get(6).getFxDate());
                        info.setSeventhDayWeatherCode(changeHeFenIcon2Watch(weather.get(6).getIconDay()));
                        info.setSeventhDayWeatherTxt(weather.get(6).getTextDay());
                        info.setSeventhDaySunrise(weather.get(6).getSunrise());
                        info.setSeventhDaySunset(weather.get(6).getSunset());
                        info.setSeventhDayTmpMax(weather.get(6).getTempMax());
                        info.setSeventhDayTmpMin(weather.get(6).getTempMin());
                    } else {
                        info.setSeventhDayWeatherCode("0");
                    }
                }
            }
            // The info object is built even without a writer and is simply not sent.
            if (mWriteCommand != null) {
                mWriteCommand.syncWeatherToBle(info);
            }
        }
    }

    /**
     * 自定义多运动项目
     *
     * @param enable 启用
     * @param index 索引
     * @param sportsType  运动类型
     */
    @Override
    public void setMultipleSportsModes(boolean enable, int index, int sportsType) {
        if (mWriteCommand != null) {
            mWriteCommand.setMultipleSportsModes(enable, index, sportsType);
        }
    }

    @Override
    public void controlMultipleSportsModes(SportsModesControlInfo info) {
        if (mWriteCommand != null) {
            if (info != null) {
                // Only switch status 22 and 33 get a readable log line; the command itself is sent
                // for every info, including null.
                int statue = info.getSwitchStatus();
                String statueS = "";
                if (statue == 22) {
                    statueS = "暂停运动";
                } else if (statue == 33) {
                    statueS = "继续运动";
                }
                if (!TextUtils.isEmpty(statueS)) {
                    Logs.i("发送指令：" + statueS);
                }
            }
            mWriteCommand.controlMultipleSportsModes(info);
        }
    }

    /**
     * 查询血氧测试状态
     */
    @Override
    public void queryOxygenTestStatus() {
        if (mWriteCommand != null) {
            mWriteCommand.queryOxygenTestStatus();
        }
    }


    /**
     * 血氧开始或停止测量
     */
    @Override
    public void startOxygenTest(boolean isOn) {
        if (mWriteCommand != null) {
            if (isOn) {
                mWriteCommand.startOxygenTest();
            } else {
                mWriteCommand.stopOxygenTest();
            }
        }
    }


    /**
     * breathe
     * <p>
     * 3.呼吸率开始或停止测量
     */
    @Override
    public void startBreatheTest(boolean isOn) {
        if (mWriteCommand != null) {
            if (isOn) {
                mWriteCommand.startBreatheTest();
            } else {
                mWriteCommand.stopBreatheTest();
            }
        }
    }


    /**
     * 开始或停止情绪/压力/疲劳测量
     *
     * @param isOn 测量状态
     * @param moduleId    测量方式
     * @param endTime     停止时间 format：hhmm
     */
    @Override
    public void startTestMoodPressureFatigue(boolean isOn, int moduleId, String endTime) {
        if (mWriteCommand != null) {
            if (isOn) {
                // Starting passes the module id and end time; stopping sends an empty
                // MoodPressureFatigueInfo.
                mWriteCommand.startTestMoodPressureFatigue(moduleId, endTime);
            } else {
                mWriteCommand.stopTestMoodPressureFatigue(new MoodPressureFatigueInfo());
            }
        }
    }

    /**
     * 发送步长和体重信息
     *
     * @param stepLen  步长
     * @param weight   体重
     * @param openScreenTime
     * @param stepTarget
     * @param kcalTarget
     * @param distanceTarget
     */
    @Override
    public void sendStepLenAndWeightToBLE(int stepLen, int weight, int openScreenTime, int stepTarget,
                                          int kcalTarget, double distanceTarget,
                                          boolean isHandBrightScreenSwitchOpen,
                                          boolean sittime_on, int sittime_val,
                                          boolean irTemp_on,
                                          int irTemp_val, boolean enableRate_on, boolean rateWarning_on,
                                          int smallRate, int bigRate, boolean supportPredictPeriod_on) {
        if (mWriteCommand != null) {
            Logs.i("QCYWatchManager", "sendStepLenAndWeightToBLE--" + "height = " + stepLen + " weight = " + weight + " offScreenTime = " + openScreenTime + " stepTask = " + stepTarget + " kcalTask = " + kcalTarget + " distanceTask = " + distanceTarget + " handBrightScreenSwitchOpen = " + isHandBrightScreenSwitchOpen);
            // Arguments go to the SDK positionally, and many neighbours share a type, so
            // reordering them here would compile yet send wrong settings.
            mWriteCommand.sendStepLenAndWeightToBLE(stepLen,
                    weight,
                    openScreenTime,
                    stepTarget,
                    isHandBrightScreenSwitchOpen,
                    sittime_on,
                    sittime_val,
                    irTemp_on,
                    irTemp_val,
                    enableRate_on,
                    rateWarning_on,
                    smallRate,
                    bigRate,
                    supportPredictPeriod_on
            );
        }
    }

    /**
     * 目标
     *
     * @param type
     * @param val
     * @param on
     */
    @Override
    public void sendTodayTargetCommand(int type, int val, int on) {
        if (mWriteCommand != null) {
            // For type 5 the target is val * 1000, so val 5 becomes 5000. When the device unit is
            // 2, val is first converted by WatchUitls.getMetricValue, then multiplied and
            // truncated to int. Other types send val unchanged.
            if (type == 5) {
                int finalTarget = val * 1000;
                if (curWatchBean != null) {
                    if (curWatchBean.getDeviceUnit() == 2) {
                        finalTarget = (int) (WatchUitls.getMetricValue(val, -1) * 1000.0);
                    }
                }
                Logs.d("QCYWatchManager", "sendTodayTargetCommand--finalTarget = " + finalTarget + " type = " + type + " switchStatus = " + on);
                mWriteCommand.sendTodayTargetCommand(type, finalTarget, on);
            } else {
                mWriteCommand.sendTodayTargetCommand(type, val, on);
            }
        }
    }


    /**
     * 设备运动表
     */
    @Override
    public void queryBandSupSports() {
        if (mWriteCommand != null) {
            // The supported sports list arrives asynchronously through the SDK callbacks.
            mWriteCommand.queryBandSupSports();
        }
    }


    /**
     * 同步时间
     */
    @Override
    public void syncBLETime() {
        if (mWriteCommand != null) {
            // Sends the phone's time to the watch.
            mWriteCommand.syncBLETime();
        }
    }


    /**
     * 查询心率
     */
    @Override
    public void queryRateAllInfo() {
        if (mySQLOperate != null) {
            // The SDK performs the query; nothing is returned to the caller here.
            mySQLOperate.queryRateAllInfo();
        }
    }

    /**
     * 查询24小时心率
     */
    @Override
    public void query24HourRateAllInfo() {
        if (mySQLOperate != null) {
            // Same as queryRateAllInfo, for the 24-hour rate table.
            mySQLOperate.query24HourRateAllInfo();
        }
    }

    /**
     * 懒人表支持列表
     */
    @Override
    public void queryQuickSwitchSupListStatus() {
        if (mWriteCommand != null) {
            // The support list arrives through the SDK callbacks.
            mWriteCommand.queryQuickSwitchSupListStatus();
        }
    }

    /**
     * 查询心情传感器
     */
    @Override
    public void queryMoodSensorType() {
        if (mWriteCommand != null) {
            // The sensor answer arrives in mMoodpressureListener.onMoodPressureSensor.
            mWriteCommand.queryMoodSensorType();
        }
    }

    /**
     * bt30
     * 查询手表蓝3.0服务状态
     */
    @Override
    public void queryDeviceBt3State() {
        if (mWriteCommand != null) {
            // The state arrives in mDeviceBT3Listener.onDeviceBt3State.
            mWriteCommand.queryDeviceBt3State();
        }
    }

    /**
     * 设置手表蓝3.0服务开关状态
     */
    @Override
    public void openDeviceBt3(boolean isOpen) {
        if (mWriteCommand != null) {
            // The result arrives in mDeviceBT3Listener.onDeviceBt3Switch.
            mWriteCommand.openDeviceBt3(isOpen);
        }
    }

    /**
     * bt
     * 同步单位和时间格式到手表界面
     */
    @Override
    public void sendUnitAndHourFormatToBLE(int unit, int hourFormat) {
        if (mWriteCommand != null) {
            // Unit and hour format are read from curWatchBean.
            mWriteCommand.sendUnitAndHourFormatToBLE(curWatchBean.getDeviceUnit(), curWatchBean.getDeviceHourType());
        }
    }

    /**
     * 震动与灭屏命令
     *
     * @param type = 0x00―仅震动，不灭屏；
     *             = 0x10―仅在瑞昱表上支持，震动且马上灭屏；
     *             = 其它值按仅震动处理； 此参数是按位及之值
     */
    @Override
    public void sendQQWeChatVibrationCommand(int type) {
        if (mWriteCommand != null) {
            // The type is passed unchanged; its bit meanings are listed in the doc above.
            mWriteCommand.sendQQWeChatVibrationCommand(type);
        }
    }


    /**
     * 查询开启直接进入运动的SportsModes
     */
    @Override
    public void queryQuickSwitchSupList() {
        if (mWriteCommand != null) {
            mWriteCommand.queryQuickSwitchSupList();
        }
    }


    /**
     * 发送账户Id
     */
    @Override
    public void sendAccountId(int ID) {
        if (mWriteCommand != null) {
            // The ID is forwarded unchanged; isSupportAccountIdBind reports whether the watch has
            // this function.
            mWriteCommand.sendAccountId(ID);
        }
    }


    /**
     * 查询已开启运动模式
     */
    @Override
    public void queryCurrentlySportOpened() {
        if (mWriteCommand != null) {
            mWriteCommand.queryCurrentlySportOpened();
        }
    }


    /**
     * 运动状态
     */
    @Override
    public int getSportOperatorState() {
        return -1;
    }

    @Override
    public void findPhoneSwitch(boolean on) {

    }


    /**
     * step
     */
    @Override
    public StepDataBean queryRunWalkInfo(String date) {
        // Returns null when the store is missing or the SDK has no row for the date; otherwise it
        // wraps the SDK record in a StepDataBean.
        if (mySQLOperate != null) {
            StepOneDayAllInfo temp = mySQLOperate.queryRunWalkInfo(date);
            if (temp != null) {
                return new StepDataBean(temp);
            }
        }
        return null;
    }


    @Override
    public SleepDataBean querySleepInfo(String date) {
        if (mySQLOperate != null) {
            // Bit 32 of function list 8 chooses between the Cywee sleep table and the plain sleep
            // table; both are wrapped in the same SleepDataBean.
            if (GetFunctionList.isSupportFunction_8(mContext, 32)) {
                CyweeSleepTimeInfo temp = mySQLOperate.queryCyweeSleepInfo(date);
                if (temp != null) {
                    return new SleepDataBean(temp);
                }
            } else {
                SleepTimeInfo temp = mySQLOperate.querySleepInfo(date);
                if (temp != null) {
                    return new SleepDataBean(temp);
                }

            }
        }
        return null;

    }

    /**
     * Uses the same table choice as querySleepInfo. The result is never null: it is empty when the
     * store is missing or the SDK returns no list.
     */
    public ArrayList<SleepDataBean> queryAllSleepInfo() {
        ArrayList<SleepDataBean> resultSleep = new ArrayList<>();
        if (mySQLOperate != null) {
            if (GetFunctionList.isSupportFunction_8(mContext, 32)) {
                List<CyweeSleepTimeInfo> temp = mySQLOperate.queryAllCyweeSleepInfo();
                if (temp != null) {
                    for (CyweeSleepTimeInfo item : temp) {
                        resultSleep.add(new SleepDataBean(item));
                    }
                }
            } else {
                List<SleepTimeInfo> temp = mySQLOperate.queryAllSleepInfo();
                if (temp != null) {
                    for (SleepTimeInfo item : temp) {
                        resultSleep.add(new SleepDataBean(item));
                    }
                }

            }
        }
        return resultSleep;
    }

    @Override
    public List<RateDayDataBean> query24HourRateDayInfo(String date) {
        // Returns null only when the store is missing. Otherwise it returns a list, empty when the
        // SDK finds nothing, so callers can tell the two cases apart.
        List<RateDayDataBean> result = null;
        if (mySQLOperate != null) {
            result = new ArrayList<>();
            List<Rate24HourDayInfo> temp = mySQLOperate.query24HourRateDayInfo(date);
            if (temp != null) {
                for (int i = 0; i < temp.size(); i++) {
                    result.add(new RateDayDataBean(temp.get(i)));
                }
            }

        }

        return result;

    }

    @Override
    public List<OxygenDataBean> queryOxygenDate(String date) {
        // Same null-versus-empty rule as query24HourRateDayInfo.
        List<OxygenDataBean> result = null;
        if (mySQLOperate != null) {
            result = new ArrayList<>();
            List<OxygenInfo> temp = mySQLOperate.queryOxygenDate(date);
            if (temp != null) {
                for (int i = 0; i < temp.size(); i++) {
                    result.add(new OxygenDataBean(temp.get(i)));
                }
            }

        }

        return result;

    }

    @Override
    public List<BreatheBean> queryBreatheDate(String date) {
        // Same null-versus-empty rule as the other day queries.
        List<BreatheBean> result = null;
        if (mySQLOperate != null) {
            result = new ArrayList<>();
            List<BreatheInfo> temp = mySQLOperate.queryBreatheDate(date);
            if (temp != null) {
                for (int i = 0; i < temp.size(); i++) {
                    // Keeps only values strictly between 0 and 255, so both 0 and 255 are dropped
                    // while a value such as 16 is kept.
                    if (temp.get(i).getBreatheValue() > 0 && temp.get(i).getBreatheValue() < 255) {
                        result.add(BreatheBean.Companion.createBreathBean(temp.get(i)));
                    }
                }
            }

        }

        return result;

    }

    @Override
    public List<BPVOneDayInfo> queryBloodPressureOneDayInfo(String date) {
        if (mySQLOperate != null) {
            // Returns the SDK list unconverted, or null without a store.
            return mySQLOperate.queryBloodPressureOneDayInfo(date);
        }
        return null;
    }

    /**
     * 来电挂断
     */
    @Override
    public void sendOffHookCommand() {
        if (mWriteCommand != null) {
            // Sends the SDK off-hook command unchanged.
            mWriteCommand.sendOffHookCommand();
        }
    }

    @Override
    public List<SportDataBean> querySportsModes(String day) {
        if (mySQLOperate != null) {
            // Returns null without a store. Otherwise it keeps only records whose calendar is an
            // eight-character string starting with "20"; empty, shorter, longer or differently
            // prefixed calendars are dropped.
            List<SportDataBean> result = new ArrayList<>();
            List<SportsModesInfo> sportsModesInfos = mySQLOperate.querySportsModes(day);
            if (sportsModesInfos != null) {
                for (SportsModesInfo item : sportsModesInfos) {
                    if (!TextUtils.isEmpty(item.getCalendar()) && item.getCalendar().length() == 8 && item.getCalendar().startsWith("20")) {
                        result.add(new SportDataBean(item));
                    }
                }
            }
            return result;
        }
        return null;
    }

    @Override
    public List<SportDataBean> querySportsModes(int monthIndex, String day) {
        // Applies the same calendar filter as the one-argument overload; the SDK query receives
        // only day.
        if (mySQLOperate != null) {
            List<SportDataBean> result = new ArrayList<>();
            List<SportsModesInfo> sportsModesInfos = mySQLOperate.querySportsModes(day);
            if (sportsModesInfos != null) {
                for (SportsModesInfo item : sportsModesInfos) {
                    if (!TextUtils.isEmpty(item.getCalendar()) && item.getCalendar().length() == 8 && item.getCalendar().startsWith("20")) {
                        result.add(new SportDataBean(item));
                    }
                }
            }
            return result;
        }
        return null;
    }

    @Override
    public boolean isSupportOxygen() {
        // Each support check below tests one bit of one SDK function list stored for the connected
        // watch; isSupportBreathe and isSupportBreathRate test the same bit.
        return GetFunctionList.isSupportFunction_Fifth(mContext, 64);
    }

    @Override
    public boolean isSupportBreathe() {
        return GetFunctionList.isSupportFunction_Fifth(mContext, 16384);
    }

    @Override
    public boolean isSupportMultipleSports() {
        return GetFunctionList.isSupportFunction_Third(mContext, 1);
    }

    @Override
    public boolean isSupportMoodPressure() {
        // Same bit as isSupportMoodpressureFatigue, so both report the same answer.
        return GetFunctionList.isSupportFunction_Sixth(mContext, 32);
    }

    @Override
    public boolean isSupportBreathRate() {
        return GetFunctionList.isSupportFunction_Fifth(mContext, 16384);
    }

    @Override
    public boolean isSupportMusicControl() {
        return GetFunctionList.isSupportFunction_Fifth(mContext, 1);
    }

    @Override
    public boolean isSupportQuaryLanuage() {
        return GetFunctionList.isSupportFunction_Third(mContext, 32);
    }

    @Override
    public boolean isSupportCallReminder() {
        return true;
    }

    @Override
    public boolean isSupportNewParameterSettingsFunction() {
        return GetFunctionList.isSupportFunction_Second(mContext, 1);
    }

    @Override
    public boolean isSupportBandQuickSwitchSetting() {
        return GetFunctionList.isSupportFunction_Fourth(mContext, 65536);
    }

    @Override
    public boolean isSupportMoodpressureFatigue() {
        return GetFunctionList.isSupportFunction_Sixth(mContext, 32);
    }

    @Override
    public boolean isSupportMoodPressureSetting() {
        return false;
    }

    @Override
    public boolean isSupportBT30Agreement() {
        return GetFunctionList.isSupportFunction_Sixth(mContext, 262144);
    }

    @Override
    public boolean isSupportAccountIdBind() {
        return GetFunctionList.isSupportFunction_Fifth(mContext, 4);
    }

    @Override
    public boolean isSupport110SportsModes() {
        return GetFunctionList.isSupportFunction_Sixth(mContext, 2);
    }

    @Override
    public boolean isSupportBloodPressureFunction() {
        // Tests bit 1048576 of the base function list, unlike the checks above that use numbered
        // lists.
        return GetFunctionList.isSupportFunction(mContext, 1048576);
    }


    @Override
    public void OnDataResult(boolean result, int dataType, byte[] data) {
        // Only data[0] is read. For type 0x77, bit 0x02 sets the enable flag and bit 0x08 the
        // power-saving restore flag, so 0x0A sets both and 0x02 only the first. For type 118
        // (0x76) bit 0x80 gives the fault alarm; other types are ignored.
        if (dataType == 0x77) {
            //获取数据时，状态是否正常，启用状态(1为启用，0为禁用)&LCD状态(1为竖屏，0为横屏) & 省电开关恢复状态(1为开，0为关)
            com.renmeza.earphonesetup.utils.LogUtils.e(TAG, "获取数据结果：", ByteUtils.byte2Hex(data));
            boolean enableStatus = (data[0] & 0x02) > 0;
            boolean iLeadToSleepStatus = (data[0] & 0x08) > 0;// 省电开关恢复状态(1为开，0为关)
            if (infoCallBack != null) {
                infoCallBack.onDataResult(dataType, enableStatus, iLeadToSleepStatus, false);
            }
        } else if (dataType == 118) {
            boolean faultAlarm = (data[0] & 0x80) > 0;
            if (infoCallBack != null) {
                infoCallBack.onDataResult(dataType, false, false, faultAlarm);
            }
        }
    }





    @Override
    public void OnResultSportsModes(boolean isSync, int totalCal, int totalDis, int totalStep, SportsModesInfo sportsModesInfo) {
        // Wraps the SDK record in QSportsDataInfo, forwarding null when the SDK gives none; the
        // totals are passed unchanged.
        if (infoCallBack != null) {
            QSportsDataInfo info = null;
            if (sportsModesInfo != null) {
                info = new QSportsDataInfo(sportsModesInfo);
            }
            infoCallBack.OnResultSportsModes(isSync, totalCal, totalDis, totalStep, info);
        }
    }

    @Override
    public void onSportsTimeCallback(boolean b, String s, int i, int i1) {
        // Only logged, not forwarded to infoCallBack.
        LogToFile.e(TAG, "ResultSportsModes result:" + b + ", calendar:" + s + ", sportsTime:" + i + ", timeType:" + i1);
    }

    @Override
    public void OnResultCustomTestStatus(boolean b, int i, CustomTestStatusInfo customTestStatusInfo) {

    }

    @Override
    public void OnResultHeartRateHeadset(boolean b, int i, int i1, int i2, HeartRateHeadsetSportModeInfo heartRateHeadsetSportModeInfo) {

    }

    @Override
    public void OnResult(boolean i, int result) {
        // Every result is logged and forwarded. Result 6 additionally asks the watch for its
        // online dial configuration, and that request is sent before the forward.
        LogToFile.d("UTEPedManager", "onResult回调---" + i + ", i = " + result);

        if (result == 6) {
            mWriteCommand.readDeviceOnlineDialConfiguration();
        }
        if (infoCallBack != null) {
            infoCallBack.onStatusResult(i, result);
        }
    }

    @Override
    public void onRateCalibrationStatus(int status) {
        // Calibration status is only logged.
        LogToFile.e(TAG, "RateCalibrationStatus = " + status);
    }


    /**
     * Converts each SDK step update into a StepDataBean before forwarding it.
     */
    private StepChangeListener mOnStepChangeListener = stepData -> {
        LogToFile.e(TAG, "计步监听 在这里更新UI " + stepData.getStep() + ", " + stepData.getDistance() + ", " + stepData.getCalories()+ ", " + stepData.getDistance());
        StepDataBean step = new StepDataBean(stepData);
        if (infoCallBack != null) {
            infoCallBack.onStepChange(step);
        }
    };


    /**
     * Carries no data; receivers must query the store for new sleep records.
     */
    private SleepChangeListener mOnSleepChangeListener = () -> {
        LogToFile.e(TAG, "睡眠监听 在这里更新UI ");
        if (infoCallBack != null) {
            infoCallBack.onSleepChange();
        }
    };

    /**
     * The SDK gives no time with the reading, so it is stamped with TimeUtils.getMinsToday at
     * arrival.
     */
    private RateChangeListener mOnRateListener = (tempRate, status) -> {
        Log.i(TAG, "Rate_tempRate =" + tempRate + ", status = " + status);
        RateDayDataBean rateDay = new RateDayDataBean();
        rateDay.setRate(tempRate);
        rateDay.setTime(TimeUtils.getMinsToday());
        if (infoCallBack != null) {
            infoCallBack.onRateChange(status, rateDay);
        }
    };


    /**
     * Live summaries become RateMinuteDataBean values carrying max, min and average. History
     * samples become RateDayDataBean values carrying the device's calendar and time.
     */
    private RateOf24HourRealTimeListener mOnRateOf24HourListener = new RateOf24HourRealTimeListener() {
        @Override
        public void onRateOf24HourChange(int maxHeartRateValue, int minHeartRateValue, int averageHeartRateValue, boolean isSync) {
            Log.i(TAG, "监听24小时心率 maxHeartRateValue =" + maxHeartRateValue + "," + "minHeartRateValue=" + minHeartRateValue + "," + "averageHeartRateValue=" + averageHeartRateValue);
            RateMinuteDataBean rateMinute = new RateMinuteDataBean();
            rateMinute.setAverageRate(averageHeartRateValue);
            rateMinute.setHighestRate(maxHeartRateValue);
            rateMinute.setLowestRate(minHeartRateValue);
            if (infoCallBack != null) {
                infoCallBack.onRateOf24HourChange(isSync, rateMinute);
            }
        }

        @Override
        public void onRateOf24HourHistoryChange(String calendar, int time, int heartRateValue) {
            Log.i(TAG, "10分钟一次的数据 calendar=" + calendar + ",time=" + time + ",heartRateValue=" + heartRateValue);

            RateDayDataBean rateDay = new RateDayDataBean();
            rateDay.setCalendar(calendar);
            rateDay.setTime(time);
            rateDay.setRate(heartRateValue);
            if (infoCallBack != null) {
                infoCallBack.onRateOf24HourHistoryChange(rateDay);
            }

        }
    };


    /**
     * Forwards both BT3 callbacks to infoCallBack unchanged, after logging them.
     */
    private DeviceBt3Listener mDeviceBT3Listener = new DeviceBt3Listener() {

        @Override
        public void onDeviceBt3Switch(boolean enabled, int type) {
            LogToFile.e(TAG, "手表Bt3.0 状态 " + enabled);
            if (infoCallBack != null) {
                infoCallBack.onDeviceBt3Switch(enabled,type);
            }
        }

        @Override
        public void onDeviceBt3State(DeviceBt3StateInfo deviceBt3StateInfo) {
            // The state is serialised to JSON only for the file log.
            LogToFile.e(TAG, "手表经典蓝牙状态 " + new Gson().toJson(deviceBt3StateInfo));
            if (infoCallBack != null) {
                infoCallBack.onDeviceBt3State(deviceBt3StateInfo);
            }
        }
    };

    /**
     * Bridges the SDK's mood/pressure/fatigue callbacks to infoCallBack; the syncing and failure
     * callbacks are only logged.
     */
    private MoodPressureListener mMoodpressureListener = new MoodPressureListener() {

        @Override
        public void onMoodPressureStatus(boolean enabled, int momPressureStatus) {
            LogToFile.e(TAG, "状态 情绪/压力/疲劳 " + enabled + "; status = " + momPressureStatus);
            if (infoCallBack != null) {
                infoCallBack.onMoodPressureStatus(enabled, momPressureStatus);
            }
        }

        @Override
        public void onMoodPressureRealTime(MoodPressureFatigueInfo moodPressureFatigueInfo) {
            LogToFile.e(TAG, "实时 情绪/压力/疲劳" + moodPressureFatigueInfo.getPressureDes() + "; " + moodPressureFatigueInfo.getMoodDes());
            if (infoCallBack != null) {
                infoCallBack.onMoodPressureRealTime(moodPressureFatigueInfo);
            }
        }

        @Override
        public void onMoodPressureSyncSuccess(List<MoodPressureFatigueInfo> moodPressureFatigueInfoList) {
            // Converts the SDK list to MoodPressBean values in the same order; an empty list
            // forwards an empty result.
            LogToFile.e(TAG, "同步完成 情绪/压力/疲劳" + moodPressureFatigueInfoList.size());
            ArrayList<MoodPressBean> result = new ArrayList<>();
            for (int i = 0; i < moodPressureFatigueInfoList.size(); i++) {
                MoodPressureFatigueInfo item = moodPressureFatigueInfoList.get(i);
                result.add(new MoodPressBean(item.getCalendar(),
                        item.getTime(),
                        item.getMoodValue(),
                        item.getPressureValue(),
                        item.getFatigueValue(),
                        item.getMoodDes(),
                        item.getPressureDes(),
                        item.getFatigueDes(),
                        item.getTestResultStatus()));
            }
            if (infoCallBack != null) {
                infoCallBack.onMoodPressureSyncSuccess(result);
            }
        }

        @Override
        public void onMoodPressureSyncing() {
            LogToFile.e(TAG, "情绪/压力/疲劳同步中");
        }

        @Override
        public void onMoodPressureSyncFail() {
            LogToFile.e(TAG, "情绪/压力/疲劳同步失败");
        }

        @Override
        public void onMoodPressureSensor(MoodSensorInterfaceInfo moodSensorInterfaceInfo) {
            LogToFile.e(TAG, "情绪/压力/疲劳 onMoodPressureSensor");
            // runNextCMD is called first, whatever the switch value. When the mood interface
            // switch is 1, a further action is handed to shoudRunCMD; that action queries the
            // algorithm state and then calls runNextCMD itself, so the command sequence continues.
            if(infoCallBack != null) {
                infoCallBack.runNextCMD();
            }
            if (moodSensorInterfaceInfo.getMoodInterfaceSwitch() == 1) {
                if (infoCallBack != null) {
                    infoCallBack.shoudRunCMD(() -> {
                        mWriteCommand.queryMoodAlgorithmActiveState();
                        if (infoCallBack != null) {
                            infoCallBack.runNextCMD();
                        }
                    });
                }
            }
        }
    };


    /**
     * The device sends no time with the reading, so it is stamped at arrival: the date is
     * formatted as yyyyMMdd, and the time is minutes since midnight, so 14:05 becomes 845.
     * Locale.ENGLISH keeps the digits ASCII.
     */
    private BloodPressureChangeListener mOnBloodPressureListener = (highPressure, lowPressure, status) -> {
        BloodPressureDataBean dataBean = new BloodPressureDataBean();

        dataBean.setHightBloodPressure(highPressure);
        dataBean.setLowBloodPressure(lowPressure);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        Calendar currentTime = Calendar.getInstance();
        dataBean.setCalendar(simpleDateFormat.format(currentTime.getTime()));
        dataBean.setBloodPressureTime(currentTime.get(Calendar.HOUR_OF_DAY) * 60 + currentTime.get(Calendar.MINUTE));
        if (infoCallBack != null) {
            infoCallBack.onBloodPressureChange(status, dataBean);
        }
        Log.i(TAG, "hightPressure =" + highPressure + ", lowPressure = " + lowPressure + "，status = " + status);
    };


    @Override
    public void onTestResult(TemperatureInfo temperatureInfo) {
        // Temperature results are only logged.
        LogToFile.e(TAG, "temperatureInfo = " + temperatureInfo.getBodyTemperature());
    }

    @Override
    public void onSamplingResult(TemperatureInfo temperatureInfo) {
        // Sampling results are only logged, like test results.
        LogToFile.e(TAG, "temperatureInfo = " + temperatureInfo.getBodyTemperature());
    }


    @Override
    public void onTurnWristCalibrationStatus(int i) {
        // Turn-wrist calibration status is only logged.
        LogToFile.e(TAG, "TurnWristCalibrationStatus = " + i);
    }

    @Override
    public void onTestResult(int os, OxygenInfo oxygenInfo) {
        // A null result is ignored. Status 1 saves the value to the SDK store before it is
        // forwarded, and other statuses are only forwarded.
        if (null != oxygenInfo) {
            LogToFile.e(TAG, "血氧测试完成，包括手动测量和自动测量都会回调这里，OxygenInfo = " + oxygenInfo.getOxygenValue() + ",status:" + os);
            if (os == 1) {//自动保存数据
                mySQLOperate.saveOxygen(oxygenInfo);
            }
            OxygenDataBean oxygen = new OxygenDataBean(oxygenInfo);
            if (infoCallBack != null) {
                infoCallBack.onOxygenTestResult(os, oxygen);
            }

        }
    }

    @Override
    public void onBreatheResult(int status, BreatheInfo breatheInfo) {
        // Same rule as the oxygen result: null is ignored, and only status 1 is saved to the SDK
        // store before forwarding.
        if (null != breatheInfo) {
            LogToFile.e(TAG, "BreatheInfo = " + breatheInfo.getBreatheValue());
            if (status == 1) {
                mySQLOperate.saveBreathe(breatheInfo);
            }
            BreatheBean breathe = BreatheBean.Companion.createBreathBean(breatheInfo);
            if (infoCallBack != null) {
                infoCallBack.onBreatheTestResult(status, breathe);
            }
        }
    }


    /***********************************表盘相关开始***********************************/

    public class OnlineDialDataTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Reads the dial file on a background thread and sends its bytes on the main thread. data
         * is filled in doInBackground and read in onPostExecute.
         */
        byte[] data = null;
        String filePath;
        /**
         * Start time of the file read, used only for the elapsed-time log.
         */
        long rechargeSpan = 0;

        OnlineDialDataTask(String filePath) {
            this.filePath = filePath;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // readBinToByte loads the whole file into memory before anything is sent.
            rechargeSpan = System.currentTimeMillis();
            data = Rgb.getInstance().readBinToByte(mContext, filePath);
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            OnlineDialUtil.LogI(" 耗时" + Long.toString(System.currentTimeMillis() - rechargeSpan) + " 毫秒");

            // An empty or unreadable file stops here without informing dialListener. The task then
            // checks the SDK's stored connection flag and sends only while it says connected.
            if (data == null || data.length <= 0) {
                return;
            }

            //判断手机是否连接上手表
            if (!SPUtil.getInstance(mContext).getBleConnectStatus()) {
                return;
            }
            if (mWriteCommand!=null) mWriteCommand.sendOnlineDialData(data);
        }
    }


    @Override  // 在线表盘状态回调
    public void onlineDialStatus(int status) {
        // Acts only while OnlineDialUtil is in RegularDial mode. Statuses outside 0 to 4 are
        // ignored, and so are all calls in other modes.
        if (OnlineDialUtil.getInstance().getDialStatus() == OnlineDialUtil.DialStatus.RegularDial) {
            LogToFile.i(TAG, "onlineDialStatus  status =" + status);
            switch (status) {
                case 0://  0x00-获取手表的表盘配置ok；
                    LogToFile.i(TAG, "获取手环的表盘配置ok");
                    if (dialListener != null) dialListener.onWatchPrepared();
                    break;
                case 1://  1-准备就绪，准备发送表盘数据
                    LogToFile.i(TAG, "准备发送表盘数据");
                    // Starts the file read and notifies the listener at once; the listener is told
                    // before the bytes are sent.
                    new OnlineDialDataTask(curDialFilePath).execute();
                    if (dialListener != null) dialListener.prepareSendDailData();
                    break;
                case 2://  2-发送完成，成功
                    LogToFile.i(TAG, "发送完成，成功");
                    // Codes 2, 3 and 4 are passed as the transmission result; the download failure
                    // path reports -1 through the same method.
                    if (dialListener != null) dialListener.onTransmissionResult(status);
                    break;
                case 3://  3-发送完成，校验失败
                    LogToFile.i(TAG, "发送完成，校验失败");
                    if (dialListener != null) dialListener.onTransmissionResult(status);
                    break;
                case 4://  4-发送完成，表盘数据太大
                    LogToFile.i(TAG, "发送完成，表盘数据太大");
                    if (dialListener != null) dialListener.onTransmissionResult(status);
                    break;
            }
        }
    }

    @Override
    public void onlineDialInfo(WatchFaceInfo dialInfo) {
    }

    @Override
    public void onControlDialCallback(boolean i, int dialNum, int ret) {
    }

    /**
     * 自定义表盘的回调方法，查询当前手表表盘状态回调
     */
    @Override
    public void onQueryDialModeCallback(boolean i, int dialMark, int status, int backupNo) {
    }


    @Override
    public void onIbeaconWriteCallback(boolean i, int i1, int i2, String s) {

    }

    @Override
    public void onCharacteristicWriteCallback(int charaWriteLen) {
    }

    /***********************************表盘相关结束 ***********************************/


    /*** SOS功能相关接口 ***/
    @Override
    public boolean isSupportSOSContacts() {
        // Tests bit 2 of the seventh function list.
        return GetFunctionList.isSupportFunction_Seven(mContext, 2);
    }

    @Override
    public void setPhysiologicalPeriod(boolean isSet, String startTime, int periodLength, int cycleLength) {
        if (mWriteCommand != null) {
            // Values are forwarded to the SDK unchanged.
            mWriteCommand.setPhysiologicalPeriod(isSet, startTime, periodLength, cycleLength);
        }
    }

    @Override
    public void deleteDevicesAllData() {
        // Device data is deleted only when the writer exists, but the local LitePal mood and
        // breathe tables are cleared on every call.
        if (mWriteCommand != null) {
            mWriteCommand.deleteDevicesAllData();
        }
        LitePal.deleteAll(MoodPressBean.class);
        LitePal.deleteAll(BreatheBean.class);
    }

    @Override
    public void deleteWatchLocalDBData() {
        // Clears the same SDK tables as unbindWatch.
        if (mySQLOperate != null) {
            mySQLOperate.isDeleteAllSQLTable();
        }
    }

    @Override
    public void sendEndCallReplySmsStatus(boolean IsOn) {
        if (mWriteCommand != null) {
            // Forwards the reply-on-end-call switch unchanged.
            mWriteCommand.sendEndCallReplySmsStatus(IsOn);
        }
    }


    @Override
    public void syncCustomizeSMS(List<CustomizeSMSInfo> customizeSMSInfos) {
        if (mWriteCommand != null) {
            // The list is sent as given; the outcome arrives in onSmsCallback.
            mWriteCommand.syncCustomizeSMS(customizeSMSInfos);
        }
    }

    @Override
    public void deleteCustomizeSMS() {

    }

    @Override
    public void sendPhoneNumber(String phone) {
        if (mWriteCommand != null) {
            // Forwards the number unchanged.
            mWriteCommand.sendPhoneNumber(phone);
        }
    }

    @Override
    public List<FemaleMenstrualCycleInfo> getFemaleMenstrualCycle(String type, int length, int start) {
        // Pure calculation in the SDK utility; it needs no connection or initManager.
        return FemaleMenstrualCycleUtils.getFemaleMenstrualCycle(type, length, start);
    }

    @Override
    public void onSmsCallback( int status, CustomizeSMSInfo customizeSMSInfos) {
        // Forwards the SMS status and info to infoCallBack after logging.
        LogToFile.i(TAG, "onSmsCallback " + status + " === ");
        if (infoCallBack != null) {
            infoCallBack.onSmsCallback(status, customizeSMSInfos);
        }
    }

    /**
     * 是否开启低静高提醒
     */
    @Override
    public void setAlertHeartRateOn(boolean isOn) {
        // Switching the alert sends the stored maximum heart rate with the new switch value.
        if (mWriteCommand != null && curWatchBean != null) {
            DeviceParametersInfo deviceParametersInfo = new DeviceParametersInfo();
            deviceParametersInfo.setHighestRateAndSwitch(curWatchBean.getMaxHeart(), isOn ? 1 : 0);
            mWriteCommand.sendDeviceParametersInfoToBLE(deviceParametersInfo);
        }
    }

    /**
     * 设置最低报警心率阈值
     */
    @Override
    public void setAlertMinHeart(int minCount) {
        if (mWriteCommand != null && curWatchBean != null) {
            // The setters for the minimum and maximum reuse the stored alert switch, so changing a
            // limit keeps the switch. With the alert on, setAlertMaxHeart(150) sends (150, 1).
            int isOn = curWatchBean.isAlertHeartRateOn() ? 1 : 0;

            DeviceParametersInfo deviceParametersInfo = new DeviceParametersInfo();
            deviceParametersInfo.setLowestRateAndSwitch(minCount, isOn);
            mWriteCommand.sendDeviceParametersInfoToBLE(deviceParametersInfo);
        }
    }

    /**
     * 设置最高报警心率阈值
     * 这里可能要配合开关状态一起设置
     */
    @Override
    public void setAlertMaxHeart(int maxCount) {
        if (mWriteCommand != null && curWatchBean != null) {
            int isOn = curWatchBean.isAlertHeartRateOn() ? 1 : 0;
            DeviceParametersInfo deviceParametersInfo = new DeviceParametersInfo();
            deviceParametersInfo.setHighestRateAndSwitch(maxCount, isOn);
            mWriteCommand.sendDeviceParametersInfoToBLE(deviceParametersInfo);
        }
    }

    @Override
    public int getLcdFullType() {
        // Concatenation turns the stored value into a string; "2" maps to 1 and anything else to
        // 0.
        String dialScreenType = SPUtil.getInstance(mContext).getDialScreenType() + "";
        int newType = 0;
        if (dialScreenType.equals("2")) {
            newType = 1;
        }
        return newType;
    }


    @Override
    public int queryScreenTime() {
        return 0;
    }

    @Override
    public boolean isSupportAlertMinHeart() {

        // Tests bit 2048 of the fourth function list and logs the result.
        boolean result = GetFunctionList.isSupportFunction_Fourth(mContext, 2048);
        Log.e(TAG, "isSupportAlertMinHeart:" + result);
        return result;
    }

    @Override
    public void setHandler(Handler handler) {

    }

    @Override
    public void requestRateSetting() {

    }

    @Override
    public void requestSitSetting() {

    }

    @Override
    public void requestOxygenSetting() {

    }

    @Override
    public void requestBreatheSetting() {

    }

    @Override
    public void requestWatchInfoSetting() {

    }
    @Override
    public boolean isHuaweiHeartRateStatus() {
        return false;
    }
    @Override
    public void readWatchPassword() {

    }

    @Override
    public void setWatchPassword(int type, String pwd) {

    }

    @Override
    public void readMoodPressureSetting() {

    }

    @Override
    public void setTemperatureUnit(int newUnit) {

    }

    @Override
    public void setMoodPressureAutomaticTest2(boolean isOpen, int minute, int pretime, int endtime) {

    }

    @Override
    public void setOxygenAutomaticTest2(boolean isOpen, int minute, int pretime, int endtime) {

    }

    @Override
    public boolean isSupportReadTimeSystem() {
        return false;
    }


    @Override
    public void setMenuPage(EABleMenuPage mBleMenuPageList) {

    }

    @Override
    public boolean isSupportCustomizeSMSReply() {
        return GetFunctionList.isSupportFunction_Sixth(mContext, 512);
    }

    @Override
    public void getMainMenu(MenuCallback bleMenu) {

    }

    @Override
    public void setLostSwitch(boolean isAllowLost) {

    }

    @Override
    public void getDonDisturbInfo() {

    }

    @Override
    public void getDailyGoal(WatchEACallBack mBleCallback) {

    }

    @Override
    public void destorySDK() {

    }

    @Override
    public boolean isUpdateSportHeartRateList() {
        return false;
    }

    @Override
    public boolean isSupportContacts() {
        // Tests bit 8192 of the fifth function list.
        return GetFunctionList.isSupportFunction_Fifth(mContext, 8192);
    }

    @Override
    public boolean isSupportSitTimeFunction() {
        return GetFunctionList.isSupportFunction_Second(mContext, 16);
    }

    @Override
    public boolean isSupportReadSitSetting() {
        return false;
    }

    @Override
    public boolean isSupportReadBreatheSetting() {
        return false;
    }

    @Override
    public boolean isSupportReadOxygenSetting() {
        return false;
    }

    @Override
    public boolean isSupportReadRateSetting() {
        return false;
    }

    @Override
    public boolean isSupportReadWatchInfo() {
        return false;
    }

    @Override
    public boolean isSupportBandFindPhoneFunction() {
        return GetFunctionList.isSupportFunction_Second(mContext, 32);
    }


    /**
     * Opens the SDK's database by replacing "files" in the app files path with
     * "databases/pedometer.db", then sums duration over today's calendar string. An aggregate
     * query returns one row even with no match, so moveToNext succeeds. The total is also stored
     * on curWatchBean.
     */
    @Override
    public int querySportsDurationToday() {
        //建立数据库
        String todayStr = CalendarUtils.getCalendar(0);
        String dbPath = MyApplication.getContext().getFilesDir() + "";
        dbPath = dbPath.replace("files","databases/pedometer.db");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);

        // 执行 SQL 查询，计算 duration 字段的总和
        String sql = "SELECT SUM(duration) FROM sports_modes_table WHERE calendar = ?";
        // The date is bound as a parameter, not concatenated into the SQL.
        Cursor cursor = db.rawQuery(sql, new String[]{todayStr});

        // 获取查询结果
        int allTime = 0;
        if (cursor.moveToNext()) {
            allTime = cursor.getInt(0);
            LogToFile.e(TAG, "querySportsDurationToday--allTime:" + allTime);
            if (curWatchBean != null){
                curWatchBean.setSportsDurationToday(allTime);
            }
        }

        // 关闭cursor
        cursor.close();
        return allTime;
    }

    @Override
    public int querySportsStepCountToday() {
        //建立数据库
        String todayStr = CalendarUtils.getCalendar(0);
        String dbPath = MyApplication.getContext().getFilesDir() + "";
        dbPath = dbPath.replace("files","databases/pedometer.db");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);

        // Sums step counts only for the sports modes whose ids are listed in the IN clause.
        String sql = "SELECT SUM(ble_step_count) FROM sports_modes_table WHERE calendar = ? AND current_sports_modes IN(1,8,9,21,26,27,29,35,43,104,115)";
        Cursor cursor = db.rawQuery(sql, new String[]{todayStr});
        int result = 0;
        if (cursor.moveToNext()) {
            result = cursor.getInt(0);
            LogToFile.e(TAG, "querySportsStepCountToday--stepCountToday:" + result);
        }
        cursor.close();
        return result;
    }


    @Override
    public int querySportsCaloriesToday() {
        //建立数据库
        String todayStr = CalendarUtils.getCalendar(0);
        String dbPath = MyApplication.getContext().getFilesDir() + "";
        dbPath = dbPath.replace("files","databases/pedometer.db");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        // Uses the same mode list as the step query, summing calories instead.
        String sql = "SELECT SUM(ble_sports_calories) FROM sports_modes_table WHERE calendar = ? AND current_sports_modes IN(1,8,9,21,26,27,29,35,43,104,115)";
        Cursor cursor = db.rawQuery(sql, new String[]{todayStr});
        int caloriesToday = 0;
        if (cursor.moveToNext()) {
            caloriesToday = cursor.getInt(0);
            LogToFile.e(TAG, "querySportsCaloriesToday--caloriesToday:" + caloriesToday);
        }
        db.close();
        return caloriesToday;
    }

    //查询存储在数据库中的今日里程
    @Override
    public double querySportsDistanceToday() {
        //建立数据库
        String todayStr = CalendarUtils.getCalendar(0);
        String dbPath = MyApplication.getContext().getFilesDir() + "";
        dbPath = dbPath.replace("files","databases/pedometer.db");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        // Sums distance over all modes for today and reads it as a double.
        String sql = "SELECT SUM(ble_sports_distance) FROM sports_modes_table WHERE calendar = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{todayStr});
        double distanceToday = 0;
        if (cursor.moveToNext()) {
            distanceToday = cursor.getDouble(0);
            LogToFile.e(TAG, "querySportsStepCountToday--stepCountToday:" + distanceToday);
        }
        cursor.close();
        return distanceToday;
    }

    /**
     * 设置息屏表盘
     *
     * @param dialType 为1时开启
     * @param status   为0时按时间段开启
     * @param id       开始时间（分钟）
     * @param time     结束时间（分钟）
     */
    @Override
    public void setStandbyDial(int dialType,int status, int id, int time) {
        // The switch code is 2 for dialType 1 with status 0, 1 for dialType 1 with any other
        // status, and 0 when dialType is not 1. Only code 2 also sends a period; minutes 1320 and
        // 420 become 22:00 and 7:00.
        mWriteCommand.setOffScreenDialSwitchStatus(dialType == 1 ? status == 0 ? 2 : 1 : 0);
        if (dialType == 1 &&  status == 0) {
            mWriteCommand.setOffScreenDialPeriod(id / 60, id % 60, time / 60, time % 60);

        }
    }

    @Override
    public void readStandbyDial() {
        // The answer arrives in onCallBack, which stores it on the current watch bean.
        mWriteCommand.queryOffScreenDialParameter();
    }


    /*** OffScreenDialListener  **/
    @Override
    public void onCallBack(int code, OffScreenDialInfo info) {
        Logs.a("onCallBack " + code + " ==== " + GsonUtils.toJson(info));
        // Updates the bean held by QCYWatchManager, not curWatchBean, and persists it with save.
        QCYWatchBean watch = QCYWatchManager.getInstance().getCurWatchBean();
        if (watch != null && info != null) {
            // Decodes setStandbyDial's codes: 0 gives standby off with allEnable 1, 1 gives
            // standby on for the whole day, and any other value, such as the timed code 2, gives
            // standby on with allEnable 0.
            if (info.getSwitchStatus() == 0) {
                watch.standbyEnable = 0;
                watch.allEnable = 1;
            } else {
                watch.standbyEnable = 1;
                //1为全周期，其他为特定时间段
                if (info.getSwitchStatus() == 1) {
                    watch.allEnable = 1;
                } else {
                    watch.allEnable = 0;
                }
            }
            watch.save();
        }
    }

    @Override
    public void onQuerySosContactsCount(int code) {
        // The count is forwarded unchanged.
        if (infoCallBack != null) {
            infoCallBack.onQuerySosContactsCount(code);
        }
    }

    @Override
    public void onSosContactsSync(int code) {
        // The sync result code is forwarded unchanged.
        if (infoCallBack != null) {
            infoCallBack.onSosContactsSync(code);
        }
    }

    @Override
    public void onContactSelectListener(List<ContactsInfo> list) {
        // The list is forwarded unchanged.
        if (infoCallBack != null) {
            infoCallBack.onContactSelectListener(list);
        }
    }

    @Override
    public void onContactsStatusListener(int i, int i1) {
        // Both status values are forwarded unchanged.
        if (infoCallBack != null) {
            infoCallBack.onContactsStatusListener(i, i1);
        }
    }
}
