/*
 * Backs the phone settings screens. It builds option lists from the phone_select and phone_tips
 * string arrays, trimmed by what the current watch supports, and a list of delay values. It
 * fetches the caller-reminder guide for the current watch's vendor id, and can open
 * CallRemindGuideActivity with it. A BT3 state reply arrives as a bus event of type 12290. It is
 * forwarded only after queryDeviceBt3State has set flag, and only once per query.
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

class TelephoneAVM(app: Application) : BaseViewModel(app) {
    /**
     * Receives the Int payload of a type-12290 bus event, but only while a query is pending.
     */
    val mBT3DeviceSwitchEvent = SingleLiveEvent<Int>()
    /**
     * Set by queryDeviceBt3State and cleared by the first matching event, so events that arrive
     * with no query pending are dropped.
     */
    var flag = false
    /**
     * Holds the latest guide string from getCallerReminderGuide and starts empty.
     */
    val callRemindGuideFiled = ObservableField("")

    fun queryDeviceBt3State() {
        // The flag is set before the request goes out, so a reply that comes back quickly is still
        // recognized.
        flag = true
        QCYWatchManager.getInstance().queryDeviceBt3State()
    }

    override fun registerRxBus() {
        super.registerRxBus()
        val busEventObservable = RxBus.getDefault().toObservable(BusEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
        val disposable = busEventObservable.subscribe { busEvent ->
            when(busEvent.type) {
                12290 -> {
                    Logs.d("BT3_DEVICE_SWITCH $flag")
                    if (flag) {
                        mBT3DeviceSwitchEvent.postValue(busEvent.data as Int)
                        flag = false
                    }
                }
                else -> {
                }
            }
        }
        addSubscribe(disposable)
    }

    fun getFunctionSelectList(): List<PhoneFunSelectBean> {
        val list = mutableListOf<PhoneFunSelectBean>()
        val nameArr = getApplication<Application>().resources.getStringArray(R.array.phone_select)
        val descArr = getApplication<Application>().resources.getStringArray(R.array.phone_tips)
        var index = 0
        // Each name is paired with the description at the same index, so phone_tips needs at least
        // as many entries as phone_select. For example, with three names and no BT3 support,
        // entries 0 and 1 are kept and entry 2 is skipped.
        nameArr.forEach { name ->
            if (!QCYWatchManager.getInstance().isSupportBT3()) {
                if (index != 2) {
                    list.add(PhoneFunSelectBean(name, descArr[index]))
                    // Repeated for every kept entry, but after the first write it only stores
                    // false again.
                    SPUtils.getInstance().put("ble_phone", false)
                }
            } else {
                list.add(PhoneFunSelectBean(name, descArr[index]))
            }
            index++
        }
        return list
    }

    fun getS3FunctionSelectList(): List<PhoneFunSelectBean> {
        val list = mutableListOf<PhoneFunSelectBean>()
        val nameArr = getApplication<Application>().resources.getStringArray(R.array.phone_select)
        val descArr = getApplication<Application>().resources.getStringArray(R.array.phone_tips)
        var index = 0
        // Without BT3, index 2 is dropped whatever the call-reminder support. With BT3 but no call
        // reminder, index 1 is dropped instead, so names 0 and 2 remain.
        nameArr.forEach { name ->
            if (!QCYWatchManager.getInstance().isSupportBT3()) {
                if (index != 2) {
                    list.add(PhoneFunSelectBean(name, descArr[index]))
                    SPUtils.getInstance().put("ble_phone", false)
                }
            } else {
                if (!QCYWatchManager.getInstance().isSupportCallReminder()) {
                    if (index != 1) {
                        list.add(PhoneFunSelectBean(name, descArr[index]))
                    }
                } else {
                    list.add(PhoneFunSelectBean(name, descArr[index]))
                }
            }
            index++
        }
        return list
    }

    fun getDelayTimeList(): List<String> {
        val list = mutableListOf<String>()
        // The range is inclusive, giving 28 strings from "3" to "30".
        for (i in 3..30) {
            list.add(i.toString())
        }
        return list
    }

    /**
     * With the default isSwitch of false, the result is only stored. Passing true also opens
     * CallRemindGuideActivity with it.
     */
    fun getCallerReminderGuide(isSwitch: Boolean = false) {
        // No request is made when there is no current watch.
        val bean = QCYWatchManager.getInstance().curWatchBean ?: return
        val disposable =
            WatchAPI.getWatchService()
                .obtainCallerReminderGuide(bean.vendorId.toString())
                .compose(RxThreadHelper.rxSchedulerHelper())
                .subscribeWith(object : CommonObserver<String, BaseViewModel>(null) {
                    override fun onResult(result: String) {
                        Logs.d("obtainCallerReminderGuide $result")
                        // The result is stored before the activity is started, so the field is
                        // already updated when the guide opens.
                        callRemindGuideFiled.set(result)
                        if (isSwitch) {
                            startActivity(CallRemindGuideActivity::class.java, Bundle().apply {
                                putString("KEY", result)
                            })
                        }
                    }
                })
        addSubscribe(disposable)
    }
}
