/*
 * Keeps the current watch's menstrual-cycle settings in step across three places: the device, the
 * local record and the server. A lazily created singleton reads the settings from the server into
 * the current device record, or takes new values from the caller. Each setter sends the full set
 * of four values to the watch through QCYWatchManager, then changes and saves the local record,
 * then uploads only the changed fields by name. Every method works on QCYWatchManager's current
 * device, so it must be set before these calls.
 */
package com.renmeza.earphonesetup.v3ui.mamager

import com.blankj.utilcode.util.ToastUtils
import com.evterio.mvvmlibs.BaseViewModel
import com.renmeza.earphonesetup.http.CommonObserver
import com.renmeza.earphonesetup.http.WatchAPI
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.WatchEACallBack
import com.renmeza.qcylibrary.utils.LogToFile
import com.renmeza.utils.RxThreadHelper
import okhttp3.Call
import org.json.JSONObject

class MenstrualCycleManager private constructor(){

    companion object {
        val TAG: String = MenstrualCycleManager::class.java.simpleName
        /**
         * Created on first access under a lock, so all callers share one instance.
         */
        @JvmStatic
        val instance: MenstrualCycleManager by lazy(
            LazyThreadSafetyMode.SYNCHRONIZED
        ) {
            MenstrualCycleManager()
        }
    }

    /**
     * Results arrive on the thread chosen by RxThreadHelper's scheduler helper, so callback code
     * must not assume the calling thread.
     */
    fun getMenstrualRespFormServer(callback: WatchEACallBack?) {
        WatchAPI.getMenstrualService().userWactchDevices.compose(
            RxThreadHelper.rxSchedulerHelper()
        ).subscribeWith(object : CommonObserver<List<QCYWatchBean>, BaseViewModel>() {
            // On failure no local state is touched; the server message is toasted and only the
            // code reaches the caller.
            override fun onFailed(code: Int, message: String?) {
                super.onFailed(code, message)
                ToastUtils.showShort(message)
                callback?.onFail(code)
            }

            override fun onResult(result: List<QCYWatchBean>) {
                try {
                    // Only the first bean is copied into the device. The callback still gets the
                    // whole list, empty lists included.
                    if (!result.isEmpty()) {
                        val bean = result[0]
                        val watch = QCYWatchManager.getInstance().currentDevice
                        watch.menstrualPeriodLg = bean.menstrualPeriodLg
                        watch.physiologicalLg = bean.physiologicalLg
                        watch.beforeMenstrualTime = bean.beforeMenstrualTime
                        watch.isMenstrualRemine = bean.isMenstrualRemine
                        watch.save()
                    }
                    callback?.onSuccess(result)
                } catch (e: Exception) {

                }
            }
        })
    }



