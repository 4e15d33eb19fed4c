/*
 * Hosts three sleep report pages (daily, weekly and monthly fragments) in a ViewPager2 tied to a
 * TabLayout. onCreate inflates the binding before initView, because every listener reads mBinding.
 * Swiping is turned off, so pages change only through tab taps. A selection listener swaps each
 * tab's text style between the selected and normal appearances.
 */
package com.renmeza.earphonesetup.v3ui.activity.sleep

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renmeza.base.BaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivitySleepBinding
import com.renmeza.earphonesetup.v3ui.adapter.ViewPager2Adapter
import com.renmeza.earphonesetup.v3ui.weight.HealthExplainDialog

class SleepActivity : BaseActivity() {
    private lateinit var mBinding: ActivitySleepBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivitySleepBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initView()
    }

    private fun initView() {
        mBinding.backImg.setOnClickListener{
            finish()
        }
        mBinding.rightImg.setOnClickListener{
            // Opens the help dialog with type 3 under the tag "sleep".
            var askDialog = HealthExplainDialog()
            askDialog!!.setType(3)
            askDialog!!.show(supportFragmentManager, "sleep")
        }
        initTabs()
        setTitle(mBinding.titleTv)
    }


    private fun initTabs() {
        // The fragment order must match the title order below, because both are indexed by the
        // same page position.
        val fragments = mutableListOf<Fragment>(
            SleepDailyFragment(),
            SleepWeeklyFragment(),
            SleepMonthlyFragment()
        )
        mBinding.viewPager.adapter = ViewPager2Adapter(this, fragments)
        // Disables swiping, so ViewPager2 moves only when a tab is selected.
        mBinding.viewPager.isUserInputEnabled = false
        val title = mutableListOf<String>(
            getString(R.string.daily),
            getString(R.string.weekly),
            getString(R.string.monthly)
        )

        // The restyling works only on tabs whose custom view holds R.id.tab_text, and the
        // configuration strategy below sets that view on every tab.
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val selectedTabCustomView = tab?.customView
                val textView = selectedTabCustomView?.findViewById<TextView>(R.id.tab_text)
                textView?.setTextAppearance(R.style.TabLayoutSelectTextSize)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val selectedTabCustomView = tab?.customView
                val textView = selectedTabCustomView?.findViewById<TextView>(R.id.tab_text)
                textView?.setTextAppearance(R.style.TabLayoutNormalTextSize)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        //tab点击事件，切换fragment
        TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.setCustomView(R.layout.tab_item)
                val selectedTabCustomView = tab.customView
                val textView = selectedTabCustomView?.findViewById<TextView>(R.id.tab_text)
                // The position indexes into title, so the list must have at least as many entries
                // as the adapter has pages (three here).
                textView?.text = title[position]
            }).attach()
        // With three pages and a limit of 3, every fragment stays alive once created, so switching
        // tabs does not rebuild them.
        mBinding.viewPager.offscreenPageLimit = 3
    }
}
