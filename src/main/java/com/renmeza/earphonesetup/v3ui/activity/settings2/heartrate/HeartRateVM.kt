/*
 * Keeps the heart-rate settings screen in step with the current watch: updateWatchData copies the
 * stored settings of QCYWatchManager's current watch bean into single-shot events the screen
 * observes, and each setter sends one changed setting on to the watch and to the server. Every
 * setter returns early when no watch bean is current. The setters post the new value to the
 * screen, pass it to the manager, then upload the bean through WatchHttpAPI.updateWatchInfo,
 * naming the one field that changed. Only setWatch24HourRate also writes the value onto the bean
 * and saves it. The upload callbacks only log.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.heartrate

import android.app.Application
import android.content.Context
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.event.SingleLiveEvent
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI
import com.yc.pedometer.utils.LogUtils
import okhttp3.Call
import org.json.JSONObject

class HeartRateVM(app: Application) : BaseViewModel(app) {
    /**
     * Each event carries one heart-rate setting. updateWatchData fills all of them from the bean,
     * and the matching setter below posts a single new value.
     */
    val isAutoRateCheckEvent = SingleLiveEvent<Boolean>()
    val isAlertHeartRateOnEvent = SingleLiveEvent<Boolean>()
    val highestRateEvent = SingleLiveEvent<Int>()
    val lowestRateEvent = SingleLiveEvent<Int>()
    val sportRateEvent = SingleLiveEvent<Int>()
    val isSportRateCheckEvent = SingleLiveEvent<Boolean>()


    //设置数据
    fun updateWatchData() {
        // With no current watch bean nothing is posted, so the screen keeps whatever values it
        // last showed.
        val watchData  = QCYWatchManager.getInstance().curWatchBean?:return
        isAutoRateCheckEvent.postValue( watchData.isAutoRateCheck)
        isAlertHeartRateOnEvent.postValue(watchData.isAlertHeartRateOn)
        highestRateEvent.postValue(watchData.maxHeart )
        lowestRateEvent.postValue(watchData.minHeart)
        sportRateEvent.postValue(watchData.sportRemindHeart)
        sportRateEvent.postValue(watchData.sportRemindHeart)
        isSportRateCheckEvent.postValue(watchData.sportRemindHeartSwitch)


    }


    //手动选中 自动测量
    fun setWatch24HourRate(isAutoRateCheck: Boolean) {
        // The same guard opens every setter: without a current bean, neither the watch nor the
        // server hears of the change.
        val watchData = QCYWatchManager.getInstance().curWatchBean ?: return

        // Assigning and saving the bean before the upload means the server receives the new flag,
        // and the stored bean keeps it for the next updateWatchData.
        watchData.isAutoRateCheck = isAutoRateCheck
        watchData.save()
        QCYWatchManager.getInstance().setWatch24HourRate(isAutoRateCheck)
        // The string array names the bean field to send. Both callbacks only log, so a failed
        // upload leaves the bean and watch changed with nothing retried or undone.
        WatchHttpAPI.updateWatchInfo(
            watchData, arrayOf("autoRateCheck"),
            object : WatchHttpAPI.JsonCallback {
                override fun onFailure(call: Call, error: Int, errorMsg: String) {
                    LogUtils.e("mToken", "设置24小时心率开关失败")
                }

                override fun onResponse(call: Call, jsonObject: JSONObject) {
                    LogUtils.e("mToken", "设置24小时心率开关成功:" + isAutoRateCheck)
                }
            })
    }

    //最高心率 设置
    fun setAlertMaxHeart(highestRate: Int) {
        val watchData = QCYWatchManager.getInstance().curWatchBean ?: return

        // The event is posted before the watch and server calls, so the screen shows the new value
        // however those calls end.
        highestRateEvent.postValue(highestRate)
        QCYWatchManager.getInstance().setAlertMaxHeart(highestRate)
        // The bean is sent under the maxHeart field as it stands, because this method does not
        // assign maxHeart on the bean.
        WatchHttpAPI.updateWatchInfo(watchData, arrayOf("maxHeart"),
            object : WatchHttpAPI.JsonCallback {
                override fun onFailure(call: Call, error: Int, errorMsg: String) {
                    LogUtils.e("mToken", "highestRate")
                }

                override fun onResponse(call: Call, jsonObject: JSONObject) {
                    LogUtils.e("mToken", "highestRate:" + jsonObject)
                }
            })
    }

    //最低心率设置
    fun setAlertMinHeart( minHeart: Int) {

        val watchData = QCYWatchManager.getInstance().curWatchBean ?: return

        // Same order as setAlertMaxHeart: screen first, then the watch, then the server under
        // minHeart.
        this.lowestRateEvent.postValue(minHeart)
        QCYWatchManager.getInstance().setAlertMinHeart(minHeart)

        WatchHttpAPI.updateWatchInfo(watchData, arrayOf("minHeart"),
            object : WatchHttpAPI.JsonCallback {
                override fun onFailure(call: Call, error: Int, errorMsg: String) {
                    LogUtils.e("mToken", "minHeart")
                }

                override fun onResponse(call: Call, jsonObject: JSONObject) {
                    LogUtils.e("mToken", "minHeart:" + jsonObject)
                }
            })
    }

    //异常心率提醒开关
    fun  setAlertHeartRateOn(  isAlertHeartRateOn: Boolean) {
        val watchData = QCYWatchManager.getInstance().curWatchBean ?: return

        // The switch state reaches the screen at once. The watch and server follow in the same
        // order as the other setters.
        this.isAlertHeartRateOnEvent.postValue(isAlertHeartRateOn)
        QCYWatchManager.getInstance().setAlertHeartRateOn(isAlertHeartRateOn)

        WatchHttpAPI.updateWatchInfo(
            watchData,
            arrayOf("alertHeartRateOn"),
            object : WatchHttpAPI.JsonCallback {
                override fun onFailure(call: Call, error: Int, errorMsg: String) {
                    LogUtils.e("mToken", "setHighestRateOpen")
                }

                override fun onResponse(call: Call, jsonObject: JSONObject) {
                    LogUtils.e("mToken", "setHighestRateOpen:" + jsonObject)
                }
            })


    }

    /**
     * 异常心率提醒
     * @return 异常心率提醒
     */
    fun getHighHeartRateWarningList(context: Context): List<String> {
        // Builds the labels for a picker of warning values. Nothing is read from the watch, so
        // only the context's string resources matter.
        val beans: MutableList<String> = ArrayList()
        val minutes = context.getString(R.string.minutes2)

        // The range runs from 110 to 170 in steps of 10, giving seven entries: 110, 120, 130, 140,
        // 150, 160 and 170. Each number is followed by a space and the minutes2 string.
        for (i in 110..170 step 10) {
            beans.add(i.toString() + " " + minutes)
        }

        return beans
    }


    //运动时心率提醒开关
    fun setHeartSportWarnSwitch( isOpen: Boolean) {
        val watchData = QCYWatchManager.getInstance().curWatchBean ?: return

        // The sport-reminder switch follows the same path: screen event, watch, then server under
        // sportRemindHeartSwitch.
        this.isSportRateCheckEvent.postValue(isOpen)
        QCYWatchManager.getInstance().setHeartSportWarnSwitch(isOpen)
        WatchHttpAPI.updateWatchInfo(watchData, arrayOf("sportRemindHeartSwitch"),
            object : WatchHttpAPI.JsonCallback {
                override fun onFailure(call: Call, error: Int, errorMsg: String) {
                    LogUtils.e("mToken", "设置运动心率提醒开关失败")
                }

                override fun onResponse(call: Call, jsonObject: JSONObject) {
                    LogUtils.e("mToken", "设置运动心率提醒开关成功:" + isOpen)
                }
            })
    }

    //运动时心率提醒设置
    fun setHeartSportWarnValue( remindHeart: Int) {
        val watchData = QCYWatchManager.getInstance().curWatchBean ?: return

        // Posts the value before the watch and server calls, as the other value setters do, and
        // uploads it under the sportRemindHeart field.
        sportRateEvent.postValue(remindHeart)
        QCYWatchManager.getInstance().setHeartSportWarnValue(remindHeart)
        WatchHttpAPI.updateWatchInfo(watchData, arrayOf("sportRemindHeart"),
            object : WatchHttpAPI.JsonCallback {
                override fun onFailure(call: Call, error: Int, errorMsg: String) {
                    LogUtils.e("mToken", "设置运动心率提醒失败")
                }

                override fun onResponse(call: Call, jsonObject: JSONObject) {
                    LogUtils.e("mToken", "设置运动心率提醒成功:" + remindHeart)
                }
            })
    }

}
