/*
 * Extends TimePickerPopup with its own view_time_picker layout, black centre text, an extra time
 * label and an option to make all six wheels cyclic. The constructor fields only take effect in
 * onCreate, after super.onCreate has run, so they must be set before the popup is created.
 */
package com.renmeza.earphonesetup.v3ui.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;
import com.lxj.xpopupext.popup.TimePickerPopup;
import com.renmeza.earphonesetup.R;

public class CustomTimePicker extends TimePickerPopup {
    /**
     * Leaves isAllLoop false and time null, so no wheel loops and the label is given null.
     */
    public CustomTimePicker(@NonNull Context context) {
        super(context);
        textColorCenter = Color.parseColor("#000000");
    }

    private boolean isAllLoop;

    private String time;

    public CustomTimePicker(@NonNull Context context, boolean isAllLoop, String s) {
        super(context);
        textColorCenter = Color.parseColor("#000000");
        this.isAllLoop = isAllLoop;
        this.time = s;
    }

    /**
     * Looked up in onCreate from the layout returned by getImplLayoutId; null until then.
     */
    TextView btnCancel, btnConfirm;
    WheelView mYearWheelView, mMonthWheelView, mDayWheelView, mHourWheelView, mMinuteWheelView, mSecondWheelView;
    public TextView mTimeTv;

    @Override
    protected void onCreate() {
        super.onCreate();
        btnCancel = (TextView) findViewById(R.id.btnCancel);
        btnConfirm = (TextView) findViewById(R.id.btnConfirm);
        mYearWheelView = (WheelView) findViewById(R.id.year);
        mMonthWheelView = (WheelView) findViewById(R.id.month);
        mDayWheelView = (WheelView) findViewById(R.id.day);
        mHourWheelView = (WheelView) findViewById(R.id.hour);
        mMinuteWheelView = (WheelView) findViewById(R.id.min);
        mSecondWheelView = (WheelView) findViewById(R.id.second);
        mTimeTv = (TextView) findViewById(R.id.tv_time);
        // Fills the label only once, at creation; later changes to time are not shown.
        mTimeTv.setText(time);
        //设置滚轮是否循环
        mYearWheelView.setCyclic(isAllLoop);
        mMonthWheelView.setCyclic(isAllLoop);
        mDayWheelView.setCyclic(isAllLoop);
        mHourWheelView.setCyclic(isAllLoop);
        mMinuteWheelView.setCyclic(isAllLoop);
        mSecondWheelView.setCyclic(isAllLoop);
    }

    @Override
    protected int getImplLayoutId() {
        // Replaces the parent's layout; it must contain every id looked up in onCreate, or the
        // calls there hit null.
        return R.layout.view_time_picker;
    }

}
