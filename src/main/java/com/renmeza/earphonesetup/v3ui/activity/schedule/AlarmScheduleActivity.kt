/*
 * Shows the reminders stored on a connected Bluetooth device as either an alarm list or a schedule
 * list, chosen by the boolean "KEY" extra. initParam reads that flag before initData sets the
 * title and asks the view model to query the device. Each value of scheduleListEvent then drives
 * setScheduleList, which builds the adapter from the first non-empty list and replaces its data on
 * later lists. A swipe-delete sends a delete order to the device and removes the row only after
 * the device reports success. Adding and editing both open AddEditAlarmScheduleActivity with the
 * same flag, and editing also passes the chosen item.
 */
package com.renmeza.earphonesetup.v3ui.activity.schedule

import android.os.Bundle
import android.view.View
import com.evvirio.bluetooth.callback.EditAttentionCallback
import com.evvirio.bluetooth.core.EABleManager
import com.evvirio.bluetooth.model.EABleReminder
import com.evvirio.bluetooth.model.EABleRemindRespond
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.hjq.bar.TitleBar
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.base.CYAppBarBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActScheduleBinding
import com.renmeza.earphonesetup.v3ui.activity.schedule.adapter.AlarmScheduleListAdapter
import com.renmeza.earphonesetup.v3ui.activity.schedule.entity.ReminderEntity

class AlarmScheduleActivity : CYAppBarBaseActivity<ActScheduleBinding, AlarmScheduleVM>(
    R.layout.act_schedule
) {

    /**
     * True means schedule mode (every non-alarm reminder) and false means alarm mode; the value is
     * passed unchanged to the adapter and the add/edit screen.
     */
    private var isSchedule = false
    lateinit var alarmScheduleListAdapter: AlarmScheduleListAdapter
    override fun initAppBar() {
        titleBar.setRightIcon(getDrawable(com.qyc.library_res.R.mipmap.ic_added2))
    }

    override fun onRightClick(titleBar: TitleBar) {
        startAddEditAlarmSchedule(false)
    }

    override fun initParam() {
        intent.extras?.let {
            // getBoolean returns false when "KEY" is absent, so a missing extra opens the alarm
            // list.
            isSchedule = it.getBoolean("KEY")
        }
    }

    override fun initData() {
        if (isSchedule) {
            titleBar.setTitle(getString(R.string.txt_schedule))
        } else {
            titleBar.setTitle(getString(R.string.txt_alarm_clock))
        }
        mViewModel.queryWatchInfo(isSchedule)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        setScheduleList()
    }

    private fun setScheduleList() {
        observe(mViewModel.scheduleListEvent) {
            if (it != null && it.isNotEmpty()) {
                mBinding.noRecordTv.visibility = View.GONE
                // The adapter and its listeners are set up only once; later lists go through
                // setNewInstance, so the listeners are not registered again.
                if (!this::alarmScheduleListAdapter.isInitialized) {
                    alarmScheduleListAdapter = AlarmScheduleListAdapter(it as MutableList<EABleReminder.EABleReminderItem>, isSchedule)
                    mBinding.rvSchedule.adapter = alarmScheduleListAdapter
                    alarmScheduleListAdapter.setOnItemClickListener { adapter, view, position ->
                        startAddEditAlarmSchedule(true, position)
                    }
                    alarmScheduleListAdapter.setDeleteListener(object : AlarmScheduleListAdapter.OnDeleteListener {
                        override fun onDelete(view: View, position: Int) {
                            // The row's id is read now, but the position captured here is also
                            // used later, when the device's reply arrives.
                            val binfo = alarmScheduleListAdapter.data[position]

                            var reminder = EABleReminder()
                            reminder.setE_ops(EABleReminder.ReminderOps.del)
                            reminder.setId(binfo.id)
                            EABleManager.getInstance().setReminderOrder(reminder, object : EditAttentionCallback {
                                override fun editResult(res: EABleRemindRespond?) {
                                    res?.let {
                                        // Only a success reply removes the row; any other reply,
                                        // or mutualFail, leaves the list as it was.
                                        if (it.remindRespondOps == EABleRemindRespond.RemindRespondResult.success) {
                                            // The adapter and views are changed on the UI thread,
                                            // because the device reply arrives through a callback.
                                            runOnUiThread {
                                                alarmScheduleListAdapter.data.removeAt(position)
                                                alarmScheduleListAdapter.notifyItemRemoved(position)
                                                // Rebinding from the removed position keeps later
                                                // rows' positions current; for example, deleting
                                                // index 1 of 4 leaves 3 rows and rebinds from index
                                                // 1.
                                                alarmScheduleListAdapter.notifyItemRangeChanged(position, alarmScheduleListAdapter.data.size)
                                                mBinding.rvSchedule.closeMenu()
                                                if (alarmScheduleListAdapter.data.isEmpty()){
                                                    mBinding.noRecordTv.visibility = View.VISIBLE
                                                }
                                            }
                                        }
                                    }
                                }

                                override fun mutualFail(errorCode: Int) {

                                }
                            })
                        }
                    })
                } else {
                    alarmScheduleListAdapter.setNewInstance(it as MutableList<EABleReminder.EABleReminderItem>)
                }
            } else {
                // A null or empty list shows the placeholder, but rows already held by an existing
                // adapter are not cleared.
                mBinding.noRecordTv.visibility = View.VISIBLE
            }
        }
    }

    /**
     * position is read only when isEdit is true, so the default 0 matters only for a caller that
     * edits without passing it.
     */
    private fun startAddEditAlarmSchedule(isEdit: Boolean, position: Int = 0) {
        val bundle = Bundle()
        bundle.putBoolean("KEY", isSchedule)
        if (isEdit) {
            if (this::alarmScheduleListAdapter.isInitialized) {
                // The device item becomes a ReminderEntity through a JSON round trip, so only
                // fields whose names match are carried over. If the adapter was never built, the
                // edit screen opens with no "data".
                val dataString = GsonUtils.toJson(alarmScheduleListAdapter.data[position])
                val data = GsonUtils.fromJson<ReminderEntity>(dataString,
                    object : TypeToken<ReminderEntity>() {}.type
                )
                data?.let {
                    Logs.d("startAddEditAlarmSchedule ${data.hour}")
                    bundle.putSerializable("data", data)
                }
            }
        }
        startActivity(AddEditAlarmScheduleActivity::class.java, bundle)
    }
}
