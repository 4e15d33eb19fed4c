/*
 * Converts workout data from watch SDKs into display values: hex heart-rate strings, pace arrays,
 * distance and pace text with unit labels, heart-rate zone shares and minutes, speed items, and
 * distance along a GPS track. Unit choice depends on deviceUnit, where 2 means imperial, and on
 * the current watch model from QCYWatchManager. useMetreYard moves modes 6 and 8 on S9 to metres
 * or yards, with pace shown per 100. Each display builder calls a value getter and its matching
 * unit getter, so both take the same branch. Heart-rate analysis runs getHeartRateAnalysisMinutes
 * → getHeartRateAnalysisMinutes2 → getHeartRateAnalysisHuawei.
 */
package com.renmeza.utils

import android.content.Context
import com.blankj.utilcode.util.NumberUtils
import com.evterio.mvvmlibs.tools.Logs
import com.evterio.mvvmlibs.tools.NumberUtil
import com.quataza.protocol.api.component.workout.RecordDetail
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.manager.UserManager
import com.renmeza.earphonesetup.model.QLatLng
import com.renmeza.earphonesetup.v3ui.bean.SportItemData
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.utils.SportUtil
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls
import com.yc.nadalsdk.bean.RecordDetailData
import com.yc.pedometer.info.SportsModesInfo
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The factor 100/1093.61 is about 0.0914, so 300 s/km becomes about 27.4 s per 100 yards.
 */
fun convertSecondsPerKmToSecondsPer100Yards(secondsPerKm: Double): Double {
    // 1千米 = 1093.61码
    return secondsPerKm * (100 / 1093.61)
}

fun conversionBleAllRateS7(recordDetailDataList: List<RecordDetailData>?): String {
    // Each positive heart rate is appended as hex with no separator or padding, so 72 and 150 give
    // "4896". Zero and negative samples are skipped, and a null or empty list yields "".
    val bleHeartRateStringBuffer = StringBuffer()
    if (!recordDetailDataList.isNullOrEmpty()) {
        for (i in recordDetailDataList.indices) {
            val detailData = recordDetailDataList[i]
            val bleRate = detailData.heartRate
            if (bleRate > 0) {
                bleHeartRateStringBuffer.append(Integer.toHexString(bleRate))
            }
        }
    }
    return bleHeartRateStringBuffer.toString()
}

fun conversionBleAllPaceS7(detailDataList: List<RecordDetailData>?): IntArray {
    // Keeps only positive pace samples, in their original order. A null or empty list yields an
    // empty array.
    val blePaceList: MutableList<Int> = mutableListOf<Int>()
    if (!detailDataList.isNullOrEmpty()) {
        for (i in detailDataList.indices) {
            val detailData = detailDataList[i]
            val bleRate = detailData.pace
            if (bleRate > 0) {
                blePaceList.add(bleRate)
            }
        }
    }
    return blePaceList.toIntArray()
}

fun conversionBleAllPaceS9(detailDataList: List<RecordDetail.Record>?): IntArray {
    // These records carry speed rather than pace, so each positive speed is turned into seconds
    // per km by speedToPace and truncated to Int.
    val blePaceList: MutableList<Int> = mutableListOf<Int>()
    if (!detailDataList.isNullOrEmpty()) {
        for (detailData in detailDataList) {
            val bleRate = detailData.speed
            if (bleRate > 0) {
                blePaceList.add(speedToPace(bleRate.toDouble()).toInt())
            }
        }
    }
    return blePaceList.toIntArray()
}

fun speedToPace(speedDmPerSec: Double): Double {
    // Treats the input as decimetres per second: dividing by 10 gives m/s, and 1000 over that
    // gives seconds per km. For example, 25 dm/s is 2.5 m/s, which gives 400 s/km. Zero input
    // gives Infinity; the caller above skips non-positive speeds.
    return 1000 / (speedDmPerSec / 10)
}

fun conversionBleAllRateS9(recordList: List<RecordDetail.Record>?): String {
    // Uses the same hex encoding as conversionBleAllRateS7, but reads heartRate from
    // RecordDetail.Record.
    val bleHeartRateStringBuffer = StringBuffer()
    if (!recordList.isNullOrEmpty()) {
        for (i in recordList.indices) {
            val detailData = recordList[i]
            val bleRate = detailData.heartRate
            if (bleRate > 0) {
                bleHeartRateStringBuffer.append(Integer.toHexString(bleRate))
            }
        }
    }
    return bleHeartRateStringBuffer.toString()
}


