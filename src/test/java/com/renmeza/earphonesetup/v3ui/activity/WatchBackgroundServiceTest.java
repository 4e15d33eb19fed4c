/*
 * Robolectric tests check that starting WatchBackgroundService reconnects the watch stored by
 * QCYWatchManager. Each start builds a fresh service, calls onStartCommand with a null intent and
 * drains the main looper, then the test reads the connection state from QCYWatchManager and
 * EABleManager. The manager singleton is cleared before and after each test, so no binding carries
 * over.
 */
package com.renmeza.earphonesetup.v3ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.os.Looper;

import com.evvirio.bluetooth.core.EABleManager;
import com.evvirio.bluetooth.enumeration.EABleConnectState;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * The background service the main screen starts keeps the bound watch connected: a watch that
 * dropped its link is connected again when the service (re)starts, and with no watch bound it does
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WatchBackgroundServiceTest {

    private static final String MAC = "45:41:D5:F4:FB:C2";

    @Before
    public void setUp() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
        // Clears any watch bound by an earlier test; the no-watch test depends on this.
        QCYWatchManager.getInstance().clear();
    }

    @After
    public void tearDown() {
        QCYWatchManager.getInstance().clear();
    }

    /**
     * Each call creates a new service; passing a null intent mirrors the system restarting a
     * sticky service. The looper is drained before returning, so the reconnect has finished when
     * the caller asserts.
     */
    private static int start() {
        ServiceController<WatchBackgroundService> controller = Robolectric.buildService(WatchBackgroundService.class).create();
        int mode = controller.get().onStartCommand(null, 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return mode;
    }

    @Test
    public void aBoundWatchThatDroppedItsLinkIsConnectedAgain() {
        QCYWatchBean bean = new QCYWatchBean();
        bean.setMac(MAC);
        bean.setModelId(BindWatchManager.MODEL_ID_S4);
        QCYWatchManager manager = QCYWatchManager.getInstance();
        manager.bindWatch(bean);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.isConnected());

        // the watch goes out of range
        EABleManager.getInstance().disconnectPeripheral();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isConnected());

        // The service reports START_STICKY and, from the stored binding alone, reconnects to the
        // same address.
        assertEquals(Service.START_STICKY, start());
        assertTrue(manager.isConnected());
        assertEquals(EABleConnectState.STATE_CONNECTED, EABleManager.getInstance().getDeviceConnectState());
        assertEquals(MAC, EABleManager.getInstance().getAddress());
    }

    @Test
    public void withNoWatchBoundTheServiceOnlyStaysAlive() {
        // Forces the EA state to disconnected first, so the assertions below do not depend on what
        // an earlier test left connected.
        EABleManager.getInstance().disconnectPeripheral();
        assertEquals(Service.START_STICKY, start());
        assertFalse(QCYWatchManager.getInstance().isConnected());
        assertEquals(EABleConnectState.STATE_DISCONNECT, EABleManager.getInstance().getDeviceConnectState());
    }
}
