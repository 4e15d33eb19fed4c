/*
 * Runs a live workout screen that mirrors a sport session on the connected watch. A countdown
 * starts a one-second RxJava timer that counts seconds, shows the elapsed time and pushes duration
 * and derived distance, calories and pace to the watch through a reused control object. The watch
 * callback registered in initData feeds real-time samples into the data grid, the top value and
 * the goal progress, and reports pause, resume and end. The button, back key and EventBus messages
 * only send commands or open dialogs; the screen stops, stores the session in SportManager and
 * closes only when the watch reports status 0.
 */
package com.renmeza.earphonesetup.v3ui.activity.sport;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.evterio.mvvmlibs.tools.Logs;
import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityExerciseBinding;
import com.renmeza.earphonesetup.http.res.SportsTypes;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.utils.DimenUtil;
import com.renmeza.earphonesetup.v3ui.adapter.SportDataAdapter;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.QSportsDataInfo;
import com.renmeza.earphonesetup.v3ui.bean.SportGoal;
import com.renmeza.earphonesetup.v3ui.bean.SportItemData;
import com.renmeza.earphonesetup.v3ui.listener.WatchSportsCallBack;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.SportManager;
import com.renmeza.earphonesetup.v3ui.utils.CountTimerUtil;
import com.renmeza.earphonesetup.v3ui.utils.SportUtil;
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls;
import com.renmeza.earphonesetup.v3ui.view.BaseDecoration;
import com.renmeza.earphonesetup.v3ui.view.MyCircleProgress;
import com.renmeza.utils.StringUtils;
import com.renmeza.utils.TimeUtils;
import com.yc.pedometer.info.SportsModesControlInfo;
import com.yc.pedometer.utils.CalendarUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 运动进行中界面
 */
public class ExerciseActivity extends BaseActivity {
    /**
     * Log tag used with both Log and Logs calls in this screen.
     */
    public static final String TAG = "ExerciseActivity";
    private ActivityExerciseBinding mBinding;
    /**
     * Device captured once in onCreate; it picks the distance unit and whether the top value is
     * converted to imperial.
     */
    private QCYWatchBean mQcyWatchBean;
    /**
     * These four flags are derived once in initData from sportsModes and choose which grid cells,
     * top value and save rule apply.
     */
    private boolean showDistance;
    private boolean showSteps;
    private boolean showCount;
    private boolean showPace;
    //单位
    private String mDistanceUnit;
    /**
     * Calorie unit text appended to the kcal line in updateTopLayout.
     */
    private String mKcal;
    private SportsTypes mSportType;
    /**
     * Goal read from SportManager in initData; its type (1 distance, 2 time, 3 calories) decides
     * which value goes to the top or bottom text and which extra grid cell is added.
     */
    private SportGoal mSportGoal;
    /**
     * Two-column grid adapter that receives the rebuilt item list on every data update.
     */
    private SportDataAdapter mAdapter;
    //ui展示数据
    private List<SportItemData> mSportItemDataList;
    /**
     * Stays 0 if no sport type was passed; becomes 1 when the type string does not parse as an
     * integer.
     */
    private int sportsModes;
    /**
     * Handle of the running one-second timer; disposing it freezes seconds, and starting a new one
     * continues from the current count.
     */
    private Disposable mCheckDisposable;
    /**
     * Elapsed workout seconds, reset to 0 when the countdown ends and incremented once per timer
     * tick.
     */
    private long seconds = 0;
    /**
     * Holds the time of the last accepted button click; clicks within 800 ms of it are ignored.
     */
    private long updateTimeMillis;//添加时间间隔，防止快速点击暂停、开始
    /**
     * Latest real-time sample from the watch; stays null until the first sample arrives, which
     * makes every finish path treat the session as not worth saving.
     */
    private QSportsDataInfo mSportsModesInfo;
    /**
     * Created on first use and then reused, with duration, status, distance, calories and pace
     * overwritten before each send.
     */
    private SportsModesControlInfo mSportsModesControlInfo;//运动控制信息
    /**
     * Set once so the reach-goal sound plays only the first time progress reaches 100 in this
     * activity instance.
     */
    private boolean mSportReachGoalFlag;//运动达标标志
    /**
     * Circular control where a click toggles pause/resume and a long press asks to finish.
     */
    private MyCircleProgress mPauseStopBtn;
    /**
     * Last switch status reported by the watch; it filters out repeated reports and picks whether
     * a click sends pause (status 3 or 4) or resume (anything else, including the initial 0).
     */
    private int mLastSwitchStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeping the screen on lets the timer and live values stay visible for the whole session;
        // onDestroy clears the flag.
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mBinding = ActivityExerciseBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mSportItemDataList = new ArrayList<>();
        // Started before the intent is read; the timer only begins when the countdown animation
        // ends.
        showCountTimerLayout();

