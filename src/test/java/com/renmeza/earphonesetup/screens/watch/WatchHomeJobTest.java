package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.fragment.WatchInfoFragment;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 30: the watch tab of a bound watch shows its pages; the tabs switch between data, workouts and settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WatchHomeJobTest {

    @After
    public void close() {
        WatchRun.closeAll();
    }

    @Test
    public void watchTabShowsTheBoundWatch() {
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S4, "C0:FF:EE:00:04:09");
        WatchInfoFragment home = WatchRun.host(new WatchInfoFragment());
        WatchRun.idle();
        ViewPager pages = home.requireView().findViewById(R.id.watch_viewpager);
        home.requireView().findViewById(R.id.setting_tab_text).performClick();
        WatchRun.idle();
        assertEquals(2, pages.getCurrentItem());
    }
}
