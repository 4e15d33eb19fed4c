/*
 * A view model for the phone settings screen. It builds option lists from string resources,
 * filtered by what the current watch supports. It asks the watch for its BT3 state and passes on
 * the reply through a one-shot event. It also fetches the call reminder guide text over the
 * network. The `flag` field links `queryDeviceBt3State` to the RxBus subscriber, so only the first
 * bus reply after a query reaches `mBT3DeviceSwitchEvent`.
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

class TelephoneVM(app: Application) : BaseViewModel(app) {

    /**
     * Carries the Int data of event type 12290, posted at most once for each call to
     * `queryDeviceBt3State`.
     */
    val mBT3DeviceSwitchEvent = SingleLiveEvent<Int>()
    /**
     * Starts empty and is filled only when `getCallerReminderGuide` gets a result.
     */
    val callRemindGuideFiled = ObservableField<String>("")

    /**
     * True from a BT3 query until the next matching bus event, so events that arrive without a
     * query are ignored.
     */
    var flag = false

    /**
     * 获取BT3 设备状态
     */
    fun queryDeviceBt3State() {
        // Set before the request is sent, so a reply that arrives at once still finds the flag
        // raised.
        flag = true;
        QCYWatchManager.getInstance().queryDeviceBt3State()
    }

    override fun registerRxBus() {
        super.registerRxBus()

        val disposable = RxBus.getDefault()
            .toObservable(BusEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {

                when (it.type) {

                    /**
                     * 低功耗蓝牙与传统蓝牙连接状态
                     */
                    12290 -> {

                        Logs.d("BT3_DEVICE_SWITCH $flag")
                        if (flag) {
                            // The event data is cast to Int, and `postValue` delivers it to
                            // observers on the main thread.
                            mBT3DeviceSwitchEvent.postValue(it.data as Int)
                            // Cleared so that later 12290 events without a new query are dropped.
                            flag = false
                        }
                    }
                }
            }

        addSubscribe(disposable)
    }

    /**
     * 获取functionSelect列表
     */
    fun getFunctionSelectList():MutableList<PhoneFunSelectBean>{
        val functionList = mutableListOf<PhoneFunSelectBean>()
        val array = getApplication<Application>().resources.getStringArray(R.array.phone_select)
        val tips = getApplication<Application>().resources.getStringArray(R.array.phone_tips)
        // Each entry is paired with the tip at the same index, so `phone_tips` needs at least as
        // many items as `phone_select`.
        array.forEachIndexed { index, s ->

            if (QCYWatchManager.getInstance().isSupportBT3()){
                functionList.add(PhoneFunSelectBean(s,tips[index]))
            }else{
                // Without BT3 the item at index 2 is left out; for four entries, indices 0, 1 and
                // 3 are kept.
                if (index != 2){
                    functionList.add(PhoneFunSelectBean(s,tips[index]))
                    // Runs once for each kept entry, writing the same false value each time.
                    SPUtils.getInstance().put("ble_phone",false)
                }
            }
        }

        return functionList
    }

    /**
     * 获取functionSelect列表
     */
    fun getS3FunctionSelectList():MutableList<PhoneFunSelectBean>{
        val functionList = mutableListOf<PhoneFunSelectBean>()
        val array = getApplication<Application>().resources.getStringArray(R.array.phone_select)
        val tips = getApplication<Application>().resources.getStringArray(R.array.phone_tips)
        array.forEachIndexed { index, s ->
            // 支持 bt3.0  bt3.0、低功耗蓝牙
            if (QCYWatchManager.getInstance().isSupportBT3()){
                // 支持 来电提醒：bt3.0  bt3.0、低功耗蓝牙、来电提醒
                if (QCYWatchManager.getInstance().isSupportCallReminder()){
                    functionList.add(PhoneFunSelectBean(s,tips[index]))
                }else{

                    // With BT3 but no call reminder support, index 1 is dropped instead; for four
                    // entries, 0, 2 and 3 remain.
                    if (index != 1){
                        functionList.add(PhoneFunSelectBean(s,tips[index]))
                    }
                }
            }else{
                if (index != 2){
                    functionList.add(PhoneFunSelectBean(s,tips[index]))
                    SPUtils.getInstance().put("ble_phone",false)
                }
            }
        }

        return functionList
    }

    /**
     * 获取延迟时间列表
     */
    fun getDelayTimeList():MutableList<String>{

        val list = mutableListOf<String>()

        // The range is inclusive, giving 28 strings from "3" to "30".
        for (i in 3..30){

            list.add(i.toString())
        }

        return list
    }

    /**
     * 获取来电提醒说明文字
     */
    fun getCallerReminderGuide(isSwitch:Boolean = false){

        // With no current watch, no request is made and `callRemindGuideFiled` keeps its old
        // value.
        val watchBean = QCYWatchManager.getInstance().curWatchBean?:return
        val disposable = WatchAPI.getWatchService()
            .obtainCallerReminderGuide(watchBean.vendorId.toString())
            .compose(RxThreadHelper.rxSchedulerHelper())
            .subscribeWith(object : CommonObserver<String, BaseViewModel>() {

                override fun onResult(result: String) {

                    Logs.d("obtainCallerReminderGuide $result")
                    callRemindGuideFiled.set(result)
                    // By default only the field is updated; when `isSwitch` is true, the guide
                    // screen also opens with the text under "KEY".
                    if (isSwitch){
                        startActivity(CallRemindGuideActivity::class.java,Bundle().apply {
                            putString("KEY",result)
                        })
                    }
                }
            })

        addSubscribe(disposable)
    }
}
