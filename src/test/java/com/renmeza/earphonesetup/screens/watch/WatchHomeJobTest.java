package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvirio.bluetooth.core.EABleManager;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.fragment.WatchEarphoneInfoFragment;
import com.renmeza.earphonesetup.v3ui.fragment.WatchInfoFragment;
import com.renmeza.earphonesetup.v3ui.fragment.exercise2.WatchExercise2Fragment;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The watch tab of a bound watch shows its pages and its card; the tabs switch between
 * data, workouts and settings; the watch's card on the main screen goes offline when the watch is
 * lost. UTE pedometer (S6) and QcWear (S9) watches open the tab as well. The workouts page shows
 * the update the server offers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WatchHomeJobTest {

    @Before
    public void bluetoothOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
    }

    @After
    public void close() {
        WatchRun.closeAll();
    }

    /** The status line of the watch's card on the tab, as the card list shows it. */
    private static String status(WatchInfoFragment home) {
        WatchRun.idle();
        RecyclerView cards = home.requireView().findViewById(R.id.watch_card_recylerview);
        return ((TextView) WatchRun.row(cards, 0).findViewById(R.id.status_tv)).getText().toString();
    }

    @Test
    public void watchTabShowsTheBoundWatch() {
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S4, "C0:FF:EE:00:04:09");
        WatchInfoFragment home = WatchRun.host(new WatchInfoFragment());
        assertEquals(home.getString(R.string.status_connected), status(home));
        ViewPager pages = home.requireView().findViewById(R.id.watch_viewpager);
        home.requireView().findViewById(R.id.setting_tab_text).performClick();
        WatchRun.idle();
        assertEquals(2, pages.getCurrentItem());

        // the main screen's page for a user with earphones too: the watch's card goes offline when the watch is lost
        WatchEarphoneInfoFragment both = WatchRun.host(new WatchEarphoneInfoFragment());
        TextView card = both.requireView().findViewById(R.id.watchcardview).findViewById(R.id.status_tv);
        assertEquals(both.getString(R.string.status_connected), card.getText().toString());
        EABleManager.getInstance().disconnectPeripheral();
        WatchRun.idle();
        assertEquals(both.getString(R.string.disconnected), card.getText().toString());
    }

    @Test
    public void utePedometerAndQcWearWatchesOpenTheTab() {
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S6, "C0:FF:EE:00:06:09");
        WatchInfoFragment ute = WatchRun.host(new WatchInfoFragment());
        assertEquals(ute.getString(R.string.status_connected), status(ute));
        WatchRun.closeAll();
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S9, "C0:FF:EE:00:09:09");
        WatchInfoFragment qcWear = WatchRun.host(new WatchInfoFragment());
        assertEquals(qcWear.getString(R.string.status_connected), status(qcWear));
    }

    @Test
    public void workoutsPageShowsTheOfferedUpdate() {
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S7, "C0:FF:EE:00:07:0A");
        WatchInfoFragment home = WatchRun.host(new WatchInfoFragment());
        home.requireView().findViewById(R.id.setting_tab_text).performClick(); // the settings page asks the server
        WatchExercise2Fragment workouts = ReflectionHelpers.getField(home, "mWatchExerciseFragment");
        View prompt = workouts.requireView().findViewById(R.id.watch_update_dialog_view);
        assertTrue(WatchRun.waitFor(() -> prompt.getVisibility() == View.VISIBLE));
    }
}