//公制转英制
fun metricToImperial(metricValue: Double): Double {
    // 公里转换为英里 (1 公里 = 0.621371 英里)
    var r = 1.0
    // Each watch model uses its own constant for the same km-to-mile conversion, so 10 km gives
    // about 6.2137 on S9, 6.21 on S12 and about 6.2137 on other models.
    r = if (QCYWatchManager.getInstance().isS9()) {
        metricValue / 1.609344
    } else if (QCYWatchManager.getInstance().isS12()) {
        metricValue * 0.621
    } else {
        metricValue * 0.621371192237
    }
    return r
}

//英制转公制
fun imperialToMetric(imperialValue: Double): Double {
    // 1 英里 = 1.609344 公里
    var r = 1.0
    // Uses the inverse constant of each model's branch in metricToImperial, so a round trip on the
    // same model returns the input.
    r = if (QCYWatchManager.getInstance().isS9()) {
        imperialValue * 1.609344
    } else if (QCYWatchManager.getInstance().isS12()) {
        imperialValue / 0.621
    } else {
        imperialValue / 0.621371192237
    }
    return r
}

/**
 * 华为心率分析
 */
fun getHeartRateAnalysisHuawei(bleAllRateList: List<Int?>?): List<Double?>? {
    // A null or empty list returns null. Zones are measured against maxRate = 220 − age. Samples
    // at or below half of maxRate are ignored entirely and do not count toward effectiveCountNum.
    if (!bleAllRateList.isNullOrEmpty()) {
        //自身有效心率个数
        var effectiveCountNum: Int = 0
        val age: Int = UserManager.getInstance().getAge()
        val maxRate = 220 - age
        var rateAverage = 0.0
        var rate1 = 0.0 // 轻度
        var rate2 = 0.0 //中度
        var rate3 = 0.0 //负荷
        var rate4 = 0.0 //极限

        for (index in bleAllRateList.indices) {
            val rate: Int? = bleAllRateList[index]
            // A null element throws here because of !!.
            if (rate!! > 0.5f * maxRate.toFloat()) {
                effectiveCountNum++
            } else {
                continue
            }

            //按最大心率的区间统计
            if ((rate.toFloat()) <= 0.6f * maxRate.toFloat()) {
                rate1++
            } else if ((0.6f * maxRate.toFloat() < rate.toFloat()) && ((rate.toFloat()) <= 0.7f * maxRate)) {
                rate2++
            } else if ((0.7f * maxRate.toFloat() < rate.toFloat()) && ((rate.toFloat()) <= 0.79f * maxRate.toFloat())) {
                rate3++
            } else if ((0.79f * maxRate.toFloat() < rate.toFloat()) && ((rate.toFloat()) <= 0.89f * maxRate.toFloat())) {
                rate4++
            } else if (0.89f * maxRate.toFloat() < rate.toFloat() && (rate <= maxRate)) {
                rateAverage++
            }
        }
        // Counts become percentages of effective samples, rounded to two decimals. If no sample
        // passed the 50% floor, effectiveCountNum is 0 and every division gives NaN.
        rate1 = StringUtils.decimalFormatLastTwoD(rate1 * 100 / effectiveCountNum.toDouble())
        rate2 = StringUtils.decimalFormatLastTwoD(rate2 * 100 / effectiveCountNum)
        rate3 = StringUtils.decimalFormatLastTwoD(rate3 * 100 / effectiveCountNum)
        rate4 = StringUtils.decimalFormatLastTwoD(rate4 * 100 / effectiveCountNum)
        rateAverage = StringUtils.decimalFormatLastTwoD(
            rateAverage * 100 / effectiveCountNum.toDouble()
        )


        // The list order is light, moderate, load, extreme, then the top zone. The minutes list
        // from getHeartRateAnalysisMinutes2 follows this order.
        var list: MutableList<Double?> =
            mutableListOf<Double?>(rate1, rate2, rate3, rate4, rateAverage)
        //整理为百分比列表
        val percent: MutableList<Double?> = SportUtil.getPercentList(list, 0)

        return percent
    }
    return null
}

/**
 * 获取分析时长
 */
