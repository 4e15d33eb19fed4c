/*
 * Shows a web page whose URL comes from the launching intent's "KEY" extra, inside a fragment
 * placed in the fl_container view. The status and navigation bars are set to white with dark
 * icons, and the back image closes the screen. initData depends on mUrl having already been read
 * by initParam.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.phone

import android.text.TextUtils
import com.gyf.immersionbar.ImmersionBar
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.base.WebViewFragment
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActCallRemindGuideBinding

class CallRemindGuideActivity: CYDataBindingBaseActivity<ActCallRemindGuideBinding, BaseViewModel>(R.layout.act_call_remind_guide) {
    var mUrl: String? = ""
    override fun initParam() {
        // Null when the extra is absent. TelephoneAVM.getCallerReminderGuide passes its fetched
        // guide string under this same key.
        mUrl = intent.getStringExtra("KEY")
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .navigationBarColor(com.evterio.mvvmlibs.R.color.white)
            .navigationBarDarkIcon(true)
            .statusBarDarkFont(true)
            .statusBarColor(com.evterio.mvvmlibs.R.color.white)
            .init()
    }

    override fun initData() {
        // For a null or empty URL no fragment is added, so the container stays empty.
        if (!TextUtils.isEmpty(mUrl)) {
            loadRootFragment()
        }
    }

    override fun initListener() {
        mBinding.backImg.setOnClickListener {
            finish()
        }
    }

    private fun loadRootFragment() {
        Logs.d("loadRootFragment $mUrl")
        supportFragmentManager.beginTransaction().add(R.id.fl_container, WebViewFragment.newInstance(mUrl, "")).commit()
    }
}
