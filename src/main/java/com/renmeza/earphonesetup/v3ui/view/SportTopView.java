/*
 * A compound row that shows step, calorie and distance totals next to their daily targets. The
 * constructor inflates view_sport_data into this layout and caches its text views. After that,
 * callers push values through one of the two updateData overloads. The bean overload adds each
 * daily value to its matching sports value and picks miles or the metric unit from the device
 * unit. The three-int overload only writes the raw numbers.
 */
package com.renmeza.earphonesetup.v3ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls;
import com.renmeza.utils.StringUtils;

public class SportTopView extends LinearLayout {

    private TextView mWalkTv;
    private TextView mCaloriesTv;
    private TextView mDurationTv;
    private TextView mWalkMsgTv;
    private TextView mCaloriesMsgTv;
    private TextView mDurationMsgTv;
    private TextView mWalkTaskTv;
    private TextView mCaloriesTaskTv;
    private TextView mDurationTaskTv;

    public SportTopView(Context context) {
        this(context, null);
    }

    public SportTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this view has to happen before initView, or the findViewById lookups
        // would return null.
        View.inflate(context, R.layout.view_sport_data, this);
        initView();
    }

    private void initView() {
        mWalkTv = findViewById(R.id.walk_tv);
        mCaloriesTv = findViewById(R.id.calories_tv);
        // This field is bound to distance_tv and holds the distance value, not a duration.
        mDurationTv = findViewById(R.id.distance_tv);
        mWalkMsgTv = findViewById(R.id.walk_msg_tv);
        // Unit labels are wrapped in parentheses, for example "(" + steps string + ")".
        mWalkMsgTv.setText("("+getResources().getString(R.string.steps)+")");
        mCaloriesMsgTv = findViewById(R.id.calories_msg_tv);
        mCaloriesMsgTv.setText("("+getResources().getString(R.string.step_kcal_unit)+")");
        mDurationMsgTv = findViewById(R.id.duration_msg_tv);
        mWalkTaskTv = findViewById(R.id.walk_task_tv);
        mCaloriesTaskTv = findViewById(R.id.calories_task_tv);
        mDurationTaskTv = findViewById(R.id.duration_task_tv);
    }

    public void setWalk(int walk) {
        mWalkTv.setText(String.valueOf(walk));
    }

    public void setKalories(int kalories) {
        mCaloriesTv.setText(String.valueOf(kalories));
    }

    /**
     * The parameter is a distance and is shown as a plain integer with no unit conversion or
     * decimals.
     */
    public void setDuration(int distances) {
        mDurationTv.setText(String.valueOf(distances));
    }

    /**
     * Only the three value texts change; the unit label and the target texts keep whatever they
     * showed before.
     */
    public void updateData(int walk, int kalories, int distances) {
        setWalk(walk);
        setKalories(kalories);
        setDuration(distances);
    }

    public void updateData(QCYWatchBean watchBean) {
        // A null bean leaves every text view unchanged.
        if (watchBean != null){
            int allWalk = watchBean.getSteps()+watchBean.getSportsSteps();
            float allCalories = watchBean.getCalories()+watchBean.getSportsCalories();
            setWalk(allWalk);
            // Math.round returns an int, so dividing by 10 is integer division and the result is a
            // whole number. For example, 123.47 becomes round(1234.7) = 1235, which then becomes
            // 123.
            setKalories(Math.round(allCalories*10)/10);
            // String concatenation turns the targets into text with no unit suffix; the unit only
            // appears in the message views.
            mWalkTaskTv.setText(""+watchBean.getStepTask());
            mCaloriesTaskTv.setText(""+watchBean.getCalTask());
            double allDistance = watchBean.getDistances()+watchBean.getSportsDistance();
            String distanceUnit = "";
            String distanceValue = "";
            double taskDistance = watchBean.getDistanceTarget();
            String taskDistanceValue = "";
            // A device unit of 2 selects miles. Both the total and the target go through
            // WatchUitls.getImperialValue, and the "mi" label is used.
            if (watchBean.getDeviceUnit() == 2){
                distanceValue = String.valueOf(WatchUitls.getImperialValue(allDistance, 2));
                distanceUnit = getContext().getString(R.string.distance_unit_mi);
                distanceUnit = "("+distanceUnit+")";
                taskDistanceValue = String.valueOf(WatchUitls.getImperialValue(taskDistance, 2));
            }else{
                // Any other unit value keeps the metric distance and formats the total and the
                // target with StringUtils.decimalFormatLastTwo.
                distanceValue = StringUtils.decimalFormatLastTwo(allDistance);
                distanceUnit = getContext().getString(R.string.distance_unit);
                distanceUnit = "("+distanceUnit+")";
                taskDistanceValue = StringUtils.decimalFormatLastTwo(taskDistance);
            }
            // Both branches only fill locals, so the label, value and target are written together
            // here.
            mDurationMsgTv.setText(distanceUnit);
            mDurationTv.setText(distanceValue);
            mDurationTaskTv.setText(taskDistanceValue);
        }
    }

}
