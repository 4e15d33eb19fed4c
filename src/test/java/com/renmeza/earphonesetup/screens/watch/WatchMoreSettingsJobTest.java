/*
 * Drives the watch's more-settings screen in Robolectric. Each test binds one watch model, opens
 * WatchSettingMoreActivity2 from the settings page, and finds rows by the method name their
 * WatchMoreSettingBean carries rather than by position. The checks go both ways: values put on the
 * watch's SDK side before the screen opens must show in the rows, and choices made on the screen
 * must reach the watch's cache or connection and, for the hour type, the server.
 */
package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quataza.protocol.api.component.setting.Language;
import com.quataza.protocol.apiimpl.rtt.component.WearWatch;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.manager.ClassisBluetoothManager;
import com.renmeza.earphonesetup.v3ui.activity.SettingHourTypeListActivity;
import com.renmeza.earphonesetup.v3ui.activity.SettingLanguageListActivity;
import com.renmeza.earphonesetup.v3ui.activity.settings2.moresetting.WatchMoreSettingBean;
import com.renmeza.earphonesetup.v3ui.activity.settings2.moresetting.WatchSettingMoreActivity2;
import com.renmeza.earphonesetup.v3ui.fragment.setting2.WatchSetting2Fragment;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.view.wheel_view.MyWheelView;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.component.BleCache;

