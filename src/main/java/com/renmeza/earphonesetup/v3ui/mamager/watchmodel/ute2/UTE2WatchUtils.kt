/*
 * Converts the app's weather and watch settings into SDK config objects and sends them over a
 * UteBleConnection, and also provides time-zone and cycle helpers. setTodayWeather and
 * setFutureWeather both read a WeatherBean and turn icon strings into QcWeatherDescribeEnum type
 * values through getUTE2WeatherCode. They then fill a TodayWeatherConfig or FutureWeatherConfig,
 * send it, and log the JSON of the config and the response. setFutureWeather uses
 * setFutureWeatherItem to build each daily entry. Both senders catch their own exceptions and only
 * log them, so callers get no failure signal, and a null connection means nothing is sent.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel.ute2

import com.google.gson.Gson
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean
import com.renmeza.earphonesetup.v3ui.bean.WeatherBean
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.UTEWatchManager
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.wear.QcWeatherDescribeEnum
import com.yc.nadalsdk.bean.FutureWeatherConfig
import com.yc.nadalsdk.bean.TodayWeatherConfig
import com.yc.nadalsdk.ble.open.UteBleConnection
import com.yc.pedometer.info.FemaleMenstrualCycleInfo
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object UTE2WatchUtils {

    @JvmStatic
    fun getUTE2WeatherCode(iconCodeString:String): Int {
        val iconCode = try {
            iconCodeString.toInt()
        } catch (e: Exception) {
            101
        }
        return when (iconCode) {
            100,150 -> QcWeatherDescribeEnum.SUNNY.type
            in 101 .. 103,in 151..153 -> QcWeatherDescribeEnum.CLOUDY.type
            104 -> QcWeatherDescribeEnum.OVERCAST.type
            300,301,350,351 -> QcWeatherDescribeEnum.SHOWER.type
            302, 303 -> QcWeatherDescribeEnum.THUNDERSHOWER.type
            304 -> QcWeatherDescribeEnum.THUNDERSHOWER_WITH_HAIL.type
            305 -> QcWeatherDescribeEnum.LIGHT_RAIN.type
            306 -> QcWeatherDescribeEnum.MODERATE_RAIN.type
            307 -> QcWeatherDescribeEnum.HEAVY_RAIN.type
            310 -> QcWeatherDescribeEnum.STORM.type
            311 -> QcWeatherDescribeEnum.HEAVY_STORM.type
            312 -> QcWeatherDescribeEnum.SEVERE_STORM.type
            457 -> QcWeatherDescribeEnum.SNOW_FLURRY.type
            400 -> QcWeatherDescribeEnum.LIGHT_SNOW.type
            401 -> QcWeatherDescribeEnum.MODERATE_SNOW.type
            402 -> QcWeatherDescribeEnum.HEAVY_SNOW.type
            403 -> QcWeatherDescribeEnum.SNOW_STORM.type
            501 -> QcWeatherDescribeEnum.FOGGY.type
            313 -> QcWeatherDescribeEnum.ICE_RAIN.type
            507,508 -> QcWeatherDescribeEnum.DUST_STORM.type
            314 -> QcWeatherDescribeEnum.LIGHT_TO_MODERATE_RAIN.type
            315 -> QcWeatherDescribeEnum.MODERATE_TO_HEAVY_RAIN.type
            316 -> QcWeatherDescribeEnum.HEAVY_RAIN_TO_STORM.type
            317 -> QcWeatherDescribeEnum.STORM_TO_HEAVY_STORM.type
            318 -> QcWeatherDescribeEnum.HEAVY_TO_SEVERE_STORM.type
            408 -> QcWeatherDescribeEnum.LIGHT_TO_MODERATE_SNOW.type
            409 -> QcWeatherDescribeEnum.MODERATE_TO_HEAVY_SNOW.type
            410 -> QcWeatherDescribeEnum.HEAVY_SNOW_TO_SNOWSTORM.type
            504 -> QcWeatherDescribeEnum.DUST.type
            503 -> QcWeatherDescribeEnum.SAND.type
            507,508 -> QcWeatherDescribeEnum.SANDSTORM.type
            502 -> QcWeatherDescribeEnum.HAZE.type
            else -> QcWeatherDescribeEnum.UNKNOWN.type
        }
    }

    /**
     * Sends the temperature unit first and then, only when nowWeather is present, a
     * TodayWeatherConfig built from it. The unit is 1 only when celsiusFahrenheitValue equals 1; a
     * null bean or any other value gives 0. The same value goes to setTemperatureUnit and to
     * config.unit.
     */
    @JvmStatic
    fun setTodayWeather(
        curWatchBean: QCYWatchBean?,
        mUteBleConnection: UteBleConnection?,
        weatherBean: WeatherBean
    ) {
        try {
            val unitResult =
                if (curWatchBean?.celsiusFahrenheitValue == 1) 1 else 0
            mUteBleConnection?.setTemperatureUnit(unitResult)
            weatherBean.nowWeather?.let { nowWeather ->
                val todayWeatherConfig = TodayWeatherConfig()
                // pm25 and aqi fall back to 5 and 200 when they are null or fail to parse, and the
                // parse error is logged.
                val pm25 = try {
                    nowWeather.pm25?.toInt() ?: 5
                } catch (e: Exception) {
                    Logs.e("pm25异常")
                    5
                }
                todayWeatherConfig.pm25 = pm25
                todayWeatherConfig.cityName = nowWeather.cityName
                val aqi = try {
                    nowWeather.aqi?.toInt() ?: 200
                } catch (e: Exception) {
                    Logs.e("aqi异常")
                    200
                }
                todayWeatherConfig.aqi = aqi
                // Only NumberFormatException is caught here, giving 50. Any other failure reaches
                // the outer catch, and none of the steps after it run.
                val hum = try {
                    nowWeather.humidity.toInt()
                } catch (e: NumberFormatException) {
                    Logs.e("湿度异常")
                    50
                }
                todayWeatherConfig.hum = hum
                // obsTimeLong is in milliseconds, and dividing by 1000 gives whole seconds for
                // publishTime: 12345678 ms becomes 12345.
                val windDirTimeStampNew = nowWeather.obsTimeLong / 1000
                todayWeatherConfig.currentTemperature = nowWeather.temp
                val weatherList = weatherBean.weather
                // Highest and lowest come from the first forecast entry. With a null or empty list
                // they keep the config's defaults.
                if (weatherList != null && weatherList.size > 0){
                    val weather = weatherList[0]
                    val tempMax = weather.tempMax
                    val tempMin = weather.tempMin
                    todayWeatherConfig.highest = tempMax
                    todayWeatherConfig.lowest = tempMin
                }
                todayWeatherConfig.unit = unitResult
                val weatherInt = getUTE2WeatherCode(nowWeather.icon)
                todayWeatherConfig.phenomenon = weatherInt
                todayWeatherConfig.publishTime = windDirTimeStampNew.toInt()
                // The result is only logged. A null connection gives null here.
                val response2 =  mUteBleConnection?.setTodayWeather(todayWeatherConfig)
                Logs.i("设置今天天气setTodayWeather todayWeatherConfig =${Gson().toJson(todayWeatherConfig)}, nowWeather:${Gson().toJson(nowWeather)}, response2："+Gson().toJson(response2))
            }
        } catch (e: Exception) {
            Logs.e("设置今天天气预报异常:$e")
        }
    }

    /**
     * Sends one FutureWeatherConfig that holds 24 hourly entries and six daily entries, with its
     * update stamp set to the current time in seconds.
     */
    @JvmStatic
    fun setFutureWeather(mUteBleConnection: UteBleConnection?,weatherBean: WeatherBean){
        try {
            val wearWeatherBean = weatherBean.nowWeather
            val weatherInt = getUTE2WeatherCode(wearWeatherBean.icon)
            val futureWeatherConfig = FutureWeatherConfig()
            val currentTime = System.currentTimeMillis()/1000
            //设置24小时天气
            val hourWeatherList = ArrayList<FutureWeatherConfig.HourWeather>()
            // Every hour gets the same phenomenon and temperature taken from nowWeather. Only
            // HOUR_OF_DAY is set on a fresh Calendar, so each timestamp is today at that hour,
            // keeping the current minute and second.
            for(hour in 0 until 24){
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.HOUR_OF_DAY,hour)
                val hourWeatherConfig = FutureWeatherConfig.HourWeather()
                hourWeatherConfig.phenomenon = weatherInt
                hourWeatherConfig.temperature = wearWeatherBean.temp
                hourWeatherConfig.timestamp = (calendar.timeInMillis/1000).toInt()
                hourWeatherList.add(hourWeatherConfig)
            }
            futureWeatherConfig.hourWeatherList = hourWeatherList
            //设置后面几天天气
            val dayWeatherList = ArrayList<FutureWeatherConfig.DayWeather>()
            // Reads indices 1 to 6 and skips entry 0, which setTodayWeather uses. The weather list
            // needs at least seven entries. A shorter list throws, the outer catch logs it, and no
            // forecast is sent.
            for (index in 1 until 7){
                dayWeatherList.add(setFutureWeatherItem(weatherBean.weather[index],index))
            }
            futureWeatherConfig.dayWeatherList = dayWeatherList
            futureWeatherConfig.weatherUpdateTimeStamp = currentTime.toInt()
            val response =  mUteBleConnection?.setFutureWeather(futureWeatherConfig)
            Logs.i("设置预报setFutureWeather response ="+Gson().toJson(response)+",futureWeatherConfig:${Gson().toJson(futureWeatherConfig)}")
        }catch (e:Exception){
            Logs.e("设置预报异常:$e")
        }
    }

    /**
     * Builds one daily entry dated index days after now. With now at 1000 s and index 2, the
     * timestamp is 1000 + 2 * 86400 = 173800. A null forecast returns a DayWeather with none of
     * these fields set.
     */
    @JvmStatic
    fun setFutureWeatherItem(futureWeather: WeatherBean.Weather?,index:Int): FutureWeatherConfig.DayWeather {
        val dayWeatherConfig = FutureWeatherConfig.DayWeather()
        futureWeather?.let {
            val timeStamp = (System.currentTimeMillis() / 1000).toInt()
            val addTamp = timeStamp + index * 86400
            dayWeatherConfig.timestamp = addTamp
            val weather = it.iconDay
            val weatherInt = getUTE2WeatherCode(weather)
            dayWeatherConfig.phenomenon = weatherInt
            dayWeatherConfig.highestTemperature = it.tempMax
            dayWeatherConfig.lowestTemperature = it.tempMin
        }
        return dayWeatherConfig
    }

    /**
     * Integer division truncates toward zero. An offset of +5:30 (19800000 ms) gives 5 and -3:30
     * gives -3; getTimeZoneMinuteOffset supplies the remaining minutes.
     */
    @JvmStatic
    fun getTimeZoneValue(): Int {
        // 本地时区相对 UTC 的整小时偏移
        return TimeZone.getDefault().getOffset(Date().time) / 1000 / 3600
    }

    /**
     * Returns the minutes left over after whole hours, keeping the offset's sign. For 19800 s,
     * 19800 % 3600 = 1800 and 1800 / 60 = 30. For -12600 s the remainder is -1800, giving -30.
     */
    @JvmStatic
    fun getTimeZoneMinuteOffset(): Int {
        return (TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000) % 3600 / 60
    }

    /**
     * Keeps only the entries whose type is 1 from the cycle list computed by UTEWatchManager, in
     * their original order.
     */
    @JvmStatic
    fun getOvulateList(startCalendar: String, duration:Int, cycle:Int): List<FemaleMenstrualCycleInfo> {
        val femaleMenstrualCycleList = UTEWatchManager.getInstance().getFemaleMenstrualCycle(startCalendar, duration, cycle)
        val femaleMenstrualCycleInfoList = ArrayList<FemaleMenstrualCycleInfo>()
        for (femaleMenstrualCycle in femaleMenstrualCycleList) {
            if (femaleMenstrualCycle.type == 1){
                femaleMenstrualCycleInfoList.add(femaleMenstrualCycle)
            }
        }
        return femaleMenstrualCycleInfoList
    }
}
