/*
 * Each test sets up a watch whose stored cycle started three days ago, with a 5-day period in a
 * 28-day cycle, binds it, and drives the cycle screen and its settings screen. The forecast is
 * checked through MenstrualUtil.forecastData. A period length changed with the picker wheel is
 * checked in three places: the settings text, the watch cache and the stored watch row. A UTE
 * Actions watch is checked through the setting recorded on its connection. Only the bound-watch
 * list is cleared between tests.
 */
package com.renmeza.earphonesetup.screens.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.physiologicalCycle.PhyEditActivity;
import com.renmeza.earphonesetup.v3ui.activity.physiologicalCycle.PhysiologicalDailyActivity;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.utils.MenstrualUtil;
import com.renmeza.earphonesetup.v3ui.view.wheel_view.MyWheelView;
import com.renmeza.utils.SPManager;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.component.BleCache;
import com.valrevia.smable3.component.BleConnector;
import com.valrevia.smable3.entity.BlePressure;
import com.valrevia.smable3.entity.BleGirlCareSettings;

import com.yc.nadalsdk.ble.open.UteBleClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

/**
 * On smable3 watches: the cycle page marks the period days the code forecasts from the
 * stored cycle; a period length changed on the settings page reaches the watch, is stored with
 * the watch and is shown again, and the forecast follows it; a UTE Actions watch gets the cycle too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MenstrualCycleJobTest {
    /**
     * The first and third tests look up the stored watch row by this MAC.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:42";

    @After
    public void unbind() {
        QCYWatchManager.getInstance().clear();
    }

    /**
     * Runs only tasks already due on the main looper; delayed tasks need idleFor.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * yyyyMMdd for today plus offset days; day(-3) is three days ago.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(c.getTime());
    }

    /**
     * Waits at most about 2 s, and only while the forecast is empty; once it holds any data, the
     * check runs at once. This is why the forecast is cleared before it is checked again after the
     * change.
     */
    private static boolean forecastHas(String day) throws InterruptedException {
        for (int i = 0; i < 100 && MenstrualUtil.forecastData.isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        return MenstrualUtil.forecastData.containsKey(day);
    }

    /** A watch whose stored cycle began 3 days ago: 5 days' period in 28 days (the app set up, not yet bound). */
    private static QCYWatchBean cycleWatch(String mac, int modelId) {
        // Puts the app in its set-up state after first launch, without binding the watch.
        SPManager.getInstance().setBooleanValueToSP("secondRun", true);
        ((MyApplication) RuntimeEnvironment.getApplication()).initSDK();
        QCYWatchBean watch = new QCYWatchBean();
        watch.setMac(mac);
        watch.setModelId(modelId);
        // With a 5-day period starting at day(-3), the period covers day(-3) through day(1); the
        // next cycle starts 28 days later, at day(25).
        watch.setBeforeMenstrualTime(day(-3));
        watch.setMenstrualPeriodLg(5);
        watch.setPhysiologicalLg(28);
        return watch;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void changedPeriodLengthIsKeptAndForecast() throws InterruptedException {
        QCYWatchBean watch = cycleWatch(MAC, BindWatchManager.MODEL_ID_S3);
        // The watch holds a stress reading, which the sync after binding reads.
        BleConnector.INSTANCE.putRecords(BleKey.PRESSURE,
                Collections.singletonList(new BlePressure((int) (System.currentTimeMillis() / 1000), 35)));
        // Binding after the record is placed lets the post-bind sync find it.
        QCYWatchManager.getInstance().bindWatch(watch);
        idle();

        // The cycle screen is started with the same title extra the health list sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhysiologicalDailyActivity.class)
                .putExtra("activityTitle", "Cycle");
        PhysiologicalDailyActivity daily = Robolectric.buildActivity(PhysiologicalDailyActivity.class, intent).setup().get();
        assertTrue(forecastHas(day(0)));
        assertTrue(forecastHas(day(25)));
        assertFalse(forecastHas(day(2)));

        daily.findViewById(R.id.right_tv).performClick();
        // The settings screen is built from the intent the cycle screen actually started.
        PhyEditActivity edit = Robolectric.buildActivity(PhyEditActivity.class, shadowOf(daily).getNextStartedActivity()).setup().get();
        idle();
        String days = edit.getString(R.string.day);
        // Both lengths come back from the stored watch, each followed by the localised day word.
        assertEquals("5" + days, text(edit, R.id.menstrual_period_lg_morebtn));
        assertEquals("28" + days, text(edit, R.id.physiological_lg_morebtn));

        edit.findViewById(R.id.menstrual_period_lg_layout).performClick();
        idle();
        // Clicking the row shows the picker under this tag, and its view is found through that
        // tag.
        DialogFragment dialog = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("MenstrualLengthDialog");
        MyWheelView wheel = dialog.requireView().findViewById(R.id.wheelview_mlength);
        float from = 1000f, to = from - 2 * wheel.getItemHeight();
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, from, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 10f, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 10f, to, 0));
        // Advances the looper clock one second so tasks the drag posted with a delay run before
        // confirming.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.requireView().findViewById(R.id.tv_ok).performClick();
        idle();

        assertEquals("7" + days, text(edit, R.id.menstrual_period_lg_morebtn));
        // The new length has reached the watch's cache and the stored row for this MAC.
        assertEquals(7, BleCache.INSTANCE.getObject(BleKey.GIRL_CARE, BleGirlCareSettings.class).getMMenstruationDuration());
        assertEquals(7, LitePal.where("mac = ?", MAC).findFirst(QCYWatchBean.class).getMenstrualPeriodLg());

        edit.onBackPressed();
        // Clearing makes forecastHas wait for a fresh forecast; with 7 days the period now runs
        // through day(3), so day(2) falls in it.
        MenstrualUtil.forecastData.clear();
        assertTrue(forecastHas(day(2)));
        // Built without an intent, this screen reads its length again from the store, where it is
        // now 7.
        PhyEditActivity again = Robolectric.buildActivity(PhyEditActivity.class).setup().get();
        idle();
        assertEquals("7" + days, text(again, R.id.menstrual_period_lg_morebtn));
    }

    /** On a UTE Actions watch, turning on the reminder on the watch sends the cycle to that watch. */
    @Test
    public void uteActionsWatchGetsTheCycle() {
        // A UTE Actions model gets its own MAC, separate from the smable3 tests.
        QCYWatchBean watch = cycleWatch("C0:FF:EE:00:07:42", BindWatchManager.MODEL_ID_S7);
        QCYWatchManager.getInstance().bindWatch(watch);
        idle();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhysiologicalDailyActivity.class)
                .putExtra("activityTitle", "Cycle");
        PhysiologicalDailyActivity daily = Robolectric.buildActivity(PhysiologicalDailyActivity.class, intent).setup().get();
        daily.findViewById(R.id.right_tv).performClick();
        PhyEditActivity edit = Robolectric.buildActivity(PhyEditActivity.class, shadowOf(daily).getNextStartedActivity()).setup().get();
        idle();
        // Turning the reminder on is what sends the cycle in this test.
        edit.findViewById(R.id.device_reminder_switch).performClick();
        idle();
        // Expected values: reminder on, start date three days ago, 5-day period, 28-day cycle.
        assertEquals(java.util.Arrays.asList(true, day(-3), 5, 28),
                UteBleClient.getUteBleClient().getUteBleConnection().getSetting("setMenstrualCycle"));
    }

    /** Both length pickers confirmed as they open keep the stored lengths. */
    @Test
    public void lengthPickersConfirmedAsOpenedKeepTheStoredLengths() {
        QCYWatchBean watch = cycleWatch(MAC, BindWatchManager.MODEL_ID_S3);
        QCYWatchManager.getInstance().bindWatch(watch);
        idle();

        PhyEditActivity edit = Robolectric.buildActivity(PhyEditActivity.class).setup().get();
        idle();
        // Each row is paired with its picker's tag by index.
        int[] rows = {R.id.menstrual_period_lg_layout, R.id.physiological_lg_layout};
        String[] pickers = {"MenstrualLengthDialog", "PhyLengthDialog"};
        for (int i = 0; i < rows.length; i++) {
            edit.findViewById(rows[i]).performClick();
            idle();
            ((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag(pickers[i])).requireView().findViewById(R.id.tv_ok).performClick();
            idle();
        }
        String days = edit.getString(R.string.day);
        assertEquals("5" + days + " 28" + days, text(edit, R.id.menstrual_period_lg_morebtn) + " " + text(edit, R.id.physiological_lg_morebtn));
        QCYWatchBean kept = LitePal.where("mac = ?", MAC).findFirst(QCYWatchBean.class);
        // Both stored lengths are unchanged after the two confirmations.
        assertEquals("5 28", kept.getMenstrualPeriodLg() + " " + kept.getPhysiologicalLg());
    }
}
