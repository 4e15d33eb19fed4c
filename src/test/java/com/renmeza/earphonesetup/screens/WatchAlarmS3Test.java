/*
 * Checks AddEditAlarm2VM and AlarmVM against the BleConnector and BleCache singletons, which both
 * tests share. With an address set and connected, an alarm added by the edit view model must come
 * back through AlarmVM's alarm-list LiveData once the list goes through onCreate and onResume.
 * Without a connection, adding leaves the cached alarm list empty.
 */
package com.renmeza.earphonesetup.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.renmeza.earphonesetup.v3ui.activity.schedule.s3.AddEditAlarm2VM;
import com.renmeza.earphonesetup.v3ui.activity.schedule.s3.AlarmVM;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.component.BleCache;
import com.valrevia.smable3.component.BleConnector;
import com.valrevia.smable3.entity.BleAlarm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** On smable3 watches: an alarm added on the edit screen reaches the watch and is listed when the list reopens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WatchAlarmS3Test {

    /**
     * Robolectric's application, shared by both view models.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void disconnect() {
        // BleConnector is a singleton, so unbinding after each test keeps one test's connection
        // from reaching the other.
        BleConnector.INSTANCE.unbind();
    }

    @Test
    public void addedAlarmIsListedAgain() {
        // setAddress returns the connector, so the connect call chains onto it.
        BleConnector.INSTANCE.setAddress("00:11:22:33:44:55").connect(true);
        new AddEditAlarm2VM(app).addAlarm(false, 7, 30, 0x1F);

        ComponentActivity owner = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        AlarmVM list = new AlarmVM(app);
        List<List<BleAlarm>> shown = new ArrayList<>();
        // Each value the LiveData delivers is collected. The owner has been brought up by setup(),
        // so its lifecycle is active and deliveries are not held back.
        list.getMAlarmListEvent().observe(owner, shown::add);
        list.onCreate(owner);
        list.onResume(owner);
        // Runs the work queued on the main looper, so posted list values arrive before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        // Only the last delivered list is checked, so earlier deliveries made before loading
        // finished do not matter; if nothing was delivered, get throws and the test fails.
        List<BleAlarm> alarms = shown.get(shown.size() - 1);
        assertEquals(1, alarms.size());
        assertEquals(7, alarms.get(0).getMHour());
        assertEquals(30, alarms.get(0).getMMinute());
        assertEquals(0x1F, alarms.get(0).getMRepeat());
    }

    @Test
    public void nothingIsSentWhileTheWatchIsAway() {
        new AddEditAlarm2VM(app).addAlarm(false, 7, 30, 0x1F);
        // With no connect call, the alarm must not be recorded in the cache for BleKey.ALARM.
        assertTrue(BleCache.INSTANCE.getList(BleKey.ALARM, BleAlarm.class).isEmpty());
    }
}
