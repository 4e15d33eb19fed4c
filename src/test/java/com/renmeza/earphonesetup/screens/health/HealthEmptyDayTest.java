/*
 * Before each test the server is started, the SDK initialised with the secondRun flag set and an
 * S4 watch bound through QCYWatchManager, with the main looper drained; the test then opens the
 * heart-rate, blood-oxygen and sleep screens in turn. dailyPage builds each activity with
 * Robolectric and polls its fragments, idling the looper and sleeping between tries, until the
 * daily page's value text reads "--", taken as the sign that the day's empty answer reached the
 * page. assertEmpty then checks the no-data text, value, time selector and empty image, and the
 * after hook unbinds the watch.
 */
package com.renmeza.earphonesetup.screens.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.blood_ox.BloodOxActivity;
import com.renmeza.earphonesetup.v3ui.activity.blood_ox.BloodOxDailyFragment;
import com.renmeza.earphonesetup.v3ui.activity.heart_rate.DailyFragment;
import com.renmeza.earphonesetup.v3ui.activity.heart_rate.HeartRateActivity;
import com.renmeza.earphonesetup.v3ui.activity.sleep.SleepActivity;
import com.renmeza.earphonesetup.v3ui.activity.sleep.SleepDailyFragment;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.utils.SPManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandinServer;

/**
 * The heart rate, blood oxygen and sleep screens, opened as the health list opens them,
 * ask for today's records of the bound watch; the stand-in server holds no log for the day, so the
 * daily page shows the code's empty state ("--", the no-data text, the chart or sleep details hidden).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class HealthEmptyDayTest {

    @Before
    public void boundWatch() {
        StandinServer.start();
        // The flag is written before initSDK runs so initialisation reads it.
        SPManager.getInstance().setBooleanValueToSP("secondRun", true);
        ((MyApplication) RuntimeEnvironment.getApplication()).initSDK();
        QCYWatchBean watch = new QCYWatchBean();
        watch.setMac("45:41:D5:F4:FB:C0");
        watch.setModelId(BindWatchManager.MODEL_ID_S4);
        QCYWatchManager.getInstance().bindWatch(watch);
        // Runs the tasks the binding posted before any screen is opened.
        idle();
    }

    @After
    public void unbind() {
        // QCYWatchManager is a singleton, so the bound watch is cleared to leave none for the next
        // test.
        QCYWatchManager.getInstance().clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The daily page once the answer for the day arrived and its value text turned to "--". */
    private static View dailyPage(Class<? extends FragmentActivity> screen, Class<? extends Fragment> page, int value) throws InterruptedException {
        // activityTitle is passed as the health list passes it when opening a screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("activityTitle", "health");
        FragmentActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // 200 tries with 25 ms sleeps bound the wait to about five seconds; the sleep lets work
        // off the main looper progress, and idle runs what it posted.
        for (int i = 0; i < 200; i++) {
            idle();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                View view = f.getView();
                // Only a fragment of the requested class with a created view counts, so other
                // pages of the screen are skipped.
                if (page.isInstance(f) && view != null && "--".contentEquals(((TextView) view.findViewById(value)).getText())) {
                    return view;
                }
            }
            Thread.sleep(25);
        }
        // Reached only when no matching page showed "--" in any try.
        throw new AssertionError("no empty state on " + page.getSimpleName());
    }

    private static void assertEmpty(View page) {
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_data_tv).getVisibility());
        // INVISIBLE rather than GONE: the value view is hidden but keeps its space in the layout.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.data).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.select_time).getVisibility());
        assertTrue(page.findViewById(R.id.empty_image).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aDayWithNoRecordsShowsTheEmptyState() throws InterruptedException {
        assertEmpty(dailyPage(HeartRateActivity.class, DailyFragment.class, R.id.data));
        assertEmpty(dailyPage(BloodOxActivity.class, BloodOxDailyFragment.class, R.id.data));
        // The sleep page is waited on by dream_hour_data and checked by its own details layout
        // instead of by assertEmpty.
        View sleep = dailyPage(SleepActivity.class, SleepDailyFragment.class, R.id.dream_hour_data);
        assertEquals(View.VISIBLE, sleep.findViewById(R.id.no_data_tv).getVisibility());
        assertEquals(View.INVISIBLE, sleep.findViewById(R.id.detail_layout).getVisibility());
    }
}
