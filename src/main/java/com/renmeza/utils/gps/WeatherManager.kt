/*
 * Gets weather for the device's current location and passes each result to an optional UI
 * callback, an EventBus event and an optional watch-sync callback. getWeatherFromLocalation either
 * serves the last result from memory or registers for a location fix, which leads to
 * sync7DayWeather on a single background thread. lastWeatherBean, syncUITime and syncWatchTime are
 * shared state: a parsed server response sets all three, and the cache path reads them and can
 * advance syncWatchTime. getCityName hands geocoder results to onGeoCity, through a listener on
 * API 33+ and by direct return before that.
 */
package com.renmeza.utils.gps

import android.location.Address
import android.location.Geocoder
import android.os.Build
import com.blankj.utilcode.util.ThreadUtils
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.base.MyApplication
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.model.QLatLng
import com.renmeza.earphonesetup.v3ui.bean.WeatherBean
import com.renmeza.earphonesetup.v3ui.listener.OnLocationListener
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI
import com.renmeza.earphonesetup.v3ui.utils.isGrantedLocation
import com.renmeza.utils.Location2Manager
import com.renmeza.utils.LoggerUtil
import com.google.gson.Gson
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.IOException
import java.util.Locale
import kotlin.jvm.JvmStatic

object WeatherManager {

    /**
     * Each server response assigns this before the null check, so a response whose data parses to
     * null clears the cache.
     */
    var lastWeatherBean: WeatherBean? = null
    /**
     * Time in milliseconds of the last non-null server result; the cache path treats the bean as
     * fresh for 30 minutes after it.
     */
    var syncUITime = 0L
    /**
     * Time the watch callback last received a bean; on the cache path a new hand-off needs more
     * than 5 minutes (300,000 ms) since then, unless syncWatch is true.
     */
    var syncWatchTime = 0L

    /**
     *   获取定位，并同步到手表
     */
    @JvmStatic
    fun getWeatherFromLocalation(
        useCache: Boolean,  //是否使用缓存数据（30分钟内更新刷新）
        syncWatch: Boolean,     //true:  同步手表不受时间间隔的限制  false: 距上次同步超过5分钟才同步到手表
        source: Int,
        uiCallback: QCYWatchManager.GetWeatherDataCallback? = null, //界面回调，若有才调用
        onSyncWatchCallBack: OnSyncWatchCallBack? = null //定位天气返回
    ) {
        // Without location permission, event EVENT_UPDATE_WEATHER_NO_PER is posted, but the method still goes on to the
        // cache or a location request.
        if (!isGrantedLocation()) {//无位置权限
            EventBus.getDefault().post(EventBusMessage(EventBusMessage.EVENT_UPDATE_WEATHER_NO_PER))
        }
        // Reading the field once into a local keeps the null check and every later use on the same
        // bean.
        val cachedBean = lastWeatherBean
        // The cache is used only when the caller asks for it and a result exists. It counts as
        // fresh for 30 minutes (1,800,000 ms) after syncUITime, the time of the last server result.
        if (useCache && cachedBean != null) {
            val currTime = System.currentTimeMillis()
            if (currTime - syncUITime < 30 * 60 * 1000) {
                Logs.i("天气", "当前时间与上次同步时间小于0.5小时，不请求服务器")

                EventBus.getDefault().post(EventBusMessage(EventBusMessage.EVENT_UPDATE_WEATHER, cachedBean))
                ThreadUtils.runOnUiThread {
                    uiCallback?.onWeatherReceive(cachedBean)
                }
                // Example: if the watch was last synced 6 minutes ago (360,000 ms > 300,000), the
                // cached bean is sent even with syncWatch false. At exactly 5 minutes it is not
                // sent.
                if (syncWatch || currTime - syncWatchTime > 5 * 60 * 1000) {
                    //要求同步手表， 或者现在距离上次同步大于5分钟  主动更新
                    syncWatchTime = currTime
                    onSyncWatchCallBack?.syncWeather2Watch(cachedBean)
                }
                // Returning here skips the location request, so no server call is made while the
                // cache is fresh.
                return
            }
        }
        // Otherwise the result comes later, once a fix arrives; the method itself returns nothing.
        Location2Manager.registerLocation(object : OnLocationListener {
            override fun onLocation(qLatLng: QLatLng) {
                val newQLatLng = converterQLatLng(
                    qLatLng.latitude,
                    qLatLng.longitude
                )
                sync7DayWeather(newQLatLng, source, uiCallback, onSyncWatchCallBack)
            }
        })
    }

