/*
 * Shows the health-monitoring settings of the current watch: heart rate, blood oxygen,
 * mood/pressure and respiration. intiView reads capability flags from QCYWatchManager once. For
 * each metric it shows either an inline switch or a "more" button, and tapping the row then opens
 * a detail screen (HeartRateSettingActivity, or SettingSecondActivity with type 1, 5 or 11). Each
 * switch handler writes the QCYWatchBean, saves it, sends the setting to the watch through the
 * manager and uploads the named field with WatchHttpAPI. onResume rereads the bean and rebuilds
 * switch states and "HH:MM~HH:MM | interval" summaries, so changes made on the detail screens show
 * on return.
 */
package com.renmeza.earphonesetup.v3ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evterio.mvvmlibs.tools.Logs;
import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityWatchsettingHealthmonitorBinding;
import com.renmeza.earphonesetup.v3ui.activity.settings2.heartrate.HeartRateSettingActivity;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI;
import com.renmeza.earphonesetup.v3ui.utils.ViewExtKt;
import com.renmeza.manager.ToastManager;
import com.yc.pedometer.utils.LogUtils;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONObject;

public class SettingHealthMonitorActivity extends BaseTitleActivity {
    private ActivityWatchsettingHealthmonitorBinding mBinding;
    /**
     * The same singleton that intiView also reaches through QCYWatchManager.getInstance().
     */
    private final QCYWatchManager qcyWatchManager = QCYWatchManager.getInstance();
    /**
     * Null when no watch is current; every handler that uses it checks for null first. It is
     * refreshed in onResume and in the heart-rate switch handler.
     */
    private QCYWatchBean watch;
    /**
     * Capability flags are read once in intiView. A true *Time or heart-rate-alert flag hides the
     * inline switch and shows a "more" button, and it also lets the row open its detail screen.
     */
    private boolean supportHeartRateAlert;
    private boolean supportOxygenTime;
    private boolean supportOxygenSwitch;
    private boolean supportMoodPressureSwitch;
    private boolean supportMoodPressureTime;
    private boolean supportBreatheSwitch;
    private boolean supportBreatheSwitchTime;
    /**
     * When true, the mood/pressure texts switch to the pressure-only strings, both in the title
     * set up here and in the off-state summary.
     */
    private boolean nonSupportMood;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityWatchsettingHealthmonitorBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initTitleLayout(R.string.watch_setting_health);
        intiView();
    }

    private void intiView() {

        watch = qcyWatchManager.getCurWatchBean();

        supportOxygenSwitch = QCYWatchManager.getInstance().isSupportOxygenSwitch();
        ViewExtKt.visibleOrGone(mBinding.oxygenLayout, supportOxygenSwitch);

        supportMoodPressureSwitch = QCYWatchManager.getInstance().isSupportMoodPressureSwitch();
        nonSupportMood = QCYWatchManager.getInstance().nonSupportMood();
        // The mood/pressure row exists only when its switch is supported; nonSupportMood then
        // changes its labels to the pressure-only strings.
        if (supportMoodPressureSwitch) {
            mBinding.moodpressureLayout.setVisibility(View.VISIBLE);
            if(nonSupportMood){
                mBinding.moodpressureTitle.setText(R.string.watch_setting_pressure);
                mBinding.moodpressureInfotext.setText(R.string.watch_setting_pressure_msg);
            }
        } else {
            mBinding.moodpressureLayout.setVisibility(View.GONE);
        }

        supportHeartRateAlert = QCYWatchManager.getInstance().isSupportHeartRateAlert();
        // Each metric shows either the "more" button or the inline switch, never both, so the
        // switch handlers below only run on watches without the matching detail screen.
        ViewExtKt.visibleOrGone(mBinding.heartRateMorebtn, supportHeartRateAlert);
        ViewExtKt.visibleOrGone(mBinding.heartRateSwitch, !supportHeartRateAlert);

        supportOxygenTime = QCYWatchManager.getInstance().isSupportOxygenTime();
        ViewExtKt.visibleOrGone(mBinding.oxygenMorebtn, supportOxygenTime);
        ViewExtKt.visibleOrGone(mBinding.oxygenSwitch, !supportOxygenTime);

        supportMoodPressureTime = QCYWatchManager.getInstance().isSupportMoodPressureTime();
        ViewExtKt.visibleOrGone(mBinding.moodpressureMorebtn, supportMoodPressureTime);
        ViewExtKt.visibleOrGone(mBinding.moodpressureSwitch, !supportMoodPressureTime);

        supportBreatheSwitch = QCYWatchManager.getInstance().isSupportBreatheSwitch();
        ViewExtKt.visibleOrGone(mBinding.breatheLayout, supportBreatheSwitch);

        supportBreatheSwitchTime = QCYWatchManager.getInstance().isSupportBreatheSwitchTime();
        ViewExtKt.visibleOrGone(mBinding.breatheMorebtn, supportBreatheSwitchTime);
        ViewExtKt.visibleOrGone(mBinding.breatheSwitch, !supportBreatheSwitchTime);

        // This is the only switch that requires a BLE connection. It refetches the bean so it acts
        // on the current watch, and shows a disconnect toast otherwise.
        mBinding.heartRateSwitch.setOnClickListener(view -> {
            watch = qcyWatchManager.getCurWatchBean();
            if(watch != null && watch.isBleConnected()) {
                watch.setAutoRateCheck(mBinding.heartRateSwitch.isChecked());
                watch.save();

                // The heart-rate title is visible only while the 24-hour check is on, matching
                // what onResume shows.
                ViewExtKt.visibleOrGone(mBinding.heartRateTitle, mBinding.heartRateSwitch.isChecked());

                qcyWatchManager.setWatch24HourRate(watch.isAutoRateCheck());

                // Only the "autoRateCheck" field is named for upload; both callbacks only write a
                // log line.
                WatchHttpAPI.updateWatchInfo(watch, new String[] {"autoRateCheck"}, new WatchHttpAPI.JsonCallback() {
                    @Override
                    public void onResponse(Call call, JSONObject r) throws IOException {
                        LogUtils.e("设置24小时心率开关成功");
                    }

                    @Override
                    public void onFailure(Call call, int code, String msg) {
                        LogUtils.e("设置24小时心率开关失败");
                    }
                });

            } else {
                ToastManager.show(mContext, R.string.v2_history_disconnect);
            }
        });

        // Without alert support a tap on the row does nothing, since the inline switch handles the
        // setting instead.
        mBinding.heartRateLayout.setOnClickListener(view -> {
            if (supportHeartRateAlert) {
                startActivity(new Intent(mContext, HeartRateSettingActivity.class));
            }
        });

        // Opens SettingSecondActivity with type 1, the value this screen pairs with oxygen; the
        // mood and respiration rows pass 5 and 11.
        mBinding.oxygenLayout.setOnClickListener(view -> {
            if (supportOxygenTime) {
                Intent intent = new Intent(mContext, SettingSecondActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

        mBinding.oxygenSwitch.setOnClickListener(view -> {
            if (watch != null) {
                String[] strings = new String[1];
                strings[0] = "oxygenOpen";
                boolean checked = mBinding.oxygenSwitch.isChecked();
                // The inline switch always sets a whole-day window: 0 to 1439 minutes, since 1439
                // = 23 * 60 + 59, which is 00:00 to 23:59. The saved interval is kept.
                watch.setOxygenStartMinute(0);
                watch.setOxygenEndMinute(1439);
                watch.setOxygenOpen(checked);
                watch.save();
                int interval = watch.getOxygenInterval();
                qcyWatchManager.setOxygenAutomaticTest(checked, interval);
                // Only the "oxygenOpen" field is named in the upload request.
                WatchHttpAPI.updateWatchInfo(watch, strings, new WatchHttpAPI.JsonCallback() {
                    @Override
                    public void onResponse(Call call, JSONObject r) throws IOException {
                        Logs.d("SDKTestkkkik", "修改血氧开关成功：" + r);
                    }

                    @Override
                    public void onFailure(Call call, int code, String msg) {
                        Logs.d("SDKTestkkkik", "血氧开关更新服务器失败：" + msg);
                    }
                });

                // The summary hardcodes 00:00~23:59 to match the window set above. For example, a
                // saved interval of 30 gives "00:00~23:59 | " plus the interval string filled with
                // 30.
                if (checked){
                    String timeRange = formatStartEndTime(0, 0, 23, 59);
                    String intervalText = formatMinMsg(interval);
                    String desc = timeRange + " | " + intervalText;
                    mBinding.oxygenInfotext.setText(desc);
                } else {
                    String desc = getString(R.string.watch_setting_oxygen_msg);
                    mBinding.oxygenInfotext.setText(desc);
                }
            }
        });

        mBinding.moodpressureLayout.setOnClickListener(view -> {
            if (supportMoodPressureTime) {
                Intent intent = new Intent(mContext, SettingSecondActivity.class);
                intent.putExtra("type", 5);
                startActivity(intent);
            }
        });

        mBinding.moodpressureSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (watch != null) {
                    String[] strings = new String[1];
                    strings[0] = "moodPressureOpen";
                    boolean checked = mBinding.moodpressureSwitch.isChecked();
                    // Same pattern as oxygen: a whole-day window and the saved interval, then an
                    // upload of the "moodPressureOpen" field only, with no-op callbacks.
                    watch.setMoodPressureStartMinute(0);
                    watch.setMoodPressureEndMinute(1439);
                    watch.setMoodPressureOpen(checked);
                    watch.save();
                    qcyWatchManager.setMoodPressureAutomaticTest(checked, watch.getMoodPressureInterval());
                    WatchHttpAPI.updateWatchInfo(watch, strings, new WatchHttpAPI.JsonCallback() {
                        @Override
                        public void onResponse(Call call, JSONObject r) throws IOException {

                        }

                        @Override
                        public void onFailure(Call call, int code, String msg) {

                        }
                    });

                    if (checked){
                        int interval = watch.getMoodPressureInterval();
                        String timeRange = formatStartEndTime(0, 0, 23, 59);
                        String intervalText = formatMinMsg(interval);
                        String desc = timeRange + " | " + intervalText;
                        mBinding.moodpressureInfotext.setText(desc);
                    } else {
                        String autoDetailTitle = getString(R.string.mpf_auto_detail_title);
                        // The off text follows nonSupportMood, just as in onResume, so both paths
                        // show the same description.
                        String desc = nonSupportMood ? getString(R.string.watch_setting_pressure_msg) : autoDetailTitle;
                        mBinding.moodpressureInfotext.setText(desc);
                    }
                }
            }
        });

        mBinding.breatheLayout.setOnClickListener(view -> {
            if (supportBreatheSwitchTime) {
                Intent intent = new Intent(mContext, SettingSecondActivity.class);
                intent.putExtra("type", 11);
                startActivity(intent);
            }
        });

        mBinding.breatheSwitch.setOnClickListener(view -> {
            if (watch != null) {
                boolean checked = mBinding.breatheSwitch.isChecked();
                // Respiration follows the oxygen pattern; the summary below is built in one
                // expression from the same whole-day window and saved interval.
                watch.setRespirationStartMinute(0);
                watch.setRespirationEndMinute(1439);
                watch.setRespirationOpen(checked);
                watch.save();
                qcyWatchManager.setBreatheAutomaticTest(checked, watch.getRespirationInterval());
                WatchHttpAPI.updateWatchInfo(watch, new String[] {"respirationOpen"}, new WatchHttpAPI.JsonCallback() {
                    @Override
                    public void onResponse(Call call, JSONObject r) throws IOException {

                    }

                    @Override
                    public void onFailure(Call call, int code, String msg) {

                    }
                });
                mBinding.breatheInfotext.setText(checked ? formatStartEndTime(0, 0, 23, 59) + " | " + formatMinMsg(watch.getRespirationInterval())
                        : getString(R.string.breathe_auto_detail_title));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes after a return from a detail screen; if no watch is current, every control
        // keeps its previous state.
        watch = qcyWatchManager.getCurWatchBean();
        if (watch != null) {
            boolean autoRateCheck = watch.isAutoRateCheck();
            boolean oxygenOpen = watch.isOxygenOpen();
            boolean moodPressureOpen = watch.isMoodPressureOpen();
            mBinding.heartRateSwitch.setChecked(autoRateCheck);
            mBinding.oxygenSwitch.setChecked(oxygenOpen);
            mBinding.moodpressureSwitch.setChecked(moodPressureOpen);

            String onString = getString(R.string.watch_on);
            String offString = getString(R.string.watch_off);

            //心率
            if (autoRateCheck) {
                mBinding.heartRateTitle.setVisibility(View.VISIBLE);
                // The "more" button doubles as an on/off label, since it replaces the switch on
                // watches that support the detail screen.
                mBinding.heartRateMorebtn.setText(onString);
            } else {
                mBinding.heartRateTitle.setVisibility(View.GONE);
                mBinding.heartRateMorebtn.setText(offString);
            }

            //血氧
            if (oxygenOpen) {
                mBinding.oxygenInfotext.setVisibility(View.VISIBLE);
                String intervalText = "";
                int second = watch.getOxygenInterval();
                // A value divisible by 60 uses the hour string with value / 60; any other value is
                // passed unchanged to formatMinMsg. For example, 120 gives the hour string with 2,
                // and 45 gives the interval string with 45.
                if (second % 60 == 0) {
                    intervalText = getString(R.string.watch_setting_intervalinfo_hour, second/60);
                } else {
                    // If formatting throws, intervalText stays empty and the summary ends in " |
                    // ".
                    try {
                        intervalText = formatMinMsg(second);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                int startMin = watch.getOxygenStartMinute();
                int endMin = watch.getOxygenEndMinute();
                // Converts stored minutes of the day to hour and minute. For example, 510 gives 8
                // and 30, and 1439 gives 23 and 59, so the range reads "08:30~23:59".
                int startHour = startMin/60;
                int startM = startMin%60;
                int endHour = endMin/60;
                int endM = endMin%60;
                String timeRange = formatStartEndTime(startHour, startM, endHour, endM);
                String desc = timeRange + " | " + intervalText;
                mBinding.oxygenInfotext.setText(desc);
                mBinding.oxygenMorebtn.setText(onString);
            } else {
                mBinding.oxygenMorebtn.setText(offString);
                String desc = getString(R.string.watch_setting_oxygen_msg);
                mBinding.oxygenInfotext.setText(desc);
            }

            //心情压力
            if (moodPressureOpen) {
                int second = watch.getMoodPressureInterval();
                String intervalText = second%60 == 0 ? getString(R.string.watch_setting_intervalinfo_hour, second/60) : formatMinMsg(second);
                int startMin = watch.getMoodPressureStartMinute();
                int endMin = watch.getMoodPressureEndMinute();
                int startHour = startMin/60;
                int startM = startMin%60;
                int endHour = endMin/60;
                int endM = endMin%60;
                String timeRange = formatStartEndTime(startHour, startM, endHour, endM);
                String desc =  timeRange + " | " + intervalText;
                // Without time support, the summary is replaced by 00:00~23:59 and always uses
                // formatMinMsg, even for multiples of 60, whatever window is stored.
                if (!supportMoodPressureTime) {
                    String str = formatStartEndTime(0, 0, 23, 59);
                    desc = str + " | " + formatMinMsg(second);
                }
                mBinding.moodpressureInfotext.setText(desc);
                mBinding.moodpressureMorebtn.setText(onString);
            } else {
                mBinding.moodpressureMorebtn.setText(offString);
                String autoDetailTitle = getString(R.string.mpf_auto_detail_title);
                String desc = nonSupportMood ? getString(R.string.watch_setting_pressure_msg) : autoDetailTitle;

                mBinding.moodpressureInfotext.setText(desc);
            }

            //呼吸率
            boolean respirationOpen = watch.isRespirationOpen();
            // The respiration switch state is set here, apart from the three other switches above.
            mBinding.breatheSwitch.setChecked(respirationOpen);
            if (respirationOpen) {
                mBinding.breatheMorebtn.setText(getString(R.string.watch_on));
                String intervalText = "";
                if (watch.getRespirationInterval() % 60 == 0) {
                    intervalText = getString(R.string.watch_setting_intervalinfo_hour, watch.getRespirationInterval()/60);
                } else {
                    try {
                        intervalText = formatMinMsg(watch.getRespirationInterval());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                int startMin = watch.getRespirationStartMinute();
                int endMin = watch.getRespirationEndMinute();
                int startHour = startMin / 60;
                int startM = startMin % 60;
                int endHour = endMin / 60;
                int endM = endMin % 60;
                String timeRange = formatStartEndTime(startHour, startM, endHour, endM);
                String desc = timeRange + " | " + intervalText;
                mBinding.breatheInfotext.setText(desc);
            } else {
                mBinding.breatheMorebtn.setText(getString(R.string.watch_off));
                String desc = getString(R.string.breathe_auto_detail_title);
                mBinding.breatheInfotext.setText(desc);
            }
        }
    }

    public String formatStartEndTime(int startHour, int startMin, int endHour, int endMin) {
        // Locale.US keeps ASCII digits whatever the device locale; each field is zero-padded to
        // two digits, so (8, 30, 23, 59) becomes "08:30~23:59".
        return String.format(Locale.US, "%02d:%02d~%02d:%02d", startHour, startMin, endHour, endMin);
    }

    public String formatMinMsg(int second) {
        // The value is passed unchanged as the format argument of the interval string; callers do
        // any division first.
        return getString(R.string.watch_setting_intervalinfo, second);
    }

    /**
     * Makes a back button in the layout act like the system back key.
     */
    public void backClick(View view) {
        onBackPressed();
    }
}
