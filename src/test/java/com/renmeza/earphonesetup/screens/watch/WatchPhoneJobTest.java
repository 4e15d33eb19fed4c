package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.base.MyApplication;
import com.renmeza.base.WebViewFragment;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.settings2.bean.ContactSortBean;
import com.renmeza.earphonesetup.v3ui.activity.settings2.phone.CallRemindGuideActivity;
import com.renmeza.earphonesetup.v3ui.activity.settings2.phone.TelephoneActivity;
import com.renmeza.earphonesetup.v3ui.activity.settings2.phone.contacts.EmergentContactsActivity;
import com.renmeza.earphonesetup.v3ui.activity.settings2.phone.contacts.SelectContactsActivity;
import com.renmeza.earphonesetup.v3ui.activity.settings2.phone.contacts.UserContactsActivity;
import com.renmeza.earphonesetup.v3ui.activity.settings2.sms.NewlyAddedQuickReplyActivity;
import com.renmeza.earphonesetup.v3ui.activity.settings2.sms.SMSQuickReplyActivity;
import com.renmeza.earphonesetup.v3ui.fragment.setting2.WatchSetting2Fragment;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.yc.pedometer.info.ContactsInfo;
import com.yc.pedometer.info.CustomizeSMSInfo;
import com.yc.pedometer.info.SosCallInfo;
import com.yc.pedometer.sdk.UtePedWatch;
import com.yc.pedometer.utils.GetFunctionList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * UTE watches that take contacts and quick replies: the call-reminder guide opens and
 * shows the address the server gives; a phone contact picked reaches the watch and is listed when the
 * contacts screen reopens; picking more than the watch holds is refused with its message; an
 * emergency contact picked reaches the watch; a quick reply left empty is refused, an edited one
 * reaches the watch and is listed again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WatchPhoneJobTest {
    private static final int PEOPLE = 51; // one more than the watch's 50 contacts

    /** The phone's address book: PEOPLE contacts, each with one number. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor people = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
                for (int i = 1; i <= PEOPLE; i++) {
                    people.addRow(new Object[]{i, String.format("Friend %02d", i)});
                }
                return people;
            }
            int id = Integer.parseInt(selection.substring(selection.indexOf('=') + 1));
            MatrixCursor numbers = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            numbers.addRow(new Object[]{String.format("138-0000 %04d", id)});
            return numbers;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void close() {
        WatchRun.closeAll();
        AppRun.closeAll();
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a view of the screen (past the app's double-tap guard); returns the screen it opens, if any. */
    private static <T extends Activity> T tap(Activity screen, int id) {
        WatchRun.pause(550);
        screen.findViewById(id).performClick();
        WatchRun.idle();
        return WatchRun.next(screen);
    }

    /** Taps the phone contacts of the picker whose names are given, then its commit button. */
    private static void pick(SelectContactsActivity select, List<String> names) {
        ListView list = select.findViewById(R.id.lv_contacts);
        assertTrue(WatchRun.waitFor(() -> list.getAdapter() != null));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (names.contains(((ContactSortBean) list.getAdapter().getItem(i)).getName())) {
                list.performItemClick(null, i, i);
            }
        }
        select.findViewById(R.id.tv_commit).performClick();
        WatchRun.idle();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void contactsAndQuickRepliesReachTheWatch() {
        GetFunctionList.setFunctions(5, 8192); // the watch takes contacts
        GetFunctionList.setFunctions(6, 512 | 262144); // quick replies, Bluetooth calls
        GetFunctionList.setFunctions(7, 2); // and an emergency contact
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CONTACTS",
                "android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG",
                "android.permission.RECEIVE_SMS", "android.permission.ANSWER_PHONE_CALLS", "android.permission.BLUETOOTH_CONNECT");
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S6, "C0:FF:EE:00:06:01");
        AppRun.signedIn("phone@example.com", "secret123");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens signing in and pairing opened are not followed
        }
        WatchSetting2Fragment page = WatchRun.settingsPage();
        TelephoneActivity phone = WatchRun.tap(page, R.id.tv_telephone);
        WatchRun.row(phone.findViewById(R.id.recycler_phone), 1).performClick(); // call alerts from the app
        WatchRun.pause(550);
        phone.findViewById(R.id.tv_solve).performClick(); // the call-reminder guide, from the server
        assertTrue(WatchRun.waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null));
        Intent guide = shadowOf(phone).getNextStartedActivity();
        assertEquals(AppRun.server().baseUrl() + "web/caller-reminder-guide", guide.getStringExtra("KEY"));
        CallRemindGuideActivity shown = WatchRun.launch(guide);
        assertTrue(shown.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof WebViewFragment);

        // contacts: one picked reaches the watch and is listed again; more than the watch holds are refused
        UserContactsActivity contacts = tap(phone, R.id.layout_top_contacts);
        SelectContactsActivity select = tap(contacts, R.id.tv_add);
        pick(select, List.of("Friend 07"));
        assertTrue(WatchRun.waitFor(() -> UtePedWatch.getLastArgs("sendContactStart") != null));
        ContactsInfo sent = ((List<ContactsInfo>) UtePedWatch.getLastArgs("sendContactStart").get(0)).get(0);
        assertEquals("Friend 07", sent.getName());
        assertEquals("13800000007", sent.getPhone());

        UserContactsActivity reopened = tap(phone, R.id.layout_top_contacts);
        RecyclerView listed = reopened.findViewById(R.id.recycler_contacts);
        assertTrue(WatchRun.waitFor(() -> listed.getAdapter() != null && listed.getAdapter().getItemCount() == 1));
        assertEquals("Friend 07", text(WatchRun.row(listed, 0), R.id.tv_contacts_name));
        SelectContactsActivity full = tap(reopened, R.id.tv_add);
        List<String> others = new ArrayList<>();
        for (int i = 1; i <= PEOPLE; i++) {
            if (i != 7) others.add(String.format("Friend %02d", i));
        }
        pick(full, others);
        assertEquals(full.getString(R.string.txt_top_contacts_tips, 50), WatchRun.lastToast());
        assertFalse(full.isFinishing());

        // the emergency contact, picked from the phone's contacts, reaches the watch
        EmergentContactsActivity sos = tap(phone, R.id.layout_sos_contacts);
        pick(tap(sos, R.id.tv_add), List.of("Friend 03"));
        assertTrue(WatchRun.waitFor(() -> UtePedWatch.getLastArgs("syncSosCallContacts") != null));
        assertEquals("Friend 03", ((List<SosCallInfo>) UtePedWatch.getLastArgs("syncSosCallContacts").get(0)).get(0).getName());

        // quick replies: an empty one is refused; an edited one reaches the watch and is listed again
        SMSQuickReplyActivity replies = tap(phone, R.id.layout_sms_reply);
        replies.findViewById(R.id.sw_quick_reply).performClick();
        RecyclerView replyList = replies.findViewById(R.id.recycler_reply);
        WatchRun.row(replyList, 0).performClick();
        NewlyAddedQuickReplyActivity edit = WatchRun.next(replies);
        edit.findViewById(R.id.clear_reply).performClick();
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals(edit.getString(R.string.txt_sms_reply_tips), WatchRun.lastToast());
        ((EditText) edit.findViewById(R.id.ed_reply)).setText("On my way");
        edit.findViewById(R.id.tv_save).performClick();
        WatchRun.idle();
        List<CustomizeSMSInfo> onWatch = (List<CustomizeSMSInfo>) UtePedWatch.getLastArgs("syncCustomizeSMS").get(0);
        assertEquals("On my way", onWatch.get(0).getSmsContent());

        SMSQuickReplyActivity again = tap(phone, R.id.layout_sms_reply);
        assertEquals("On my way", text(WatchRun.row(again.findViewById(R.id.recycler_reply), 0), R.id.tv_content));
    }
}