fun getHeartRateAnalysisMinutes(
    duration: Int,
    sportsModesInfoList: List<SportsModesInfo?>?
): List<Int?> {
    val rateHourList: MutableList<Int?> = mutableListOf<Int?>()
    // A null or empty list returns an empty list. Otherwise each bleRateReal is collected, and a
    // null element throws at !!.
    if (!sportsModesInfoList.isNullOrEmpty()) {
        val bleAllRateList: MutableList<Int?> = mutableListOf<Int?>()
        for (info: SportsModesInfo? in sportsModesInfoList) {
            bleAllRateList.add(info!!.bleRateReal)
        }

        return getHeartRateAnalysisMinutes2(duration, bleAllRateList)
    }
    return rateHourList
}


/**
 * 获取分析时长
 * @param duration 时长
 */
fun getHeartRateAnalysisMinutes2(
    duration: Int,
    bleAllRateList: MutableList<Int?>?
): List<Int?> {
    val rateHourList: MutableList<Int?> = mutableListOf<Int?>()
    if (!bleAllRateList.isNullOrEmpty()) {
        val percent: List<Double?>? = getHeartRateAnalysisHuawei(bleAllRateList)
        if (!percent.isNullOrEmpty()) {
            for (s in percent) {
                // Each zone percentage is scaled to duration and truncated, so 25.5% of 60 gives
                // 15. Because of truncation, the entries can add up to less than duration.
                rateHourList.add((s!! * duration / 100).toInt())
            }
        }
    }

    return rateHourList
}


/**
 * Sport mode codes that switch to metre or yard display on S9 watches.
 */
private const val MODE_KEY_8 = 8
private const val MODE_KEY_6 = 6


/**
 * True only for an S9 in mode 6 or 8. Every distance and pace getter below checks this first.
 */
fun useMetreYard(sportModes: Int): Boolean {
    return QCYWatchManager.getInstance().isS9() && (sportModes == MODE_KEY_6 || sportModes == MODE_KEY_8)
}

fun getDistanceData(
    context: Context, sportModes: Int, bleSportsDistance: Double, deviceUnit: Int, isUseUnit: Boolean
): String {
    var value = getDistanceValue(sportModes, bleSportsDistance, deviceUnit)
    var unit = getDistanceUnit(context, sportModes, deviceUnit)
    // The value and unit are joined by a space, so when isUseUnit is false the result still ends
    // with a trailing space.
    return "$value ${if (isUseUnit) unit else ""}"
}

/**
 * deviceUnit 2 means it is an imperial unit, otherwise it is a metric unit
 */
fun getDistanceValue(sportModes: Int, bleSportsDistance: Double, deviceUnit: Int): String {
    // bleSportsDistance is in km. In the metre/yard case it is scaled by 1000 and shown with no
    // decimals, so 1.5 km shows about 1500 m or 1640 yd. Otherwise it is shown in km, or in miles
    // from WatchUitls.getImperialValue, with two decimals.
    var distance = if (useMetreYard(sportModes)) {
        if (deviceUnit == 2) {
            //码（Yd）
            NumberUtils.format(1.093613 * (bleSportsDistance * 1000), 0)
        } else {
            //米
            NumberUtils.format(bleSportsDistance * (1000), 0)
        }
    } else {
        if (deviceUnit == 2) {
            NumberUtils.format(WatchUitls.getImperialValue(bleSportsDistance, 2), 2)
        } else {
            NumberUtils.format(bleSportsDistance, 2)
        }
    }
    return distance
}

fun getDistanceUnit(context: Context, sportModes: Int, deviceUnit: Int): String {
    // These branches must mirror getDistanceValue so the label matches the number.
    var distanceUnit: String = if (useMetreYard(sportModes)) {
        if (deviceUnit == 2) {
            context.getString(R.string.txt_yard_unit)
        } else {
            context.getString(R.string.txt_metre_unit)
        }
    } else {
        if (deviceUnit == 2) {
            context.getString(R.string.distance_unit_mi)
        } else {
            context.getString(R.string.distance_unit)
        }
    }
    return distanceUnit
}

//公制下为秒/公里
fun getPaceData(
    context: Context,
    sportModes: Int,
    bleAveragePace: Int,
    deviceUnit: Int,
    isUseUnit: Boolean
): String {
    var paceUnit: String = getPaceUnit(context, sportModes, deviceUnit)
    val paceValue = getPaceValue(sportModes, bleAveragePace, deviceUnit)
    // Formats as "value/unit", and the slash stays even when the unit is left out.
    return "$paceValue/${if (isUseUnit) paceUnit else ""}"

}

