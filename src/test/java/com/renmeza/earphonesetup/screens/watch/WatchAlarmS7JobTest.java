package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.schedule.s7.AddEditS7AlarmActivity;
import com.renmeza.earphonesetup.v3ui.activity.schedule.s7.AlarmS7Activity;
import com.renmeza.earphonesetup.v3ui.fragment.setting2.WatchSetting2Fragment;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.yc.nadalsdk.bean.Alarm;
import com.yc.nadalsdk.ble.open.UteBleClient;
import com.yc.nadalsdk.ble.open.UteBleConnection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * UTE nadal watches: a label over six characters is refused with its message; an alarm
 * saved with a short label reaches the watch and is listed with it when the alarm screen reopens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WatchAlarmS7JobTest {

    @After
    public void close() {
        WatchRun.closeAll();
    }

    /** Types the label into the label popup and confirms it. */
    private static void label(AddEditS7AlarmActivity edit, String text) {
        EditText input = edit.findViewById(com.lxj.xpopup.R.id.et_input);
        input.setText(text);
        View popup = input;
        while (!(popup instanceof InputConfirmPopupView)) {
            popup = (View) popup.getParent();
        }
        ((InputConfirmPopupView) popup).tv_confirm.performClick();
        WatchRun.idle();
    }

    @Test
    public void longLabelIsRefusedAndSavedAlarmIsListedAgain() {
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S7, "C0:FF:EE:00:07:01");
        WatchSetting2Fragment page = WatchRun.settingsPage();
        AlarmS7Activity alarms = WatchRun.tap(page, R.id.tv_clock);
        alarms.getTitleBar().getRightView().performClick();
        AddEditS7AlarmActivity edit = WatchRun.next(alarms);

        WatchRun.pause(550);
        edit.findViewById(R.id.sb_schedule_type).performClick();
        label(edit, "Wake up now");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.txt_character_limit), WatchRun.lastToast());
        label(edit, "Gym");

        WatchRun.pause(550);
        edit.findViewById(R.id.tv_save).performClick();
        WatchRun.advance(300);
        assertTrue(WatchRun.waitFor(edit::isFinishing));
        assertEquals("Gym", UteBleClient.getUteBleClient().getUteBleConnection().getAlarmList().getData().get(0).getName());

        AlarmS7Activity reopened = WatchRun.tap(page, R.id.tv_clock);
        RecyclerView list = reopened.findViewById(R.id.rv_schedule);
        assertTrue(WatchRun.waitFor(() -> list.getAdapter().getItemCount() == 1));
        String shown = ((TextView) WatchRun.row(list, 0).findViewById(R.id.tv_time)).getText().toString();
        assertTrue(shown, shown.startsWith("Gym | "));
    }

    /** The watch lost while saving: the save is called failed and the screen stays; saved again once back, the alarm is there once. */
    @Test
    public void saveTheWatchMissedIsCalledFailedAndKeepsTheScreen() {
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S7, "C0:FF:EE:00:07:02");
        UteBleConnection watch = UteBleClient.getUteBleClient().getUteBleConnection();
        int held = watch.getAlarmList().getData().size();
        WatchSetting2Fragment page = WatchRun.settingsPage();
        AlarmS7Activity alarms = WatchRun.tap(page, R.id.tv_clock);
        RecyclerView list = alarms.findViewById(R.id.rv_schedule);
        assertTrue(WatchRun.waitFor(() -> list.getAdapter().getItemCount() == held));
        alarms.getTitleBar().getRightView().performClick();
        AddEditS7AlarmActivity edit = WatchRun.next(alarms);
        watch.disconnect();

        WatchRun.pause(550);
        edit.findViewById(R.id.tv_save).performClick();
        String failed = RuntimeEnvironment.getApplication().getString(R.string.txt_add_failed);
        assertTrue(WatchRun.waitFor(() -> failed.equals(WatchRun.lastToast())));
        WatchRun.advance(300);
        assertFalse(edit.isFinishing());

        UteBleClient.getUteBleClient().connect("C0:FF:EE:00:07:02");
        WatchRun.pause(550);
        edit.findViewById(R.id.tv_save).performClick();
        assertTrue(WatchRun.waitFor(edit::isFinishing));
        assertEquals(held + 1, watch.getAlarmList().getData().size());
    }

    /** The watch lost on the alarm list: a delete and a switch it missed are undone on screen and called failed. */
    @Test
    public void listChangesTheWatchMissedAreUndone() {
        AlarmS7Activity alarms = listOf(1, "C0:FF:EE:00:07:03");
        UteBleConnection watch = UteBleClient.getUteBleClient().getUteBleConnection();
        RecyclerView list = alarms.findViewById(R.id.rv_schedule);
        watch.disconnect();
        String failed = RuntimeEnvironment.getApplication().getString(R.string.txt_add_failed);

        WatchRun.row(list, 0).findViewById(R.id.delete_button).performClick();
        assertTrue(WatchRun.waitFor(() -> failed.equals(WatchRun.lastToast())));
        assertEquals(1, list.getAdapter().getItemCount());

        Switch on = WatchRun.row(list, 0).findViewById(R.id.sw_alarm);
        on.setPressed(true);
        on.performClick();
        on.setPressed(false);
        assertTrue(WatchRun.waitFor(() -> ((Switch) WatchRun.row(list, 0).findViewById(R.id.sw_alarm)).isChecked()));
    }

    /** The watch lost just as the list reloads after a save: a delete made once it is back still reaches the watch. */
    @Test
    public void deleteAfterAReloadTheWatchMissedReachesTheWatch() {
        AlarmS7Activity alarms = listOf(2, "C0:FF:EE:00:07:04");
        UteBleConnection watch = UteBleClient.getUteBleClient().getUteBleConnection();
        RecyclerView list = alarms.findViewById(R.id.rv_schedule);
        AddEditS7AlarmActivity edit = saveFirst(alarms, watch);
        watch.disconnect();
        assertTrue(WatchRun.waitFor(edit::isFinishing));
        WatchRun.pause(550); // the list's reload, which the watch misses
        WatchRun.idle();
        UteBleClient.getUteBleClient().connect("C0:FF:EE:00:07:04");

        WatchRun.row(list, 1).findViewById(R.id.delete_button).performClick();
        assertTrue(WatchRun.waitFor(() -> watch.getAlarmList().getData().size() == 1));
        assertEquals(1, watch.getAlarmList().getData().get(0).getIndex());
    }

    /** The watch's alarms removed as the list reloads after a save: the list shows no rows, only its empty text. */
    @Test
    public void alarmsGoneFromTheWatchLeaveNoRows() {
        AlarmS7Activity alarms = listOf(1, "C0:FF:EE:00:07:05");
        UteBleConnection watch = UteBleClient.getUteBleClient().getUteBleConnection();
        RecyclerView list = alarms.findViewById(R.id.rv_schedule);
        AddEditS7AlarmActivity edit = saveFirst(alarms, watch);
        watch.setAlarmList(Collections.emptyList()); // the alarms removed on the watch before the list reloads
        assertTrue(WatchRun.waitFor(edit::isFinishing));
        assertTrue(WatchRun.waitFor(() -> list.getAdapter().getItemCount() == 0));
        assertEquals(View.VISIBLE, alarms.findViewById(R.id.no_record_tv).getVisibility());
    }

    /** The alarm list of a watch bound at address that holds count alarms (7:00, 8:00 ...), once its rows show. */
    private static AlarmS7Activity listOf(int count, String address) {
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S7, address);
        List<Alarm> held = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            Alarm alarm = new Alarm();
            alarm.setIndex(i);
            alarm.setHour(6 + i);
            alarm.setEnable(true);
            held.add(alarm);
        }
        UteBleClient.getUteBleClient().getUteBleConnection().setAlarmList(held);
        AlarmS7Activity alarms = WatchRun.tap(WatchRun.settingsPage(), R.id.tv_clock);
        RecyclerView list = alarms.findViewById(R.id.rv_schedule);
        assertTrue(WatchRun.waitFor(() -> list.getAdapter().getItemCount() == count));
        return alarms;
    }

    /** The first alarm opened and saved as it is; the editor, once the save has reached the watch. */
    private static AddEditS7AlarmActivity saveFirst(AlarmS7Activity alarms, UteBleConnection watch) {
        Alarm before = watch.getAlarmList().getData().get(0);
        WatchRun.pause(550);
        WatchRun.row(alarms.findViewById(R.id.rv_schedule), 0).performClick();
        AddEditS7AlarmActivity edit = WatchRun.next(alarms);
        WatchRun.pause(550);
        edit.findViewById(R.id.tv_save).performClick();
        for (int waited = 0; watch.getAlarmList().getData().get(0) == before && waited < 10_000; waited += 20) {
            WatchRun.pause(20); // the watch then holds the editor's copies
        }
        return edit;
    }
}
