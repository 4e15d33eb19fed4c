// Stands in for the EA watch SDK's manager (com.evvirio.bluetooth.core.EABleManager) and for the watch: a plain
// stand-in EA watch that connects, keeps the settings, reminders, weather, notifications and OTA files the app
// sends, answers queries with what it holds, hands the records a test gives it (putRecords) to the motion
// report callback on requestMotionData, reports the music keys its wearer presses (pressMusicKey), answers a live
// SpO2 or heart-rate measurement the app starts with the reading a test gave it (putReading), follows a workout
// the app leads (setAppSport): reports its status, the figures a test gave it (putSportReading) each second while it
// runs, and at its end keeps it as a workout record (EABleMultiData), and takes OTA files reporting progress to the end.
package com.evvirio.bluetooth.core;

import android.content.Context;

import com.evvirio.bluetooth.callback.*;
import com.evvirio.bluetooth.enumeration.CommonFlag;
import com.evvirio.bluetooth.enumeration.EABleConnectState;
import com.evvirio.bluetooth.enumeration.EABleSportStatus;
import com.evvirio.bluetooth.enumeration.QueryWatchInfoType;
import com.evvirio.bluetooth.listener.EABleConnectListener;
import com.evvirio.bluetooth.model.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EABleManager {
    public static final int ERROR_NOT_CONNECTED = 1;
    public static final int ERROR_NO_DATA = 2;
    public static final int ERROR_NO_FILE = 3;
    private static final int PROGRESS_STEP = 10;

    private static EABleManager instance;

    private EABleConnectState state = EABleConnectState.STATE_DISCONNECT;
    private String address;
    private EABleConnectListener connectListener;
    private DataReportCallback dataReportCallback;
    private MotionDataReportCallback motionDataReportCallback;
    /** What the app set, by the class of the setting (EABleSwitch settings by their method name). */
    private final Map<String, Object> settings = new HashMap<>();
    private final List<EABleReminder.EABleReminderItem> reminders = new ArrayList<>();
    private final List<Object> pushed = new ArrayList<>();
    private final Map<Class<?>, List<Object>> records = new HashMap<>();
    private final Map<Class<?>, Object> readings = new HashMap<>();
    private int nextReminderId = 1;
    /** Start of the workout the app leads (Unix seconds), -1 when none; its sport; its status changes, counted. */
    private long sportStart = -1;
    private EABleAppScreenSport sport;
    private int sportStates;

    public static synchronized EABleManager getInstance() {
        if (instance == null) {
            instance = new EABleManager();
        }
        return instance;
    }

    /**
     * This stub ignores context, mtu and reconnect, and for any non-empty mac reports
     * deviceConnected before returning, with no Bluetooth scan or link; the SDK connects to the
     * watch over Bluetooth.
     */
    public void connectToPeripheral(String mac, Context context, EABleConnectListener listener, int mtu,
                                    DataReportCallback dataCallback, MotionDataReportCallback motionCallback, boolean reconnect) {
        address = mac;
        connectListener = listener;
        dataReportCallback = dataCallback;
        motionDataReportCallback = motionCallback;
        if (mac == null || mac.isEmpty()) {
            state = EABleConnectState.STATE_DISCONNECT;
            if (listener != null) listener.deviceNotFind();
            return;
        }
        state = EABleConnectState.STATE_CONNECTED;
        standin.watch.WatchLinks.set(mac, true);
        if (listener != null) listener.deviceConnected();
    }

    public void disconnectPeripheral() {
        if (state == EABleConnectState.STATE_DISCONNECT) return;
        state = EABleConnectState.STATE_DISCONNECT;
        standin.watch.WatchLinks.set(address, false);
        if (connectListener != null) connectListener.deviceDisconnect();
    }

    public EABleConnectState getDeviceConnectState() {
        return state;
    }

    public String getAddress() {
        return address;
    }

    private boolean ready(GeneralCallback callback) {
        if (state == EABleConnectState.STATE_CONNECTED) return true;
        if (callback != null) callback.mutualFail(ERROR_NOT_CONNECTED);
        return false;
    }

    /**
     * Every setter that comes through here only stores the value in this stub and answers
     * result(true, 0) before returning, whereas the SDK sends the setting to the watch over
     * Bluetooth.
     */
    private void keep(String key, Object value, GeneralCallback callback) {
        if (!ready(callback)) return;
        settings.put(key, value);
        if (callback != null) callback.result(true, 0);
    }

    /** A setting the app sent, by name (the setter's name without "set"). */
    public Object getSetting(String name) {
        return settings.get(name);
    }

    public List<Object> getPushed() {
        return pushed;
    }

    public void setVibrationIntensity(int level, GeneralCallback callback) {
        keep("VibrationIntensity", level, callback);
    }

    public void setRestScreenTime(int time, GeneralCallback callback) {
        keep("RestScreenTime", time, callback);
    }

    public void setTimeSync(EABleSyncTime time, GeneralCallback callback) {
        keep("TimeSync", time, callback);
    }

    public void setUnifiedUnit(EABleDevUnit unit, GeneralCallback callback) {
        keep("UnifiedUnit", unit, callback);
    }

    public void setWeather(EABleWeather weather, GeneralCallback callback) {
        keep("Weather", weather, callback);
    }

    public void setDailyGoal(EABleDailyGoal goal, GeneralCallback callback) {
        keep("DailyGoal", goal, callback);
    }

    public void setDeviceLanguage(EABleDeviceLanguage language, GeneralCallback callback) {
        keep("DeviceLanguage", language, callback);
    }

    public void setHeartRateLimit(EABleHr hr, GeneralCallback callback) {
        keep("HeartRateLimit", hr, callback);
    }

    public void setSedentariness(EABleSedentariness sedentariness, GeneralCallback callback) {
        keep("Sedentariness", sedentariness, callback);
    }

    public void setMenuPage(EABleMenuPage menuPage, GeneralCallback callback) {
        keep("MenuPage", menuPage, callback);
    }

    public void setBloodOxygenMonitor(EABleSwitch sw, GeneralCallback callback) {
        keep("BloodOxygenMonitor", sw, callback);
    }

    public void setHeartRateMonitor(EABleSwitch sw, GeneralCallback callback) {
        keep("HeartRateMonitor", sw, callback);
    }

    /**
     * What the watch measures when the app next starts a live measurement of that kind (EABleBloodOxygen,
     * EABleHeartData; EABlePressureData for a stress measurement, pressureTest).
     */
    public void putReading(Object reading) {
        readings.put(reading.getClass(), reading);
    }

    public void setBloodOxygenMeasure(boolean start, GeneralCallback callback) {
        measure(EABleBloodOxygen.class, start, callback);
    }

    public void setHeartRateMeasure(boolean start, GeneralCallback callback) {
        measure(EABleHeartData.class, start, callback);
    }

    /**
     * The watch starts or stops measuring and answers after the call returns, as over a radio link; a started
     * measurement with a reading to give ends with it, taken now and reported as a record of its kind.
     */
    private void measure(Class<?> kind, boolean start, GeneralCallback callback) {
        if (!ready(callback)) return;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.result(true, 0);
            Object reading = start ? readings.remove(kind) : null;
            MotionDataReportCallback m = motionDataReportCallback;
            if (reading == null || m == null) return;
            long now = System.currentTimeMillis() / 1000;
            if (reading instanceof EABleBloodOxygen) {
                ((EABleBloodOxygen) reading).setTime_stamp(now);
                m.bloodOxygenData(Collections.singletonList((EABleBloodOxygen) reading), CommonFlag.end);
            } else {
                ((EABleHeartData) reading).setTime_stamp(now);
                m.heartData(Collections.singletonList((EABleHeartData) reading), CommonFlag.end);
            }
            if (dataReportCallback != null) dataReportCallback.transmissionComplete();
        });
    }

    public void setPressureMonitor(EABleSwitch sw, GeneralCallback callback) {
        keep("PressureMonitor", sw, callback);
    }

    /**
     * Starts or stops a stress measurement; a started one with a reading to give reports it later as a pressure
     * sample, then the end of that transmission.
     */
    public void pressureTest(boolean start, GeneralCallback callback) {
        keep("PressureTest", start, callback);
        EABlePressureData reading = start && state == EABleConnectState.STATE_CONNECTED
                ? (EABlePressureData) readings.remove(EABlePressureData.class) : null;
        if (reading == null) return;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (motionDataReportCallback != null) {
                motionDataReportCallback.pressureData(new ArrayList<>(Collections.singletonList(reading)), CommonFlag.end);
            }
            if (dataReportCallback != null) dataReportCallback.transmissionComplete();
        });
    }

    public void setGestureSwitch(EABleSwitch sw, GeneralCallback callback) {
        keep("GestureSwitch", sw, callback);
    }

    public void setNotDisturb(EABleSwitch sw, GeneralCallback callback) {
        keep("NotDisturb", sw, callback);
    }

    public void setEndCallReplySwitch(EABleSwitch sw, GeneralCallback callback) {
        keep("EndCallReplySwitch", sw, callback);
    }

    /** The quick replies the watch offers for a message (an empty list deletes them). */
    public void setQuickReply(List<String> replies, GeneralCallback callback) {
        keep("QuickReply", new ArrayList<>(replies), callback);
    }

    public void setPersonInfo(EABlePersonInfo info, GeneralCallback callback) {
        keep("PersonInfo", info, callback);
    }

    public void pushInfo2Watch(EABleNotification notification, GeneralCallback callback) {
        if (!ready(callback)) return;
        pushed.add(notification);
        if (callback != null) callback.result(true, 0);
    }

    public void hangUpCall(GeneralCallback callback) {
        keep("HangUpCall", true, callback);
    }

    public void searchWatch(GeneralCallback callback) {
        keep("SearchWatch", true, callback);
    }

    public void resetFactory(GeneralCallback callback) {
        if (!ready(callback)) return;
        settings.clear();
        reminders.clear();
        records.clear();
        if (callback != null) callback.result(true, 0);
    }

    public void unbindDevice(GeneralCallback callback) {
        if (!ready(callback)) return;
        settings.clear();
        reminders.clear();
        if (callback != null) callback.result(true, 0);
    }

    /** The wearer presses a music key on the watch: 1 play, 2 pause, 3 previous, 4 next (EABleMusicControl's value). */
    public void pressMusicKey(int key) {
        if (state != EABleConnectState.STATE_CONNECTED || dataReportCallback == null) return;
        EABleMusicControl control = new EABleMusicControl();
        control.setTime_stamp(System.currentTimeMillis() / 1000);
        control.setValue(key);
        dataReportCallback.musicControl(control);
    }

    /** What the watch counts during the next workout the app leads (value: heart rate). */
    public void putSportReading(EABleReportSportData figures) {
        settings.put("SportReading", figures);
    }

    /** The app starts, pauses, resumes or stops a workout; the watch reports the status it went into. */
    public void setAppSport(EABleAppScreenSport appSport, EABleSportStatus status, GeneralCallback callback) {
        if (!ready(callback)) return;
        EABleReportSportData figures = (EABleReportSportData) settings.get("SportReading");
        if (status == EABleSportStatus.start) {
            sportStart = System.currentTimeMillis() / 1000;
            sport = appSport;
        } else if (status == EABleSportStatus.stop && sportStart >= 0) {
            EABleReportSportData f = figures == null ? new EABleReportSportData() : figures;
            EABleMultiData record = new EABleMultiData();
            record.setBegin_time_stamp(sportStart);
            record.setEnd_time_stamp(System.currentTimeMillis() / 1000);
            int type = sport == null ? 0 : sport.getE_type().ordinal();
            EABleMultiData.SportType[] types = EABleMultiData.SportType.values();
            record.setE_type(type < types.length ? types[type] : EABleMultiData.SportType.other);
            record.setSteps(f.getSteps());
            record.setCalorie(f.getCalorie());
            record.setDistance(f.getDistance());
            record.setDuration(f.getDuration());
            record.setAverage_heart_rate(f.getValue());
            record.setAverage_heart_rate_max(f.getValue());
            record.setAverage_heart_rate_min(f.getValue());
            putRecords(EABleMultiData.class, Collections.singletonList(record));
            settings.remove("SportReading");
            sportStart = -1;
        }
        if (callback != null) callback.result(true, 0);
        int run = ++sportStates;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (dataReportCallback != null) dataReportCallback.appSportStatus(status);
            if (status == EABleSportStatus.start || status == EABleSportStatus.resume) sendSportFigures(run);
        });
    }

    /** The running workout's figures, sent now and each second until its status changes. */
    private void sendSportFigures(int run) {
        EABleReportSportData figures = (EABleReportSportData) settings.get("SportReading");
        if (figures == null || run != sportStates || state != EABleConnectState.STATE_CONNECTED) return;
        figures.setTime_stamp(System.currentTimeMillis() / 1000);
        if (dataReportCallback != null) dataReportCallback.appSportData(figures);
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> sendSportFigures(run), 1000);
    }

    public void musicQueryResponse(EABleMusicRespond respond, DataResponseCallback callback) {
        if (state != EABleConnectState.STATE_CONNECTED) {
            if (callback != null) callback.mutualFail(ERROR_NOT_CONNECTED);
            return;
        }
        settings.put("MusicRespond", respond);
        if (callback != null) callback.mutualSuccess();
    }

    public void setReminderOrder(EABleReminder reminder, EditAttentionCallback callback) {
        if (state != EABleConnectState.STATE_CONNECTED) {
            if (callback != null) callback.mutualFail(ERROR_NOT_CONNECTED);
            return;
        }
        EABleRemindRespond respond = new EABleRemindRespond();
        respond.setRemindRespondOps(EABleRemindRespond.RemindRespondResult.success);
        List<EABleReminder.EABleReminderItem> items = reminder.getS_index() == null
                ? Collections.emptyList() : reminder.getS_index();
        switch (reminder.getE_ops()) {
            case add:
                for (EABleReminder.EABleReminderItem item : items) {
                    item.setId(nextReminderId++);
                    reminders.add(item);
                    respond.setId(item.getId());
                }
                break;
            case edit:
                for (EABleReminder.EABleReminderItem item : items) {
                    for (int i = 0; i < reminders.size(); i++) {
                        if (reminders.get(i).getId() == reminder.getId()) reminders.set(i, item);
                    }
                }
                respond.setId(reminder.getId());
                break;
            case del:
                int before = reminders.size();
                for (int i = reminders.size() - 1; i >= 0; i--) {
                    if (reminders.get(i).getId() == reminder.getId()) reminders.remove(i);
                }
                if (before == reminders.size()) respond.setRemindRespondOps(EABleRemindRespond.RemindRespondResult.fail);
                respond.setId(reminder.getId());
                break;
        }
        if (callback != null) callback.editResult(respond);
    }

    /** The watch's stored records of one kind (heart rate, sleep, ...), handed over on requestMotionData. */
    public void putRecords(Class<?> type, List<?> list) {
        List<Object> held = records.get(type);
        if (held == null) records.put(type, held = new ArrayList<>());
        held.addAll(list);
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> take(Class<T> type) {
        List<Object> held = records.remove(type);
        return held == null ? new ArrayList<>() : (List<T>) (List<?>) held;
    }

    /** The request is taken, then the watch hands over its records and ends with transmissionComplete. */
    public void requestMotionData(GeneralCallback callback) {
        if (!ready(callback)) return;
        if (callback != null) callback.result(true, 0);
        MotionDataReportCallback m = motionDataReportCallback;
        if (m != null) {
            m.dailyExerciseData(take(EABleDailyData.class), CommonFlag.end);
            m.heartData(take(EABleHeartData.class), CommonFlag.end);
            m.sleepData(take(EABleSleepData.class), CommonFlag.end);
            m.bloodOxygenData(take(EABleBloodOxygen.class), CommonFlag.end);
            m.pressureData(take(EABlePressureData.class), CommonFlag.end);
            m.multiMotionData(take(EABleMultiData.class), CommonFlag.end);
        }
        if (dataReportCallback != null) dataReportCallback.transmissionComplete();
    }

    public void otaUpdate(List<? extends EABleOta> files, OtaCallback callback) {
        if (state != EABleConnectState.STATE_CONNECTED) {
            callback.mutualFail(ERROR_NOT_CONNECTED);
            return;
        }
        for (EABleOta ota : files) {
            if (ota.getFilePath() == null || !new File(ota.getFilePath()).isFile()) {
                callback.mutualFail(ERROR_NO_FILE);
                return;
            }
        }
        // In this stub, progress 10, 20, ... 100 and then success all come within this same call,
        // and no file reaches any watch; the SDK transfers the files to the watch over Bluetooth.
        for (int p = PROGRESS_STEP; p <= 100; p += PROGRESS_STEP) {
            callback.progress(p);
        }
        settings.put("Ota", new ArrayList<>(files));
        callback.success();
    }

    /** Answers a query with what the watch holds, through the callback of the query's kind. */
    public void queryWatchInfo(QueryWatchInfoType type, Object callback) {
        if (state != EABleConnectState.STATE_CONNECTED) {
            fail(callback, ERROR_NOT_CONNECTED);
            return;
        }
        switch (type) {
            case watch_info:
                EABleWatchInfo info = (EABleWatchInfo) settings.get("WatchInfo");
                // With no WatchInfo held, this stub answers with fixed screen sizes and firmware
                // version 1.0.0, where the SDK reports what the connected watch sends.
                if (info == null) {
                    info = new EABleWatchInfo();
                    info.setLcd_full_w(466);
                    info.setLcd_full_h(466);
                    info.setLcd_full_type(1);
                    info.setLcd_preview_w(320);
                    info.setLcd_preview_h(320);
                    info.setFirmwareVersion("1.0.0");
                    settings.put("WatchInfo", info);
                }
                ((WatchInfoCallback) callback).watchInfo(info);
                break;
            case battery_info:
                EABleBatInfo bat = new EABleBatInfo();
                Object level = settings.get("Battery");
                // This stub reports level 100 whenever no Integer is held under Battery, where the
                // SDK reports the watch's own battery.
                bat.setLevel(level instanceof Integer ? (Integer) level : 100);
                ((BatterInfoCallback) callback).batterInfo(bat);
                break;
            case daily_goal:
                ((GoalCallback) callback).goalInfo((EABleDailyGoal) settings.get("DailyGoal"));
                break;
            case combination:
                EABleCombination combination = new EABleCombination();
                // This stub offers every LanguageType, where the SDK reports what the connected
                // watch sends.
                combination.setLanguages(new ArrayList<>(java.util.Arrays.asList(EABleDeviceLanguage.LanguageType.values())));
                ((CombinationCallback) callback).combinationInfo(combination);
                break;
            case black_screen_time:
                Object time = settings.get("RestScreenTime");
                ((RestScreenCallback) callback).restScreen(time instanceof Integer ? (Integer) time : 5);
                break;
            case heart_rate_limit:
                ((HeartLimitCallback) callback).heartLimitInfo((EABleHr) settings.get("HeartRateLimit"));
                break;
            case sit_check:
                ((SedentaryCheckCallback) callback).sedentaryInfo((EABleSedentariness) settings.get("Sedentariness"));
                break;
            case user_info:
                ((PersonInfoCallback) callback).personInfo((EABlePersonInfo) settings.get("PersonInfo"));
                break;
            case page:
                ((MenuCallback) callback).menuInfo((EABleMenuPage) settings.get("MenuPage"));
                break;
            case reminder:
                EABleReminder reminder = new EABleReminder();
                reminder.setS_index(new ArrayList<>(reminders));
                ((AttentionCallback) callback).attentionInfo(reminder);
                break;
        }
    }

    private static void fail(Object callback, int code) {
        try {
            callback.getClass().getMethod("mutualFail", int.class).invoke(callback, code);
        } catch (ReflectiveOperationException ignored) {
        }
    }
}
