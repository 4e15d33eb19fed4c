/*
 * Shows the list of watch settings that the settings manager reports as supported, and turns a tap
 * on a row into a reflective call on that manager. initData first sets up the title bar and gives
 * the manager this activity's context and fragment manager. It then attaches the adapter, fills
 * the list and asks the watch to read its settings. The list is redrawn from several sources: the
 * view model's resume event, two event-bus message codes, and onResume. On S7 watches onResume
 * sends extra queries and redraws the list again after a delay.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.moresetting

import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ReflectUtils
import com.gyf.immersionbar.ImmersionBar
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityWatchsettingMoresettingBinding
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.mamager.WatchSettingInfoManager
import com.renmeza.utils.LogToFile

class WatchSettingMoreActivity2 :
    CYDataBindingBaseActivity<ActivityWatchsettingMoresettingBinding, WatchSettingMoreVM>(R.layout.activity_watchsetting_moresetting) {
    /**
     * Backing list for the rows; initLayoutData refills it in place, and the click handler indexes
     * it by adapter position, so it must stay in the same order as the rows shown.
     */
    private var data: MutableList<WatchMoreSettingBean> = mutableListOf()
    private val infoManager: WatchSettingInfoManager = WatchSettingInfoManager.getManagerInstance()
    var settingAdapter = WatchMoreSettingAdapter(data)
    override fun initData() {
        mBinding.run {
            titleLayout.titleTv.text = resources.getString(R.string.watch_setting_more)
            titleLayout.backImg.setOnClickListener {
                onBackPressed()
            }
        }
        infoManager.run {
            // Set before the list is built and before any row click can reach the manager by
            // reflection.
            setContext(this@WatchSettingMoreActivity2)
            setFragmentManager(supportFragmentManager)

        }

        // The adapter is attached before initLayoutData fills the list, so that method's notify
        // reaches an attached RecyclerView.
        setAdapter()

        // Fires when the view model receives bus event type 20481.
        observe(mViewModel.mResumeEvent) {
            Logs.e("observe(mViewModel.mResumeEvent")
            settingAdapter.notifyDataSetChanged()
        }

        initLayoutData()
        // This only sends a request; nothing here waits for the reply.
        QCYWatchManager.getInstance().readWatchInfoSetting()
    }

    override fun mesReceive(msg: EventBusMessage?) {
        super.mesReceive(msg)
        // The non-null assertion throws if a null message is delivered.
        if (msg!!.code == EventBusMessage.EVENT_FASTSTATUS_RECEIVE) {
            Logs.e("msg!!.code == EventBusMessage.EVENT_FASTSTATUS_RECEIVE")
            settingAdapter.notifyDataSetChanged()
        }
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).apply {
            navigationBarColor(com.evterio.mvvmlibs.R.color.white)
            navigationBarDarkIcon(true)
            statusBarDarkFont(true)
            statusBarColor(com.evterio.mvvmlibs.R.color.white)
            init()
        }
    }

    override fun onResume() {
        super.onResume()
        LogToFile.e("更多设置","界面重新更新")
        Logs.e("onResume")
        QCYWatchManager.getInstance().getWatchLanguage()
        settingAdapter.notifyDataSetChanged()
        // On S7 the do-not-disturb and screen-time queries are also sent, and the list is redrawn
        // a second time 2000 ms later, so values that arrive in that window show without waiting
        // for an event.
        if (QCYWatchManager.getInstance().isS7()) {
            QCYWatchManager.getInstance().getDonDisturbInfo()
            QCYWatchManager.getInstance().queryScreenTime()
            mBinding.contentRecycleview.postDelayed( {
                settingAdapter.notifyDataSetChanged()
            }, 2000)
        }
    }

    fun initLayoutData() {
        // Clearing first means a repeat call replaces the rows instead of appending duplicates.
        data.clear()
        var supportSettingList = infoManager.getSupportSettingList()

        data.addAll(supportSettingList)
        Logs.e("initLayoutData")
        settingAdapter.notifyDataSetChanged()
    }

    fun setAdapter() {
        mBinding.contentRecycleview.layoutManager = LinearLayoutManager(this)

        mBinding.contentRecycleview.adapter = settingAdapter
        settingAdapter.setOnItemClickListener { adapter, view, position ->
            val value = data[position]


            // A row with no method name does nothing on tap except redraw itself.
            if (value.methodName != null) {

                // Switch items get the toggled state passed along; others are invoked without arguments
                if (value.viewType == 2) {
                    // The name must match a method on the manager that takes (bean, Boolean); for
                    // example, a checked row calls method(name, bean, false). A wrong name or
                    // signature fails at run time.
                    ReflectUtils.reflect(WatchSettingInfoManager.getManagerInstance())
                            .method(value.methodName, value, !value.isChecked)
                } else {
                    ReflectUtils.reflect(WatchSettingInfoManager.getManagerInstance())
                            .method(value.methodName)
                }

            }

            // The row is redrawn after any call, so changes the manager made to the bean appear at
            // once.
            settingAdapter.notifyItemChanged(position)
        }
    }

    override fun onMessageReceive(message: EventBusMessage) {
        if (message?.code == EventBusMessage.EVENT_WATCH_SCREENAUTOLIGHT) {
            settingAdapter.notifyDataSetChanged()
        }
    }

}
