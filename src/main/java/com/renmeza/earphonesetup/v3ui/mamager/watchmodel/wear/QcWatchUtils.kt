/*
 * Turns weather server replies and stored menstrual-cycle settings into the wearable protocol's
 * data types, then sends them to the watch through the components from WearExternalManager.
 * Weather data goes from a WeatherBean through getQcWeatherCode, which maps icon codes, and
 * through timestamp helpers that produce epoch seconds. Hourly, daily and tide lists are sorted by
 * ascending timestamp before they are sent. Menstrual data goes from setPhysiologicalPeriod to
 * getMenstrualList, which builds eight cycles with TimeUtils. Each cycle comes from getMenstrual,
 * which asks QcWearWatchManager for the ovulation days and converts yyyyMMdd strings to seconds
 * with getSeconds2.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel.wear

import android.os.Build
import com.google.gson.Gson
import com.evterio.mvvmlibs.tools.Logs
import com.quataza.protocol.WearExternalManager
import com.quataza.protocol.api.component.menstrual.MenstrualCycleData
import com.quataza.protocol.api.component.setting.Language
import com.quataza.protocol.api.component.weather.FutureDayWeather
import com.quataza.protocol.api.component.weather.FutureHourWeather
import com.quataza.protocol.api.component.weather.TideStation
import com.quataza.protocol.api.component.weather.TodayWeather
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean
import com.renmeza.earphonesetup.v3ui.bean.WeatherBean
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.QcWearWatchManager
import com.renmeza.utils.TimeUtils
import com.yc.pedometer.info.FemaleMenstrualCycleInfo
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Date
import java.util.Locale

object QcWatchUtils {
    /**
     * Workout state codes, numbered 0 for no workout through 4 for finished.
     */
    const val WORKOUT_NO = 0
    const val WORKOUT_START = 1
    const val WORKOUT_PAUSE = 2
    const val WORKOUT_CONTINUE = 3
    const val WORKOUT_FINISH = 4

    /**
     * Maps a numeric icon code string to a QcWeatherDescribeEnum; the when branches are checked
     * top to bottom and the first match wins. A string that cannot be parsed keeps 101 and returns
     * CLOUDY, while a parsed code with no branch, such as 999, returns UNKNOWN.
     */
    @JvmStatic
    fun getQcWeatherCode(iconCodeString: String): QcWeatherDescribeEnum {
        // 解析失败时按多云处理
        var iconId = 101
        // toInt throws for blank or decimal text such as "101.0"; the exception is swallowed so
        // the default code stays.
        try {
            iconId = iconCodeString.toInt()
        } catch (e: Exception) {
        }
        return when {
            // 晴朗类
            iconId == 100 || iconId == 150 -> QcWeatherDescribeEnum.SUNNY
            // 晴转多云、多云
            iconId in 101..103 || iconId in 151..153 -> QcWeatherDescribeEnum.CLOUDY
            // 阴天
            iconId == 104 -> QcWeatherDescribeEnum.OVERCAST

            // 阵雨类
            iconId == 300 || iconId == 301 || iconId == 350 || iconId == 351 -> QcWeatherDescribeEnum.SHOWER
            // 雷阵雨
            iconId == 302 || iconId == 303 -> QcWeatherDescribeEnum.THUNDERSHOWER
            iconId == 304 -> QcWeatherDescribeEnum.THUNDERSHOWER_WITH_HAIL
            // 雨类
            iconId == 305 -> QcWeatherDescribeEnum.LIGHT_RAIN
            iconId == 306 -> QcWeatherDescribeEnum.MODERATE_RAIN
            iconId == 307 -> QcWeatherDescribeEnum.HEAVY_RAIN
            iconId == 310 -> QcWeatherDescribeEnum.STORM
            iconId == 311 -> QcWeatherDescribeEnum.HEAVY_STORM
            iconId == 312 -> QcWeatherDescribeEnum.SEVERE_STORM

            // 雪类
            iconId == 457 -> QcWeatherDescribeEnum.SNOW_FLURRY
            iconId == 400 -> QcWeatherDescribeEnum.LIGHT_SNOW
            iconId == 401 -> QcWeatherDescribeEnum.MODERATE_SNOW
            iconId == 402 -> QcWeatherDescribeEnum.HEAVY_SNOW
            iconId == 403 -> QcWeatherDescribeEnum.SNOW_STORM
            // 雾、霾类
            iconId == 501 -> QcWeatherDescribeEnum.FOGGY
            iconId == 313 -> QcWeatherDescribeEnum.ICE_RAIN
            iconId == 507 || iconId == 508 -> QcWeatherDescribeEnum.DUST_STORM

            iconId == 314 -> QcWeatherDescribeEnum.LIGHT_TO_MODERATE_RAIN
            iconId == 315 -> QcWeatherDescribeEnum.MODERATE_TO_HEAVY_RAIN
            iconId == 316 -> QcWeatherDescribeEnum.HEAVY_RAIN_TO_STORM
            iconId == 317 -> QcWeatherDescribeEnum.STORM_TO_HEAVY_STORM
            iconId == 318 -> QcWeatherDescribeEnum.HEAVY_TO_SEVERE_STORM

            iconId == 408 -> QcWeatherDescribeEnum.LIGHT_TO_MODERATE_SNOW
            iconId == 409 -> QcWeatherDescribeEnum.MODERATE_TO_HEAVY_SNOW
            iconId == 410 -> QcWeatherDescribeEnum.HEAVY_SNOW_TO_SNOWSTORM

            iconId == 504 -> QcWeatherDescribeEnum.DUST
            iconId == 503 -> QcWeatherDescribeEnum.SAND
            iconId == 507 || iconId == 508 -> QcWeatherDescribeEnum.SANDSTORM
            iconId == 502 -> QcWeatherDescribeEnum.HAZE

            else -> QcWeatherDescribeEnum.UNKNOWN
        }
    }

    /**
     * 设置今天天气
     * @param curWatchBean 当前已连接的手表
     * @param weatherBean  回复数据
     */
    @JvmStatic
    fun setTodayWeather(curWatchBean: QCYWatchBean?, weatherBean: WeatherBean) {
        // The whole body is inside try, so a failed conversion or SDK call is only logged and the
        // caller never sees an exception.
        try {
            val nowWeather = weatherBean.nowWeather
            if (nowWeather == null) {
                Logs.e("服务器今天天气异常")
                return
            }

            // Each of aqi, humidity and pm25 falls back to its own constant (200, 50, 10) when its
            // field is not an integer string; one bad field does not stop the send.
            val aqi = try {
                nowWeather.aqi.toInt()
            } catch (e: Exception) {
                Logs.e("aqi异常")
                200
            }

            val humidity = try {
                nowWeather.humidity.toInt()
            } catch (e: Exception) {
                Logs.e("湿度异常")
                50
            }

            val pm25 = try {
                nowWeather.pm25.toInt()
            } catch (e: Exception) {
                Logs.e("pm25异常")
                10
            }

            // These defaults are sent when the forecast list is null or empty; otherwise the first
            // forecast day supplies them.
            var maxTemp = 30
            var minTemp = 15
            var uvValue = 4

            // 有预报时使用第一天的最高/最低温度和紫外线
            val weather = weatherBean.weather
            if (weather != null && weather.isNotEmpty()) {
                val weather0 = weather[0]
                maxTemp = weather0.tempMax
                minTemp = weather0.tempMin
                // A null uvIndex falls back to 4, the same as the default.
                uvValue = weather0.uvIndex?.toInt() ?: 4
            }

            // Unit is 0 only when a watch is present and its celsiusFahrenheitValue is 1; a null
            // watch or any other value gives 1.
            val unit = if (curWatchBean != null && curWatchBean.celsiusFahrenheitValue == 1) 0 else 1
            // The timestamp is the device's current time in seconds, not a time taken from the
            // server reply.
            val todayWeather = TodayWeather(
                pm25,
                nowWeather.cityName ?: "",
                nowWeather.temp, aqi,
                getCalendarTime().calendar.timeInMillis.div(1000).toInt(),
                getQcWeatherCode(nowWeather.icon).type, maxTemp,
                minTemp, humidity, uvValue, unit
            )

            val weatherComponent = WearExternalManager.getWeatherComponent()
            val response = weatherComponent?.setTodayWeather(todayWeather)

            // The response is null when no weather component is available, and Gson then logs it
            // as "null".
            Logs.i("设置今天天气 setTodayWeather response =${Gson().toJson(response)}")

        } catch (e: Exception) {
            Logs.e("设置今天天气 异常:$e")
        }
    }

    /**
     * 设置未来天气
     * @param weatherBean  回复数据
     */
    @JvmStatic
    fun setFutureWeather(weatherBean: WeatherBean) {
        // Builds one FutureDayWeather per forecast entry, in server order, with the index passed
        // as a fallback day offset. An empty or null list still sends an empty list.
        try {
            val futureDays = ArrayList<FutureDayWeather>()
            // 未来天气设置
            val weather = weatherBean.weather
            weather?.forEachIndexed { index, item ->
                futureDays.add(setFutureWeatherItem(item, index))
            }
            // 未来天气排序
            if (futureDays.size > 1) {
                // Sorting means the watch gets days in ascending order even if the server order
                // differs.
                futureDays.sortBy { it.timestamp }
            }

            val weatherComponent = WearExternalManager.getWeatherComponent()
            weatherComponent?.setFutureDayWeather(futureDays)

        } catch (e: Exception) {
            Logs.e("设置预报异常:$e")
        }
    }

    // 单天天气预报的。
    @JvmStatic
    fun setFutureWeatherItem(qcyfutureWeather: WeatherBean.Weather, index: Int): FutureDayWeather {
        // The fallback is now plus index days: for example, index 2 gives now + 172800 seconds. A
        // parsed fxDate replaces it with midnight of that date in the device's default time zone.
        var timeStamp = getCalendarTime().calendar.timeInMillis.div(1000).toInt() + index * 24 * 3600
        try {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val futureDate: Date? = format.parse(qcyfutureWeather.fxDate)
            futureDate?.let {
                val futureTime = it.time
                timeStamp = futureTime.div(1000).toInt()
            }
        } catch (e: Exception) {
            // A parse failure keeps the now-plus-offset fallback instead of dropping the day.
            Logs.e("setFutureWeatherItem，时间格式化异常：$e")
        }
        return FutureDayWeather(
            getQcWeatherCode(qcyfutureWeather.iconDay).type, qcyfutureWeather.tempMax,
            qcyfutureWeather.tempMin, timeStamp, 1
        )
    }

    /**
     * 设置小时天气
     * @param weatherBean 回复数据
     */
    fun setFutureWeatherHourList(weatherBean: WeatherBean) {
        // The try wraps only the loop, so a bad entry stops conversion, but the hours already
        // added are still sorted and sent. Exceptions from the component call itself reach the
        // caller.
        val weatherHour = weatherBean.nowWeather?.weatherHour
        val futureHours = mutableListOf<FutureHourWeather>()
        if (!weatherHour.isNullOrEmpty()) {
            try {
                for (bean in weatherHour) {
                    val temp = bean.temp.toInt()
                    // Milliseconds are divided down to epoch seconds, the unit every timestamp in
                    // this object uses.
                    val fxTimeStamp = formatIso8601Timestamp(bean.fxTime).div(1000).toInt()
                    val weatherCode = getQcWeatherCode(bean.icon).type
                    futureHours.add(FutureHourWeather(weatherCode, temp, fxTimeStamp))
                }
            } catch (e: Exception) {
                Logs.e("设置小时天气异常,setFutureWeatherHourList, Exception:$e")
            }
        }

        // 排序
        if (futureHours.size > 1) {
            // Sorting gives the watch hours in ascending time order.
            futureHours.sortBy { it.timestamp }
        }

        val weatherComponent = WearExternalManager.getWeatherComponent()
        weatherComponent?.setFutureHourWeather(futureHours)
    }

    @JvmStatic
    fun formatIso8601Timestamp(dateTimeString: String): Long {
        // The check is strictly greater than 26, so API 26 itself takes the SimpleDateFormat path.
        // ZonedDateTime.parse throws on bad input, while the fallback returns 0.
        return if (Build.VERSION.SDK_INT > 26) {
            ZonedDateTime.parse(dateTimeString).toInstant().toEpochMilli()
        } else {
            formatIso8601(dateTimeString)
        }
    }

    @JvmStatic
    fun formatIso8601(dateStr: String): Long {
        // 需要将没有秒的时间也兼容上
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mmXXX", Locale.ENGLISH)
        // The pattern has minutes followed directly by an offset (XXX), so text with a seconds
        // field fails to parse and gets 0.
        try {
            val date = format.parse(dateStr)
            if (date != null) return date.time
        } catch (e: Exception) {
        }
        // 0 means epoch zero, so callers that divide by 1000 send a 0 timestamp rather than
        // failing.
        return 0L
    }

    /**
     * 设置潮汐表
     * @param weatherBean 回复数据
     */
    @JvmStatic
    fun setTideList(weatherBean: WeatherBean) {
        // The reply must have nowWeather even though the tides come from tideDay, because the
        // station name is taken from nowWeather.cityName.
        try {
            val nowWeather = weatherBean.nowWeather
            if (nowWeather == null) {
                Logs.d("服务器今天天气异常")
                return
            }
            val tideList = mutableListOf<TideStation.Tide>()
            weatherBean.tideDay?.forEach { weatherDay ->
                weatherDay.tideTable?.forEach { tideInfo ->
                    val tideHeight = (tideInfo.height.toDouble() * 100).toInt()
                    // Only an exact "H" gives 1; any other type string, including lowercase, gives
                    // 0.
                    val tideType = if (tideInfo.type == "H") 1 else 0
                    val fxTimeStamp = formatIso8601Timestamp(tideInfo.fxTime).div(1000)
                    tideList.add(TideStation.Tide(tideHeight, tideType, fxTimeStamp.toInt()))
                }
            }

            // 按照时间戳进行排序(升序)
            if (tideList.size > 1) {
                // Tides from all days are merged into one list, so sorting restores a single
                // time-ordered sequence.
                tideList.sortBy { it.timestamp }
            }
            val station = TideStation(nowWeather.cityName ?: "", tideList)
            val weatherComponent = WearExternalManager.getWeatherComponent()
            weatherComponent?.setTide(station)

        } catch (e: Exception) {
            Logs.e("设置潮汐, setTideList, Exception:$e")
        }
    }

    @JvmStatic
    fun getCalendarTime(): CalendarTime {
        // Takes a snapshot of the current time in the default time zone. MONTH is shifted from
        // 0-based to 1-based, so the tenth month gives 9 + 1 = 10, and the Calendar is kept for
        // callers that need epoch milliseconds.
        val calendar = Calendar.getInstance()
        return CalendarTime().apply {
            this.calendar = calendar
            year = calendar[Calendar.YEAR]
            month = calendar[Calendar.MONTH] + 1
            day = calendar[Calendar.DAY_OF_MONTH]
            hour = calendar[Calendar.HOUR_OF_DAY]
            minute = calendar[Calendar.MINUTE]
            second = calendar[Calendar.SECOND]
        }
    }

    @JvmStatic
    fun getOvulateList(
        startCalendar: String,
        duration: Int,
        cycle: Int
    ): MutableList<FemaleMenstrualCycleInfo> {
        // Keeps only entries whose type is 1; a null result from the manager gives an empty list.
        // getMenstrual uses the first kept entry as the ovulation start and the count of entries
        // as the length in days.
        val femaleMenstrualCycle = QcWearWatchManager.instance.getFemaleMenstrualCycle(startCalendar, duration, cycle)
        val list: MutableList<FemaleMenstrualCycleInfo> = ArrayList<FemaleMenstrualCycleInfo>()
        if (null != femaleMenstrualCycle) {
            for (femaleInfo in femaleMenstrualCycle) {
                if (femaleInfo.type == 1) {
                    list.add(femaleInfo)
                }
            }
        }
        return list
    }

    @JvmStatic
    fun getTimeStamp2(): Int {
        // Epoch seconds are truncated to Int, which holds values up to 2147483647.
        return (System.currentTimeMillis() / 1000).toInt()
    }

    fun getSeconds2(calendar: String): Int {
        var time: Long = 0
        try {
            // Parses yyyyMMdd as local midnight and returns epoch seconds; a ParseException gives
            // 0 instead of throwing.
            val format = SimpleDateFormat("yyyyMMdd", Locale.US)
            time = (format.parse(calendar).time / 1000)
        } catch (e: ParseException) {
            return 0
        }
        return time.toInt()
    }

    /**
     * 通过watchBean 设置生理周期数据.
     *
     * @param futureCycleSize     未来可预测生理周期数量。
     * @param historyCycleSize    历史生理周期数量。
     * @param menstrualUpdateTime 更新生理周期数据时间戳，秒。
     */
    @Throws(InterruptedException::class)
    fun setPhysiologicalPeriod(watch:QCYWatchBean? , futureCycleSize : Int, historyCycleSize : Int, menstrualUpdateTime : Int){
        // With no watch nothing is sent. Otherwise the watch's last period start, period length
        // and cycle length are read and passed to the other overload.
        if (watch == null) return
        val calendar = watch!!.beforeMenstrualTime
        val duration = watch!!.menstrualPeriodLg
        val physiological = watch!!.physiologicalLg
        setPhysiologicalPeriod(calendar, duration, physiological, futureCycleSize, historyCycleSize, menstrualUpdateTime)
    }

    /**
     * 直接通过生理周期设置生理周期数据.
     */
    @Throws(InterruptedException::class)
    fun setPhysiologicalPeriod(calendar: String, duration: Int, cycle: Int, futureCycleSizeQ : Int, historyCycleSizeQ : Int, menstrualUpdateTimeQ : Int) {
        // The history and future counts, the update time, the duration and the cycle are passed to
        // MenstrualCycleData unchanged, together with the eight-entry list.
        val list: MutableList<MenstrualCycleData.Menstrual> = getMenstrualList(calendar, duration, cycle)
        val menstrualCycleData =MenstrualCycleData(historyCycleSizeQ, futureCycleSizeQ, list, menstrualUpdateTimeQ, duration,cycle)

        val menstrualComponent = WearExternalManager.getMenstrualComponent()
        // The response is null when no menstrual component is available; it is logged either way.
        val response = menstrualComponent?.setMenstrualCycleData(menstrualCycleData)
        Logs.i("下发生理周期数据,设置生理周期,  数据：" + Gson().toJson(menstrualCycleData) + ", Resp：" + Gson().toJson(response))
    }

    /**
     * 初始化生理周期列表：上一个周期加其后7个周期。
     *
     * @param calendar 生理周期开始日期
     * @return 构造后的生理周期列表
     */
    fun getMenstrualList(
        calendar: String,
        duration: Int,
        cycle: Int
    ): MutableList<MenstrualCycleData.Menstrual> {
        // Starts one cycle before the given date and then steps forward with TimeUtils.getNext.
        // The list ends up with eight entries, and the first two carry isManual 1.
        var previous: String = TimeUtils.getPrevious(calendar, cycle)
        val list: MutableList<MenstrualCycleData.Menstrual> = ArrayList<MenstrualCycleData.Menstrual>()
        list.add(
            getMenstrual(
                previous, duration, cycle,
                1
            )
        )
        // Seven iterations after the first entry give eight cycles in total; only i == 0 marks its
        // entry as manual.
        for (i in 0..6) {
            previous = TimeUtils.getNext(previous, cycle)
            val isManual = if (i == 0) 1 else 0
            list.add(
                getMenstrual(
                    previous, duration, cycle,
                    isManual
                )
            )
        }
        return list
    }

    /**
     * 构造单个生理周期数据
     *
     * @param calendar 生理周期開始日期：20241015
     * @param duration 生理周期的天数
     * @param cycle    生理周期長度
     * @param isManual 是否为手动设置的生理周期，0.非手动设置； 1.手动设置
     * @return 生理周期数据
     */
    fun getMenstrual(
        calendar: String,
        duration: Int,
        cycle: Int,
        isManual: Int
    ): MenstrualCycleData.Menstrual {
        // The period end is start + (duration - 1) days; for example, duration 5 gives start +
        // 345600 seconds, the midnight of the last period day.
        val beforeMenstrualTime: Int = getSeconds2(calendar) // 经期开始时间
        val ovulateList: MutableList<FemaleMenstrualCycleInfo> =
            getOvulateList(calendar, duration, cycle)
        val startOvulation: Int
        startOvulation =
            if (ovulateList.isEmpty()) beforeMenstrualTime else getSeconds2(ovulateList.get(0).calendar)
        // The ovulation end is start + (count - 1) days; for example, three kept entries give
        // start + 172800 seconds.
        return MenstrualCycleData.Menstrual(
            beforeMenstrualTime,
            beforeMenstrualTime + (duration - 1) * 24 * 3600,
            startOvulation,
            startOvulation + (ovulateList.size - 1) * 24 * 3600,
            cycle,
            isManual
        )
    }

    /**
     * 星曆语言对照表
     */
    private val QCLANGUAGE_PAIRS: List<Pair<Int, String>> = listOf(
        1 to "zh-CN",
        23 to "zh-HK",
        2 to "en-US",
        14 to "ru-RU",
        16 to "tr-TR",
        10 to "ar-AE",
        64 to "ms-MY",
        7 to "fr-FR",
        8 to "it-IT",
        5 to "de-DE",
        6 to "es-ES",
        6 to "es-US",
        22 to "cs-CZ",
        9 to "pt-PT",
        9 to "pt-BR",
        40 to "fa-IR",
        21 to "th-TH",
        4 to "ja-JP",
        99 to "vi-VN",
        13 to "pl-PL",
        88 to "uk-UA",
        3 to "ko-KR",
        17 to "bn-BD",
        19 to "in-ID",
        24 to "iw-IL",
        15 to "nl-NL",
        90 to "el-GR"
    )
    /**
     * toMap keeps the last pair for a repeated key, so 6 maps to "es-US" and 9 maps to "pt-BR".
     */
    val QCLANGUAGES: Map<Int, String> = QCLANGUAGE_PAIRS.toMap()
    /**
     * 星曆语言转APP语言
     */
    fun qcLang2QCYLang(language: Language) : Int{
        // Searches the pairs in order for an exact, case-sensitive tag match and returns the first
        // key found, so "es-US" gives 6. It returns -1 when nothing matches.
        val current = language.languageCurrent
        for ((key, value) in QCLANGUAGE_PAIRS) {
            if (current == value) return key
        }
        return -1
    }
}
