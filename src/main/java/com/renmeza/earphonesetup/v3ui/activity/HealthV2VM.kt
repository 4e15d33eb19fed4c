/*
 * Builds the list of health summary tiles for the connected watch. getWatchCardFromServer fetches
 * the card layout for the current watch model, orders it by sortPage and passes it to
 * initHealthData. initHealthData turns each card code into a HealthDataBean, filling it from the
 * latest readings cached in QCYWatchManager or from the user's profile. The finished list is
 * published through watchListEvent. Nothing is posted when QCYWatchManager has no current device.
 */
package com.renmeza.earphonesetup.v3ui.activity

import android.app.Application
import android.util.Log
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.event.SingleLiveEvent
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.manager.UserManager
import com.renmeza.earphonesetup.v3ui.bean.HealthDataBean
import com.renmeza.earphonesetup.v3ui.bean.WatchHomeCard
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.mamager.WatchCardManager
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls
import com.renmeza.utils.TimeUtils
import java.util.Calendar
import java.util.Date

class HealthV2VM(application: Application) : BaseViewModel(application) {

    /**
     * Carries each finished tile list to the UI. It is set with postValue, so it can be filled
     * from the server callback.
     */
    val watchListEvent = SingleLiveEvent<List<HealthDataBean>>()


    fun getWatchCardFromServer() {
        val currentDevice = QCYWatchManager.getInstance().curWatchBean
        currentDevice?.run {
            Log.e("测试", "getWatchCardFromServer--")
            // This runs only when curWatchBean is non-null. A null or empty server result still
            // yields an empty list, which initHealthData posts as an empty tile list.
            WatchCardManager.getInstance().getWatchCardFromServer(modelId){
                val cardList = mutableListOf<WatchHomeCard>()
                if(!it.isNullOrEmpty()){
                    cardList.addAll(it)
                }
                // sortBy is stable, so cards with equal sortPage keep the server's order.
                cardList.sortBy {
                    it.sortPage
                }
                initHealthData(cardList)
            }
        }

    }

