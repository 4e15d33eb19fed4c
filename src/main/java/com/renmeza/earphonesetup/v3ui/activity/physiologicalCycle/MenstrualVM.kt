/*
 * Holds the state of the menstrual-cycle screen. It reads cycle settings from the current watch,
 * builds calendar markers for the present cycle and the thirteen that follow, works out today's
 * phase message, and sends settings to the server. Results reach the screen through
 * SingleLiveEvent fields set with postValue, so background work can publish them. getForecastData
 * runs on a single background thread and rebuilds allFemaleCycleInfoList through
 * initCalendarViewData; only after that does getTodayType read the list. A bus event of type 16384
 * triggers getForecastData again.
 */
package com.renmeza.earphonesetup.v3ui.activity.physiologicalCycle

import android.app.Application
import com.blankj.utilcode.util.ThreadUtils
import com.haibin.calendarview.Calendar
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.bus.RxBus
import com.evterio.mvvmlibs.event.SingleLiveEvent
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.event.BusEvent
import com.renmeza.earphonesetup.v3ui.bean.MenstrualCycleBean
import com.renmeza.earphonesetup.v3ui.mamager.MenstrualCycleManager
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI
import com.renmeza.earphonesetup.v3ui.utils.MenstrualUtil
import com.renmeza.utils.TimeUtils
import com.yc.pedometer.info.FemaleMenstrualCycleInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import okhttp3.Call
import org.json.JSONObject

class MenstrualVM(app: Application) : BaseViewModel(app) {

    /**
     * Receives 200 after the server answers a setPhysiologicalPeriod call. Failures post nothing.
     */
    val physiologicalPeriodEvent= SingleLiveEvent<Int>()
    val menstrualRespEvent= SingleLiveEvent<MenstrualCycleBean>()
    /**
     * Holds every cycle day from the last forecast, including the type 2 entries that get no
     * calendar marker. It is cleared at the start of each rebuild.
     */
    var allFemaleCycleInfoList: MutableList<FemaleMenstrualCycleInfo> = mutableListOf()
    val forecastDataEvent = SingleLiveEvent<MutableMap<String,Calendar>?>()
    val typeEvent = SingleLiveEvent<String>()
    override fun registerRxBus() {
        super.registerRxBus()
        // Events are handled on the main thread. Passing the subscription to addSubscribe keeps it
        // with the ViewModel's other subscriptions.
        val busSubscription: Disposable = RxBus.getDefault().toObservable(
            BusEvent::class.java
        ).observeOn(AndroidSchedulers.mainThread()).subscribe({ busEvent->
            when (busEvent.type) {
                16384 -> getForecastData()
            }
        })
        addSubscribe(busSubscription)
    }
    fun getMenstrualResp() {
        // If no watch is connected, no event is posted.
        val watch = QCYWatchManager.getInstance().currentDevice ?: return
        val bean = MenstrualCycleBean()
        bean.menstrualPeriodLg = watch.menstrualPeriodLg
        bean.physiologicalLg = watch.physiologicalLg
        bean.beforeMenstrualTime = watch.beforeMenstrualTime
        bean.isReminderSwitch = watch.isMenstrualRemine()
        menstrualRespEvent.postValue(bean)
    }
    fun getForecastData() {
        ThreadUtils.executeBySingle(object : ThreadUtils.SimpleTask<Boolean>() {
            @Throws(Throwable::class)
            override fun doInBackground(): Boolean {
                // With no watch the task returns false, and an empty beforeMenstrualTime skips the
                // rebuild. In both cases no event fires and the old list stays.
                val watch = QCYWatchManager.getInstance().currentDevice ?: return false
                if (!watch.beforeMenstrualTime.isNullOrEmpty()) {
                    // The list is cleared first because initCalendarViewData only appends, so
                    // repeated runs would otherwise duplicate days.
                    allFemaleCycleInfoList.clear()
                    val map: MutableMap<String, Calendar> = initCalendarViewData(
                        watch.beforeMenstrualTime,
                        watch.menstrualPeriodLg,
                        watch.physiologicalLg
                    )
                    // This must follow initCalendarViewData, which fills the list that
                    // getTodayType reads.
                    getTodayType(allFemaleCycleInfoList)
                    // The map is stored on MenstrualUtil.forecastData as well as posted to the
                    // screen.
                    MenstrualUtil.forecastData=map
                    forecastDataEvent.postValue(map)
                }
                return true
            }

            override fun onSuccess(result: Boolean) {
            }
        })
    }

