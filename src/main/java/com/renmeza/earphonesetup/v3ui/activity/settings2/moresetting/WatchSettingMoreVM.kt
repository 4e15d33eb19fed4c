/*
 * Subscribes to BusEvent objects on the RxBus and handles them on the main thread. Type 20480
 * closes the screen, and type 20481 posts 1 to mResumeEvent, which the activity observes to redraw
 * its list. The subscription is passed to addSubscribe for the base class to manage.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.moresetting

import android.app.Application
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.bus.RxBus
import com.evterio.mvvmlibs.event.SingleLiveEvent
import com.renmeza.earphonesetup.event.BusEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class WatchSettingMoreVM(app: Application) : BaseViewModel(app) {
    val mResumeEvent = SingleLiveEvent<Int>()
    override fun registerRxBus() {
        super.registerRxBus()
        val busEventSubscribe: Disposable = RxBus.getDefault().toObservable(BusEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { busEvent ->
                    when (busEvent.type) {
                        // Any other event type is ignored.
                        20480 -> finish()
                        20481 -> mResumeEvent.postValue(1)
                    }
                }
        addSubscribe(busEventSubscribe)
    }
}
