/*
 * Signs a user in, opens the shop web page from V2MainActivity, and sends a bridge event to it
 * over EventBus to check the toast shown when no app can open the mini program. A second test
 * launches FirstStartActivityV2 twice: the first launch stores the advert JSON, and the second
 * leads through AdvertiseActivity to the rich-text page and back to the main screen.
 */
package com.renmeza.earphonesetup.activity;

import static com.renmeza.earphonesetup.AppRun.launch;
import static com.renmeza.earphonesetup.AppRun.next;
import static com.renmeza.earphonesetup.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.ui.FirstStartActivityV2;
import com.renmeza.earphonesetup.v2ui.activity.AdvertiseActivity;
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The shop page from the main screen, and the advert's own page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WebPagesJobTest {

    @After
    public void close() {
        AppRun.closeAll();
    }

    @Test
    public void shopOpensFromTheMainScreenAndItsMiniProgramNeedsWeChat() {
        AppRun.signedIn("pia@mail.example", "secret123");
        V2MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), V2MainActivity.class));
        // The click handler is called directly; the null is passed in place of the clicked view.
        main.onShopAction(null);
        WebviewActivityShop shop = next(main);
        assertEquals(main.getString(R.string.tarbar_shop), shop.getIntent().getStringExtra("Title"));
        // The shop screen exposes its webView, and the shadow reports the last URL loaded into it.
        assertEquals("https://mall.example/shop.html", shadowOf(shop.webView).getLastLoadedUrl());
        // The page asks for the shop's WeChat mini program (the page's bridge posts event 20); WeChat is not installed.
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_JS_CALLBACK, "{\"actionType\":2,\"ghId\":\"gh_shop\"}"));
        // Idling lets the posted event reach the shop screen and its toast be shown before the
        // toast is read.
        AppRun.idle();
        assertEquals(shop.getString(R.string.addearphone_nowx), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappedAdvertShowsItsPageThenTheMainScreen() {
        AppRun.signedIn("quinn@mail.example", "secret123");
        FirstStartActivityV2 first = launch(new Intent(RuntimeEnvironment.getApplication(), FirstStartActivityV2.class));
        // The path is built by plain string concatenation, so it only matches if getFilesDir ends
        // with a separator.
        java.io.File kept = new java.io.File(com.renmeza.earphonesetup.manager.JSONRequestManager.getFilesDir() + "json/advertise.json");
        // The first launch fetches and saves the advert. Waiting until the file holds JSON makes
        // sure the second launch finds an advert saved.
        assertTrue(waitFor(() -> AppRun.holdsJson(kept)));
        FirstStartActivityV2 again = launch(new Intent(RuntimeEnvironment.getApplication(), FirstStartActivityV2.class));
        // The advert screen is polled for because it is not started during the launch call itself.
        assertTrue(waitFor(() -> shadowOf(again).peekNextStartedActivity() != null));
        AdvertiseActivity advert = next(again);
        advert.onImageAction(null);
        CommonRichTextActivity page = next(advert);
        // The page is loaded as HTML data with loadDataWithBaseURL, not from a URL, so its markup
        // is checked directly.
        assertTrue(shadowOf(page.webView).getLastLoadDataWithBaseURL().data.contains("<h2>New earbuds</h2>"));
        page.onReturn(null);
        // Returning from the advert page starts V2MainActivity instead of going back to the
        // advert.
        assertEquals(V2MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
