/*
 * Shows daily, weekly and monthly pressure pages in a ViewPager2 whose tabs are bound by a
 * TabLayoutMediator, and all three pages are kept alive offscreen. Swiping is off, so pages change
 * through the tabs. A tab listener restyles the text inside each tab's custom view. Back closes
 * the screen, and the right icon opens an explanation dialog.
 */
package com.renmeza.earphonesetup.v3ui.activity.pressure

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

class PressureActivity : BaseActivity(){

    /**
     * Set in onCreate before initView runs. Any access before that throws.
     */
    private lateinit var mBinding : ActivityStepCountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding= ActivityStepCountBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        
        initView()
    }

    private fun initView() {
        mBinding.backImg.setOnClickListener {
            finish()
        }
        mBinding.rightImg.setOnClickListener {
            val healthExplainDialog = HealthExplainDialog()
            healthExplainDialog.setType(7)
            healthExplainDialog.show(supportFragmentManager,"PRESSURE")
        }
        initTabs()
        setTitle(mBinding.titleTv)
    }
    private fun initTabs() {
        // Page order must match the order of mTabViewList, because the mediator uses the same
        // position to index both lists.
        val mPageList = mutableListOf<Fragment>()
        mPageList.add(PressureDailyFragment())
        mPageList.add(PressureWeeklyFragment())
        mPageList.add(PressureMonthlyFragment())
        //设置ViewPager
        val mAdapter = ViewPager2Adapter(this, mPageList)
        mBinding.viewPager.adapter = mAdapter
        // Turns off swipe paging.
        mBinding.viewPager.isUserInputEnabled=false
        val mTabViewList = mutableListOf<String>()
        mTabViewList.add(getString(R.string.daily))
        mTabViewList.add(getString(R.string.weekly))
        mTabViewList.add(getString(R.string.monthly))
        // Each tab's text lives in the custom tab_item view, so the style change targets
        // R.id.tab_text there. The safe calls skip any tab that has no custom view.
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val view = tab?.customView
                val tvcontent = view?.findViewById<TextView>(R.id.tab_text)
                tvcontent?.setTextAppearance(R.style.TabLayoutSelectTextSize)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val view = tab?.customView
                val tvcontent = view?.findViewById<TextView>(R.id.tab_text)
                tvcontent?.setTextAppearance(R.style.TabLayoutNormalTextSize)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })

        // Creates one tab per adapter page and gives it the tab_item layout. The position indexes
        // mTabViewList, so both lists need three entries.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            tab.setCustomView(R.layout.tab_item)
            val view = tab.customView
            val tvcontent = view?.findViewById<TextView>(R.id.tab_text)
            tvcontent?.text = mTabViewList[position]
        }.attach()

        // 设置缓存页面数量
        mBinding.viewPager.offscreenPageLimit = 3
    }
}
