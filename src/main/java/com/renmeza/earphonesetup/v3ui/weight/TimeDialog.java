/*
 * Shows a month calendar from 1902-01-01 up to today, opened at the date from setSelectTime, and
 * hands a tapped date to a DateListener before closing. Any other calendar change updates the
 * month title and dims an arrow at either end of the range. It then asks QCYWatchManager which
 * days of that month have health data of the chosen type. Replies run on the activity's UI thread
 * and pass their date list to the calendar's InnerPainter, which marks those days. setSelectTime
 * must come before the view is built; selectTimeType is read afresh on each request.
 */
package com.renmeza.earphonesetup.v3ui.weight;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.necer.calendar.MonthCalendar;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.painter.InnerPainter;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.network.callback.AbstractSimpleCallBack;
import com.renmeza.earphonesetup.v3ui.bean.HealthDateBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;

public class TimeDialog extends BaseDialogFragment {
    private MonthCalendar month_calendar;
    public DateListener mDateListener;
    private TextView timeChoose;
    private ImageView leftImage, rightImage;
    /**
     * Initial selection for setDateInterval; read only in initView.
     */
    private String selectTime;
    private InnerPainter innerPainter;
    private List<String> mPointList = new ArrayList<String>();
    /**
     * Passed unchanged to QCYWatchManager.getWatchDataFormat on every month request; it is 2
     * unless setSelectTimeType changes it.
     */
    private int selectTimeType = 2;

    public void setSelectTime(String time) {
        selectTime = time;
    }

    public void setSelectTimeType(int timeType) {
        selectTimeType = timeType;
    }

    public void setDateListener(DateListener dateListener) {
        mDateListener = dateListener;
    }

    @Override
    public View BindContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_time_choose, container, false);
    }

    @Override
    public void initView(View view) {
        month_calendar = view.findViewById(R.id.month_calendar);
        timeChoose = view.findViewById(R.id.time_choose);
        leftImage = view.findViewById(R.id.left_image);
        rightImage = view.findViewById(R.id.right_image);
        RelativeLayout mLayoutMain = view.findViewById(R.id.main_layout);
        // The calendar's own painter, through which setPoint marks dates.
        innerPainter = (InnerPainter) month_calendar.getCalendarPainter();

        // Locale.US keeps ASCII digits, so curTime's "yyyy-MM" prefix can be compared with the
        // shown month's.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String curTime = sdf.format(System.currentTimeMillis());
        month_calendar.setDateInterval("1902-01-01", curTime, selectTime);
        month_calendar.setOnCalendarChangedListener((baseCalendar, month, localDate, dateChangeBehavior) -> {
            // A user tap on a date is the only pick and needs mDateListener to be set; page turns
            // and other changes go to the else branch.
            if (localDate != null && dateChangeBehavior == DateChangeBehavior.CLICK) {
                mDateListener.onClickCallBack(localDate);
                dismiss();
            } else {
                // Default title is month then year, for example "Mar 2024". For language codes
                // containing zh, ja or ko, the year comes first.
                String monthTime = month.toString("MMM", Locale.getDefault()) + " " + month.getYear();
                String currentLanguage = Locale.getDefault().getLanguage();
                if (currentLanguage.contains("zh") || currentLanguage.contains("ja") || currentLanguage.contains("ko") ) {
                    monthTime = month.getYear() + " " + month.toString("MMM", Locale.getDefault());
                }
                timeChoose.setText(monthTime);
                String monthString = month.toString("yyyy-MM-dd");
                //已到当前月，不能再往后翻
                if (monthString.substring(0, 7).equals(curTime.substring(0, 7))) {
                    // Dimmed and disabled, so the calendar cannot page beyond the current month.
                    rightImage.setImageResource(R.mipmap.right_low);
                    rightImage.setEnabled(false);
                    rightImage.setClickable(false);
                } else {
                    rightImage.setImageResource(R.mipmap.right_light);
                    rightImage.setEnabled(true);
                    rightImage.setClickable(true);
                }
                //已到起始月，不能再往前翻
                String dateInterval = "1902-01-01";
                // Same guard for the first month of the range, 1902-01.
                if (monthString.substring(0, 7).equals(dateInterval.substring(0, 7))) {
                    leftImage.setImageResource(R.mipmap.left_low);
                    leftImage.setEnabled(false);
                    leftImage.setClickable(false);
                } else {
                    leftImage.setImageResource(R.mipmap.left_light);
                    leftImage.setEnabled(true);
                    leftImage.setClickable(true);
                }
                if (month != null) {
                    // Turns the shown month into its first and last day as yyyyMMdd for the
                    // request.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(month.toDate());
                    //将第一天设置为1号
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    String startTime = TimeUtils.TimeFormat(calendar, "yyyyMMdd");
                    //回滚到本月最后一天
                    calendar.roll(Calendar.DAY_OF_MONTH, -1);
                    // roll moves only the day field, so stepping back from the 1st wraps to the
                    // last day of the same month. For April 2024, the range is 20240401 to
                    // 20240430.
                    String endTime = TimeUtils.TimeFormat(calendar, "yyyyMMdd");
                    getWatchDataFormat(startTime, endTime);
                }
            }
        });

        leftImage.setOnClickListener(v -> {
            month_calendar.toLastPager();
        });

        rightImage.setOnClickListener(v -> {
            month_calendar.toNextPager();
        });

        // Tapping the root layout dismisses the dialog.
        mLayoutMain.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Asks QCYWatchManager for the dates with data between the two yyyyMMdd days for the selected
     * type. Errors show their message as a toast.
     */
    private void getWatchDataFormat(String startTime, String endTime) {
        QCYWatchManager.getInstance().getWatchDataFormat(selectTimeType, startTime, endTime, new AbstractSimpleCallBack<HealthDateBean>() {
            @Override
            public void onError(Throwable e) {
                // Skips the UI work when the fragment is no longer attached, since requireActivity
                // would throw and getContext would be null.
                if (!isAdded()) {
                    return;
                }
                requireActivity().runOnUiThread(() -> {
                    ToastManager.show(getContext(), e.getMessage());
                });
            }

            @Override
            public void onNext(HealthDateBean healthDateBean) {
                if (!isAdded()) {
                    return;
                }
                requireActivity().runOnUiThread(() -> {
                    try {
                        // The bean's date list replaces the stored marks and goes straight to the
                        // painter.
                        mPointList = healthDateBean.getDate();
                        setPoint(mPointList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    /**
     * Hands the dates to the calendar's painter for marking.
     */
    public void setPoint(List<String> mPointList) {
        innerPainter.setPointList(mPointList);
    }

    /**
     * Nothing to load here; setup happens in initView.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onDestroy() {
        // Releases the listener and painter references once the fragment is destroyed.
        super.onDestroy();
        mDateListener = null;
        innerPainter = null;
    }

    /**
     * Receives the tapped day as a Joda LocalDate.
     */
    public interface DateListener {
        void onClickCallBack(LocalDate localDate);
    }
}
