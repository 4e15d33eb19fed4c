/*
 * Holds the daily-goal reminder switches for the current watch and applies changes to them.
 * getDailyGoal first posts the cached values from QCYWatchManager's current watch bean, then posts
 * fresh values when the manager's query succeeds. Each setter follows the same order: update the
 * current bean, save it, send the today-target command to the watch, then upload just that one
 * field through WatchHttpAPI. Every step depends on QCYWatchManager.curWatchBean, and a null bean
 * makes a setter do nothing.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.moresetting

import android.app.Application
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.event.SingleLiveEvent
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.WatchEACallBack
import com.yc.pedometer.utils.LogUtils
import okhttp3.Call
import org.json.JSONObject

class UpToStandardVM(app: Application): BaseViewModel(app) {
    /**
     * Single-shot events observed by UpToStandardActivity, one per switch; each carries the
     * switch's checked state.
     */
    val stepTaskSwitchEvent = SingleLiveEvent<Boolean>()
    val calTaskSwitchEvent = SingleLiveEvent<Boolean>()
    val distanceTargetSwitchEvent = SingleLiveEvent<Boolean>()

    fun getDailyGoal(){
        val bean = QCYWatchManager.getInstance().curWatchBean
        bean?.let {
            stepTaskSwitchEvent.postValue(it.getStepTaskSwitch())
            calTaskSwitchEvent.postValue(it.getCalTaskSwitch())
            distanceTargetSwitchEvent.postValue(it.getDistanceTargetSwitch())
        }
        // A successful query posts again and replaces the cached values. A failure is ignored, so
        // the cached values stay on screen.
        QCYWatchManager.getInstance().getDailyGoal(object : WatchEACallBack {
            override fun onFail(errorCode: Int) {

            }

            override fun onSuccess(obj: Any?) {
                if(obj is QCYWatchBean){
                    stepTaskSwitchEvent.postValue(obj.getStepTaskSwitch())
                    calTaskSwitchEvent.postValue(obj.getCalTaskSwitch())
                    distanceTargetSwitchEvent.postValue(obj.getDistanceTargetSwitch())
                }
            }
        })
    }
    fun setStepSwtich(isChecked:Boolean){
        val watchBean = QCYWatchManager.getInstance().curWatchBean
        // Without a current watch nothing is saved, sent or uploaded.
        if(watchBean==null){
            return
        }
        watchBean.setStepTaskSwitch(isChecked)
        watchBean.save()

        //stepTaskSwitch 1开关 0关闭
        QCYWatchManager.getInstance().sendTodayTargetCommand(4,watchBean.getStepTask(),if(isChecked){1}else{0})

        // Only the named field is uploaded. The callbacks only log, so a failed upload leaves the
        // local save and the watch command in place.
        WatchHttpAPI.updateWatchInfo(watchBean,arrayOf("stepTaskSwitch"),object :WatchHttpAPI.JsonCallback{
            override fun onFailure(call: Call, error: Int, errorMsg: String) {
                LogUtils.e("测试","stepTaskSwitch--onFailure")
            }

            override fun onResponse(call: Call, jsonObject: JSONObject) {
                LogUtils.e("测试","stepTaskSwitch--onResponse:$jsonObject")
            }

        })


    }
    fun setCalSwtich(isChecked:Boolean){
        val watchBean = QCYWatchManager.getInstance().curWatchBean
        if(watchBean==null){
            return
        }
        watchBean.setCalTaskSwitch(isChecked)
        watchBean.save()

        //calTaskSwitch  1开关 0关闭
        QCYWatchManager.getInstance().sendTodayTargetCommand(3,watchBean.getCalTask(),if(isChecked){1}else{0})

        WatchHttpAPI.updateWatchInfo(watchBean,arrayOf("calTaskSwitch"),object :WatchHttpAPI.JsonCallback{
            override fun onFailure(call: Call, error: Int, errorMsg: String) {
                LogUtils.e("测试","calTaskSwitch--onFailure")
            }

            override fun onResponse(call: Call, jsonObject: JSONObject) {
                LogUtils.e("测试","calTaskSwitch--onResponse:$jsonObject")
            }

        })
    }
    fun setDistanceSwtich(isChecked:Boolean){
        val watchBean = QCYWatchManager.getInstance().curWatchBean
        if(watchBean==null){
            return
        }
        watchBean.setDistanceTargetSwitch(isChecked)
        watchBean.save()

        //distanceTargetSwitch  1开关 0关闭
        QCYWatchManager.getInstance().sendTodayTargetCommand(5,watchBean.getDistanceTarget().toInt(),if(isChecked){1}else{0})

        WatchHttpAPI.updateWatchInfo(watchBean,arrayOf("distanceTargetSwitch"),object :WatchHttpAPI.JsonCallback{
            override fun onFailure(call: Call, error: Int, errorMsg: String) {
                LogUtils.e("测试","distanceTargetSwitch--onFailure")
            }

            override fun onResponse(call: Call, jsonObject: JSONObject) {
                LogUtils.e("测试","distanceTargetSwitch--onResponse:$jsonObject")
            }

        })
    }
}
