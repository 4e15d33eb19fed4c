/*
 * Shows the device's alarm list and opens the add/edit alarm screen. Alarm lists arrive through
 * the view model's mAlarmListEvent, observed from initViewObservable. The first non-empty list
 * builds the AlarmListAdapter and wires its row-click and delete callbacks, and later lists only
 * swap the adapter's data. A delete sends a command over BleConnector and then removes the row
 * locally. Tapping a row or the title bar's right icon launches AddEditAlarmActivity, with a
 * tapped alarm copied into an AlarmInfo for editing.
 */
package com.renmeza.earphonesetup.v3ui.activity.schedule.s3

import android.os.Bundle
import android.view.View
import com.hjq.bar.TitleBar
import com.renmeza.base.CYAppBarBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActScheduleBinding
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleAlarm

class AlarmActivity : CYAppBarBaseActivity<ActScheduleBinding, AlarmVM>(R.layout.act_schedule) {
    override fun initAppBar() {
        titleBar.setRightIcon(
            getDrawable(com.qyc.library_res.R.mipmap.ic_added2)
        )
    }

    override fun initData() {
        titleBar.title = this.getString(R.string.txt_alarm_clock)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        setScheduleList()
    }

    /**
     * The right icon set in initAppBar starts the next screen with an empty bundle, which means
     * add rather than edit.
     */
    override fun onRightClick(titleBar: TitleBar?) {
        startAddEditAlarm()
    }

    /**
     * This is created on the first non-empty list, so any code that reads it must check
     * isInitialized first, as startAddEditAlarm does.
     */
    lateinit var alarmScheduleListAdapter: AlarmListAdapter

    private fun setScheduleList() {
        observe(mViewModel.mAlarmListEvent) { list ->
            if (list != null && list.isNotEmpty()) {
                mBinding.noRecordTv.visibility = View.GONE
                // Callbacks are attached only once, and later emissions reuse the same adapter
                // through setNewInstance.
                if (!this::alarmScheduleListAdapter.isInitialized) {
                    alarmScheduleListAdapter = AlarmListAdapter(list as MutableList<BleAlarm>)
                    mBinding.rvSchedule.adapter = alarmScheduleListAdapter
                    alarmScheduleListAdapter.setOnItemClickListener { adapter, view, position ->
                        startAddEditAlarm(true, position)
                    }

                    alarmScheduleListAdapter.setDeleteListener(object :
                        AlarmListAdapter.OnDeleteListener {
                        override fun onDelete(view: View, position: Int) {
                            val data = alarmScheduleListAdapter.data[position]
                            // The device is told the alarm id first, and the local row is then
                            // removed without waiting for any reply.
                            BleConnector.sendInt8(BleKey.ALARM, BleKeyFlag.DELETE, data.mId)
                            runOnUiThread {
                                alarmScheduleListAdapter.data.removeAt(position)
                                alarmScheduleListAdapter.notifyItemRemoved(position)
                                // Rows from the removed index to the end are rebound so they show
                                // their shifted positions; deleting index 1 of 4 rebinds index 1
                                // onward.
                                alarmScheduleListAdapter.notifyItemRangeChanged(
                                    position,
                                    alarmScheduleListAdapter.data.size
                                )
                                mBinding.rvSchedule.closeMenu()
                                if (alarmScheduleListAdapter.data.isEmpty()) {
                                    mBinding.noRecordTv.visibility = View.VISIBLE
                                }
                            }
                        }
                    })
                } else {
                    alarmScheduleListAdapter.setNewInstance(list as MutableList<BleAlarm>)
                }
            } else {
                mBinding.noRecordTv.visibility = View.VISIBLE
            }
        }
    }

    private fun startAddEditAlarm(isEdit: Boolean = false, position: Int = 0) {
        val bundle = Bundle()
        // For an edit, the BleAlarm fields are copied into AlarmInfo under the key "data". If the
        // adapter does not exist yet, the bundle stays empty and the screen opens as for an add.
        if (isEdit) {
            if (this::alarmScheduleListAdapter.isInitialized) {
                val data = alarmScheduleListAdapter.data[position]
                val alarmInfo = AlarmInfo(
                    data.mDay,
                    data.mEnabled,
                    data.mHour,
                    data.mMinute,
                    data.mMonth,
                    data.mYear,
                    data.mRepeat,
                    data.mTag,
                    data.mId
                )
                bundle.putSerializable("data", alarmInfo)
            }
        }
        startActivity(AddEditAlarmActivity::class.java, bundle)
    }
}
