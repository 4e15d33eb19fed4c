/*
 * Shows the current earphone's alarms and lets the user add, edit or delete them. On start it sets
 * up the list, listens for RxBus event 8196 and asks the device for its alarms. The list itself
 * only arrives through the EventBus handler mesReceive, which replaces mListAlarm and redraws.
 * mListAlarm serves as the local copy for lookups, for the five-alarm limit on the add button and
 * for the JSON handed to the add/edit screen. Deletes are sent from here, while adds and edits
 * happen on the add/edit screen and are announced back through event 8196.
 */
package com.renmeza.earphonesetup.v2ui.activity.alarm

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.hjq.bar.TitleBar
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.bus.RxBus
import com.renmeza.base.CYAppBarBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActScheduleBinding
import com.renmeza.earphonesetup.event.BusEvent
import com.renmeza.earphonesetup.manager.EarphoneListManager
import com.renmeza.earphonesetup.manager.QCYConnectManager
import com.renmeza.earphonesetup.model.Devicebind
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.qcylibrary.dataBean.AlarmDataBean
import com.renmeza.qcylibrary.dataBean.AlarmListDataBean
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EarphoneAlarmActivity :
    CYAppBarBaseActivity<ActScheduleBinding, BaseViewModel>(R.layout.act_schedule) {

    /**
     * Rows come from mListAlarm via setList in refreshList. A row click opens edit mode, and the
     * row menu's delete goes through OnDeleteListener.
     */
    private val alarmAdapter: EarphoneAlarmListAdapter by lazy { EarphoneAlarmListAdapter() }
    /**
     * Latest alarms reported by the device. It is cleared and refilled on each
     * EVENT_ALARM_INFO_CHANGE and shrunk on delete.
     */
    private val mListAlarm: MutableList<AlarmDataBean> by lazy { ArrayList() }

    override fun initAppBar() {
        // The right icon is the add button. refreshList and the delete handler hide it once five
        // or more alarms exist.
        titleBar.setRightIcon(getDrawable(com.qyc.library_res.R.mipmap.ic_added2))
    }

    override fun initData() {
        titleBar.title = getString(R.string.txt_alarm_clock)
    }

    override fun onRightClick(titleBar: TitleBar) {
        startAddEditAlarm(false)

    }


    /**
     * The recycler and the RxBus listener are set up before getAlarmList sends its first request.
     * The EventBus registration that delivers the reply happens earlier, in onCreate.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initRv()
        registerRxBus()
        getAlarmList()
    }

    private fun registerRxBus() {
        mViewModel.addSubscribe(
            RxBus.getDefault().toObservable(BusEvent::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe { busEvent ->
                    when (busEvent.type) {
                        // Alarm list changed on the add/edit screen
                        8196 -> {
                            // Re-asks the device instead of changing mListAlarm here. The updated
                            // list arrives later in mesReceive.
                            getAlarmList()
                        }
                    }
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays registered until onDestroy, so mesReceive can run on the main thread at any time
        // in between.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mesReceive(message: EventBusMessage) {
        // obj must be an AlarmListDataBean; any other type makes the cast throw.
        if (message.code == EventBusMessage.EVENT_ALARM_INFO_CHANGE) {
            mListAlarm.clear()
            val dataBean: AlarmListDataBean =
                message.obj as AlarmListDataBean;
            // Replaces rather than merges, so the list always mirrors the device's latest report.
            mListAlarm.addAll(dataBean.alarmList)
            refreshList()
        }
    }

    private fun initRv() {
        mBinding.rvSchedule.adapter = alarmAdapter
        mBinding.rvSchedule.itemAnimator = null
        alarmAdapter.setOnItemClickListener { _, _, position ->
            startAddEditAlarm(true, position)
        }
        alarmAdapter.setDeleteListener(object :
            EarphoneAlarmListAdapter.OnDeleteListener {
            override fun onDelete(view: View, position: Int) {
                // The tapped row's alarmID is used to find the matching entry in mListAlarm.
                val alarm = alarmAdapter.data[position]
                val deleteAlarm: AlarmDataBean? =
                    mListAlarm.firstOrNull { it.alarmID == alarm.alarmID }
                // Remove from the list and from the device
                if (deleteAlarm != null) {
                    // Removed from the adapter data by equality with the mListAlarm entry, then
                    // from mListAlarm and the device in deleteAlarmList.
                    alarmAdapter.data.remove(deleteAlarm);
                    deleteAlarmList(deleteAlarm)
                }
                this@EarphoneAlarmActivity.runOnUiThread {
                    // Checked after deleteAlarmList has shrunk mListAlarm, so deleting the fifth
                    // alarm shows the add button again.
                    if (mListAlarm.size >= 5) {
                        titleBar.rightView.visibility = View.GONE
                    } else {
                        titleBar.rightView.visibility = View.VISIBLE
                    }
                    alarmAdapter.notifyItemRemoved(position)
                    mBinding.rvSchedule.closeMenu()
                    if (alarmAdapter.data.isEmpty())
                    mBinding.noRecordTv.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun getAlarmList() {
        // Without a current device nothing is requested, and the list stays as it is.
        val curDevice: Devicebind = EarphoneListManager.getInstance().getCurDevice()
            ?: return
        // Nothing is returned here; only mesReceive applies a result.
        QCYConnectManager.getInstance(baseContext)
            .requestCMDData(curDevice.bleMac, 63)
    }


    private fun refreshList() {
        // Example: with five alarms the add button is hidden; with four it is shown, and the empty
        // text is hidden in both cases.
        if (mListAlarm.isNotEmpty()) {
            alarmAdapter.setList(mListAlarm);
            mBinding.noRecordTv.visibility = View.GONE
            titleBar.rightView.visibility = View.VISIBLE
            if (mListAlarm.size >= 5) {
                titleBar.rightView.visibility = View.GONE
            }
        } else {
            mBinding.noRecordTv.visibility = View.VISIBLE
            titleBar.rightView.visibility = View.VISIBLE
        }
    }

    /**
     * mListAlarm loses the alarm even when no current device is set, in which case nothing is
     * sent.
     */
    private fun deleteAlarmList(alarm: AlarmDataBean) {
        mListAlarm.remove(alarm)
        val curDevice: Devicebind = EarphoneListManager.getInstance().getCurDevice()
            ?: return
        // Code 0x02 is the delete path; the add/edit screen sends 0x01 to add and 0x03 to edit.
        QCYConnectManager.getInstance(baseContext).setAlarmInfo(curDevice.bleMac,0x02,alarm,5)

    }

    private fun startAddEditAlarm(isEdit: Boolean, position: Int = 0) {
        val bundle = Bundle()
        // The whole list goes as JSON under "data". For edits, the chosen row's alarmID, not its
        // position, goes under "Id".
        bundle.putString("data", GsonUtils.toJson(mListAlarm))
        if (isEdit) {
            val alarm = alarmAdapter.data[position]
            bundle.putInt( "Id", alarm.alarmID)
        }
        startActivity(EarphoneAddEditAlarmActivity::class.java, bundle)
    }

}
