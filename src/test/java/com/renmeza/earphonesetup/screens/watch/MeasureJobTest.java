package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.evvirio.bluetooth.core.EABleManager;
import com.evvirio.bluetooth.model.EABlePressureData;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.ClassisBluetoothManager;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.google.gson.Gson;
import com.evvirio.bluetooth.core.EABleManager;
import com.evvirio.bluetooth.model.EABleBloodOxygen;
import com.evvirio.bluetooth.model.EABleHeartData;
import com.renmeza.earphonesetup.v3ui.activity.blood_ox.BloodOxDailyFragment;
import com.renmeza.earphonesetup.v3ui.activity.blood_pressure.BloodPressureDailyFragment;
import com.renmeza.earphonesetup.v3ui.activity.measure2.BloodOxMeasureActivity;
import com.renmeza.earphonesetup.v3ui.activity.measure2.BloodPressMeasureActivity;
import com.renmeza.earphonesetup.v3ui.activity.measure2.BreatheMeasureActivity;
import com.renmeza.earphonesetup.v3ui.activity.measure2.PeacefulMeasureActivity;
import com.renmeza.earphonesetup.v3ui.activity.measure2.PressureMeasureActivity;
import com.renmeza.earphonesetup.v3ui.bean.BloodPressureDataBean;
import com.renmeza.earphonesetup.v3ui.bean.BreatheBean;
import com.renmeza.earphonesetup.v3ui.bean.MoodPressBean;
import com.renmeza.earphonesetup.v3ui.bean.OxygenDataBean;
import com.renmeza.earphonesetup.v3ui.bean.RateDayDataBean;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.component.BleConnector;
import com.valrevia.smable3.entity.BleBloodOxygen;
import com.valrevia.smable3.entity.BlePressure;
import com.yc.nadalsdk.bean.StressData;
import com.yc.nadalsdk.ble.open.UteBleClient;
import com.yc.nadalsdk.ble.open.UteBleConnection;
import com.yc.nadalsdk.bean.FitnessHeartRateData;
import com.yc.nadalsdk.bean.FitnessOxygenData;
import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.info.BreatheInfo;
import com.yc.pedometer.info.MoodPressureFatigueInfo;
import com.yc.pedometer.sdk.UtePedWatch;
import com.yc.pedometer.utils.GetFunctionList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import server.HealthRoutes;

