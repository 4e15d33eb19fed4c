/*
 * Builds a health summary list for the current watch and user. initView creates the adapter first,
 * because initData uses it. initData then makes one row each for heart rate, blood pressure, blood
 * oxygen, sleep and BMI, and fills them from the watch manager's newest readings and the user's
 * height and weight. It hands the rows to the adapter and trims them against the watch's function
 * map: the local map if it has entries, otherwise a map built from server cards. A tapped row
 * opens a detail screen chosen by its type code, with the row's name passed as the title.
 */
package com.renmeza.earphonesetup.v3ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.renmeza.base.BaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityHealthBinding
import com.renmeza.earphonesetup.manager.UserManager
import com.renmeza.earphonesetup.v3ui.activity.blood_ox.BloodOxActivity
import com.renmeza.earphonesetup.v3ui.activity.blood_pressure.BloodPressureActivity
import com.renmeza.earphonesetup.v3ui.activity.heart_rate.HeartRateActivity
import com.renmeza.earphonesetup.v3ui.activity.sleep.SleepActivity
import com.renmeza.earphonesetup.v3ui.adapter.HealthAdapter
import com.renmeza.earphonesetup.v3ui.bean.HealthDataBean
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.mamager.WatchCardManager
import com.renmeza.utils.CustomDecoration
import com.renmeza.utils.ScreenUtils
import com.renmeza.utils.TimeUtils
import java.util.Calendar
import java.util.Date
import kotlin.math.pow

class HealthActivity : BaseActivity() {

