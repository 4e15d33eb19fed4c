/*
 * Singleton facade between the screens and whichever per-series watch manager matches the current
 * watch. On creation it restores a LitePal QCYWatchBean whose isunbound column is 0, and manager()
 * builds and initialises the matching manager on first need, then builds a new one when the
 * watch's type changes. Commands reach the watch either directly through send() or through a FIFO
 * queue that a 3000 ms timer unblocks if the manager never reports back. Manager callbacks update
 * curWatchBean, save it only once it has a row, start server uploads when logged in, and are
 * rebroadcast to screens through EventBus or RxBus.
 */
package com.renmeza.earphonesetup.v3ui.mamager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.evvirio.bluetooth.callback.MenuCallback;
import com.evvirio.bluetooth.model.EABleMenuPage;
import com.evvirio.bluetooth.model.EABleMusicRespond;
import com.evterio.mvvmlibs.bus.RxBus;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.event.BusEvent;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.network.callback.AbstractSimpleCallBack;
import com.renmeza.earphonesetup.v3ui.bean.AllSportDataBean;
import com.renmeza.earphonesetup.v3ui.bean.BloodPressureDataBean;
import com.renmeza.earphonesetup.v3ui.bean.BreatheBean;
import com.renmeza.earphonesetup.v3ui.bean.HealthDateBean;
import com.renmeza.earphonesetup.v3ui.bean.MoodPressBean;
import com.renmeza.earphonesetup.v3ui.bean.OxygenDataBean;
import com.renmeza.earphonesetup.v3ui.bean.PageComponentBean;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.QSportsDataInfo;
import com.renmeza.earphonesetup.v3ui.bean.RateDayDataBean;
import com.renmeza.earphonesetup.v3ui.bean.RateMinuteDataBean;
import com.renmeza.earphonesetup.v3ui.bean.SleepDataBean;
import com.renmeza.earphonesetup.v3ui.bean.SportDataBean;
import com.renmeza.earphonesetup.v3ui.bean.StepDataBean;
import com.renmeza.earphonesetup.v3ui.bean.WatchDataBean;
import com.renmeza.earphonesetup.v3ui.bean.WeatherBean;
import com.renmeza.earphonesetup.v3ui.listener.MultiCallBack;
import com.renmeza.earphonesetup.v3ui.listener.SportsControlCallBack;
import com.renmeza.earphonesetup.v3ui.listener.WatchCallBack;
import com.renmeza.earphonesetup.v3ui.listener.WatchSportsCallBack;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.EAWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.JLWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.QcWearWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.UTEPedManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.UTEWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.WatchEACallBack;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.WatchInfoCallback;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.WatchManagerInterface;
import com.renmeza.earphonesetup.v3ui.utils.WatchType;
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.TimeUtils;
import com.renmeza.utils.gps.WeatherManager;
import com.yc.pedometer.info.ContactsInfo;
import com.yc.pedometer.info.CustomizeSMSInfo;
import com.yc.pedometer.info.DeviceBt3StateInfo;
import com.yc.pedometer.info.FemaleMenstrualCycleInfo;
import com.yc.pedometer.info.MoodPressureFatigueInfo;
import com.yc.pedometer.info.MoodSensorInterfaceInfo;
import com.yc.pedometer.info.SosCallInfo;
import com.yc.pedometer.info.SportsModesControlInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.litepal.LitePal;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 手表管理入口：按绑定手表的 modelId（WatchUitls.getWatchType）选出对应系列的管理类
 * （0x8000 UTE、0xB000 UTE Actions、0x9000 EA、0xA000 JL、0xC000 QcWear），页面的调用都转给它；
 * 没有绑定手表或者是其它系列（RTK）时，没有管理类，调用不做任何事并返回默认值。
 * 各系列管理类的回调经 WatchInfoCallback 回到这里，更新当前手表并通过 EventBus 通知页面。
 * 需要排队的命令（数据同步、通知转发）用 runCmd 排队，管理类处理完一条后调用 runNextCMD 放行下一条。
 */
public class QCYWatchManager implements WatchInfoCallback {

    private static final String TAG = "QCYWatchManager";
    /** 管理类没有回 runNextCMD 时，命令最多占用队列的时间 */
    private static final long CMD_TIMEOUT = 3000;

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile QCYWatchManager instance;
    /**
     * Defaults to true until setAPPFront is first called; this class only stores and returns it.
     */
    private static boolean appFront = true;

    /**
     * Double-checked locking: the unlocked check skips synchronisation once the instance is built,
     * and the check inside the lock stops two racing first callers from each running the
     * constructor and its database query.
     */
    public static QCYWatchManager getInstance() {
        if (instance == null) {
            synchronized (QCYWatchManager.class) {
                if (instance == null) {
                    instance = new QCYWatchManager();
                }
            }
        }
        return instance;
    }

    public static void setAPPFront(boolean front) {
        appFront = front;
    }

    public static boolean isAPPFront() {
        return appFront;
    }

    /**
     * Result sink for getWatchData; onDataReceive hands back the requested type, so one
     * implementation can serve requests for several data kinds.
     */
    public interface GetDataCallback {
        void onDataReceive(int dataType, WatchDataBean watchDataBean, PageComponentBean pageComponentBean);

        void onError(String msg);
    }

    /**
     * Result sink for getWatchSportData; status is the response's code field, or 200 when the
     * response has none.
     */
    public interface GetSportDataCallback {
        void onSportData(int status, AllSportDataBean data);

        void onError(String msg);
    }

    /**
     * Passed on unchanged to WeatherManager by getWeatherFromLocalation; this class never calls it
     * itself.
     */
    public interface GetWeatherDataCallback {
        void onWeatherReceive(WeatherBean weatherBean);

        void onError(String msg);
    }

    /**
     * Progress sink handed unchanged to the manager's syncWatchDial; this class calls it directly
     * only to report onTransmissionResult(-1) when there is no manager.
     */
    public interface ChangeDialListener {
        void onWatchPrepared();

        void onFileDownloaded();

        void prepareSendDailData();

        void onProgress(int progress);

        void onTransmissionResult(int status);

        /** 表盘文件准备失败（下载后找不到文件等），msg 为原因；默认按传输失败处理 */
        default void changeDialFaild(String msg) {
            // -1 is the same value syncWatchDial reports when there is no watch, so an implementer
            // that handles only onTransmissionResult still sees the failure.
            onTransmissionResult(-1);
        }
    }

    /**
     * Taken from MyApplication once in the constructor, so this singleton holds an
     * application-wide context tied to no Activity; it is used to initialise managers and to start
     * the find-phone page.
     */
    private final Context mContext;
    /**
     * Main-looper handler, also handed to each manager through setHandler, so the command timeout
     * and the delayed version read run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The watch every call acts on; while it is null, manager() returns null and most calls do
     * nothing or return defaults.
     */
    private QCYWatchBean curWatchBean;
    /**
     * The cached manager plus the WatchType it was built for; type -1 means nothing is cached, so
     * the next manager() call builds one.
     */
    private WatchManagerInterface watchManager;
    private int watchManagerType = -1;

    /**
     * Pending watch commands in FIFO order; the queue and cmdRunning are only touched inside
     * synchronized(cmdQueue).
     */
    private final ArrayDeque<Runnable> cmdQueue = new ArrayDeque<>();
    /**
     * True while a polled command is in flight; runCmd then only appends, and runNextCMD clears
     * the flag when it finds the queue empty.
     */
    private boolean cmdRunning;
    /**
     * One fixed Runnable so that removeCallbacks can find and cancel the pending timeout; a new
     * method reference each time would not match the one that was posted.
     */
    private final Runnable cmdTimeout = this::runNextCMD;

    /**
     * Set by syncAllWatchData, setSyncing or onSyncStatusChange(true); finishSync clears it when
     * the queue drains, on a disconnect, or on onSyncStatusChange(false).
     */
    private boolean isSyncing;
    /**
     * While this is true syncAllWatchData does nothing; setOTASuccess clears it whatever the
     * outcome.
     */
    private boolean isOtaing;
    /**
     * Gates code 181 in onStatusResult: the open-camera event is posted only while this is true.
     */
    public boolean shakeMode;
    private EABleMusicRespond lastMusicInfo;
    private boolean musicPlaying;
    /**
     * The last weather from getWeatherFromLocalation or setWeatherBean; null until either has run.
     */
    private WeatherBean weatherBean;
    private int weatherErrorType;
    /**
     * Written by the realtime callback, by setMoodPressureRealTime and by a mood sync (its last
     * record), so it holds whichever of these happened last.
     */
    private MoodPressureFatigueInfo moodPressureRealTime;
    /**
     * Changed only by a successful onRateOf24HourChange; a failed update keeps the previous value.
     */
    private RateMinuteDataBean curRateMinuteDataBean;
    private WatchSportsCallBack watchSportsCallBack;
    /**
     * The last state reported through code 86 in OnResultSportsModes. It starts at 0, so before
     * any report sportTestCommandV2 lets a sport start.
     */
    private int sportSwitchStatus;
    private int maxContactsNum;
    /**
     * getFunsMap returns this map itself, not a copy, so callers share it.
     */
    private final Map<Integer, String> funsMap = new HashMap<>();
    /**
     * Time of the last accepted uploadRateData call in epoch milliseconds; because it starts at 0,
     * the first call always passes the interval check.
     */
    private long lastRateUpload;
    private long lastOxygenUpload;
    /**
     * Non-null once registration has succeeded, which makes later registerPhoneStateListener calls
     * return at once, so only one listener exists.
     */
    private PhoneStateListener phoneStateListener;

