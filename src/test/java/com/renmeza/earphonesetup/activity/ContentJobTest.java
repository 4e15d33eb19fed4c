package com.renmeza.earphonesetup.activity;

import static com.renmeza.earphonesetup.AppRun.launch;
import static com.renmeza.earphonesetup.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.ui.user.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs 11, 12, 14, 15: content lists, the message centre, the agreement pages and sign-out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ContentJobTest {

    @After
    public void close() {
        AppRun.closeAll();
    }

    @Test
    public void commonProblemsComeFromTheServer() {
        AppRun.agreed();
        CommonProblemActivity faq = launch(new Intent(RuntimeEnvironment.getApplication(), CommonProblemActivity.class));
        RecyclerView list = faq.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3));
    }

    @Test
    public void messageCentreShowsTheUnreadCategories() {
        AppRun.signedIn("hal@mail.example", "secret123");
        MineNewsActivity news = launch(new Intent(RuntimeEnvironment.getApplication(), MineNewsActivity.class));
        RecyclerView list = news.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
    }

    @Test
    public void privacyPolicyPageIsLoadedFromTheServer() {
        AppRun.agreed();
        WebviewActivity page = launch(new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("isProtocol", true).putExtra("protocolType", "1"));
        assertTrue(waitFor(() -> {
            String html = shadowOf(page.webView).getLastLoadDataWithBaseURL() == null ? null
                    : shadowOf(page.webView).getLastLoadDataWithBaseURL().data;
            return html != null && html.contains("Privacy policy");
        }));
    }

    @Test
    public void signingOutForgetsTheAccount() {
        AppRun.signedIn("ida@mail.example", "secret123");
        SettingActivity settings = launch(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        settings.logOutAndClearData();
        settings.showLoginActivity();
        assertEquals(false, UserManager.getInstance().isLogin());
        assertEquals("com.renmeza.earphonesetup.ui.user.LoginActivity",
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