    /**
     * Each card becomes at most one tile, in card order. Codes other than 1, 2, 3, 5, 6, 7 and 9
     * produce no tile. A tile whose reading is missing is still added, with its value left unset.
     */
    fun initHealthData(usedWatchList:MutableList<WatchHomeCard>) {
        val currentDevice = QCYWatchManager.getInstance().currentDevice
        val context = getApplication<Application>()
        currentDevice?.run {
            val list = mutableListOf<HealthDataBean>()
            usedWatchList.forEach {
                when(it.code){
                    1 ->{
                        val healthBean = HealthDataBean(it.name,1)
                        val bloodPressureNewest = QCYWatchManager.getInstance().bloodPressureNewest
                        bloodPressureNewest?.run {
                            val sb =StringBuilder()
                            // Formats as high/low: 120 and 80 give "120/80".
                            sb.append(hightBloodPressure.toString()).append("/").append(lowBloodPressure.toString())
                            healthBean.value = sb.toString()
                        }
                        list.add(healthBean)
                    }

                    2 ->{
                        val bodyOxygenData = HealthDataBean(it.name,2)
                        val oxygenDataLocalNewest = QCYWatchManager.getInstance().oxygenDataLocalNewest
                        oxygenDataLocalNewest?.run {
                            val sb = StringBuilder()
                            sb.append(oxygenValue.toString()).append(context.getString(R.string.percent))
                            bodyOxygenData.value = sb.toString()
                        }
                        list.add(bodyOxygenData)
                    }

                    3 ->{
                        val slpQulityData = HealthDataBean(it.name,3)
                        QCYWatchManager.getInstance().sleepNewest
                        // Sleep total and date are read from this, the current device object that
                        // the enclosing run receives.
                        val sleepTotalTime = this.sleepTotalTime
                        val sleepCalendar: Calendar? = TimeUtils.getCalendarByString(this.sleepCalendar, "yyyyMMdd")
                        // The threshold is six days before today at 00:00:00; milliseconds are not
                        // cleared.
                        val before = Calendar.getInstance()
                        before.setTime(Date())
                        before.add(Calendar.DAY_OF_YEAR,-6)
                        before.set(Calendar.HOUR_OF_DAY, 0)
                        before.set(Calendar.MINUTE, 0)
                        before.set(Calendar.SECOND, 0)
                        //近一周有数据
                        if(before.before(sleepCalendar)){
                            if (sleepTotalTime > 180) { //如果睡眠时间超过3小时
                                // Minutes are split into hours and remainder: 425 gives 7 and 5. A
                                // total of exactly 180 or less shows no value.
                                val hour = sleepTotalTime / 60
                                val minute = sleepTotalTime % 60
                                val sb = StringBuilder()
                                sb.append(hour.toString()).append(context.getString(R.string.hour))
                                    .append(" ")
                                    .append(minute.toString()).append(context.getString(R.string.minutes))
                                slpQulityData.value = sb.toString()
                            }
                        }
                        list.add(slpQulityData)
                    }

                    5 -> {
                        val bodyTempData = HealthDataBean(it.name,5)
                        val userInfo = UserManager.getInstance().userInfo
                        userInfo?.run {
                            // Unit 2 is converted from inches to metres with 0.0254; any other
                            // unit is treated as centimetres.
                            val height_m = if (statureUnit == 2) {
                                stature * 0.0254
                            } else {
                                stature * 0.01
                            }
                            val weight_kg = if (weightUnit == 2) {
                                // Unit 2 converts pounds to kilograms. A null weight throws here
                                // in either branch.
                                weight!! * 0.4535924
                            } else {
                                weight!!
                            }
                            // Example: 170 cm and 65 kg give 65 / 2.89 ≈ 22.5, the normal band.
                            // Zero height with zero weight gives NaN, which matches no band and
                            // leaves the value unset. Zero height with a positive weight gives
                            // Infinity, which lands in obesity.
                            val bmi =weight_kg/(height_m * height_m)
                            if (bmi < 17) {
                                bodyTempData. value = context.getString(R.string.under_weight)
                                bodyTempData.color = context.getColor(R.color.color_1_selected_2676ED)
                            } else if (17 <= bmi && bmi <= 25) {
                                bodyTempData.value = context.getString(R.string.normal)
                                bodyTempData.color = context.getColor(R.color.color_2_selected_4DBC17)
                            } else if (bmi > 25 && bmi <= 30) {
                                bodyTempData.value = context.getString(R.string.overweight)
                                bodyTempData.color = context.getColor(R.color.color_3_selected_FFAA31)
                            } else if (bmi > 30) {
                                bodyTempData.value = context.getString(R.string.obesity)
                                bodyTempData.color = context.getColor(R.color.color_4_selected_EE5D31)
                            }

                        }
                        list.add(bodyTempData)
                    }

                    6 ->{
                        //心率
                        val hrData = HealthDataBean(it.name,6)
                        val rateDataToday2WatchBean = QCYWatchManager.getInstance().rateDataToday2WatchBean
                        rateDataToday2WatchBean?.run {
                            // The value is the rate followed by the bpm label, with no space
                            // between them.
                            hrData.value = rate.toString() + context.getString(R.string.bpm)
                        }
                        list.add(hrData)
                    }

                    7 ->{
                        val streeLevelData = HealthDataBean(it.name,7)
                        // Codes 7 and 9 both read this same real-time record, using its pressure
                        // value and its mood value respectively.
                        val moodPressureRealTime = QCYWatchManager.getInstance().moodPressureRealTime
                        moodPressureRealTime?.run {
                            streeLevelData.value = pressureValue.toString()
                        }
                        list.add(streeLevelData)
                    }

                    9 ->{
                        val moodData = HealthDataBean(it.name,9)
                        val moodPressureRealTime = QCYWatchManager.getInstance().moodPressureRealTime
                        moodPressureRealTime?.run {
                           val moodMsg =  WatchUitls.getMoodMsg(context,moodValue)
                            // A null mood message throws here rather than leaving the tile empty.
                            moodData.value = moodMsg!!
                        }
                        list.add(moodData)
                    }



                }

            }


            // postValue hands the list to the main thread, which lets this run from the server
            // callback.
            watchListEvent.postValue(list)
        }


    }
}
