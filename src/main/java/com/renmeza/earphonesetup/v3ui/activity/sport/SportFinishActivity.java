/*
 * Shows the summary after a workout: a greeting with the user's real name, a two-column grid of
 * metrics, the average heart rate, the percentage of the goal reached and a heart-rate
 * distribution. initData fills each part from SportManager's last sport record, passing null so
 * every updater builds its own SportDataBean from that record, and schedules a sync of the summary
 * to the watch. When an EVENT_UPDATE_EXERCISE_DATA message carrying a SportDataBean arrives, the
 * same three updaters run again with that bean and refill the shared item list.
 */
package com.renmeza.earphonesetup.v3ui.activity.sport;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.evterio.mvvmlibs.tools.Logs;
import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivitySportFinishBinding;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.earphonesetup.utils.DimenUtil;
import com.renmeza.earphonesetup.v3ui.adapter.SportFinAdapter;
import com.renmeza.earphonesetup.v3ui.bean.QSportsDataInfo;
import com.renmeza.earphonesetup.v3ui.bean.SportDataBean;
import com.renmeza.earphonesetup.v3ui.bean.SportItemData;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.SportManager;
import com.renmeza.earphonesetup.v3ui.utils.SportUtil;
import com.renmeza.earphonesetup.v3ui.view.BaseDecoration;
import com.renmeza.utils.LoggerUtil;
import com.renmeza.utils.SportExtKt;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportFinishActivity extends BaseActivity {

    private ActivitySportFinishBinding mBinding;
    private SportFinAdapter mAdapter;
    /**
     * Shared between refreshes: updateRvData clears and refills it each time, then hands it to the
     * adapter.
     */
    private List<SportItemData> mSportItemDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySportFinishBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initView();
        initData();
        initListener();
    }

    private void initView() {
        mBinding.dataRv.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new SportFinAdapter();
        int w = DimenUtil.dp2px(this, 6);
        int h = DimenUtil.dp2px(this, 6);
        BaseDecoration decoration = new BaseDecoration(w, h, w, h);
        mBinding.dataRv.addItemDecoration(decoration);
        mBinding.dataRv.setAdapter(mAdapter);
    }

    private void initData() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (null != userInfo) {
            Log.e("ExerciseActivity", "userInfo:" + new Gson().toJson(userInfo));
            String realName = userInfo.getRealName();
            // Joins the greeting and the name with a comma. A null real name is appended as the
            // text "null".
            String mTitle = getResources().getString(R.string.geat_job) + "," + realName;
            mBinding.tvTip.setText(mTitle);
        }

        List<QSportsDataInfo> mSportsModesInfoList = SportManager.getInstance().getSportsModesInfoList();
        // The sync is posted with a delay, so it returns at once and the UI updates below still
        // run.
        syncLastSport(mSportsModesInfoList);

        // updateRvData and updateHeartRateAvg catch their own exceptions, so this catch mainly
        // guards the heart-rate step, for example a null record list reaching getBleAllRateList.
        try {
            updateRvData(null);
            updateHeartRateAvg(null);
            updateHeartRateAnalysisUI(getBleAllRateList(mSportsModesInfoList), null);
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Collects getBleRateReal from every record in list order, one entry per record.
     */
    private List<Integer> getBleAllRateList(List<QSportsDataInfo> sportsModesInfoList) {
        List<Integer> ratesList = new ArrayList<>();
        for (QSportsDataInfo qSportsDataInfo : sportsModesInfoList) {
            ratesList.add(qSportsDataInfo.getBleRateReal());
        }
        return ratesList;
    }

    /**
     * With minute analysis on, it uses the given minute list or, if that is null or empty, derives
     * one from the last record's duration and the rates. If there is no last record, the view is
     * left unchanged. With minute analysis off, only the rates are drawn.
     */
    private void updateHeartRateAnalysisUI(List<Integer> bleRateRealList2, List<Integer> minRealList) {
        if (QCYWatchManager.getInstance().isSportHeartRateAnalysisMins()) {

            if (null == minRealList || minRealList.isEmpty()) {
                QSportsDataInfo qSportsDataInfo = SportManager.getInstance().getLastSportsModesInfo();
                if (null != qSportsDataInfo) {
                    minRealList = SportExtKt.getHeartRateAnalysisMinutes2(qSportsDataInfo.getDuration(), bleRateRealList2);
                    mBinding.heartrateDistributionView.updateHeartRateUI(bleRateRealList2, minRealList);
                }
            } else {
                mBinding.heartrateDistributionView.updateHeartRateUI(bleRateRealList2, minRealList);
            }
        } else {
            mBinding.heartrateDistributionView.updateHeartRateUI(bleRateRealList2);
        }
    }

    /**
     * A null bean means the summary is built from the last stored record. The text is the
     * heart_rate_avg label, then the number, then the bpm label. On any exception the old text
     * stays and the error is logged.
     */
    public void updateHeartRateAvg(SportDataBean sportDataBean) {
        try {
            QSportsDataInfo qSportsDataInfo = SportManager.getInstance().getLastSportsModesInfo();
            if (null == sportDataBean) {
                sportDataBean = new SportDataBean(qSportsDataInfo);
            }
            int bleAverageRate = sportDataBean.getBleAverageRate();

            String heart_rate_avg = getResources().getString(R.string.heart_rate_avg);
            String mText = heart_rate_avg + bleAverageRate + getResources().getString(R.string.bpm);
            mBinding.heartRateAvgTv.setText(mText);
        } catch (Exception e) {
            Logs.e("SportManager", "updateHeartRateAvg, e:" + e);
        }
    }

    private void updateRvData(SportDataBean sportDataBean) {
        try {
            QSportsDataInfo qSportsDataInfo = SportManager.getInstance().getLastSportsModesInfo();
            SportDataBean dataBean = sportDataBean;
            if (null == dataBean) {
                dataBean = new SportDataBean(qSportsDataInfo);
            }
            // Cleared first so that an event refresh replaces the items instead of appending
            // duplicates.
            mSportItemDataList.clear();
            LoggerUtil.e("SportManager", "stopSport mSportsModesInfo:" + new Gson().toJson(dataBean));
            dataBean.getBleRateReal();
            int bleStepCount = dataBean.getBleStepCount();
            int count = dataBean.getBleSportsCount();
            int mode = dataBean.getCurrentSportsModes();
            int cal = dataBean.getBleSportsCalories();
            float distance = dataBean.getBleSportsDistance();
            int averagePace = dataBean.getBleAveragePace();
            int averageSpeed = dataBean.getAvgSpeed();

            mBinding.tvCalories.setText(String.valueOf(cal));
            // By default the duration is SportManager's duration minus one, for example 1800
            // becomes 1799. Only a bean passed in from an event replaces it with its own time.
            long duration = SportManager.getInstance().getSportDuration() - 1;
            // 只有外部传入的数据才使用其自身的时长
            if (null != sportDataBean) {
                duration = sportDataBean.getTime();
            }
            SportItemData durationItem = SportManager.getDurationItem(this, duration);
            mSportItemDataList.add(durationItem);

            // The sport mode decides which items follow the duration item, always in this order:
            // distance, pace, speed, steps, count.
            boolean isShowDistance = SportUtil.showDistance(mode);
            //是否显示配速
            boolean isShowPace = SportUtil.showPace(mode);
            //是否显示步数
            boolean isShowSteps = SportUtil.showSteps(mode);
            //是否显示次数
            boolean isShowCount = SportUtil.showCount(mode);
            //是否显示速度，配速转速度
            boolean isShowSpeed = SportUtil.showSpeed(mode);

            //公里
            if (isShowDistance) {
                SportItemData distanceItem = SportManager.getDistanceItem(this, distance);
                mSportItemDataList.add(distanceItem);
            }
            //配速
            if (isShowPace) {
                // Receives the raw argument, which is null on the first load and the event's bean
                // on a refresh.
                SportItemData paceItem = SportManager.getPaceItem(this, averagePace, duration, distance,
                        sportDataBean);
                mSportItemDataList.add(paceItem);
            }

            //速度 ，配速转速度
            if (isShowSpeed) {
                SportItemData speedItem = SportExtKt.getSpeedItem2(this, averagePace, averageSpeed);
                mSportItemDataList.add(speedItem);
            }

            //步数
            if (isShowSteps) {
                SportItemData stepCountIetm = SportManager.getStepCountItem(this, bleStepCount);
                mSportItemDataList.add(stepCountIetm);
            }
            //次数
            if (isShowCount) {
                SportItemData countItem = SportManager.getCountItem(this, count);
                mSportItemDataList.add(countItem);
            }
            mAdapter.setList(mSportItemDataList);

            // The goal percentage depends on whether distance applies, plus distance, duration and
            // calories. A missing achieved_goal string only skips the second tip; the items are
            // already shown.
            int percentageValue = SportManager.getInstance().updateGoalPercentage(isShowDistance, distance, duration, cal);
            try {
                String mText = getResources().getString(R.string.achieved_goal);
                mText = String.format(mText, percentageValue);
                mBinding.tvTip2.setText(mText);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Logs.e("SportManager", "updateRvData, e:" + e);
        }
    }

    private void initListener() {
        mBinding.backIv.setOnClickListener(v -> finish());
        mBinding.tvCalories.setOnClickListener(v -> {

        });
    }

    /**
     * Builds the app-side summary from the records and sends it to the watch after one second, or
     * after three seconds when isS7 is true.
     */
    private void syncLastSport(List<QSportsDataInfo> mSportsModesInfoList) {
        SportDataBean sportDataBean = SportManager.getInstance().getAPPSportDataBean(mSportsModesInfoList);

        Log.e("SportManager", "syncLastSport--sportDataBean:" + new Gson().toJson(sportDataBean));

        long delayTime = 1000;
        if (QCYWatchManager.getInstance().isS7()) {
            delayTime = 3000;
        }

        mHandler.postDelayed(() -> QCYWatchManager.getInstance().syncLastSport(sportDataBean), delayTime);
    }

    /**
     * Runs on the main thread. Every other code, or an object that is not a SportDataBean, is
     * ignored, and exceptions are dropped silently. The heart-rate list still comes from
     * SportManager's stored records, while the zone times come from the bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageReceive(EventBusMessage busMessage) {
        try {
            if (busMessage.getCode() == EventBusMessage.EVENT_UPDATE_EXERCISE_DATA) {
                Object obj = busMessage.getObj();
                if (obj instanceof SportDataBean) {
                    SportDataBean sportData = (SportDataBean) obj;
                    updateRvData(sportData);
                    updateHeartRateAvg(sportData);
                    updateHeartRateAnalysisUI(getBleAllRateList(SportManager.getInstance().getSportsModesInfoList()), sportData.getHeartRateZoneTime());
                }
            }
        } catch (Exception e) {}
    }
}
