/*
 * Shows step counts on three tabbed pages: daily, weekly and monthly. onCreate inflates the
 * binding, then wires the back button, help button and tabs through initView, and only then asks
 * QCYWatchManager to sync the step check time. initTabs gives the pages to a ViewPager2 with
 * swiping turned off, so users switch pages by tapping the TabLayout tabs.
 */
package com.renmeza.earphonesetup.v3ui.activity.step_count

import android.os.Bundle
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renmeza.base.BaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityStepCountBinding
import com.renmeza.earphonesetup.v3ui.adapter.ViewPager2Adapter
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.weight.HealthExplainDialog

class StepCountActivity : BaseActivity() {
    /**
     * Lateinit, so it must be assigned in onCreate before initView reads it.
     */
    private lateinit var mBinding: ActivityStepCountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityStepCountBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        //初始化标题和点击事件
        initView()
        //同步步数检查的时间
        QCYWatchManager.getInstance().syncStepCheckTime()
    }

    private fun initView() {
        mBinding.apply {
            backImg.setOnClickListener {
                this@StepCountActivity.finish()
            }

            rightImg.setOnClickListener {
                val healthExplainDialog = HealthExplainDialog()
                healthExplainDialog.setType(4)
                healthExplainDialog.show(this@StepCountActivity.supportFragmentManager, "step_count")
            }

            initTabs()

            setTitle(titleTv)
        }
    }

    private fun initTabs() {
        val fragmentList: MutableList<Fragment> = mutableListOf()
        fragmentList.add(StepDailyFragment())
        fragmentList.add(StepWeeklyFragment())
        fragmentList.add(StepMonthlyFragment())
        mBinding.viewPager.let {
            it.adapter = ViewPager2Adapter(this, fragmentList)
            // With swiping disabled, page changes come from tab taps.
            it.isUserInputEnabled = false
        }
        // The order must match fragmentList, because the mediator reads tabTitles[position]; for
        // example, position 1 is the weekly title and the weekly fragment.
        val tabTitles = mutableListOf<String>(
            getString(R.string.daily),
            getString(R.string.weekly),
            getString(R.string.monthly)
        )

      // Swaps the text appearance of tab_text between selected and normal. Null-safe calls skip
      // tabs that have no custom view.
      mBinding.tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{
          override fun onTabSelected(tab: TabLayout.Tab?) {
              val view = tab?.customView?.findViewById<TextView>(R.id.tab_text)
              view?.setTextAppearance(R.style.TabLayoutSelectTextSize)
          }

          override fun onTabUnselected(tab: TabLayout.Tab?) {
              val view = tab?.customView?.findViewById<TextView>(R.id.tab_text)
              view?.setTextAppearance(R.style.TabLayoutNormalTextSize)
          }

          override fun onTabReselected(tab: TabLayout.Tab?) {

          }
      })
        // Runs once per page, giving each tab the tab_item view and its title.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            tab.setCustomView(R.layout.tab_item)
            val view = tab.customView?.findViewById<TextView>(R.id.tab_text)
            view?.text = tabTitles[position]
        }.attach()

        // A limit of 3 covers all three pages, so each page stays alive when the user switches
        // tabs.
        mBinding.viewPager.offscreenPageLimit = 3
    }


}
