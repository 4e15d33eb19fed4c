/*
 * Runs the sport records path under Robolectric: workouts are placed on a smable3 or QcWear watch,
 * the watch is bound through the watch manager, and each test waits until LitePal holds the synced
 * SportDataBean rows before opening the records screen from the exercise tab. Rows are reached
 * through nested RecyclerViews (month list, a month's inner list, then its workout list) and
 * checked by the text they show. The GPS tests also follow the GPX file written on a background
 * thread, the route's copy on the server, and the ephemeris files sent to the watch.
 */
package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.http.WatchAPI;
import com.renmeza.earphonesetup.manager.ClassisBluetoothManager;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.SportDataBean;
import com.renmeza.earphonesetup.v3ui.fragment.exercise2.WatchExercise2Fragment;
import com.renmeza.earphonesetup.v3ui.listener.MultiCallBack;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.component.BleConnector;
import com.valrevia.smable3.entity.BleWorkout2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quataza.protocol.api.component.workout.RecordSummary;
import com.quataza.protocol.api.component.workout.WorkoutRecord;
import com.quataza.protocol.api.device.DeviceLink;
import com.quataza.protocol.apiimpl.rtt.component.WearWatch;
import com.renmeza.earphonesetup.v3ui.activity.sport.MapGoogleFragment;
import com.renmeza.earphonesetup.v3ui.activity.sport.SportDetail2Activity;
import com.renmeza.utils.gps.GpxReader;
import com.renmeza.utils.gps.GpxUtils;
import com.renmeza.utils.gps.TrackSegment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * On a smable3 watch: the workouts the watch held are synced on connecting, stored and uploaded; the
 * sport records screen lists the month with its totals and each workout under its sport's name, and a
 * workout opens its detail page with its figures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class SportRecordsJobTest {

    /**
     * Closes the watch and app harnesses after every test, so bindings, records and screens from
     * one test are not seen by the next.
     */
    @After
    public void close() {
        WatchRun.closeAll();
        AppRun.closeAll();
    }

    /** Today at that hour in the watch's clock (seconds since 2000-01-01 local). */
    private static int today(int hour) {
        // Counts the seconds from 2000-01-01 00:00:00 to today at hour:00:00, both read in the
        // default time zone; today(6) + 1500 therefore ends the first workout 25 minutes after
        // 6:00.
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
        // Binding starts the connection and its sync; waiting for two SportDataBean rows proves
        // both held workouts were stored before any screen reads them.
        QCYWatchBean watch = new QCYWatchBean();
        watch.setMac("AA:BB:CC:DD:EE:45");
        watch.setModelId(BindWatchManager.MODEL_ID_S3);
        QCYWatchManager.getInstance().bindWatch(watch);
        assertTrue(WatchRun.waitFor(() -> LitePal.count(SportDataBean.class) == 2));

        WatchExercise2Fragment tab = WatchRun.host(new WatchExercise2Fragment());
        Activity records = WatchRun.tap(tab, R.id.layout_sport_data);
        RecyclerView months = records.findViewById(R.id.sport_recycler);
        // The adapter is set once the screen has loaded its data, so the wait checks for it being
        // non-null first; both workouts fall today, which gives exactly one month row.
        assertTrue(WatchRun.waitFor(() -> months.getAdapter() != null && months.getAdapter().getItemCount() == 1));
        View month = WatchRun.row(months, 0);
        // Totals of the two workouts: 1500 s + 2400 s = 3900 s = 65 minutes, and calories 150_000
        // + 310_000 shown as 460, matching the run's 150_000 shown as 150 on its detail page.
        assertEquals("2 " + records.getString(R.string.times), text(month, R.id.sport_times));
        assertEquals("65 " + records.getString(R.string.minutes), text(month, R.id.sport_duration));
        assertEquals("460 " + records.getString(R.string.step_kcal_unit), text(month, R.id.total_cal));
        // Both of today's workouts sit in the workout list of the month's first inner row, so that
        // list holds 2 rows.
        RecyclerView workouts = WatchRun.row((RecyclerView) month.findViewById(R.id.month_recycler), 0)
                .findViewById(R.id.detail_recycler);
        assertEquals(2, workouts.getAdapter().getItemCount());
        // The order of the two rows is not checked, so the run is found by its sport name; if no
        // row reads "Outdoor run", run stays null and the click below fails the test.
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

        // the sport picker narrows the list to the rides
        WatchRun.pause(550);
        records.findViewById(R.id.sport_type_layout).performClick();
        Activity picker = WatchRun.next(records);
        RecyclerView types = picker.findViewById(R.id.sport_rv);
        View cycling = null;
        for (int i = 0; i < types.getAdapter().getItemCount(); i++) {
            View row = WatchRun.row(types, i);
            if (rowText(row).contains("Cycling")) cycling = row;
        }
        cycling.performClick();
        // Robolectric does not hand a finished activity's result back to its caller, so the
        // picker's result intent is delivered to the records screen by hand.
        shadowOf(records).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // After the filter the list is rebuilt with only the ride: one workout of 2400 s, shown as
        // 40 minutes.
        assertTrue(WatchRun.waitFor(() -> months.getAdapter().getItemCount() == 1
                && text(WatchRun.row(months, 0), R.id.sport_times).equals("1 " + records.getString(R.string.times))));
        assertEquals("40 " + records.getString(R.string.minutes), text(WatchRun.row(months, 0), R.id.sport_duration));
    }

    /**
     * On a smable3 watch: with no workout this month, the records screen goes on to the earlier month the
     * server names and lists last month's workout.
     */
    @Test
    public void lastMonthsWorkoutIsListedWhenThisMonthHasNone() {
        AppRun.agreed();
        AppRun.signedIn("lastmonth@example.com", "secret123");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ClassisBluetoothManager.getInstance().initBluetoothAdapter(RuntimeEnvironment.getApplication());
        // a 25-minute run on the 10th of last month
        Calendar y2000 = Calendar.getInstance();
        y2000.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
        Calendar at = Calendar.getInstance();
        // Only the month, the day and the hour are changed; the minutes and seconds stay as the
        // current time's, which keeps the run on the 10th of last month at 6 o'clock.
        at.add(Calendar.MONTH, -1);
        at.set(Calendar.DAY_OF_MONTH, 10);
        at.set(Calendar.HOUR_OF_DAY, 6);
        int start = (int) ((at.getTimeInMillis() - y2000.getTimeInMillis()) / 1000);
        BleConnector.INSTANCE.putRecords(BleKey.WORKOUT2, Collections.singletonList(
                new BleWorkout2(start, start + 1500, 1500, 0, 0, 0, 7, 2400, 3200, 150_000, 0, 470, 128, 150, 90)));
        QCYWatchBean watch = new QCYWatchBean();
        watch.setMac("AA:BB:CC:DD:EE:46");
        watch.setModelId(BindWatchManager.MODEL_ID_S3);
        QCYWatchManager.getInstance().bindWatch(watch);
        assertTrue(WatchRun.waitFor(() -> LitePal.count(SportDataBean.class) == 1));

        WatchExercise2Fragment tab = WatchRun.host(new WatchExercise2Fragment());
        Activity records = WatchRun.tap(tab, R.id.layout_sport_data);
        RecyclerView months = records.findViewById(R.id.sport_recycler);
        assertTrue(WatchRun.waitFor(() -> months.getAdapter() != null && months.getAdapter().getItemCount() > 0));
        // The last row is read because rows may come before the month that holds the run; it must
        // count that single workout.
        View last = WatchRun.row(months, months.getAdapter().getItemCount() - 1);
        assertEquals("1 " + records.getString(R.string.times), text(last, R.id.sport_times));
    }

    /**
     * Joins, depth first, the text of every TextView under the view (a TextView itself gives just
     * its own text), so a label nested anywhere in a row can be matched; views that are neither
     * add nothing.
     */
    private static String rowText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(rowText(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /**
     * QcWear watch: a GPS workout the watch held comes with its route, kept as a GPX file; its
     * detail page reads the route and opens the map over it, and backs the route up with its workout; a fetch of a
     * route file with no point fails.
     */
    @Test
    public void heldGpsWorkoutShowsItsRoute() throws Exception {
        AppRun.agreed();
        AppRun.signedIn("route@example.com", "secret123");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ClassisBluetoothManager.getInstance().initBluetoothAdapter(RuntimeEnvironment.getApplication());
        // Empties what the QcWear watch holds, so records and files put there by an earlier test
        // are not synced here.
        WearWatch.INSTANCE.clear();
        // the phone's external storage, where the app keeps its GPX files
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The workout began an hour ago and, at 1800 s, ended half an hour ago.
        long start = System.currentTimeMillis() / 1000 - 3600;
        RecordSummary run = new RecordSummary();
        run.workoutType = 1;
        run.startTime = (int) start;
        run.endTime = (int) start + 1800;
        run.sportsTime = 1800;
        run.activeTime = 1800;
        // The five zone times add up to 300 + 600 + 600 + 300 + 0 = 1800 s, the same as the sports
        // and active time.
        run.heartRateZoneTime = new int[] {300, 600, 600, 300, 0};
        run.distance = 5000;
        run.calorie = 300;
        run.step = 6000;
        run.avgHeart = 140;
        // The 7 in the summary and download keys is the same 7 as the listed record, which is how
        // the summary and the route are tied to it.
        WearWatch.INSTANCE.put("RecordList/*", Collections.singletonList(new WorkoutRecord(7, 0, 0, 0)));
        WearWatch.INSTANCE.put("RecordSummary/7", run);
        // Three route points, each line holding a seconds value, a latitude and a longitude; the
        // last longitude, 114.0600, is checked below.
        WearWatch.INSTANCE.put("download/7", ((start + 10) + ",22.5431,114.0579\n" + (start + 70) + ",22.5440,114.0590\n"
                + (start + 130) + ",22.5450,114.0600\n").getBytes(StandardCharsets.UTF_8));
        QCYWatchBean watch = new QCYWatchBean();
        watch.setMac("C0:11:22:33:44:45");
        watch.setModelId(BindWatchManager.MODEL_ID_S9);
        QCYWatchManager.getInstance().bindWatch(watch);
        // The file name is the start time as yyyyMMddHHmm in the default time zone plus .gpx, so
        // it has to be built from the same start value the watch reports.
        String name = new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(new Date(start * 1000)) + ".gpx";
        File gpx = new File(GpxUtils.INSTANCE.splicingFileName(name));
        assertTrue(gpx.getPath().startsWith(RuntimeEnvironment.getApplication().getExternalCacheDir().getPath()));
        // The file is written on a background thread and may exist before its track is complete,
        // so the wait goes on until a segment can be read.
        assertTrue(WatchRun.waitFor(() -> !writtenTrack(gpx).isEmpty()));
        List<TrackSegment> route = writtenTrack(gpx);
        assertEquals(3, route.get(0).getPoints().size());
        assertEquals(114.0600, route.get(0).getPoints().get(2).getLongitude(), 1e-9);

        WatchExercise2Fragment tab = WatchRun.host(new WatchExercise2Fragment());
        Activity records = WatchRun.tap(tab, R.id.layout_sport_data);
        RecyclerView months = records.findViewById(R.id.sport_recycler);
        assertTrue(WatchRun.waitFor(() -> months.getAdapter() != null && months.getAdapter().getItemCount() == 1));
        RecyclerView workouts = WatchRun.row((RecyclerView) WatchRun.row(months, 0).findViewById(R.id.month_recycler), 0)
                .findViewById(R.id.detail_recycler);
        WatchRun.pause(550);
        WatchRun.row(workouts, 0).findViewById(R.id.layout_sportitem).performClick();
        SportDetail2Activity detail = WatchRun.next(records);
        assertEquals("300", ((TextView) detail.findViewById(R.id.tv_calories)).getText().toString());
        // The sheet turning draggable is what the test waits on before checking that the map
        // fragment shown is the Google map one.
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(detail.findViewById(R.id.bottom_sheet));
        assertTrue(WatchRun.waitFor(sheet::isDraggable));
        assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.map_fragment) instanceof MapGoogleFragment);

        // the route goes to the server with its workout: a phone that lost the file (and a watch that no longer
        // holds it) gets it back from there
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(start * 1000));
        // Asks the sports service for that day's records of this watch until the first workout's
        // file names a .gpx; the + "" turns a null file into "null", so contains can be called
        // before the upload arrives.
        assertTrue(WatchRun.waitFor(() -> (WatchAPI.getSportsService().findSportsModesInfo(-1, day, day, watch.getMac(), 0, 30)
                .blockingFirst().getData().getSportsModesInfos().get(0).getSportData().get(0).getFile() + "").contains(".gpx")));
        // With the local file deleted and the watch holding an empty download for record 7, the
        // track can only be written again from the server's copy.
        detail.finish();
        assertTrue(gpx.delete());
        WearWatch.INSTANCE.put("download/7", new byte[0]);
        WatchRun.pause(550);
        Activity again = WatchRun.tap(tab, R.id.layout_sport_data);
        RecyclerView list = again.findViewById(R.id.sport_recycler);
        assertTrue(WatchRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        WatchRun.pause(550);
        WatchRun.row((RecyclerView) WatchRun.row((RecyclerView) WatchRun.row(list, 0).findViewById(R.id.month_recycler), 0)
                .findViewById(R.id.detail_recycler), 0).findViewById(R.id.layout_sportitem).performClick();
        WatchRun.next(again);
        // Opening the detail page again writes the route back to the same path, with its three
        // points.
        assertTrue(WatchRun.waitFor(() -> !writtenTrack(gpx).isEmpty()));
        assertEquals(3, writtenTrack(gpx).get(0).getPoints().size());

        // a fetch from the watch, as the detail page makes, of a file that now holds no point ends in a failure
        int[] result = {0};
        // The window is widened by 30 s on each side of the workout; result starts at 0, onSuccess
        // sets 1 and onFail stores its error code.
        QCYWatchManager.getInstance().downloadGpsFile(run.startTime - 30, run.endTime + 30, new MultiCallBack() {
            @Override
            public boolean onPrepare() {
                return true;
            }

            @Override
            public void onSuccess() {
                result[0] = 1;
            }

            @Override
            public void onFail(int errorCode) {
                result[0] = errorCode;
            }

            @Override
            public void onProgress(int progress, int total) {
            }
        });
        // The result is read straight after the call with no wait, so the failure has to be
        // reported before downloadGpsFile returns.
        assertEquals(-1, result[0]);
    }

    /**
     * The segments of a GPX file the app writes on a background thread: none until the writer has closed
     * the track (the file exists, empty or in part, before that).
     */
    private static List<TrackSegment> writtenTrack(File gpx) {
        // Any error while parsing is taken as a track not yet complete and gives an empty list,
        // which callers keep polling on.
        try {
            return new GpxReader(gpx.getPath()).readData().getSegments();
        } catch (Exception notYetWritten) {
            return Collections.emptyList();
        }
    }

    /** QcWear watch, GPS assist: a watch whose GPS data is old asks for ephemeris; the server's files reach it. */
    @Test
    public void oldGpsDataGetsTheServersEphemeris() throws Exception {
        AppRun.agreed();
        AppRun.signedIn("ephemeris@example.com", "secret123");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ClassisBluetoothManager.getInstance().initBluetoothAdapter(RuntimeEnvironment.getApplication());
        WearWatch.INSTANCE.clear();
        QCYWatchBean watch = new QCYWatchBean();
        watch.setMac("C0:11:22:33:44:46");
        watch.setModelId(BindWatchManager.MODEL_ID_S9);
        QCYWatchManager.getInstance().bindWatch(watch);
        // The watch has to be linked before it reports its GPS data as old, so the test waits for
        // a current device link first.
        assertTrue(WatchRun.waitFor(() -> DeviceLink.INSTANCE.getCurrent() != null));
        WearWatch.INSTANCE.ephemerisOutdated();
        // Two files are expected, one for each ephemeris name below; each is compared byte for
        // byte with the server's file of the same name.
        assertTrue(WatchRun.waitFor(() -> WearWatch.INSTANCE.getReceived().size() == 2));
        for (String name : new String[] {"ephemeris_gps.bin", "ephemeris_bds.bin"}) {
            File sent = WearWatch.INSTANCE.getReceived().stream().filter(f -> f.getName().equals(name)).findFirst().get();
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files", name)), Files.readAllBytes(sent.toPath()));
        }
    }
}
