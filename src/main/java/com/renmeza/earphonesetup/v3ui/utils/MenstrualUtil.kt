/*
 * Builds menstrual-cycle markers for a calendar view and a status label for today. Forecasts
 * depend on the current device in QCYWatchManager: getMenstrualYearForecast asks the manager for
 * successive cycles, and get5Forecast filters them to a short window starting today.
 * getTodayTypeMsg then turns the first entry of that window into localized text and stores it in
 * todayMenstrualType. The getSchemeCalendar overloads wrap one day, a color and a scheme string in
 * the calendar library's Calendar marker. todayMenstrualType and forecastData are mutable fields
 * shared through this object.
 */
package com.renmeza.earphonesetup.v3ui.utils

import android.content.Context
import android.text.TextUtils

import com.blankj.utilcode.util.ColorUtils
import com.haibin.calendarview.Calendar
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.v3ui.bean.MenstrualMonthBean
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.utils.TimeUtils
import com.yc.pedometer.info.FemaleMenstrualCycleInfo

import java.util.ArrayList
import java.util.LinkedHashMap

object MenstrualUtil {

    fun getSchemeCalendar(info: FemaleMenstrualCycleInfo, isForecast: Boolean): Calendar {
        var color = ColorUtils.getColor(R.color.color_FE8FB2_phy1)
        //scheme: 0 行经期  1 排卵期  3 预测的行经期
        val colorResId0: Int = ColorUtils.getColor(R.color.color_FDD9D1_phy2)
        val colorResId1: Int = ColorUtils.getColor(R.color.color_A0E9DC_phy3)
        var text = "0"
        // Type 0 with isForecast gives the phy2 color and "3". Type 1 gives phy3 and "1" whether
        // or not it is a forecast. Type 0 without forecast, and any other type such as 2, keep
        // phy1 and "0".
        if (info.type != 0 || isForecast) {
            if (info.type == 0 && isForecast) {
                color = colorResId0
                text = "3"
            } else if (info.type == 1) {
                color = colorResId1
                text = "1"
            }
        }
        val dateByString =
            TimeUtils.getCalendarByString(info.calendar, "yyyyMMdd")
        val calendar =
            Calendar()
        calendar.year = dateByString[java.util.Calendar.YEAR]
        // java.util.Calendar counts months from 0, so adding 1 gives the 1-based month the view's
        // Calendar takes; a string with month 03 yields MONTH 2 and stores 3.
        calendar.month = dateByString[java.util.Calendar.MONTH] + 1
        calendar.day = dateByString[java.util.Calendar.DAY_OF_MONTH]
        calendar.schemeColor = color
        calendar.scheme = text
        return calendar
    }

    fun getSchemeCalendar(year: Int, month: Int, day: Int, color: Int, text: String): Calendar {
        val calendar =
            Calendar()
        calendar.year = year
        // The month is stored as given, so callers must pass it 1-based, unlike the string
        // overloads, which add 1 themselves.
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color
        calendar.scheme = text
        return calendar
    }

    /**
     * 此处day月份要+1
     *
     * @param calendarStr
     * @param color
     * @param text
     */
    fun getSchemeCalendar(calendarStr: String, color: Int, text: String): Calendar {
        val dateByString =
            TimeUtils.getCalendarByString(calendarStr, "yyyyMMdd")
        val calendar =
            Calendar()
        calendar.year = dateByString[java.util.Calendar.YEAR]
        calendar.month = dateByString[java.util.Calendar.MONTH] + 1
        calendar.day = dateByString[java.util.Calendar.DAY_OF_MONTH]
        calendar.schemeColor = color
        calendar.scheme = text
        return calendar
    }


    fun getTypeMsg(context: Context, type: Int, isForecast: Boolean): String {
        val typeMsg: String
        // Only type 0 looks at isForecast, and type 2 and any unknown type get the same
        // security-period text.
        typeMsg = when (type) {
            0 -> if (isForecast) {
                context.getString(R.string.physiological_forecast)
            } else
                context.getString(R.string.physiological_period)
            1 -> context.getString(R.string.physiological_ovulation)
            2 -> context.getString(R.string.physiological_security_period)
            else -> context.getString(R.string.physiological_security_period)
        }
        return typeMsg
    }

