/*
 * Submits the user's chosen sport types to the sports service and broadcasts a bus event when the
 * server confirms. The request runs through RxThreadHelper's scheduler transform. The resulting
 * observer is registered with the view model through addSubscribe, so the base class can track it.
 */
package com.renmeza.earphonesetup.v3ui.activity.sport.group

import android.app.Application
import com.blankj.utilcode.util.ToastUtils
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.bus.RxBus
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.earphonesetup.event.BusEvent
import com.renmeza.earphonesetup.http.CommonObserver
import com.renmeza.earphonesetup.http.WatchAPI
import com.renmeza.earphonesetup.http.res.SportsTypes
import com.renmeza.utils.RxThreadHelper

class SportsGroupVM(app: Application) : BaseViewModel(app) {

    fun addUserSports(sportList : List<SportsTypes>) {
        // The observer is kept in a variable only so it can be handed to addSubscribe below.
        var observer = WatchAPI.getSportsService().addUserSports(sportList)
            .compose(RxThreadHelper.rxSchedulerHelper())
            .subscribeWith(object : CommonObserver<Int, BaseViewModel>() {
                override fun onResult(t: Int) {
                    Logs.d("addUserSports $t")
                    // Only a result of exactly 1 posts event 259 with no payload; any other value
                    // is only logged.
                    if (t == 1) {
                        RxBus.getDefault().post(
                            BusEvent(
                                259, null
                            )
                        )
                    }
                }

                override fun onFailed(errCode: Int, errMessage: String?) {
                    super.onFailed(errCode, errMessage)
                    ToastUtils.showShort(errMessage)
                }

            })
        addSubscribe(observer)
    }

}
