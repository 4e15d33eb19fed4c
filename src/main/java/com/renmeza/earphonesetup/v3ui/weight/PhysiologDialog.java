/*
 * Lets the user pick a year, month and day on three wheels and hands the chosen date to a
 * listener. onCreateView builds the wheels in initView, wires the buttons in initListener, then
 * calls initData, which runs updateCalendar once so the stored selection matches the wheels before
 * anything is pressed. Each wheel's listener saves its index and calls updateCalendar.
 * updateCalendar turns the indices back into numbers, refills the day wheel when the year or month
 * has changed, and keeps the day index inside the new month. OK reports the stored year, month and
 * day; Cancel only closes the dialog.
 */
package com.renmeza.earphonesetup.v3ui.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.adapter.ArrayWheelAdapter;
import com.renmeza.earphonesetup.v3ui.view.wheel_view.MyWheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 生理期日期选择弹框
 */
public class PhysiologDialog extends DialogFragment {

    private MyWheelView mYearWheelView;

    /**
     * Wheel items held as text; updateCalendar parses them back with Integer.parseInt, so "09"
     * reads as 9. mDayList is refilled in place whenever the year or month changes.
     */
    private List<String> mYearList = new ArrayList<>();
    private List<String> mMonthList = new ArrayList<>();
    private List<String> mDayList = new ArrayList<>();
    /**
     * Last date worked out by updateCalendar and the only values sent to the listener, with the
     * month as 1 to 12. They start at 0, so the first updateCalendar call always sees a change and
     * rebuilds the day wheel.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    /**
     * Positions last reported by the wheels, used as indexes into the three lists.
     */
    private int yearIndex = 0;
    private int monthIndex = 0;
    private int dayIndex = 0;
    private MyWheelView mMonthWheelView;
    private MyWheelView mDayWheelView;
    /**
     * Replaced by a new adapter each time the day list is rebuilt.
     */
    private ArrayWheelAdapter mDayWheelAdapter;
    private ArrayWheelAdapter mYearAdapter;
    private TextView mOkTv;
    private TextView mCancelTv;
    /**
     * Receives the date on OK; if it stays null, OK only dismisses.
     */
    public OnPhyListener mOnPhyListener;

    public static PhysiologDialog newInstance() {
        return new PhysiologDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style and theme are set here because the dialog itself is created after onCreate.
        setStyle(STYLE_NORMAL, R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    //弹框在全屏时背景透明
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); //去除dialog上方的title
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置dialog背景透明
        // Inflating through a copy of the inflater bound to AppTheme makes the layout resolve its
        // theme attributes from that theme rather than from the dialog's context.
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        View view = inflater.cloneInContext(contextThemeWrapper).inflate(R.layout.dialog_phy, container, false);
        // initView must run first, because initListener and updateCalendar use the views and lists
        // it creates.
        initView(view);
        initListener();
        initData();
        return view;
    }

    /**
     * Finds the buttons, fills the year, month and day lists, and gives each wheel its adapter,
     * selection listener, start item and look. The year wheel starts on the current year, and the
     * month and day wheels start on their first item.
     */
    public void initView(View view) {
        //取消确定事件
        mCancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        mOkTv = (TextView) view.findViewById(R.id.tv_ok);
        // 获取当前年份
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1
        int curDate = calendar.get(Calendar.DATE);
        // With a clock reading 2024, this gives five entries, "2019" to "2024".
        for (int i = 2019; i <= curYear; i++) {  // 设置2019年到当前年的数据
            mYearList.add(String.valueOf(i));
        }
        for (int i = 1; i <= 12; i++) {
            // Pads one-digit numbers to two characters: 3 becomes "03", while 12 stays "12".
            String monthStr = i > 9 ? "" + i : "0" + i;
            mMonthList.add(monthStr);
        }
        for (int i = 1; i <= 30; i++) {   //默认设置30个为了天数的预使用
            String dayStr = i > 9 ? "" + i : "0" + i;
            mDayList.add(dayStr);
        }
        mYearWheelView = (MyWheelView) view.findViewById(R.id.wheelview_year);
        mYearWheelView.setCyclic(false);
        mYearAdapter = new ArrayWheelAdapter<>(mYearList);

        mYearWheelView.setAdapter(mYearAdapter);//设置数据适配器
        mYearWheelView.setOnItemSelectedListener(index -> {
            yearIndex = index;
            updateCalendar();
        });

        // The last year entry is the current year, so the picker opens on it.
        yearIndex = mYearList.size() - 1;
        mYearWheelView.setCurrentItem(yearIndex);//初始化时显示的数据
        mYearWheelView.setLineSpacingMultiplier(4.0f);

        mYearWheelView.setDividerType(MyWheelView.DividerType.LEFTROUNDBG); //设置分割线的类型(选中线的形式)
        mYearWheelView.setSelectedBgColor(this.getResources().getColor(R.color.color_F1F3F5, null));
        mYearWheelView.setSelectedBgMarginStart(30);//距离左侧边距
        mYearWheelView.setTextSize(16);

        mMonthWheelView = (MyWheelView) view.findViewById(R.id.wheelview_month);
        mMonthWheelView.setCyclic(false);
        // The month list never changes after this, so its adapter is not kept in a field.
        mMonthWheelView.setAdapter(new ArrayWheelAdapter<>(mMonthList));

        mMonthWheelView.setOnItemSelectedListener(index -> {
            monthIndex = index;
            updateCalendar();
        });
        // Starts on "01", matching monthIndex 0.
        mMonthWheelView.setCurrentItem(0);
        mMonthWheelView.setLineSpacingMultiplier(4.0f);//设置间距倍数
        mMonthWheelView
                .setDividerType(MyWheelView.DividerType.BG); //设置分割线的类型(选中线的形式)
        mMonthWheelView
                .setSelectedBgColor(this.getResources().getColor(R.color.color_F1F3F5, null));
        mMonthWheelView.setTextSize(16);//字体大小

        mDayWheelView = (MyWheelView) view.findViewById(R.id.wheelview_day);
        mDayWheelView.setCyclic(false);
        mDayWheelAdapter = new ArrayWheelAdapter<>(mDayList);
        mDayWheelView.setAdapter(mDayWheelAdapter);

        mDayWheelView.setOnItemSelectedListener(index -> {
            dayIndex = index;
            updateCalendar();
        });
        // Starts on "01", matching dayIndex 0.
        mDayWheelView.setCurrentItem(0);
        mDayWheelView.setLineSpacingMultiplier(4f);//设置间距倍数
        mDayWheelView.setDividerType(MyWheelView.DividerType.BG); //设置分割线的类型(选中线的形式)
        mDayWheelView.setSelectedBgColor(this.getResources().getColor(R.color.color_F1F3F5, null));
        mDayWheelView.setTextSize(16);//字体大小
    }

