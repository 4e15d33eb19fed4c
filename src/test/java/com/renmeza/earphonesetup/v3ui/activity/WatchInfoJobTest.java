/*
 * Binds a watch with a MAC and vendor id through QCYWatchManager, opens WatchInfoActivity through
 * AppRun and checks the rendered screen text for both values. The activities and the binding are
 * cleaned up after the test.
 */
package com.renmeza.earphonesetup.v3ui.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The watch's "about" page shows the bound watch's MAC address and maker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WatchInfoJobTest {

    @After
    public void close() {
        // Closes the activities AppRun launched and unbinds the watch, so later tests start from
        // nothing.
        AppRun.closeAll();
        QCYWatchManager.getInstance().clear();
    }

    @Test
    public void aboutPageShowsTheBoundWatch() {
        // Puts the app past its agreement step before any screen opens.
        AppRun.agreed();
        QCYWatchBean bean = new QCYWatchBean();
        bean.setMac("45:41:D5:F4:FB:C2");
        bean.setModelId(BindWatchManager.MODEL_ID_S4);
        // Shown on the page in hexadecimal with the 0x prefix, which is the form the assertion
        // searches for.
        bean.setVendorId(0x4D52);
        QCYWatchManager.getInstance().bindWatch(bean);
        // Lets the binding finish on the main looper before the page reads the current watch.
        AppRun.idle();

        WatchInfoActivity about = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), WatchInfoActivity.class));
        String shown = AppRun.screen(about);
        assertTrue(shown, shown.contains("45:41:D5:F4:FB:C2"));
        assertTrue(shown, shown.contains("0x4D52"));
    }
}