    /**
     * 向服务器请求7天的天气数据
     */
    fun sync7DayWeather(
        qLatLng: QLatLng,
        source: Int,
        uiCallback: QCYWatchManager.GetWeatherDataCallback?,
        onSyncWatchCallBack: OnSyncWatchCallBack?
    ) {
        // The task's own Boolean result is unused and onSuccess is empty, so results reach callers
        // only through the JsonCallback.
        ThreadUtils.executeBySingle(object : ThreadUtils.SimpleTask<Boolean>() {
            override fun doInBackground(): Boolean {
                WatchHttpAPI.getWeatherInfo(
                    qLatLng.longitude,   //warring 经度
                    qLatLng.latitude,
                    source,
                    object : WatchHttpAPI.JsonCallback {
                        // A failure reaches only the UI callback: no event is posted, no watch
                        // sync happens and the cached bean and timestamps stay unchanged.
                        override fun onFailure(call: Call, error: Int, errorMsg: String) {
                            uiCallback?.onError(errorMsg)
                        }

                        override fun onResponse(call: Call, jsonObject: JSONObject) {
                            try {
                                lastWeatherBean = Gson().fromJson(
                                    jsonObject.optString("data"),
                                    WeatherBean::class.java
                                )
                                // Both timestamps get the same moment, so a cached call within the
                                // next 5 minutes syncs the watch only when syncWatch is true. The
                                // UI callback is posted to the main thread, while the event and
                                // the watch callback run on the thread delivering the response.
                                lastWeatherBean?.let { weatherBean ->
                                    val currTime = System.currentTimeMillis()
                                    syncUITime = currTime
                                    syncWatchTime = currTime
                                    weatherBean.longitude = (qLatLng.longitude)
                                    weatherBean.latitude = (qLatLng.latitude)
                                    weatherBean.updateTimeMillis = currTime
                                    ThreadUtils.runOnUiThread {
                                        uiCallback?.onWeatherReceive(weatherBean)
                                    }
                                    EventBus.getDefault()
                                        .post(EventBusMessage(EventBusMessage.EVENT_UPDATE_WEATHER, weatherBean))
                                    onSyncWatchCallBack?.syncWeather2Watch(weatherBean)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Logs.i("天气", "网络请求天气数据，转换异常Exception:$e")
                                uiCallback?.onError(e.message)
                            }
                        }
                    })
                return true
            }
            override fun onSuccess(result: Boolean) {
            }
        })
    }

    /**
     * 获取城市名称
     */
    fun getCityName(
      latitude:Double,
      longitude:Double,
      geoCityListener: GeoCityListener
    ) {
        try {
            val language=Locale.getDefault()
            Logs.d("天气", "getCityName："+language )
            val geocoder = Geocoder(
                MyApplication.getContext(),
                language
            )
            // On API 33 and above, the listener overload delivers addresses asynchronously; older
            // versions use the blocking overload. Both ask for at most one result.
            if (Build.VERSION.SDK_INT >= 33) {
                geocoder.getFromLocation(latitude,
                    longitude,
                    1, object : Geocoder.GeocodeListener {
                        override fun onGeocode(addresses: List<Address>) {
                            onGeoCity(addresses, geoCityListener)
                        }
                    });
            } else {
                onGeoCity(geocoder.getFromLocation(
                    latitude,
                    longitude,
                    1), geoCityListener
                )
            }
        } catch (e: IOException) {
            // Catch network or other I/O problems.
            e.printStackTrace()
            Logs.d("天气", "Geocoder 服务不可用")
        }
    }

    fun onGeoCity(
        addresses: List<Address>?,
        geoCityListener: GeoCityListener
    ) {
        // A null or empty list becomes onError. Otherwise only the first address is used, and a
        // null locality is passed on as an empty city name.
        if (!addresses.isNullOrEmpty()) {
            val address = addresses[0] // 获取第一个结果
            var city = address.locality
            if (city == null) {
                city = ""
            }
            Logs.d("天气", "获取经纬度当前城市：$city")
            geoCityListener.onGeoCity(address, city)
        } else {
            Logs.e("天气", "查找不到城市")
            geoCityListener.onError("查找不到城市")
        }
    }

    @JvmStatic
    fun log(msg: String) {
        val currTime = System.currentTimeMillis()
        // log and logger format the current time the same way; log writes through Logs and logger
        // through LoggerUtil.
        val timeFormat = GpxUtils.timeFormatUS(currTime, "yyyy-MM-dd HH:mm:ss")
        Logs.i("天气", "$msg, 更新时间: $timeFormat")
    }

    @JvmStatic
    fun logger(msg: String) {
        val currTime = System.currentTimeMillis()
        val timeFormat = GpxUtils.timeFormatUS(currTime, "yyyy-MM-dd HH:mm:ss")
        LoggerUtil.i("天气", "$msg,，更新时间: $timeFormat")
    }


}
