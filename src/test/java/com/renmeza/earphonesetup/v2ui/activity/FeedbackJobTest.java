/*
 * Checks posting feedback from the Mine tab end to end. A signed-in user with products loaded
 * opens the feedback screen and posts text, and the server records it under the user's id.
 * Reopening the screen and going to the user's list then shows one entry. A second test submits
 * with no text and expects the empty-content toast and nothing stored on the server.
 */
package com.renmeza.earphonesetup.v2ui.activity;

import static com.renmeza.earphonesetup.AppRun.launch;
import static com.renmeza.earphonesetup.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Feedback is posted, and the user's feedback list shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class FeedbackJobTest {

    @After
    public void close() {
        AppRun.closeAll();
    }

    @Test
    public void postedFeedbackIsListed() {
        AppRun.signedIn("fay@mail.example", "secret123");
        AppRun.productsLoaded();
        // The Mine tab's feedback entry.
        V2MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), V2MainActivity.class));
        // The Mine tab is the view tagged "3" inside the tab bar; idle lets the tab switch finish
        // before its feedback entry is tapped.
        main.findViewById(R.id.tab4_layout).findViewWithTag("3").performClick();
        AppRun.idle();
        main.findViewById(R.id.yijian_text).performClick();
        QuestionFeedbackActivity ask = AppRun.next(main);
        ((EditText) ask.findViewById(R.id.feedback_edit)).setText("Left earbud hisses");
        ask.findViewById(R.id.commit).performClick();
        // Finishing is the sign that the post was answered, and only then is the server's record
        // checked.
        assertTrue(waitFor(ask::isFinishing));
        int uid = UserManager.getInstance().getUserInfo().getUserId();
        assertEquals("Left earbud hisses",
                AppRun.server().feedbackOf(uid).get(0).getAsJsonObject().get("content").getAsString());

        main.findViewById(R.id.yijian_text).performClick();
        QuestionFeedbackActivity again = AppRun.next(main);
        // The right-hand title text opens the user's own feedback list.
        again.findViewById(R.id.right_tv).performClick();
        MyFeedbackActivity mine = AppRun.next(again);
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        // The adapter is set when the server's list arrives, so both its presence and its count of
        // one are awaited.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
    }

    @Test
    public void emptyFeedbackIsNotPosted() {
        AppRun.signedIn("gus@mail.example", "secret123");
        AppRun.productsLoaded();
        QuestionFeedbackActivity ask = launch(new Intent(RuntimeEnvironment.getApplication(), QuestionFeedbackActivity.class));
        ask.findViewById(R.id.commit).performClick();
        // The empty check happens on the screen: the toast is present without waiting, and the
        // server stores nothing for the user.
        assertEquals(ask.getString(R.string.question_content_empty), ShadowToast.getTextOfLatestToast());
        int uid = UserManager.getInstance().getUserInfo().getUserId();
        assertEquals(0, AppRun.server().feedbackOf(uid).size());
    }
}
