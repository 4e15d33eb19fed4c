/*
 * Seeds the simulated watch with two days of motion samples and one night of sleep, binds a watch
 * so the app connects and syncs, and polls the LitePal store until the rows arrive. It then opens
 * HealthActivity and checks the values on its cards. The records must be on the simulated watch
 * before binding, because the connection that binding starts is what reads them. State shared
 * across tests in the process is reset before and after each test by freshProcess.
 */
package com.renmeza.earphonesetup.screens.health;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quataza.protocol.api.component.fitness.MotionFrame;
import com.quataza.protocol.api.component.fitness.SciSleepFrame;
import com.quataza.protocol.apiimpl.rtt.component.WearWatch;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.ClassisBluetoothManager;
import com.renmeza.earphonesetup.v3ui.activity.HealthActivity;
import com.renmeza.earphonesetup.v3ui.bean.OxygenDataBean;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.RateDayDataBean;
import com.renmeza.earphonesetup.v3ui.bean.SleepDataBean;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.wear.WearDataTool;
import com.renmeza.utils.SPManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * On QcWear watches: two days of heart rate and SpO2 and last night's sleep that
 * the watch holds are synced on connecting and stored by day and minute; the health overview (the
 * older HealthActivity, the one screen that reads them from the store) shows today's latest heart
 * rate, the newest SpO2 and the night's sleep in hours and minutes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class HealthOverviewJobTest {

    /**
     * Running both before and after each test keeps the watch list, the simulated watch contents
     * and the sync throttle from leaking between tests in the shared process.
     */
    @Before
    @After
    public void freshProcess() throws ReflectiveOperationException {
        com.renmeza.earphonesetup.AppRun.agreed(); // the app as started after the agreement (LitePal, SDKs)
        QCYWatchManager.getInstance().clear();
        WearWatch.INSTANCE.clear();
        freshWearSync();
    }

    /** WearDataTool reads the watch's activity at most every 30 s per app process; tests share one. */
    static void freshWearSync() throws ReflectiveOperationException {
        // The singleton field is static, so get(null) reads it; when no instance exists yet, there
        // is no timestamp to reset.
        Field instance = WearDataTool.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            Field last = WearDataTool.class.getDeclaredField("lastCommonDataSync");
            last.setAccessible(true);
            // A last-sync time of 0 counts as long ago, so the next connection's sync is not
            // skipped for being within 30 s of an earlier test's sync.
            last.setLong(instance.get(null), 0L);
        }
    }

    /**
     * Unix seconds for that hour, daysBack days ago; for example, at(1, 20) is yesterday at
     * 20:00:00. Leftover milliseconds are dropped by the division.
     */
    private static int at(int daysBack, int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysBack);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return (int) (c.getTimeInMillis() / 1000);
    }

    @Test
    public void syncedRecordsAreStoredAndTheNewestShown() throws InterruptedException {
        SPManager.getInstance().setBooleanValueToSP("secondRun", true);
        ((MyApplication) RuntimeEnvironment.getApplication()).initSDK();
        // The shadow adapter reports Bluetooth on before the classic manager is initialised with
        // it.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ClassisBluetoothManager.getInstance().initBluetoothAdapter(RuntimeEnvironment.getApplication());
        // yesterday from 20:00 and today from 00:00; samples at offsets in minutes
        WearWatch.INSTANCE.put("MotionFrame", Arrays.asList(
                new MotionFrame(at(1, 20), Arrays.asList(
                        new MotionFrame.Motion(10, 300, 12, 200, 80, 95),
                        new MotionFrame.Motion(70, 0, 0, 0, 64, 96))),
                new MotionFrame(at(0, 0), Arrays.asList(
                        new MotionFrame.Motion(10, 0, 0, 0, 58, 97),
                        new MotionFrame.Motion(40, 0, 0, 0, 61, 98)))));
        // last night's sleep: 23:00 to 06:30, 450 minutes of which none awake
        int enter = at(1, 23), exit = at(0, 6) + 30 * 60;
        WearWatch.INSTANCE.put("SciSleepFrame", Arrays.asList(new SciSleepFrame(Arrays.asList(
                new SciSleepFrame.SciSleep(0, enter, exit, 120, 270, 60, 0, Arrays.asList(
                        new SciSleepFrame.SciSleep.SleepState(enter + 600, 1),
                        new SciSleepFrame.SciSleep.SleepState(enter + 4200, 2)), 450)))));
        // Binding this watch starts the connection whose sync reads the frames seeded above.
        QCYWatchBean watch = new QCYWatchBean();
        watch.setMac("C0:11:22:33:44:33");
        watch.setModelId(BindWatchManager.MODEL_ID_S9);
        QCYWatchManager.getInstance().bindWatch(watch);

        // The store keys days as yyyyMMdd; Locale.US keeps the digits ASCII.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(Calendar.getInstance().getTime());
        // The sync finishes off the main thread, so the loop both drains the main looper and
        // sleeps, for up to about 10 s, until today's two SpO2 samples (00:10 and 00:40) are
        // stored.
        for (int i = 0; i < 500 && LitePal.where("calendar = ?", today).count(OxygenDataBean.class) < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Four rows: two samples in each of the two frames.
        assertEquals(4, LitePal.count(RateDayDataBean.class));
        // Time is stored as minutes into the day, so the newest of today's rows is 00:40, which
        // holds rate 61.
        RateDayDataBean latest = LitePal.where("calendar = ?", today).order("time desc").findFirst(RateDayDataBean.class);
        assertEquals(40, latest.getTime());
        assertEquals(61, latest.getRate());

        // Sleep is stored separately from heart rate and may land later, so it gets its own wait.
        for (int i = 0; i < 500 && LitePal.where("calendar = ?", today).findFirst(SleepDataBean.class) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The night is filed under the day it ends, today.
        assertEquals(450, LitePal.where("calendar = ?", today).findFirst(SleepDataBean.class).getSleepTotalTime());

        // The screen reads from the store, so it is opened only after both waits.
        HealthActivity health = Robolectric.buildActivity(HealthActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, String> cards = new HashMap<>();
        RecyclerView list = health.findViewById(R.id.recycler_view);
        // Only the card views the list has laid out are read, mapped from card name to value text.
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            cards.put(((TextView) card.findViewById(R.id.health_name)).getText().toString(),
                    ((TextView) card.findViewById(R.id.health_value)).getText().toString());
        }
        // Expected values: 61 is today's newest heart rate, 98 is the SpO2 of that same 00:40
        // sample, and 450 minutes of sleep shows as 7 hours 30 minutes.
        assertEquals("61" + health.getString(R.string.bpm), cards.get(health.getString(R.string.heart_rate)));
        assertEquals("98" + health.getString(R.string.percent), cards.get(health.getString(R.string.blood_oxygen)));
        assertEquals("7" + health.getString(R.string.hour) + " 30" + health.getString(R.string.minutes),
                cards.get(health.getString(R.string.sleep)));
    }
}
