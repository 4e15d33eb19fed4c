/*
 * Robolectric tests of QCYWatchManager for each watch family. A test builds a QCYWatchBean whose
 * model id picks the family (S4, S3, S7, S9 or S1), binds it and drains the main looper. It then
 * checks that settings, notifications and finding reach that family's SDK object, and that synced
 * records end up in LitePal as StepDataBean, RateDayDataBean or QCYWatchBean rows. Watch records
 * are loaded into the SDK before binding because the sync runs on connecting. Those writes happen
 * off the test thread, so waitFor polls LitePal while draining the looper.
 */
package com.renmeza.earphonesetup.v3ui.mamager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.google.gson.Gson;
import com.renmeza.earphonesetup.v3ui.bean.RateDayDataBean;
import com.yc.nadalsdk.bean.FitnessHeartRateData;
import com.yc.nadalsdk.bean.FitnessStepData;
import com.yc.pedometer.info.Rate24HourDayInfo;
import com.yc.pedometer.info.StepOneDayAllInfo;
import java.time.Duration;
import com.evvirio.bluetooth.core.EABleManager;
import com.evvirio.bluetooth.enumeration.EABleConnectState;
import com.evvirio.bluetooth.enumeration.UnitFormat;
import com.evvirio.bluetooth.model.EABleDailyData;
import com.evvirio.bluetooth.model.EABleDevUnit;
import com.evvirio.bluetooth.model.EABleMusicRespond;
import com.evvirio.bluetooth.model.EABleNotification;
import com.quataza.protocol.api.component.fitness.MotionFrame;
import com.quataza.protocol.api.component.notification.Message;
import com.quataza.protocol.api.component.notification.NotificationTypeEnum;
import com.quataza.protocol.api.component.setting.TimeDisplay;
import com.quataza.protocol.api.component.setting.TimeFormatEnum;
import com.quataza.protocol.apiimpl.rtt.component.WearWatch;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.manager.ClassisBluetoothManager;
import com.renmeza.earphonesetup.v3ui.bean.PageComponentBean;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.StepDataBean;
import com.renmeza.earphonesetup.v3ui.bean.StepHourDataBean;
import com.renmeza.earphonesetup.v3ui.bean.WatchDataBean;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.QcWearWatchManager;
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.component.BleCache;
import com.valrevia.smable3.component.BleConnector;
import com.valrevia.smable3.entity.BleActivity;
import com.valrevia.smable3.entity.BleHeartRate;
import com.valrevia.smable3.entity.BlePressure;
import com.yc.nadalsdk.bean.Notify;
import com.yc.pedometer.sdk.UtePedWatch;
import com.yc.nadalsdk.ble.open.UteBleClient;
import com.yc.nadalsdk.ble.open.UteBleConnection;

import com.renmeza.utils.SPManager;

import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.v3ui.bean.easource.EAStepDailySourceData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import server.StandinServer;

