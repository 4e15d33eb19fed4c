/*
 * Shows daily, weekly and monthly breathing pages in a ViewPager2 joined to a TabLayout, with a
 * back button and an explanation dialog. onCreate inflates the binding before initView, which
 * needs it to wire the clicks and tabs. The tab listener swaps text styles on selection changes,
 * and the mediator gives each tab its custom view and title.
 */
package com.renmeza.earphonesetup.v3ui.activity.respiratory

import android.os.Bundle
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renmeza.base.BaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityRespiratoryBinding
import com.renmeza.earphonesetup.v3ui.adapter.ViewPager2Adapter
import com.renmeza.earphonesetup.v3ui.weight.HealthExplainDialog

class BreatheActivity : BaseActivity(){

    /**
     * Assigned in onCreate before initView runs, so every later access sees the inflated layout.
     */
    private lateinit var mBinding : ActivityRespiratoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityRespiratoryBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initView()
    }

    private fun initView(){
        mBinding.backImg.setOnClickListener {
            finish()
        }

        mBinding.rightImg.setOnClickListener {
            val healthExplainDialog = HealthExplainDialog()
            healthExplainDialog.setType(11)
            healthExplainDialog.show(supportFragmentManager, "Respiratory")
        }
        initTabs()
        setTitle(mBinding.titleTv)
    }

    private fun initTabs(){
        val fragments: MutableList<Fragment> = mutableListOf(
            BreatheDailyFragment(),
            RespiratoryWeeklyFragment(),
            BreatheMonthlyFragment()
        )
        mBinding.viewPager.adapter = ViewPager2Adapter(this, fragments)
        // With swiping turned off, pages change only when a tab is tapped.
        mBinding.viewPager.isUserInputEnabled = false

        // Titles are read by page position in the mediator, so their order must match the
        // fragments list above.
        val tabTitles = mutableListOf(getString(R.string.daily), getString(R.string.weekly),getString(R.string.monthly))
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Each tab's text lives in the custom tab_item view, so styling goes through that
                // view rather than the tab itself.
                val textView = tab?.customView?.findViewById<TextView>(R.id.tab_text)
                textView?.setTextAppearance(R.style.TabLayoutSelectTextSize)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val textView = tab?.customView?.findViewById<TextView>(R.id.tab_text)
                textView?.setTextAppearance(R.style.TabLayoutNormalTextSize)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // attach links the tabs to the pager and runs this block once per page to set each tab's
        // view and title.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            tab.setCustomView(R.layout.tab_item)
            val textView = tab.customView?.findViewById<TextView>(R.id.tab_text)
            textView?.text = tabTitles[position]
        }.attach()
        // A limit of 3 on each side covers all three pages, so none of the fragments is dropped
        // after being shown.
        mBinding.viewPager.offscreenPageLimit = 3
    }
}
