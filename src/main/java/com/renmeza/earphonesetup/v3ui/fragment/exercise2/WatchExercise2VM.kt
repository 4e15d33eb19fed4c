/*
 * Loads the current watch's sport groups and this month's sport totals, and publishes them through
 * three SingleLiveEvents that the fragment observes. getData runs both requests together and sorts
 * the responses by their runtime type. findSportsGroup reloads only the groups. RxBus events,
 * handled on the main thread, either trigger that reload or pass on a selected index. Both request
 * methods return without subscribing when there is no current device.
 */
package com.renmeza.earphonesetup.v3ui.fragment.exercise2

import android.app.Application
import com.blankj.utilcode.util.ToastUtils
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.bus.RxBus
import com.evterio.mvvmlibs.event.SingleLiveEvent
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.earphonesetup.event.BusEvent
import com.renmeza.earphonesetup.http.CommonObserver
import com.renmeza.earphonesetup.http.WatchAPI
import com.renmeza.earphonesetup.http.res.SportsGroupVO
import com.renmeza.earphonesetup.v3ui.bean.AllSportDataBean
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.utils.RxThreadHelper
import com.renmeza.utils.TimeUtils
import io.reactivex.Observable
import com.renmeza.earphonesetup.http.ApiResult
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Calendar

class WatchExercise2VM(app: Application) : BaseViewModel(app) {

    val sportsGroupEvent: SingleLiveEvent<SportsGroupVO> = SingleLiveEvent()
    val allSportDataEvent: SingleLiveEvent<AllSportDataBean?> = SingleLiveEvent()
    val selectSportEvent: SingleLiveEvent<Int> = SingleLiveEvent()

    // 使用RxBus 进行订阅的数据处理
    override fun registerRxBus() {
        super.registerRxBus()

        // The bus subscription is handed to addSubscribe in the same way as the request
        // subscriptions.
        val busSub = RxBus.getDefault().toObservable(BusEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                when (event.type) {
                    // 259 reloads only the group list, not the monthly totals.
                    259 -> {
                        // 重新加载数据
                        findSportsGroup()
                    }

                    260 -> {
                        // 选择运动
                        selectSportEvent.postValue(event.data as Int?)
                    }

                    else -> {}
                }
            }
        addSubscribe(busSub)
    }

    /**
     * 获取运动组
     */
    fun findSportsGroup() {
        // Without a current device no request is made.
        val device = QCYWatchManager.getInstance().currentDevice ?: return
        val subWeather = WatchAPI.getSportsService()
            .findSportGroupList(device.modelId)
            .compose(RxThreadHelper.rxSchedulerHelper())
            .subscribeWith(object : CommonObserver<SportsGroupVO, BaseViewModel>(this, false) {
                override fun onResult(result: SportsGroupVO) {
                    try {
                        Logs.d("getData SportsGroupVO " + result.usersports.size)
                        // The fragment reacts to this by replacing the list and resetting the
                        // selection to the first item.
                        sportsGroupEvent.postValue(result)
                    } catch (e: Exception) {
                    }
                }

                override fun onFailed(code: Int, msg: String?) {
                    super.onFailed(code, msg)
                    // This failure toast shows only the message, while getData's also shows the
                    // code.
                    ToastUtils.showShort(msg)
                }
            })
        addSubscribe(subWeather)
    }

    /**
     * 获取所需的所有数据
     */
    fun getData() {
        // One observer handles both merged responses and tells them apart by runtime type. A
        // result of any other type is dropped.
        val observer = object : CommonObserver<Any, BaseViewModel>(this, false) {
            override fun onResult(result: Any) {
                try {
                    if (result is AllSportDataBean) {
                        Logs.d("getData AllSportDataBean $result")
                        allSportDataEvent.postValue(result)
                    } else if (result is SportsGroupVO) {
                        Logs.d("getData SportsGroupVO " + result.usersports.size)
                        sportsGroupEvent.postValue(result)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFailed(code: Int, msg: String?) {
                super.onFailed(code, msg)
                ToastUtils.showShort("$msg = $code")
            }
        }

        // Returning here leaves the observer created but never subscribed.
        val device = QCYWatchManager.getInstance().currentDevice ?: return
        // 获取当月的起至日期
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DATE, 1)
        val beginTime = TimeUtils.TimeFormat(calendar, "yyyyMMdd")

        // roll changes only the day field, with no carry into the month. Rolling day 1 back by one
        // wraps to the last day of the same month, so in a 30-day month it becomes 30.
        calendar.roll(Calendar.DATE, -1)
        val endTime = TimeUtils.TimeFormat(calendar, "yyyyMMdd")
        // mergeDelayError passes on each response as it arrives and holds back an error until both
        // sources finish, so one failing call still lets the other's result reach onResult. The
        // cast lets one CommonObserver<Any> subscribe to both.
        val call =
            (Observable.mergeDelayError(
                WatchAPI.getSportsService().findSportGroupList(device.modelId),
                WatchAPI.getSportsService().findSportsModesInfo(
                    -1,
                    beginTime,
                    endTime,
                    device.mac,
                    0,
                    30
                )
            ) as Observable<ApiResult<Any>>)
                .compose(RxThreadHelper.rxSchedulerHelper())
                .subscribeWith(observer)
        addSubscribe(call)
    }

}
