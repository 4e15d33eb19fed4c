/*
 * Turns workout records from several device SDKs into one serializable sports record. Each
 * secondary constructor maps one source type. BleWorkout2 and EABleMultiData have their
 * second-based timestamps formatted as yyyyMMdd and yyyyMMddHHmmss strings, and their calorie and
 * distance values scaled. SportsModesInfo is copied field by field, and WorkoutRealTimeDataNotify
 * fills only the live values. A null source, or the no-argument constructor, leaves every field at
 * its default, and fields a constructor skips keep theirs, so startDateTime stays null for
 * real-time records.
 */
package com.renmeza.earphonesetup.v3ui.bean

import com.evvirio.bluetooth.model.EABleMultiData
import com.quataza.protocol.api.component.workout.WorkoutRealTimeDataNotify
import com.renmeza.earphonesetup.v3ui.utils.SportUtil
import com.valrevia.smable3.entity.BleWorkout2
import com.yc.pedometer.info.SportsManageListInfo
import com.yc.pedometer.info.SportsModesInfo
import com.yc.pedometer.info.SportsModesInfo110
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Java's default serialization also writes the non-transient object fields, including
 * sportsModesInfo110 and sportsListInfo.
 */
class QSportsDataInfo: Serializable{

    /**
     * Offset in seconds added to BleWorkout2 start and end values before they are multiplied by
     * 1000 into milliseconds; EABleMultiData timestamps are used without it.
     */
    val ALL_START_TIME: Long = 946656000 //2000.01.01.00:00:00

    var currentSportsModes = 0 //The current mode of operation
    var sportsModesRateCount = 0
    var calendar: String? = null
    var startDateTime: String? = null
    var endDateTime: String? = null
    var duration = 0
    var bleStepCount //Total number of steps
            = 0
    var bleSportsCount //Exercise count
            = 0
    var bleSportsCalories //Number of calories burned
            = 0
    var bleSportsDistance = 0f //Exercise distance

    var bleAverageRate //Average heart rate
            = 0
    var bleMaxRate //High heart rate
            = 0
    var bleMinRate //Low heart rate
            = 0
    var bleAveragePace //Average pace
            = 0
    var bleTimeInterval //Time interval
            = 0
    var bleAllRate //Real-time exercise heart rate data
            : String? = null
    var bleAllPace: List<Int>? = null //Real-time exercise pace data
    var bleRateReal //Real-time heart rate during exercise
            = 0
    /**
     * Set only by the real-time constructor and left out of toString.
     */
    var avgSpeed = 0

    /**
     * Set only by the SportsModesInfo constructor, which assigns the source's object reference
     * rather than a copy.
     */
    var sportsModesInfo110: SportsModesInfo110? = null
    var sportsListInfo: List<SportsManageListInfo>? = null

    constructor()
    constructor(workout: BleWorkout2?){
        // Neither formatter is given a time zone, so the calendar, start and end strings follow
        // the device's default zone.
        var sdf = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        var sdfTmp = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
        if (workout != null) {
            // For example, an mStart of 0 becomes Date(ALL_START_TIME * 1000), the instant the
            // offset marks.
            var calTmp = (workout.mStart + ALL_START_TIME) * 1000
            var date = Date(calTmp)
            var formattedDate = sdf.format(date).toString()
            val calendar2 = Calendar.getInstance()
            calendar2.time = date
            calendar2[Calendar.HOUR_OF_DAY] = 0
            calendar2[Calendar.MINUTE] = 0
            calendar2[Calendar.SECOND] = 0
            val currentTimeMillis = date.time
            val beginningOfDayTimeMillis = calendar2.time.time
            val sportTimeInterval = ((currentTimeMillis - beginningOfDayTimeMillis) / (60 * 1000)).toInt()

            bleAveragePace=workout.mPace
            bleAverageRate=workout.mAvgBpm
            bleMaxRate=workout.mMaxBpm
            bleMinRate=workout.mMinBpm
            bleRateReal=workout.mAvgBpm
            // Integer division truncates, so an mCalorie of 2999 gives 2.
            bleSportsCalories=workout.mCalorie/1000
            // An mDistance of 1500 becomes 1.5 before formatting; the string from
            // SportUtil.format2Digits is then parsed back to Float.
            bleSportsDistance = SportUtil.format2Digits((workout.mDistance/1000.toDouble()),false).toFloat()
            bleStepCount=workout.mStep
            this.calendar=formattedDate
            var startDateTmp = ((workout.mStart + ALL_START_TIME) * 1000)
            var startDate = Date(startDateTmp)
            this.startDateTime = sdfTmp.format(startDate).toString()

            var endDateTmp = ((workout.mEnd + ALL_START_TIME) * 1000)
            var endDate = Date(endDateTmp)
            this.endDateTime = sdfTmp.format(endDate).toString()

            this.currentSportsModes=workout.mMode
            // When mDuration is zero or negative, the span is used instead: mStart 100 and mEnd
            // 1900 give 1800.
            this.duration = if(workout.mDuration>0){
                workout.mDuration
            }else{
                (workout.mEnd-workout.mStart)
            }
        }
    }

