/*
 * Shows heart rate data in three pages (daily, weekly, monthly) in a ViewPager2 tied to a
 * TabLayout. onCreate inflates the binding, then initView wires the back and explain buttons and
 * calls initTabs, which sets the pager adapter, registers a listener that restyles tab text, and
 * attaches the mediator that builds each tab's custom view.
 */
package com.renmeza.earphonesetup.v3ui.activity.heart_rate

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renmeza.base.BaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityHeartRateBinding
import com.renmeza.earphonesetup.v3ui.adapter.ViewPager2Adapter
import com.renmeza.earphonesetup.v3ui.weight.HealthExplainDialog

class HeartRateActivity : BaseActivity() {

    /**
     * Assigned in onCreate before initView runs, so later calls can use it.
     */
    private lateinit var mBinding : ActivityHeartRateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityHeartRateBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initView()
    }
    private fun initView() {
        mBinding.backImg.setOnClickListener { finish() }
        mBinding.rightImg.setOnClickListener {
            val bottomSheetDialog = HealthExplainDialog()
            bottomSheetDialog.setType(6)
            bottomSheetDialog.show(supportFragmentManager,"rate")
        }
        setTitle(mBinding.titleTv)

        initTabs()
    }

    private fun initTabs() {
        val fragments = mutableListOf<Fragment>(
            DailyFragment(),
            WeeklyFragment(),
            MonthlyFragment()
        )
        mBinding.viewPager.adapter = ViewPager2Adapter(this, fragments)
        // Swiping is off, so pages change only by tapping tabs.
        mBinding.viewPager.isUserInputEnabled = false
        val tabTitles = mutableListOf(
            getString(R.string.daily),
            getString(R.string.weekly),
            getString(R.string.monthly)
        )

        // Registered before attach() so it also sees the first tab selection the mediator makes.
        mBinding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val customView = tab?.customView
                val text = customView?.findViewById<TextView>(R.id.tab_text)
                // The null-safe chain skips tabs that have no custom view or no tab_text view.
                text?.setTextAppearance(R.style.TabLayoutSelectTextSize)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val customView = tab?.customView
                val text = customView?.findViewById<TextView>(R.id.tab_text)
                text?.setTextAppearance(R.style.TabLayoutNormalTextSize)
            }
        })
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, { tab, position ->
            // 为每个位置设置自定义视图
            tab.setCustomView(R.layout.tab_item)
            val text = tab.customView?.findViewById<TextView>(R.id.tab_text)
            // Titles are indexed by pager position, so this list must keep the same order and
            // length as fragments.
            text?.text = tabTitles[position]
        }).attach()
        // With three pages, a limit of 3 keeps every page alive once it is created.
        mBinding.viewPager.offscreenPageLimit = 3
    }
}
