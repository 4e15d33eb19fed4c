/*
 * A tappable "today's activity" card. It shows step, calorie and distance totals against their
 * targets and feeds the same numbers to a WatchStepSemCircleView. updateData adds each daily value
 * to its sports value. It then picks the calorie rounding and distance formatting from the device
 * model, queried on the QCYWatchManager singleton, and from the bean's unit setting. Tapping the
 * card opens StepsInfoActivity from the topmost activity.
 */
package com.renmeza.earphonesetup.v3ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.evterio.mvvmlibs.tools.Logs;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.step_count.StepsInfoActivity;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.utils.SportUtil;
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls;
import com.renmeza.utils.StringUtils;

public class TodaySEventView extends ConstraintLayout {
    private TextView mWalkTv;
    private TextView mCaloriesTv;
    private TextView mDurationTv;
    private LinearLayout mWalkLayout;
    private LinearLayout mCaloriesLayout;
    private LinearLayout mDurationLayout;
    private TextView mWalkTaskTv;
    private TextView mCaloriesTaskTv;
    private TextView mDurationTaskTv;
    private ConstraintLayout mTodayEventLayout;
    private Context mContext;
    private WatchStepSemCircleView mWatchStepSemCircleView;

    public TodaySEventView(Context context) {
        this(context, null);
    }

    public TodaySEventView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TodaySEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_today_event, this);
        this.mContext = context;
        initView();
    }

    private void initView() {
        mWalkTv = findViewById(R.id.walk_tv);
        mCaloriesTv = findViewById(R.id.calories_tv);
        mDurationTv = findViewById(R.id.distance_tv);
        mWalkLayout = findViewById(R.id.layout_steps);
        mCaloriesLayout = findViewById(R.id.layout_calories);
        mDurationLayout = findViewById(R.id.layout_distance);
        mWalkTaskTv = findViewById(R.id.walk_task_tv);
        mCaloriesTaskTv = findViewById(R.id.calories_task_tv);
        mDurationTaskTv = findViewById(R.id.duration_task_tv);
        mWatchStepSemCircleView = findViewById(R.id.watch_step_semview);
        mTodayEventLayout = findViewById(R.id.layout_today_event);
        // The intent is started from ActivityUtils.getTopActivity rather than this view's context.
        // Any exception while opening it is caught and printed, so the tap then does nothing.
        mTodayEventLayout.setOnClickListener(v -> {
            try {
                Activity activity = ActivityUtils.getTopActivity();
                Intent intent = new Intent(activity, StepsInfoActivity.class);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void setWalk(int walk) {
        mWalkTv.setText(String.valueOf(walk));
    }

    public void setKalories(int kalories) {
        mCaloriesTv.setText(String.valueOf(kalories));
    }

    /**
     * This writes distance_tv, the distance value, as a plain integer.
     */
    public void setDuration(int distances) {
        mDurationTv.setText(String.valueOf(distances));
    }

    public void updateData(QCYWatchBean watchBean) {
        // A null bean leaves the card unchanged.
        if (watchBean != null){
            int allWalk = watchBean.getSteps()+watchBean.getSportsSteps();
            float allCalories = watchBean.getCalories()+watchBean.getSportsCalories();
            setWalk(allWalk);

            // S12 shows the truncated calorie value
            boolean isS12 = QCYWatchManager.getInstance().isS12();
            // Round-then-integer-divide and the S12 cast can differ by one. For 123.97, the first
            // gives round(1239.7) = 1240 / 10 = 124, while the S12 cast gives 123.
            int kCalValue = Math.round(allCalories * 10)/ 10;
            if(isS12){
                kCalValue = (int) allCalories;
            }
            Logs.i("updateData--今日活动，卡路里，allCalories:" + allCalories+", kCalValue:"+kCalValue);
            setKalories(kCalValue);
            // Targets are written as "/" plus the target plus a space plus the unit string, for
            // example "/8000" followed by the steps label.
            String walkTaskStr = "/"+watchBean.getStepTask() + " "+getResources().getString(R.string.steps);
            mWalkTaskTv.setText(walkTaskStr);
            String kcalTaskStr = "/"+watchBean.getCalTask() + " "+getResources().getString(R.string.step_kcal_unit);
            mCaloriesTaskTv.setText(kcalTaskStr);

            double allDistance = watchBean.getDistances()+watchBean.getSportsDistance();
            Logs.i("updateData--今日活动，距离，distances:"+watchBean.getDistances()
                    +", sportsDistance:"+watchBean.getSportsDistance()+", allDistance:"+allDistance);
            String distanceUnit = "";
            String distanceValue = "";
            double distanceTarget = watchBean.getDistanceTarget();
            double targetDistanceValue = 0;
            // The default is the metric label with StringUtils.decimalFormatLastTwo. An S9 device
            // replaces only the value's formatting with SportUtil.format2Digits.
            distanceUnit = getContext().getString(R.string.distance_unit);
            distanceValue = StringUtils.decimalFormatLastTwo(allDistance);
            Logs.i("distanceValue："+distanceValue);
            if(QCYWatchManager.getInstance().isS9(watchBean)) {
                distanceValue = String.valueOf(SportUtil.format2Digits(allDistance, true));
                Logs.i("S9 distanceValue："+distanceValue);
            }
            // The target is kept as a double, so concatenating it below prints Java's default
            // double text, for example "5.0".
            targetDistanceValue = StringUtils.decimalFormatLastTwoD(distanceTarget);
            // A device unit of 2 replaces the value, the target and the label with miles from
            // WatchUitls.getImperialValue. This also overrides the S9 formatting chosen above.
            if (watchBean.getDeviceUnit() == 2){
                double move = WatchUitls.getImperialValue(allDistance, 2);
                distanceValue = String.valueOf(move);
                double p = WatchUitls.getImperialValue(distanceTarget, 2);
                targetDistanceValue = p;
                distanceUnit = getContext().getString(R.string.distance_unit_mi);
            }
            mDurationTv.setText(distanceValue);
            String targetDistanceStr = "/"+targetDistanceValue
                    + " "+distanceUnit;
            mDurationTaskTv.setText(targetDistanceStr);

            // The progress view gets the raw totals: the calorie cast drops the fraction, and
            // distance and target stay in the unconverted metric value whatever unit is displayed.
            mWatchStepSemCircleView.setCurStep(allWalk);
            mWatchStepSemCircleView.setMaxStep(watchBean.getStepTask());
            mWatchStepSemCircleView.setCurKcal((int) allCalories);
            mWatchStepSemCircleView.setMaxKcal(watchBean.getCalTask());
            mWatchStepSemCircleView.setCurDistance((allDistance));
            mWatchStepSemCircleView.setMaxDistance(distanceTarget);
        }
    }
}
