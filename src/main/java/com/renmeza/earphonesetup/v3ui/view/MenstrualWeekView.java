/*
 * Draws a row of five day cells, one for each of the first five FemaleMenstrualCycleInfo entries.
 * updateData labels each cell with its day of month and picks a background from the entry's type,
 * using a ring variant when the entry's date is today.
 */
package com.renmeza.earphonesetup.v3ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmeza.earphonesetup.R;
import com.renmeza.utils.TimeUtils;
import com.yc.pedometer.info.FemaleMenstrualCycleInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MenstrualWeekView extends LinearLayout {
    private TextView mDay1Tv;
    private TextView mDay2Tv;
    private TextView mDay3Tv;
    private TextView mDay4Tv;
    private TextView mDay5Tv;

    /**
     * The five day cells in display order; updateData pairs list entry i with cell i.
     */
    private List<TextView> BLTextViewList;
    public MenstrualWeekView(Context context) {
        this(context, null);
    }

    public MenstrualWeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenstrualWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(context, R.layout.view_menstrual_week, this);

        initView();
    }

    private void initView() {
        mDay1Tv = findViewById(R.id.day1_tv);
        mDay2Tv = findViewById(R.id.day2_tv);
        mDay3Tv = findViewById(R.id.day3_tv);
        mDay4Tv = findViewById(R.id.day4_tv);
        mDay5Tv = findViewById(R.id.day5_tv);

        BLTextViewList = new ArrayList<>();
        BLTextViewList.add(mDay1Tv);
        BLTextViewList.add(mDay2Tv);
        BLTextViewList.add(mDay3Tv);
        BLTextViewList.add(mDay4Tv);
        BLTextViewList.add(mDay5Tv);
    }

    public void updateData(List<FemaleMenstrualCycleInfo> menstrualDateList){
        // A null list or one with fewer than five entries leaves every cell unchanged, and entries
        // past the fifth are ignored.
        if (menstrualDateList == null || menstrualDateList.size() < BLTextViewList.size()) return;
        // Today is matched by string equality between this formatted value and the entry's
        // calendar value, so both must use the same form.
        String todayTime = TimeUtils.TimeFormat(Calendar.getInstance(), null);
        for(int index = 0; index < BLTextViewList.size(); index++){
            FemaleMenstrualCycleInfo femaleMenstrualCycleInfo = menstrualDateList.get(index);
            TextView dayTv = BLTextViewList.get(index);
            // The entry's calendar value is parsed as yyyyMMdd, and only its day of month is
            // shown, as a plain int with no leading zero, e.g. day 5 shows "5".
            Calendar dayCalendar = TimeUtils.getCalendarByString(femaleMenstrualCycleInfo.getCalendar(), "yyyyMMdd");
            dayTv.setText(String.valueOf(dayCalendar.get(Calendar.DAY_OF_MONTH)));
            if (!todayTime.equals(String.valueOf(femaleMenstrualCycleInfo.getCalendar()))){
                // Types other than 0 and 1 clear the background, which also removes any background
                // left from an earlier update.
                if (femaleMenstrualCycleInfo.getType() == 0){
                    dayTv.setBackgroundResource(R.drawable.shape_round_menstrual2);
                }else if(femaleMenstrualCycleInfo.getType() == 1){
                    dayTv.setBackgroundResource(R.drawable.shape_round_menstrual3);
                }else {
                    dayTv.setBackground(null);
                }
            }else {
                // For today, types 0 and 1 use ring variants, and any other type still gets a
                // plain today ring.
                if (femaleMenstrualCycleInfo.getType() == 0){
                    dayTv.setBackgroundResource(R.drawable.layer_menstrual2_ring);
                }else if(femaleMenstrualCycleInfo.getType() == 1){
                    dayTv.setBackgroundResource(R.drawable.layer_menstrual3_ring);
                }else {
                    dayTv.setBackgroundResource(R.drawable.layer_menstrual_ring_today);
                }
            }
        }
    }

}
