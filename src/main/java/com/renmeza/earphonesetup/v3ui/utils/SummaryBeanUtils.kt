/*
 * Builds and fills the row lists behind the health summary panels: heart rate, blood oxygen,
 * sleep, steps, blood pressure, stress, emotion and breathing. Each get…List call creates new
 * SummaryBean rows that hold a localized label, the placeholder "--" and a unit. The matching
 * set…List call later writes result text into those same objects by fixed index, so a getter and
 * its setter must keep the same row order. Setters leave the list unchanged when it is shorter
 * than the indices they write, and reset rows to "--" when watchData is null. The sleep methods
 * instead build finished SleepAnalyzeBean or SummaryBean lists straight from watchData, which they
 * dereference with !!.
 */
package com.renmeza.earphonesetup.v3ui.utils

import android.content.Context
import com.evterio.mvvmlibs.tools.NumberUtil
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean
import com.renmeza.earphonesetup.v3ui.bean.SleepAnalyzeBean
import com.renmeza.earphonesetup.v3ui.bean.SummaryBean
import com.renmeza.earphonesetup.v3ui.bean.WatchDataBean
import com.renmeza.utils.StringUtils
import kotlin.math.roundToInt

/**
 * Everything sits in the companion object, so the helpers are called on the class itself, for
 * example SummaryBeanUtils.getHeartBeanList(context). The object keeps no mutable state between
 * calls.
 */