    /**
     * Cancel closes without calling the listener.
     */
    private void initListener() {
        //取消确认按钮监听
        mCancelTv.setOnClickListener(v -> dismiss());
        // selectedYear, selectedMonth and selectedDay are only assigned in updateCalendar; initData
        // runs it once so they hold the initial selection.
        mOkTv.setOnClickListener(v -> {
            if (mOnPhyListener != null) {
                mOnPhyListener.onCallBack(selectedYear, selectedMonth, selectedDay);
            }
            dismiss();
        });
    }

    /**
     * Converts the three wheel indices into numbers and stores them as the selection; an index
     * beyond its list gives 0 for the year or month. If the year or month differs from the stored
     * one, the day list is regenerated for that month and the day wheel gets a new adapter. The
     * day index is then pulled back to the last day when the new month is shorter. Example: day 31
     * of January is picked, then February 2024 is chosen; the list has 29 entries, dayIndex 30
     * becomes 28, and selectedDay becomes 29.
     */
    public void updateCalendar() {
        try {
            int yearInt = mYearList.size() > yearIndex ? Integer.parseInt(mYearList.get(yearIndex)) : 0;
            int monthInt = mMonthList.size() > monthIndex ? Integer.parseInt(mMonthList.get(monthIndex)) : 0;
            // Changing only the day skips the rebuild, so the day wheel keeps its adapter.
            if (yearInt != selectedYear || monthInt != selectedMonth) {
                Log.e("updateCalendar", "updateCalendar-yearInt:" + yearInt + ",monthInt:" + monthInt);
                updateDayData(yearInt, monthInt);
                mDayWheelAdapter = new ArrayWheelAdapter<>(mDayList);
                mDayWheelView.setAdapter(mDayWheelAdapter);//设置数据适配器
            }
            // Stored before the day is read, so the next call compares against this year and
            // month.
            selectedYear = yearInt;
            selectedMonth = monthInt;
            if (mDayList.size() <= dayIndex) {
                dayIndex = mDayList.size() - 1;
            }
            if (mDayList.size() > dayIndex) {
                selectedDay = Integer.parseInt(mDayList.get(dayIndex));
            }
        } catch (Exception e) {
            Log.e("updateCalendar", "updateCalendar-Exception:" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Called once from onCreateView, after the views and listeners exist.
     */
    private void initData() {
        updateCalendar();
    }

    public void setCallBack(OnPhyListener onPhyListener) {
        mOnPhyListener = onPhyListener;
    }

    /**
     * Clears mDayList in place and fills it from "01" up to the month's length, for example 30
     * entries for April. updateCalendar then wraps the refilled list in a new adapter.
     */
    public void updateDayData(int yearInt, int monthInt) {
        int monthOfDay = getMonthOfDay(yearInt, monthInt);
        Log.e("updateCalendar", "updateDayData-monthOfDay:" + monthOfDay);
        mDayList.clear();
        for (int i = 1; i <= monthOfDay; i++) {
            String dayStr = i > 9 ? "" + i : "0" + i;
            mDayList.add(dayStr);
        }
    }

    /**
     * 得到指定月的天数
     */
    public int getMonthOfDay(int yearInt, int monthInt) {
        int dayNum;
        // Gregorian leap rule: a year divisible by 4 but not by 100, or divisible by 400. So 2024
        // and 2000 give 29, while 2100 and 2023 give 28.
        if ((yearInt % 4 == 0 && yearInt % 100 != 0) || (yearInt % 400) == 0) {
            dayNum = 29;
        } else {
            dayNum = 28;
        }
        // Months are expected as 1 to 12; any other value returns 0 days.
        switch (monthInt) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                // 闰年二月29天
                return dayNum;
            default:
                return 0;
        }
    }


    /**
     * Receives the chosen year, month (1 to 12) and day of month.
     */
    public interface OnPhyListener {
        void onCallBack(int year, int month, int day);
    }

}
