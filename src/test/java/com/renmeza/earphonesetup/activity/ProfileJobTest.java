/*
 * Each test signs a user in through AppRun and then works the profile screens by clicks, or by
 * calling their action methods directly. It checks both the user record that AppRun.server() holds
 * and what the screens show. The tests cover a nickname edit, a nickname that is too long, an
 * avatar picked as a content URI and sent through the crop screen, and the birth picker confirmed
 * as shown. Work that finishes later is awaited with AppRun.waitFor or AppRun.idle before any
 * assert.
 */
package com.renmeza.earphonesetup.activity;

import static com.renmeza.earphonesetup.AppRun.launch;
import static com.renmeza.earphonesetup.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** A new nickname or avatar reaches the server and the profile screen shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ProfileJobTest {

    @After
    public void close() {
        AppRun.closeAll();
    }

    @Test
    public void newNicknameReachesTheServerAndShowsInTheProfile() {
        AppRun.signedIn("dan@mail.example", "secret123");
        // Mine tab, the user's name, then the nickname row of the profile.
        com.renmeza.earphonesetup.v2ui.activity.V2MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(),
                com.renmeza.earphonesetup.v2ui.activity.V2MainActivity.class));
        // The tab is picked by the view tag "3" inside tab4_layout. AppRun.idle lets the tab
        // switch run its posted work before the user row is clicked.
        main.findViewById(R.id.tab4_layout).findViewWithTag("3").performClick();
        AppRun.idle();
        main.findViewById(R.id.user_layout).performClick();
        UserInfoActivity3 opened = AppRun.next(main);
        opened.findViewById(R.id.nickname_layout).performClick();
        EditNicknameActivity edit = AppRun.next(opened);
        // The edit box starts filled with the current name, which for this account equals its
        // sign-in name.
        assertEquals("dan@mail.example", ((EditText) edit.findViewById(R.id.nickname_edit)).getText().toString());
        ((EditText) edit.findViewById(R.id.nickname_edit)).setText("Danny");
        // saveAction is called directly instead of through a click, so the layout's save button is
        // not part of what this test covers.
        edit.saveAction();
        // waitFor returns a boolean, so the test fails here instead of hanging when the screen
        // never finishes after the save.
        assertTrue(waitFor(edit::isFinishing));
        assertEquals("Danny", AppRun.server().user("dan@mail.example").get("realName").getAsString());

        // A new profile screen is launched so the nickname is read again after the edit, not taken
        // from the screen opened before it.
        UserInfoActivity3 profile = launch(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity3.class));
        assertEquals("Danny", ((TextView) profile.findViewById(R.id.nickname)).getText().toString());
    }

    @Test
    public void nicknameOverEightCharactersIsRefused() {
        AppRun.signedIn("eve@mail.example", "secret123");
        EditNicknameActivity edit = launch(new Intent(RuntimeEnvironment.getApplication(), EditNicknameActivity.class));
        ((EditText) edit.findViewById(R.id.nickname_edit)).setText("NineChars");
        // "NineChars" has nine characters, one more than the eight the test name allows.
        edit.saveAction();
        // Idling lets the refusal's toast be posted before it is read.
        AppRun.idle();
        assertEquals(edit.getString(R.string.nickname_long), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The server still holds the old name, which shows the refused nickname was never sent.
        assertEquals("eve@mail.example", AppRun.server().user("eve@mail.example").get("realName").getAsString());
    }

    /**
     * A photo picked for the avatar (the picker hands it over as a content URI) is cropped to a
     * square, uploaded, and becomes the profile's picture on the server and on the profile screen.
     */
    @Test
    public void pickedPhotoBecomesTheAvatar() throws IOException {
        AppRun.signedIn("fay@mail.example", "secret123");
        Context app = RuntimeEnvironment.getApplication();
        // The authority is registered by hand so that FileProvider.getUriForFile below can build a
        // content URI for the photo.
        ProviderInfo provider = new ProviderInfo(); // the FileProvider the manifest declares, started as the system does
        provider.authority = app.getPackageName() + ".provider";
        provider.grantUriPermissions = true;
        Robolectric.buildContentProvider(FileProvider.class).create(provider);
        File photo = new File(app.getFilesDir(), "beach.jpg");
        // The picture is 1200 by 900, not square, so a square avatar at the end shows the crop
        // actually happened.
        Bitmap picture = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(240, 180, 40));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        // Mine tab, the user's name, then the avatar of the profile and the picker's photo.
        com.renmeza.earphonesetup.v2ui.activity.V2MainActivity main = launch(new Intent(app,
                com.renmeza.earphonesetup.v2ui.activity.V2MainActivity.class));
        main.findViewById(R.id.tab4_layout).findViewWithTag("3").performClick();
        AppRun.idle();
        main.findViewById(R.id.user_layout).performClick();
        UserInfoActivity3 profile = AppRun.next(main);
        profile.findViewById(R.id.avatar_layout).performClick();
        // The avatar click starts the picker. Its intent is taken so a result can be delivered to
        // it as the picker would deliver one.
        Intent pick = shadowOf(profile).getNextStartedActivity();
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(app, provider.authority, photo)));
        // The crop intent is only peeked, so it stays queued and AppRun.next can still launch the
        // crop screen from it.
        Intent cropIntent = shadowOf(profile).peekNextStartedActivity();
        Activity crop = AppRun.next(profile);
        // The crop screen's own result code and data go back to the profile, completing the round
        // trip between the activities.
        shadowOf(profile).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // The upload finishes later, so the server's user record is polled until it has an avatar
        // field.
        assertTrue(waitFor(() -> AppRun.server().user("fay@mail.example").has("avatar")));
        String avatar = AppRun.server().user("fay@mail.example").get("avatar").getAsString();
        // The signed-in user kept by UserManager must take the same avatar value the server
        // stored.
        assertTrue(waitFor(() -> avatar.equals(UserManager.getInstance().getUserInfo().getAvatar())));
        ImageView icon = profile.findViewById(R.id.usericon_img);
        assertTrue(waitFor(() -> icon.getDrawable() != null)); // the uploaded picture, loaded back
        // Equal width and height confirm that the loaded avatar is the square crop of the 1200 by
        // 900 photo.
        assertEquals(icon.getDrawable().getIntrinsicWidth(), icon.getDrawable().getIntrinsicHeight());
    }

    /** Confirming the birth picker without scrolling keeps the stored year and month. */
    @Test
    public void birthPickerConfirmedAsShownKeepsTheStoredMonth() {
        AppRun.signedIn("gus@mail.example", "secret123");
        // 199005 is year 1990 and month 05 as yyyymm, as the "1990-05" check below shows.
        UserManager.getInstance().setDateOfBirth(199005);
        UserInfoActivity3 profile = launch(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity3.class));
        profile.findViewById(R.id.birthday_layout).performClick();
        AppRun.idle();
        // The picker is looked up under the tag "HeightDialog", the tag the profile shows it with.
        DialogFragment picker = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("HeightDialog");
        picker.requireView().findViewById(R.id.tv_ok).performClick();
        // The result of waitFor is not asserted here. If no age field arrives, get("age") returns
        // null and the next line fails.
        waitFor(() -> AppRun.server().user("gus@mail.example").has("age"));
        // The birth date reaches the server in the age field as the same yyyymm number that was
        // stored.
        assertEquals(199005, AppRun.server().user("gus@mail.example").get("age").getAsInt());
        assertEquals("1990-05", ((TextView) profile.findViewById(R.id.birthday_tv)).getText().toString());
    }
}
