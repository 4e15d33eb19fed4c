/*
 * Screen that reads a title and a url from its starting intent, shows the title in the bar and
 * hosts a WebViewFragment for the url inside fl_container. The back image finishes the screen.
 * initParam must run before initData, because initData reads the fields that initParam sets.
 */
package com.renmeza.base

import android.text.TextUtils
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.config.AppConstants
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActShareWebBinding

class ShareWebActivity : CYDataBindingBaseActivity<ActShareWebBinding, BaseViewModel>(R.layout.act_share_web) {

    var title: String? = ""
    var mUrl: String? = ""

    override fun initParam() {
        title = intent.getStringExtra(AppConstants.IntentKey.ID)
        mUrl = intent.getStringExtra(AppConstants.IntentKey.KEY)
    }

    override fun initData() {
        if (!TextUtils.isEmpty(title)) mBinding.tvTitle.text = title
        // With an empty or missing url no fragment is added and the container stays blank.
        if (!TextUtils.isEmpty(mUrl)) {
            loadRootFragment()
        }
    }

    override fun initListener() {
        mBinding.backImg.setOnClickListener { finish() }
    }

    private fun loadRootFragment() {
        Logs.d("loadRootFragment $mUrl")
        // Uses add rather than replace, so a second call would stack another fragment in the
        // container.
        supportFragmentManager.beginTransaction()
            .add(
                R.id.fl_container,
                WebViewFragment.newInstance(mUrl, "")
            )
            .commit()
    }
}
