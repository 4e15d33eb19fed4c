package com.renmeza.earphonesetup.screens.health;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.necer.calendar.MonthCalendar;
import com.necer.painter.InnerPainter;
import com.quataza.protocol.api.component.fitness.MotionFrame;
import com.quataza.protocol.apiimpl.rtt.component.WearWatch;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.step_count.StepCountActivity;
import com.renmeza.earphonesetup.v3ui.activity.step_count.StepDailyFragment;
import com.renmeza.earphonesetup.v3ui.activity.step_count.StepMonthlyFragment;
import com.renmeza.earphonesetup.v3ui.activity.step_count.StepWeeklyFragment;
import com.renmeza.earphonesetup.v3ui.activity.step_count.StepsInfoActivity;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.weight.Time2Dialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.joda.time.LocalDate;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Map;

import server.HealthRoutes;

/**
 * The step pages (StepCountActivity, which no screen in the tree opens; started as the
 * health screens are): three days of steps held by a QcWear watch are synced by hour and
 * uploaded; the daily page draws today's hours, the weekly and monthly pages each day's total
 * and the period's totals; the day's activity screen (StepsInfoActivity) shows an earlier day's
 * steps, kcal and km from the server, and its date picker marks the days with steps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class StepsJobTest {

    @After
    public void close() {
        AppRun.closeAll();
        WearWatch.INSTANCE.clear();
    }

    private static MotionFrame.Motion steps(int minute, int steps) {
        return new MotionFrame.Motion(minute, steps, steps * 40, steps * 7 / 10, 0, 0); // calories, metres
    }

    @Test
    public void syncedStepsAreShownByDayWeekAndMonth() {
        WearWatch.INSTANCE.put("MotionFrame", Arrays.asList(
                new MotionFrame(HealthRun.at(2, 8), Arrays.asList(steps(0, 500), steps(30, 700))),
                new MotionFrame(HealthRun.at(1, 9), Arrays.asList(steps(0, 1000))),
                new MotionFrame(HealthRun.at(0, 0), Arrays.asList(steps(10, 300), steps(40, 200), steps(70, 400)))));
        HealthRun.signedInWithWatch(BindWatchManager.MODEL_ID_S9, "C0:11:22:33:44:41");
        HealthRun.waitFor(() -> HealthRoutes.daysKept("C0:11:22:33:44:41", 5) == 3);
        assertEquals(3, HealthRoutes.daysKept("C0:11:22:33:44:41", 5));

        FragmentActivity screen = HealthRun.open(StepCountActivity.class);
        StepDailyFragment daily = HealthRun.page(screen, 0, StepDailyFragment.class);
        assertEquals("1:500 2:400", HealthRun.points(daily)); // hour bars
        assertEquals("900 0.63 36", HealthRun.summary(daily, R.id.summary_recycler)); // steps, km, kcal

        Map<Integer, String> days = Map.of(2, "1200", 1, "1000", 0, "900");
        StepWeeklyFragment weekly = HealthRun.page(screen, 1, StepWeeklyFragment.class);
        assertEquals(HealthRun.onPage(days, HealthRun::weekIndex), HealthRun.points(weekly));
        StepMonthlyFragment monthly = HealthRun.page(screen, 2, StepMonthlyFragment.class);
        assertEquals(HealthRun.onPage(days, HealthRun::monthIndex), HealthRun.points(monthly));
        if (HealthRun.monthIndex(2) >= 0) {
            assertEquals("3100 2.17 124", HealthRun.summary(monthly, R.id.summary_recycler));
        }

        // the day's activity screen, yesterday picked in its date picker: the server's day
        StepsInfoActivity info = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), StepsInfoActivity.class));
        info.onClickCallBack(LocalDate.now().minusDays(1));
        AppRun.waitFor(() -> "1000".contentEquals(((TextView) info.findViewById(R.id.walk_tv)).getText()));
        assertEquals("1000 40 0.70", ((TextView) info.findViewById(R.id.walk_tv)).getText() + " "
                + ((TextView) info.findViewById(R.id.calories_tv)).getText() + " " + ((TextView) info.findViewById(R.id.distance_tv)).getText());

        // its date picker marks the days of that month that hold steps
        info.onTimeDialogAction(null);
        AppRun.idle();
        Time2Dialog picker = (Time2Dialog) info.getSupportFragmentManager().findFragmentByTag("");
        InnerPainter painter = (InnerPainter) ((MonthCalendar) picker.requireView().findViewById(R.id.month_calendar)).getCalendarPainter();
        AppRun.waitFor(() -> marked(painter, LocalDate.now().minusDays(1)));
        assertEquals("true false", marked(painter, LocalDate.now().minusDays(1)) + " " + marked(painter, LocalDate.now().minusDays(5)));
    }

    /** Whether the date picker draws a mark on that day (shown unselected). */
    private static boolean marked(InnerPainter painter, LocalDate day) {
        int[] circles = {0};
        painter.onDrawDay(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                circles[0]++;
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
            }
        }, new RectF(0, 0, 100, 100), day, true, false, true);
        return circles[0] > 0;
    }
}
