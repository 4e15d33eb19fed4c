package com.renmeza.earphonesetup.screens.ear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ThreadUtils;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivity;
import com.renmeza.earphonesetup.v2ui.fragment.DeviceInfoFragment;
import com.renmeza.earphonesetup.v2ui.fragment.ScanQCYEarphoneFragment;
import com.renmeza.earphonesetup.v3ui.activity.bind.ScanEarPhoneActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.earphone.StandinEarphone;
import standin.earphone.StandinEarphones;

/**
 * The earphone scan screen lists the stand-in earphone it hears advertising, and tapping it
 * binds it: in the list of bound earphones, made the current earphone. The pop-up scan the
 * earphone page opens does the same.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ScanBindJobTest {
    @After
    public void close() {
        EarRun.closeAll();
    }

    /** Manufacturer data of company 0x521c as the earbuds advertise it: vendor 0x4D41, batteries, classic address. */
    private static byte[] advertisement() {
        byte[] adv = new byte[24];
        adv[0] = 0x4D;
        adv[1] = 0x41;
        adv[5] = 80;
        adv[6] = 90;
        adv[7] = 70;
        adv[11] = 0x11; adv[12] = 0x00; adv[13] = 0x22; adv[14] = 0x55; adv[15] = 0x44; adv[16] = 0x33;
        return adv;
    }

    @Test
    public void heardEarphoneIsListedAndBound() {
        EarRun.phone();
        EarRun.guest();
        StandinEarphone earphone = StandinEarphones.add(new StandinEarphone(EarRun.BLE, "QCY-T13"));
        earphone.classicMac = EarRun.CLASSIC;
        earphone.advertisement.put(0x521c, advertisement());

        // As ScanAllDeviceActivity opens it.
        ScanEarPhoneActivity scan = EarRun.open(ScanEarPhoneActivity.class,
                new Intent(EarRun.app(), ScanEarPhoneActivity.class));
        LinearLayout results = scan.findViewById(R.id.scanresult_linearlayout);
        assertTrue(EarRun.waitFor(() -> {
            EarRun.advertise(earphone);
            return results.getChildCount() > 0;
        }));
        assertEquals(1, results.getChildCount());

        results.getChildAt(0).performClick();
        EarRun.idle();
        Devicebind bound = EarphoneListManager.getInstance().getCurDevice();
        assertEquals(EarRun.BLE, bound.getBleMac());
        assertEquals(EarRun.CLASSIC, bound.getMac());
        assertTrue(EarphoneListManager.getInstance().getHistoryEarPhoneArray().contains(bound));
    }

    /**
     * The earphone page's top drawer opens the pop-up scan while the app's single thread is busy,
     * so its ripple's first frame fades in the icon before the earphone list has come; a second
     * earphone it then hears is listed, and tapping it binds it.
     */
    @Test
    public void popupScanFromTheEarphonePageBindsAHeardEarphone() {
        EarRun.bound(0x4D41);
        V2MainActivity main = EarRun.open(V2MainActivity.class);
        EarRun.advance(1000);
        StandinEarphone other = secondEarphone();

        java.util.concurrent.CountDownLatch busy = new java.util.concurrent.CountDownLatch(1);
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                busy.await();
                return null;
            }

            @Override
            public void onSuccess(Object result) {
            }
        });
        try {
            openPopupScan(main);
            // The ripple starts once laid out and fades in the icon on its first frame, while
            // the earphone list still waits for the single thread.
            EarRun.advance(1000);
        } finally {
            busy.countDown();
        }

        View popup = null;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof ScanQCYEarphoneFragment) {
                popup = page.getView();
            }
        }
        LinearLayout results = popup.findViewById(R.id.scanresult_linearlayout);
        assertTrue(EarRun.waitFor(() -> EarRun.advertise(other) && results.getChildCount() > 0));
        results.getChildAt(0).performClick();
        EarRun.idle();
        Devicebind bound = EarphoneListManager.getInstance().getCurDevice();
        assertEquals(other.mac, bound.getBleMac());
        assertEquals(2, EarphoneListManager.getInstance().getHistoryEarPhoneArray().size());
    }

    /** An earphone the pop-up scan hears twice before its row is added is listed once. */
    @Test
    public void popupScanListsAnEarphoneHeardTwiceOnce() throws Exception {
        EarRun.bound(0x4D41);
        V2MainActivity main = EarRun.open(V2MainActivity.class);
        EarRun.advance(1000);
        StandinEarphone other = secondEarphone();
        openPopupScan(main);
        java.lang.reflect.Field list = ScanQCYEarphoneFragment.class.getDeclaredField("allEarphones");
        list.setAccessible(true);
        ScanQCYEarphoneFragment[] popup = new ScanQCYEarphoneFragment[1];
        assertTrue(EarRun.waitAdvancing(() -> {
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                if (page instanceof ScanQCYEarphoneFragment) {
                    popup[0] = (ScanQCYEarphoneFragment) page;
                }
            }
            try {
                return popup[0] != null && list.get(popup[0]) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));

        // Two adverts off the main thread, both handled before the main thread adds a row.
        Thread radio = new Thread(() -> {
            EarRun.advertise(other);
            EarRun.advertise(other);
        });
        radio.start();
        radio.join();
        EarRun.idle();
        LinearLayout results = popup[0].getView().findViewById(R.id.scanresult_linearlayout);
        assertEquals(1, results.getChildCount());
    }

    /** A second stand-in earphone, advertising at another address. */
    private static StandinEarphone secondEarphone() {
        StandinEarphone other = StandinEarphones.add(new StandinEarphone("00:11:22:33:44:66", "QCY-T13"));
        byte[] adv = advertisement();
        adv[16] = 0x36;
        other.advertisement.put(0x521c, adv);
        return other;
    }

    /** The earphone page's top drawer row that opens the pop-up scan. */
    private static void openPopupScan(V2MainActivity main) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof DeviceInfoFragment) {
                page.getView().findViewById(R.id.scan_device_tv).performClick();
            }
        }
    }
}