    constructor(eaBleMultiData: EABleMultiData?){
        var sdf = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        var sdfTmp = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
        if (eaBleMultiData != null) {
            // begin_time_stamp is taken as plain epoch seconds, so only the multiplication by 1000
            // is applied.
            var calTmp = eaBleMultiData.begin_time_stamp * 1000
            var date = Date(calTmp)
            var formattedDate = sdf.format(date).toString()
            val calendar2 = Calendar.getInstance()
            calendar2.time = date
            calendar2[Calendar.HOUR_OF_DAY] = 0
            calendar2[Calendar.MINUTE] = 0
            calendar2[Calendar.SECOND] = 0
            val currentTimeMillis = date.time
            val beginningOfDayTimeMillis = calendar2.time.time
            val sportTimeInterval = ((currentTimeMillis - beginningOfDayTimeMillis) / (60 * 1000)).toInt()

            bleAveragePace=eaBleMultiData.average_pace
            bleAverageRate=eaBleMultiData.average_heart_rate
            bleMaxRate=eaBleMultiData.average_heart_rate_max
            bleMinRate=eaBleMultiData.average_heart_rate_min
            bleRateReal=eaBleMultiData.average_heart_rate
            bleSportsCalories=eaBleMultiData.calorie/1000
            // This source's distance is divided by 100000, not 1000, so 150000 becomes 1.5.
            bleSportsDistance = SportUtil.format2Digits((eaBleMultiData.distance/100000.toDouble()),false).toFloat()
            bleStepCount=eaBleMultiData.steps
            this.calendar=formattedDate
            var startDateTmp = (eaBleMultiData.begin_time_stamp * 1000)
            var startDate = Date(startDateTmp)
            this.startDateTime = sdfTmp.format(startDate).toString()

            var endDateTmp = (eaBleMultiData.end_time_stamp * 1000)
            var endDate = Date(endDateTmp)
            this.endDateTime = sdfTmp.format(endDate).toString()

            this.currentSportsModes=eaBleMultiData.e_type.value
            // The fallback subtracts the two timestamps and narrows the result with toInt().
            this.duration = if(eaBleMultiData.duration>0){
                eaBleMultiData.duration
            }else{
                (eaBleMultiData.end_time_stamp-eaBleMultiData.begin_time_stamp).toInt()
            }
        }
    }

    /**
     * Copies the stored record as is, with no unit conversion; the distance is only converted to
     * Float.
     */
    constructor(sportsModesInfo: SportsModesInfo?){
        if(sportsModesInfo!=null){
            this.currentSportsModes = sportsModesInfo.currentSportsModes
            this.sportsModesRateCount = sportsModesInfo.sportsModesRateCount
            this.calendar = sportsModesInfo.calendar
            this.startDateTime = sportsModesInfo.startDateTime
            this.endDateTime = sportsModesInfo.endDateTime
            this.duration = sportsModesInfo.duration
            this.bleStepCount = sportsModesInfo.bleStepCount
            this.bleSportsCount = sportsModesInfo.bleSportsCount
            this.bleSportsCalories = sportsModesInfo.bleSportsCalories
            this.bleSportsDistance = sportsModesInfo.bleSportsDistance.toFloat()
            this.bleAverageRate = sportsModesInfo.bleAverageRate
            this.bleMaxRate = sportsModesInfo.bleMaxRate
            this.bleMinRate = sportsModesInfo.bleMinRate
            this.bleAveragePace = sportsModesInfo.bleAveragePace
            this.bleTimeInterval = sportsModesInfo.bleTimeInterval
            this.bleAllRate = sportsModesInfo.bleAllRate
            this.bleRateReal = sportsModesInfo.bleRateReal

            this.sportsModesInfo110 = sportsModesInfo.sportsModesInfo110
            this.sportsListInfo = sportsModesInfo.sportsListInfo

        }
    }

    /**
     * @param lastSportType last sport type
     * @param workoutRealData real time data
     */
    constructor(workoutRealData:WorkoutRealTimeDataNotify?,lastSportType:Int){
        if(workoutRealData!=null){
            this.currentSportsModes = lastSportType

            this.bleRateReal = workoutRealData.heartRate
            // Scales by 0.001 and rounds, so 2600 gives 3, whereas the BleWorkout2 and
            // EABleMultiData paths truncate.
            this.bleSportsCalories = (workoutRealData.calorie*0.001).roundToInt()
            // Distance is scaled by 0.0001 and passed to format2Digits with true, unlike the false
            // used by the other constructors.
            this.bleSportsDistance = SportUtil.format2Digits((workoutRealData.distance*0.0001),true).toFloat()
            this.bleStepCount = workoutRealData.step

            // Only when lastSportType is 21 is the step count also stored as the exercise count.
            if(lastSportType==21){
                this.bleSportsCount = workoutRealData.step
            }
            this.bleAveragePace = workoutRealData.pace
            this.avgSpeed = workoutRealData.speed

            this.duration = workoutRealData.duration
        }
    }

    /**
     * Prints the class as SportsDataInfo and omits avgSpeed and bleAllPace.
     */
    override fun toString(): String {
        return "SportsDataInfo(currentSportsModes=$currentSportsModes" +
                ", sportsModesRateCount=$sportsModesRateCount" +
                ", calendar=$calendar" +
                ", startDateTime=$startDateTime" +
                ", endDateTime=$endDateTime" +
                ", duration=$duration" +
                ", bleStepCount=$bleStepCount" +
                ", bleSportsCount=$bleSportsCount" +
                ", bleSportsCalories=$bleSportsCalories" +
                ", bleSportsDistance=$bleSportsDistance" +
                ", bleAverageRate=$bleAverageRate" +
                ", bleMaxRate=$bleMaxRate" +
                ", bleMinRate=$bleMinRate" +
                ", bleAveragePace=$bleAveragePace" +
                ", bleTimeInterval=$bleTimeInterval" +
                ", bleAllRate=$bleAllRate" +
                ", bleRateReal=$bleRateReal" +
                ", sportsModesInfo110=$sportsModesInfo110" +
                ", sportsListInfo=$sportsListInfo" +
                ")"
    }
}
