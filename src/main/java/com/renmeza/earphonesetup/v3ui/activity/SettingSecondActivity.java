/*
 * Edits one of the connected watch's scheduled settings, chosen by the integer "type" extra: blood
 * oxygen (1), sedentary reminder (2), do-not-disturb (3), mood pressure (5) and respiration (11).
 * onCreate takes the current watch bean from QCYWatchManager. initData copies that type's switch,
 * interval and start/end minutes into working fields and into a snapshot, and refreshView renders
 * them. The switch and the picker dialogs change only the working fields. saveSetting writes them
 * to the bean, stores it, sends them to the watch and uploads the changed keys. onBackPressed
 * compares the working fields with the snapshot to decide whether to offer saving.
 */
package com.renmeza.earphonesetup.v3ui.activity;

import android.os.Bundle;
import android.view.View;

import com.renmeza.base.BaseTitleActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityWatchsettingSecondBinding;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI;
import com.renmeza.earphonesetup.v3ui.weight.HourMinuteDialog;
import com.renmeza.earphonesetup.v3ui.weight.IntevalChooseDialog;
import com.renmeza.manager.ToastManager;
import com.yc.pedometer.utils.LogUtils;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONObject;

public class SettingSecondActivity extends BaseTitleActivity {
    /**
     * Selects the branch in initData, refreshView and saveSetting; only 1, 2, 3, 5 and 11 have
     * branches, so any other value leaves the defaults untouched and saves no keys.
     */
    private int type;  // 1:血氧
    private ActivityWatchsettingSecondBinding mBinding;

    private final QCYWatchManager qcyWatchManager = QCYWatchManager.getInstance();

