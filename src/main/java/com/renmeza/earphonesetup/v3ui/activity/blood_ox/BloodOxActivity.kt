/*
 * Shows blood oxygen history as three tabbed pages (daily, weekly and monthly) in a ViewPager2
 * that TabLayoutMediator links to a TabLayout with custom tab views. The right icon opens
 * HealthExplainDialog with type 2, and the back icon closes the screen. Tab text switches between
 * selected and normal appearances as the selection moves.
 */
package com.renmeza.earphonesetup.v3ui.activity.blood_ox

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renmeza.base.BaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityBloodOxBinding
import com.renmeza.earphonesetup.v3ui.adapter.ViewPager2Adapter
import com.renmeza.earphonesetup.v3ui.weight.HealthExplainDialog

class BloodOxActivity : BaseActivity() {

    private lateinit var mBinding: ActivityBloodOxBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityBloodOxBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initView()
    }

    private fun initView() {
        mBinding.backImg.setOnClickListener {
            finish()
        }

        mBinding.rightImg.setOnClickListener {

            HealthExplainDialog().apply {
                setType(2)
                show(supportFragmentManager, "blood_ox")
            }

        }

        initTabs()

        setTitle(mBinding.titleTv)
    }

    private fun initTabs() {
        val fragments = mutableListOf<Fragment>()
        fragments.add(BloodOxDailyFragment())
        fragments.add(BloodOxWeeklyFragment())
        fragments.add(BloodOxMonthlyFragment())

        mBinding.viewPager.adapter = ViewPager2Adapter(this, fragments)
        // Swiping is disabled, so pages change only when a tab is tapped.
        mBinding.viewPager.isUserInputEnabled = false
        // The mediator below matches titles to pages by index, so this list must stay in the same
        // order as fragments.
        val tabTitles = mutableListOf<String>()
        tabTitles.add(getString(R.string.daily))
        tabTitles.add(getString(R.string.weekly))
        tabTitles.add(getString(R.string.monthly))


        // Only tabs carrying the custom tab_item view get restyled; a tab without it passes
        // through the null-safe calls unchanged.
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val customView = tab?.customView
                val textView = customView?.findViewById<TextView>(R.id.tab_text)
                textView?.setTextAppearance(R.style.TabLayoutSelectTextSize)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val customView = tab?.customView
                val textView = customView?.findViewById<TextView>(R.id.tab_text)
                textView?.setTextAppearance(R.style.TabLayoutNormalTextSize)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        // For each position, sets tab_item as the tab's view and fills its tab_text with the title
        // at that index.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            tab.setCustomView(R.layout.tab_item)
            val customView = tab.customView
            val textView = customView?.findViewById<TextView>(R.id.tab_text)
            textView?.text = tabTitles[position]
        }.attach()

        // With three pages, a limit of 3 keeps every page alive instead of recreating fragments
        // when tabs switch.
        mBinding.viewPager.offscreenPageLimit = 3
    }
}