    /**
     * 生理周期预测
     */
    fun getMenstrualYearForecast(): MutableList<MenstrualMonthBean> {
        val currentDevice: QCYWatchBean? =
            QCYWatchManager.getInstance().currentDevice
        val beanList: MutableList<MenstrualMonthBean> =
            ArrayList<MenstrualMonthBean>()
        if (currentDevice != null) {
            // If there is no device, no last period start, or a zero period or cycle length, no
            // forecast is attempted and the list stays empty.
            if (!TextUtils.isEmpty(currentDevice.beforeMenstrualTime) && 0 != currentDevice.menstrualPeriodLg && 0 != currentDevice.physiologicalLg) {
                //预测从最近的生理周期开始
                var yearMonth: String =
                    currentDevice.beforeMenstrualTime
                val menstrualPeriodLg: Int =
                    currentDevice.menstrualPeriodLg
                val physiologicalLg: Int =
                    currentDevice.physiologicalLg

                val femaleMenstrualCycleInfoList: MutableList<FemaleMenstrualCycleInfo>? =
                    QCYWatchManager.getInstance().getFemaleMenstrualCycle(
                        yearMonth,
                        menstrualPeriodLg,
                        physiologicalLg
                    )
                //如果是空的 返回空列表
                if (femaleMenstrualCycleInfoList == null || femaleMenstrualCycleInfoList.isEmpty()) {
                    return beanList
                }
                val entity =
                    MenstrualMonthBean(yearMonth, femaleMenstrualCycleInfoList)
                beanList.add(entity)

                // Seven more cycles follow the first, each starting at TimeUtils.getNext of the
                // previous start and physiologicalLg, so a full result holds 8 beans. These later
                // results are added without the null or empty check applied to the first.
                for (i in 0..6) {
                    yearMonth = TimeUtils.getNext(yearMonth, physiologicalLg)
                    val femaleMenstrualCycleInfoList2 =
                        QCYWatchManager.getInstance().getFemaleMenstrualCycle(
                            yearMonth,
                            menstrualPeriodLg,
                            physiologicalLg
                        )
                    val monthBean = MenstrualMonthBean(yearMonth, femaleMenstrualCycleInfoList2)
                    beanList.add(monthBean)
                }
            }
        }
        return beanList
    }

    //记录 "今日" status主要是当前是今日生理期 安全期 还是预测期
    @JvmField
    var todayMenstrualType: String? = ""


    /**
     * 根据当前时间 从生理周期预测中取出今日到5天后的生理信息
     */
    @JvmStatic
    fun get5Forecast(): MutableList<FemaleMenstrualCycleInfo> {
        val femaleMenstrualCycleInfoList =
            ArrayList<FemaleMenstrualCycleInfo>()
        val menstrualYearForecast =
            getMenstrualYearForecast()
        val now = TimeUtils.TimeFormat(java.util.Calendar.getInstance(), null)
        val sevenDay = TimeUtils.getNext(now, 5)
        // Matches keep the order of the cycles and of each cycle's list, and getTodayTypeMsg reads
        // the first of them as today.
        for (i in menstrualYearForecast.indices) {
            val femaleMenstrualCycleInfoList1: List<FemaleMenstrualCycleInfo> =
                menstrualYearForecast[i].FemaleMenstrualCycleInfoList
            for (j in femaleMenstrualCycleInfoList1.indices) {
                val info: FemaleMenstrualCycleInfo =
                    femaleMenstrualCycleInfoList1[j]
                // Dates are compared as integers, which follows calendar order only while both are
                // fixed-width numeric strings like yyyyMMdd. Both ends of the window are
                // inclusive, and a non-numeric value throws NumberFormatException here.
                if (info.calendar.toInt() >= now.toInt() && info.calendar.toInt() <= sevenDay.toInt()) {
                    femaleMenstrualCycleInfoList.add(info)
                }
            }
        }
        return femaleMenstrualCycleInfoList
    }

    /**
     * @param forecast 预测数据 由get5Forecast获取
     * 获取今日生理status 主要是当前是今日生理期 安全期 还是预测期
     * 从列表集合中获取第一个 表示今日
     */
    @JvmStatic
    fun getTodayTypeMsg(
        context: Context,
        forecast: List<FemaleMenstrualCycleInfo>
    ): String? {
        if (!forecast.isEmpty() && forecast.size > 0) {
            // If today has no entry, this item is a later day inside the window, so the label
            // describes that day.
            val midCycleInfo: FemaleMenstrualCycleInfo = forecast[0]
            todayMenstrualType =
                getTypeMsg(context, midCycleInfo.type, isPhyForecast(midCycleInfo.calendar))
            return todayMenstrualType
        }
        return null
    }

    fun isPhyForecast(calendar: String): Boolean {
        val currentDevice: QCYWatchBean? =
            QCYWatchManager.getInstance().currentDevice
        val isForecast: Boolean
        isForecast = if (currentDevice == null) {
            false
        } else {
            // The cutoff is TimeUtils.getNext(beforeMenstrualTime, physiologicalLg), so only days
            // past the first recorded cycle count as forecast. Any exception, such as toLong on an
            // empty string, counts as not forecast.
            try {
                val leftLastCalendar: String = currentDevice.beforeMenstrualTime
                val leftMidCalendar: String =
                    TimeUtils.getNext(
                        leftLastCalendar,
                        currentDevice.physiologicalLg
                    )
                calendar.toLong() >= leftMidCalendar.toLong()
            } catch (ignore: java.lang.Exception) {
                false
            }
        }
        return isForecast
    }

    /**
     * Works like the two-argument overload, but builds the forecast itself, so each call queries
     * the device manager for up to eight cycles.
     */
    fun getTodayTypeMsg(context: Context): String? {
        val forecastList: MutableList<FemaleMenstrualCycleInfo> =
            get5Forecast()
        return if (forecastList.isEmpty() || forecastList.size <= 0) {
            null
        } else {
            val midCycleInfo: FemaleMenstrualCycleInfo =
                forecastList[0]
            todayMenstrualType =
                getTypeMsg(context, midCycleInfo.type, isPhyForecast(midCycleInfo.calendar))
            todayMenstrualType
        }
    }

    @JvmField
    var forecastData: MutableMap<String, Calendar> =
        LinkedHashMap<String, Calendar>()
}
