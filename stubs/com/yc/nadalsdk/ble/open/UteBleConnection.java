// Stands in for the UTE nadal SDK's connection (com.yc.nadalsdk.ble.open.UteBleConnection) and for the watch:
// a plain stand-in watch that keeps the alarms, weather, units and watch face images the app sends, answers
// reads with what it holds, hands the records a test gives it (put...) over on a history sync within the
// asked time range (Unix seconds, as the app passes it), answers a live SpO2 or heart-rate measurement the app
// starts with the reading a test gave it (putReading), follows a workout the app leads (controlWorkout): notifies
// its state, the figures a test gave it (putWorkoutReading) each second while it runs, and at its end keeps it as a
// workout record, and takes a file reporting progress to the end. Notifications go through UteListenerManager.
package com.yc.nadalsdk.ble.open;

import com.yc.nadalsdk.bean.Alarm;
import com.yc.nadalsdk.bean.DoNotDisturb;
import com.yc.nadalsdk.bean.FitnessData;
import com.yc.nadalsdk.bean.FitnessHeartRateData;
import com.yc.nadalsdk.bean.FitnessOxygenData;
import com.yc.nadalsdk.bean.FitnessStepData;
import com.yc.nadalsdk.bean.FutureWeatherConfig;
import com.yc.nadalsdk.bean.Notify;
import com.yc.nadalsdk.bean.Response;
import com.yc.nadalsdk.bean.SleepData;
import com.yc.nadalsdk.bean.StressData;
import com.yc.nadalsdk.bean.TodayWeatherConfig;
import com.yc.nadalsdk.bean.WorkoutData;
import com.yc.nadalsdk.listener.FileService;
import com.yc.nadalsdk.listener.GattCallbackListener;
import com.yc.nadalsdk.listener.UteListenerManager;
import com.yc.nadalsdk.watchface.bean.ImageWatchFaceConfig;
import com.yc.nadalsdk.watchface.bean.WatchFaceParams;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UteBleConnection {
    private static final int PACKET = 4096;
    private static final int FAIL = 408;
    /** The notification type of a stress measurement's result (data: StressData). */
    public static final int STRESS_TEST = 0x0A03;

    private String address;
    private boolean connected = true;
    private GattCallbackListener gattCallbackListener;
    private final List<Alarm> alarms = new ArrayList<>();
    private int temperatureUnit;
    private TodayWeatherConfig todayWeather;
    private FutureWeatherConfig futureWeather;
    private ImageWatchFaceConfig imageWatchFace;
    private WatchFaceParams watchFaceParams = new WatchFaceParams(466, 466);
    private final List<File> watchFaceFiles = new ArrayList<>();
    private final List<FitnessHeartRateData> heartRates = new ArrayList<>();
    private final List<FitnessStepData> steps = new ArrayList<>();
    private final List<FitnessOxygenData> oxygens = new ArrayList<>();
    private final List<SleepData> sleeps = new ArrayList<>();
    private final List<WorkoutData> workouts = new ArrayList<>();
    private final List<StressData> stresses = new ArrayList<>();
    private final Map<Class<?>, Object> readings = new HashMap<>();
    private final Map<String, Object> settings = new HashMap<>();
    private final List<Notify> notifications = new ArrayList<>();
    private int battery = 100;
    private String firmwareVersion = "1.0.0";
    private List<Integer> supportLanguages = new ArrayList<>(Arrays.asList(0, 1));
    /** Start of the workout the app leads, -1 when none; its state changes, counted. */
    private long workoutStart = -1;
    private int workoutStates;
    private WorkoutData workoutReading;

    public UteBleConnection(String address) {
        link(address);
    }

    /** Links (again) to the watch at that address. */
    void link(String address) {
        this.address = address;
        connected = true;
        standin.watch.WatchLinks.set(address, true);
    }

    public String getAddress() {
        return address;
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        connected = false;
        standin.watch.WatchLinks.set(address, false);
        if (gattCallbackListener != null) {
            gattCallbackListener.onConnectionStateChange(0);
        }
    }

    public void setOnGattCallbackListener(GattCallbackListener listener) {
        gattCallbackListener = listener;
    }

    private <T> Response<T> reply(T data) {
        return connected ? new Response<>(Response.SUCCESS, data) : new Response<>(FAIL);
    }

    public synchronized Response<List<Alarm>> getAlarmList() {
        return reply(new ArrayList<>(alarms));
    }

    public synchronized Response<?> setAlarmList(List<Alarm> list) {
        if (!connected) return new Response<>(FAIL);
        alarms.clear();
        if (list != null) alarms.addAll(list);
        return new Response<>(Response.SUCCESS);
    }

    public Response<?> setTemperatureUnit(int unit) {
        temperatureUnit = unit;
        return reply(null);
    }

    public int getTemperatureUnit() {
        return temperatureUnit;
    }

    public Response<?> setTodayWeather(TodayWeatherConfig config) {
        todayWeather = config;
        return reply(null);
    }

    public TodayWeatherConfig getTodayWeather() {
        return todayWeather;
    }

    public Response<?> setFutureWeather(FutureWeatherConfig config) {
        futureWeather = config;
        return reply(null);
    }

    public FutureWeatherConfig getFutureWeather() {
        return futureWeather;
    }

    public Response<WatchFaceParams> getWatchFaceParams() {
        return reply(watchFaceParams);
    }

    public void setWatchFaceParams(WatchFaceParams params) {
        watchFaceParams = params;
    }

    public Response<?> setImageWatchFace(ImageWatchFaceConfig config) {
        imageWatchFace = config;
        return reply(null);
    }

    public ImageWatchFaceConfig getImageWatchFace() {
        return imageWatchFace;
    }

    public List<File> getWatchFaceFiles() {
        return watchFaceFiles;
    }

    public void uploadImageWatchFace(File file, int screenId, FileService.Callback callback) {
        if (!connected || file == null || !file.isFile()) {
            if (callback != null) callback.onFail(FAIL, new IllegalStateException("no file or not connected"));
            return;
        }
        int total = (int) file.length();
        for (int sent = 0; sent < total; ) {
            sent = Math.min(total, sent + PACKET);
            if (callback != null) callback.onProgress(sent, total);
        }
        watchFaceFiles.add(file);
        if (callback != null) callback.onCompleted();
    }

    /** Records the watch holds, handed over on the next sync that covers their time. */
    public synchronized void putHeartRates(List<FitnessHeartRateData> list) {
        heartRates.addAll(list);
    }

    public synchronized void putSteps(List<FitnessStepData> list) {
        steps.addAll(list);
    }

    public synchronized void putOxygens(List<FitnessOxygenData> list) {
        oxygens.addAll(list);
    }

    public synchronized void putSleeps(List<SleepData> list) {
        sleeps.addAll(list);
    }

    public synchronized void putWorkouts(List<WorkoutData> list) {
        workouts.addAll(list);
    }

    public synchronized void putStresses(List<StressData> list) {
        stresses.addAll(list);
    }

    /** Starts or stops a stress measurement; a started one with a reading to give notifies it later (UteListenerManager). */
    public Response<?> startStressTest(boolean start) {
        Response<?> r = keep("startStressTest", start);
        Object reading;
        synchronized (this) {
            reading = start && connected ? readings.remove(StressData.class) : null;
        }
        if (reading != null) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(
                    () -> UteListenerManager.getInstance().onNotify(new Notify(STRESS_TEST, reading)));
        }
        return r;
    }

    public Response<?> setStressAutoTest(boolean open, int interval) {
        return keep("setStressAutoTest", open, interval);
    }

    public Response<?> setStressTimePeriod(boolean open, int beginMinute, int endMinute) {
        return keep("setStressTimePeriod", open, beginMinute, endMinute);
    }

    private interface Time<T> {
        long seconds(T t);
    }

    private static <T> List<T> take(List<T> held, long start, long end, Time<T> time) {
        List<T> out = new ArrayList<>();
        for (T t : new ArrayList<>(held)) {
            long s = time.seconds(t);
            if (s >= start && s <= end) {
                out.add(t);
                held.remove(t);
            }
        }
        return out;
    }

    private static long calendarSeconds(String calendar, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(calendar).getTime() / 1000;
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    public synchronized Response<FitnessData> syncFitnessHistoryData(long startSeconds, long endSeconds) {
        if (!connected) return new Response<>(FAIL);
        FitnessData data = new FitnessData();
        data.setHeartRateData(take(heartRates, startSeconds, endSeconds, FitnessHeartRateData::getStartTime));
        data.setStepData(take(steps, startSeconds, endSeconds, FitnessStepData::getStartTime));
        data.setOxygenData(take(oxygens, startSeconds, endSeconds, o -> calendarSeconds(o.getCalendarTime(), "yyyy-MM-dd HH:mm")));
        return new Response<>(Response.SUCCESS, data);
    }

    public synchronized Response<List<SleepData>> syncSleepHistoryData(long startSeconds, long endSeconds) {
        if (!connected) return new Response<>(FAIL);
        return new Response<>(Response.SUCCESS, take(sleeps, startSeconds, endSeconds, SleepData::getStartTime));
    }

    public synchronized Response<List<WorkoutData>> syncWorkoutHistoryData(long startSeconds, long endSeconds) {
        if (!connected) return new Response<>(FAIL);
        return new Response<>(Response.SUCCESS,
                take(workouts, startSeconds, endSeconds, w -> calendarSeconds(w.getStartTime(), "yyyyMMddHHmmss")));
    }

    /** What the watch counts during the next workout the app leads. */
    public synchronized void putWorkoutReading(WorkoutData figures) {
        workoutReading = figures;
    }

    /** The app's workout: state 1 start, 2 resume, 3 pause, 4 end; the watch notifies the state it went into. */
    public synchronized Response<?> controlWorkout(int sportsType, int state) {
        if (!connected) return new Response<>(FAIL);
        if (state == 1) {
            workoutStart = System.currentTimeMillis();
        } else if (state == 4 && workoutStart >= 0) {
            WorkoutData f = workoutReading == null ? new WorkoutData() : workoutReading;
            SimpleDateFormat time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            long end = System.currentTimeMillis();
            WorkoutData record = new WorkoutData();
            record.setStartTime(time.format(new java.util.Date(workoutStart)));
            record.setEndTime(time.format(new java.util.Date(end)));
            record.setCalendar(record.getStartTime().substring(0, 8));
            record.setSportsType(sportsType);
            record.setDuration(f.getDuration() > 0 ? f.getDuration() : (int) ((end - workoutStart) / 1000));
            record.setPace(f.getPace());
            record.setHeart(f.getHeart());
            record.setMaxHeart(f.getHeart());
            record.setMinHeart(f.getHeart());
            record.setCalories(f.getCalories());
            record.setDistance(f.getDistance());
            record.setStep(f.getStep());
            workouts.add(record);
            workoutReading = null;
            workoutStart = -1;
        }
        int run = ++workoutStates;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            UteListenerManager.getInstance().onNotify(new Notify(Notify.WORKOUT_STATE, state));
            if (state == 1 || state == 2) sendWorkoutFigures(run);
        });
        return new Response<>(Response.SUCCESS);
    }

    /** The running workout's figures, notified now and each second until its state changes. */
    private synchronized void sendWorkoutFigures(int run) {
        if (workoutReading == null || run != workoutStates || !connected) return;
        UteListenerManager.getInstance().onNotify(new Notify(Notify.WORKOUT_DATA, workoutReading));
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> sendWorkoutFigures(run), 1000);
    }

    public synchronized Response<List<StressData>> syncStressHistoryData(long startSeconds, long endSeconds) {
        if (!connected) return new Response<>(FAIL);
        return new Response<>(Response.SUCCESS,
                take(stresses, startSeconds, endSeconds, s -> calendarSeconds(s.getCalendar(), "yyyyMMdd") + s.getTime() * 60L));
    }

    /**
     * What the watch measures when the app next starts a live measurement of that kind (FitnessOxygenData,
     * FitnessHeartRateData; StressData for a stress measurement, startStressTest).
     */
    public synchronized void putReading(Object reading) {
        readings.put(reading.getClass(), reading);
    }

    public Response<?> setOxygenMeasure(boolean start) {
        return measure(Notify.OXYGEN_MEASURE, FitnessOxygenData.class, start);
    }

    public Response<?> setHeartRateMeasure(boolean start) {
        return measure(Notify.HEART_RATE_MEASURE, FitnessHeartRateData.class, start);
    }

    /**
     * The watch starts or stops measuring and, after the call returns as over a radio link, notifies the state it went
     * into (true measuring, false stopped); a started measurement with a reading to give ends with it, taken now.
     */
    private Response<?> measure(int type, Class<?> kind, boolean start) {
        if (!connected) return new Response<>(FAIL);
        Object reading;
        synchronized (this) {
            reading = start ? readings.remove(kind) : null;
        }
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            UteListenerManager hub = UteListenerManager.getInstance();
            hub.onNotify(new Notify(type, start));
            if (reading == null) return;
            java.util.Calendar now = java.util.Calendar.getInstance();
            String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now.getTime());
            int minute = now.get(java.util.Calendar.HOUR_OF_DAY) * 60 + now.get(java.util.Calendar.MINUTE);
            if (reading instanceof FitnessOxygenData) {
                FitnessOxygenData o = (FitnessOxygenData) reading;
                o.setCalendar(day);
                o.setTime(minute);
                o.setCalendarTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(now.getTime()));
            } else {
                FitnessHeartRateData h = (FitnessHeartRateData) reading;
                h.setCalendar(day);
                h.setTime(minute);
                h.setStartTime(now.getTimeInMillis() / 1000);
            }
            hub.onNotify(new Notify(type, reading));
        });
        return new Response<>(Response.SUCCESS);
    }

    private Response<?> keep(String name, Object... values) {
        if (!connected) return new Response<>(FAIL);
        settings.put(name, values.length == 1 ? values[0] : Arrays.asList(values));
        return new Response<>(Response.SUCCESS);
    }

    /** A setting the app sent, by its method name (several values come as a list). */
    public Object getSetting(String name) {
        return settings.get(name);
    }

    public List<Notify> getNotifications() {
        return notifications;
    }

    public Response<?> notifyMessage(Notify notify) {
        if (!connected) return new Response<>(FAIL);
        notifications.add(notify);
        return new Response<>(Response.SUCCESS);
    }

    public synchronized Response<?> resetFactory() {
        if (!connected) return new Response<>(FAIL);
        settings.clear();
        alarms.clear();
        return new Response<>(Response.SUCCESS);
    }

    public Response<?> unbind() {
        Response<?> r = resetFactory();
        disconnect();
        return r;
    }

    public Response<?> setDailyGoal(int calories, int distance, boolean sportTimes) {
        return keep("setDailyGoal", calories, distance, sportTimes);
    }

    public Response<?> endCall() {
        return keep("endCall", true);
    }

    public Response<?> findDevice() {
        return keep("findDevice", true);
    }

    public Response<?> setMusicInfo(String title, boolean playing) {
        return keep("setMusicInfo", title, playing);
    }

    public Response<?> syncTime(int timeZone, int minuteOffset) {
        return keep("syncTime", timeZone, minuteOffset);
    }

    public Response<?> setUnit(int unit) {
        return keep("setUnit", unit);
    }

    public Response<?> setDoNotDisturb(boolean open, int beginMinute, int endMinute) {
        return keep("setDoNotDisturb", open, beginMinute, endMinute);
    }

    public Response<DoNotDisturb> getDoNotDisturb() {
        List<?> held = (List<?>) settings.get("setDoNotDisturb");
        return reply(held == null ? new DoNotDisturb(false, 0, 0)
                : new DoNotDisturb((Boolean) held.get(0), (Integer) held.get(1), (Integer) held.get(2)));
    }

    public Response<?> setRaiseWrist(boolean open) {
        return keep("setRaiseWrist", open);
    }

    public Response<?> setScreenOnTime(int seconds) {
        return keep("setScreenOnTime", seconds);
    }

    public Response<Integer> getScreenOnTime() {
        Object held = settings.get("setScreenOnTime");
        return reply(held == null ? 5 : (Integer) held);
    }

    public Response<?> setHourFormat(boolean hour12) {
        return keep("setHourFormat", hour12);
    }

    public Response<?> setHeartRateMonitor(boolean open) {
        return keep("setHeartRateMonitor", open);
    }

    public Response<?> setHeartRateAlert(boolean open, int maxHeartRate) {
        return keep("setHeartRateAlert", open, maxHeartRate);
    }

    public Response<?> setSedentaryRemind(boolean open, int interval, int beginMinute, int endMinute) {
        return keep("setSedentaryRemind", open, interval, beginMinute, endMinute);
    }

    public Response<?> setLanguage(int language) {
        return keep("setLanguage", language);
    }

    public Response<Integer> getLanguage() {
        Object held = settings.get("setLanguage");
        return reply(held == null ? supportLanguages.get(0) : (Integer) held);
    }

    /** The menstrual cycle the app sends: reminder on the watch, the last period's first day (yyyyMMdd), lengths in days. */
    public Response<?> setMenstrualCycle(boolean remind, String lastStart, int periodDays, int cycleDays) {
        return keep("setMenstrualCycle", remind, lastStart, periodDays, cycleDays);
    }

    public Response<?> setUserInfo(int height, int weight, boolean male, int age) {
        return keep("setUserInfo", height, weight, male, age);
    }

    /** The quick replies the watch offers for a message (an empty list deletes them). */
    public Response<?> setQuickReply(List<String> replies) {
        return keep("setQuickReply", new ArrayList<>(replies));
    }

    public Response<?> setEndCallReply(boolean open) {
        return keep("setEndCallReply", open);
    }

    public void setBattery(int level) {
        battery = level;
    }

    public Response<Integer> getBattery() {
        return reply(battery);
    }

    public void setFirmwareVersion(String version) {
        firmwareVersion = version;
    }

    public Response<String> getFirmwareVersion() {
        return reply(firmwareVersion);
    }

    public void setSupportLanguage(List<Integer> languages) {
        supportLanguages = new ArrayList<>(languages);
    }

    public Response<List<Integer>> getSupportLanguage() {
        return reply(new ArrayList<>(supportLanguages));
    }
}
