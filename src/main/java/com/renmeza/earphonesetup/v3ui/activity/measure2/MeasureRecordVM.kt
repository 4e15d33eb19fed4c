/*
 * Loads measurement records for the record screens and publishes them through SingleLiveEvent
 * fields. getBloodPressOrOxRecord asks QCYWatchManager for one day of watch data. Depending on the
 * type it was called with, it sorts the oxygen, blood pressure or breathe list from the first
 * collection newest first and posts it. getMoodPressureData reads today's MoodPressBean rows from
 * LitePal through an Rx chain. When no watch data or no rows are found, neither method posts
 * anything, so observers get no update.
 */
package com.renmeza.earphonesetup.v3ui.activity.measure2

import android.app.Application
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.event.SingleLiveEvent
import com.evterio.mvvmlibs.tools.RxUtils
import com.renmeza.earphonesetup.v3ui.bean.BloodPressureDataBean
import com.renmeza.earphonesetup.v3ui.bean.BreatheBean
import com.renmeza.earphonesetup.v3ui.bean.MoodPressBean
import com.renmeza.earphonesetup.v3ui.bean.OxygenDataBean
import com.renmeza.earphonesetup.v3ui.bean.PageComponentBean
import com.renmeza.earphonesetup.v3ui.bean.WatchDataBean
import com.renmeza.earphonesetup.v3ui.bean.WatchDataCollection
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.utils.TimeUtils
import io.reactivex.Observable
import org.litepal.LitePal
import java.util.Calendar

class MeasureRecordVM(app: Application) : BaseViewModel(app) {

    //血氧记录
    val watchBloodOxListEvent = SingleLiveEvent<List<OxygenDataBean>>()

    //血压记录
    val watchBloodPressListEvent = SingleLiveEvent<List<BloodPressureDataBean>>()

    //呼吸率记录
    val watchBreatheListEvent = SingleLiveEvent<List<BreatheBean>>()


    //心情指数的记录
    val moodPressureListEvent = SingleLiveEvent<List<MoodPressBean>>()

    //获取血氧/血压/呼吸率记录
    fun getBloodPressOrOxRecord(type: Int) {
        // Today's date as yyyyMMdd is passed as both start and end, so only the current day is
        // requested.
        var startTime = TimeUtils.TimeFormat(Calendar.getInstance(), "yyyyMMdd")
        QCYWatchManager.getInstance().getWatchData(
            type,
            startTime,
            startTime,
            object : QCYWatchManager.GetDataCallback {
                override fun onDataReceive(
                    dataType: Int,
                    watchDataBean: WatchDataBean?,
                    pagerInfo: PageComponentBean?,
                ) {
                    // The outer type parameter, not dataType, picks the branch; types other than
                    // 3, 6 and 11 post nothing.
                    if (type == 3) {
                        if (watchDataBean?.mongoUserWatchLogs != null && watchDataBean.mongoUserWatchLogs.isNotEmpty()) {
                            // Reads only the first collection.
                            val oxygenBeans =
                                (watchDataBean.mongoUserWatchLogs[0] as WatchDataCollection).bloodOxygens
                            // Sorts in place, newest first: comparing times 100 and 200 returns
                            // 200 - 100 = 100, so the entry with time 200 comes first.
                            oxygenBeans.sortWith { bean1: OxygenDataBean, bean2: OxygenDataBean ->
                                bean2.time - bean1.time
                            }
                            watchBloodOxListEvent.postValue(oxygenBeans)
                        }

                    } else if (type == 6) {
                        if (watchDataBean?.mongoUserWatchLogs != null && watchDataBean.mongoUserWatchLogs.isNotEmpty()) {
                            val bloodPressBeans =
                                (watchDataBean.mongoUserWatchLogs[0] as WatchDataCollection).bloodPressures
                            // Same descending order, keyed on bloodPressureTime.
                            bloodPressBeans.sortWith { bean1: BloodPressureDataBean, bean2: BloodPressureDataBean ->
                                bean2.bloodPressureTime - bean1.bloodPressureTime
                            }
                            watchBloodPressListEvent.postValue(bloodPressBeans)
                        }
                    } else if (type == 11) {
                        if (watchDataBean?.mongoUserWatchLogs != null && watchDataBean.mongoUserWatchLogs.isNotEmpty()) {
                            val breatheBeans =
                                (watchDataBean.mongoUserWatchLogs[0] as WatchDataCollection).breatheBeans
                            breatheBeans.sortWith { bean1: BreatheBean, bean2: BreatheBean ->
                                bean2.time - bean1.time
                            }
                            watchBreatheListEvent.postValue(breatheBeans)
                        }
                    }
                }

                // Errors are dropped and post no event.
                override fun onError(e: String?) {}
            })
    }


    //获取心情压力数据
    fun getMoodPressureData(type: Int) {
        // Holds today's date as yyyyMMdd, matched against the calendar column of stored
        // MoodPressBean rows.
        var calendar = TimeUtils.TimeFormat(Calendar.getInstance(), "yyyyMMdd")
        // The query runs when the chain is subscribed, with scheduling left to
        // RxUtils.schedulersTransformer.
        val addSubscribe = Observable.create<List<MoodPressBean?>> { emitter ->
            val results: List<MoodPressBean> = LitePal.where(
                "calendar = ?",
                calendar
            ).order("time desc").find(MoodPressBean::class.java)
            emitter.onNext(results)
        }.compose(RxUtils.schedulersTransformer())
            .subscribe({ moodPressBeans ->
                if (moodPressBeans.isNotEmpty()) {
                    val moodPressureList: MutableList<MoodPressBean> =
                        ArrayList()
                    for (i in moodPressBeans.indices) {
                        // The !! throws if the query result holds a null entry.
                        val bean = moodPressBeans[i]!!
                        // Types 0 and 1 both copy every bean; any other type leaves the list
                        // empty, and that empty list is still posted.
                        when (type) {
                            0 -> moodPressureList.add(bean)
                            1 -> moodPressureList.add(bean)
                        }
                    }
                    moodPressureListEvent.postValue(moodPressureList)
                }
            })
        // Hands the subscription to the base view model's addSubscribe.
        addSubscribe(addSubscribe)
    }
}
