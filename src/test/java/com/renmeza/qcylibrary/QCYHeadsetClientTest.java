/*
 * Drives QCYHeadsetClient under Robolectric against a StandinEarphone registered for one MAC. It
 * checks two things: what the client writes into the earphone's settings map, and what it reports
 * back through HeadsetListener. Each test connects (or, in one case, does not), issues client
 * calls, and drains the main looper with idle() before asserting. The Recorder listener keeps only
 * the connection state, the power-manager bean and the left/right battery values. The registry is
 * cleared after every test, so no earphone or written setting carries over.
 */
package com.renmeza.qcylibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.renmeza.qcylibrary.dataBean.AlarmListDataBean;
import com.renmeza.qcylibrary.dataBean.BalanceDataBean;
import com.renmeza.qcylibrary.dataBean.BoolDataBean;
import com.renmeza.qcylibrary.dataBean.CmdHexDataBean;
import com.renmeza.qcylibrary.dataBean.CompactnessDataBean;
import com.renmeza.qcylibrary.dataBean.EQDataBean;
import com.renmeza.qcylibrary.dataBean.EQParamListBean;
import com.renmeza.qcylibrary.dataBean.LEDEffectDataBean;
import com.renmeza.qcylibrary.dataBean.MusicFileBeanList;
import com.renmeza.qcylibrary.dataBean.MusicStatusDataBean;
import com.renmeza.qcylibrary.dataBean.PairPhoneBeanList;
import com.renmeza.qcylibrary.dataBean.PairnameDataBean;
import com.renmeza.qcylibrary.dataBean.PeidaiDataBean;
import com.renmeza.qcylibrary.dataBean.PhoneStatusBean;
import com.renmeza.qcylibrary.dataBean.PowerManagerDataBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import standin.earphone.StandinEarphone;
import standin.earphone.StandinEarphones;

@RunWith(RobolectricTestRunner.class)
public class QCYHeadsetClientTest {
    private static final String MAC = "11:22:33:44:55:66";
    private final Recorder recorder = new Recorder();
    private StandinEarphone earphone;
    private QCYHeadsetClient client;

    @Before
    public void setUp() {
        // add returns the earphone it registers, so the test keeps a handle for reading its
        // settings and characters maps directly.
        earphone = StandinEarphones.add(new StandinEarphone(MAC, "QCY-T13"));
        client = new QCYHeadsetClient(RuntimeEnvironment.getApplication());
        client.setListener(recorder);
    }

    @After
    public void tearDown() {
        // Empties the registry, so one test's earphone and its written settings never reach the
        // next test.
        StandinEarphones.clear();
    }

    private void idle() {
        // Robolectric's paused main looper does not run posted tasks by itself. Idling it runs
        // everything queued so far, so work started by the previous client call has finished
        // before the next call or assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void powerOffTimeSetIsReadBack() {
        assertTrue(client.connectDevice(MAC));
        idle();
        // Recorder.state starts at -1, so reading 2 proves onConnectionStateChange fired once the
        // looper drained.
        assertEquals(2, recorder.state);
        assertTrue(client.isBleConnected(MAC));

        client.setPowerOffValue(MAC, 90);
        idle();
        // Requesting key 0x14, the key setPowerOffValue writes to, delivers a PowerManagerDataBean
        // through onPowerManagerResult, and getPowerTime then returns the 90 just set.
        client.requestSettingData(MAC, 0x14);
        idle();

        assertEquals(90, recorder.power.getPowerTime());
    }

    @Test
    public void noiseModeAbove0xFFIsSentAsAncSetting() {
        client.connectDevice(MAC);
        idle();
        client.setNoiseMode(MAC, 0x020103);
        idle();
        // 0x020103 is split into its three low bytes, high first, and stored under settings key
        // 0x17 as {2, 1, 3}.
        assertArrayEquals(new byte[]{2, 1, 3}, earphone.settings.get(0x17));

        // mode 3, sub-scene 1, value 0 goes out as sub-scene 2
        client.setNoiseMode(MAC, 0x030100);
        idle();
        // The first and last bytes (3 and 0) pass through as given; only the middle byte changes.
        assertArrayEquals(new byte[]{3, 2, 0}, earphone.settings.get(0x17));
    }

