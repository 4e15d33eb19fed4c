/*
 * Fetches the firmware info for the current watch from the server and reports it through
 * firmwareVersionEvent. The value posted is either a usable record or null; null covers a failed
 * request, an empty response and a record missing its URL or version. WatchSetting2Fragment
 * triggers the request and observes the event.
 */
package com.renmeza.earphonesetup.v3ui.fragment.setting2

import android.app.Application
import android.text.TextUtils

import com.blankj.utilcode.util.GsonUtils
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.event.SingleLiveEvent
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.earphonesetup.http.CommonObserver
import com.renmeza.earphonesetup.http.WatchAPI
import com.renmeza.earphonesetup.http.res.FirmwareVersionVO
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.utils.RxThreadHelper

class WatchSetting2VM(app: Application) : BaseViewModel(app) {
    /**
     * Null is a real value here, meaning "no usable update info", so observers must handle it.
     */
    val firmwareVersionEvent = SingleLiveEvent<FirmwareVersionVO?>()

    /**
     * When no watch is selected, it returns without posting anything, so observers see no change
     * at all.
     */
    fun getFirmwareVersion() {
        val curWatchBean: QCYWatchBean? = QCYWatchManager.getInstance().curWatchBean
        if (curWatchBean == null) {
            return
        }
        // The watch's flageid and vendorId are converted to strings. They are sent along with the
        // constant "2", the current firmware version and the device name.
        val disposable = WatchAPI.getWatchService().getFirmwareVersion(
            "public/getFirmwareVersion", curWatchBean.flageid.toString() + "",
            curWatchBean.vendorId.toString() + "", "2",
            curWatchBean.firmwareVersion, curWatchBean.deviceName
        ).compose(RxThreadHelper.rxSchedulerHelper()).subscribeWith(object :
            CommonObserver<FirmwareVersionVO, BaseViewModel>() {
            override fun onNullData() {
                firmwareVersionEvent.postValue(null)
            }

            override fun onResult(result: FirmwareVersionVO) {
                Logs.d("getFirmwareVersion " + GsonUtils.toJson(result))
                // A record counts only if both firmwareUrl and currentVersion are non-empty.
                // Otherwise it is reported as null, like a failure.
                if (!TextUtils.isEmpty(result.firmwareUrl) && !TextUtils.isEmpty(result.currentVersion)
                ) {
                    firmwareVersionEvent.postValue(result)
                } else {
                    firmwareVersionEvent.postValue(null)
                }
            }

            override fun onFailed(code: Int, msg: String?) {
                super.onFailed(code, msg)
                Logs.d("getFirmwareVersion $msg")
                firmwareVersionEvent.postValue(null)
            }
        })
        // Registering the disposable ties the request to the view model's lifetime through
        // BaseViewModel.
        addSubscribe(disposable)
    }
}
