/*
 * Shows the cycle forecast on a month calendar. initData paints the cached
 * MenstrualUtil.forecastData at once, then asks the view model for fresh data. That data arrives
 * through forecastDataEvent and is painted by the same updateCalendarView. The header label
 * follows the current month after each repaint, and after that the month of whichever day is
 * selected. Both the title-bar setting button and the edit text open PhyEditActivity.
 */
package com.renmeza.earphonesetup.v3ui.activity.physiologicalCycle

import android.os.Bundle
import android.util.Log
import android.view.View
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityPhysiologicalDailyBinding
import com.renmeza.earphonesetup.v3ui.utils.MenstrualUtil
import com.renmeza.utils.TimeUtils

class PhysiologicalDailyActivity :
    CYDataBindingBaseActivity<ActivityPhysiologicalDailyBinding, MenstrualVM>(R.layout.activity_physiological_daily)
    , CalendarView.OnMonthChangeListener {


    /**
     * Only delegates to the base class, where the layout and the init calls are handled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        mBinding.titleLayout.rightTv.visibility = View.VISIBLE
        mBinding.titleLayout.rightTv.text = resources.getString(R.string.v2_deviceinfo_setting)
        mBinding.editmLayout.visibility = View.GONE
        // Read from the "activityTitle" extra. A launch without it, such as the one from
        // PhyGuideActivity, passes null, and the TextView then shows empty text.
        val title = intent.getStringExtra("activityTitle")
        mBinding.titleLayout.titleTv.text = title

        // Drawing the cached map first keeps the calendar from being blank while the request runs.
        // An empty cache is skipped and left for the observer.
        if (!MenstrualUtil.forecastData.isEmpty()) {
            updateCalendarView(MenstrualUtil.forecastData)
        }
        mViewModel.getForecastData()

    }

    override fun initListener() {

        mBinding.titleLayout.backImg.setOnClickListener {
            finish()
        }

        mBinding.titleLayout.rightTv.setOnClickListener {
            startActivity(PhyEditActivity::class.java)
        }

        mBinding.editTv.setOnClickListener {
            startActivity(PhyEditActivity::class.java)
        }

        mBinding.calendarView.setOnCalendarSelectListener(object :
            CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar?) {
            }

            // The label follows the selected day's month. The library calendar's month is 1-based,
            // so it is passed through unchanged.
            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                calendar?.let {
                    val timeStr =
                        TimeUtils.formatYearMonth(calendar.getYear(), calendar.getMonth())
                    mBinding.timeChoose.setText(timeStr)
                }
            }

        })

        mBinding.calendarView.setOnYearChangeListener(object : CalendarView.OnYearChangeListener {
            override fun onYearChange(year: Int) {

            }

        })
        mBinding.calendarView.setOnMonthChangeListener(this)
        mBinding.rightImage.setOnClickListener {
            mBinding.calendarView.scrollToNext()
        }

        mBinding.leftImage.setOnClickListener {
            mBinding.calendarView.scrollToPre()
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()

        observe(mViewModel.forecastDataEvent) {
            // Null results are ignored and leave the current marks in place.
            if (it != null) {
                updateCalendarView(it)
            }
        }

    }

    /**
     * Only logs. The header label is updated by the select listener instead.
     */
    override fun onMonthChange(year: Int, month: Int) {
        Log.e("测试", "onMonthChange--year:" + year + "--month:" + month)
    }


    /**
     * The map is handed directly to the calendar as scheme marks, keyed by string.
     */
    fun updateCalendarView(data: Map<String, Calendar>) {
        mBinding.calendarView.setSchemeDate(data)
        // scrollToCurrent moves the view back to today's month, so the label below is computed
        // from now rather than from the previous selection.
        mBinding.calendarView.scrollToCurrent()
        val now = java.util.Calendar.getInstance()
        val timeStr = TimeUtils.formatYearMonth(
            now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1
        )
        mBinding.timeChoose.setText(timeStr)
    }

}