/**
 * A measurement started on the phone gets the reading the stand-in watch takes, the
 * measuring screen shows it with the code's label, and it lands in the records the record screen lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MeasureJobTest {

    @After
    public void close() {
        WatchRun.closeAll();
        AppRun.closeAll();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A signed-in user's app with the stand-in watch of that model bound and connected. */
    private static void bound(int modelId, String mac) {
        // animations off, as in the phone's developer options (the measuring ring repeats 10000 times)
        android.animation.ValueAnimator.setDurationScale(0f);
        BleConnector.INSTANCE.unbind(); // no smable3 watch bound yet, as in a new app process
        AppRun.agreed();
        AppRun.signedIn(mac.replace(":", "") + "@example.com", "secret123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ClassisBluetoothManager.getInstance().initBluetoothAdapter(RuntimeEnvironment.getApplication());
        QCYWatchBean watch = new QCYWatchBean();
        watch.setMac(mac);
        watch.setModelId(modelId);
        QCYWatchManager.getInstance().bindWatch(watch);
        assertTrue(WatchRun.waitFor(() -> QCYWatchManager.getInstance().isConnected()));
    }

    /** Seconds since 2000-01-01 local time, the smable3 watches' clock. */
    private static int jlNow() {
        Calendar c = Calendar.getInstance();
        c.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
        return (int) ((System.currentTimeMillis() - c.getTimeInMillis()) / 1000);
    }

    /** On a smable3 watch: SpO2 and stress both go through its live measurement. */
    @Test
    public void smable3SpO2AndStressMeasuredAreShownAndRecorded() {
        bound(BindWatchManager.MODEL_ID_S3, "AA:BB:CC:DD:EE:35");
        BleConnector.INSTANCE.putReading(BleKey.BLOOD_OXYGEN, new BleBloodOxygen(jlNow(), 89));

        Activity ox = WatchRun.launch(new Intent(RuntimeEnvironment.getApplication(), BloodOxMeasureActivity.class));
        assertTrue(WatchRun.waitFor(() -> text(ox, R.id.tv_blood_ox).equals("89%")));
        assertEquals(ox.getString(R.string.txt_low), text(ox, R.id.tv_blood_ox_state));
        assertTrue(WatchRun.waitFor(() -> LitePal.count(OxygenDataBean.class) == 1));
        assertEquals(89, LitePal.findFirst(OxygenDataBean.class).getOxygenValue());
        ox.findViewById(R.id.image_record).performClick();
        Activity records = WatchRun.next(ox);
        RecyclerView list = records.findViewById(R.id.ox_recycler_view);
        assertTrue(WatchRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));

        BleConnector.INSTANCE.putReading(BleKey.PRESSURE, new BlePressure(jlNow(), 45));
        Activity stress = WatchRun.launch(new Intent(RuntimeEnvironment.getApplication(), PressureMeasureActivity.class));
        assertTrue(WatchRun.waitFor(() -> text(stress, R.id.tv_pressure).equals("45")));
        assertEquals(stress.getString(R.string.txt_mild), text(stress, R.id.tv_state));
        assertTrue(WatchRun.waitFor(() -> LitePal.count(MoodPressBean.class) == 1));
        assertEquals(45, LitePal.findFirst(MoodPressBean.class).getPressureValue());
        stress.findViewById(R.id.image_record).performClick();
        Activity stressRecords = WatchRun.next(stress);
        RecyclerView stressList = stressRecords.findViewById(R.id.ox_recycler_view);
        assertTrue(WatchRun.waitFor(() -> stressList.getAdapter() != null && stressList.getAdapter().getItemCount() == 1));
    }

    /**
     * The measuring screen starts SpO2 on the watch; a measurement without a reading runs until the user stops it,
     * and the next one ends with the reading the watch takes (given by the calling test).
     */
    private static Activity spO2Measured(Runnable reading) {
        Activity ox = WatchRun.launch(new Intent(RuntimeEnvironment.getApplication(), BloodOxMeasureActivity.class));
        TextView button = ox.findViewById(R.id.tv_start_blood_ox);
        assertTrue(WatchRun.waitFor(() -> button.isEnabled() && button.getText().equals(ox.getString(R.string.txt_stop_measure))));
        button.performClick();
        assertTrue(WatchRun.waitFor(() -> button.isEnabled() && button.getText().equals(ox.getString(R.string.txt_again_measure))));
        reading.run();
        button.performClick();
        return ox;
    }

    /**
     * On an EA watch: SpO2 measured on the watch is shown and kept in the records as the family keeps its
     * readings; a heart-rate measurement (started through the watch manager: no screen in the tree starts one)
     * becomes the bound watch's latest rate and a heart-rate record.
     */
    @Test
    public void eaSpO2AndHeartRateMeasuredAreShownAndKept() {
        bound(BindWatchManager.MODEL_ID_S4, "45:41:00:00:00:35");
        EABleBloodOxygen ea = new EABleBloodOxygen();
        ea.setBlood_oxygen_value(96);
        Activity eaOx = spO2Measured(() -> EABleManager.getInstance().putReading(ea));
        assertTrue(WatchRun.waitFor(() -> text(eaOx, R.id.tv_blood_ox).equals("96%")));
        assertEquals(eaOx.getString(R.string.txt_normal), text(eaOx, R.id.tv_blood_ox_state));
        assertTrue(WatchRun.waitFor(() -> LitePal.count(OxygenDataBean.class) == 1));
        assertEquals(96, LitePal.findFirst(OxygenDataBean.class).getOxygenValue());
        EABleHeartData eaRate = new EABleHeartData();
        eaRate.setHr_value(71);
        EABleManager.getInstance().putReading(eaRate);
        QCYWatchManager.getInstance().rateTestCommand(true);
        assertTrue(WatchRun.waitFor(() -> LitePal.findFirst(QCYWatchBean.class).getRate() == 71));
        assertTrue(WatchRun.waitFor(() -> LitePal.where("rate = 71").count(RateDayDataBean.class) == 1));
    }

    /** A SpO2 measurement the user stops leaves the screen's ring at the empty mark, not at its last sweep. */
    @Test
    public void stoppedSpO2MeasurementEmptiesTheRing() {
        bound(BindWatchManager.MODEL_ID_S4, "45:41:00:00:00:39");
        Activity ox = WatchRun.launch(new Intent(RuntimeEnvironment.getApplication(), BloodOxMeasureActivity.class));
        TextView button = ox.findViewById(R.id.tv_start_blood_ox);
        assertTrue(WatchRun.waitFor(() -> button.isEnabled() && button.getText().equals(ox.getString(R.string.txt_stop_measure))));
        button.performClick();
        assertTrue(WatchRun.waitFor(() -> button.isEnabled() && button.getText().equals(ox.getString(R.string.txt_again_measure))));
        android.graphics.Canvas canvas = new android.graphics.Canvas();
        ox.findViewById(R.id.circle_load).draw(canvas);
        assertEquals(0f, shadowOf(canvas).getDrawnArc(1).sweepAngle, 0f); // the progress arc, over its background
    }

    /** The same on a UTE Actions watch. */
    @Test
    public void uteActionsSpO2AndHeartRateMeasuredAreShownAndKept() {
        UteBleConnection ute = UteBleClient.getUteBleClient().connect("B0:11:22:33:44:35");
        bound(BindWatchManager.MODEL_ID_S7, "B0:11:22:33:44:35");
        FitnessOxygenData reading = new FitnessOxygenData();
        reading.setOxygenValue(88);
        Activity uteOx = spO2Measured(() -> ute.putReading(reading));
        assertTrue(WatchRun.waitFor(() -> text(uteOx, R.id.tv_blood_ox).equals("88%")));
        assertEquals(uteOx.getString(R.string.txt_low), text(uteOx, R.id.tv_blood_ox_state));
        assertEquals(88, LitePal.findFirst(OxygenDataBean.class).getOxygenValue());
        FitnessHeartRateData uteRate = new FitnessHeartRateData();
        uteRate.setRate(66);
        ute.putReading(uteRate);
        QCYWatchManager.getInstance().rateTestCommand(true);
        assertTrue(WatchRun.waitFor(() -> LitePal.findFirst(QCYWatchBean.class).getRate() == 66));
    }

    /**
     * The mood measurement on an EA and on a UTE Actions watch: each measures stress when the phone starts it, and
     * the page shows the mood the code reads from the result (the EA watch's kind of stress) and takes a new start.
     */
    @Test
    public void eaAndUteActionsMoodMeasuredIsShown() {
        bound(BindWatchManager.MODEL_ID_S4, "C0:FF:EE:00:04:38");
        EABleManager.getInstance().putReading(stress(14, EABlePressureData.PressureType.relax));
        Activity ea = WatchRun.launch(new Intent(RuntimeEnvironment.getApplication(), PeacefulMeasureActivity.class));
        assertTrue(WatchRun.waitFor(() -> text(ea, R.id.tv_state).equals(ea.getString(R.string.txt_pleasure))));
        assertTrue(ea.findViewById(R.id.tv_start).isEnabled());
        assertTrue(WatchRun.waitFor(() -> LitePal.where("pressureValue = 14 and moodValue = 2").count(MoodPressBean.class) == 1));
        EABleManager.getInstance().putReading(stress(61, EABlePressureData.PressureType.medium));
        ea.findViewById(R.id.tv_start).performClick();
        assertTrue(WatchRun.waitFor(() -> text(ea, R.id.tv_state).equals(ea.getString(R.string.txt_negative))));

        bound(BindWatchManager.MODEL_ID_S7, "C0:FF:EE:00:07:38");
        StressData stress = new StressData();
        stress.setPressureValue(40);
        UteBleClient.getUteBleClient().getUteBleConnection().putReading(stress);
        Activity ute = WatchRun.launch(new Intent(RuntimeEnvironment.getApplication(), PeacefulMeasureActivity.class));
        assertTrue(WatchRun.waitFor(() -> ute.findViewById(R.id.tv_start).isEnabled()));
        assertEquals(ute.getString(R.string.txt_negative), text(ute, R.id.tv_state));
        assertEquals(40, QCYWatchManager.getInstance().getMoodPressureRealTime().getPressureValue());
    }

    private static EABlePressureData stress(int value, EABlePressureData.PressureType type) {
        EABlePressureData d = new EABlePressureData();
        d.setTime_stamp(System.currentTimeMillis() / 1000);
        d.setStess_value(value);
        d.setE_type(type);
        return d;
    }

    /**
     * The daily pages refuse a measurement the watch lacks (blood pressure on a smable3 watch), and one
     * asked of a watch whose link is down, each with the code's message.
     */
    @Test
    public void measurementRefusedWithTheCodesMessages() {
        bound(BindWatchManager.MODEL_ID_S3, "AA:BB:CC:DD:EE:36");
        BloodPressureDailyFragment bp = WatchRun.host(new BloodPressureDailyFragment());
        bp.requireView().findViewById(R.id.start_blood_pressure).performClick();
        assertEquals(bp.getString(R.string.device_not_support_function), WatchRun.lastToast());

        BleConnector.INSTANCE.closeConnection(false);
        BloodOxDailyFragment ox = WatchRun.host(new BloodOxDailyFragment());
        ox.requireView().findViewById(R.id.start_blood_ox).performClick();
        assertEquals(ox.getString(R.string.function_needs_connected_watch), WatchRun.lastToast());
        assertEquals(null, org.robolectric.Shadows.shadowOf(ox.requireActivity()).getNextStartedActivity());
    }

    /** The SpO2 screen opened while the watch's link is down still takes the user's start, refused with the code's message. */
    @Test
    public void spO2ScreenOpenedWithTheLinkDownTakesAStart() {
        bound(BindWatchManager.MODEL_ID_S3, "AA:BB:CC:DD:EE:37");
        BleConnector.INSTANCE.closeConnection(false);
        Activity ox = WatchRun.launch(new Intent(RuntimeEnvironment.getApplication(), BloodOxMeasureActivity.class));
        TextView button = ox.findViewById(R.id.tv_start_blood_ox);
        assertTrue(button.isEnabled());
        button.performClick();
        assertEquals(ox.getString(R.string.function_needs_connected_watch), WatchRun.lastToast());
    }

    /**
     * On a UTE pedometer watch (the one family whose blood pressure and breathing
     * rate the app measures): each reading comes back through its own SDK listener; the watch keeps the
     * latest blood pressure with the bound watch, and the watch's records of the blood pressure and the
     * breathing rate reach their record screens after the next sync.
     */
    @Test
    public void utePressureMoodAndBreathingMeasuredAreShown() {
        GetFunctionList.setFunctions(1, 1048576); // the watch measures blood pressure
        GetFunctionList.setFunctions(5, 16384); // and the breathing rate
        bound(BindWatchManager.MODEL_ID_S1, "D0:11:22:33:44:36");
        Gson gson = new Gson();
        UtePedWatch.putReading(gson.fromJson("{hightBloodPressure:150,lowBloodPressure:95}", BPVOneDayInfo.class));
        Activity bp = WatchRun.launch(new Intent(RuntimeEnvironment.getApplication(), BloodPressMeasureActivity.class));
        assertTrue(WatchRun.waitFor(() -> text(bp, R.id.tv_diastolic_value).equals("150")));
        assertEquals("95", text(bp, R.id.tv_systolic_value));
        assertEquals(bp.getString(R.string.high_blood_pressure), text(bp, R.id.tv_blood_state));
        assertEquals(150, LitePal.where("mac = ?", "D0:11:22:33:44:36").findFirst(QCYWatchBean.class).getHightBloodPressure());
        UtePedWatch.putReading(gson.fromJson("{breatheValue:30}", BreatheInfo.class));
        Activity breathe = WatchRun.launch(new Intent(RuntimeEnvironment.getApplication(), BreatheMeasureActivity.class));
        assertTrue(WatchRun.waitFor(() -> text(breathe, R.id.tv_blood_ox).equals("30")));
        assertEquals(breathe.getString(R.string.overspeed), text(breathe, R.id.tv_blood_ox_state));
        // the next sync (the watch tab's pull to refresh) brings the watch's record of it to the record
        // screen; each sync step is given its 3 s
        assertTrue(WatchRun.waitFor(() -> {
            WatchRun.advance(1000);
            return !QCYWatchManager.getInstance().isSyncing();
        }));
        QCYWatchManager.getInstance().syncAllWatchData();
        assertTrue(WatchRun.waitFor(() -> {
            WatchRun.advance(1000);
            return HealthRoutes.daysKept("D0:11:22:33:44:36", 6) == 1 && HealthRoutes.daysKept("D0:11:22:33:44:36", 11) == 1;
        }));
        bp.findViewById(R.id.image_record).performClick();
        RecyclerView bpList = WatchRun.<Activity>next(bp).findViewById(R.id.ox_recycler_view);
        assertTrue(WatchRun.waitFor(() -> bpList.getAdapter() != null && bpList.getAdapter().getItemCount() == 1));
        assertEquals(150, ((BloodPressureDataBean) ((BaseQuickAdapter<?, ?>) bpList.getAdapter()).getData().get(0)).getHightBloodPressure());
        breathe.findViewById(R.id.image_record).performClick();
        RecyclerView breatheList = WatchRun.<Activity>next(breathe).findViewById(R.id.ox_recycler_view);
        assertTrue(WatchRun.waitFor(() -> breatheList.getAdapter() != null && breatheList.getAdapter().getItemCount() == 1));
        assertEquals(30, ((BreatheBean) ((BaseQuickAdapter<?, ?>) breatheList.getAdapter()).getData().get(0)).getBreatheValue());

        MoodPressureFatigueInfo mood = new MoodPressureFatigueInfo();
        mood.setMoodValue(2);
        UtePedWatch.putReading(mood);
        Activity peaceful = WatchRun.launch(new Intent(RuntimeEnvironment.getApplication(), PeacefulMeasureActivity.class));
        assertTrue(WatchRun.waitFor(() -> text(peaceful, R.id.tv_state).equals(peaceful.getString(R.string.txt_pleasure))));
    }
}