    private QCYWatchManager() {
        mContext = MyApplication.getContext();
        // Every watch row not marked unbound is read and the last element of the result is taken;
        // with none, curWatchBean stays null until bindWatch or connectWatch sets one.
        List<QCYWatchBean> watches = LitePal.where("isunbound = ?", "0").find(QCYWatchBean.class);
        if (!watches.isEmpty()) {
            curWatchBean = watches.get(watches.size() - 1);
        }
    }

    // ------------------------------------------------------------------ 当前手表与系列管理类

    public QCYWatchBean getCurWatchBean() {
        return curWatchBean;
    }

    public QCYWatchBean getCurrentDevice() {
        return curWatchBean;
    }

    /** 当前手表对应系列的管理类；没有绑定手表或不认识的系列返回 null */
    private WatchManagerInterface manager() {
        if (curWatchBean == null) {
            return null;
        }
        // The type is recomputed from modelId on every call, so when curWatchBean becomes a watch
        // of another series, the next call swaps managers.
        int type = WatchUitls.getWatchType(curWatchBean.getModelId());
        if (watchManager != null && type == watchManagerType) {
            return watchManager;
        }
        WatchManagerInterface newManager;
        switch (type) {
            case WatchType.UTE:
                newManager = UTEPedManager.getInstance();
                break;
            case WatchType.UTE_ACTIONS:
                newManager = UTEWatchManager.getInstance();
                break;
            case WatchType.EA:
                newManager = EAWatchManager.getInstance();
                break;
            case WatchType.JL:
                newManager = JLWatchManager.getInstance();
                break;
            case WatchType.QC:
                newManager = QcWearWatchManager.getInstance();
                break;
            default:
                // An unrecognised type is logged on every call and yields null, which callers
                // treat the same as having no watch.
                LogToFile.e(TAG, "no manager for modelId " + curWatchBean.getModelId());
                return null;
        }
        // The old manager is detached first so that its late callbacks no longer reach this
        // object.
        if (watchManager != null) {
            watchManager.setInfoCallBack(null);
        }
        watchManager = newManager;
        watchManagerType = type;
        // Callback and handler are wired before initManager, so anything reported during
        // initialisation already has a receiver.
        newManager.setInfoCallBack(this);
        newManager.setHandler(mHandler);
        newManager.initManager(mContext, curWatchBean);
        return newManager;
    }

    /**
     * Destroys the cached manager's SDK, forgets the watch and drops queued commands; it posts no
     * event and does not touch the database.
     */
    public void cleanWatchManagerInterface() {
        if (watchManager != null) {
            watchManager.setInfoCallBack(null);
            watchManager.destorySDK();
        }
        watchManager = null;
        watchManagerType = -1;
        curWatchBean = null;
        // Clearing cmdRunning together with the queue lets the next runCmd start at once instead
        // of waiting for a command that will never report back.
        synchronized (cmdQueue) {
            cmdQueue.clear();
            cmdRunning = false;
        }
    }

    /**
     * Like every query here that goes through manager(), this can create and initialise the series
     * manager as a side effect on first use.
     */
    public boolean isConnected() {
        WatchManagerInterface m = manager();
        return m != null && m.isConnected();
    }

    /**
     * Decided from curWatchBean alone by EAWatchManager.checkDevice, without building a manager.
     */
    public boolean isEAWatch() {
        return curWatchBean != null && EAWatchManager.checkDevice(curWatchBean);
    }

    /**
     * Exact match of the current modelId against any of the given ids, and false with no watch;
     * for example, isS7S11 below is true for the one S7 id or either S11 id.
     */
    private boolean isModel(int... modelIds) {
        if (curWatchBean == null) return false;
        for (int id : modelIds) {
            if (curWatchBean.getModelId() == id) return true;
        }
        return false;
    }

    public boolean isS1() {
        return isModel(BindWatchManager.MODEL_ID_S1, BindWatchManager.MODEL_ID_S1_KO, BindWatchManager.MODEL_ID_S1_RU);
    }

    public boolean isS2() {
        return isModel(BindWatchManager.MODEL_ID_S2, BindWatchManager.MODEL_ID_S2_KO, BindWatchManager.MODEL_ID_S2_RU,
                BindWatchManager.MODEL_ID_S2_V2);
    }

    public boolean isS3() {
        return isModel(BindWatchManager.MODEL_ID_S3, BindWatchManager.MODEL_ID_S3_KO);
    }

    public boolean isS5() {
        return isModel(BindWatchManager.MODEL_ID_S5, BindWatchManager.MODEL_ID_S5_KO);
    }

    public boolean isS6() {
        return isModel(BindWatchManager.MODEL_ID_S6, BindWatchManager.MODEL_ID_S6_KO, BindWatchManager.MODEL_ID_S6_SCREEN);
    }

    public boolean isS7() {
        return isModel(BindWatchManager.MODEL_ID_S7);
    }

    public boolean isS8() {
        return isModel(BindWatchManager.MODEL_ID_S8, BindWatchManager.MODEL_ID_S8_KO, BindWatchManager.MODEL_ID_S8_SCREEN,
                BindWatchManager.MODEL_ID_S8_KO_SCREEN);
    }

    public boolean isS9() {
        return isModel(BindWatchManager.MODEL_ID_S9);
    }

    /** 指定的手表是不是 S9 */
    public boolean isS9(QCYWatchBean watchBean) {
        return watchBean != null && watchBean.getModelId() == BindWatchManager.MODEL_ID_S9;
    }

    public boolean isS11() {
        return isModel(BindWatchManager.MODEL_ID_S11, BindWatchManager.MODEL_ID_S11_SCREEN);
    }

    public boolean isS12() {
        return isModel(BindWatchManager.MODEL_ID_S12);
    }

    public boolean isS7S11() {
        return isS7() || isS11();
    }

    // ------------------------------------------------------------------ 命令队列

    /** 排队执行一条发给手表的命令 */
    public void runCmd(Runnable cmd) {
        // The command is added under the lock but started outside it, so a command body never runs
        // while holding the lock; if another command is already in flight, this one just waits its
        // turn.
        synchronized (cmdQueue) {
            cmdQueue.add(cmd);
            if (cmdRunning) return;
        }
        runNextCMD();
    }

    /**
     * Same as runNextCMD, for callers outside the manager interface.
     */
    public void nextCMD() {
        runNextCMD();
    }

    @Override
    public void runNextCMD() {
        // Reached when the manager reports a command done, when cmdTimeout fires after
        // CMD_TIMEOUT, or to start an idle queue; it cancels the pending timeout before taking the
        // next command.
        Runnable next;
        synchronized (cmdQueue) {
            mHandler.removeCallbacks(cmdTimeout);
            next = cmdQueue.poll();
            cmdRunning = next != null;
        }
        // An empty queue during a sync means the last sync step has finished, so draining the
        // queue is what ends a syncAllWatchData round.
        if (next == null) {
            if (isSyncing) finishSync();
            return;
        }
        // The timer is armed before run(), so a command that never reports back still frees the
        // queue 3000 ms later. For example, with A and B queued back to back, B runs once A
        // reports back or times out.
        mHandler.postDelayed(cmdTimeout, CMD_TIMEOUT);
        next.run();
    }

    @Override
    public void nextCMDDelayed(long timeMis) {
        // Cancels the normal timeout and advances the queue after timeMis milliseconds instead.
        mHandler.removeCallbacks(cmdTimeout);
        mHandler.postDelayed(this::runNextCMD, timeMis);
    }

    @Override
    public void shoudRunCMD(Runnable run) {
        // Lets a manager queue a follow-up command behind whatever is already waiting.
        runCmd(run);
    }

    /**
     * 有管理类时交给它执行 action（管理类发出后调用 runNextCMD，放行调用方用 runCmd 排着的命令），
     * 没有绑定手表时什么都不做
     */
    private void send(String name, ManagerAction action) {
        WatchManagerInterface m = manager();
        // With no manager the action is dropped rather than queued, so it is not replayed once a
        // watch is bound.
        if (m == null) {
            LogToFile.w(TAG, name + ": no watch bound");
            return;
        }
        action.run(m);
    }

    /**
     * One-method type so that lambdas and method references such as
     * WatchManagerInterface::findWatch can be passed to send().
     */
    private interface ManagerAction {
        void run(WatchManagerInterface manager);
    }

    // ------------------------------------------------------------------ 绑定、连接、解绑

