/*
 * Walks an EA watch's sedentary-reminder settings in order: bind by scan, then the settings page,
 * the reminders screen and the sedentary screen. There, save is pressed with the switch on both
 * before and after both hours are picked. pickHour finds each time picker by its fragment tag, so
 * the tag passed must match the one the screen uses for that row. Each outcome is checked where it
 * lands: the toast, the setting the EA manager holds under "Sedentariness", and the summary on a
 * newly opened reminders screen.
 */
package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertEquals;

import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evvirio.bluetooth.core.EABleManager;
import com.evvirio.bluetooth.model.EABleSedentariness;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.SettingSecondActivity;
import com.renmeza.earphonesetup.v3ui.activity.settings2.NoticeRemindActivity;
import com.renmeza.earphonesetup.v3ui.fragment.setting2.WatchSetting2Fragment;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.view.wheel_view.MyWheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * EA watches: a sedentary reminder with no time set is refused with its message; one from
 * 09:00 to 21:00 reaches the watch and shows on the reminders screen when it reopens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WatchSedentaryJobTest {

    @After
    public void close() {
        WatchRun.closeAll();
    }

    /** Opens the time picker behind that row, turns its hour wheel to the hour and confirms. */
    private static void pickHour(SettingSecondActivity screen, int row, String tag, int hour) {
        // The dialog is added by a fragment transaction, so pending work is run before the tag
        // lookup; otherwise the lookup could return null and the cast or requireView would fail.
        screen.findViewById(row).performClick();
        WatchRun.idle();
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        WatchRun.scrollWheel((MyWheelView) picker.requireView().findViewById(R.id.wheelview_hour), hour);
        // Confirming and then idling applies the hour to the screen before the caller's next step.
        picker.requireView().findViewById(R.id.tv_ok).performClick();
        WatchRun.idle();
    }

    @Test
    public void reminderWithoutTimesIsRefusedAndASetOneShowsAgain() {
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S4, "C0:FF:EE:00:04:08");
        WatchSetting2Fragment page = WatchRun.settingsPage();
        NoticeRemindActivity reminders = WatchRun.tap(page, R.id.ll_notifier);
        WatchRun.pause(550);
        reminders.findViewById(R.id.layout_sedentary_remind).performClick();
        SettingSecondActivity sedentary = WatchRun.next(reminders);

        ((CompoundButton) sedentary.findViewById(R.id.switchview)).setChecked(true);
        TextView save = sedentary.findViewById(R.id.right_tv);
        // The switch is on but neither time is picked yet, and that is what draws the start-time
        // tip; the same save view is clicked again later.
        save.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tip_start_time), WatchRun.lastToast());

        // Only hours are chosen, so minutes stay at 00, giving the "09:00~21:00" summary asserted
        // at the end.
        pickHour(sedentary, R.id.begin_itemlayout, "start", 9);
        pickHour(sedentary, R.id.end_itemlayout, "end", 21);
        save.performClick();
        WatchRun.idle();
        EABleSedentariness onWatch = (EABleSedentariness) EABleManager.getInstance().getSetting("Sedentariness");
        // A value of 1 here follows from the switch having been checked before saving.
        assertEquals(1, onWatch.getSw());
        assertEquals(9, onWatch.getBegin_hour());
        assertEquals(21, onWatch.getEnd_hour());

        // Tapping the row again opens a new reminders activity, so the summary must come from the
        // stored setting rather than from the earlier screen.
        NoticeRemindActivity reopened = WatchRun.tap(page, R.id.ll_notifier);
        assertEquals("09:00~21:00", ((TextView) reopened.findViewById(R.id.tv_sms_notice)).getText().toString());
    }
}
