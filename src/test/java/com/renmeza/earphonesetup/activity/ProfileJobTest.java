package com.renmeza.earphonesetup.activity;

import static com.renmeza.earphonesetup.AppRun.launch;
import static com.renmeza.earphonesetup.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 10: a new nickname reaches the server and the profile screen shows it. */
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
        main.findViewById(R.id.tab4_layout).findViewWithTag("3").performClick();
        AppRun.idle();
        main.findViewById(R.id.user_layout).performClick();
        UserInfoActivity3 opened = AppRun.next(main);
        opened.findViewById(R.id.nickname_layout).performClick();
        EditNicknameActivity edit = AppRun.next(opened);
        assertEquals("dan@mail.example", ((EditText) edit.findViewById(R.id.nickname_edit)).getText().toString());
        ((EditText) edit.findViewById(R.id.nickname_edit)).setText("Danny");
        edit.saveAction();
        assertTrue(waitFor(edit::isFinishing));
        assertEquals("Danny", AppRun.server().user("dan@mail.example").get("realName").getAsString());

        UserInfoActivity3 profile = launch(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity3.class));
        assertEquals("Danny", ((TextView) profile.findViewById(R.id.nickname)).getText().toString());
    }

    @Test
    public void nicknameOverEightCharactersIsRefused() {
        AppRun.signedIn("eve@mail.example", "secret123");
        EditNicknameActivity edit = launch(new Intent(RuntimeEnvironment.getApplication(), EditNicknameActivity.class));
        ((EditText) edit.findViewById(R.id.nickname_edit)).setText("NineChars");
        edit.saveAction();
        AppRun.idle();
        assertEquals(edit.getString(R.string.nickname_long), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("eve@mail.example", AppRun.server().user("eve@mail.example").get("realName").getAsString());
    }
}