    /** 绑定：记下要绑定的手表，选出它的系列管理类并连接 */
    public void bindWatch(QCYWatchBean watchBean) {
        // A null argument is ignored; the bound flag is set only in memory, and the row is written
        // later by confirmBind.
        if (watchBean == null) return;
        watchBean.setUnbound(false);
        // A different mac tears down the old manager and queue first; rebinding the same mac keeps
        // the cached manager and any queued commands.
        if (curWatchBean == null || !TextUtils.equals(curWatchBean.getMac(), watchBean.getMac())) {
            cleanWatchManagerInterface();
        }
        curWatchBean = watchBean;
        WatchManagerInterface m = manager();
        // No manager for this model: the bind screen gets the same cancel event that code 146
        // produces.
        if (m == null) {
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_BIND_CONNECT_BAND_CLICK_CANCEL));
            return;
        }
        m.connectWatch(watchBean);
    }

    public void connectWatch(QCYWatchBean watchBean) {
        if (watchBean == null) return;
        // The argument becomes current only when there is no current watch; otherwise the manager
        // of the current watch is asked to connect to the argument.
        if (curWatchBean == null) curWatchBean = watchBean;
        WatchManagerInterface m = manager();
        if (m != null) m.connectWatch(watchBean);
    }

    /** 重连当前手表；已连接时直接回调 */
    public void reconnectWatch(WatchCallBack callBack) {
        // callBack is used only when the watch is already connected; otherwise the outcome arrives
        // later as onStatusResult events.
        WatchManagerInterface m = manager();
        if (m == null) return;
        if (m.isConnected()) {
            if (callBack != null) callBack.onConnectedStatus(curWatchBean);
            return;
        }
        m.connectWatch(curWatchBean);
    }

    /** 绑定过程中用户取消或失败：断开并丢掉还没保存的手表 */
    public void clickToUnpair() {
        // Uses the cached field instead of manager(), so cancelling never builds a manager just to
        // disconnect.
        WatchManagerInterface m = watchManager;
        if (m != null) m.disconnectWatch();
        // A watch that already has a row stays current, so cancelling a reconnect of a bound watch
        // keeps it.
        if (curWatchBean != null && !curWatchBean.isSaved()) {
            cleanWatchManagerInterface();
        }
    }

    /** 用户在手表上解绑/恢复出厂后的同账号重启：绑定时收到断开不算失败 */
    public boolean isUserIDRestartDevice(QCYWatchBean watchBean) {
        // True for any watch recognised by EAWatchManager or UTEPedManager, whatever state it is
        // in.
        return watchBean != null && (EAWatchManager.checkDevice(watchBean) || UTEPedManager.checkDevice(watchBean));
    }

    /** 解绑当前手表：通知手表、删除本地记录，再通知服务器 */
    public void unBindCurDevice(WatchHttpAPI.JsonCallback cb) {
        // A snapshot is taken because cleanWatchManagerInterface below nulls curWatchBean while
        // the server call still needs the watch.
        QCYWatchBean watch = curWatchBean;
        if (watch == null) {
            if (cb != null) cb.onFailure(null, -1, "no watch bound");
            return;
        }
        WatchManagerInterface m = manager();
        // Unbind goes out before the disconnect so that it is sent while the link is still up.
        if (m != null) {
            m.unbindWatch();
            m.disconnectWatch();
        }
        watch.setUnbound(true);
        // The local row is deleted before the server is asked, so a failed request still leaves
        // the watch gone on the phone.
        LitePal.deleteAll(QCYWatchBean.class, "mac = ?", watch.getMac());
        cleanWatchManagerInterface();
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_REFRESH_DEVICEMAIN_FRAGMENT2, false));
        // With no cb, a logging callback is used so that the server request is still made.
        WatchHttpAPI.unBindWatch(watch, cb != null ? cb : new WatchHttpAPI.JsonCallback() {
            @Override
            public void onFailure(Call call, int requestId, String ex) {
                LogToFile.e(TAG, "unBindWatch--onFailure:" + ex);
            }

            @Override
            public void onResponse(Call call, JSONObject response) throws IOException {
                LogToFile.e(TAG, "unBindWatch--onResponse:" + response);
            }
        });
    }

    /** 退出登录等：断开并忘掉当前手表（本地记录保留） */
    public void clear() {
        // Unlike unBindCurDevice, neither the database nor the server is touched, so the
        // constructor finds the watch again on the next start.
        if (watchManager != null) watchManager.disconnectWatch();
        cleanWatchManagerInterface();
    }

    /** 恢复出厂：清空手表上的数据，返回 0 表示已发出 */
    public int deleteDevicesAllData() {
        // -1 means there is no manager; 0 only says the command was handed over, not that the
        // watch confirmed it.
        WatchManagerInterface m = manager();
        if (m == null) return -1;
        m.deleteDevicesAllData();
        return 0;
    }

    /**
     * Delegates to the manager, which decides what local data is removed; nothing happens with no
     * watch.
     */
    public void deleteWatchLocalDBData() {
        WatchManagerInterface m = manager();
        if (m != null) m.deleteWatchLocalDBData();
    }

    // ------------------------------------------------------------------ 同步

    public boolean isSyncing() {
        return isSyncing;
    }

    public void setSyncing(boolean syncing) {
        isSyncing = syncing;
    }

    /** 同步手表上的全部健康数据：步数、睡眠、心率、血氧、血压、压力、呼吸率、运动记录 */
    public void syncAllWatchData() {
        WatchManagerInterface m = manager();
        // Ignored with no watch, during an OTA, or while a sync runs, so repeated triggers never
        // queue a second round.
        if (m == null || isSyncing || isOtaing) return;
        isSyncing = true;
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_SYNCING));
        // Today's day string is computed once and shared, so every kind syncs against the same day
        // even if the round crosses midnight.
        String today = TimeUtils.TimeFormat(Calendar.getInstance(), null);
        List<Runnable> steps = new ArrayList<>();
        // Step, sleep and heart rate are always queued, and the rest depend on the manager's
        // support flags; for example, a watch whose only optional support is oxygen gets four
        // steps.
        steps.add(() -> m.syncAllStepData(today));
        steps.add(() -> m.syncAllSleepData(today));
        steps.add(() -> m.syncRateData(today));
        if (m.isSupportOxygen()) steps.add(() -> m.syncOxygenData(today));
        if (m.isSupportBloodPressureFunction()) steps.add(() -> m.syncAllBloodPressureData(today));
        if (m.isSupportMoodPressure()) steps.add(() -> m.syncMoodPressureData(today));
        if (m.isSupportBreathRate()) steps.add(() -> m.syncBreathRateData(today));
        if (m.isSupportMultipleSports()) steps.add(() -> m.syncMultipleSportsModes(today));
        boolean start;
        // All steps enter the queue in one locked block so no other command slips between them;
        // the queue is started only if it is idle.
        synchronized (cmdQueue) {
            cmdQueue.addAll(steps);
            start = !cmdRunning;
        }
        if (start) runNextCMD();
    }

    /**
     * Saves curWatchBean only when it already has a row, so a watch still being bound is not
     * inserted here.
     */
    private void finishSync() {
        isSyncing = false;
        if (curWatchBean != null && curWatchBean.isSaved()) curWatchBean.save();
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_STOPSYNC));
    }

    public void syncTodayData() {
        WatchManagerInterface m = manager();
        if (m != null && !isSyncing) m.syncTodayData();
    }

    public void syncStepCheckTime() {
        send("syncStepCheckTime", m -> m.syncAllStepData(TimeUtils.TimeFormat(Calendar.getInstance(), null)));
    }

    /** 今天的步数（含运动记录）写到当前手表 */
    public StepDataBean getStepDataToday2WatchBean() {
        WatchManagerInterface m = manager();
        // Past this check curWatchBean is non-null, because manager() returns null without one;
        // the copies below change the bean in memory only.
        if (m == null) return null;
        StepDataBean step;
        try {
            step = m.queryRunWalkInfo(TimeUtils.TimeFormat(Calendar.getInstance(), null));
        } catch (NullPointerException e) { // JL 系列：今天还没有步数记录
            step = null;
        }
        if (step != null) {
            curWatchBean.setStepData(step);
        }
        // The four sports totals are copied even when there is no step row for today.
        curWatchBean.setSportsSteps(m.querySportsStepCountToday());
        curWatchBean.setSportsCalories(m.querySportsCaloriesToday());
        curWatchBean.setSportsDistance(m.querySportsDistanceToday());
        curWatchBean.setSportsDurationToday(m.querySportsDurationToday());
        return step;
    }

    /**
     * 0 with no watch, so callers cannot tell an idle day from a missing watch.
     */
    public double querySportsDistanceToday() {
        WatchManagerInterface m = manager();
        return m == null ? 0 : m.querySportsDistanceToday();
    }

    public int querySportsDurationToday() {
        WatchManagerInterface m = manager();
        return m == null ? 0 : m.querySportsDurationToday();
    }

    public void syncLastSport(SportDataBean sportDataBean) {
        // Uses the record's calendar day, or today's when the record is null.
        send("syncLastSport", m -> m.syncMultipleSportsModes(sportDataBean != null ? sportDataBean.getCalendar()
                : TimeUtils.TimeFormat(Calendar.getInstance(), null)));
    }

    public void updateDateTime() {
        // Sends the phone's time through the manager's syncBLETime.
        send("updateDateTime", WatchManagerInterface::syncBLETime);
    }

    /** 自动心率数据上传服务器，两次上传至少间隔 interval 毫秒 */
    public void uploadRateData(long interval) {
        long now = System.currentTimeMillis();
        // Throttle: with an interval of 600000 and the last accepted call 300000 ms ago, this
        // returns early. The time is stored before the upload starts, so a failed upload still
        // counts.
        if (curWatchBean == null || now - lastRateUpload < interval) return;
        lastRateUpload = now;
        WatchDataUploader.getInstance().uploadAutoRateWatchData(uploadCallback("uploadRateData"));
    }

    /**
     * Same throttle as uploadRateData but with its own timestamp, so the two never hold each other
     * back.
     */
    public void uploadOxygenData(long interval) {
        long now = System.currentTimeMillis();
        if (curWatchBean == null || now - lastOxygenUpload < interval) return;
        lastOxygenUpload = now;
        WatchDataUploader.getInstance().uploadOxygenWatchData(uploadCallback("uploadOxygenData"));
    }

    /**
     * Logging-only callback; results reach no screen.
     */
    private WatchHttpAPI.JsonCallback uploadCallback(String name) {
        return new WatchHttpAPI.JsonCallback() {
            @Override
            public void onFailure(Call call, int requestId, String ex) {
                LogToFile.e(TAG, name + "--onFailure:" + ex);
            }

            @Override
            public void onResponse(Call call, JSONObject response) throws IOException {
                LogToFile.i(TAG, name + "--onResponse");
            }
        };
    }

    // ------------------------------------------------------------------ 本地最新数据

    public SleepDataBean getSleepNewest() {
        // Newest by calendar over all stored rows, with no filter by watch; a hit also replaces
        // the sleep data cached on curWatchBean.
        SleepDataBean bean = LitePal.order("calendar desc").findFirst(SleepDataBean.class);
        if (bean != null && curWatchBean != null) curWatchBean.setSleepData(bean);
        return bean;
    }

    public SleepDataBean getSleepDataLocalNewest() {
        return getSleepNewest();
    }

    public OxygenDataBean getOxygenDataLocalNewest() {
        // Sorting by calendar, then time, both descending, gives the latest reading of the latest
        // day.
        OxygenDataBean bean = LitePal.order("calendar desc, time desc").findFirst(OxygenDataBean.class);
        if (bean != null && curWatchBean != null) curWatchBean.setOxygenData(bean);
        return bean;
    }

    public BloodPressureDataBean getBloodPressureNewest() {
        BloodPressureDataBean bean = LitePal.order("calendar desc, bloodPressureTime desc").findFirst(BloodPressureDataBean.class);
        if (bean != null && curWatchBean != null) curWatchBean.setBloodPressureData(bean);
        // UTE 的血压不进手机库（同步的留在 SDK 库里）：最新一次测量或同步的读数记在手表上
        if (bean == null && curWatchBean != null && curWatchBean.getBloodPressureCalendar() != null) {
            // Built from fields on curWatchBean and never saved; it exists only for the caller.
            bean = new BloodPressureDataBean();
            bean.setCalendar(curWatchBean.getBloodPressureCalendar());
            bean.setBloodPressureTime(curWatchBean.getBloodPressureTime());
            bean.setHightBloodPressure(curWatchBean.getHightBloodPressure());
            bean.setLowBloodPressure(curWatchBean.getLowBloodPressure());
        }
        return bean;
    }

    public BloodPressureDataBean getBloodPresureDataLocalNewest() {
        return getBloodPressureNewest();
    }

    public BreatheBean getBreatheLocalNewest() {
        BreatheBean bean = LitePal.order("calendar desc, time desc").findFirst(BreatheBean.class);
        if (bean != null && curWatchBean != null) curWatchBean.setBreatheData(bean);
        return bean;
    }

    public RateMinuteDataBean getCurRateMinuteDataBean() {
        return curRateMinuteDataBean;
    }

    public MoodPressureFatigueInfo getMoodPressureRealTime() {
        return moodPressureRealTime;
    }

    public void setMoodPressureRealTime(MoodPressureFatigueInfo info) {
        moodPressureRealTime = info;
    }

    // ------------------------------------------------------------------ 服务器数据

    /** 健康数据（按类型、起止日期 yyyyMMdd）从服务器取 */
    public void getWatchData(int type, String startTime, String endTime, GetDataCallback callback) {
        // callback must be non-null; the no-watch error arrives synchronously, and a server result
        // arrives later on the callback.
        if (curWatchBean == null) {
            callback.onError("no watch bound");
            return;
        }
        WatchHttpAPI.getWatchData(curWatchBean, type, startTime, endTime, false, new AbstractSimpleCallBack<WatchDataBean>() {
            @Override
            public void onNext(WatchDataBean watchDataBean) {
                callback.onDataReceive(type, watchDataBean, new PageComponentBean()); // 不分页：空的分页信息（步数日页面要求非空）
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e.getMessage());
            }
        });
    }

    /**
     * With no watch, the error is delivered through cb as an IllegalStateException, not thrown.
     */
    public void getWatchDataFormat(int type, String startTime, String endTime, AbstractSimpleCallBack<HealthDateBean> cb) {
        if (curWatchBean == null) {
            cb.onError(new IllegalStateException("no watch bound"));
            return;
        }
        WatchHttpAPI.getWatchDataFormat(curWatchBean, type, startTime, endTime, cb);
    }

    public void getWatchSportData(int type, String startTime, String endTime, int pageNum, int pageSize, GetSportDataCallback callback) {
        if (curWatchBean == null) {
            callback.onError("no watch bound");
            return;
        }
        // The HTTP call takes pageSize before pageNum, the reverse of this method's parameter
        // order.
        WatchHttpAPI.getWatchSportData(curWatchBean.getMac(), type, startTime, endTime, pageSize, pageNum, new WatchHttpAPI.JsonCallback() {
            @Override
            public void onFailure(Call call, int requestId, String ex) {
                callback.onError(ex);
            }

            @Override
            public void onResponse(Call call, JSONObject response) throws IOException {
                // A missing data object parses as {}, which gives an empty bean instead of null,
                // and code defaults to 200, so callers must check status as well as data.
                JSONObject data = response.optJSONObject("data");
                AllSportDataBean bean = new com.google.gson.Gson().fromJson(data == null ? "{}" : data.toString(), AllSportDataBean.class);
                callback.onSportData(response.optInt("code", 200), bean);
            }
        });
    }

    // ------------------------------------------------------------------ 天气

    public WeatherBean getWeatherBean() {
        return weatherBean;
    }

    public void setWeatherBean(WeatherBean weatherBean) {
        this.weatherBean = weatherBean;
    }

    /**
     * 取当前位置的天气（useCache 时 30 分钟内用上次的结果），并发给手表；callback 可为空
     */
    public void getWeatherFromLocalation(boolean useCache, boolean syncWatch, int source, GetWeatherDataCallback callback) {
        // The last argument is where WeatherManager hands a fetched result: it is cached here and
        // pushed to the watch through send(), so with no watch only the cache changes.
        WeatherManager.getWeatherFromLocalation(useCache, syncWatch, source, callback, bean -> {
            weatherBean = bean;
            send("syncWeatherToBle2", m -> m.syncWeatherToBle2(bean));
        });
    }

    public void setWeatherErrorInfo(int errorType) {
        weatherErrorType = errorType;
        send("setWeatherErrorInfo", m -> m.setWeatherErrorInfo(errorType));
    }

    public boolean isSupportTodayWeatherForecast() {
        // Decided from the watch alone: true for any bound watch except those
        // EAWatchManager.checkDevice recognises.
        return curWatchBean != null && !EAWatchManager.checkDevice(curWatchBean);
    }

    // ------------------------------------------------------------------ 音乐、通知、来电

    public EABleMusicRespond getLastMusicInfo() {
        return lastMusicInfo;
    }

    /** 手机正在播放的歌曲变化，转发给手表 */
    public void setMusicInfo(EABleMusicRespond info) {
        // Stored even with no watch, so getLastMusicInfo still answers after a later bind.
        lastMusicInfo = info;
        send("sendSongInformationToBle", m -> m.sendSongInformationToBle(info));
    }

    public void setMusicPlaystatus(boolean playing) {
        musicPlaying = playing;
        send("controlBandMusic", m -> m.controlBandMusic(playing));
    }

    /** 手机通知转发给手表；appType 0 来电、3 短信，其它为应用消息 */
    public void sendNoticeToBle(String title, String content, int appType, String packageName) {
        // Called directly through send(), without waiting in cmdQueue.
        send("sendNoticeToBle", m -> m.sendNoticeToBle(title, content, appType, packageName));
    }

    /** 短信提醒开关：决定收到的短信是否转发给手表 */
    public void setSMSNotification(boolean open) {
        // Only the app-wide switch changes; nothing goes to the watch.
        APPNotificationMamager.setSMSNotify(open);
    }

    /** 来电提醒开关 */
    public void setCallNotification(boolean open) {
        // The app-wide switch changes even with no watch; the per-watch flag that the phone-state
        // listener reads is saved only for a watch that has a row.
        APPNotificationMamager.setCallNotify(open);
        if (curWatchBean == null) return;
        curWatchBean.setIncallCommand(open);
        saveWatch();
    }

    public boolean isSupportCallReminder() {
        WatchManagerInterface m = manager();
        return m != null && m.isSupportCallReminder();
    }

    public void sendEndCallReplySmsStatus(boolean open) {
        send("sendEndCallReplySmsStatus", m -> m.sendEndCallReplySmsStatus(open));
    }

    /** 监听来电：响铃时把号码发给手表，接通/挂断时通知手表 */
    @SuppressLint("MissingPermission")
    public void registerPhoneStateListener() {
        // Registers at most once; a second call returns here.
        if (phoneStateListener != null) return;
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // With no TelephonyManager nothing is registered and the field stays null, so a later call
        // can try again.
        if (tm == null) return;
        phoneStateListener = new PhoneStateListener() {
            // The previous call state, updated even while the reminder is off, so a later change
            // is compared with the real prior state.
            private int lastState = TelephonyManager.CALL_STATE_IDLE;

            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                // The per-watch isIncallCommand flag gates all forwarding.
                if (curWatchBean == null || !curWatchBean.isIncallCommand()) {
                    lastState = state;
                    return;
                }
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    // On ringing, the ring state goes out first, then the number as an appType 0
                    // notice; a null number is sent as empty text.
                    send("phoneRingStatus", m -> m.phoneRingStatus(true));
                    sendNoticeToBle("", phoneNumber == null ? "" : phoneNumber, 0, "");
                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK && lastState == TelephonyManager.CALL_STATE_RINGING) {
                    // OFFHOOK counts as answered only straight after RINGING; an outgoing call
                    // goes from IDLE to OFFHOOK and sends nothing.
                    send("sendOffHookCommand", WatchManagerInterface::sendOffHookCommand);
                } else if (state == TelephonyManager.CALL_STATE_IDLE && lastState != TelephonyManager.CALL_STATE_IDLE) {
                    // Any return to IDLE from a non-idle state ends the call on the watch,
                    // covering both a hang-up after answering and a missed or rejected ring.
                    send("sendEndCallToBle", m -> m.sendEndCallToBle(false));
                }
                lastState = state;
            }
        };
        try {
            // Without the phone-state permission, listen throws SecurityException; the field is
            // reset so a later call can try again.
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (SecurityException e) {
            LogToFile.e(TAG, "registerPhoneStateListener: " + e.getMessage());
            phoneStateListener = null;
        }
    }

    // ------------------------------------------------------------------ 查找、拍照

    public void findWatch() {
        send("findWatch", WatchManagerInterface::findWatch);
    }

    public void searchingPhone(boolean open) {
        send("findPhoneSwitch", m -> m.findPhoneSwitch(open));
    }

    public void setLostSwitch(boolean open) {
        send("setLostSwitch", m -> m.setLostSwitch(open));
    }

    /** 手机被找到（关闭查找手机页面） */
    public void phoneFinded() {
        // Stops the ring on the watch with phoneRingStatus(false), the counterpart of the
        // listener's phoneRingStatus(true).
        send("phoneFinded", m -> m.phoneRingStatus(false));
    }

    // ------------------------------------------------------------------ 设置

    public boolean isOtaing() {
        return isOtaing;
    }

    public void setOtaing(boolean otaing) {
        isOtaing = otaing;
    }

    /** 升级成功后手表会重启，重新读取版本 */
    public void setOTASuccess(boolean success) {
        // Clears the OTA flag either way, which lets syncAllWatchData run again; only success
        // schedules readVersion, 10000 ms later on the main handler.
        isOtaing = false;
        if (success) mHandler.postDelayed(this::readVersion, 10000);
    }

    public int readBattery() {
        // Returns the cached level at once; the fresh reading arrives later through code 10, which
        // stores it and posts the battery event.
        send("sendToReadBLEBattery", WatchManagerInterface::sendToReadBLEBattery);
        return getWatchBattery();
    }

    public int getWatchBattery() {
        // 0 when no watch is bound, so callers cannot tell that apart from an empty battery.
        return curWatchBean == null ? 0 : curWatchBean.getBattery();
    }

    public void readVersion() {
        send("sendToReadBLEVersion", WatchManagerInterface::sendToReadBLEVersion);
    }

    public void readWatchInfoSetting() {
        send("requestWatchInfoSetting", WatchManagerInterface::requestWatchInfoSetting);
    }

    public Map<Integer, String> getFunsMap() {
        return funsMap;
    }

    public int getWatchLanguage() {
        WatchManagerInterface m = manager();
        // The manager is asked first, but the value returned is the one stored on curWatchBean, or
        // 0 with no watch.
        if (m != null) m.getWatchLanguage();
        return curWatchBean == null ? 0 : curWatchBean.getDeviceLanguage();
    }

    public void setWatchLanguage(int language) {
        // Like the other setters here, this changes curWatchBean in memory before sending and does
        // not save it.
        if (curWatchBean != null) curWatchBean.setDeviceLanguage(language);
        send("setWatchLanguage", m -> m.setWatchLanguage(language));
    }

    public void setWatchHour(int hourType) {
        if (curWatchBean != null) curWatchBean.setDeviceHourType(hourType);
        send("setWatchHour", m -> m.setWatchHour(hourType));
    }

    /**
     * Sets the display unit: it is stored on the bean and sent with setWatchUnit.
     */
    public void setWatch(int unit) {
        if (curWatchBean != null) curWatchBean.setDeviceUnit(unit);
        send("setWatchUnit", m -> m.setWatchUnit(unit));
    }

    public int getLcdFullType() {
        WatchManagerInterface m = manager();
        return m == null ? 0 : m.getLcdFullType();
    }

    public int queryScreenTime() {
        WatchManagerInterface m = manager();
        return m == null ? 0 : m.queryScreenTime();
    }

    public void setOffScreenTime(int time) {
        if (curWatchBean != null) curWatchBean.setOffScreenTime(time);
        send("setOffScreenTime", m -> m.setOffScreenTime(time));
    }

    public void setRaisHandbrightScreenSwitch(boolean open) {
        if (curWatchBean != null) curWatchBean.setHandBrightScreenSwitchOpen(open);
        send("setRaisHandbrightScreenSwitch", m -> m.setRaisHandbrightScreenSwitch(open));
    }

    public void setDisturbRemind(boolean open, int start, int end) {
        if (curWatchBean != null) {
            curWatchBean.setDisturbOpen(open);
            curWatchBean.setDisturbStartMinute(start);
            curWatchBean.setDisturbEndMinute(end);
        }
        send("setDisturbRemind", m -> m.setDisturbRemind(open, start, end));
    }

    public void getDonDisturbInfo() {
        send("getDonDisturbInfo", WatchManagerInterface::getDonDisturbInfo);
    }

    public void setSedentaryRemind(boolean open, int time, int start, int end) {
        if (curWatchBean != null) {
            curWatchBean.setSedentaryOpen(open);
            curWatchBean.setSedentaryDurationl(time);
            curWatchBean.setSedentaryStartMinute(start);
            curWatchBean.setSedentaryEndMinute(end);
        }
        send("setSedentaryRemind", m -> m.setSedentaryRemind(open, time, start, end));
    }

    public boolean isSupportSitTimeFunction() {
        WatchManagerInterface m = manager();
        return m != null && m.isSupportSitTimeFunction();
    }

    public boolean isSupportBandFindPhoneFunction() {
        WatchManagerInterface m = manager();
        return m != null && m.isSupportBandFindPhoneFunction();
    }

    public void sendTodayTargetCommand(int type, int value, int open) {
        send("sendTodayTargetCommand", m -> m.sendTodayTargetCommand(type, value, open));
    }

    public void getDailyGoal(WatchEACallBack callBack) {
        // callBack must be non-null; onFail(-1) reports the missing watch.
        WatchManagerInterface m = manager();
        if (m == null) {
            callBack.onFail(-1);
            return;
        }
        m.getDailyGoal(callBack);
    }

    public boolean isSupportUpToStandard() {
        // Same test as isEAWatch.
        return isEAWatch();
    }

    /** 今天的目标是否完成，完成后提示一次 */
    public void checkTodayGoal(Context context) {
        // There is nothing to check when no step goal is set, that is, when the goal is 0 or less.
        if (curWatchBean == null || curWatchBean.getStepTask() <= 0) return;
        String today = TimeUtils.TimeFormat(Calendar.getInstance(), null);
        // The key joins the mac and today's day string, so the notice fires at most once per watch
        // per day.
        String key = "goal_reached_" + curWatchBean.getMac() + "_" + today;
        // For example, with a goal of 8000, 8123 steps and the key unset, the key is stored and
        // then the step-change event carries 8123.
        if (curWatchBean.getSteps() >= curWatchBean.getStepTask()
                && !com.renmeza.utils.SPManager.getInstance().getBooleanValueFromSP(key, false)) {
            com.renmeza.utils.SPManager.getInstance().setBooleanValueToSP(key, true);
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_STEPCHANGE, curWatchBean.getSteps()));
        }
    }

    public void setWatchPassword(int enable, String password) {
        if (curWatchBean != null) {
            // Only enable 1 turns the stored switch on; any other value turns it off.
            curWatchBean.passwordSwitch = enable == 1;
            curWatchBean.password = password;
        }
        send("setWatchPassword", m -> m.setWatchPassword(enable, password));
    }

    public void setMenuPage(EABleMenuPage page) {
        send("setMenuPage", m -> m.setMenuPage(page));
    }

    public void getMainMenu(MenuCallback callback) {
        WatchManagerInterface m = manager();
        // With no watch the callback is never invoked, so a caller waiting on it gets nothing.
        if (m != null) m.getMainMenu(callback);
    }

    public void setPhysiologicalPeriod(boolean open, String startDate, int days, int cycle) {
        if (curWatchBean != null) {
            curWatchBean.setMenstrualRemine(open);
            curWatchBean.setBeforeMenstrualTime(startDate);
            curWatchBean.setMenstrualPeriodLg(days);
            curWatchBean.setPhysiologicalLg(cycle);
        }
        send("setPhysiologicalPeriod", m -> m.setPhysiologicalPeriod(open, startDate, days, cycle));
    }

    public List<FemaleMenstrualCycleInfo> getFemaleMenstrualCycle(String dateYMD, int days, int cycle) {
        WatchManagerInterface m = manager();
        // An empty list rather than null when no watch is bound.
        return m == null ? new ArrayList<>() : m.getFemaleMenstrualCycle(dateYMD, days, cycle);
    }

    // ------------------------------------------------------------------ 健康监测设置与测量

    public void setAlertHeartRateOn(boolean open) {
        if (curWatchBean != null) {
            // The heart alert setters save at once with save(), unlike the other setters, which
            // only change memory.
            curWatchBean.setAlertHeartRateOn(open);
            curWatchBean.save();
        }
        send("setAlertHeartRateOn", m -> m.setAlertHeartRateOn(open));
    }

    public void setAlertMaxHeart(int max) {
        if (curWatchBean != null) {
            curWatchBean.setMaxHeart(max);
            curWatchBean.save();
        }
        send("setAlertMaxHeart", m -> m.setAlertMaxHeart(max));
    }

    public void setAlertMinHeart(int min) {
        if (curWatchBean != null) {
            curWatchBean.setMinHeart(min);
            curWatchBean.save();
        }
        send("setAlertMinHeart", m -> m.setAlertMinHeart(min));
    }

    public boolean isSupportAlertMinHeart() {
        WatchManagerInterface m = manager();
        return m != null && m.isSupportAlertMinHeart();
    }

    public boolean isSupportHeartRateAlert() {
        // True for any watch with a manager; no feature flag is consulted.
        return manager() != null;
    }

    public boolean isSupportHeartSportWarn() {
        WatchManagerInterface m = manager();
        return m != null && m.isSupportHeartSportWarn();
    }

    public void setHeartSportWarnSwitch(boolean open) {
        if (curWatchBean == null) return;
        curWatchBean.sportRemindHeartSwitch = open;
        // The threshold is read back from the bean so the watch always gets both the switch and
        // the threshold; the middle argument is fixed at 0.
        int value = curWatchBean.sportRemindHeart;
        send("setHeartSportWarn", m -> m.setHeartSportWarn(open, 0, value));
    }

    public void setHeartSportWarnValue(int value) {
        if (curWatchBean == null) return;
        curWatchBean.sportRemindHeart = value;
        boolean open = curWatchBean.sportRemindHeartSwitch;
        // The switch is read back from the bean, mirroring setHeartSportWarnSwitch.
        send("setHeartSportWarn", m -> m.setHeartSportWarn(open, 0, value));
    }

    public boolean isSportHeartRateAnalysisMins() {
        WatchManagerInterface m = manager();
        return m != null && m.isSportHeartRateAnalysisMins();
    }

    public boolean isHuaweiHeartRateStatus() {
        WatchManagerInterface m = manager();
        return m != null && m.isHuaweiHeartRateStatus();
    }

    public boolean isUpdateSportHeartRateList() {
        WatchManagerInterface m = manager();
        return m != null && m.isUpdateSportHeartRateList();
    }

    public void setWatch24HourRate(boolean open) {
        if (curWatchBean != null) curWatchBean.setAutoRateCheck(open);
        send("setWatch24HourRate", m -> m.setWatch24HourRate(open));
    }

    public boolean rateTestCommand(boolean start) {
        // Returns false without queuing when not connected; true means the command is queued, not
        // that a measurement was taken.
        WatchManagerInterface m = manager();
        if (m == null || !m.isConnected()) return false;
        runCmd(() -> m.sendRateTestCommand(start));
        return true;
    }

    public boolean isSupportOxygenFunction() {
        WatchManagerInterface m = manager();
        return m != null && m.isSupportOxygen();
    }

    public boolean isSupportOxygenTest() {
        // Same answer as isSupportOxygenFunction.
        return isSupportOxygenFunction();
    }

    public boolean isSupportOxygenSwitch() {
        WatchManagerInterface m = manager();
        return m != null && m.isSupportReadOxygenSetting();
    }

    public boolean isSupportOxygenTime() {
        // Needs support for reading the oxygen setting and excludes the S7 and S11 models.
        return isSupportOxygenSwitch() && !isS7S11();
    }

    public void setOxygenAutomaticTest(boolean open, int interval) {
        if (curWatchBean != null) {
            curWatchBean.setOxygenOpen(open);
            curWatchBean.setOxygenInterval(interval);
        }
        send("setOxygenAutomaticTest", m -> m.setOxygenAutomaticTest(open, interval));
    }

    public void setOxygenAutomaticTest2(boolean open, int interval, int start, int end) {
        if (curWatchBean != null) {
            curWatchBean.setOxygenOpen(open);
            curWatchBean.setOxygenInterval(interval);
            curWatchBean.setOxygenStartMinute(start);
            curWatchBean.setOxygenEndMinute(end);
        }
        send("setOxygenAutomaticTest2", m -> m.setOxygenAutomaticTest2(open, interval, start, end));
    }

    public void setOxygenTimePeriod(boolean open, int start, int end) {
        send("setOxygenTimePeriod", m -> m.setOxygenTimePeriod(open, start, end));
    }

    public void oxygenTestCommand(boolean start) {
        send("startOxygenTest", m -> m.startOxygenTest(start));
    }

    public boolean isSupportBloodPressureFunction() {
        WatchManagerInterface m = manager();
        return m != null && m.isSupportBloodPressureFunction();
    }

    public void bloodPressureTestCommand(boolean start) {
        send("sendBloodPressureTestCommand", m -> m.sendBloodPressureTestCommand(start));
    }

    public boolean isSupportBreathRate() {
        WatchManagerInterface m = manager();
        return m != null && m.isSupportBreathRate();
    }

    public boolean isSupportBreatheSwitch() {
        WatchManagerInterface m = manager();
        return m != null && m.isSupportReadBreatheSetting();
    }

    public boolean isSupportBreatheSwitchTime() {
        return isSupportBreatheSwitch();
    }

    public void setBreatheAutomaticTest(boolean open, int interval) {
        if (curWatchBean != null) {
            curWatchBean.setRespirationOpen(open);
            curWatchBean.setRespirationInterval(interval);
        }
        send("setBreatheAutomaticTest", m -> m.setBreatheAutomaticTest(open, interval));
    }

    public void setBreatheTimePeriod(boolean open, int start, int end) {
        if (curWatchBean != null) {
            curWatchBean.setRespirationStartMinute(start);
            curWatchBean.setRespirationEndMinute(end);
        }
        send("setBreatheTimePeriod", m -> m.setBreatheTimePeriod(open, start, end));
    }

    public void breatheTestCommand(boolean start) {
        send("startBreatheTest", m -> m.startBreatheTest(start));
    }

    public boolean isSupportMoodPressure() {
        WatchManagerInterface m = manager();
        return m != null && m.isSupportMoodPressure();
    }

    public boolean isSupportMoodPressureTest() {
        WatchManagerInterface m = manager();
        return m != null && m.isSupportMoodpressureFatigue();
    }

    public boolean isSupportMoodPressureSwitch() {
        WatchManagerInterface m = manager();
        return m != null && m.isSupportMoodPressureSetting();
    }

    public boolean isSupportMoodPressureTime() {
        return isSupportMoodPressureSwitch();
    }

    /** 不支持情绪（只测压力）的手表 */
    public boolean nonSupportMood() {
        return isS9() || isS7S11();
    }

    public void setMoodPressureAutomaticTest(boolean open, int interval) {
        if (curWatchBean != null) {
            curWatchBean.setMoodPressureOpen(open);
            curWatchBean.setMoodPressureInterval(interval);
        }
        send("setMoodPressureAutomaticTest", m -> m.setMoodPressureAutomaticTest(open, interval));
    }

    public void setMoodPressureAutomaticTest2(boolean open, int interval, int start, int end) {
        if (curWatchBean != null) {
            curWatchBean.setMoodPressureOpen(open);
            curWatchBean.setMoodPressureInterval(interval);
            curWatchBean.setMoodPressureStartMinute(start);
            curWatchBean.setMoodPressureEndMinute(end);
        }
        send("setMoodPressureAutomaticTest2", m -> m.setMoodPressureAutomaticTest2(open, interval, start, end));
    }

    public void setMoodPressureTimePeriod(boolean open, int start, int end) {
        send("setMoodPressureTimePeriod", m -> m.setMoodPressureTimePeriod(open, start, end));
    }

    /** 开始/停止情绪压力测量，operatorState 为测量类型 */
    public void moodPressTestCommand(boolean start, int operatorState) {
        // A 14-digit local timestamp taken at call time goes out with the command.
        String now = TimeUtils.timeFormatLocale(Calendar.getInstance(), "yyyyMMddHHmmss");
        send("startTestMoodPressureFatigue", m -> m.startTestMoodPressureFatigue(start, operatorState, now));
    }

    // ------------------------------------------------------------------ 运动

    public void setWatchSportsCallBack(WatchSportsCallBack callBack) {
        watchSportsCallBack = callBack;
    }

    public int getSportSwitchStatus() {
        return sportSwitchStatus;
    }

    /** 手机发起运动：开始/暂停/继续/结束，返回 0 表示已发出，-1 没有连接手表 */
    public int sportTestCommand(boolean open, int sportsType, int operatorState) {
        // Queued with runCmd, so it waits behind any queued sync steps; 0 means the command is
        // queued.
        WatchManagerInterface m = manager();
        if (m == null || !m.isConnected()) return -1;
        runCmd(() -> m.setMultipleSportsModes(open, sportsType, operatorState));
        return 0;
    }

    public void controlMultipleSportsModes(SportsModesControlInfo info) {
        send("controlMultipleSportsModes", m -> m.controlMultipleSportsModes(info));
    }

    public void downloadGpsFile(int utc, int number, MultiCallBack callBack) {
        // With no watch, callBack gets onFail(-1) at once, so it must not be null.
        WatchManagerInterface m = manager();
        if (m == null) {
            callBack.onFail(-1);
            return;
        }
        m.downloadGpsFile(utc, number, callBack);
    }

    // ------------------------------------------------------------------ 联系人、短信

    public boolean isSupportContacts() {
        WatchManagerInterface m = manager();
        return m != null && m.isSupportContacts();
    }

    public boolean isSupportSOSContacts() {
        WatchManagerInterface m = manager();
        return m != null && m.isSupportSOSContacts();
    }

    public boolean isSupportCustomizeSMSReply() {
        WatchManagerInterface m = manager();
        return m != null && m.isSupportCustomizeSMSReply();
    }

    public void sendContactsStart(List<ContactsInfo> contacts) {
        send("sendContactStart", m -> m.sendContactStart(contacts));
    }

    public void deleteAllContact() {
        send("deleteAllContact", WatchManagerInterface::deleteAllContact);
    }

    public void syncSosCallContacts(List<SosCallInfo> contacts) {
        send("syncSosCallContacts", m -> m.syncSosCallContacts(contacts));
    }

    public void querySosCallContactsCount() {
        send("querySosCallContactsCount", WatchManagerInterface::querySosCallContactsCount);
    }

    /** 快捷回复短信；传 null 时删除手表上的快捷回复 */
    public void syncCustomizeSMS(List<CustomizeSMSInfo> list) {
        if (list == null) send("deleteCustomizeSMS", WatchManagerInterface::deleteCustomizeSMS);
        else send("syncCustomizeSMS", m -> m.syncCustomizeSMS(list));
    }

    // ------------------------------------------------------------------ 表盘

    public void syncWatchDial(String dialUrl, String fileName, String dialID, String replaceID, ChangeDialListener listener) {
        // listener must be non-null; with no watch it gets onTransmissionResult(-1) at once and
        // nothing else.
        WatchManagerInterface m = manager();
        if (m == null) {
            listener.onTransmissionResult(-1);
            return;
        }
        m.syncWatchDial(dialUrl, fileName, dialID, replaceID, listener);
    }

    public boolean checkFaceSpaceCount(int elementSize) {
        WatchManagerInterface m = manager();
        return m != null && m.checkFaceSpaceCount(elementSize);
    }

    public ArrayList<String> getOnLineDialIDS() {
        WatchManagerInterface m = manager();
        // With no watch this returns an empty list, and getCurrentDialID below returns an empty
        // string, never null.
        return m == null ? new ArrayList<>() : m.getOnLineFaceIDS();
    }

    public String getCurrentDialID() {
        WatchManagerInterface m = manager();
        return m == null ? "" : m.getCurrentUseDialID();
    }

    public void deleteDialFace(String dialId) {
        send("deleteDailFace", m -> m.deleteDailFace(dialId));
    }

    /** 待机表盘：开关、显示内容、时段（当天分钟数） */
    public void setStandbyDial(int enable, int allEnable, int startMinute, int endMinute) {
        send("setStandbyDial", m -> m.setStandbyDial(enable, allEnable, startMinute, endMinute));
    }

    /** 重新读取手表上的表盘（读到后管理类通过 onStatusResult 回报） */
    public void requestCustomDial() {
        send("readStandbyDial", WatchManagerInterface::readStandbyDial);
    }

    // ------------------------------------------------------------------ 个人信息、经典蓝牙

    /** 今天最新的心率写到当前手表 */
    public RateDayDataBean getRateDataToday2WatchBean() {
        String today = TimeUtils.TimeFormat(Calendar.getInstance(), null);
        // Only today's rows, latest time first; a day without readings returns null and leaves the
        // bean's rate data unchanged.
        RateDayDataBean bean = LitePal.where("calendar = ?", today).order("time desc").findFirst(RateDayDataBean.class);
        if (bean != null && curWatchBean != null) curWatchBean.setRateDayData(bean);
        return bean;
    }

    /**
     * 把用户资料（身高、体重、性别、年龄）和手表上的目标、提醒设置一起发给手表；upload 为 true 时同时上传手表信息
     */
    public void syncSetting2Watch(boolean upload) {
        QCYWatchBean watch = curWatchBean;
        UserInfo user = UserManager.getInstance().getUserInfo();
        // Needs both a current watch and user info; otherwise nothing is sent.
        if (watch == null || user == null) return;
        // The watch takes whole centimetres and kilograms: unit 2 is inches and pounds, as on the health screen
        int height = user.getStature() > 0 ? (int) (user.getStature() * (user.getStatureUnit() == 2 ? 2.54 : 1)) : 170;
        // Weight falls back to 60; for example, 150 with unit 2 gives (int)(150 * 0.4535924) = 68.
        int weight = user.getWeight() != null && user.getWeight().intValue() > 0 ? (int) (user.getWeight() * (user.getWeightUnit() == 2 ? 0.4535924 : 1)) : 60;
        // Any gender but "2", null included, counts as male.
        boolean male = !"2".equals(user.getGender());
        Integer birth = user.getAge();
        // Null, or a value below 190001, gives 25. Larger values have at least six digits, so
        // their first four can be read as the birth year and subtracted from the current year.
        int age = birth == null || birth < 190001 ? 25 : Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(String.valueOf(birth).substring(0, 4));
        // Only the default locale's language decides; zh with any region counts as Chinese.
        boolean chinese = "zh".equals(java.util.Locale.getDefault().getLanguage());
        // Every value is captured before send(), so the lambda uses this call's snapshot.
        send("sendStepLenAndWeightToBLE", m -> m.sendStepLenAndWeightToBLE(height, weight, watch.getOffScreenTime(), watch.getStepTask(),
                watch.getCalTask(), watch.getDistanceTarget(), watch.isHandBrightScreenSwitchOpen(), watch.isAlertHeartRateOn(),
                watch.getMaxHeart(), male, age, watch.isBandLostOpen(), watch.isAlertHeartRateOn(), watch.getMinHeart(),
                watch.getCelsiusFahrenheitValue(), chinese));
        // Uploads only for a watch that already has a row, so a watch still being bound is not
        // saved here.
        if (upload && watch.isSaved()) watch.saveToDB(true);
    }

    public boolean isSupportBT3() {
        WatchManagerInterface m = manager();
        return m != null && m.isSupportBT30Agreement();
    }

    /** 打开/关闭手表的经典蓝牙（通话） */
    public void openDeviceBt3(boolean open) {
        send("openDeviceBt3", m -> m.openDeviceBt3(open));
    }

    /** 查询经典蓝牙状态，结果以 RxBus 事件 12290 返回 */
    public void queryDeviceBt3State() {
        send("queryDeviceBt3State", WatchManagerInterface::queryDeviceBt3State);
    }

    /**
     * 手机发起运动并询问手表能否开始：ackCode 0 为已发出（canSport 为手表上没有进行中的运动），
     * -2 为正在同步数据，-1 为没有连接手表
     */
    public void sportTestCommandV2(boolean open, int sportsType, int operatorState, SportsControlCallBack callBack) {
        WatchManagerInterface m = manager();
        // The checks run in order: no link gives -1 before a running sync gives -2.
        if (m == null || !m.isConnected()) {
            callBack.onResponse(-1, false, 0, 0);
            return;
        }
        if (isSyncing) {
            callBack.onResponse(-2, false, 0, 0);
            return;
        }
        // A sportSwitchStatus of 0 lets the command be queued and answers (0, true); any other
        // status queues nothing and answers (0, false). The last two answer values are always 0.
        boolean canSport = sportSwitchStatus == 0;
        if (canSport) runCmd(() -> m.setMultipleSportsModes(open, sportsType, operatorState));
        callBack.onResponse(0, canSport, 0, 0);
    }

    // ------------------------------------------------------------------ WatchInfoCallback：各系列管理类的回调

    private void post(int code) {
        EventBus.getDefault().post(new EventBusMessage(code));
    }

    /**
     * Updates only an existing row, so a watch still being bound never gets a row from these
     * callbacks.
     */
    private void saveWatch() {
        if (curWatchBean != null && curWatchBean.isSaved()) curWatchBean.updateBean();
    }

    @Override
    public void onStatusResult(boolean state, int statusType) {
        // Codes not handled below are only logged.
        LogToFile.d(TAG, "onStatusResult " + state + ", " + statusType);
        switch (statusType) {
            case 19: // 断开
                // The Object cast picks the EventBusMessage constructor that takes an object
                // payload.
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_DISCONNECTED, (Object) curWatchBean));
                // A disconnect during a sync ends the sync, so isSyncing is not left set.
                if (isSyncing) finishSync();
                break;
            case 20: // 已连接
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_CONNECTED, (Object) curWatchBean));
                break;
            case 141: // 连接并确认是同一账号
            case 142:
                confirmBind();
                break;
            // confirmBind does nothing for a watch that has a row, so on an ordinary reconnect
            // this code only starts a sync.
            case 6: // 时间同步完成：正在绑定的手表到这里算绑定成功，然后开始同步数据
                confirmBind();
                syncAllWatchData();
                break;
            case 146: // 手表上取消绑定/恢复出厂
                // Same event that bindWatch posts when there is no manager.
                post(EventBusMessage.EVENT_WATCH_BIND_CONNECT_BAND_CLICK_CANCEL);
                break;
            // Reads the level stored by the pedometer SDK's SPUtil, keeps it on the bean, and
            // saves it for a watch that has a row.
            case 10:
                if (curWatchBean != null) {
                    curWatchBean.setBattery(com.yc.pedometer.utils.SPUtil.getInstance(mContext).getBleBatteryValue());
                    saveWatch();
                }
                post(EventBusMessage.EVENT_WATCH_BATTERYCHANGE);
                break;
            case 7:
                post(EventBusMessage.EVENT_WATCH_VERSION_RECEIVE);
                break;
            // Uploads need a login, but the event is posted either way so screens can refresh from
            // local data.
            case 2: // 步数入库完成
                if (UserManager.getInstance().isLogin()) WatchDataUploader.getInstance().uploadStepWatchData(uploadCallback("uploadStep"));
                post(EventBusMessage.EVENT_WATCH_STEPDATA_UPLOAD_FINISH);
                break;
            case 5: // 睡眠入库完成
                // Refreshes the bean's sleep data from the database before the event goes out.
                getSleepNewest();
                if (UserManager.getInstance().isLogin()) WatchDataUploader.getInstance().uploadSleepWatchData(uploadCallback("uploadSleep"));
                post(EventBusMessage.EVENT_WATCH_SLEEPCHANGE);
                break;
            case 82: // 心率入库完成
                // This heart-rate upload has no interval check, unlike uploadRateData.
                if (UserManager.getInstance().isLogin()) WatchDataUploader.getInstance().uploadAutoRateWatchData(uploadCallback("uploadRate"));
                post(EventBusMessage.EVENT_WATCH_RATECHANGE);
                break;
            case 124: // 血氧入库完成
                getOxygenDataLocalNewest();
                if (UserManager.getInstance().isLogin()) WatchDataUploader.getInstance().uploadOxygenWatchData(uploadCallback("uploadOxygen"));
                post(EventBusMessage.EVENT_WATCH_OXYGEN_SYNCOK);
                break;
            case 3: // 血压入库完成（UTE）
                if (UserManager.getInstance().isLogin()) WatchDataUploader.getInstance().uploadBloodPressureWatchData(uploadCallback("uploadBloodPressure"));
                break;
            case 9: // 呼吸率入库完成（UTE）
                if (UserManager.getInstance().isLogin()) WatchDataUploader.getInstance().uploadBreathRateWatchData(uploadCallback("uploadBreathRate"));
                break;
            case 62: // 手表找手机：打开找手机页面，关闭时告诉手表已找到
                post(EventBusMessage.EVENT_FINDPHONE);
                // Started from the application context rather than an Activity, which is why
                // FLAG_ACTIVITY_NEW_TASK is added.
                mContext.startActivity(new android.content.Intent(mContext, com.renmeza.earphonesetup.v3ui.activity.FindPhoneNotificationActivity.class)
                        .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case 184: // 手表停止找手机：找手机页面收到 2 时关闭
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_FINDPHONE, 2L));
                break;
            case 181:
                // Dropped unless shakeMode is on.
                if (shakeMode) post(EventBusMessage.EVENT_WATCH_OPENCAMERA);
                break;
            case 180:
                post(EventBusMessage.EVENT_WATCH_CLOSECAMERA);
                break;
            case 60:
                post(EventBusMessage.EVENT_WATCH_TAKEPHOTO);
                break;
            default:
                break;
        }
    }

    /** 正在绑定（还没保存）的手表连上并确认后保存、上传，并通知绑定页面 */
    private void confirmBind() {
        // Guarded by isSaved(), so once the watch has a row, further confirming codes do nothing.
        if (curWatchBean == null || curWatchBean.isSaved()) return;
        curWatchBean.saveToDB(true);
        post(EventBusMessage.EVENT_WATCH_BIND_CONNECT_COMPARE_SUCCESS);
    }

    @Override
    public void onSyncStatusChange(boolean syncing) {
        // Lets a manager that syncs by itself drive the same flag and events that the queue-driven
        // sync uses.
        if (syncing) {
            isSyncing = true;
            post(EventBusMessage.EVENT_WATCH_SYNCING);
        } else {
            // Ending through finishSync also saves a watch that has a row and posts the stop
            // event.
            finishSync();
        }
    }

    @Override
    public void onStepChange(StepDataBean data) {
        if (curWatchBean != null && data != null) {
            // Step data from the manager is saved only for a watch that has a row; the change
            // event is posted either way.
            curWatchBean.setStepData(data);
            saveWatch();
        }
        post(EventBusMessage.EVENT_WATCH_STEPCHANGE);
    }

    @Override
    public void onRateChange(int personRate, RateDayDataBean item) {
        if (curWatchBean != null && item != null) {
            curWatchBean.setRateDayData(item);
            saveWatch();
        }
        post(EventBusMessage.EVENT_WATCH_RATECHANGE);
    }

    @Override
    public void onRateOf24HourChange(boolean success, RateMinuteDataBean rateMinuteDataBean) {
        // A failed update keeps the previous minute data but still posts the event.
        if (success) curRateMinuteDataBean = rateMinuteDataBean;
        post(EventBusMessage.EVENT_WATCH_24RATECHANGE);
    }

    @Override
    public void onRateOf24HourHistoryChange(RateDayDataBean rateDayDataBean) {
        // Routed into onRateChange, with 0 as the rate when the bean is null.
        onRateChange(rateDayDataBean == null ? 0 : rateDayDataBean.getRate(), rateDayDataBean);
    }

    @Override
    public void onSleepChange() {
        // getSleepNewest reloads from the database; the callback itself carries no data.
        getSleepNewest();
        saveWatch();
        post(EventBusMessage.EVENT_WATCH_SLEEPCHANGE);
    }

    @Override
    public void onBreatheTestResult(int value, BreatheBean data) {
        if (curWatchBean != null && data != null) {
            curWatchBean.setBreatheData(data);
            saveWatch();
        }
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_OXYGEN, "", value, data));
    }

    @Override
    public void onOxygenTestResult(int bloodOxygen, OxygenDataBean data) {
        if (curWatchBean != null && data != null) {
            curWatchBean.setOxygenData(data);
            saveWatch();
        }
        // The event carries the raw value and the bean, with an empty string as its text.
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_OXYGEN, "", bloodOxygen, data));
    }

    @Override
    public void onBloodPressureChange(int resultCode, BloodPressureDataBean data) {
        if (curWatchBean != null && data != null) {
            curWatchBean.setBloodPressureData(data);
            saveWatch();
        }
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_BPVCHANGE, "", resultCode, data));
    }

    @Override
    public void onMoodPressureRealTime(MoodPressureFatigueInfo result) {
        moodPressureRealTime = result;
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_MOOD_PRESS_DATA, result));
    }

    @Override
    public void onMoodPressureSyncing() {
        post(EventBusMessage.EVENT_WATCH_MOOD_PRESS_START);
    }

    @Override
    public void onMoodPressureSyncSuccess(List<MoodPressBean> list) {
        // UTE 手表交来的是新建的记录（其它系列已存库）：先存库，上传读的是库里的记录
        if (list != null) for (MoodPressBean bean : list) if (!bean.isSaved()) bean.saveToDB();
        if (list != null && !list.isEmpty()) { // 最后一条作为当前值（卡片读它），同其它系列
            MoodPressBean last = list.get(list.size() - 1);
            MoodPressureFatigueInfo info = new MoodPressureFatigueInfo();
            info.setCalendar(last.getCalendar());
            // A null time becomes 0.
            info.setTime(last.getTime() == null ? 0 : last.getTime());
            info.setMoodValue(last.getMoodValue());
            info.setPressureValue(last.getPressureValue());
            moodPressureRealTime = info;
        }
        if (UserManager.getInstance().isLogin()) WatchDataUploader.getInstance().uploadMoodPressureWatchData(uploadCallback("uploadMood"));
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_WATCH_MOOD_PRESSURE, list));
    }

    @Override
    public void onMoodPressureSyncFail() {
        post(EventBusMessage.EVENT_WATCH_MOOD_PRESS_STOP);
    }

    @Override
    public void onMoodPressureSensor(MoodSensorInterfaceInfo deviceInfo) {
        LogToFile.d(TAG, "onMoodPressureSensor");
    }

    @Override
    public void onMoodPressureStatus(boolean open, int status) {
        // Mirrors the watch's switch onto the bean, which is saved only for a watch that has a
        // row.
        if (curWatchBean != null) {
            curWatchBean.setMoodPressureOpen(open);
            saveWatch();
        }
    }

    @Override
    public void OnResultSportsModes(boolean success, int dateType, int sportsNumber, int hasMoreData, QSportsDataInfo info) {
        if (dateType == 86) { // 手表上运动状态变化：sportsNumber 为状态，hasMoreData 为运动类型
            // This value feeds sportTestCommandV2, where 0 lets a sport started on the phone go
            // ahead.
            sportSwitchStatus = sportsNumber;
            if (watchSportsCallBack != null) watchSportsCallBack.onControlSportsModes(sportsNumber, hasMoreData);
        } else if (dateType == 89) { // 运动中的实时数据
            if (watchSportsCallBack != null) watchSportsCallBack.onSportsModesReal(hasMoreData, info);
        } else if (dateType == 88) { // 运动记录同步完成
            // The sport upload follows the same login check as the data codes in onStatusResult.
            if (UserManager.getInstance().isLogin()) WatchDataUploader.getInstance().uploadSportWatchData(null, uploadCallback("uploadSport"));
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_SYNC_MULTIPLE_SPORTS_MODES));
        }
    }

    @Override
    public void onDataResult(int result, boolean running, boolean success, boolean last) {
        LogToFile.d(TAG, "onDataResult " + result + ", " + success + ", " + last);
    }

    @Override
    public void onContactsStatusListener(int maxContactsNum, int maxCallContactsNum) {
        this.maxContactsNum = maxContactsNum;
        // Also mirrored on the bean in memory; nothing is saved.
        if (curWatchBean != null) curWatchBean.setContactsMaxNum(maxContactsNum);
    }

    @Override
    public void onSosContactsSync(int status) {
        // The four contact and SMS callbacks all post EVENT_PHONE_INFO_CHANGE and differ only in
        // payload: a status, a contact list, a count or a result code.
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_PHONE_INFO_CHANGE, status));
    }

    @Override
    public void onContactSelectListener(List<ContactsInfo> contactsInfos) {
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_PHONE_INFO_CHANGE, contactsInfos));
    }

    @Override
    public void onQuerySosContactsCount(int count) {
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_PHONE_INFO_CHANGE, count));
    }

    @Override
    public void onSmsCallback(int result, CustomizeSMSInfo customizeSMSInfo) {
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_PHONE_INFO_CHANGE, result));
    }

    @Override
    public void onDeviceBt3Switch(boolean open, int switchCMD) {
        LogToFile.d(TAG, "onDeviceBt3Switch " + open);
        // This switch callback and onDeviceBt3State post the same RxBus id with 1 or 0, so a
        // listener sees one on/off stream.
        RxBus.getDefault().post(new BusEvent<>(12290, open ? 1 : 0));
    }

    /** 经典蓝牙状态（已连接 / 未连接） */
    @Override
    public void onDeviceBt3State(DeviceBt3StateInfo deviceInfo) {
        // A null info counts as not connected.
        boolean connected = deviceInfo != null && deviceInfo.getState();
        LogToFile.d(TAG, "onDeviceBt3State " + connected);
        RxBus.getDefault().post(new BusEvent<>(12290, connected ? 1 : 0));
    }
}