fun getPaceValue(sportModes: Int, bleAveragePace: Int, deviceUnit: Int): String {
    // bleAveragePace is in seconds per km. The yard branch converts to seconds per 100 yards and
    // rounds. The metre branch divides by 10 with integer division, so 300 s/km gives 30 s per 100
    // m. The imperial branch rounds on S9 and truncates on other models.
    return if (useMetreYard(sportModes)) {
        if (deviceUnit == 2) {
            //码（Yd）
            var minPjHundredYard = convertSecondsPerKmToSecondsPer100Yards(bleAveragePace.toDouble())
            WatchUitls.getSportPaceFormat(minPjHundredYard.roundToInt())
        } else {
            //米
            WatchUitls.getSportPaceFormat(bleAveragePace / 10)
        }
    } else {
        if (deviceUnit == 2) {
            var minPjMi = WatchUitls.getImperialSpeedValue(bleAveragePace.toDouble())
            WatchUitls.getSportPaceFormat(if (QCYWatchManager.getInstance().isS9()) minPjMi.roundToInt() else minPjMi.toInt())
        } else {
            WatchUitls.getSportPaceFormat(bleAveragePace)
        }
    }
}

//公制下为秒/公里
fun getPaceUnit(context: Context, sportModes: Int, deviceUnit: Int): String {
    // Per-100 labels apply only in the metre/yard case; otherwise the label is per mile or per km,
    // matching getPaceValue.
    var paceUnit: String = if (useMetreYard(sportModes)) {
        //码（Yd）
        if (deviceUnit == 2) {
            context.getString(R.string.txt_hundred_yard_unit)
        } else {
            context.getString(R.string.txt_hundred_metre_unit)
        }
    } else {
        if (deviceUnit == 2) {
            context.getString(R.string.distance_unit_mi)
        } else {
            context.getString(R.string.distance_unit)
        }
    }
    return paceUnit
}


fun getDistanceItem2(context: Context, bleSportsDistance: Double, sportModes: Int): SportItemData {
    // The unit and the value both read deviceUnit from the same current device, so they always
    // agree. Type 3 marks a distance item.
    val currentDevice = QCYWatchManager.getInstance().getCurrentDevice()
    val item = SportItemData()
    item.type = 3 // 距离
    item.name = context.resources.getString(R.string.distance)
    item.unit = getDistanceUnit(context, sportModes, currentDevice.deviceUnit)
    item.value = getDistanceValue(sportModes, bleSportsDistance, currentDevice.deviceUnit)
    return item
}


fun getPaceItem2(context: Context, bleAveragePace: Int, sportModes: Int): SportItemData {
    //配速
    val currentDevice = QCYWatchManager.getInstance().getCurrentDevice()
    val item = SportItemData()
    item.type = 6 // 配速
    var unit = getPaceUnit(context, sportModes, currentDevice.deviceUnit)
    // The pace unit goes into the name, e.g. pace label followed by "(/unit)", and item.unit is
    // left unset.
    item.name = context.resources.getString(R.string.pace) + "(/$unit)"
    item.value = getPaceValue(sportModes, bleAveragePace, currentDevice.deviceUnit)
    return item
}


fun getSpeedItem2(context: Context, bleAveragePace: Int, speed: Int?): SportItemData {
    // A non-null, non-zero speed in dm/s takes priority. Otherwise speed is derived from the
    // average pace.
    if (speed != null && speed != 0) {
        val speedKmph = convertDmpsToKmph(speed.toDouble())
        return getSpeedItemStandard(context, speedKmph)
    }
    return getSpeedItemFromPace(context, bleAveragePace)
}

// 速度=距离/时间
//speedkmph-公制下速度
fun getSpeedItemDurationDistance(
    context: Context, duration: Long, bleSportsDistance: Double
): SportItemData {
    //速度
    val speedKmph = bleSportsDistance / (duration.toDouble() / 3600)
    // Expects duration in seconds and distance in km, so 5 km in 1800 s gives 10 km/h. Zero
    // duration gives Infinity, and zero distance with zero duration gives NaN.
    return getSpeedItemStandard(context, speedKmph)
}

