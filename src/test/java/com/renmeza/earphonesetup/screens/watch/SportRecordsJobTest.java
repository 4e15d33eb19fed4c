package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.ClassisBluetoothManager;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.SportDataBean;
import com.renmeza.earphonesetup.v3ui.fragment.exercise2.WatchExercise2Fragment;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.component.BleConnector;
import com.valrevia.smable3.entity.BleWorkout2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Calendar;

/**
 * Job 45 (smable3 watch): the workouts the watch held are synced on connecting, stored and uploaded; the
 * sport records screen lists the month with its totals and each workout under its sport's name, and a
 * workout opens its detail page with its figures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class SportRecordsJobTest {

    @After
    public void close() {
        WatchRun.closeAll();
        AppRun.closeAll();
    }

    /** Today at that hour in the watch's clock (seconds since 2000-01-01 local). */
    private static int today(int hour) {
        Calendar y2000 = Calendar.getInstance();
        y2000.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, 0);
        at.set(Calendar.SECOND, 0);
        return (int) ((at.getTimeInMillis() - y2000.getTimeInMillis()) / 1000);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void heldWorkoutsAreListedAndOpen() {
        AppRun.agreed();
        AppRun.signedIn("records@example.com", "secret123");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ClassisBluetoothManager.getInstance().initBluetoothAdapter(RuntimeEnvironment.getApplication());
        // a 25-minute run (mode 7) at 6:00 and a 40-minute ride (mode 10) at 7:00
        BleConnector.INSTANCE.putRecords(BleKey.WORKOUT2, Arrays.asList(
                new BleWorkout2(today(6), today(6) + 1500, 1500, 0, 0, 0, 7, 2400, 3200, 150_000, 0, 470, 128, 150, 90),
                new BleWorkout2(today(7), today(7) + 2400, 2400, 0, 0, 0, 10, 0, 12_000, 310_000, 0, 0, 118, 140, 80)));
        QCYWatchBean watch = new QCYWatchBean();
        watch.setMac("AA:BB:CC:DD:EE:45");
        watch.setModelId(BindWatchManager.MODEL_ID_S3);
        QCYWatchManager.getInstance().bindWatch(watch);
        assertTrue(WatchRun.waitFor(() -> LitePal.count(SportDataBean.class) == 2));

        WatchExercise2Fragment tab = WatchRun.host(new WatchExercise2Fragment());
        Activity records = WatchRun.tap(tab, R.id.layout_sport_data);
        RecyclerView months = records.findViewById(R.id.sport_recycler);
        assertTrue(WatchRun.waitFor(() -> months.getAdapter() != null && months.getAdapter().getItemCount() == 1));
        View month = WatchRun.row(months, 0);
        assertEquals("2 " + records.getString(R.string.times), text(month, R.id.sport_times));
        assertEquals("65 " + records.getString(R.string.minutes), text(month, R.id.sport_duration));
        assertEquals("460 " + records.getString(R.string.step_kcal_unit), text(month, R.id.total_cal));
        RecyclerView workouts = WatchRun.row((RecyclerView) month.findViewById(R.id.month_recycler), 0)
                .findViewById(R.id.detail_recycler);
        assertEquals(2, workouts.getAdapter().getItemCount());
        View run = null;
        for (int i = 0; i < 2; i++) {
            View row = WatchRun.row(workouts, i);
            if (text(row, R.id.sport_type).equals("Outdoor run")) run = row;
        }
        WatchRun.pause(550);
        run.findViewById(R.id.layout_sportitem).performClick();
        Activity detail = WatchRun.next(records);
        assertEquals("Outdoor run", ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("150", ((TextView) detail.findViewById(R.id.tv_calories)).getText().toString());
    }
}