    private lateinit var mBinding: ActivityHealthBinding
    private lateinit var mAdapter: HealthAdapter
    /**
     * Rows in display order; tap positions index into this list, so it must match what the adapter
     * shows.
     */
    private val mHealthBeanList = ArrayList<HealthDataBean>()
    /**
     * Beans queued for removal; they are collected first and removed afterwards, because removing
     * from mHealthBeanList inside its own forEach would throw ConcurrentModificationException.
     */
    private val waitRemoveList = ArrayList<HealthDataBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityHealthBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initView()
        initData()
    }

    private fun initData() {
        val curWatchBean = QCYWatchManager.getInstance().currentDevice
        // The second argument is the type code that the click handler switches on. Each value
        // keeps the bean's default until a reading is found.
        val heartRateBean = HealthDataBean(getString(R.string.heart_rate), 6)
        val pressureBean = HealthDataBean(getString(R.string.blood_pressure), 1)
        val bloodOxBean = HealthDataBean(getString(R.string.blood_oxygen), 2)
        val sleepBean = HealthDataBean(getString(R.string.sleep), 3)
        val bmiBean = HealthDataBean(getString(R.string.bmi), 5)
        // With no current device, every row keeps only its name.
        if (curWatchBean != null) {
            val mHealthBean =
                QCYWatchManager.getInstance().getRateDataToday2WatchBean()
            if (mHealthBean != null) {
                // For example, a rate of 72 becomes "72" followed by the bpm string.
                heartRateBean.value = "${mHealthBean.rate}${getString(R.string.bpm)}"
            }
            val mBloodPressure =
                QCYWatchManager.getInstance().getBloodPressureNewest()
            if (mBloodPressure != null) {
                // Shown as high over low, e.g. "120/80".
                pressureBean.value =
                    "${mBloodPressure.hightBloodPressure}/${mBloodPressure.lowBloodPressure}"
            }
            val mOxygenDataBean =
                QCYWatchManager.getInstance().getOxygenDataLocalNewest()
            if (mOxygenDataBean != null) {
                bloodOxBean.value ="${mOxygenDataBean.oxygenValue}${getString(R.string.percent)}"
            }
            QCYWatchManager.getInstance().getSleepNewest()
            val totalSleepMinutes = curWatchBean.sleepTotalTime
            val sleepCalendar = TimeUtils.getCalendarByString(curWatchBean.sleepCalendar, "yyyyMMdd")
            // The cutoff is midnight six days before today. Sleep is shown only if its recorded
            // date is after the cutoff and the total exceeds 180 minutes; 450 minutes gives 7
            // hours and 30 minutes.
            val instance = Calendar.getInstance()
            instance.setTime(Date())
            instance.add(Calendar.DAY_OF_YEAR, -6)
            instance[Calendar.HOUR_OF_DAY] = 0
            instance[Calendar.MINUTE] = 0
            instance[Calendar.SECOND] = 0
            if (instance.before(sleepCalendar) && totalSleepMinutes > 3 * 60) {
                val hour = totalSleepMinutes / 60
                val minute = totalSleepMinutes % 60
                sleepBean.value = "$hour${getString(R.string.hour)} "+"$minute${getString(R.string.minutes)}"
            }

            val userInfo = UserManager.getInstance().userInfo
            if (userInfo != null) {
                var height: Double
                val statureUnit = userInfo.statureUnit
                // A unit of 2 is treated as inches (×0.0254 to metres); any other unit is treated
                // as centimetres (×0.01). For example, 170 gives 1.70 m.
                height = if (statureUnit == 2) {
                    userInfo.stature * 0.0254
                } else {
                    userInfo.stature * 0.01
                }
                var weight: Double
                val weightUnit = userInfo.weightUnit
                // A unit of 2 is treated as pounds (×0.4535924 to kg); any other unit is used as
                // kilograms directly.
                weight = if (weightUnit == 2) {
                    userInfo.weight * 0.4535924
                } else {
                    userInfo.weight.toDouble()
                }
                // For example, 65 kg / 1.70² = 65 / 2.89 ≈ 22.5, which falls in the normal band.
                val bmi = weight / height.pow(2.0)
                // Bands are below 17, 17 to 25 inclusive, above 25 up to 30, and above 30, each
                // with its own colour. A zero height with non-zero weight gives infinity
                // (obesity); zero for both gives NaN, which matches no band and leaves the row
                // unset.
                if (bmi < 17) {
                    bmiBean.value = getString(R.string.under_weight)
                    bmiBean.color = getColor(R.color.color_1_selected_2676ED)
                } else if (17 <= bmi && bmi <= 25) {
                    bmiBean.value = getString(R.string.normal)
                    bmiBean.color = getColor(R.color.color_2_selected_4DBC17)
                } else if (bmi > 25 && bmi <= 30) {
                    bmiBean.value = getString(R.string.overweight)
                    bmiBean.color = getColor(R.color.color_3_selected_FFAA31)
                } else if (bmi > 30) {
                    bmiBean.value = getString(R.string.obesity)
                    bmiBean.color = getColor(R.color.color_4_selected_EE5D31)
                }
            }
        }
        mHealthBeanList.add(heartRateBean)
        // The blood-pressure row exists only when the watch reports support, which shifts later
        // positions. The click handler therefore reads the bean's type rather than relying on
        // position.
        if(QCYWatchManager.getInstance().isSupportBloodPressureFunction){
            mHealthBeanList.add(pressureBean)
        }
        mHealthBeanList.add(bloodOxBean)
        mHealthBeanList.add(sleepBean)
        mHealthBeanList.add(bmiBean)
        mAdapter.setList(mHealthBeanList)
        // If the local map has entries, rows are renamed and pruned at once. Otherwise the server
        // request does the same when its callback arrives.
        try {
            val funsMap = QCYWatchManager.getInstance().funsMap
            Log.e("HealthActivity", "funsMapsize:" + funsMap.size)
            if (funsMap.size > 0) {
                updateNameAndrRemove(funsMap)
            }
            else {
                updateFunsMapServer()
            }
        } catch (e: Exception) {
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            try {
                // Ignores taps on positions that no longer exist after pruning.
                if (position < mHealthBeanList.size) {
                    val healthDataBean = mHealthBeanList[position]
                    val type = healthDataBean.type
                    val healthName = healthDataBean.name
                    when (type) {
                        1 -> {
                            startFunActivity(this, BloodPressureActivity::class.java, healthName)
                        }
                        2 -> {
                            startFunActivity(this, BloodOxActivity::class.java, healthName)
                        }
                        3 -> {
                            startFunActivity(this, SleepActivity::class.java, healthName)
                        }
                        5 -> {
                            startFunActivity(this, WeightCardActivity::class.java, healthName)
                        }
                        6 -> {
                            startFunActivity(this, HeartRateActivity::class.java, healthName)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 用funsMap中的名称更新条目，并移除funsMap中没有的条目
     */
    fun updateNameAndrRemove(funsMap: Map<Int, String>) {
        // Each row whose type is a key in funsMap takes the map's name; the others are queued for
        // removal.
        mHealthBeanList.forEach {
            // A missing key yields null, and toString turns it into the text "null", hence the
            // second check.
            val funName = funsMap[it.type].toString()
            if (!TextUtils.isEmpty(funName) && funName != "null") {
                Log.e("HealthActivity", "funName:" + funName)
                it.name = funName
            } else {
                waitRemoveList.add(it)
            }
        }
        waitRemoveList.forEach {
            Log.e("HealthActivity", "healthbean:" + it.name)
            mHealthBeanList.remove(it)
        }
        // View.post runs the refresh on the main thread even when this method is called from the
        // server callback.
        mBinding.recyclerView.post {
            mAdapter.setList(mHealthBeanList)
        }
    }

    // 本地没有功能数据时，从服务器获取卡片信息
    fun updateFunsMapServer() {
        val device = QCYWatchManager.getInstance().curWatchBean
        if (device != null) {
            // The model id selects which card list the server returns.
            val modelId = device.modelId
            WatchCardManager.getInstance().getWatchCardFromServer(modelId)
            { dialList ->
                if (dialList != null) {
                    try {
                        val funMap = QCYWatchManager.getInstance().funsMap
                        val size = dialList.size
                        for (i in 0 until size) {
                            val card = dialList[i]
                            // Card codes are used as keys and matched against the beans' type
                            // codes in updateNameAndrRemove.
                            val mCardCode = card.code //卡片编号
                            funMap.put(mCardCode, card.name)
                        }
                        updateNameAndrRemove(funMap)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    fun startFunActivity(context: Context, mClass: Class<*>, extraValue: String) {
        val intent = Intent(context, mClass)
        // The title travels under the "activityTitle" key. startActivity is called on this
        // activity, so context only serves to build the Intent.
        intent.putExtra("activityTitle", extraValue)
        startActivity(intent)
    }

    private fun initView() {
        mBinding.titleLayout.backImg.setOnClickListener {
            finish()
        }
        val titleLayout = mBinding.titleLayout
        titleLayout.titleTv.text = getString(R.string.health)
        mAdapter = HealthAdapter()
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Adds a vertical divider using a 15 dp value converted to pixels.
        mBinding.recyclerView.addItemDecoration(
            CustomDecoration(
                this, DividerItemDecoration.VERTICAL,
                R.drawable.divider_alarm, ScreenUtils.dip2px(this, 15f)
            )
        )
    }
}