class SummaryBeanUtils {
    companion object {
        /**
         * Thin wrapper over Context.getString that every builder below uses, so labels and units
         * are resolved from the given context's resources.
         */
        fun getString(context: Context, resId: Int): String {
            return context.getString(resId)
        }

        /**
         * 心率
         */
        fun getHeartBeanList(context: Context): List<SummaryBean> {
            // Builds three heart-rate rows in the order avg, min, max, each starting as "--" with
            // the bpm unit. setHeartBeanList writes indices 0, 1 and 2 in this same order, so
            // changing the order here means changing it there too.
            val list: MutableList<SummaryBean> = ArrayList()
            val bean0 = SummaryBean(
                getString(
                    context,
                    R.string.avg
                ), "--", getString(context, R.string.bpm)
            )

            val bean1 = SummaryBean(
                getString(
                    context,
                    R.string.min
                ), "--", getString(context, R.string.bpm)
            )
            val bean2 = SummaryBean(
                getString(
                    context,
                    R.string.max
                ), "--", getString(context, R.string.bpm)
            )
            list.add(bean0)
            list.add(bean1)
            list.add(bean2)
            return list
        }

        /**
         * Builds six heart-rate zone rows drawn as progress items, in the order resting,
         * decompressed, fat burning, cardiopulmonary, anaerobic, limit. setHeartBeanList2 maps
         * status fields onto indices 0 to 5 in exactly this order.
         */
        fun getHeartBeanList2(context: Context): List<SummaryBean> {
            val list: MutableList<SummaryBean> = ArrayList()
            val bean0 = SummaryBean(
                getString(
                    context,
                    R.string.rest_explain
                ), "--", getString(context, R.string.percent)
            ).apply {
                // Each zone gets its own color resource, and every progress-style row in this
                // class uses progressType 1. The result stays "--" until setHeartBeanList2 runs.
                progressColor = context.getColor(R.color.color_1FD3D5)
                progressType = 1
            }
            val bean1 = SummaryBean(
                getString(
                    context,
                    R.string.decompressed_explain
                ), "--", getString(context, R.string.percent)
            ).apply {
                progressColor = context.getColor(R.color.color_4F91F2)
                progressType = 1
            }
            val bean2 = SummaryBean(
                getString(
                    context,
                    R.string.fat_burning_explain
                ), "--", getString(context, R.string.percent)
            ).apply {
                progressColor = context.getColor(R.color.color_FED466)
                progressType = 1
            }
            val bean3 = SummaryBean(
                getString(
                    context,
                    R.string.cardiopulmonary_explain
                ), "--", getString(context, R.string.percent)
            ).apply {
                progressColor = context.getColor(R.color.color_FA7934)
                progressType = 1
            }
            val bean4 = SummaryBean(
                getString(
                    context,
                    R.string.anaerobic_explain
                ), "--", getString(context, R.string.percent)
            ).apply {
                progressColor = context.getColor(R.color.color_E13A41)
                progressType = 1
            }
            val bean5 = SummaryBean(
                getString(
                    context,
                    R.string.limit_explain
                ), "--", getString(context, R.string.percent)
            ).apply {
                progressColor = context.getColor(R.color.color_84060C)
                progressType = 1
            }
            list.add(bean0)
            list.add(bean1)
            list.add(bean2)
            list.add(bean3)
            list.add(bean4)
            list.add(bean5)
            return list
        }

        /**
         * Writes heart-rate values into a list built by getHeartBeanList. Because of the size > 2
         * guard, a list with fewer than three rows is left untouched rather than partly filled.
         */
        fun setHeartBeanList(summaryList: List<SummaryBean>, watchData: WatchDataBean?) {
            if (watchData != null) {
                if (summaryList.size > 2) {
                    val min = watchData.count.min.toString()
                    val max = watchData.count.max.toString()
                    // The average is the getAvg() value passed through StringUtils.decimalFormat,
                    // while min and max are the plain toString of their fields, so the two styles
                    // may differ.
                    summaryList[0].result = StringUtils.decimalFormat(watchData.count.getAvg())
                    summaryList[1].result = min
                    summaryList[2].result = max
                }

            } else {
                // With no data, every row is set back to the placeholder, whatever the list
                // length, so values from an earlier call do not remain on screen.
                for (i in summaryList.indices) {
                    summaryList[i].result = "--"
                }
            }
        }

        /**
         * Fills the six zone rows from watchData.status and needs at least six rows (size > 5);
         * otherwise nothing is written. Each field is shown through toString with no further
         * formatting.
         */
        fun setHeartBeanList2(summaryList: List<SummaryBean>, watchData: WatchDataBean?) {
            if (watchData != null) {
                if (summaryList.size > 5) {
                    summaryList[0].result = watchData.status.restingState.toString()
                    summaryList[1].result = watchData.status.decompressedState.toString()
                    summaryList[2].result = watchData.status.fatBurningStatus.toString()
                    summaryList[3].result = watchData.status.cardiopulmonaryStatus.toString()
                    summaryList[4].result = watchData.status.anaerobicState.toString()
                    summaryList[5].result = watchData.status.limitState.toString()
                }

            } else {
                for (i in summaryList.indices) {
                    summaryList[i].result = "--"
                }
            }
        }

        /**
         * 血氧
         */
        fun getBloodOxDailyList(context: Context): List<SummaryBean> {
            // Blood-oxygen rows follow the heart-rate layout (avg, min, max at indices 0 to 2) but
            // use the percent unit.
            val list: MutableList<SummaryBean> = ArrayList()
            val bean0 = SummaryBean(
                getString(
                    context,
                    R.string.avg
                ), "--", getString(context, R.string.percent)
            )

            val bean1 = SummaryBean(
                getString(
                    context,
                    R.string.min
                ), "--", getString(context, R.string.percent)
            )
            val bean2 = SummaryBean(
                getString(
                    context,
                    R.string.max
                ), "--", getString(context, R.string.percent)
            )
            list.add(bean0)
            list.add(bean1)
            list.add(bean2)
            return list
        }

        /**
         * Unlike the heart-rate setter, this one writes the average as the toString of count.avg
         * instead of a decimalFormat call.
         */
        fun setBloodOxDailyList(summaryList: List<SummaryBean>, watchData: WatchDataBean?) {
            if (watchData != null) {
                if (summaryList.size > 2) {
                    summaryList[0].result = watchData.count.avg.toString()
                    summaryList[1].result = watchData.count.min.toString()
                    summaryList[2].result = watchData.count.max.toString()
                }

            } else {
                // This null branch writes indices 0, 1 and 2 directly, without the size check used
                // above. The list passed in must therefore have at least three rows, as
                // getBloodOxDailyList builds; a shorter one makes this branch throw
                // IndexOutOfBoundsException.
                summaryList[0].result = "--"
                summaryList[1].result = "--"
                summaryList[2].result = "--"
            }
        }

        /**
         * 睡眠
         */
        fun getSleepDailyList(context: Context): List<SummaryBean> {
            // Builds four sleep rows measured in minutes, in the order total, dream, restful,
            // awake, each starting at "--".
            val list: MutableList<SummaryBean> = ArrayList()
            val bean0 = SummaryBean(
                getString(
                    context,
                    R.string.total_sleep
                ), "--", getString(context, R.string.minutes)
            )
            val bean1 = SummaryBean(
                getString(
                    context,
                    R.string.dream_sleep
                ), "--", getString(context, R.string.minutes)
            )
            val bean2 = SummaryBean(
                getString(
                    context,
                    R.string.restful_sleep
                ), "--", getString(context, R.string.minutes)
            )
            val bean3 = SummaryBean(
                getString(
                    context,
                    R.string.awake_sleep
                ), "--", getString(context, R.string.minutes)
            )
            list.add(bean0)
            list.add(bean1)
            list.add(bean2)
            list.add(bean3)
            return list
        }


        /**
         * 24时睡眠信息
         */
        fun setSleepDailyList(
            context: Context,
            watchData: WatchDataBean?
        ): List<SleepAnalyzeBean> {
            // watchData!! throws NullPointerException when no data is passed, so callers must
            // check for data before asking for this analysis, even though the parameter type
            // allows null.
            val count = watchData!!.count
            // The average total sleep in minutes is split into hours and minutes for the
            // sleep_duration format string; for example, 452 gives h = 7 and m = 32.
            val minsValue = count.getSleepTotalTimeAvg().toInt()
            var h = minsValue / 60
            var m = minsValue % 60
            // Rows are added in a fixed order: duration, deep rate, light rate, awake rate,
            // falling-asleep time, wake-up time. Each row pairs a formatted value with a reference
            // text and the matching status field from count.
            val list: MutableList<SleepAnalyzeBean> = ArrayList()
            list.add(
                SleepAnalyzeBean(
                context.getString(R.string.sleep_duration, h, m),
                    context.getString(R.string.average_sleep_duration_reference),
                count.sleepTotalTimeStatus
                )
            )
            // Each proportion goes through decimalFormatLastOne and is then passed as the format
            // argument of its rate string.
            list.add(
                SleepAnalyzeBean(
                context.getString(R.string.deep_sleep_rate,
                    StringUtils.decimalFormatLastOne(count.deepTimeProp)),
                    context.getString(R.string.average_deep_sleep_rate_reference),
                count.deepTimeStatus
                )
            )
            list.add(
                SleepAnalyzeBean(
                context.getString(
                    R.string.light_sleep_rate,
                    StringUtils.decimalFormatLastOne(count.lightTimeProp)
                ),
                    context.getString(R.string.average_light_sleep_rate_reference),
                count.lightTimeStatus
                )
            )
            list.add(
                SleepAnalyzeBean(
                context.getString(
                    R.string.awake_sleep_rate,
                    StringUtils.decimalFormatLastOne(count.awakeTimeProp)
                ),
                    context.getString(R.string.average_awake_sleep_rate_reference),
                count.awakeTimeStatus
                )
            )
            // getBeginTimeAvg gives minutes, which become an hour:minute clock text; for example,
            // 1410 gives h = 23 and m = 30. h and m are reused from the duration step, so they
            // must be reassigned here before they are read.
            var totalMinutes: Int = count.getBeginTimeAvg()
            h = totalMinutes / 60
            m = totalMinutes % 60
            list.add(
                SleepAnalyzeBean(
                context.getString(
                    R.string.sleep_time,
                    StringUtils.decimalTwoFormat(h.toLong()) + ":" + StringUtils.decimalTwoFormat(m.toLong())
                ),
                    context.getString(R.string.average_sleep_time_reference),
                count.beginTimeStatus
                )
            )
            // The same split is applied to the average wake-up time; for example, 435 gives 7 and
            // 15. totalMinutes, h and m are overwritten again before the last row is built.
            totalMinutes = count.getEndTimeAvg()
            h = totalMinutes / 60
            m = totalMinutes % 60
            list.add(
                SleepAnalyzeBean(
                context.getString(
                    R.string.wake_up_time,
                    StringUtils.decimalTwoFormat(h.toLong()) + ":" + StringUtils.decimalTwoFormat(m.toLong())
                ),
                    context.getString(R.string.average_wake_up_time_reference),
                count.endTimeStatus
                )
            )
            return list
        }

        //v2版本睡眠summary分析显示
        fun setSleepDailyListV2(
            context: Context, watchData: WatchDataBean?, showEyeMovement: Boolean
        ): List<SummaryBean> {
            // Like setSleepDailyList, this requires a non-null watchData. Each row's label carries
            // the stage's average duration, and its result is already filled with the proportion,
            // so no separate setter step is needed.
            val count = watchData!!.count
            val list: MutableList<SummaryBean> = ArrayList()
            //Deep Sleep
            var sleepCount: String =
                getString(context, R.string.dream) + getHourMinsFormat(context, count.getDeepTimeAvg().toInt())
            // The label is the stage name followed by getHourMinsFormat of the deep-sleep average.
            // apply then replaces result with the formatted deep proportion, so the "--" given to
            // the constructor is overwritten right away.
            val bean0 = SummaryBean(
                sleepCount,
                "--",
                getString(context, R.string.percent)
            ).apply {
                progressColor = context.getColor(R.color.color_8356FC)
                progressType = 1
                result = StringUtils.decimalFormatLastOne(count.getDeepTimeProp())
            }
            list.add(bean0)
            //Light Sleep
            sleepCount =
                getString(context, R.string.restful) + getHourMinsFormat(context, count.getLightTimeAvg().toInt())
            val bean1 = SummaryBean(
                sleepCount,
                "--",
                getString(context, R.string.percent)
            ).apply {
                progressColor = context.getColor(R.color.color_4D83D9)
                progressType = 1
                result = StringUtils.decimalFormatLastOne(count.getLightTimeProp())
            }
            list.add(bean1)
            // The REM row is added only when showEyeMovement is true, so the list has four rows
            // with it (deep, light, REM, awake) and three without it. Any code that reads these
            // rows by index must handle both sizes.
            if (showEyeMovement) {
                //REM
                sleepCount = getString(
                    context,
                    R.string.sleep_eye_movement
                ) + getHourMinsFormat(context, count.getRemAvg().toInt())
                val bean4 = SummaryBean(sleepCount,
                    "--",
                    getString(context, R.string.percent)).apply {
                    progressColor = context.getColor(R.color.color_5AD5F4)
                    progressType = 1
                    result = StringUtils.decimalFormatLastOne(count.getRemTimeProp())
                }
                list.add(bean4)
            }


            //Awake
            sleepCount =
                getString(context, R.string.awake) + getHourMinsFormat(context, count.getAwakeAvg().toInt())
            // Awake is always the last row: index 3 when REM is shown, index 2 otherwise.
            val bean3 = SummaryBean(sleepCount,
                "--",
                getString(context, R.string.percent)).apply {
                progressColor = context.getColor(R.color.color_E87268)
                progressType = 1
                result = StringUtils.decimalFormatLastOne(count.getAwakeTimeProp())
            }

            list.add(bean3)
            return list
        }

        /**
         * Formats a count of minutes as hours plus minutes and leaves out the hour part only when
         * it is zero. For example, 135 gives "2" + hour + "15" + min, 45 gives "45" + min, and 120
         * still shows a minute part of 0. Minutes are not zero-padded.
         */
        fun getHourMinsFormat(context: Context, minsValue: Int): String {
            val h = minsValue / 60
            val m = minsValue % 60
            return if (h > 0) {
                "" + h + getString(context, R.string.common_hour) + m + getString(
                    context, R.string.common_min
                )
            } else {
                m.toString() + getString(context, R.string.common_min)
            }
        }

        /**
         * 周月睡眠
         */
        fun setSleepWeekMonthList(
            context: Context,
            watchData: WatchDataBean?,
            isSupportRem: Boolean
        ): List<SleepAnalyzeBean> {
            // The !! sits outside the try block, so a null watchData still throws; only failures
            // while building the rows are caught.
            val count = watchData!!.count
            val minsValue = count.getSleepTotalTimeAvg().toInt()
            var h = minsValue / 60
            var m = minsValue % 60
            val list: MutableList<SleepAnalyzeBean> = ArrayList()
            // Any exception inside this block is swallowed and the rows added before it are
            // returned, so the caller may get a shorter list instead of an error.
            try {
                // The duration label is sleep_avg with StringUtils.getTime(context, h, m)
                // appended, rather than the sleep_duration format string that the daily version
                // uses.
                list.add(
                    SleepAnalyzeBean(
                    context.getString(R.string.sleep_avg) + StringUtils.getTime(context, h, m),
                        context.getString(R.string.average_sleep_duration_reference),
                    count.sleepTotalTimeStatus
                    )
                )
                list.add(
                    SleepAnalyzeBean(
                    context.getString(
                        R.string.average_deep_sleep_rate,
                        StringUtils.decimalFormatLastOne(count.deepTimeProp)
                    ),
                        context.getString(R.string.average_deep_sleep_rate_reference),
                    count.deepTimeStatus
                    )
                )
                list.add(
                    SleepAnalyzeBean(
                    context.getString(
                        R.string.average_light_sleep_rate,
                        StringUtils.decimalFormatLastOne(count.lightTimeProp)
                    ),
                        context.getString(R.string.average_light_sleep_rate_reference),
                    count.lightTimeStatus
                    )
                )
                // The REM row appears only when isSupportRem is true. Its text is built by
                // concatenation with a literal "%" appended, unlike the other rate rows, which
                // pass the value as a format argument.
                if (isSupportRem) {
                    list.add(
                        SleepAnalyzeBean(
                        getString(context, R.string.sleep_average_rapid_eye_movement_ratio,) + StringUtils.decimalFormatLastOne(
                            count.remTimeProp
                        ) + "%",
                            context.getString(R.string.sleep_average_rem_reference),
                        count.remStatus
                        )
                    )
                }
                list.add(
                    SleepAnalyzeBean(
                    context.getString(
                        R.string.average_awake_sleep_rate,
                        StringUtils.decimalFormatLastOne(count.awakeTimeProp)
                    ),
                        context.getString(R.string.average_awake_sleep_rate_reference),
                    count.awakeTimeStatus
                    )
                )

                // As in the daily version, average minutes become clock text; for example, 1395
                // gives hour 23 and minute 15, each passed through decimalTwoFormat.
                var totalMinutes: Int = count.getBeginTimeAvg()
                h = totalMinutes / 60
                m = totalMinutes % 60
                list.add(
                    SleepAnalyzeBean(
                    context.getString(
                        R.string.average_sleep_time,
                        StringUtils.decimalTwoFormat(h.toLong()) + ":" + StringUtils.decimalTwoFormat(
                            m.toLong()
                        )
                    ),
                        context.getString(R.string.average_sleep_time_reference),
                    count.beginTimeStatus
                    )
                )
                totalMinutes = count.getEndTimeAvg()
                h = totalMinutes / 60
                m = totalMinutes % 60
                list.add(
                    SleepAnalyzeBean(
                    context.getString(
                        R.string.average_wake_up_time,
                        StringUtils.decimalTwoFormat(h.toLong()) + ":" + StringUtils.decimalTwoFormat(
                            m.toLong()
                        )
                    ),
                        context.getString(R.string.average_wake_up_time_reference),
                    count.endTimeStatus
                    )
                )
            } catch (ignored: Exception) {
            }
            return list
        }

        /**
         * 运动步数
         */
        fun getStepBeanList(context: Context, qcyWatchBean: QCYWatchBean): List<SummaryBean> {
            // Builds three step rows in the order total steps (empty unit), total distance,
            // calories. setStepBeanList writes indices 0, 1 and 2 in this order.
            val list = mutableListOf<SummaryBean>()
            val bean0 = SummaryBean(
                getString(context, R.string.total_steps),
                "--",
                ""
            )
            // A deviceUnit of 2 selects the distance_unit_mi label. setStepBeanList branches on
            // the same value to choose its conversion, so the unit label and the number only match
            // when both calls get the same qcyWatchBean.
            val distanceUnit = if (qcyWatchBean.deviceUnit == 2) {
                getString(context, R.string.distance_unit_mi)
            } else {
                getString(context, R.string.distance_unit)
            }
            val bean2 =
                SummaryBean(getString(context, R.string.total_distance),
                    "--",
                    distanceUnit)
            val bean3 =
                SummaryBean(getString(context, R.string.consume),
                    "--",
                    getString(context, R.string.step_kcal_unit))
            list.add(bean0)
            list.add(bean2)
            list.add(bean3)
            return list
        }

        fun setStepBeanList(
            summaryList: List<SummaryBean>,
            watchData: WatchDataBean?,
            qcyWatchBean: QCYWatchBean
        ) {
            if (watchData != null) {
                if (summaryList.size > 2) {
                    val count = watchData.count
                    summaryList[0].result = count.totalStep.toString()
                    // Distance follows the unit chosen in getStepBeanList. When deviceUnit is 2,
                    // totalDistance goes through WatchUitls.getImperialValue with 2 as the second
                    // argument; any other value formats the raw totalDistance with format2Bits.
                    if (qcyWatchBean.deviceUnit == 2) {
                        summaryList[1].result =
                            WatchUitls.getImperialValue(count.totalDistance, 2).toString()
                    } else {
                        summaryList[1].result = WatchUitls.format2Bits(count.totalDistance)
                    }

                    // Calories are multiplied by 10, rounded, then integer-divided by 10, which
                    // drops the decimal. For example, 123.46 becomes 1235 and then 123, and 123.96
                    // becomes 1240 and then 124.
                    summaryList[2].result =
                        (((count.totalCalories * 10).roundToInt()) / 10).toString()
                }
            } else {
                for (i in summaryList.indices) {
                    summaryList[i].result = "--"
                }
            }
        }

        /**
         * 血压
         */
        fun getBloodPressureDailyList(context: Context): List<SummaryBean> {
            // Builds blood-pressure rows in mmHg, in the order systolic/diastolic averages,
            // diastolic range, systolic range.
            val list = mutableListOf<SummaryBean>()
            val bean0 = SummaryBean(
                getString(context, R.string.sys_avg_dia_avg), "--",
                getString(context, R.string.mmhg))
            val bean1 = SummaryBean(
                getString(context, R.string.dia_min_max), "--",
                getString(context, R.string.mmhg)
            )
            val bean2 = SummaryBean(
                getString(context, R.string.sys_min_max), "--",
                getString(context, R.string.mmhg)
            )

            list.add(bean0)
            list.add(bean1)
            list.add(bean2)
            return list
        }

        fun setBloodPressureDailyList(summaryList: List<SummaryBean>, watchData: WatchDataBean?) {
            if (watchData != null) {
                if (summaryList.size > 2) {
                    val count = watchData.count
                    // Both averages are cut to whole numbers by toInt before they are joined; for
                    // example, bpvHighAve 121.8 and bpvLowAve 79.6 give "121/79".
                    summaryList[0].result = count.bpvHighAve.toInt().toString() + "/" + count.bpvLowAve.toInt()
                    // Ranges are written as min~max; for example, bpvLowMin 72 and bpvLowMax 88
                    // give "72~88". Index 1 takes the low values and index 2 the high values,
                    // matching the builder's diastolic and systolic labels.
                    summaryList[1].result = count.bpvLowMin.toString() + "~" + count.bpvLowMax
                    summaryList[2].result = count.bpvHighMin.toString() + "~" + count.bpvHighMax
                }
            } else {
                for (i in summaryList.indices) {
                    summaryList[i].result = "--"
                }
            }
        }

        // region 压力监测
        val PRESSURE_UNIT = ""

        /**
         * 压力
         */
        fun getPressureAvgList(context: Context): List<SummaryBean> {
            // Builds stress avg, min and max rows at indices 0 to 2, with PRESSURE_UNIT as the
            // unit. setPressureAvgList fills them.
            val list: MutableList<SummaryBean> = ArrayList()
            val bean = SummaryBean(
                getString(
                    context,
                    R.string.avg
                ), "--", PRESSURE_UNIT
            )

            val bean1 = SummaryBean(
                getString(
                    context,
                    R.string.min
                ), "--", PRESSURE_UNIT
            )
            val bean2 = SummaryBean(
                getString(
                    context,
                    R.string.max
                ), "--", PRESSURE_UNIT
            )
            list.add(bean)
            list.add(bean1)
            list.add(bean2)
            return list
        }

        /**
         * 压力状态分析
         */
        fun getPressureAnalysisList(context: Context): List<SummaryBean> {
            // Builds four stress-level rows, each label joined from a level name and its range
            // text: relaxed, mild, medium, severe. setPressureAnalysisList writes status.easy,
            // normal, medium and high into them by index.
            val list: MutableList<SummaryBean> = ArrayList()
            val bean0 = SummaryBean(
                getString(context,R.string.txt_relaxed) + getString(context,R.string.pressure_analysis_light_range),
                "--",
                getString(context, R.string.percent)
            ).apply {
                // Each level has a fixed color and progressType 1. The value stays "--" until
                // setPressureAnalysisList runs.
                progressColor = context.getColor(R.color.color_4F91F2)
                progressType = 1
            }

            val bean1 =  SummaryBean(
                getString(context,R.string.txt_mild) + getString(context,R.string.pressure_analysis_normal_range), "--",
                getString(context, R.string.percent)).apply {
                progressColor = context.getColor(R.color.color_1FD3D5)
                progressType = 1
            }

            val bean2 =  SummaryBean(
                getString(context,R.string.txt_medium) + getString(context,R.string.pressure_analysis_medium_range),
                "--",
                getString(context, R.string.percent)).apply {
                progressColor = context.getColor(R.color.color_FED466)
                progressType = 1
            }

            val bean3 =  SummaryBean(
                getString(context,R.string.txt_severe) + getString(context,R.string.pressure_analysis_high_range),
                "--",
                getString(context, R.string.percent)).apply {
                progressColor = context.getColor(R.color.color_FA7934)
                progressType = 1
            }

            list.add(bean0)
            list.add(bean1)
            list.add(bean2)
            list.add(bean3)
            return list
        }

        /**
         * Follows the heart-rate setter: pressureAvg goes through decimalFormat, while pressureMin
         * and pressureMax are written with toString.
         */
        fun setPressureAvgList(summaryList: List<SummaryBean>, watchData: WatchDataBean?) {
            if (watchData != null) {
                if (summaryList.size > 2) {
                    val min = watchData.count.pressureMin.toString()
                    val max = watchData.count.pressureMax.toString()
                    summaryList[0].result = StringUtils.decimalFormat(watchData.count.pressureAvg)
                    summaryList[1].result = min
                    summaryList[2].result = max
                }
            } else {
                for (i in summaryList.indices) {
                    summaryList[i].result = "--"
                }
            }
        }

        fun setPressureAnalysisList(summaryList: List<SummaryBean>, watchData: WatchDataBean?) {
            if (watchData != null) {
                // Needs at least four rows (size > 3); a three-row list is left as it is.
                if (summaryList.size > 3) {
                    summaryList[0].result = watchData.status.easy.toString()
                    summaryList[1].result = watchData.status.normal.toString()
                    summaryList[2].result = watchData.status.medium.toString()
                    summaryList[3].result = watchData.status.high.toString()
                }
            } else {
                for (i in summaryList.indices) {
                    summaryList[i].result = "--"
                }
            }
        }

        /**
         * 情绪分析
         */


        fun getEmotionAnalysisList(context: Context): List<SummaryBean> {
            // Builds emotion rows in the order positive, normal, negative. setEmotionAnalysisList
            // fills them from status.positive, calm and negative respectively.
            val list: MutableList<SummaryBean> = ArrayList()
            val bean = SummaryBean(
                getString(
                    context,
                    R.string.emotion_positive
                ), "--", getString(context, R.string.percent)
            ).apply {
                progressColor = context.getColor(R.color.color_1FD3D5)
                progressType = 1
            }

            val bean1 = SummaryBean(
                getString(
                    context,
                    R.string.emotion_normal
                ), "--", getString(context, R.string.percent)
            ).apply {
                progressColor = context.getColor(R.color.color_4F91F2)
                progressType = 1
            }

            val bean2 = SummaryBean(
                getString(
                    context,
                    R.string.emotion_negative
                ), "--", getString(context, R.string.percent)
            ).apply {
                progressColor = context.getColor(R.color.color_FED466)
                progressType = 1
            }
            list.add(bean)
            list.add(bean1)
            list.add(bean2)
            return list
        }

        fun setEmotionAnalysisList(summaryList: List<SummaryBean>, watchData: WatchDataBean?) {
            // The whole setter runs inside try, so an exception thrown while formatting stops the
            // filling silently. Rows not yet reached keep their earlier values.
            try {
                if (watchData != null) {
                    if (summaryList.size > 2) {
                        // Each share goes through NumberUtil.format with 2 as the second argument.
                        summaryList[0].result = NumberUtil.format(watchData.status.positive, 2)
                        summaryList[1].result = NumberUtil.format(watchData.status.calm, 2)
                        summaryList[2].result = NumberUtil.format(
                            watchData.status.negative,2)
                    }
                } else {
                    for (i in summaryList.indices) {
                        summaryList[i].result = "--"
                    }
                }
            } catch (ignored: java.lang.Exception) {
            }
        }

        /**
         * 压力---end
         */

        /**
         * 呼吸
         */
        fun getBreatheAvgList(context: Context): List<SummaryBean> {
            // Builds breathing avg, min and max rows that reuse PRESSURE_UNIT as their unit and
            // follow the same index order as the other avg/min/max lists.
            val list: MutableList<SummaryBean> = ArrayList()
            val bean = SummaryBean(
                getString(
                    context,
                    R.string.avg
                ), "--", PRESSURE_UNIT
            )
            val bean1 = SummaryBean(
                getString(
                    context,
                    R.string.min
                ), "--", PRESSURE_UNIT
            )
            val bean2 = SummaryBean(
                getString(
                    context,
                    R.string.max
                ), "--", PRESSURE_UNIT
            )
            list.add(bean)
            list.add(bean1)
            list.add(bean2)
            return list
        }

        fun setBreatheAvgList(summaryList: List<SummaryBean>, watchData: WatchDataBean?) {
            if (watchData != null) {
                if (summaryList.size > 2) {
                    val min = watchData.count.respiratoryrateMin.toString()
                    val max = watchData.count.respiratoryrateMax.toString()
                    // respiratoryrateAvg goes through decimalFormat, while the min and max read
                    // above are plain toString values.
                    summaryList[0].result =
                        StringUtils.decimalFormat(watchData.count.respiratoryrateAvg)
                    summaryList[1].result = min
                    summaryList[2].result = max
                }
            } else {
                for (i in summaryList.indices) {
                    summaryList[i].result = "--"
                }
            }
        }

        /**
         * Reads the same status fields (easy, normal, medium) as the stress analysis and maps them
         * onto the too slow, normal and overspeed rows from getBreatheAnalysisList. It needs at
         * least three rows.
         */
        fun setBreatheAnalysisList(summaryList: List<SummaryBean>, watchData: WatchDataBean?) {
            if (watchData != null) {
                if (summaryList.size > 2) {
                    summaryList[0].result = watchData.status.easy.toString()
                    summaryList[1].result = watchData.status.normal.toString()
                    summaryList[2].result = watchData.status.medium.toString()
                }
            } else {
                for (i in summaryList.indices) {
                    summaryList[i].result = "--"
                }
            }
        }

        fun getBreatheAnalysisList(context: Context): List<SummaryBean> {
            // Builds three breathing-rate progress rows, in the order too slow, normal, overspeed,
            // each label joined with its range text and given progressType 1.
            val list: MutableList<SummaryBean> = ArrayList()
            val bean = SummaryBean(
                getString(context,R.string.too_slow) + getString(context,R.string.breathe_analysis_light_range),
                "--", getString(context, R.string.percent)
            ).apply {
                progressColor = context.getColor(R.color.color_4F91F2)
                progressType = 1
            }

            val bean1 = SummaryBean(
                getString(context,R.string.txt_normal) + getString(context,R.string.breathe_analysis_normal_range),
                "--", getString(context, R.string.percent)
            ).apply {
                progressColor = context.getColor(R.color.color_1FD3D5)
                progressType = 1
            }
            val bean2 = SummaryBean(
                getString(context,R.string.overspeed) + getString(context,R.string.breathe_analysis_high_range),
                "--",
                getString(context, R.string.percent)
            ).apply {
                progressColor = context.getColor(R.color.color_FA7934)
                progressType = 1
            }

            list.add(bean)
            list.add(bean1)
            list.add(bean2)
            return list
        }
    }
}
