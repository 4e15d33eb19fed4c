/*
 * Shows a mood screen whose three pages (daily, weekly, monthly) sit in a ViewPager2 linked to a
 * TabLayout. onCreate inflates the binding before initView runs, so the click handlers and tabs
 * always find their views. initView sets up the back and info buttons, then builds the tabs. Tab
 * titles and text styles live in a custom tab_item view, which the mediator creates and the
 * selection listener restyles.
 */
package com.renmeza.earphonesetup.v3ui.activity.emotion

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renmeza.base.BaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityStepCountBinding
import com.renmeza.earphonesetup.v3ui.adapter.ViewPager2Adapter
import com.renmeza.earphonesetup.v3ui.weight.HealthExplainDialog

class MoodActivity:BaseActivity() {


    /**
     * Assigned in onCreate; reading it before that throws because it is lateinit.
     */
    private lateinit var mBinding: ActivityStepCountBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityStepCountBinding.inflate(
            layoutInflater
        )
        setContentView(mBinding.root)
        initView()
    }

    private fun initView() {
        mBinding.backImg.setOnClickListener {
            finish()
        }
        mBinding.rightImg.setOnClickListener {
            val dialog = HealthExplainDialog()
            // Sets type 9 on the dialog before it is shown under the tag "mood".
            dialog.setType(9)
            dialog.show(supportFragmentManager,"mood")
        }
        initTabs()
        setTitle(mBinding.titleTv)
    }

    private fun initTabs() {
        // Fragment 列表
        val fragments = mutableListOf<Fragment>(
            MoodDailyFragment(), MoodWeeklyFragment(), MoodMonthlyFragment()
        )
        // The order of this list sets the page order, which the title list below must follow.
        mBinding.viewPager.adapter = ViewPager2Adapter(this, fragments)
        // Turns off swiping, so pages change only when a tab is tapped.
        mBinding.viewPager.isUserInputEnabled = false
        // 定义选项卡标题
        val tabTitles = mutableListOf<String>(
            getString(R.string.daily),
            getString(R.string.weekly),
            getString(R.string.monthly)
        )
        // Restyles the tab_text view inside each tab's custom view; tabs with no custom view are
        // skipped by the null-safe calls.
        mBinding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val view = tab?.customView
                val tabText = view?.findViewById<TextView>(R.id.tab_text)
                tabText?.setTextAppearance(R.style.TabLayoutSelectTextSize)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val view = tab?.customView
                val tabText = view?.findViewById<TextView>(R.id.tab_text)
                tabText?.setTextAppearance(R.style.TabLayoutNormalTextSize)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // 使用 TabLayoutMediator 将 TabLayout 和 ViewPager2 联动
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            tab.setCustomView(R.layout.tab_item)
            val view = tab.customView
            val tabText = view?.findViewById<TextView>(R.id.tab_text)
            // Position 0, 1 and 2 map to daily, weekly and monthly, matching the fragment order.
            tabText?.text = tabTitles[position]
        }.attach()
        // 设置 ViewPager2 缓存页数量
        mBinding.viewPager.offscreenPageLimit = 3
    }
}
