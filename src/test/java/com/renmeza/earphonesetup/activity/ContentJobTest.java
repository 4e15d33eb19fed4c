/*
 * Drives content screens against the server from AppRun: the discover tab and its problem list,
 * the message centre with read and unread badges, paging in a message list, a protocol web page,
 * and signing out. Most tests sign in through AppRun.signedIn and wait with waitFor, because lists
 * fill only after the server responds. RecyclerView rows are read through firstRow, which lays the
 * list out at 1080 by 1920 px so view holders exist. mineTab opens the main screen's Mine tab and
 * taps one entry, leaving the started screen for AppRun.next to pick up.
 */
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
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The discover tab, a message read in the message centre and all marked read, a second page of messages, the agreement pages, sign-out from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ContentJobTest {

    @After
    public void close() {
        AppRun.closeAll();
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void discoverTabShowsTheServersContentAndItsProblemList() {
        AppRun.signedIn("gil@mail.example", "secret123");
        V2MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), V2MainActivity.class));
        main.findViewById(R.id.tab2_layout).findViewWithTag("1").performClick();
        AppRun.idle();
        // The printed screen is used as the failure message, so a failure shows what was on the
        // screen instead.
        assertTrue(AppRun.screen(main), AppRun.screen(main).contains("{ContentFragment3}"));
        android.widget.ListView problems = main.findViewById(R.id.qa_listview);
        // The adapter may be null until the response arrives, so it is tested before its count.
        assertTrue(waitFor(() -> problems.getAdapter() != null && problems.getAdapter().getCount() == 3));
        main.findViewById(R.id.qa_morebtn).performClick();
        CommonProblemActivity faq = AppRun.next(main);
        RecyclerView list = faq.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3));
    }

    @Test
    public void messageOpenedFromTheCentreCountsAsRead() {
        AppRun.signedIn("hal@mail.example", "secret123");
        MineNewsActivity news = AppRun.next(mineTab(R.id.message_image));
        RecyclerView list = news.findViewById(R.id.recycler_view);
        // Row 0 and row 1 are two categories; row 1 leads to the activities list holding the
        // winter sale message.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && AppRun.screen(news).contains("Activities | Winter sale")));
        assertTrue(AppRun.screen(news).contains("Notices | App update 4.0.7"));
        firstRow(list, 1).performClick();
        News2LevelListActivity activities = AppRun.next(news);
        RecyclerView rows = activities.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 1 && AppRun.screen(activities).contains("Winter sale")));
        // Opening the only message is the step that makes it read.
        firstRow(rows, 0).performClick();
        // The centre shown again: the read message's category has no unread badge, the other one keeps its own.
        MineNewsActivity again = launch(new Intent(RuntimeEnvironment.getApplication(), MineNewsActivity.class));
        RecyclerView categories = again.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> categories.getAdapter().getItemCount() == 2
                && firstRow(categories, 1).findViewById(R.id.tv_news_count).getVisibility() == android.view.View.GONE));
        // The other category still shows one unread message.
        assertEquals("1", ((android.widget.TextView) firstRow(categories, 0).findViewById(R.id.tv_news_count)).getText().toString());
        // "Mark all read": the open centre shows no unread message left.
        again.findViewById(R.id.tv_makeAllRead).performClick();
        assertTrue(waitFor(() -> firstRow(categories, 0).findViewById(R.id.tv_news_count).getVisibility() == android.view.View.GONE
                && again.findViewById(R.id.tv_makeAllRead).getVisibility() == android.view.View.GONE));
    }

    @Test
    public void secondPageOfMessagesFollowsTheFirst() {
        AppRun.signedIn("jan@mail.example", "secret123");
        // The type extra 4 and the title select which list is loaded.
        News2LevelListActivity tips = launch(new Intent(RuntimeEnvironment.getApplication(), News2LevelListActivity.class)
                .putExtra("type", 4).putExtra("title", "Tips"));
        RecyclerView rows = tips.findViewById(R.id.recycler_view);
        // The first page holds 10 rows.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 10));
        // This build's layout has no footer, and loading more is off without one: given one, the user pulls up.
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = tips.findViewById(R.id.refresh_layout);
        refresh.setRefreshFooter(new com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper(new android.view.View(tips)));
        // autoLoadMore returns true when it starts a load, which needs the footer set just above.
        assertTrue(refresh.autoLoadMore());
        AppRun.advance(1);
        // The result of the wait is not asserted; the exact count checked next gives the clearer
        // failure.
        waitFor(() -> rows.getAdapter().getItemCount() != 10);
        assertEquals(11, rows.getAdapter().getItemCount());
        // Row 0 is still the first tip, so the eleventh row was appended after the first page
        // rather than replacing it.
        assertEquals("Tip 1", ((android.widget.TextView) firstRow(rows, 0).findViewById(R.id.tv_news_title)).getText().toString());
    }

    /** A row of a list, laid out at a phone's size. */
    private static android.view.View firstRow(RecyclerView list, int position) {
        // Only positions that fit within the laid-out 1920 px have a view holder; any other
        // position gives null, and reading itemView then throws a NullPointerException.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void privacyPolicyPageIsLoadedFromTheServer() {
        AppRun.agreed();
        WebviewActivity page = launch(new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("isProtocol", true).putExtra("protocolType", "1"));
        assertTrue(waitFor(() -> {
            // getLastLoadDataWithBaseURL stays null until the page has loaded data, so it is
            // tested before its data field is read.
            String html = shadowOf(page.webView).getLastLoadDataWithBaseURL() == null ? null
                    : shadowOf(page.webView).getLastLoadDataWithBaseURL().data;
            return html != null && html.contains("Privacy policy");
        }));
    }

    @Test
    public void signingOutFromTheMineTabForgetsTheAccount() {
        AppRun.signedIn("ida@mail.example", "secret123");
        SettingActivity settings = AppRun.next(mineTab(R.id.setting_text));
        // The logout action is called directly and opens a confirm popup, which is in the window
        // only after idling.
        settings.onLogoutAction(null);
        AppRun.idle();
        // confirm searches the decor view for the popup; if none is found, the click throws a
        // NullPointerException.
        confirm(settings.getWindow().getDecorView()).tv_confirm.performClick();
        assertEquals(false, UserManager.getInstance().isLogin());
        // After confirming, the account is signed out and the sign-in screen is requested.
        assertEquals("com.renmeza.earphonesetup.ui.user.LoginActivity",
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /** The main screen's Mine tab, with one of its entries tapped. */
    private static V2MainActivity mineTab(int entry) {
        V2MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), V2MainActivity.class));
        // The Mine tab is found by tag "3" inside tab4_layout, and idling lets it appear before
        // its entry is looked up.
        main.findViewById(R.id.tab4_layout).findViewWithTag("3").performClick();
        AppRun.idle();
        main.findViewById(entry).performClick();
        return main;
    }

    /**
     * A depth-first search returns the first ConfirmPopupView in child order, or null when the
     * tree holds none.
     */
    private static com.lxj.xpopup.impl.ConfirmPopupView confirm(android.view.View view) {
        if (view instanceof com.lxj.xpopup.impl.ConfirmPopupView) {
            return (com.lxj.xpopup.impl.ConfirmPopupView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                com.lxj.xpopup.impl.ConfirmPopupView found = confirm(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
