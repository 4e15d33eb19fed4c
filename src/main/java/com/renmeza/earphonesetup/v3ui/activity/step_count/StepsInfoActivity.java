/*
 * Shows one day's steps, calories, distance, exercise duration and frequency, plus up to two
 * recorded workouts, for the date held in curDate. The date changes either through a tap on a
 * weekday in a Sunday-first row, which shifts curDate within its week, or through Time2Dialog,
 * which can jump anywhere. Both paths end in refreshData, which loads the day's totals from
 * WatchHttpAPI and fills the views on the UI thread. When curDate is today and a watch is
 * connected, live values from QCYWatchManager replace the server totals, and step-change events
 * keep them current from a background subscriber. checkWeekEnable disables the weekday buttons
 * that lie after today.
 */
package com.renmeza.earphonesetup.v3ui.activity.step_count;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import com.evterio.mvvmlibs.tools.NumberUtil;
import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.databinding.ActivityStepsinfoBinding;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.network.callback.AbstractSimpleCallBack;
import com.renmeza.earphonesetup.v3ui.activity.sport.SportActivity;
import com.renmeza.earphonesetup.v3ui.activity.sport.SportDetail2Activity;
import com.renmeza.earphonesetup.v3ui.activity.sport.SportDetailActivity;
import com.renmeza.earphonesetup.v3ui.bean.AllSportDataBean;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.SportData;
import com.renmeza.earphonesetup.v3ui.bean.SportsModesInfo;
import com.renmeza.earphonesetup.v3ui.bean.StepDataBean;
import com.renmeza.earphonesetup.v3ui.bean.Totalsports;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.JLWatchManager;
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls;
import com.renmeza.earphonesetup.v3ui.weight.Time2Dialog;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

/**
 * Implements Time2Dialog.DateListener so that a date picked in the dialog arrives in
 * onClickCallBack.
 */
public class StepsInfoActivity extends BaseActivity implements Time2Dialog.DateListener {
    private static final String TAG = "sdkTest";

    private ActivityStepsinfoBinding mBinding;
    private QCYWatchManager qcyWatchManager;

    /**
     * Ordered Sunday to Saturday so that the index equals Joda's day of week modulo 7: Monday 1
     * through Saturday 6, and Sunday 7 becomes 0.
     */
    private final int[] weekRadioButtons = new int[]{
            R.id.sun_radiobtn, R.id.mon_radiobtn, R.id.tue_radiobtn, R.id.wed_radiobtn,
            R.id.thu_radiobtn, R.id.fri_radiobtn, R.id.sat_radiobtn
    };

    /**
     * The date whose data is shown; each refresh, week-row check and navigation extra reads it.
     */
    private LocalDate curDate;
    /**
     * Set while onClickCallBack checks a radio button in code, so the change listener restyles the
     * row without shifting curDate a second time.
     */
    private boolean hasRadioChange;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityStepsinfoBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        qcyWatchManager = QCYWatchManager.getInstance();

        curDate = LocalDate.now();
        // Example: a Wednesday gives 3 % 7 = 3 and selects wed_radiobtn; the modulo always yields
        // 0 to 6, so the range check passes.
        int dow = curDate.getDayOfWeek()%7;
        if (dow>=0 && dow < weekRadioButtons.length){
            // The change listener is attached further down, so this first check only marks the
            // button and does not trigger refreshData.
            mBinding.weekRadiogroup.check(weekRadioButtons[dow]);
            RadioButton radioButton = findViewById(weekRadioButtons[dow]);
            radioButton.setTextAppearance(R.style.BoldTexStyle);
        }

        checkWeekEnable();

        // Both entry points open SportActivity for the shown day, passed as a java.util.Date.
        mBinding.moreDetailBtn.setOnClickListener(v->{
            Intent intent = new Intent(mContext, SportActivity.class);
            intent.putExtra("selectDate",curDate.toDate());
            startActivity(intent);
        });
        mBinding.mysportLayout.setOnClickListener(v->{
            Intent intent = new Intent(mContext, SportActivity.class);
            intent.putExtra("selectDate",curDate.toDate());
            startActivity(intent);
        });