    /**
     * With no current device this returns at once and the callback is never called. Otherwise the
     * callback sees only the server upload result, after the watch and local record have already
     * changed.
     */
    fun setPhysiologicalPeriod(isOpen: Boolean, beforeMenstrualTime: String?, menstrualPeriodLg: Int, physiologicalLg: Int, callback: WatchHttpAPI.JsonCallback?) {
        val watch = QCYWatchManager.getInstance().currentDevice?: return
        QCYWatchManager.getInstance().setPhysiologicalPeriod(isOpen, beforeMenstrualTime, menstrualPeriodLg, physiologicalLg)
        watch.isMenstrualRemine = isOpen
        watch.beforeMenstrualTime = beforeMenstrualTime
        watch.menstrualPeriodLg = menstrualPeriodLg
        watch.physiologicalLg = physiologicalLg
        watch.save()
        // The last key is menstrualRemine, without the "is" prefix of the property it reads.
        WatchHttpAPI.updateWatchInfo(watch, arrayOf("menstrualPeriodLg", "physiologicalLg", "beforeMenstrualTime", "menstrualRemine"), object : WatchHttpAPI.JsonCallback {
            override fun onFailure(call: Call, error: Int, errorMsg: String) {
                LogToFile.e("QCYWatchManager", "设置生理周期 失败")
                callback?.onFailure(call, error, errorMsg)
            }

            override fun onResponse(call: Call, jsonObject: JSONObject) {
                LogToFile.e("QCYWatchManager", "设置生理周期 成功")
                callback?.onResponse(call, jsonObject)
            }
        })
    }
    /**
     * The watch's settings call takes all four values, so the three unchanged ones come from the
     * stored device record. The upload lists only the changed key, and its outcome is just logged.
     */
    fun setMenstrualRemine(isOpen: Boolean) {
        val watch = QCYWatchManager.getInstance().currentDevice?: return
        // This runs before the record is changed, so the stored fields here are still the old,
        // unchanged values, and the new flag comes only from the argument.
        QCYWatchManager.getInstance().setPhysiologicalPeriod(isOpen, watch.beforeMenstrualTime, watch.menstrualPeriodLg, watch.physiologicalLg)
        watch.isMenstrualRemine = isOpen
        watch.save()
        WatchHttpAPI.updateWatchInfo(watch, arrayOf( "menstrualRemine"), object : WatchHttpAPI.JsonCallback {
            override fun onFailure(call: Call, error: Int, errorMsg: String) {
                LogToFile.i("QCYWatchManager", "设置生理周期 失败")
            }

            override fun onResponse(call: Call, jsonObject: JSONObject) {
                LogToFile.i("QCYWatchManager", "设置生理周期 成功")
            }
        })
    }
    fun setBeforeMenstrualTime(calendar: String?) {
        val watch = QCYWatchManager.getInstance().currentDevice?: return
        QCYWatchManager.getInstance().setPhysiologicalPeriod(watch.isMenstrualRemine, calendar, watch.menstrualPeriodLg, watch.physiologicalLg)
        watch.beforeMenstrualTime = calendar
        watch.save()
        WatchHttpAPI.updateWatchInfo(watch, arrayOf( "beforeMenstrualTime"), object : WatchHttpAPI.JsonCallback {
            override fun onFailure(call: Call, error: Int, errorMsg: String) {
                LogToFile.i("QCYWatchManager", "设置生理周期 失败")
            }

            override fun onResponse(call: Call, jsonObject: JSONObject) {
                LogToFile.i("QCYWatchManager", "设置生理周期 成功")
            }
        })
    }
    /**
     * For example, with physiologicalLg stored as 28, setMenstrualPeriodLg(5) sends (flag, time,
     * 5, 28) to the watch and uploads only menstrualPeriodLg.
     */
    fun setMenstrualPeriodLg(duration: Int) {
        val watch = QCYWatchManager.getInstance().currentDevice?: return
        QCYWatchManager.getInstance().setPhysiologicalPeriod(watch.isMenstrualRemine, watch.beforeMenstrualTime, duration, watch.physiologicalLg)
        watch.menstrualPeriodLg = duration
        watch.save()
        WatchHttpAPI.updateWatchInfo(watch, arrayOf( "menstrualPeriodLg"), object : WatchHttpAPI.JsonCallback {
            override fun onFailure(call: Call, error: Int, errorMsg: String) {
                LogToFile.i("QCYWatchManager", "设置生理周期 失败")
            }

            override fun onResponse(call: Call, jsonObject: JSONObject) {
                LogToFile.i("QCYWatchManager", "设置生理周期 成功")
            }
        })
    }
    fun setPhysiologicalLg(period: Int) {
        val watch = QCYWatchManager.getInstance().currentDevice?: return
        QCYWatchManager.getInstance().setPhysiologicalPeriod(watch.isMenstrualRemine, watch.beforeMenstrualTime, watch.menstrualPeriodLg, period)
        watch.physiologicalLg = period
        watch.save()
        WatchHttpAPI.updateWatchInfo(watch, arrayOf( "physiologicalLg"), object : WatchHttpAPI.JsonCallback {
            override fun onFailure(call: Call, error: Int, errorMsg: String) {
                LogToFile.i("QCYWatchManager", "设置生理周期 失败")
            }

            override fun onResponse(call: Call, jsonObject: JSONObject) {
                LogToFile.i("QCYWatchManager", "设置生理周期 成功")
            }
        })
    }

    /**
     * Returns false when there is no current device or its beforeMenstrualTime is null or empty,
     * and true in every other case.
     */
    fun hasPhy(): Boolean {
        val watch = QCYWatchManager.getInstance().currentDevice?: return false
        return  !watch.beforeMenstrualTime.isNullOrEmpty()
    }
    /**
     * This takes no device state into account and returns true on every call.
     */
    fun showPhyCalendar(): Boolean {
        return  true
    }

}
