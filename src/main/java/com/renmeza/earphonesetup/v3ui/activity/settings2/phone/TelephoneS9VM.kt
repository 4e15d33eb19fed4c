/*
 * View model for a phone settings screen that reads and writes watch notification flags through
 * WearExternalManager components and fetches caller-reminder guide text over HTTP.
 * getSettingEnableState caches the notification flag and posts the incoming-call flag;
 * setNotificationConfig then resends that cached flag with a new incoming value, so it should
 * follow a successful read. getContactLimit posts the contact maximum, and getCallerReminderGuide
 * stores guide text and may open the guide screen.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.phone

import android.app.Application
import android.os.Bundle

import androidx.databinding.ObservableField

import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.event.SingleLiveEvent
import com.evterio.mvvmlibs.tools.Logs
import com.quataza.protocol.WearExternalManager
import com.quataza.protocol.api.component.notification.NotificationConfig
import com.quataza.protocol.api.data.Constants
import com.renmeza.earphonesetup.http.CommonObserver
import com.renmeza.earphonesetup.http.WatchAPI
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.utils.RxThreadHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TelephoneS9VM(app: Application):BaseViewModel(app) {

    /**
     * Stays 0 until getSettingEnableState succeeds; setNotificationConfig sends it back unchanged
     * so only the incoming flag moves.
     */
    private var mNotificationEnable = 0
    val mIncomingEvent = SingleLiveEvent<Int>()
    val mContactMaxCount = SingleLiveEvent<Int>()

    val callRemindGuideFiled = ObservableField<String>("")

    fun setNotificationConfig(enable: Int) {
        // A new IO-dispatcher scope keeps the watch call off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            WearExternalManager.getNotificationComponent()?.setNotificationConfig(
                NotificationConfig(
                    mNotificationEnable,
                    enable
                )
            )
        }
    }

    fun getSettingEnableState(){
        CoroutineScope(Dispatchers.IO).launch {
            val stateResponse = WearExternalManager.getSettingComponent()?.getSettingEnableState(
                mutableListOf(
                    Constants.KEY_NOTIFICATION_ENABLE,
                    Constants.KEY_NOTIFICATION_INCOMING_ENABLE
                )
            )
            // A missing component or failed response posts nothing, so observers keep their last
            // value.
            if (stateResponse != null) {
                if (stateResponse.isSuccess && stateResponse.data != null) {
                    val incomingEnable = stateResponse.data!!.getInt("incomingEnable")
                    // Cached only here; the incoming flag is not kept in the view model.
                    mNotificationEnable = stateResponse.data!!.getInt("notificationEnable")
                    // postValue because this runs on an IO thread.
                    mIncomingEvent.postValue(incomingEnable)
                }
            }

        }
    }

    fun getContactLimit(){
        CoroutineScope(Dispatchers.IO).launch {
            val contactLimitResp = WearExternalManager.getContactComponent()?.getContactLimit()
            if (contactLimitResp != null) {
                if (contactLimitResp.isSuccess && contactLimitResp.data != null) {
                    // Only a successful response with data posts a count; otherwise observers see
                    // nothing.
                    mContactMaxCount.postValue(contactLimitResp.data!!.maxCount)
                }
            }
        }
    }

    fun getCallerReminderGuide(isSwitch:Boolean = false) {
        // Without a current watch no request is made and the field keeps its old text.
        val curWatchBean = QCYWatchManager.getInstance().curWatchBean ?: return
        val disposable = WatchAPI.getWatchService().obtainCallerReminderGuide(
            curWatchBean.vendorId.toString()
        ).compose(RxThreadHelper.rxSchedulerHelper()).subscribeWith(object: CommonObserver<String, BaseViewModel>(){
            override fun onResult(result: String) {
                Logs.d("obtainCallerReminderGuide $result")
                callRemindGuideFiled.set(result)
                // True also opens CallRemindGuideActivity, passing the text under "KEY"; false
                // only updates the field.
                if (isSwitch){
                    startActivity(CallRemindGuideActivity::class.java, Bundle().apply {
                        putString("KEY", result)
                    })
                }
            }
        })
        //添加订阅
        addSubscribe(disposable)
    }

}
