/*
 * Backs the phone settings screen: it builds the function-choice rows from the phone_select and
 * phone_tips string arrays, filtered by what the current watch supports, and fetches the
 * caller-reminder guide text from WatchAPI. A BT3 state query sets flag, and the RxBus
 * subscription forwards only the next BT3 switch event to mBT3DeviceSwitchEvent before clearing
 * flag. So queryDeviceBt3State must be called before the event arrives for the UI to hear it.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.phone

import android.app.Application
import android.os.Bundle

import androidx.databinding.ObservableField

import com.blankj.utilcode.util.SPUtils
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.bus.RxBus
import com.evterio.mvvmlibs.event.SingleLiveEvent
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.event.BusEvent
import com.renmeza.earphonesetup.http.CommonObserver
import com.renmeza.earphonesetup.http.WatchAPI
import com.renmeza.earphonesetup.v3ui.activity.settings2.bean.PhoneFunSelectBean
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.utils.RxThreadHelper

import io.reactivex.android.schedulers.AndroidSchedulers

class TelephoneS3VM(app: Application) : BaseViewModel(app) {

    /**
     * Carries the Int payload of a BT3 switch event; it is filled only while a query is pending.
     */
    val mBT3DeviceSwitchEvent = SingleLiveEvent<Int>()

    /**
     * Caches the guide text from getCallerReminderGuide; it stays empty until a fetch succeeds.
     */
    val callRemindGuideFiled = ObservableField<String>("")

    /**
     * True from queryDeviceBt3State until the first matching switch event; switch events that
     * arrive without a query are only logged.
     */
    var flag = false

    /** 查询BT3设备状态 **/
    fun queryDeviceBt3State() {
        flag = true
        QCYWatchManager.getInstance().queryDeviceBt3State()
    }

    override fun registerRxBus() {
        super.registerRxBus()
        val busEventDis = RxBus.getDefault().toObservable(BusEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe {
            when (it.type) {
                // BT3 设备切换
                12290 -> {
                    Logs.d("BT3_DEVICE_SWITCH $flag")
                    if (flag) {
                        // The event data must be an Int, or the cast throws inside the subscriber.
                        mBT3DeviceSwitchEvent.postValue((it.data as Int))
                        flag = false
                    }
                }
            }
        }
        addSubscribe(busEventDis)
    }

    fun getFunctionSelectList(): List<PhoneFunSelectBean> {
        val list: MutableList<PhoneFunSelectBean> = ArrayList()
        val selectArray = getApplication<Application>().resources.getStringArray(R.array.phone_select)
        val tipsArray = getApplication<Application>().resources.getStringArray(R.array.phone_tips)
        // tipsArray is read at the same index, so it needs at least as many entries as
        // selectArray. Example: three entries on a watch without BT3 give rows 0 and 1.
        selectArray.forEachIndexed { index, it ->
            if (!QCYWatchManager.getInstance().isSupportBT3) {
                if (index != 2) {
                    list.add(PhoneFunSelectBean(it, tipsArray[index]))
                    SPUtils.getInstance().put("ble_phone", false)
                }
            } else {
                list.add(PhoneFunSelectBean(it, tipsArray[index]))
            }
        }
        return list
    }

    fun getS3FunctionSelectList(): List<PhoneFunSelectBean> {
        val list: MutableList<PhoneFunSelectBean> = ArrayList()
        val selectArray = getApplication<Application>().resources.getStringArray(R.array.phone_select)
        val tipsArray = getApplication<Application>().resources.getStringArray(R.array.phone_tips)
        selectArray.forEachIndexed { index, it ->
            if (!QCYWatchManager.getInstance().isSupportBT3) {
                if (index != 2) {
                    list.add(PhoneFunSelectBean(it, tipsArray[index]))
                    SPUtils.getInstance().put("ble_phone", false)
                }
            } else if (!QCYWatchManager.getInstance().isSupportCallReminder) { //不支持来电提醒时过滤掉第二项
                // BT3 support is checked first, so without BT3 this branch is never reached and
                // only index 2 is dropped. With BT3 but no call reminder, index 1 is dropped and
                // index 2 is kept.
                if (index != 1) list.add(PhoneFunSelectBean(it, tipsArray[index]))
            } else {
                list.add(PhoneFunSelectBean(it, tipsArray[index]))
            }
        }
        return list
    }

    fun getDelayTimeList(): List<String> {
        val list: MutableList<String> = ArrayList()
        // Yields 28 strings, "3" through "30" inclusive, so list position p stands for p + 3.
        for (i in 3..30) list.add("$i")
        return list
    }

    fun getCallerReminderGuide(isSwitch: Boolean = false) {
        // Returns without a request when no watch is current; the vendor id is sent in its string
        // form.
        val watchBean = QCYWatchManager.getInstance().curWatchBean ?: return
        val disposable = WatchAPI.getWatchService()
            .obtainCallerReminderGuide(watchBean.vendorId.toString())
            .compose(RxThreadHelper.rxSchedulerHelper())
            .subscribeWith(object : CommonObserver<String, BaseViewModel>() {
                override fun onResult(t: String) {
                    Logs.d("obtainCallerReminderGuide $t")
                    callRemindGuideFiled.set(t)
                    // With isSwitch true, the guide screen opens as soon as the text arrives and
                    // receives it under "KEY".
                    if (isSwitch) startActivity(CallRemindGuideActivity::class.java, Bundle().apply { putString("KEY", t) })
                }
            })
        addSubscribe(disposable)
    }
}