        // Fires for user taps and for checks made in code. It restyles every button, then, unless
        // hasRadioChange is set, moves curDate by the difference between the tapped column and its
        // current column.
        mBinding.weekRadiogroup.setOnCheckedChangeListener((group, checkedId) -> {
            for (int weekRadioButton : weekRadioButtons) {
                if (weekRadioButton == checkedId) {
                    RadioButton  radioButton = findViewById(weekRadioButton);
                    radioButton.setTextAppearance(R.style.BoldTexStyle);
                } else {
                    RadioButton  radioButton = findViewById(weekRadioButton);
                    radioButton.setTextAppearance(R.style.NormalTexStyle);
                }
            }

            if (!hasRadioChange){
                int curDow = curDate.getDayOfWeek()%7;
                // 找不到选中的按钮时保持当前日期
                int position = curDow;
                for (int i=0; i<weekRadioButtons.length; i++) {
                    int weekRadioButton = weekRadioButtons[i];
                    if (weekRadioButton == checkedId) {
                        position = i;
                        break;
                    }
                }
                // Example: curDate is a Wednesday (column 3) and Monday is tapped (column 1),
                // giving -2, so curDate moves back two days; tapping the current column gives 0
                // and skips the reload.
                int count = position-curDow;
                if (count!=0){
                    curDate = curDate.plusDays(count);
                    refreshData();
                }
            }else{
                // The flag is consumed here, so only the one change made in code is ignored.
                hasRadioChange = false;
            }

            // Re-run on every change because the enabled days depend on the week and column of
            // curDate.
            checkWeekEnable();
        });

        mBinding.rightImg.setOnClickListener(v->{
            Intent intent = new Intent(mContext, WatchTodayTargetActivity.class);
            startActivity(intent);
        });