/**
 * The watch layer as the screens call it: binding picks the watch family from the model id, settings,
 * phone notifications and now-playing changes go to that family's stand-in watch, and with no watch bound
 * the calls take their no-watch path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class QCYWatchManagerTest {

    /**
     * The singleton under test; setUp and tearDown clear it around each test.
     */
    private QCYWatchManager manager;

    @Before
    public void setUp() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
        manager = QCYWatchManager.getInstance();
        manager.clear();
    }

    @After
    public void tearDown() {
        manager.clear();
    }

    /**
     * Only the MAC and model id are set; the model id is what picks the family at bind time.
     */
    private static QCYWatchBean watch(String mac, int modelId) {
        QCYWatchBean bean = new QCYWatchBean();
        bean.setMac(mac);
        bean.setModelId(modelId);
        return bean;
    }

    /**
     * Runs everything queued on the main looper, where binding and the SDK callbacks finish.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withNoWatchBoundCallsTakeTheNoWatchPath() {
        assertNull(manager.getCurWatchBean());
        assertFalse(manager.isConnected());
        // -1 is what both commands return when no watch is bound.
        assertEquals(-1, manager.sportTestCommand(true, 1, 1));
        assertEquals(-1, manager.deleteDevicesAllData());
        assertTrue(manager.getFemaleMenstrualCycle("20240101", 5, 28).isEmpty());
        // Called only to show that finding and sending notifications do nothing and do not throw
        // when no watch is bound.
        manager.findWatch();
        manager.sendNoticeToBle("Alice", "hello", 3, "com.android.mms");
        String[] error = new String[1];
        // The error arrives through onError with this exact text; the assertion after it relies on
        // the callback having run before getWatchData returned.
        manager.getWatchData(2, "20240101", "20240101", new QCYWatchManager.GetDataCallback() {
            @Override
            public void onDataReceive(int dataType, WatchDataBean watchDataBean, PageComponentBean pageComponentBean) {
            }

            @Override
            public void onError(String msg) {
                error[0] = msg;
            }
        });
        assertEquals("no watch bound", error[0]);
    }

    @Test
    public void eaWatchIsBoundAndTakesSettingsNotificationsAndMusic() {
        QCYWatchBean bean = watch("45:41:D5:F4:FB:C0", BindWatchManager.MODEL_ID_S4);
        manager.bindWatch(bean);
        idle();

        EABleManager watch = EABleManager.getInstance();
        assertEquals(EABleConnectState.STATE_CONNECTED, watch.getDeviceConnectState());
        assertEquals("45:41:D5:F4:FB:C0", watch.getAddress());
        // The S4 model id made the EA family current.
        assertTrue(WatchUitls.isEAWatch());
        QCYWatchBean stored = LitePal.findFirst(QCYWatchBean.class);
        assertNotNull(stored);
        assertEquals(BindWatchManager.MODEL_ID_S4, stored.getModelId());

        // An argument of 2 ends up as UnitFormat.british in the watch's unified-unit setting.
        manager.setWatch(2);
        assertEquals(UnitFormat.british, ((EABleDevUnit) watch.getSetting("UnifiedUnit")).getE_format());

        // Type 3 with an SMS package is sent as NotificationType.sms, with the title and content
        // unchanged.
        manager.sendNoticeToBle("Alice", "hello", 3, "com.android.mms");
        List<Object> pushed = watch.getPushed();
        // The newest push is the last element, since binding may already have pushed other items.
        EABleNotification last = (EABleNotification) pushed.get(pushed.size() - 1);
        assertEquals(EABleNotification.NotificationType.sms, last.getE_type());
        assertEquals("Alice", last.getTitle());
        assertEquals("hello", last.getContent());

        EABleMusicRespond song = new EABleMusicRespond();
        song.setContent("Song A");
        song.setArtist("Band");
        song.setE_status(EABleMusicRespond.MusicStatus.playing);
        // setMusicInfo sends the song to the watch and also keeps it as the last music info.
        manager.setMusicInfo(song);
        assertEquals("Song A", ((EABleMusicRespond) watch.getSetting("MusicRespond")).getContent());
        assertEquals("Song A", manager.getLastMusicInfo().getContent());
    }

    @Test
    public void jlWatchIsBoundAndTakesSettingsAndNotifications() {
        // The watch holds one stress reading, which the sync run on connecting reads.
        BleConnector.INSTANCE.putRecords(BleKey.PRESSURE,
                Collections.singletonList(new BlePressure((int) (System.currentTimeMillis() / 1000), 42)));
        // The S3 model id picks the JL family, whose connector is BleConnector.
        manager.bindWatch(watch("AA:BB:CC:DD:EE:01", BindWatchManager.MODEL_ID_S3));
        idle();

        assertTrue(BleConnector.INSTANCE.isAvailable());
        assertTrue(WatchUitls.isJLS3Watch());
        assertNotNull(LitePal.where("mac = ?", "AA:BB:CC:DD:EE:01").findFirst(QCYWatchBean.class));

        // For this family, 2 is stored as 1 in the cached HOUR_SYSTEM setting.
        manager.setWatchHour(2);
        assertEquals(Integer.valueOf(1), BleCache.INSTANCE.getObject(BleKey.HOUR_SYSTEM, Integer.class));

        // The key is removed first, so finding it afterwards proves this call is what sent a
        // notification.
        BleConnector.INSTANCE.getMSent().remove(BleKey.NOTIFICATION);
        manager.sendNoticeToBle("Bob", "see you", 5, "com.tencent.mm");
        assertTrue(BleConnector.INSTANCE.getMSent().containsKey(BleKey.NOTIFICATION));
    }

    @Test
    public void uteActionsWatchIsBoundTakesSettingsAndHandsOverItsRecords() {
        // the watch holds two step records and one heart-rate record of this hour (the sync on
        // connecting asks for the last hour, in Unix seconds)
        Calendar hour = Calendar.getInstance();
        hour.set(Calendar.MINUTE, 0);
        hour.set(Calendar.SECOND, 0);
        // start is the top of the current hour in Unix seconds; the loop below waits until it is
        // at least 2 s old, so both records, at start and start + 1, lie in the past.
        long start = hour.getTimeInMillis() / 1000;
        while (System.currentTimeMillis() / 1000 < start + 2) idle();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(hour.getTime());
        Gson gson = new Gson();
        // Connecting here creates the connection the records are loaded into, ahead of the
        // manager's binding.
        UteBleConnection watch = UteBleClient.getUteBleClient().connect("11:22:33:44:55:66");
        watch.putSteps(Arrays.asList(
                gson.fromJson("{calendar:'" + day + "',startTime:" + start + ",step:100,distance:1500,calories:0.25}", FitnessStepData.class),
                gson.fromJson("{calendar:'" + day + "',startTime:" + (start + 1) + ",step:50,distance:500,calories:0.5}", FitnessStepData.class)));
        watch.putHeartRates(Collections.singletonList(gson.fromJson("{calendar:'" + day + "',time:"
                + hour.get(Calendar.HOUR_OF_DAY) * 60 + ",startTime:" + start + ",rate:72,heartRateMax:95,heartRateMin:61}", FitnessHeartRateData.class)));
        manager.bindWatch(watch("11:22:33:44:55:66", BindWatchManager.MODEL_ID_S7));
        idle();

        UteBleConnection connection = UteBleClient.getUteBleClient().getUteBleConnection();
        assertNotNull(connection);
        assertTrue(UteBleClient.getUteBleClient().isConnected("11:22:33:44:55:66"));
        assertTrue(WatchUitls.isUTEActsWatch());

        manager.setWatchHour(2);
        // For this family, 2 becomes a true setHourFormat setting.
        assertEquals(true, connection.getSetting("setHourFormat"));

        manager.sendNoticeToBle("Carol", "on my way", 3, "com.android.mms");
        List<Notify> notifications = connection.getNotifications();
        Notify last = notifications.get(notifications.size() - 1);
        // The type goes through unchanged, and the content is the second element of the data
        // array.
        assertEquals(3, last.getType());
        assertEquals("on my way", ((String[]) last.getData())[1]);

        // UTE2DataTool sums the day (kcal * 1000 / 1000, distance * 100 / 100000), one entry per hour
        // timed at the hour's end in minutes; the heart-rate record is stored at its group's highest.
        // It reads the watch at most every 30 s (a test before may just have had it read), so the
        // app's step sync is asked again until it has.
        waitFor("the day's step record", 40_000, () -> {
            manager.syncStepCheckTime();
            return LitePal.where("calendar = ? and steps = 150", day).findFirst(StepDataBean.class) != null;
        });
        // Worked example: steps 100 + 50 = 150, kcal 0.25 + 0.5 = 0.75, distance (1500 + 500) *
        // 100 / 100000 = 2.0, and the hour entry sits at hour * 60 + 60.
        StepDataBean dayBean = LitePal.where("calendar = ?", day).findFirst(StepDataBean.class, true);
        assertEquals(150, dayBean.getSteps());
        assertEquals(0.75f, dayBean.getCalories(), 0.001f);
        assertEquals(2.0f, dayBean.getDistance(), 0.001f);
        assertEquals(150, dayBean.findOneHourInfo(hour.get(Calendar.HOUR_OF_DAY) * 60 + 60, false).getStep());
        String minute = String.valueOf(hour.get(Calendar.HOUR_OF_DAY) * 60);
        waitFor("the heart-rate record", () -> LitePal.where("calendar = ? and time = ?", day, minute).findFirst(RateDayDataBean.class) != null);
        // 95 is heartRateMax, not the record's rate of 72.
        assertEquals(95, LitePal.where("calendar = ? and time = ?", day, minute).findFirst(RateDayDataBean.class).getRate());
    }

    @Test
    public void qcWearWatchIsBoundTakesSettingsAndNotificationsAndHandsOverItsRecords() {
        // the watch holds today's motion samples from 08:00 on, at offsets in minutes
        Calendar eight = Calendar.getInstance();
        eight.set(Calendar.HOUR_OF_DAY, 8);
        eight.set(Calendar.MINUTE, 0);
        eight.set(Calendar.SECOND, 0);
        // today is the calendar day of the 08:00 base time, which the frames are stored under.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(eight.getTime());
        // Each Motion is read as (offset in minutes, steps, calorie, distance, 0, 0).
        WearWatch.INSTANCE.put("MotionFrame", Collections.singletonList(new MotionFrame((int) (eight.getTimeInMillis() / 1000),
                Arrays.asList(new MotionFrame.Motion(10, 100, 2500, 150, 0, 0),
                        new MotionFrame.Motion(40, 50, 500, 50, 0, 0),
                        new MotionFrame.Motion(370, 200, 1000, 100, 0, 0)))));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The S9 connection in this test is made with the default adapter enabled and the classic
        // manager initialised.
        ClassisBluetoothManager.getInstance().initBluetoothAdapter(RuntimeEnvironment.getApplication());
        manager.bindWatch(watch("C0:11:22:33:44:55", BindWatchManager.MODEL_ID_S9));
        idle();

        assertTrue(QcWearWatchManager.getInstance().isConnected());
        assertTrue(WatchUitls.isQCWearWatch());
        // The S9 model id made the QC Wear family current, and isS9 reports it.
        assertTrue(manager.isS9());

        manager.findWatch();
        // findWatch is recorded as one FindWearCmd.
        assertEquals(1, WearWatch.INSTANCE.get("FindWearCmd"));
        manager.setWatchHour(2);
        // 2 becomes a 12-hour time format.
        assertEquals(TimeFormatEnum.HOUR_12, ((TimeDisplay) WearWatch.INSTANCE.get("TimeDisplay")).getTimeFormat());
        manager.sendNoticeToBle("Dave", "at the door", 2, "com.tencent.mm");
        Message sent = (Message) WearWatch.INSTANCE.get("Message");
        // Type 2 with this package is sent as NotificationTypeEnum.WECHAT.
        assertEquals(NotificationTypeEnum.WECHAT, sent.getType());
        assertEquals("Dave", sent.getTitle());
        assertEquals("at the door", sent.getContent());

        // the sync run on connecting reads the motion frames; WearDataTool sums the day (calorie and
        // distance / 1000) and fills one hour entry per hour, timed at the hour's end in minutes
        waitFor("today's step record", () -> {
            StepDataBean b = LitePal.where("calendar = ?", today).findFirst(StepDataBean.class);
            return b != null && b.getSteps() == 350;
        });
        // Worked example: steps 100 + 50 + 200 = 350, calorie 4000 / 1000 = 4.0, distance 300 /
        // 1000 = 0.3.
        StepDataBean dayBean = LitePal.where("calendar = ?", today).findFirst(StepDataBean.class, true);
        assertEquals(4.0f, dayBean.getCalories(), 0.001f);
        assertEquals(0.3f, dayBean.getDistance(), 0.001f);
        // Offsets 10 and 40 fall in the 8 o'clock hour, which ends at minute 540; offset 370 is
        // 14:10, in the hour that ends at 900.
        assertEquals(150, dayBean.findOneHourInfo(540, false).getStep());
        assertEquals(200, dayBean.findOneHourInfo(900, false).getStep());
    }

    /** Seconds the JL watch counts from: 2000-01-01 00:00:00 in the phone's zone. */
    private static long jlEpoch() {
        // Month 0 is January. Milliseconds are not reset, but dividing by 1000 drops them.
        Calendar c = Calendar.getInstance();
        c.set(2000, 0, 1, 0, 0, 0);
        return c.getTimeInMillis() / 1000;
    }

    private static void waitFor(String what, BooleanSupplier condition) {
        // The default wait is 10 s; the UTE step sync passes its own longer limit.
        waitFor(what, 10_000, condition);
    }

    /**
     * Polls until the condition holds or the limit passes, draining the main looper and sleeping
     * 20 ms on each pass; an interrupt also fails the test.
     */
    private static void waitFor(String what, long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void jlWatchRecordsAreSyncedIntoLitePalOnConnecting() {
        // the app past its agreement, with the stand-in server: JLDataTool asks the server for the
        // day's stored records before it folds in the watch's
        StandinServer.start();
        // With secondRun set, initSDK runs as on any launch after the first.
        SPManager.getInstance().setBooleanValueToSP("secondRun", true);
        ((MyApplication) RuntimeEnvironment.getApplication()).initSDK();
        idle();
        Calendar morning = Calendar.getInstance();
        morning.set(Calendar.HOUR_OF_DAY, 10);
        morning.set(Calendar.MINUTE, 30);
        morning.set(Calendar.SECOND, 0);
        long tenThirty = morning.getTimeInMillis() / 1000;
        // t is 10:30 today counted in the watch's seconds since jlEpoch().
        int t = (int) (tenThirty - jlEpoch());
        // the watch holds today's activity total and four heart-rate samples
        BleConnector.INSTANCE.putRecords(BleKey.ACTIVITY,
                Collections.singletonList(new BleActivity(t, 0, 0, 3456, 1_234_567, 25_000_000)));
        BleConnector.INSTANCE.putRecords(BleKey.HEART_RATE, Arrays.asList(
                new BleHeartRate(t, 70), new BleHeartRate(t + 60, 75),
                new BleHeartRate(t + 120, 80), new BleHeartRate(t + 700, 72)));
        BleConnector.INSTANCE.putRecords(BleKey.PRESSURE,
                Collections.singletonList(new BlePressure(t, 42)));

        manager.bindWatch(watch("AA:BB:CC:DD:EE:02", BindWatchManager.MODEL_ID_S3));
        idle();

        // at each read's end JLDataTool folds the samples (watch clock turned into Unix seconds) into
        // the day's StepDataBean: calorie / 10000, distance / 10^7, the hour entry timed at the
        // hour's end; heart rate keeps one sample per 500 s plus the day's highest and lowest:
        // t+60 (75 bpm) is dropped, t+700 (72 bpm), 580 s after t+120, is kept
        String today = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(morning.getTime());
        waitFor("the day's step record", () -> LitePal.where("calendar = ? and steps = 3456", today).findFirst(StepDataBean.class) != null);
        StepDataBean dayBean = LitePal.where("calendar = ?", today).findFirst(StepDataBean.class, true);
        assertEquals(123.4567f, dayBean.getCalories(), 0.001f);
        assertEquals(2.5f, dayBean.getDistance(), 0.001f);
        // 10:30 falls in the hour that ends at minute 660.
        assertEquals(3456, dayBean.findOneHourInfo(660, false).getStep());
        assertEquals(3456, dayBean.findOneHourWalkInfo(660).getWalkSteps()); // the walk entry at the same hour's end
        // In minutes of the day: t is 630, t + 120 is 632, and t + 700 is 630 + 11.67, stored as
        // 641; so three samples fall within 630 to 641.
        waitFor("the heart-rate records", () -> LitePal.where("calendar = ? and time >= 630 and time <= 641", today)
                .count(RateDayDataBean.class) == 3);
        List<RateDayDataBean> rates = LitePal.where("calendar = ? and time >= 630 and time <= 641", today)
                .order("time").find(RateDayDataBean.class);
        assertEquals(Arrays.asList(630, 632, 641), Arrays.asList(rates.get(0).getTime(), rates.get(1).getTime(), rates.get(2).getTime()));
        assertEquals(Arrays.asList(70, 80, 72), Arrays.asList(rates.get(0).getRate(), rates.get(1).getRate(), rates.get(2).getRate()));
    }

    private static EABleDailyData daily(Calendar day, int hour, int minute, int steps, int calorie, int distance) {
        // Works on a clone, so the caller's Calendar keeps its date. The time stamp is in Unix
        // seconds, with milliseconds dropped by the division.
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        EABleDailyData d = new EABleDailyData();
        d.setTime_stamp(c.getTimeInMillis() / 1000);
        d.setSteps(steps);
        d.setCalorie(calorie);
        d.setDistance(distance);
        return d;
    }

    /** Counts, at the first sync-finished event, the activity records the app holds (as handed over or folded in). */
    public static class SyncEnd {
        /**
         * -1 means no sync-finished event has been seen yet.
         */
        long recordsAtEnd = -1;

        @Subscribe
        public void onMessage(EventBusMessage message) {
            // The < 0 check keeps the count from the first sync-finished event, so later events
            // cannot overwrite it.
            if (message.getCode() == EventBusMessage.EVENT_WATCH_STOPSYNC && recordsAtEnd < 0) {
                recordsAtEnd = LitePal.count(EAStepDailySourceData.class) + LitePal.count(StepDataBean.class);
            }
        }
    }

    @Test
    public void eaWatchRecordsAreSyncedIntoTheDayStepRecordOnConnecting() {
        // the app past its agreement, with the stand-in server: EADataTool asks the server for the
        // day's stored records first (the stand-in has none) and then folds in the watch's
        StandinServer.start();
        SPManager.getInstance().setBooleanValueToSP("secondRun", true);
        ((MyApplication) RuntimeEnvironment.getApplication()).initSDK();
        idle();
        Calendar day = Calendar.getInstance();
        // Only the date is set here; daily() fixes the hour, minute and second of each sample.
        day.set(2024, Calendar.MARCH, 5);
        // the watch holds three activity samples of 5 March 2024, two in the 9 o'clock hour
        EABleManager.getInstance().putRecords(EABleDailyData.class, Arrays.asList(
                daily(day, 9, 10, 100, 2500, 150_000),
                daily(day, 9, 40, 50, 500, 50_000),
                daily(day, 14, 5, 200, 1000, 100_000)));
        SyncEnd end = new SyncEnd();
        // Registered before binding, because the sync and its finished event happen during bind
        // and the idle after it.
        EventBus.getDefault().register(end);

        manager.bindWatch(watch("45:41:D5:F4:FB:C1", BindWatchManager.MODEL_ID_S4));
        idle();
        EventBus.getDefault().unregister(end);
        // the sync is reported finished only once the watch's records have reached the app
        assertTrue(end.recordsAtEnd > 0);

        // EADataTool folds them into the day's StepDataBean: calorie / 1000, distance / 100000,
        // and one hour entry per hour, timed at the hour's end in minutes of the day
        waitFor("the day's step record", () -> LitePal.where("calendar = ?", "20240305").findFirst(StepDataBean.class) != null
                && LitePal.where("calendar = ?", "20240305").findFirst(StepDataBean.class).getSteps() == 350);
        StepDataBean dayBean = LitePal.where("calendar = ?", "20240305").findFirst(StepDataBean.class, true);
        assertEquals(350, dayBean.getSteps());
        // Worked example: calorie (2500 + 500 + 1000) / 1000 = 4.0 and distance 300000 / 100000 =
        // 3.0.
        assertEquals(4.0f, dayBean.getCalories(), 0.001f);
        assertEquals(3.0f, dayBean.getDistance(), 0.001f);
        // Minute 600 closes the 9 o'clock hour, which holds 09:10 and 09:40 (100 + 50 steps);
        // minute 900 closes the 14 o'clock hour with 14:05.
        StepHourDataBean nine = dayBean.findOneHourInfo(600, false);
        StepHourDataBean two = dayBean.findOneHourInfo(900, false);
        assertNotNull(nine);
        assertNotNull(two);
        assertEquals(150, nine.getStep());
        assertEquals(200, two.getStep());
    }

    @Test
    public void utePedometerWatchIsChosenAndTakesSettingsAndNotifications() {
        // The permission is granted before binding this S1 watch, as the binding in this test
        // requires.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        manager.bindWatch(watch("D0:11:22:33:44:77", BindWatchManager.MODEL_ID_S1));
        idle();

        assertEquals(0x8000, WatchUitls.getWatchType());
        // UtePedWatch records the arguments of each call, so this shows the connect went to the
        // bound address.
        assertEquals(Collections.singletonList("D0:11:22:33:44:77"), UtePedWatch.getLastArgs("connect"));

        manager.setWatch(2);
        manager.setWatchHour(2);
        // Both calls end in one method; its last recorded arguments hold the unit and the hour
        // format together.
        assertEquals(Arrays.asList(2, 2), UtePedWatch.getLastArgs("sendUnitAndHourFormatToBLE"));

        manager.sendNoticeToBle("10086", "on my way", 5, "com.whatsapp");
        // Title and content are joined with a colon, and the type is passed through unchanged.
        assertEquals(Arrays.asList("10086:on my way", 5), UtePedWatch.getLastArgs("sendTextToBle"));
    }

    @Test
    public void utePedometerWatchRecordsAreSyncedIntoTheWatchRecordOnConnecting() {
        // the watch holds today's step total and a 24-hour heart-rate sample; connecting takes the
        // phone's time, which confirms the binding and starts the sync
        String today = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new java.util.Date());
        Gson gson = new Gson();
        UtePedWatch.put(StepOneDayAllInfo.class, Collections.singletonList(gson.fromJson(
                "{calendar:'" + today + "',step:4321,calories:210,distance:3}", StepOneDayAllInfo.class)));
        UtePedWatch.put(Rate24HourDayInfo.class, Collections.singletonList(gson.fromJson(
                "{calendar:'" + today + "',time:615,rate:68}", Rate24HourDayInfo.class)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        manager.bindWatch(watch("D0:11:22:33:44:78", BindWatchManager.MODEL_ID_S1));
        // idleFor moves the looper clock 10 s ahead, so delayed tasks in the bind and sync also
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        QCYWatchBean stored = LitePal.where("mac = ?", "D0:11:22:33:44:78").findFirst(QCYWatchBean.class);
        assertNotNull(stored);
        // The synced totals are written onto the watch's own LitePal row; calories are read back
        // as a float and distance as a double.
        assertEquals(Arrays.asList(today, 4321, 210f, 3.0), Arrays.asList(stored.getStepsCalendar(), stored.getSteps(),
                stored.getCalories(), stored.getDistances()));
        assertEquals(Arrays.asList(today, 615, 68), Arrays.asList(stored.getRateCalendar(), stored.getRateTime(), stored.getRate()));
    }
}
