/*
 * A ConstraintLayout row that shows one workout record. Each constructor inflates the item layout
 * and caches its views, and setDetailBean then fills them from a SportData. Distance and pace use
 * imperial units when the current watch reports unit 2, and metric otherwise. The end time and
 * duration are decoded from packed numbers, and SportUtil decides per sports mode whether the
 * distance, pace and count rows show.
 */
package com.renmeza.earphonesetup.v3ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.NumberUtils;
import com.bumptech.glide.Glide;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.SportData;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.utils.SportUtil;
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls;

public class SportDetailItemView extends ConstraintLayout {
    private Context mContext;

    private ImageView sportIconView;
    private TextView distanceView;
    private TextView sportNameView;
    private TextView startTimeView;
    private TextView kCalView;
    private TextView durationView;
    private TextView speedView;
    private TextView countView;

    private LinearLayout distanceLayout;
    private LinearLayout speedLayout;
    private LinearLayout countLayout;

    private SportData detailBean;

    public SportDetailItemView(Context context) {
        super(context);
        initView(context);
    }

    public SportDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SportDetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SportDetailItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Every constructor calls this, so the view fields are set before setDetailBean can run.
     */
    private void initView(Context context) {
        this.mContext = context;
        inflate(context, R.layout.item_sport_detail, this);

        sportIconView = findViewById(R.id.image_view);
        distanceView = findViewById(R.id.sport_distance);
        sportNameView = findViewById(R.id.sport_type);
        startTimeView = findViewById(R.id.sport_time);
        kCalView = findViewById(R.id.sport_cal);
        durationView = findViewById(R.id.sport_duration);
        speedView = findViewById(R.id.sport_speed);
        countView = findViewById(R.id.sport_count);

        distanceLayout = findViewById(R.id.distance_layout);
        speedLayout = findViewById(R.id.speed_layout);
        countLayout = findViewById(R.id.count_layout);
    }

    public SportData getDetailBean() {
        return detailBean;
    }

    /**
     * detailBean must be non-null because every value is read from it. A null current watch falls
     * back to metric units.
     */
    public void setDetailBean(SportData detailBean) {
        this.detailBean = detailBean;

        QCYWatchBean curWatchBean = QCYWatchManager.getInstance().getCurWatchBean();

        sportNameView.setText(this.detailBean.getCurrentSportsModeName());

        Glide.with(mContext).load(detailBean.getIcon()).into(sportIconView);

        // Rows that SportUtil rules out are set to GONE, so they take no space in the layout.
        if (SportUtil.showDistance(detailBean.getCurrentSportsModes())) {
            distanceLayout.setVisibility(View.VISIBLE);
            // unit 2: imperial
            if (curWatchBean != null && curWatchBean.getDeviceUnit() == 2) {
                distanceView.setText(WatchUitls.getImperialValue(this.detailBean.getBleSportsDistance(), 2) + mContext.getString(R.string.distance_unit_mi));
            } else {
                // Metric distance is formatted to two decimals and followed by the distance_unit
                // string.
                distanceView.setText(NumberUtils.format(this.detailBean.getBleSportsDistance(), 2) + mContext.getString(R.string.distance_unit));
            }
        } else {
            distanceLayout.setVisibility(View.GONE);
        }

        // The end date-time is read as a decimal whose last six digits are HHMMSS, so digits
        // ending in 153045 give 15:30. The view named for start time shows this end value.
        int hour = (int) (this.detailBean.getEndDateTime() % 1000000 / 10000);
        int min = (int) (this.detailBean.getEndDateTime() % 10000 / 100);
        startTimeView.setText(String.format("%02d:%02d", hour, min));

        kCalView.setText(this.detailBean.getBleSportsCalories() + mContext.getString(R.string.step_kcal_unit));

        // getTime() is in seconds, so 3725 shows 01:02:05; hours are not wrapped at 24.
        int hours = this.detailBean.getTime() / 3600;
        int minutes = (this.detailBean.getTime() % 3600) / 60;
        int seconds = (this.detailBean.getTime() % 60);
        durationView.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));

        if (SportUtil.showPace(detailBean.getCurrentSportsModes())) {
            if (curWatchBean != null && curWatchBean.getDeviceUnit() == 2) {
                // The converted pace is truncated to whole seconds before it is split into minutes
                // and seconds.
                int speedTemp = (int) WatchUitls.getImperialSpeedValue(this.detailBean.getBleAveragePace());
                int speedMin = speedTemp / 60;
                int speedSec = speedTemp % 60;
                speedView.setText(speedMin + "'" + speedSec + "\"/" + mContext.getString(R.string.distance_unit_mi));
            } else {
                // Pace seconds are split without zero padding, so 365 shows 6'5".
                int speedMin = this.detailBean.getBleAveragePace() / 60;
                int speedSec = this.detailBean.getBleAveragePace() % 60;
                speedView.setText(speedMin + "'" + speedSec + "\"/" + mContext.getString(R.string.distance_unit));
            }
            speedLayout.setVisibility(View.VISIBLE);
        } else {
            speedLayout.setVisibility(View.GONE);
        }

        // The count is shown raw, followed by the times string.
        if (SportUtil.showCount(detailBean.getCurrentSportsModes())) {
            countView.setText(this.detailBean.getBleSportsCount() + mContext.getString(R.string.times));
            countLayout.setVisibility(View.VISIBLE);
        } else {
            countLayout.setVisibility(View.GONE);
        }
    }
}
