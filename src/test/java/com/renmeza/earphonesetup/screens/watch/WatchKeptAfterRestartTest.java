package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.DevicesListActivity;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A watch the app bound (its QCYWatchBean saved in LitePal) is found again after the app restarts:
 * the new process's QCYWatchManager reads it from the database file and my devices lists it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WatchKeptAfterRestartTest {

    @After
    public void close() {
        WatchRun.closeAll();
    }

    @Test
    public void boundWatchIsListedAfterRestart() throws Exception {
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S4, "C0:FF:EE:00:04:20");
        WatchRun.closeAll();

        // A new process: LitePal's open database is closed (another process's context), the
        // watch manager singleton is gone, and the app starts as after an agreed first run.
        Context other = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        LitePal.initialize(other);
        java.lang.reflect.Field instance = QCYWatchManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ((MyApplication) RuntimeEnvironment.getApplication()).initSDK();

        DevicesListActivity devices = WatchRun.launch(DevicesListActivity.class);
        RecyclerView list = devices.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Watch S4", ((TextView) WatchRun.row(list, 0).findViewById(R.id.device_name)).getText().toString());
        assertEquals("C0:FF:EE:00:04:20", QCYWatchManager.getInstance().getCurWatchBean().getMac());
    }
}