//将配速转化为速度
fun getSpeedItemFromPace(context: Context, bleAveragePace: Int): SportItemData {
    //配速
    val speedkmph = WatchUitls.getSportSpeedFormat(
        bleAveragePace, QCYWatchManager.getInstance().currentDevice
    )
    return getSpeedItemStandard(context, speedkmph)
}

//speedkmph-公制下速度
fun getSpeedItemStandard(context: Context, speedkmph: Double): SportItemData {
    // The input is always km/h. It is converted to mph only when deviceUnit is 2, so 10 km/h
    // becomes 6.21. Both branches format to two decimals.
    var speedkmph = speedkmph
    var currentDevice = QCYWatchManager.getInstance().getCurrentDevice()
    var unit = WatchUitls.getDistanceUnit(context, currentDevice)
    val item = SportItemData()
    item.type = 7 // 速度
    item.name =
        context.resources.getString(R.string.map_speed) + "(" + unit + "/" + context.resources.getString(
            R.string.common_hour
        ) + ")"


    if (currentDevice.deviceUnit == 2) {
        //如果是英制
        speedkmph = (speedkmph * 0.621371)
        item.value = NumberUtil.format(speedkmph, 2, true)
    } else {
        item.value = NumberUtil.format(speedkmph, 2, true)
    }

    return item
}

//计算配速
fun calculatePace(seconds: Long, distance: Float): Float {
    // Returns minutes per unit of distance, so 1800 s over 5 gives 6.0. A distance of 0.01 or less
    // returns 0 instead of a huge value.
    if (distance > 0.01f) {
        return (seconds * 1.0f / 60 / distance)
    }
    return 0f
}

fun convertPaceToSpeed(paceInSecondsPerKilometer: Double): Double {
    if (paceInSecondsPerKilometer > 0) {
        // 10000 divided by seconds per km gives decimetres per second, the unit convertDmpsToKmph
        // takes. For example, 300 s/km gives about 33.3.
        return 10000 / paceInSecondsPerKilometer
    }
    return 0.0
}

fun convertDmpsToKmph(dmps: Double): Double {
    // 1 dm/s is 0.1 m/s, which is 0.36 km/h, so 25 dm/s gives 9 km/h.
    return 0.36 * dmps
}

fun calculateDistance(list: MutableList<QLatLng>?): Float {
    // Sums the metre distances between consecutive points. A list with a single point yields 0.
    if (list == null || list.isEmpty()) {
        return 0f
    }
    var tempDistance = 0f
    for (i in 0 until list.size - 1) {
        tempDistance += calculateLineDistance(list[i], list[i + 1])
    }
    return tempDistance
}

/**
 * Each point becomes a unit vector on a sphere. The chord between the vectors gives the arc
 * 2R·asin(chord/2), with 12742001.58 m as 2R. Points 1° of latitude apart on one meridian come out
 * near 111.2 km. A null point, or any error thrown during the calculation, yields 0.
 */
fun calculateLineDistance(firstLatLng: QLatLng?, secondLatLng: QLatLng?): Float {
    var distance = 0.0
    if (firstLatLng != null && secondLatLng != null) {
        try {
            val firstLng = firstLatLng.longitude * (Math.PI / 180)
            val firstLat = firstLatLng.latitude * (Math.PI / 180)
            val secondLng = secondLatLng.longitude * (Math.PI / 180)
            val secondLat = secondLatLng.latitude * (Math.PI / 180)
            val fx = doubleArrayOf(
                cos(firstLng) * cos(firstLat),
                sin(firstLng) * cos(firstLat),
                sin(firstLat)
            )
            val secondDoubles = doubleArrayOf(
                cos(secondLng) * cos(secondLat),
                sin(secondLng) * cos(secondLat),
                sin(secondLat)
            )
            //地球半径约6371千米, 表面距离 = 2*R*asin(弦长/2)
            distance =
                12742001.5798544 * asin(sqrt((fx[0] - secondDoubles[0]) * (fx[0] - secondDoubles[0]) + (fx[1] - secondDoubles[1]) * (fx[1] - secondDoubles[1]) + (fx[2] - secondDoubles[2]) * (fx[2] - secondDoubles[2])) / 2)
        } catch (e: Throwable) {
            e.printStackTrace()
            return 0f
        }
    } else {
        try {
            Logs.e("非法坐标值")
            return 0f
        } catch (e: Exception) {
            e.printStackTrace()
            return 0f
        }
    }
    return distance.toFloat()
}