    private QCYWatchBean curWatch;
    private boolean switchEnable;
    /**
     * Choices offered by the interval dialog, rebuilt by initData for the current type; it is
     * empty for do-not-disturb, which has no interval row.
     */
    private int[] intervalArray;
    /**
     * Working values being edited; startTime and endTime count minutes from midnight, and interval
     * is in minutes unless intervalUnit is 2.
     */
    private int interval;
    private int startTime;
    private int endTime;
    /**
     * Only 0 and 2 are distinguished: 2 makes interval2String format the interval as seconds, any
     * other value formats it in hours or minutes.
     */
    private int intervalUnit = 0; // 如果是秒 则为 2
    /**
     * Snapshot of the values last loaded or saved; onBackPressed compares the working fields
     * against it to detect unsaved edits.
     */
    private boolean initSwitchEnable;
    private int initInterval;
    private int initStartTime;
    private int initEndTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityWatchsettingSecondBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        type = getIntent().getIntExtra("type",0);
        mBinding.titleView.rightTv.setText(R.string.save);
        mBinding.titleView.rightTv.setOnClickListener(v -> {
            // A 00:00 to 00:00 window is refused with a hint instead of being saved; the
            // back-press save path applies the same check.
            if(startTime==0 && endTime==0){
                ToastManager.show(mContext,R.string.tip_start_time);
            }else {
                saveSetting();
            }
        });
        curWatch = qcyWatchManager.getCurWatchBean();
        // Without a current watch, onCreate returns before initData and before any row listener is
        // attached, so the page stays unfilled.
        if(curWatch==null){
            //没有当前手表
            ToastManager.show(mContext,R.string.v2_history_disconnect);
            return;
        }
        // initData must run before refreshView because the view reads the working fields and the
        // interval array that initData fills in.
        initData();
        refreshView();
        // Read once here; on these models the interval row ignores taps and later loses its
        // drawables, so the interval cannot be changed.
        boolean isS7_S11 = QCYWatchManager.getInstance().isS7S11();
        // Attached after the first refreshView, so that call's setChecked does not trigger it;
        // refreshView sets the same checked state again, so no loop results.
        mBinding.switchview.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.switchEnable = isChecked;
            refreshView();
        });
        mBinding.beginItemlayout.setOnClickListener(v -> {
            HourMinuteDialog dialog = HourMinuteDialog.newInstance();
            dialog.setTitleString(mBinding.beginInfotext.getText().toString());
            // The stored minute count is split for the picker, e.g. startTime 570 gives hour 9 and
            // minute 30, and the callback rebuilds 9*60+30 = 570.
            dialog.setHourValue(startTime/60);
            dialog.setMinuteValue(startTime%60);
            dialog.setCallBack((hour, minute) -> {
                // Only the working field and its label change here; nothing reaches the watch
                // until saveSetting runs.
                startTime = hour*60+minute;
                mBinding.beginInfotext.setText(minute2Sring(startTime));
            });
            dialog.show(this.getSupportFragmentManager(),"start");
        });

        mBinding.endItemlayout.setOnClickListener(v -> {
            HourMinuteDialog dialog = HourMinuteDialog.newInstance();
            dialog.setTitleString(mBinding.endTitleview.getText().toString());
            dialog.setHourValue(endTime/60);
            dialog.setMinuteValue(endTime%60);
            dialog.setCallBack((hour, minute) -> {
                endTime = hour*60 + minute;
                mBinding.endInfotext.setText(minute2Sring(endTime));
            });
            dialog.show(this.getSupportFragmentManager(),"end");
        });

        mBinding.intervalItemlayout.setOnClickListener(v -> {
            if(!isS7_S11){
                IntevalChooseDialog dialog = IntevalChooseDialog.newInstance();
                // The dialog offers the values of intervalArray for the current type, starting
                // from the current interval and using the same unit as the label.
                dialog.setIntevalArray(intervalArray);
                dialog.setCurInterval(interval);
                dialog.setIntervalUnit(intervalUnit);
                dialog.setCallBack(new IntevalChooseDialog.OnIntervalListener() {
                    @Override
                    public void onCallBack(int value) {
                        interval = value;
                        mBinding.intervalInfotext.setText(interval2String(interval));
                    }
                });
                dialog.show(this.getSupportFragmentManager(),"start");
            }
        });
        mBinding.titleView.titleTv.setSelected(true);
        if(isS7_S11){
            mBinding.intervalInfotext.setCompoundDrawables(null,null,null,null);
        }

    }
    /**
     * Loads the current type's values from curWatch and then overwrites the snapshot, so any edit
     * not yet saved is dropped whenever this runs.
     */
    private void initData(){
        // 未知类型时保持当前值
        boolean curSwitch = switchEnable;
        int curInterval = interval;
        int curStart = startTime;
        int curEnd = endTime;
        switch (type){
            case 1:
                //血氧
                curSwitch = curWatch.isOxygenOpen();
                intervalArray = new int[]{10,30,60,120,180,240,360,480,720,1440};
                curInterval = curWatch.getOxygenInterval();
                // A stored interval of 0 is treated as unread and shown as 10 minutes, the first
                // entry of the array.
                if(curInterval==0){
                    curInterval = 10;
                }
                curStart = curWatch.getOxygenStartMinute();
                curEnd = curWatch.getOxygenEndMinute();
                break;
            case 2:
                //久坐提醒
                curSwitch = curWatch.isSedentaryOpen();
                boolean isS7 = QCYWatchManager.getInstance().isS7();
                boolean isS11 = QCYWatchManager.getInstance().isS11();
                if(isS7 || isS11){
                    // S7 只能设置60分钟
                    intervalArray = new int[]{60};
                }else {
                    // 30到180分钟
                    intervalArray = new int[31];
                    // Builds 31 steps of 5 minutes: i = 0 gives 30, i = 30 gives 30 + 150 = 180.
                    for (int i = 0; i < intervalArray.length; i++) {
                        intervalArray[i] = 30 + 5*i;
                    }
                }

                curInterval = curWatch.getSedentaryDurationl();
                if(curInterval==0){
                    //如果没读到，则默认显示最小值
                    curInterval = intervalArray[0];
                }
                curStart = curWatch.getSedentaryStartMinute();
                curEnd = curWatch.getSedentaryEndMinute();
                break;
            case 3:
                // The switch shows as on if either the app flag or the firmware flag is set.
                curSwitch = curWatch.isDisturbOpen() || curWatch.isDisturbFirmwareOpen();
                intervalArray = new int[0];
                curInterval = 0;
                if(curWatch.isDisturbFirmwareOpen()){
                    // 固件勿扰开启时 时间固定为0 到 1439
                    curStart = 0;
                    // 1439 is 23*60 + 59, so the window shown is 00:00 to 23:59, the whole day.
                    curEnd = 1439;
                }else {
                    curStart = curWatch.getDisturbStartMinute();
                    curEnd = curWatch.getDisturbEndMinute();
                }
                break;


            case 5:
                // 情绪压力
                curSwitch = curWatch.isMoodPressureOpen();
                intervalArray = new int[]{10,30,60,120,180,240,360,480};
                curInterval = curWatch.getMoodPressureInterval();
                if(curInterval==0){
                    curInterval = 10;
                }
                curStart = curWatch.getMoodPressureStartMinute();
                curEnd = curWatch.getMoodPressureEndMinute();
                break;
            case 11:
                //呼吸
                curSwitch = curWatch.isRespirationOpen();
                intervalArray = new int[]{10,30,60,120,180,240,360,480};
                curInterval = curWatch.getRespirationInterval();
                if(curInterval==0){
                    curInterval = 10;
                }
                curStart = curWatch.getRespirationStartMinute();
                curEnd = curWatch.getRespirationEndMinute();
                break;
        }
        // Working fields and snapshot receive the same values, so right after loading
        // onBackPressed sees no change.
        switchEnable = curSwitch;
        interval = curInterval;
        startTime = curStart;
        endTime = curEnd;

        initSwitchEnable = switchEnable;
        initInterval = interval;
        initStartTime = startTime;
        initEndTime = endTime;
    }
    /**
     * Re-applies titles, switch state and row visibility for the current type; the time and
     * interval rows are shown only while the switch is on.
     */
    private void refreshView(){
        switch (type){
            case 1:
                //血氧
                mBinding.switchview.setChecked(switchEnable);
                initTitleLayout(getString(R.string.watch_setting_oxygen));
                mBinding.switchTitleview.setText(R.string.watch_setting_autotest);
                mBinding.switchInfotext.setText(R.string.watch_setting_autotestinfo);
                if(switchEnable){
                    mBinding.beginItemlayout.setVisibility(View.VISIBLE);
                    mBinding.endItemlayout.setVisibility(View.VISIBLE);
                    mBinding.intervalItemlayout.setVisibility(View.VISIBLE);
                    mBinding.beginInfotext.setText(minute2Sring(startTime));
                    mBinding.endInfotext.setText(minute2Sring(endTime));
                    mBinding.intervalInfotext.setText(interval2String(interval));
                }else{
                    mBinding.beginItemlayout.setVisibility(View.GONE);
                    mBinding.endItemlayout.setVisibility(View.GONE);
                    mBinding.intervalItemlayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                //久坐提醒
                mBinding.switchview.setChecked(switchEnable);
                initTitleLayout(getString(R.string.watch_setting_sedentary));
                mBinding.switchTitleview.setText(R.string.watch_setting_sedentary);
                mBinding.switchInfotext.setText(getString(R.string.sedentary_warning_info));
                if(switchEnable){
                    mBinding.beginItemlayout.setVisibility(View.VISIBLE);
                    mBinding.endItemlayout.setVisibility(View.VISIBLE);
                    mBinding.intervalItemlayout.setVisibility(View.VISIBLE);
                    // 不支持久坐时间设置时隐藏
                    if(qcyWatchManager.isSupportSitTimeFunction()) {
                        mBinding.beginInfotext.setText(minute2Sring(startTime));
                        mBinding.endInfotext.setText(minute2Sring(endTime));
                        mBinding.intervalInfotext.setText(interval2String(interval));

                        mBinding.beginItemlayout.setVisibility(View.VISIBLE);
                        mBinding.endItemlayout.setVisibility(View.VISIBLE);
                        mBinding.intervalItemlayout.setVisibility(View.VISIBLE);
                    }else{
                        mBinding.beginItemlayout.setVisibility(View.GONE);
                        mBinding.endItemlayout.setVisibility(View.GONE);
                        mBinding.intervalItemlayout.setVisibility(View.GONE);
                    }
                }else{
                    mBinding.beginItemlayout.setVisibility(View.GONE);
                    mBinding.endItemlayout.setVisibility(View.GONE);
                    mBinding.intervalItemlayout.setVisibility(View.GONE);
                }
                break;
            case 3:
                // 勿扰模式
                mBinding.switchview.setChecked(switchEnable);
                initTitleLayout(getString(R.string.watch_setting_disturb));
                mBinding.switchTitleview.setText(R.string.watch_setting_disturb);
                mBinding.switchInfotext.setText(getString(R.string.do_not_disturb_info));
                // Do-not-disturb has no interval, so its interval row is hidden whatever the
                // switch state.
                mBinding.intervalItemlayout.setVisibility(View.GONE);
                if(switchEnable){
                    mBinding.beginItemlayout.setVisibility(View.VISIBLE);
                    mBinding.endItemlayout.setVisibility(View.VISIBLE);
                    mBinding.beginInfotext.setText(minute2Sring(startTime));
                    mBinding.endInfotext.setText(minute2Sring(endTime));
                }else{
                    mBinding.beginItemlayout.setVisibility(View.GONE);
                    mBinding.endItemlayout.setVisibility(View.GONE);
                }
                break;
            case 5:
                // 情绪压力
                mBinding.switchview.setChecked(switchEnable);
                // The title varies with the watch model's mood support, while the switch texts
                // stay the same either way.
                if(QCYWatchManager.getInstance().nonSupportMood()){
                    initTitleLayout(getString(R.string.watch_setting_pressure));
                }else {
                    initTitleLayout(getString(R.string.watch_setting_moodpressure));
                }
                mBinding.switchTitleview.setText(R.string.watch_setting_autotest);
                mBinding.switchInfotext.setText(R.string.watch_setting_autoinfo_moodpressure);
                if(switchEnable){
                    mBinding.beginItemlayout.setVisibility(View.VISIBLE);
                    mBinding.endItemlayout.setVisibility(View.VISIBLE);
                    mBinding.intervalItemlayout.setVisibility(View.VISIBLE);
                    mBinding.beginInfotext.setText(minute2Sring(startTime));
                    mBinding.endInfotext.setText(minute2Sring(endTime));
                    mBinding.intervalInfotext.setText(interval2String(interval));
                }else{
                    mBinding.beginItemlayout.setVisibility(View.GONE);
                    mBinding.endItemlayout.setVisibility(View.GONE);
                    mBinding.intervalItemlayout.setVisibility(View.GONE);
                }
                break;
            case 11:
                // 呼吸
                mBinding.switchview.setChecked(switchEnable);
                initTitleLayout(getString(R.string.watch_setting_breathe));
                mBinding.switchTitleview.setText(R.string.watch_setting_autotest);
                mBinding.switchInfotext.setText(R.string.watch_setting_autoinfo_moodpressure);
                if(switchEnable){
                    mBinding.beginItemlayout.setVisibility(View.VISIBLE);
                    mBinding.endItemlayout.setVisibility(View.VISIBLE);
                    mBinding.intervalItemlayout.setVisibility(View.VISIBLE);
                    mBinding.beginInfotext.setText(minute2Sring(startTime));
                    mBinding.endInfotext.setText(minute2Sring(endTime));
                    mBinding.intervalInfotext.setText(interval2String(interval));
                }else{
                    mBinding.beginItemlayout.setVisibility(View.GONE);
                    mBinding.endItemlayout.setVisibility(View.GONE);
                    mBinding.intervalItemlayout.setVisibility(View.GONE);
                }
                break;
        }
    }
    private String minute2Sring(int minute){
        // Formats minutes from midnight as HH:MM with zero padding, e.g. 570 becomes "09:30" and
        // 1439 becomes "23:59".
        return String.format("%02d:%02d",minute/60,minute%60);
    }
    private String interval2String(int interval){
        // Seconds formatting takes precedence and leaves the value unconverted.
        if(intervalUnit==2){
            return getString(R.string.watch_setting_intervalinfo_second,interval);
        }
        // Whole hours use the hour string, e.g. 120 gives 2; other values such as 90 use the
        // minute string with 90.
        if(interval%60==0){
            return getString(R.string.watch_setting_intervalinfo_hour,interval/60);
        }else{
            return getString(R.string.watch_setting_intervalinfo,interval);
        }
    }
    @Override
    public void mesReceive(EventBusMessage message) {
        super.mesReceive(message);
        // A fast-status event reloads everything from curWatch and resets the snapshot, so the
        // screen follows the watch even if the user had unsaved edits.
        if(message.getCode()==EventBusMessage.EVENT_FASTSTATUS_RECEIVE){
            //重新加载设置
            initData();
            refreshView();
        }
    }
    public void backClick(View view){
        this.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // 拦截手机返回键 判断是否要提示保存设置
        boolean isNotify = initSwitchEnable != switchEnable;
        if(!isNotify){
            isNotify = initInterval != interval;
        }
        if(!isNotify){
            isNotify = initStartTime != startTime;
        }
        if(!isNotify){
            isNotify = initEndTime != endTime;
        }
        if(isNotify){
            DialogUtilsV2.createMessageDialog(mContext, getString(R.string.common_tip), getString(R.string.watchsetting_save_tip)
                    , getString(R.string.save), getString(R.string.dialog_cancel), new DialogUtilsV2.CommonDialogListener() {
                        @Override
                        public boolean onOk() {
                            // On a 00:00 to 00:00 window the hint is shown and the activity stays
                            // open, so the user can adjust the times.
                            if(startTime==0 && endTime==0){
                                ToastManager.show(mContext,R.string.tip_start_time);
                            }else {
                                saveSetting();
                                finish();
                            }
                            return true;
                        }
                        @Override
                        public boolean onCancel() {
                            // Cancelling closes the page without saving; the edited values are
                            // simply discarded.
                            finish();
                            return true;
                        }
                    }
            ).show();
        }else {
            // Nothing changed, so the usual back behaviour applies with no prompt.
            super.onBackPressed();
        }
    }

    /**
     * Applies the working values in a fixed order: update the bean fields, send commands to the
     * watch, save the bean locally, upload the changed keys, then reset the snapshot.
     */
    private void saveSetting(){
        String[] keys = null;
        switch (type){
            case 1:
                //血氧
                if(switchEnable) {
                    curWatch.setOxygenOpen(switchEnable);
                    curWatch.setOxygenStartMinute(startTime);
                    curWatch.setOxygenEndMinute(endTime);
                    curWatch.setOxygenInterval(interval);
                    keys = new String[]{"oxygenOpen", "oxygenStartMinute", "oxygenEndMinute", "oxygenInterval"};
                }else {
                    curWatch.setOxygenOpen(switchEnable);
                    keys = new String[]{"oxygenOpen"};
                }
                // The three device calls always receive the working values, including the times
                // and interval, even when the switch is off.
                qcyWatchManager.setOxygenAutomaticTest(switchEnable, interval);
                qcyWatchManager.setOxygenTimePeriod(true, startTime, endTime);
                qcyWatchManager.setOxygenAutomaticTest2(switchEnable,interval,startTime,endTime);
                break;
            case 2:
                //久坐提醒
                if (switchEnable) {
                    curWatch.setSedentaryOpen(switchEnable);
                    curWatch.setSedentaryStartMinute(startTime);
                    curWatch.setSedentaryEndMinute(endTime);
                    curWatch.setSedentaryDurationl(interval);
                    keys = new String[]{"sedentaryOpen", "sedentaryStartMinute", "sedentaryEndMinute", "sedentaryDurationl"};
                } else {
                    curWatch.setSedentaryOpen(switchEnable);
                    keys = new String[]{"sedentaryOpen"};
                }
                qcyWatchManager.setSedentaryRemind(switchEnable, interval, startTime, endTime);
                break;
            case 3:
                //勿扰
                if(switchEnable) {
                    curWatch.setDisturbOpen(switchEnable);
                    curWatch.setDisturbStartMinute(startTime);
                    curWatch.setDisturbEndMinute(endTime);
                    keys = new String[]{"disturbOpen", "disturbStartMinute", "disturbEndMinute"};
                }else {
                    curWatch.setDisturbOpen(switchEnable);
                    keys = new String[]{"disturbOpen"};
                }
                // Clearing the firmware flag means the next initData reads the stored disturb
                // minutes rather than the fixed whole-day window, and the switch then reflects
                // only the app flag.
                curWatch.setDisturbFirmwareOpen(false);
                qcyWatchManager.setDisturbRemind(switchEnable, startTime, endTime);
                break;
            case 5:
                //情绪压力
                if(switchEnable) {
                    curWatch.setMoodPressureOpen(switchEnable);
                    curWatch.setMoodPressureStartMinute(startTime);
                    curWatch.setMoodPressureEndMinute(endTime);
                    curWatch.setMoodPressureInterval(interval);
                    keys = new String[]{"moodPressureOpen","moodPressureStartMinute","moodPressureEndMinute","moodPressureInterval"};
                }else {
                    curWatch.setMoodPressureOpen(switchEnable);
                    keys = new String[]{"moodPressureOpen"};
                }
                qcyWatchManager.setMoodPressureAutomaticTest(switchEnable, interval);
                qcyWatchManager.setMoodPressureTimePeriod(true,startTime,endTime);
                qcyWatchManager.setMoodPressureAutomaticTest2(switchEnable, interval, startTime,endTime);
                break;
            case 11:
                //呼吸
                if(switchEnable) {
                    curWatch.setRespirationOpen(switchEnable);
                    curWatch.setRespirationStartMinute(startTime);
                    curWatch.setRespirationEndMinute(endTime);
                    curWatch.setRespirationInterval(interval);
                    keys = new String[]{"respirationOpen", "respirationStartMinute", "respirationEndMinute", "respirationInterval"};
                }else {
                    curWatch.setRespirationOpen(switchEnable);
                    keys = new String[]{"respirationOpen"};
                }
                // Respiration sends only these two device calls, unlike the three-call sequence
                // used for oxygen and mood pressure.
                qcyWatchManager.setBreatheAutomaticTest(switchEnable, interval);
                qcyWatchManager.setBreatheTimePeriod(true,startTime,endTime);
                break;
        }
        curWatch.save();
        // keys stays null only for a type with no branch, and in that case no upload request is
        // made.
        if(keys!=null){
            WatchHttpAPI.updateWatchInfo(curWatch, keys, new WatchHttpAPI.JsonCallback() {
                @Override
                public void onFailure(Call call, int errorResponseCode, String errorMessage) {
                    // Both outcomes are only logged, so a failed upload leaves the local save and
                    // the device commands in place.
                    LogUtils.e("修改设置失败");
                }
                @Override
                public void onResponse(Call call, JSONObject jsonObject) throws IOException {
                    LogUtils.e("修改设置成功");
                }
            });
        }
        // The snapshot now matches the saved values, so a later back press closes without
        // prompting unless something is edited again.
        initSwitchEnable = switchEnable;
        initInterval = interval;
        initStartTime = startTime;
        initEndTime = endTime;
        // The success toast appears right after the request is issued, without waiting for either
        // upload callback.
        ToastManager.show(mContext,getString(R.string.watch_tip_setsuccess));
    }

}