        // 锻炼按钮
        mBinding.exerciseNowBtn.setOnClickListener(v->{
            // The activity closes first, then EVENT_GO_WATCH_EXERCISE is posted for its
            // subscribers.
            finish();
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_GO_WATCH_EXERCISE));
        });


        // Only S3 watches read today's target through JLWatchManager at this point.
        if (QCYWatchManager.getInstance().isS3()) {
            JLWatchManager.getInstance().readTodayTarget();
        }

        // A detail view without a bound SportData ignores the click.
        mBinding.detailView1.setOnClickListener(v->{
            SportData data = mBinding.detailView1.getDetailBean();
            if (data != null) {
                startSportDetailActivity(data);
            }
        });

        mBinding.detailView2.setOnClickListener(v->{
            SportData data = mBinding.detailView2.getDetailBean();
            if (data != null) {
                startSportDetailActivity(data);
            }
        });
        refreshData();
    }

    /**
     * S9 watches open SportDetail2Activity and all others open SportDetailActivity; each gets the
     * workout under the extra "SportData".
     */
    public  void startSportDetailActivity(SportData bean) {
        if (QCYWatchManager.getInstance().isS9()) {
            Intent intent = new Intent(mContext, SportDetail2Activity.class);
            intent.putExtra("SportData", bean);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, SportDetailActivity.class);
            intent.putExtra("SportData", bean);
            startActivity(intent);
        }
    }


    // 判断如果是大于当前的日期的 那么这个日期就不可用
    private void checkWeekEnable(){
        // dow is curDate's column in the Sunday-first row; week numbers come from Joda's ISO
        // weeks, which start on Monday.
        int dow = curDate.getDayOfWeek()%7;
        LocalDate local = LocalDate.now();
        int week1 = curDate.getWeekOfWeekyear();
//==0时 是属于下一个星期的
        int week = dow==0? week1+1: week1;
        int dow2 = local.getDayOfWeek()%7;
        int week2 = local.getWeekOfWeekyear();
        if (week != local.getWeekOfWeekyear()){
//            说明不是这周 那么所有就可以点击
            for (int i=0; i<7; i++) {
                findViewById(weekRadioButtons[i]).setEnabled(true);
            }
        } else{
            // Only the columns after curDate are checked, each as curDate plus its column offset.
            // Example: today is Wednesday and curDate is the Monday of the same row; Tuesday and
            // Wednesday stay enabled, while Thursday to Saturday are disabled.
            for (int i=dow+1; i<7; i++) {
                LocalDate local1 = curDate.plusDays(i - dow);
//                如果超过当前的时间 就不在点击
                findViewById(weekRadioButtons[i]).setEnabled(!local1.isAfter(local));
            }
        }
    }

    /**
     * Runs on an EventBus background thread, so view changes are posted with runOnUiThread. Values
     * are computed only when curDate has today's day of year.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)  // 指定接收事件的线程为后台线程
    public  void messageReceiveBackground(EventBusMessage msg) {
        int code = msg.getCode();
        if (code == EventBusMessage.EVENT_WATCH_STEPCHANGE) {
            QCYWatchBean watchBean = qcyWatchManager.getCurWatchBean();
            if (watchBean!=null){

                LocalDate curLocal = LocalDate.now();
                int cay = curDate.getDayOfYear();
                int toDay = curLocal.getDayOfYear();
                if (cay == toDay){
                    qcyWatchManager.getStepDataToday2WatchBean();
                    qcyWatchManager.querySportsDurationToday();
                    // The event's object must be a StepDataBean; its distance is added to today's
                    // workout distance.
                    StepDataBean stepData = (StepDataBean) msg.getObj();
                    // Totals add the watch bean's daily activity values to its workout values.
                    int totalStep = watchBean.getSteps() + watchBean.getSportsSteps();
                    float kcal_1 = watchBean.getCalories() + watchBean.getSportsCalories();
                    // Rounds to tenths, then integer division drops the decimal: 123.46 becomes
                    // round(1234.6) = 1235, and 1235 / 10 = 123.
                    int totalKcal = Math.round(kcal_1 * 10.0F) / 10;
                    int duration = qcyWatchManager.querySportsDurationToday();
                    double totalDistance = stepData.getDistance() + qcyWatchManager.querySportsDistanceToday();
                    runOnUiThread(()->{
                        mBinding.stepCircleView.setCurStep(totalStep);
                        mBinding.stepCircleView.setCurKcal(totalKcal);
                        mBinding.stepCircleView.setCurDistance(totalDistance);
                        mBinding.walkTv.setText(totalStep+"");
                        mBinding.caloriesTv.setText(totalKcal+"");
                        // Duration is shown divided by 60, truncated.
                        mBinding.exerciseDurationValuetext.setText((duration/60)+"");
                        // Device unit 2 shows the distance through getImperialValue with the mile
                        // label; any other value shows it rounded to two decimals with the default
                        // unit.
                        if (watchBean.getDeviceUnit() == 2) {
                            double imperialValue = WatchUitls.getImperialValue(totalDistance, 2);
                            mBinding.distanceTv.setText("" + imperialValue);
                            mBinding.distanceMsgTv.setText(R.string.distance_unit_mi);
                        } else {
                            // Example: 3.456 gives round(345.6) = 346, then 346 / 100 = 3.46.
                            float km = (float) Math.round(totalDistance * 100) / 100;
                            mBinding.distanceTv.setText("" + km);
                            mBinding.distanceMsgTv.setText(R.string.distance_unit);
                        }
                    });
                }

            }


        }
    }

    /**
     * Step changes run the today-goal check through mHandler, next to the background subscriber
     * above; a workout-upload event reloads the shown day.
     */
    @Override
    protected  void  onMessageReceive(EventBusMessage msg){
        super.onMessageReceive(msg);
        int code = msg.getCode();
        if (code == EventBusMessage.EVENT_WATCH_STEPCHANGE) {
            mHandler.post(()->{
                Log.e("SportManager", "---StepsInfoActivity--EVENT_WATCH_STEPCHANGE");
                QCYWatchManager.getInstance().checkTodayGoal(StepsInfoActivity.this);
            });
        }else if (code == EventBusMessage.EVENT_WATCH_SPORTDATA_UPLOADOK) {
            LogToFile.e("StepInfoActivity","EVENT_WATCH_SPORTDATA_UPLOADOK " +msg);
            refreshData();
        }
    }


    public void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Opens Time2Dialog preset to curDate in its yyyy-MM-dd form; the chosen date comes back in
     * onClickCallBack.
     */
    public void onTimeDialogAction(View view) {
        Time2Dialog tDialog = new Time2Dialog();
        tDialog.setDateListener(this);
        tDialog.setSelectTime(curDate.toString());
        tDialog.show(getSupportFragmentManager(), "");

    }

    @Override
    public void onClickCallBack(LocalDate date) {

        // Picking the date already shown does nothing.
        if (!curDate.equals(date)){
            curDate = date;
            // Raised so the change listener keeps curDate as set here instead of shifting it by
            // column.
            hasRadioChange = true;
            int dow = curDate.getDayOfWeek()%7;
            if (dow>=0 && dow < weekRadioButtons.length){
                mBinding.weekRadiogroup.check(weekRadioButtons[dow]);
            }
            // Cleared again because RadioGroup.check does not call the listener when that button
            // is already checked, which happens when the new date falls on the same weekday.
            // Without this, the flag would swallow the next tap.
            hasRadioChange = false;
            refreshData();
            checkWeekEnable();
        }
    }


    /**
     * Shows today's targets from the watch at once, before refreshData's response arrives; other
     * days keep what the last refresh set.
     */
    @Override
    protected void onResume() {
        super.onResume();
//        进来时先显示一次 下面还有需要去更新
        QCYWatchBean watchBean = qcyWatchManager.getCurWatchBean();
        if (watchBean != null) {
            LocalDate curLocal = LocalDate.now();
            int cay = curDate.getDayOfYear();
            int toDay = curLocal.getDayOfYear();
            if (cay == toDay){
                mBinding.stepCircleView.setMaxStep(watchBean.getStepTask());
                mBinding.stepCircleView.setMaxKcal(watchBean.getCalTask());
                mBinding.stepCircleView.setMaxDistance(watchBean.getDistanceTarget());
                updateTask(watchBean,watchBean.getStepTask()+"",watchBean.getCalTask()+"",watchBean.getDistanceTarget());
            }
        }

    }


    /**
     * Writes the target texts. When the watch lacks a calorie or distance target, that segment is
     * made invisible, keeping its space, and its text is emptied; device unit 2 converts the
     * distance target in the same way as the current distance.
     */
    private void updateTask(QCYWatchBean watchbean,String stepTarget,String calTarget,double distTarget){
        mBinding.walkTaskTv.setText(stepTarget);
        if (!WatchUitls.isSupportCalTodayTarget()) {
            mBinding.caloriesTaskSegmentation.setVisibility(View.INVISIBLE);
            calTarget = "";
        }
        mBinding.caloriesTaskTv.setText(calTarget);

        String distance;
        if (watchbean != null && watchbean.getDeviceUnit() == 2) {
            distance = "" + WatchUitls.getImperialValue(distTarget, 2);
        } else {
            distance = "" + distTarget;
        }
        if (WatchUitls.isSupportDistanceTodayTarget()) {
            mBinding.distanceTaskTv.setText(distance);
        } else {
            mBinding.distanceTaskSegmentation.setVisibility(View.INVISIBLE);
            mBinding.distanceTaskTv.setText("");
        }

    }


    /**
     * Requests all activity data for curDate using the watch's MAC, or an empty string when no
     * watch is connected; both callbacks hide the loading view.
     */
    private void refreshData(){
        Log.e("TAGGGG", curDate.toString());
        QCYWatchBean watchBean = qcyWatchManager.getCurWatchBean();
        WatchHttpAPI.getWatchAllActivityData(watchBean!=null?watchBean.getMac():"", -1, curDate, new AbstractSimpleCallBack<AllSportDataBean>() {
            @Override
            public void onError(Throwable e) {
                hideLoadingProgressView();
                ToastManager.show(mContext,e.getMessage());
            }

            @Override
            public void onNext(AllSportDataBean allSportDataBeans) {
                hideLoadingProgressView();
                try {
                    List<SportData> sportDatas = new ArrayList<>();
                    if (allSportDataBeans != null) {
                        Totalsports total = allSportDataBeans.getTotalsports();
                        List<SportsModesInfo> sportsModesInfos = allSportDataBeans.getSportsModesInfos();
                        // Only the first sports-mode entry is used, and at most two of its
                        // workouts, one for each detail view.
                        if (sportsModesInfos != null && sportsModesInfos.size() > 0) {
                            SportsModesInfo sportsModesInfo = sportsModesInfos.get(0);
                            if (sportsModesInfo != null) {
                                List<SportData> list = sportsModesInfo.getSportData();
                                if (list != null && !list.isEmpty()) {
                                    // 最多显示列表中的两条数据
                                    for (int i = 0; i < list.size(); i++) {
                                        sportDatas.add(list.get(i));
                                        // Breaking after index 1 caps the list at two entries.
                                        if (i == 1) break; // 最多添加两条数据
                                    }
                                }
                            }
                        }

                        // Each total is parsed as a double and truncated to int; a missing or
                        // malformed value keeps 0.
                        runOnUiThread(()->{
                            // 填充数据
                            int curStep = 0;
                            try {
                                curStep = (int)Double.parseDouble(total.getTotalStepCount());
                            } catch (Exception e) {
                            }

                            // 1. 卡路里
                            int curKcal = 0;
                            try {
                                curKcal = (int)Double.parseDouble(total.getTotalbleSportsCalories());
                            } catch (Exception e) {
                            }

                            // 3. 锻炼时长
                            int runTime = 0;
                            try {
                                runTime = (int)Double.parseDouble(total.getRunTime());
                            } catch (Exception e) {
                            }

                            // 2. 距离
                            double curDistance = 0;
                            try {
                                curDistance = Double.parseDouble(total.getTotalDistance());
                            } catch (Exception e) {
                            }

                            // Targets fall back to 8000 steps, 300 kcal and 1 for distance when
                            // they are absent, unparsable or not positive; the distance target is
                            // truncated to a whole number.
                            int stepTarget;
                            try {
                                stepTarget = (int)Double.parseDouble(total.getStepTarget());
                                if (stepTarget<=0){
                                    stepTarget = 8000;
                                }
                            } catch (Exception e) {
                                stepTarget = 8000;
                            }
                            int kcalTarget;
                            try {
                                kcalTarget = (int) Double.parseDouble(total.getKcalTarget());
                                if (kcalTarget<=0){
                                    kcalTarget = 300;
                                }
                            } catch (Exception e) {
                                kcalTarget = 300;
                            }
                            try {
                               Double.parseDouble(total.getDurationTarget());
                            } catch (Exception e) {
                            }
                            int exerciseDistanceTarget;
                            try {
                                exerciseDistanceTarget = (int)Double.parseDouble(total.getDistanceTarget());
                                if (exerciseDistanceTarget<=0){
                                    exerciseDistanceTarget = 1;
                                }

                            } catch (Exception e) {
                                exerciseDistanceTarget = 1;
                            }

                            // 锻炼频率
                            String times = total.getTimes();
                            // An empty or missing exercise count shows as 0.
                            if (times == null || times.isEmpty()){
                                times = "0";
                            }
                            mBinding.exerciseFrequencyValuetext.setText(times);
                            QCYWatchBean watchBean = qcyWatchManager.getCurWatchBean();
                            if (watchBean!=null){
                                LocalDate curLocal = LocalDate.now();
                                int cay = curDate.getDayOfYear();
                                int toDay = curLocal.getDayOfYear();
                                // For today, the watch supplies both the targets and the current
                                // values, replacing the server's; for other days, the server's
                                // targets and values are kept.
                                if (cay == toDay){
                                    mBinding.stepCircleView.setMaxStep(watchBean.getStepTask());
                                    mBinding.stepCircleView.setMaxKcal(watchBean.getCalTask());
                                    mBinding.stepCircleView.setMaxDistance(watchBean.getDistanceTarget());

                                    curDistance = watchBean.getDistances() + qcyWatchManager.querySportsDistanceToday();
                                    curStep = watchBean.getSteps()+watchBean.getSportsSteps();
                                    // Same tenths rounding as in the background handler, ending as
                                    // a whole number.
                                    curKcal = Math.round((watchBean.getCalories()+watchBean.getSportsCalories())*10.0F)/10;
                                }else{
                                    mBinding.stepCircleView.setMaxStep(stepTarget);
                                    mBinding.stepCircleView.setMaxKcal(kcalTarget);
                                    mBinding.stepCircleView.setMaxDistance(exerciseDistanceTarget);
                                }

                                if (watchBean.getDeviceUnit()==2){
                                    double imperialValue = WatchUitls.getImperialValue(curDistance, 2);
                                    mBinding.distanceTv.setText(""+imperialValue);
                                    mBinding.distanceMsgTv.setText(R.string.distance_unit_mi);
                                }else{
                                    mBinding.distanceTv.setText(StringUtils.decimalFormatLastTwo(curDistance)+"");
                                    mBinding.distanceMsgTv.setText(R.string.distance_unit);
                                }
                            }else{
                                // Without a watch, the circle gets the default targets while the
                                // parsed server values are still shown.
                                mBinding.stepCircleView.setMaxStep(8000);
                                mBinding.stepCircleView.setMaxKcal(300);
                                mBinding.stepCircleView.setMaxDistance(1.0);
                            }
                            // The distance target is rounded to two decimals as a fallback, then
                            // replaced by NumberUtil's two-decimal text whenever that parses; for
                            // example, 3.14159 gives 314 / 100 = 3.14.
                            float km_limit = Math.round(mBinding.stepCircleView.getMaxDistance() * 100.0) / 100.0F;
                            double curTask = km_limit;
                            try {
                                String data = NumberUtil.format(mBinding.stepCircleView.getMaxDistance(), 2);
                                curTask = Double.parseDouble(data);
                            } catch (NumberFormatException e) {
                            }

                            updateTask(watchBean,mBinding.stepCircleView.getMaxStep()+"",mBinding.stepCircleView.getMaxKcal()+"", curTask);
                            mBinding.walkTv.setText(curStep+"");
                            mBinding.caloriesTv.setText(curKcal+"");
                            // Run time is shown divided by 60, truncated.
                            mBinding.exerciseDurationValuetext.setText(runTime/60+"");
                            mBinding.stepCircleView.setCurStep(curStep);
                            mBinding.stepCircleView.setCurKcal(curKcal);
                            mBinding.stepCircleView.setCurDistance(curDistance);

                            // Each detail view is shown only when a workout exists for it, and is
                            // removed from the layout with GONE otherwise.
                            if (sportDatas.size() > 0) {
                                mBinding.detailView1.setDetailBean(sportDatas.get(0));
                                mBinding.detailView1.setVisibility(View.VISIBLE);
                            } else {
                                mBinding.detailView1.setVisibility(View.GONE);
                            }
                            if (sportDatas.size() > 1) {
                                mBinding.detailView2.setDetailBean(sportDatas.get(1));
                                mBinding.detailView2.setVisibility(View.VISIBLE);
                            } else {
                                mBinding.detailView2.setVisibility(View.GONE);
                            }

                        });
                    }

                }catch (Exception e){
                    // Only exceptions thrown before the UI block is posted reach this toast.
                    runOnUiThread(()->{
                        ToastManager.show(mContext,e.getMessage());
                    });
                }
            }
        });
    }

}