    /**
     * 初始化日历控件的数据：经期天数和排卵天数
     *
     * @param startCalendarS 这次经期开始时间
     * @param duration       经期持续时间
     * @param cycle          生理周期，表示一次经期时间到下一次经期时间
     * @return 有数据的一个map集合
     */
    fun initCalendarViewData(
        startCalendarS: String,
        duration: Int,
        cycle: Int
    ): MutableMap<String, Calendar> {
        var startCalendarS1 = startCalendarS
        val map: MutableMap<String, Calendar> = HashMap()
        val femaleMenstrualCycleInfoList: List<FemaleMenstrualCycleInfo>? =
            QCYWatchManager.getInstance()
                .getFemaleMenstrualCycle(startCalendarS1, duration, cycle)
        // If the first cycle is null or empty, the thirteen later cycles are skipped too, and an
        // empty map is returned.
        if (femaleMenstrualCycleInfoList != null && femaleMenstrualCycleInfoList.isNotEmpty()) {
            val size =femaleMenstrualCycleInfoList.size
            for (i in 0..<size) {
                val info = femaleMenstrualCycleInfoList[i]
                // Type 2 days get no calendar marker, but they are still recorded in
                // allFemaleCycleInfoList for getTodayType.
                if (info.type != 2) {
                    val schemeCalendar: Calendar = MenstrualUtil.getSchemeCalendar(
                        info,false
                    )
                    // Keys come from the Calendar's toString, so when two markers give equal
                    // strings, only the later one is kept.
                    map[schemeCalendar.toString()] = schemeCalendar
                }
                allFemaleCycleInfoList.add(info)
            }
            //生成后续13个周期的数据
            for (i in 0..12) {
                // Each pass moves the start forward with TimeUtils.getNext by cycle. Thirteen
                // passes plus the first cycle give fourteen cycles in all.
                startCalendarS1 = TimeUtils.getNext(startCalendarS1, cycle)
                val cycleInfoList: List<FemaleMenstrualCycleInfo> =
                    QCYWatchManager.getInstance().getFemaleMenstrualCycle(
                        startCalendarS1,
                        duration,
                        cycle
                    )
                val itemSize =cycleInfoList.size
                for (j in 0..<itemSize) {
                    val info = cycleInfoList[j]
                    if (info.type != 2) {
                        val schemeCalendar: Calendar = MenstrualUtil.getSchemeCalendar(
                            info,true
                        )
                        map[schemeCalendar.toString()] = schemeCalendar
                    }
                    allFemaleCycleInfoList.add(info)
                }
            }
        }
        return map
    }
    fun getTodayType(allFemaleInfoList: MutableList<FemaleMenstrualCycleInfo>) {
        val calendarNow = java.util.Calendar.getInstance()
        val todayCycle =
            TimeUtils.TimeFormat(calendarNow, null)
        for (info in allFemaleInfoList) {
            if (info.calendar == todayCycle) {
                var todayMsg: String = getApplication<Application>().getString(R.string.physiological_speculation)
                val isPhyForecast = MenstrualUtil.isPhyForecast(todayCycle)
                todayMsg += MenstrualUtil.getTypeMsg(
                    getApplication<Application>(),
                    info.type,
                    isPhyForecast
                )
                // A message is posted for each entry whose date matches today. None is posted when
                // no entry matches.
                typeEvent.postValue(todayMsg)
            }
        }
    }
    fun setPhysiologicalPeriod(isOpen:Boolean,beforeMenstrualTime:String?, menstrualPeriodLg:Int, physiologicalLg:Int){
        MenstrualCycleManager.instance.setPhysiologicalPeriod(isOpen, beforeMenstrualTime, menstrualPeriodLg, physiologicalLg,object :WatchHttpAPI.JsonCallback{
            // Any response posts 200, and the JSON body is not read.
            override fun onResponse(call: Call, jsonObject: JSONObject) {
                physiologicalPeriodEvent.postValue(200)

            }

            // Failures post no event, so the screen gets no signal.
            override fun onFailure(call: Call, error: Int, errorMsg: String) {

            }

        })
    }
}