    @Test
    public void commandsWhileDisconnectedAreDropped() {
        // No connectDevice comes first, so this write must not reach the earphone and key 0x14
        // stays unset.
        client.setPowerOffValue(MAC, 90);
        idle();
        assertNull(earphone.settings.get(0x14));
    }

    @Test
    public void batteryReadIsDecoded() {
        // Seeded before connecting, so the value is already present when getBattery reads it.
        earphone.characters.put(UUID.fromString("00000008-0000-1000-8000-00805f9b34fb"), new byte[]{(byte) 0x85, 60, 100});
        client.connectDevice(MAC);
        idle();
        client.getBattery(MAC);
        idle();
        // 0x85 is 0x80 plus 5. The high bit becomes the left charging flag and the remaining bits
        // the left level 5, while 60 passes through as the right level; the third byte is not
        // checked.
        assertEquals(5, recorder.leftBattery);
        assertTrue(recorder.leftCharging);
        assertEquals(60, recorder.rightBattery);
    }

    /**
     * Records only what the asserts read; every other callback does nothing.
     */
    private static class Recorder implements HeadsetListener {
        int state = -1;
        PowerManagerDataBean power;
        int leftBattery;
        int rightBattery;
        boolean leftCharging;

        public void onError(String mac, int code, boolean isInit) {}
        public void onConnectionStateChange(String mac, int connectionState) { state = connectionState; }
        public void onBatteryChange(String mac, int lbat, int rbat, int cbat, boolean lch, boolean rch, boolean cch) {
            leftBattery = lbat;
            rightBattery = rbat;
            leftCharging = lch;
        }
        public void onCharacteristicFounded(String mac, ArrayList<String> arrayList) {}
        public void onCharacterDataReceive(String mac, UUID uuid, byte[] data) {}
        public void onVersionReceive(String mac, String strfw, String strdv) {}
        public void onSingleValueResult(String mac, int resultType, int value) {}
        public void onBoolResult(String mac, BoolDataBean boolDataBean) {}
        public void onDiyanshiChangeChange(String mac, boolean enable) {}
        public void onLEDModeChange(String mac, boolean enable) {}
        public void onRuerChange(String mac, boolean enable) {}
        public void onANCSenceValueChange(String mac, int anc0ff, int waiz, int neic) {}
        public void onNoiseValueChange(String mac, int anc0ff, int mNoseMode) {}
        public void onVoiceValueChange(String mac, int voice, int mHostVoice, int slaveVoice) {}
        public void onEQDataChange(String mac, EQParamListBean data) {}
        public void onEQDataChange(String mac, EQDataBean data) {}
        public void onTestActionChange(String mac, int action) {}
        public void onButtonFunctionChange(String mac, HashMap<String, Integer> ouputflag) {}
        public void onSleepChange(String mac, boolean enable) {}
        public void onPeidaiResult(String mac, PeidaiDataBean data) {}
        public void onPairNameResult(String mac, PairnameDataBean data) {}
        public void onAlarmInfoChange(String mac, AlarmListDataBean dataBean) {}
        public void onPairPhoneInfoChange(String mac, PairPhoneBeanList pairPhoneBeanList, PhoneStatusBean phoneStatusBean) {}
        public void onMusicStatusChange(String mac, MusicStatusDataBean data) {}
        public void onMusicInfoChange(String mac, MusicFileBeanList musicFileBeanList) {}
        public void onLEDEffectResult(String mac, LEDEffectDataBean data) {}
        public void onCompactnessResult(String mac, CompactnessDataBean data) {}
        public void onBalanceResult(String mac, BalanceDataBean data) {}
        public void onPowerManagerResult(String mac, PowerManagerDataBean data) { power = data; }
        public void onCMDHexResult(String mac, CmdHexDataBean data) {}
    }
}
