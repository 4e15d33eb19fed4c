/*
 * Exercises the notification and quick-reply settings through the reminders screens. open() walks
 * from the settings page through NoticeRemindActivity to the notification screen, and
 * quickRepliesReachTheWatch walks to the SMS quick-reply screen the same way, pausing 550 ms
 * before tapping a row. The WhatsApp test grants notification access, waits for the app list in
 * LitePal, turns forwarding and WhatsApp on, posts a notification to the collector service and
 * reads what the EA manager pushed.
 */
package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvirio.bluetooth.core.EABleManager;
import com.evvirio.bluetooth.model.EABleNotification;
import com.evvirio.bluetooth.model.EABleSwitch;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.NotificationCollectorService;
import com.renmeza.earphonesetup.v3ui.activity.SettingNotificationActivity;
import com.renmeza.earphonesetup.v3ui.activity.settings2.NoticeRemindActivity;
import com.renmeza.earphonesetup.v3ui.activity.settings2.sms.SMSQuickReplyActivity;
import com.renmeza.earphonesetup.v3ui.activity.settings2.sms.SMSRemindActivity;
import com.renmeza.earphonesetup.v3ui.bean.NotificationAppBean;
import com.renmeza.earphonesetup.v3ui.fragment.setting2.WatchSetting2Fragment;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;

import com.yc.nadalsdk.ble.open.UteBleClient;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Notifications (EA watches): with message forwarding and WhatsApp turned on in the
 * reminders' notification screen, a WhatsApp message reaches the watch, and the screen opened
 * again shows WhatsApp on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WatchNotificationsJobTest {

    @After
    public void close() {
        WatchRun.closeAll();
    }

    private static SettingNotificationActivity open(WatchSetting2Fragment page) {
        NoticeRemindActivity reminders = WatchRun.tap(page, R.id.ll_notifier);
        WatchRun.pause(550);
        reminders.findViewById(R.id.layout_notice_remind).performClick();
        return WatchRun.next(reminders);
    }

    /** The row of that app in the screen's app list. */
    private static android.view.View appRow(SettingNotificationActivity screen, String name) {
        RecyclerView apps = screen.findViewById(R.id.app_listview);
        for (int i = 0; i < apps.getAdapter().getItemCount(); i++) {
            android.view.View row = WatchRun.row(apps, i);
            if (name.equals(((TextView) row.findViewById(R.id.name_text)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void whatsAppTurnedOnReachesTheWatchAndShowsAgain() throws Exception {
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S4, "C0:FF:EE:00:04:48");
        Context app = RuntimeEnvironment.getApplication();
        // the user has let the app read notifications (system settings)
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationCollectorService.class).flattenToString());
        // Once the collector service appears in enabled_notification_listeners, the app list is
        // saved; this waits for exactly one WhatsApp row, so the list is filled before the screen
        // opens, and a duplicate row would fail the wait.
        assertTrue(WatchRun.waitFor(() -> LitePal.where("appPackage = ?", "com.whatsapp").count(NotificationAppBean.class) == 1));
        WatchSetting2Fragment page = WatchRun.settingsPage();

        SettingNotificationActivity notices = open(page);
        CompoundButton forwarding = notices.findViewById(R.id.message_switch);
        // Marking the switch pressed makes the click look like a touch, for listeners that check
        // isPressed to tell a user's tap from a change made in code.
        forwarding.setPressed(true); // a finger's tap
        forwarding.performClick();
        appRow(notices, "WhatsApp").performClick();
        for (NotificationAppBean listed : LitePal.findAll(NotificationAppBean.class)) { // each row's icon is shipped
            assertNotNull(listed.getAppIcon(), app.getAssets().open(listed.getAppIcon().replace("asset:///", "")));
        }

        Notification message = new Notification.Builder(app, "chats").setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Ann").setContentText("Lunch at one?").build();
        // The notification is handed straight to the service's onNotificationPosted, carrying the
        // WhatsApp package as both package and op package, so no system delivery is involved.
        Robolectric.setupService(NotificationCollectorService.class).onNotificationPosted(new StatusBarNotification(
                "com.whatsapp", "com.whatsapp", 7, null, 10123, 0, message, Process.myUserHandle(), null, System.currentTimeMillis()));
        // Forwarding is asynchronous, so this polls until the EA manager has pushed something,
        // then treats the first pushed item as the notification.
        assertTrue(WatchRun.waitFor(() -> !EABleManager.getInstance().getPushed().isEmpty()));
        EABleNotification onWatch = (EABleNotification) EABleManager.getInstance().getPushed().get(0);
        assertEquals("Ann", onWatch.getTitle());
        assertEquals("Lunch at one?", onWatch.getContent());

        SettingNotificationActivity reopened = open(page);
        assertTrue(((CompoundButton) reopened.findViewById(R.id.message_switch)).isChecked());
        assertTrue(((CompoundButton) appRow(reopened, "WhatsApp").findViewById(R.id.item_switch)).isChecked());
    }

    /**
     * EA (S4) and UTE Actions (S7): quick replies turned on in Notifications -> SMS reminder reach the watch with
     * the reply after a call; turned off, the watch drops them.
     */
    @Test
    public void eaQuickRepliesReachTheWatch() {
        // The end-call flag is stored as an EABleSwitch, so isOpen turns it into a Boolean that
        // the shared checks can compare with true or false.
        quickRepliesReachTheWatch(BindWatchManager.MODEL_ID_S4, "C0:FF:EE:00:04:49",
                () -> EABleManager.getInstance().getSetting("QuickReply"),
                () -> ((EABleSwitch) EABleManager.getInstance().getSetting("EndCallReplySwitch")).isOpen());
    }

    @Test
    public void uteActionsQuickRepliesReachTheWatch() {
        quickRepliesReachTheWatch(BindWatchManager.MODEL_ID_S7, "C0:FF:EE:00:07:49",
                () -> UteBleClient.getUteBleClient().getUteBleConnection().getSetting("setQuickReply"),
                () -> UteBleClient.getUteBleClient().getUteBleConnection().getSetting("setEndCallReply"));
    }

    /**
     * Turns quick replies on and then off on the same screen. When on, the watch must hold the
     * app's quick_reply array in order and the end-call reply on; when off, an empty list and the
     * flag false. Only the first check polls; the second relies on WatchRun.idle.
     */
    private static void quickRepliesReachTheWatch(int modelId, String mac, Supplier<Object> replies, Supplier<Object> endCallReply) {
        WatchRun.bindThroughScan(modelId, mac);
        NoticeRemindActivity reminders = WatchRun.tap(WatchRun.settingsPage(), R.id.ll_notifier);
        WatchRun.pause(550);
        reminders.findViewById(R.id.layout_sms_remind).performClick();
        SMSRemindActivity sms = WatchRun.next(reminders);
        WatchRun.pause(550);
        sms.findViewById(R.id.layout_sms_reply).performClick();
        SMSQuickReplyActivity quick = WatchRun.next(sms);
        quick.findViewById(R.id.sw_quick_reply).performClick();
        assertTrue(WatchRun.waitFor(() -> replies.get() != null));
        assertEquals(Arrays.asList(quick.getResources().getStringArray(R.array.quick_reply)), replies.get());
        assertEquals(true, endCallReply.get());
        quick.findViewById(R.id.sw_quick_reply).performClick();
        WatchRun.idle();
        assertEquals(Collections.emptyList(), replies.get());
        assertEquals(false, endCallReply.get());
    }
}