import com.yc.nadalsdk.ble.open.UteBleClient;
import com.yc.nadalsdk.ble.open.UteBleConnection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The 12-hour clock chosen under more settings reaches the (JL) watch and the server, and shows on the row
 * when the screen reopens; the language row offers the languages the watch has. On a UTE Actions watch the rows read
 * the watch and the screen-on time reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WatchMoreSettingsJobTest {

    /**
     * Runs after every test, pass or fail; WearWatch.INSTANCE is a shared map that the QcWear test
     * seeds, so clearing it keeps that language out of later tests.
     */
    @After
    public void close() {
        WatchRun.closeAll();
        AppRun.closeAll();
        WearWatch.INSTANCE.clear();
    }

    /**
     * Searches by bean method name so the tests hold when rows are reordered or hidden for a
     * model; every item is cast to WatchMoreSettingBean, and a missing row throws an
     * AssertionError instead of returning an index a later click would misuse.
     */
    private static int rowOf(RecyclerView rows, String method) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (method.equals(((WatchMoreSettingBean) adapter.getItem(i)).getMethodName())) {
                return i;
            }
        }
        throw new AssertionError("no row " + method);
    }

    @Test
    public void hourFormatReachesTheWatchAndShowsAgain() {
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S3, "C0:FF:EE:00:03:01");
        AppRun.signedIn("hours@example.com", "secret123");
        WatchSetting2Fragment page = WatchRun.settingsPage();
        WatchSettingMoreActivity2 more = WatchRun.tap(page, R.id.sb_more_setting);
        RecyclerView rows = more.findViewById(R.id.content_recycleview);
        WatchRun.row(rows, rowOf(rows, "setHourType")).performClick();
        SettingHourTypeListActivity formats = WatchRun.next(more);

        // The same choice is stored under two codes: the watch cache holds HOUR_SYSTEM 1, while
        // the server's watch record carries deviceHourType 2, so the two checks below expect
        // different numbers.
        WatchRun.row(formats.findViewById(R.id.app_listview), 0).performClick(); // 12-hour
        assertEquals(Integer.valueOf(1), BleCache.INSTANCE.getObject(BleKey.HOUR_SYSTEM, Integer.class));
        int user = AppRun.server().user("hours@example.com").get("userId").getAsInt();
        // The upload runs asynchronously, so this polls the user's watch list on the server
        // instead of asserting once.
        assertTrue(WatchRun.waitFor(() -> AppRun.server().watchesOf(user).toString().contains("\"deviceHourType\":2")));

        // A second screen opened from the same page builds its rows anew, so the 12-hour label
        // must come from the saved setting.
        WatchSettingMoreActivity2 reopened = WatchRun.tap(page, R.id.sb_more_setting);
        RecyclerView again = reopened.findViewById(R.id.content_recycleview);
        TextView shown = WatchRun.row(again, rowOf(again, "setHourType")).findViewById(R.id.info_textview);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.watch_setting_hour12), shown.getText().toString());

        // the watch's languages (English, Chinese, German, French, Spanish) are offered
        WatchRun.row(again, rowOf(again, "setDeviceLanguage")).performClick();
        SettingLanguageListActivity languages = WatchRun.next(reopened);
        assertEquals(5, ((RecyclerView) languages.findViewById(R.id.app_listview)).getAdapter().getItemCount());
    }

    private static String shown(RecyclerView rows, String method) {
        return ((TextView) WatchRun.row(rows, rowOf(rows, method)).findViewById(R.id.info_textview)).getText().toString();
    }

    /**
     * On a UTE Actions watch the rows show what the watch holds (screen-on time, language and do-not-disturb set on
     * the watch itself), and a screen-on time chosen there reaches the watch.
     */
    @Test
    public void uteActionsRowsShowTheWatchAndScreenTimeReachesIt() {
        // The settings are written straight to the UTE SDK connection before the screen opens, so
        // the rows can show them only by reading the watch.
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S7, "C0:FF:EE:00:07:50");
        UteBleConnection watch = UteBleClient.getUteBleClient().getUteBleConnection();
        watch.setScreenOnTime(15);
        watch.setLanguage(5);
        // Times are minutes since midnight: 22 * 60 = 1320 is 22:00 and 7 * 60 = 420 is 07:00,
        // which the row shows as 22:00~07:00.
        watch.setDoNotDisturb(true, 22 * 60, 7 * 60);
        WatchSettingMoreActivity2 more = WatchRun.tap(WatchRun.settingsPage(), R.id.sb_more_setting);
        RecyclerView rows = more.findViewById(R.id.content_recycleview);
        assertEquals("15s", shown(rows, "setScreenTime"));
        assertEquals(more.getString(R.string.language_de), shown(rows, "setDeviceLanguage"));
        assertEquals("22:00~07:00", shown(rows, "setDisturb"));

        WatchRun.row(rows, rowOf(rows, "setScreenTime")).performClick();
        WatchRun.idle();
        // Idling first lets the fragment transaction commit, so the picker can be found under its
        // tag, start.
        DialogFragment picker = (DialogFragment) more.getSupportFragmentManager().findFragmentByTag("start");
        WatchRun.scrollWheel(picker.requireView().findViewById(R.id.wheelview_interval), -2); // 15 -> 5 s
        picker.requireView().findViewById(R.id.tv_ok).performClick();
        WatchRun.idle();
        // getSetting reads what the connection received under the setter's name, so 5 shows that
        // the OK tap sent the value and did not just move the wheel.
        assertEquals(5, watch.getSetting("setScreenOnTime"));
    }

    /** On a QcWear watch set to Spanish (Spain) on the watch itself, the language row shows Spanish. */
    @Test
    public void qcWearLanguageSetOnTheWatchShows() {
        // This test binds without a scan. It marks the first run as agreed, turns Bluetooth on,
        // sets up the classic Bluetooth manager, then clears WearWatch and seeds the language the
        // watch reports, all before bindWatch connects.
        AppRun.agreed();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ClassisBluetoothManager.getInstance().initBluetoothAdapter(RuntimeEnvironment.getApplication());
        WearWatch.INSTANCE.clear();
        WearWatch.INSTANCE.put("Language", new Language("es-ES"));
        QCYWatchBean watch = new QCYWatchBean();
        watch.setMac("C0:FF:EE:00:09:50");
        watch.setModelId(BindWatchManager.MODEL_ID_S9);
        QCYWatchManager.getInstance().bindWatch(watch);
        // bindWatch connects in the background, so the screen opens only once the link is up.
        assertTrue(WatchRun.waitFor(() -> QCYWatchManager.getInstance().isConnected()));
        WatchSettingMoreActivity2 more = WatchRun.tap(WatchRun.settingsPage(), R.id.sb_more_setting);
        RecyclerView rows = more.findViewById(R.id.content_recycleview);
        assertEquals(more.getString(R.string.language_es), shown(rows, "setDeviceLanguage"));
    }

    /** A screen-on picker left open when the app is put away and rebuilt (its state restored) opens again. */
    @Test
    public void openScreenTimePickerComesBackAfterARestore() {
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S7, "C0:FF:EE:00:07:51");
        WatchSettingMoreActivity2 more = WatchRun.tap(WatchRun.settingsPage(), R.id.sb_more_setting);
        RecyclerView rows = more.findViewById(R.id.content_recycleview);
        WatchRun.row(rows, rowOf(rows, "setScreenTime")).performClick();
        WatchRun.idle();
        // Saving state through the instrumentation, then setting up a new activity from the same
        // intent with that bundle, mimics the system rebuilding the screen; the picker must come
        // back under the same tag.
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(more, state);
        ActivityController<WatchSettingMoreActivity2> restored =
                Robolectric.buildActivity(WatchSettingMoreActivity2.class, more.getIntent()).setup(state);
        WatchRun.idle();
        DialogFragment picker = (DialogFragment) restored.get().getSupportFragmentManager().findFragmentByTag("start");
        MyWheelView wheel = picker.requireView().findViewById(R.id.wheelview_interval);
        assertEquals(3, wheel.getItemsCount()); // 5, 10 and 15 s
        restored.pause().stop().destroy();
    }
}