        mSportType = (SportsTypes) getIntent().getSerializableExtra("SportType");

        mQcyWatchBean = QCYWatchManager.getInstance().getCurrentDevice();

        // Order matters: initListener needs mPauseStopBtn from initView, and initData needs the
        // device and sport type read above.
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the timer so no tick runs after the activity is gone.
        stopIntervalLocation();
        //关闭屏幕常亮
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void initView() {
        // The button is kept in a field because the command and UI helpers post their work onto
        // its message queue.
        mPauseStopBtn = mBinding.exerciseBottom.pauseStopProgress;
        //设置
        mBinding.exerciseBottom.settingsIv.setVisibility(View.GONE);
        //语音播报
        mBinding.exerciseBottom.voiceIv.setVisibility(View.GONE);

        //recyclerview
        mBinding.dataRv.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new SportDataAdapter();
        // A 6 dp gap on every side of each grid cell, converted to pixels for the decoration.
        int dp6 = DimenUtil.dp2px(ExerciseActivity.this, 6);
        BaseDecoration mBaseDecoration = new BaseDecoration(dp6, dp6, dp6, dp6);

        mBinding.dataRv.addItemDecoration(mBaseDecoration);

        mBinding.dataRv.setAdapter(mAdapter);
    }

    @Override
    public void onBackPressed() {
        Log.e(TAG, "------------onBackPressed");
        // Chooses a dialog, not an immediate stop; both dialogs only send the stop command, and
        // the screen closes when the watch reports status 0.
        if (mSportsModesInfo != null) {
            // Example: duration 300 s with distance 0.05 gives true, so a distance sport gets the
            // "too little data" dialog; any duration under 60 s gives true for both flags.
            boolean distanceNoSaveFalg = mSportsModesInfo.getDuration() < 60 || mSportsModesInfo.getBleSportsDistance() < 0.1;//距离少于100m 不保存
            boolean otherNoSaveFalg = mSportsModesInfo.getDuration() < 60 || mSportsModesInfo.getBleSportsCalories() <= 0;//卡路里为0 不保存
            Logs.i("onLongClickFinish--sportsModes:" + sportsModes + "--"
                    + "showDistance:" + showDistance + "--"
                    + "distanceNoSaveFalg:" + distanceNoSaveFalg + "--"
                    + "otherNoSaveFalg:" + otherNoSaveFalg);
            // Distance sports are judged by distance, all others by calories.
            if (showDistance) {
                if (distanceNoSaveFalg) {
                    showNoSaveDataDialog();
                } else {
                    showFinishDialog();
                }
            } else {
                if (otherNoSaveFalg) {
                    showNoSaveDataDialog();
                } else {
                    showFinishDialog();
                }
            }
        } else {
            showNoSaveDataDialog();
        }
    }

