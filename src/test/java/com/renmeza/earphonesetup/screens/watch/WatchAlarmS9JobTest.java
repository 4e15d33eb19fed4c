/*
 * Exercises alarm editing for S9 watches bound through a scan, with the watch's alarms held in
 * WearWatch.INSTANCE under the "AlarmList" key. Each test switches Bluetooth on before binding,
 * may seed that list before opening the alarm screen, drives the list and edit screens by clicks,
 * then reads the stored list back to see what a save sent. The label helper needs the label popup
 * already open, which a click on sb_schedule_type does. The @After hook calls
 * WearWatch.INSTANCE.clear after WatchRun.closeAll, because the stored list sits on that instance
 * rather than on any one screen.
 */
package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.quataza.protocol.api.component.alarm.Alarm;
import com.quataza.protocol.apiimpl.rtt.component.WearWatch;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.schedule.s9.AddEditS9AlarmActivity;
import com.renmeza.earphonesetup.v3ui.activity.schedule.s9.AlarmS9Activity;
import com.renmeza.earphonesetup.v3ui.fragment.setting2.WatchSetting2Fragment;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * QcWear watches: a label over six characters is refused with its message; an alarm
 * saved with a short label reaches the watch and is listed with it when the alarm screen reopens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WatchAlarmS9JobTest {

    @After
    public void close() {
        WatchRun.closeAll();
        WearWatch.INSTANCE.clear();
    }

    /** Types the label into the label popup and confirms it. */
    private static void label(AddEditS9AlarmActivity edit, String text) {
        // The input is looked up through the activity by the popup library's et_input id, so the
        // popup must be showing when this runs.
        EditText input = edit.findViewById(com.lxj.xpopup.R.id.et_input);
        input.setText(text);
        // Climbs the parent chain until the InputConfirmPopupView is reached; if none is an
        // ancestor, getParent eventually returns null and the next loop test throws
        // NullPointerException.
        View popup = input;
        while (!(popup instanceof InputConfirmPopupView)) {
            popup = (View) popup.getParent();
        }
        ((InputConfirmPopupView) popup).tv_confirm.performClick();
        WatchRun.idle();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void longLabelIsRefusedAndSavedAlarmIsListedAgain() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true); // QcWear watches connect only with Bluetooth on
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S9, "C0:FF:EE:00:09:01");
        WatchSetting2Fragment page = WatchRun.settingsPage();
        AlarmS9Activity alarms = WatchRun.tap(page, R.id.tv_clock);
        alarms.getTitleBar().getRightView().performClick();
        AddEditS9AlarmActivity edit = WatchRun.next(alarms);

        WatchRun.pause(550);
        edit.findViewById(R.id.sb_schedule_type).performClick();
        // "Wake up now" has 11 characters, over the limit of six, so confirming it must leave the
        // character-limit toast; "Gym" at 3 characters is then accepted.
        label(edit, "Wake up now");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.txt_character_limit), WatchRun.lastToast());
        label(edit, "Gym");

        WatchRun.pause(550);
        edit.findViewById(R.id.tv_save).performClick();
        WatchRun.advance(300);
        assertTrue(WatchRun.waitFor(edit::isFinishing));
        // The stored value is cast to a list of alarms, and its first entry must carry the label
        // that was typed.
        assertEquals("Gym", ((List<Alarm>) WearWatch.INSTANCE.get("AlarmList")).get(0).getName());

        AlarmS9Activity reopened = WatchRun.tap(page, R.id.tv_clock);
        RecyclerView list = reopened.findViewById(R.id.rv_schedule);
        assertTrue(WatchRun.waitFor(() -> list.getAdapter().getItemCount() == 1));
        String shown = ((TextView) WatchRun.row(list, 0).findViewById(R.id.tv_time)).getText().toString();
        // The row text must open with the label and " | ", so a row showing only the time fails.
        assertTrue(shown, shown.startsWith("Gym | "));
    }

    /**
     * An alarm on Monday, Tuesday, Friday and Sunday (day numbers adding up to 15, as Monday to Friday do) is
     * listed with its own days and keeps them when it is opened and saved again.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void alarmOnItsOwnDaysKeepsThemWhenSavedAgain() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S9, "C0:FF:EE:00:09:02");
        List<Alarm> held = new ArrayList<>();
        held.add(new Alarm(0, 1, 7, 30, new int[]{1, 2, 5, 7}, "Run"));
        WearWatch.INSTANCE.put("AlarmList", held);
        WatchSetting2Fragment page = WatchRun.settingsPage();
        AlarmS9Activity alarms = WatchRun.tap(page, R.id.tv_clock);
        RecyclerView list = alarms.findViewById(R.id.rv_schedule);
        assertTrue(WatchRun.waitFor(() -> list.getAdapter().getItemCount() == 1));
        String shown = ((TextView) WatchRun.row(list, 0).findViewById(R.id.tv_time)).getText().toString();
        // The row must not show the weekday text yet must name Sunday, which rules out reading
        // this cycle as Monday to Friday.
        assertFalse(shown, shown.contains(alarms.getString(R.string.txt_weekday)));
        assertTrue(shown, shown.contains(alarms.getString(R.string.sun)));

        WatchRun.pause(550);
        WatchRun.row(list, 0).performClick();
        AddEditS9AlarmActivity edit = WatchRun.next(alarms);
        WatchRun.pause(550);
        edit.findViewById(R.id.tv_save).performClick();
        WatchRun.advance(300);
        assertTrue(WatchRun.waitFor(edit::isFinishing));
        // After a save with no edits, the cycle written back must be exactly 1, 2, 5, 7 in this
        // order.
        assertArrayEquals(new int[]{1, 2, 5, 7}, ((List<Alarm>) WearWatch.INSTANCE.get("AlarmList")).get(0).getCycle());
    }

    /** The watch's alarms removed as the list reloads after a save: the list shows no rows, only its empty text. */
    @Test
    public void alarmsGoneFromTheWatchLeaveNoRows() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S9, "C0:FF:EE:00:09:03");
        List<Alarm> held = new ArrayList<>();
        held.add(new Alarm(0, 1, 7, 30, new int[]{1}, "Run"));
        WearWatch.INSTANCE.put("AlarmList", held);
        AlarmS9Activity alarms = WatchRun.tap(WatchRun.settingsPage(), R.id.tv_clock);
        RecyclerView list = alarms.findViewById(R.id.rv_schedule);
        assertTrue(WatchRun.waitFor(() -> list.getAdapter().getItemCount() == 1));
        WatchRun.pause(550);
        WatchRun.row(list, 0).performClick();
        AddEditS9AlarmActivity edit = WatchRun.next(alarms);

        WatchRun.pause(550);
        edit.findViewById(R.id.tv_save).performClick();
        // The stored list is compared by reference to the seeded one, so the loop ends once a save
        // writes a new list. It gives up after 10_000 in steps of 20, that is 500 pauses.
        for (int waited = 0; WearWatch.INSTANCE.get("AlarmList") == held && waited < 10_000; waited += 20) {
            WatchRun.pause(20); // until the save has reached the watch
        }
        WearWatch.INSTANCE.put("AlarmList", new ArrayList<Alarm>()); // the alarms removed on the watch before the list reloads
        assertTrue(WatchRun.waitFor(edit::isFinishing));
        // Zero rows plus a visible no-record text means the reload took the emptied list rather
        // than keeping the saved alarm on screen.
        assertTrue(WatchRun.waitFor(() -> list.getAdapter().getItemCount() == 0));
        assertEquals(View.VISIBLE, alarms.findViewById(R.id.no_record_tv).getVisibility());
    }
}
