/*
 * Binds an S4 watch through a scan, opens its alarm screen from the settings page and adds an
 * alarm on the edit screen. The first save runs with the reminder method text blanked and must
 * leave the select-reminder-method toast. The second save, with that text put back, must finish
 * the edit screen. The alarm screen is then reopened from the same page and must list exactly one
 * alarm and hide its no-record text.
 */
package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evterio.mvvmlibs.widget.SettingBar;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.schedule.AddEditAlarmScheduleActivity;
import com.renmeza.earphonesetup.v3ui.activity.schedule.AlarmScheduleActivity;
import com.renmeza.earphonesetup.v3ui.fragment.setting2.WatchSetting2Fragment;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** EA watches: an alarm saved on the edit screen reaches the watch and is listed when the alarm screen reopens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WatchAlarmEAJobTest {

    @After
    public void close() {
        WatchRun.closeAll();
    }

    @Test
    public void savedAlarmIsListedAgainAndAMissingReminderMethodIsReported() {
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S4, "C0:FF:EE:00:04:03");
        WatchSetting2Fragment page = WatchRun.settingsPage();
        AlarmScheduleActivity alarms = WatchRun.tap(page, R.id.tv_clock);
        alarms.getTitleBar().getRightView().performClick();
        AddEditAlarmScheduleActivity edit = WatchRun.next(alarms);

        SettingBar method = edit.findViewById(R.id.sb_remind_method);
        // The text shown on arrival is kept so the second save can restore it instead of choosing
        // a method through the screen.
        CharSequence chosen = method.getRightText();
        method.setRightText("");
        WatchRun.pause(550);
        edit.findViewById(R.id.tv_save).performClick();
        WatchRun.idle();
        // A blank method must be refused by this toast alone; the edit screen is still open for
        // the retry below.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.txt_select_reminder_method),
                WatchRun.lastToast());

        method.setRightText(chosen);
        WatchRun.pause(550);
        edit.findViewById(R.id.tv_save).performClick();
        WatchRun.idle();
        assertTrue(edit.isFinishing());

        // A new alarm screen is opened rather than reusing the first one, so the count below comes
        // from that new screen after the save.
        AlarmScheduleActivity reopened = WatchRun.tap(page, R.id.tv_clock);
        WatchRun.idle();
        RecyclerView list = reopened.findViewById(R.id.rv_schedule);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, reopened.findViewById(R.id.no_record_tv).getVisibility());
    }
}
