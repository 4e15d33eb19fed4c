/*
 * Shows blood-pressure history as three pages (daily, weekly and monthly) in a ViewPager2 that
 * changes page only through its TabLayout, with a button that opens a HealthExplainDialog.
 * onCreate inflates the binding and calls initView, which wires the back and info buttons and then
 * calls initTabs. initTabs builds the fragments and the adapter, adds a listener that restyles tab
 * text on selection, attaches a TabLayoutMediator that creates one custom tab per page, and keeps
 * every page loaded.
 */
package com.renmeza.earphonesetup.v3ui.activity.blood_pressure

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renmeza.base.BaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityBloodPressureBinding
import com.renmeza.earphonesetup.v3ui.adapter.ViewPager2Adapter
import com.renmeza.earphonesetup.v3ui.weight.HealthExplainDialog

class BloodPressureActivity:BaseActivity() {

    /**
     * Assigned in onCreate before initView runs, so every later view access can rely on it.
     */
    private lateinit var mBinding: ActivityBloodPressureBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityBloodPressureBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initView()
    }

    private fun initView(){
        mBinding.backImg.setOnClickListener { finish() }
        mBinding.rightImg.setOnClickListener {
            val dialog = HealthExplainDialog()
            dialog.setType(1)
            dialog.show(supportFragmentManager, "blood_pressure")
        }
        initTabs()
        setTitle(mBinding.titleTv)
    }


    private fun initTabs(){
        // The order of this list fixes page positions 0 to 2, and it must match the order of
        // titles and the mediator's position branches.
        val fragments = mutableListOf<Fragment>(BloodPressureDailyFragment(), BloodPressureWeeklyFragment(),BloodPressureMonthlyFragment())
        mBinding.viewPager.adapter = ViewPager2Adapter(this,fragments)
        //关闭viewpager2的手势滑动功能
        mBinding.viewPager.isUserInputEnabled = false
        val titles= mutableListOf(getString(R.string.daily),getString(R.string.weekly),getString(R.string.monthly))
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A custom view exists only after the mediator calls setCustomView, so a tab
                // without one is skipped by the safe calls.
                val customView: View? =  tab?.customView
                val textView = customView?.findViewById<TextView>(R.id.tab_text)
                textView?.setTextAppearance(R.style.TabLayoutSelectTextSize)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val customView: View? =  tab?.customView
                val textView = customView?.findViewById<TextView>(R.id.tab_text)
                textView?.setTextAppearance(R.style.TabLayoutNormalTextSize)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })

        // Called once per adapter page: each tab inflates tab_item and takes its title by
        // position, so position 1 gets titles[1], the weekly label. A position outside 0 to 2
        // leaves the text as inflated.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            tab.setCustomView(R.layout.tab_item)
            val customView: View? = tab.customView
            val textView = customView?.findViewById<TextView>(R.id.tab_text)
            when (position) {
                0 -> {
                    textView?.text = titles[0]
                }
                1 -> {
                    textView?.text = titles[1]
                }
                2 -> {
                    textView?.text = titles[2]
                }
            }
        }.attach()

        //viewPager2设置缓存
        mBinding.viewPager.offscreenPageLimit = fragments.size
    }

}