    private void initData() {
        mKcal = getResources().getString(R.string.step_kcal_unit);
        mDistanceUnit = WatchUitls.getDistanceUnit(this, mQcyWatchBean);
        // With no sport type the name is left unset and sportsModes keeps its default of 0.
        if (mSportType != null) {
            mBinding.exerciseNameTv.setText(mSportType.getName());
            sportsModes = 1;
            try {
                sportsModes = Integer.parseInt(mSportType.getType());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        showDistance = SportUtil.showDistance(sportsModes);
        showSteps = SportUtil.showSteps(sportsModes);
        showCount = SportUtil.showCount(sportsModes);
        showPace = SportUtil.showPace(sportsModes);
        //运动目标
        mSportGoal = SportManager.getInstance().getGoal();

        initTopTitle();
        //更新目标进度
        updateGoalValueMsg();
        //初始化rv，卡路里
        updateNullData();

        //清空运动列表
        SportManager.getInstance().clearSportsModesInfoList();

        // Watch callbacks may arrive off the main thread, so the data path posts to mHandler and
        // the pause and resume paths post onto the button.
        QCYWatchManager.getInstance().setWatchSportsCallBack(new WatchSportsCallBack() {
            @Override
            public void onControlSportsModes(int switchStatus, int sportsModes) {
                Logs.i("onControlSportsModes switchStatus:" + switchStatus + ", mLastSwitchStatus:" + mLastSwitchStatus + ", sportsModes:" + sportsModes + ", Thread:" + Thread.currentThread().getName());
                // Only a change of status acts; for example, pause reported twice runs
                // pauseSportUI once.
                if (mLastSwitchStatus != switchStatus) {//避免手表同步暂停功能时，重复调用APP的暂停、开始控制
                    switch (switchStatus) {
                        // End of session: the same save rule as the back key and long press
                        // decides whether the finish screen opens.
                        case 0://结束
                        {
                            if (mSportsModesInfo != null) {
                                boolean distanceNoSaveFalg = mSportsModesInfo.getDuration() < 60 || mSportsModesInfo.getBleSportsDistance() < 0.1;//距离少于100m 不保存
                                boolean otherNoSaveFalg = mSportsModesInfo.getDuration() < 60 || mSportsModesInfo.getBleSportsCalories() <= 0;//卡路里为0 不保存
                                Log.e(TAG, "onLongClickFinish--sportsModes:" + sportsModes + "--"
                                        + "showDistance:" + showDistance + "--"
                                        + "distanceNoSaveFalg:" + distanceNoSaveFalg + "--"
                                        + "otherNoSaveFalg:" + otherNoSaveFalg);
                                if (showDistance) {
                                    stopSport(!distanceNoSaveFalg);
                                } else {
                                    stopSport(!otherNoSaveFalg);
                                }
                            } else {
                                stopSport(false);
                            }
                            break;
                        }
                        case 2://暂停
                            pauseSportUI();
                            break;
                        case 3://恢复
                            restartSportUI();
                            break;
                    }
                }
                // Updated even when unchanged, so the next click decides between pause and resume
                // from the watch's latest status.
                mLastSwitchStatus = switchStatus;
            }

            @Override
            public void onSportsModesReal(int sportsModes, QSportsDataInfo SportsModesInfo) {
                // Null samples are dropped, so mSportsModesInfo keeps its last valid value.
                if (SportsModesInfo == null) {
                    return;
                }
                mSportsModesInfo = SportsModesInfo;
                Logs.i("onSportsModesReal sportsModes:" + sportsModes + ", SportsModesInfo:" + new Gson().toJson(SportsModesInfo));
                updateSportsRealTimeData(mSportsModesInfo);
            }
        });
    }

    private void initTopTitle() {
        //字段名称
        String unitMsg = getUnitMsg();
        // The label depends on the goal type: distance with its unit, duration, or calories with
        // kcal.
        mBinding.valutTopUnitTv.setText(unitMsg);
    }

    private void updateGoalValueMsg() {
        //目标字段和内容进度
        String goalMsg = SportManager.getInstance().getGoalMsg(this, showDistance);
        mBinding.goalValueTv.setText(goalMsg);

    }

    /**
     * Unpacks a sample into the overload below; a null sample changes nothing.
     */
    private void updateSportsRealTimeData(QSportsDataInfo data) {
        if (data != null) {
            int bleRateReal = data.getBleRateReal();
            int bleStepCount = data.getBleStepCount();
            int bleSportsCount = data.getBleSportsCount();
            int bleSportsCalories = data.getBleSportsCalories();
            float bleSportsDistance = data.getBleSportsDistance();
            int bleAveragePace = data.getBleAveragePace();
            updateSportsRealTimeData(bleRateReal, bleStepCount, bleSportsCount, bleSportsCalories, bleSportsDistance, bleAveragePace);
        }
    }

    /**
     * Time the last sample was added to the SportManager list; starting at 0 lets the first
     * non-zero heart-rate sample be added at once.
     */
    private long lastUpdateTimeMillis;

    private void updateNullData() {
        // All zeros fills the grid and goal with empty values; with heart rate 0 nothing is added
        // to the sample list.
        updateSportsRealTimeData(0, 0, 0, 0, 0, 0);
    }

    private void updateSportsRealTimeData(int bleRateReal, int bleStepCount, int bleSportsCount, int bleSportsCalories, float bleSportsDistance, int bleAveragePace) {

        // Posted to mHandler so view updates run through that handler; any exception inside is
        // printed and the update is dropped.
        mHandler.post(() -> {
            try {
                // Stamps the shared sample with the local elapsed seconds before it is stored,
                // because the save checks and SportManager read this duration.
                if (mSportsModesInfo != null) mSportsModesInfo.setDuration((int) seconds);
                updateDataRv(bleRateReal, bleStepCount, bleSportsCount, bleSportsCalories, bleSportsDistance, bleAveragePace);
                updateTopLayout(bleSportsCalories, bleSportsDistance);
                updateGoalLayout(bleSportsCalories, bleSportsDistance);
                if (bleRateReal != 0) {//心率有数据时才加入列表
                    long currentTimeMillis = System.currentTimeMillis();
                    // Example: samples at 0 s, 4 s and 11 s with a non-zero rate add the 0 s and
                    // 11 s ones only.
                    if (currentTimeMillis - lastUpdateTimeMillis > 10 * 1000)//10秒添加一条
                    {
                        // Adds the same mSportsModesInfo object each time, not a copy made here.
                        SportManager.getInstance().addSportsModesInfo(mSportsModesInfo);
                        lastUpdateTimeMillis = currentTimeMillis;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    private void updateGoalLayout(int bleSportsCalories, float bleSportsDistance) {
        // SportManager computes the percentage from the goal type using distance, elapsed seconds
        // or calories; values of 100 or more trigger the one-time goal sound.
        int goalPercentage = SportManager.getInstance().updateGoalPercentage(showDistance, bleSportsDistance, seconds, bleSportsCalories);

        if (goalPercentage >= 100) {
            if (!mSportReachGoalFlag) {//第一次达标
                mSportReachGoalFlag = true;
                SportManager.getInstance().playSportReachGoal(ExerciseActivity.this);
            }
        }
        mBinding.goalProgress.setProgress(goalPercentage);
        mBinding.goalPercentTv.setText(goalPercentage + "%");
    }

    private void updateDataRv(int bleRateReal, int bleStepCount, int bleSportsCount, int bleSportsCalories, float bleSportsDistance, int bleAveragePace) {
        // The list is rebuilt from scratch on every update, with heart rate always first.
        mSportItemDataList.clear();
        //启用心率界面
        SportItemData heartRateItem = SportManager.getAverageRateItem(this, bleRateReal);
        mSportItemDataList.add(heartRateItem);

        // Distance sports get the running layout; otherwise count sports get a count cell; any
        // other sport shows only heart rate.
        if (showDistance) {//运动页面上方显示目标内容
            initRunningTypeData(bleStepCount, bleSportsCalories, bleSportsDistance, bleAveragePace);
        } else if (showCount) {//显示次数
            SportItemData caloriesItem = SportManager.getCountItem(this, bleSportsCount);
            mSportItemDataList.add(caloriesItem);
        }

        // The same list object is handed to the adapter after each rebuild.
        mAdapter.setList(mSportItemDataList);
    }

    /**
     * 初始化带距离的运动数据
     */
    private void initRunningTypeData(int bleStepCount, int bleSportsCalories, float bleSportsDistance, int bleAveragePace) {

        // Whichever of distance or calories is not the goal gets a cell here; a null goal adds
        // neither.
        if (mSportGoal != null) {
            if (mSportGoal.getType() == 1) {//运动目标是距离时，多一行显示卡路里
                SportItemData caloriesItem = SportManager.getCaloriesItem(this, bleSportsCalories);
                mSportItemDataList.add(caloriesItem);
            } else if (mSportGoal.getType() == 2
                    || mSportGoal.getType() == 3) {//运动目标是时间或卡路里时，多一行显示距离
                SportItemData distanceItem = SportManager.getDistanceItem(this, bleSportsDistance);
                mSportItemDataList.add(distanceItem);
            }
        }

        // Steps are always shown for distance sports, with pace after them when showPace is set.
        SportItemData stepCountItem = SportManager.getStepCountItem(this, bleStepCount);
        mSportItemDataList.add(stepCountItem);

        if (showPace) {//步速
            // Pace cell is built from the watch's average pace, elapsed seconds and distance.
            SportItemData paceItem = SportManager.getPaceItem(this, bleAveragePace, seconds, bleSportsDistance, null);
            mSportItemDataList.add(paceItem);
        }
    }

    public String getUnitMsg() {
        // SportManager picks the goal type for this sport, then the overload turns it into a
        // label.
        return getUnitMsg(SportManager.getInstance().getSportGoalType(showDistance));
    }

    public String getUnitMsg(int goalType) {
        // Any goal type other than 1, 2 or 3 yields an empty label.
        String unitMsg = "";
        switch (goalType) {
            case 1://距离
                unitMsg = getResources().getString(R.string.distance) + "(" + mDistanceUnit + ")";
                break;
            case 2://运动时间
                unitMsg = getResources().getString(R.string.map_duration);
                break;
            case 3://卡路里
                unitMsg = getResources().getString(R.string.calories) + "(" + getResources().getString(R.string.step_kcal_unit) + ")";
                break;
        }
        return unitMsg;
    }

    public void updateTopLayout(int bleSportsCalories, float bleSportsDistance) {
        // Distance keeps two decimals; for a device whose unit is 2, the value is replaced by the
        // imperial conversion.
        String distance = StringUtils.decimalFormatLastTwo(bleSportsDistance);
        if (mQcyWatchBean != null && mQcyWatchBean.getDeviceUnit() == 2) {
            distance = String.valueOf(WatchUitls.getImperialValue(bleSportsDistance, 2));
        }
        String counts = String.valueOf(bleSportsCalories);
        String kcal = bleSportsCalories + " " + mKcal;
        // Goal type 2 leaves the top value to updateTimes, so only the kcal line goes to the
        // bottom here; type 1 without distance shows calories on top.
        if (showDistance) {
            switch (mSportGoal.getType()) {
                case 1://距离为目标
                    mBinding.valueTopTv.setText(distance);
                    break;
                case 2://时间为目标
                    mBinding.valueBottomTv.setText(kcal);
                    break;
                case 3://卡路里为目标
                    mBinding.valueTopTv.setText(counts);
                    break;
            }
        } else {
            switch (mSportGoal.getType()) {
                case 1://距离为目标
                case 3://卡路里为目标
                    mBinding.valueTopTv.setText(counts);
                    break;
                case 2://时间为目标
                    mBinding.valueBottomTv.setText(kcal);
                    break;
            }
        }
    }

    /**
     * 前面已经转换为时间格式
     *
     * @param times
     */
    public void updateTimes(String times) {
        // The elapsed time goes on top only for a time goal, otherwise below the main value; a
        // null goal shows no time.
        if (mSportGoal != null) {
            if (mSportGoal.getType() == 2) {//时间为目标时显示在上方
                mBinding.valueTopTv.setText(times);
            } else {
                mBinding.valueBottomTv.setText(times);
            }
        }
    }

    private void initListener() {
        mPauseStopBtn.setOnCircleTouchListener(new MyCircleProgress.OnCircleTouchListener() {
            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                // Example: clicks at 1000 ms and 1500 ms; the second is 500 ms later and is
                // ignored, while one at 1900 ms is accepted.
                if (currentTimeMillis - updateTimeMillis > 800)//间隔时间太短手表处理不过来，显示无响应
                {
                    // The click only sends a command; the button text and timer change when the
                    // watch reports status 2 or 3.
                    if (mLastSwitchStatus == 4 || mLastSwitchStatus == 3) {
                        pauseSportCMD();
                    } else {
                        restartSportCMD();
                    }
                    updateTimeMillis = currentTimeMillis;
                    Logs.i("onClick--mSportsModesControlInfo:" + new Gson().toJson(mSportsModesControlInfo));
                }
            }

            @Override
            public void onLongClickFinish(View v) {
                // Long press asks the user to confirm, using the same save rule as the back key.
                Logs.i("onLongClickFinish--mSportsModesInfo:" + new Gson().toJson(mSportsModesInfo));

                if (mSportsModesInfo != null) {
                    boolean distanceNoSaveFalg = mSportsModesInfo.getDuration() < 60 || mSportsModesInfo.getBleSportsDistance() < 0.1;//距离少于100m 不保存
                    boolean otherNoSaveFalg = mSportsModesInfo.getDuration() < 60 || mSportsModesInfo.getBleSportsCalories() <= 0;//卡路里为0 不保存
                    Logs.i("onLongClickFinish--sportsModes:" + sportsModes + "--"
                            + "showDistance:" + showDistance + "--"
                            + "distanceNoSaveFalg:" + distanceNoSaveFalg + "--"
                            + "otherNoSaveFalg:" + otherNoSaveFalg);
                    if (showDistance) {
                        if (distanceNoSaveFalg) {
                            showNoSaveDataDialog();
                        } else {
                            showFinishDialog();
                        }
                    } else {
                        if (otherNoSaveFalg) {
                            showNoSaveDataDialog();
                        } else {
                            showFinishDialog();
                        }
                    }
                } else {
                    showNoSaveDataDialog();
                }
            }

        });
    }

    /**
     * 恢复手表
     */
    private void restartSportCMD() {
        // Sends the resume status with the current seconds; the UI resumes later through
        // restartSportUI.
        mPauseStopBtn.post(() -> {
            Logs.i("同步恢复到表");
            synsPause2Watch((int) seconds, false);
        });
    }

    /**
     * 恢复界面
     */
    private void restartSportUI() {
        // Plays the resume sound, relabels the button to pause, and restarts the timer from the
        // current seconds.
        mPauseStopBtn.post(() -> {
            SportManager.getInstance().playSportRestart(ExerciseActivity.this);
            mPauseStopBtn.setTxtAtOnce(getResources().getString(R.string.map_pause));
            startIntervalLocation();
        });
    }

    /**
     * 暂停手表
     */
    private void pauseSportCMD() {
        // Sends the pause status with the current seconds; the UI pauses when the watch reports
        // status 2.
        mPauseStopBtn.post(() -> {
            Logs.i("同步暂停到表");
            synsPause2Watch((int) seconds, true);
        });
    }

    /**
     * 暂停界面
     */
    private void pauseSportUI() {
        // Stopping the timer here is what freezes the elapsed seconds during a pause.
        mPauseStopBtn.post(() -> {
            SportManager.getInstance().playSportPause(ExerciseActivity.this);
            mPauseStopBtn.setTxtAtOnce(getResources().getString(R.string.map_start));
            stopIntervalLocation();
        });
    }

    public void showCountTimerLayout() {

        // The start sound and countdown overlay appear first; the timer starts only when the
        // animation ends.
        SportManager.getInstance().playSportGo(ExerciseActivity.this);
        mBinding.layoutCountTimer.setVisibility(View.VISIBLE);
        CountTimerUtil.start(mBinding.tvNumberAnim, new CountTimerUtil.AnimationState() {

            @Override
            public void start() {
            }

            @Override
            public void end() {
                mBinding.layoutCountTimer.setVisibility(View.GONE);
                // Seconds start at 0 when the countdown ends, and the start time in SportManager
                // is recorded at the same moment.
                seconds = 0;

                SportManager.getInstance().setStartDateTime(CalendarUtils.getCalendarAndTime());
                //开始计时
                startIntervalLocation();
            }

            @Override
            public void repeat() {
            }
        });

    }

    public void updateTime2Watch() {
        // Shows and sends the current value before incrementing; the first tick, one second after
        // start, shows 0 and the next shows 1.
        updateTimes(TimeUtils.formatseconds(seconds));

        //同步时间到手表
        synsTime2Watch((int) seconds);

        seconds++;
    }

    public void startIntervalLocation() {
        // Disposes any earlier timer first so two intervals never tick at once.
        stopIntervalLocation();
        Logs.i(TAG, "startCheckDisposable----------");
        //每秒执行一次
        mCheckDisposable = Flowable.interval(1, TimeUnit.SECONDS)
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        updateTime2Watch();
                    }
                });
    }

    /**
     * 获取智能运动开始的控制信息
     */
    public SportsModesControlInfo getSportsModesControlInfo(int time) {
        //智能运动多种模式
        SportsModesControlInfo mSportsModesControlInfo = new SportsModesControlInfo(44
                , time, 0, 0, 0.1F, true, true);
        return mSportsModesControlInfo;
    }

    /**
     * 同步暂停/恢复的到表
     *
     * @param time
     * @param CMD  true 暂停，false 恢复
     */
    public void synsPause2Watch(int time, boolean CMD) {

        int controlStatus;

        // 22 means pause and 33 resume in the control info sent to the watch.
        if (CMD)//暂停
            controlStatus = 22;
        else//恢复
            controlStatus = 33;

        // The first call builds the object from getSportsModesControlInfo; later calls overwrite
        // its duration and switch status.
        if (mSportsModesControlInfo == null) {
            mSportsModesControlInfo = getSportsModesControlInfo(time);
        } else {
            mSportsModesControlInfo.setDuration(time);
            mSportsModesControlInfo.setSwitchStatus(controlStatus);
        }

        QCYWatchManager.getInstance().controlMultipleSportsModes(mSportsModesControlInfo);
    }

    /**
     * 同步时间到手表
     *
     * @param time
     */
    public void synsTime2Watch(int time) {

        // Called each second; the first call builds the control object, later calls refresh it in
        // place.
        if (mSportsModesControlInfo == null) {
            mSportsModesControlInfo = getSportsModesControlInfo(time);
        } else {
            mSportsModesControlInfo.setDuration(time);

            int bleStepCount, bleSportsCalories;
            float bleSportsDistance, bleSportsPace;

            // Until a real-time sample exists, only the duration is updated before sending.
            if (mSportsModesInfo != null) {
                // Sets the switch status to the value used when the object was built, replacing
                // the pause or resume status from the last command.
                mSportsModesControlInfo.setSwitchStatus(44);

                // For sports that need them, calories and distance are computed from the watch's
                // step count and current mode instead of taken from the sample.
                if (SportUtil.needDistanceSpeedPace(sportsModes))//需要时才传距离、卡路里、步速
                {
                    bleStepCount = mSportsModesInfo.getBleStepCount();
                    int currentSportsModes = mSportsModesInfo.getCurrentSportsModes();
                    bleSportsCalories = (int) WatchUitls.calculateCalories(bleStepCount, currentSportsModes);//计算卡路里
                    bleSportsDistance = WatchUitls.calculateDistance(bleStepCount, currentSportsModes);//计算距离

                    // The computed distance is multiplied by 1000 before it goes to the watch; for
                    // example, 1.25 becomes 1250.
                    mSportsModesControlInfo.setDistance(bleSportsDistance * 1000);//m
                    mSportsModesControlInfo.setCalories(bleSportsCalories);

                    // Pace is derived from elapsed seconds and the computed distance.
                    bleSportsPace = WatchUitls.getSportsModesControlInfoPace(seconds, bleSportsDistance);//计算步速
                    mSportsModesControlInfo.setPace(bleSportsPace);

                }
            }
        }

        QCYWatchManager.getInstance().controlMultipleSportsModes(mSportsModesControlInfo);
    }

    public void showFinishDialog() {
        DialogUtilsV2.createMessageDialog(this,
                getResources().getString(R.string.end_the_movement),
                getResources().getString(R.string.whether_to_end_campaign),
                getResources().getString(R.string.finish),
                getResources().getString(R.string.dialog_cancel),
                new DialogUtilsV2.CommonDialogListener() {
                    @Override
                    public boolean onOk() {
                        // Only sends the stop command; the activity closes when the watch answers
                        // with status 0.
                        stopSportCMD();
                        return true;
                    }

                    @Override
                    public boolean onCancel() {
                        // Cancel resets the long-press progress ring so the button starts empty
                        // again.
                        if (mPauseStopBtn != null)
                            mPauseStopBtn.setProgress(0);
                        return true;
                    }
                }).show();
    }

    public void showNoSaveDataDialog() {
        DialogUtilsV2.createMessageNoTitleDialog(this,
                getResources().getString(R.string.too_little_exercise_data_to_save),
                getResources().getString(R.string.dialog_ok),
                getResources().getString(R.string.dialog_cancel),
                new DialogUtilsV2.CommonDialogListener() {
                    @Override
                    public boolean onOk() {
                        // Same stop command as the finish dialog; whether data is kept is decided
                        // again when the watch reports the end.
                        stopSportCMD();
                        return true;
                    }

                    @Override
                    public boolean onCancel() {
                        if (mPauseStopBtn != null)
                            mPauseStopBtn.setProgress(0);
                        return true;
                    }
                }).show();
    }

    /**
     * Reached only from the watch's status-0 report, after the save rule picked the flag.
     */
    public void stopSport(boolean showSportFinishActivity) {
        Logs.i("stopSport,showSportFinishActivity:" + showSportFinishActivity);
        stopIntervalLocation();

        if (mSportsModesInfo != null) {
            //设置时长
            mSportsModesInfo.setDuration((int) seconds);
            SportManager.getInstance().setSportDuration(seconds);
            SportManager.getInstance().setLastSportsModesInfo(mSportsModesInfo);
            SportManager.getInstance().setEndDateTime(CalendarUtils.getCalendarAndTime());
        }

        // Removes the callback so no further watch reports reach this closing screen.
        QCYWatchManager.getInstance().setWatchSportsCallBack(null);

        SportManager.getInstance().playSportFinish(ExerciseActivity.this);

        // Finish is called first; starting SportFinishActivity afterwards still works from a
        // finishing activity.
        finish();

        if (showSportFinishActivity)
            startActivity(new Intent(this, SportFinishActivity.class));
    }

    public void stopSportCMD() {
        // Tells the watch to stop this sport mode; the activity stays open until the watch reports
        // the end.
        QCYWatchManager.getInstance().sportTestCommand(false, sportsModes, 1);
    }

    public void stopIntervalLocation() {
        // The field is not cleared, so later calls dispose the same handle again, which RxJava
        // treats as a no-op.
        if (mCheckDisposable != null) {
            mCheckDisposable.dispose();
        }
    }

    /**
     * Delivered on the main thread; 1001 runs the pause UI, 1006 sends the resume command.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageReceive(EventBusMessage eventBusMessage) {

        int code = eventBusMessage.getCode();
        // Other codes are ignored.
        switch (code) {
            case 1001://暂停要做的UI
                pauseSportUI();
                break;
            case 1006://恢复要做的手表
                Logs.i(TAG, "---------------EventBusMessage.EVENT_SYNC_MULTIPLE_SPORTS_MODES");
                restartSportCMD();
                break;
        }
    }

}
