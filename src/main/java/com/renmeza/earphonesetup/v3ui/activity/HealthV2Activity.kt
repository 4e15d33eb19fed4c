/*
 * Shows a health list whose rows come entirely from the HealthV2VM view model, not from local
 * readings. initData sets up the list and click routing, then asks the view model to fetch cards
 * from the server. The result arrives through watchListEvent, which replaces both the adapter data
 * and a local copy. Taps read the local copy by position and open a detail screen chosen by type
 * code.
 */
package com.renmeza.earphonesetup.v3ui.activity

import android.content.Intent
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityHealthV2Binding
import com.renmeza.earphonesetup.v3ui.activity.blood_ox.BloodOxActivity
import com.renmeza.earphonesetup.v3ui.activity.blood_pressure.BloodPressureActivity
import com.renmeza.earphonesetup.v3ui.activity.emotion.MoodActivity
import com.renmeza.earphonesetup.v3ui.activity.heart_rate.HeartRateActivity
import com.renmeza.earphonesetup.v3ui.activity.physiologicalCycle.PhysiologicalDailyActivity
import com.renmeza.earphonesetup.v3ui.activity.pressure.PressureActivity
import com.renmeza.earphonesetup.v3ui.activity.sleep.SleepActivity
import com.renmeza.earphonesetup.v3ui.adapter.HealthAdapter
import com.renmeza.earphonesetup.v3ui.bean.HealthDataBean
import com.renmeza.utils.CustomDecoration
import com.renmeza.utils.ScreenUtils

class HealthV2Activity : CYDataBindingBaseActivity<ActivityHealthV2Binding, HealthV2VM>(R.layout.activity_health_v2) {
    private lateinit var mAdapter: HealthAdapter
    /**
     * A copy of the rows shown by the adapter, used to turn a tapped position into a bean.
     */
    private val mHealthBeanList = ArrayList<HealthDataBean>()

    override fun initData() {
        mBinding.titleLayout.titleTv.text = getString(R.string.health)
        mAdapter = HealthAdapter()
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mBinding.recyclerView.addItemDecoration(
            CustomDecoration(
                this, DividerItemDecoration.VERTICAL,
                R.drawable.divider_alarm, ScreenUtils.dip2px(this, 15f)
            )
        )
        // Uses the same type-to-screen mapping as the older health screen, plus codes 7, 9 and 10
        // for pressure, mood and cycle. Unknown codes do nothing.
        mAdapter.setOnItemClickListener { _, _, position ->
            try {
                // Until the first event arrives the list is empty, so every tap is ignored here.
                if (position < mHealthBeanList.size) {
                    val healthDataBean = mHealthBeanList[position]
                    val type = healthDataBean.type
                    val healthName = healthDataBean.name
                    when (type) {
                        1 -> {
                            startFunActivity(BloodPressureActivity::class.java, healthName)
                        }
                        2 -> {
                            startFunActivity(BloodOxActivity::class.java, healthName)
                        }
                        3 -> {
                            startFunActivity(SleepActivity::class.java, healthName)
                        }
                        5 -> {
                            startFunActivity(WeightCardActivity::class.java, healthName)
                        }
                        6 -> {
                            startFunActivity(HeartRateActivity::class.java, healthName)
                        }
                        7 -> {
                            startFunActivity(PressureActivity::class.java, healthName)
                        }
                        9 -> {
                            startFunActivity(MoodActivity::class.java, healthName)
                        }
                        10 -> {
                            startFunActivity(PhysiologicalDailyActivity::class.java, healthName)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
        // 从服务器获取卡片信息
        mViewModel.getWatchCardFromServer()
    }

    override fun initListener() {
        mBinding.titleLayout.backImg.setOnClickListener {
            finish()
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Null events are skipped. Otherwise the adapter and the copy get the same items, so tap
        // positions line up with what is drawn.
        observe(mViewModel.watchListEvent){
            if(it != null){
                mAdapter.setList(it)
                mHealthBeanList.clear()
                mHealthBeanList.addAll(it)
            }
        }
    }

    /**
     * Passes the row name to the detail screen under the "activityTitle" extra.
     */
    fun startFunActivity(mClass: Class<*>, extraValue: String) {
        val intent = Intent(this, mClass)
        intent.putExtra("activityTitle", extraValue)
        startActivity(intent)
    }
}
