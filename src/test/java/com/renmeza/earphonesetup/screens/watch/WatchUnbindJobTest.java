package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.evvirio.bluetooth.core.EABleManager;
import com.evvirio.bluetooth.enumeration.EABleConnectState;
import com.evvirio.bluetooth.model.EABleDailyData;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.DevicesListActivity;
import com.renmeza.earphonesetup.v3ui.activity.bind.BindingActivity;
import com.renmeza.earphonesetup.v3ui.activity.bind.ScanWatchActivity;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.StepDataBean;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import server.HealthRoutes;

/**
 * The bound watch listed under my devices is deleted: unbound on the watch, forgotten by
 * the app with the steps it brought, gone from the list; a watch bound next uploads only its own
 * steps under its address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WatchUnbindJobTest {

    @After
    public void close() {
        WatchRun.closeAll();
        AppRun.closeAll();
    }

    /** Steps the EA watch holds, at half past midnight that many days back; returns that day (yyyyMMdd). */
    private static String stepsOnWatch(int daysBack, int steps) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysBack);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 30);
        EABleDailyData d = new EABleDailyData();
        d.setTime_stamp(c.getTimeInMillis() / 1000);
        d.setSteps(steps);
        EABleManager.getInstance().putRecords(EABleDailyData.class, Collections.singletonList(d));
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(c.getTime());
    }

    @Test
    public void deletedWatchIsUnboundAndLeavesTheList() throws Exception {
        String day = stepsOnWatch(3, 700);
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S4, "C0:FF:EE:00:04:06");
        assertTrue(WatchRun.waitFor(() -> LitePal.where("calendar = ?", day).count(StepDataBean.class) > 0));
        DevicesListActivity devices = WatchRun.launch(DevicesListActivity.class);
        RecyclerView list = devices.findViewById(R.id.recycler_view);
        assertEquals("Watch S4", ((TextView) WatchRun.row(list, 0).findViewById(R.id.device_name)).getText().toString());

        WatchRun.row(list, 0).findViewById(R.id.delete_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        assertTrue(WatchRun.waitFor(() -> list.getAdapter().getItemCount() == 0));
        WatchRun.advance(9000); // past the pairing screen's 8 s retry: that screen is gone since the bind

        assertEquals(EABleConnectState.STATE_DISCONNECT, EABleManager.getInstance().getDeviceConnectState());
        assertNull(QCYWatchManager.getInstance().getCurWatchBean());
        assertNull(LitePal.where("mac = ?", "C0:FF:EE:00:04:06").findFirst(QCYWatchBean.class));

        // the user leaves these screens, signs in and binds another watch: it uploads its own day only
        WatchRun.closeAll();
        AppRun.signedIn("unbind@example.com", "secret123");
        ThreadUtils.getSinglePool().submit(() -> { }).get(); // the app's clearing on its background thread has run
        stepsOnWatch(0, 500);
        ScanWatchActivity scan = WatchRun.launch(ScanWatchActivity.class);
        WatchRun.waitFor(() -> scan.allWatchs != null);
        WatchRun.advertise(BindWatchManager.MODEL_ID_S4, "C0:FF:EE:00:04:07");
        ViewGroup rows = scan.findViewById(R.id.scanresult_linearlayout);
        WatchRun.waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        BindingActivity binding = WatchRun.next(scan);
        WatchRun.advance(1600);
        WatchRun.next(binding);
        assertTrue(WatchRun.waitFor(() -> HealthRoutes.daysKept("C0:FF:EE:00:04:07", 5) > 0));
        assertEquals(1, HealthRoutes.daysKept("C0:FF:EE:00:04:07", 5));
    }
}
