/*
 * Shows the device's alarms and lets the user add, edit or delete them, with every change going
 * through the device. getAlarmList reads the list on a background thread and refills both
 * mListAlarm and the adapter. deleteAlarmList writes back the list without the removed alarm and
 * then reads again. Bus event 8196 from the add/edit screen triggers the same reload. mListAlarm
 * is serialized to JSON and handed to the add/edit screen together with the chosen alarm's index.
 */
package com.renmeza.earphonesetup.v3ui.activity.schedule.s9

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.hjq.bar.TitleBar
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.bus.RxBus
import com.evterio.mvvmlibs.tools.Logg
import com.quataza.protocol.WearExternalManager
import com.quataza.protocol.api.component.alarm.Alarm
import com.renmeza.base.CYAppBarBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActScheduleBinding
import com.renmeza.earphonesetup.event.BusEvent
import io.reactivex.android.schedulers.AndroidSchedulers

class AlarmS9Activity : CYAppBarBaseActivity<ActScheduleBinding, BaseViewModel>(R.layout.act_schedule) {
    private val alarmAdapter: AlarmS9ListAdapter by lazy { AlarmS9ListAdapter() }
    /**
     * Holds the last list read from the device. It is used to find alarms by index for deletion
     * and is passed to the add/edit screen. It is refilled only in getAlarmList's onSuccess and
     * shrunk in deleteAlarmList.
     */
    private val mListAlarm: MutableList<Alarm> by lazy { mutableListOf() }

    override fun initAppBar() {
        titleBar.setRightIcon(getDrawable(com.qyc.library_res.R.mipmap.ic_added2))
    }

    override fun initData() {
       titleBar.setTitle(getString(R.string.txt_alarm_clock))
    }
    override fun onRightClick(titleBar: TitleBar?) {
        startAddEditAlarm(false)
    }
    /**
     * initRv runs first so the adapter is on the RecyclerView before getAlarmList fills it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initRv()
        getAlarmList()
        registerRxBus()
    }

    private fun registerRxBus() {
        // The subscription is held by the view model through addSubscribe. Only type 8196 is acted
        // on, and the reload runs on the main thread because of observeOn.
        mViewModel?.addSubscribe(
            RxBus.getDefault().toObservable(BusEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { bean ->
                    when (bean.type) {
                        8196 -> {
                            getAlarmList()
                        }
                    }

                })
    }
    private fun initRv() {
        mBinding.rvSchedule.adapter = alarmAdapter
        alarmAdapter.setOnItemClickListener { adapter, view, i ->
            startAddEditAlarm(true , i)
        }


      alarmAdapter.setDeleteListener(object : AlarmS9ListAdapter.OnDeleteListener {
          override fun onDelete(view: View, position: Int) {
              val alarm: Alarm = alarmAdapter.data.get(position)
              // The row's alarm is matched in mListAlarm by index, not by position. If none
              // matches, nothing is removed or written and only the swipe menu closes.
              val cmd: Alarm? = mListAlarm.firstOrNull { it.index == alarm.index }
              if (cmd != null) {
                  alarmAdapter.data.remove(cmd)
                  deleteAlarmList(cmd)
              }

              runOnUiThread {
                  // Announced only when a row went, so the list keeps its rows when none matched.
                  if (cmd != null) alarmAdapter.notifyItemRemoved(position)
                  mBinding.rvSchedule.closeMenu()
                  if (alarmAdapter.data.isEmpty()) {
                      mBinding.noRecordTv.visibility = View.VISIBLE
                  }
              }

          }
      })
    }


    private fun getAlarmList() {
        ThreadUtils.executeBySingle(object : ThreadUtils.SimpleTask<List<Alarm>?>() {
            override fun doInBackground(): List<Alarm>? {
                val alarmComponent = WearExternalManager.getAlarmComponent()
                val protocolResponse = alarmComponent?.getAlarmList()
                if (protocolResponse != null) {
                    // A response that is not a success gives null, which onSuccess shows as an
                    // empty list.
                    return if (protocolResponse.isSuccess) {
                        Logg.d("getAlarmList ${GsonUtils.toJson(protocolResponse)}")
                        protocolResponse.data
                    } else {
                        null
                    }
                } else {
                    return null
                }

            }

            override fun onSuccess(result: List<Alarm>?) {
                // Cleared and refilled here, on the main thread that reads it, so a failed read
                // leaves it empty, like the rows.
                mListAlarm.clear()
                if (result == null || result.isEmpty()) {
                    alarmAdapter.setList(null)
                    mBinding.noRecordTv.visibility = View.VISIBLE
                    titleBar?.rightView?.visibility = View.VISIBLE
                } else {
                    mListAlarm.addAll(result)
                    alarmAdapter.setList(result)
                    mBinding.noRecordTv.visibility = View.GONE
                    titleBar?.rightView?.visibility = View.VISIBLE
                    // At five or more alarms the add icon is hidden, so a sixth cannot be started
                    // from here; below five it is shown again.
                    if (result.size >= 5) {
                        titleBar?.rightView?.visibility = View.GONE
                    }
                }
            }
        })
    }

    private fun deleteAlarmList(alarm: Alarm) {
        mListAlarm.remove(alarm)
        ThreadUtils.executeBySingle(object : ThreadUtils.SimpleTask<Int?>() {
            // The write's response is ignored and 1 is always returned, so onSuccess reloads
            // whatever the outcome and the list shows what the device now holds.
            override fun doInBackground(): Int {
                val alarmComponent = WearExternalManager.getAlarmComponent()
                alarmComponent?.setAlarmList(mListAlarm)
                return 1
            }

            override fun onSuccess(result: Int?) {
                getAlarmList()
            }
        })
    }

    private fun startAddEditAlarm(isEdit: Boolean, postion: Int = 0) {
        val bundle = Bundle()
        // The whole list travels as JSON under "data". For an edit, the alarm's index goes under
        // "Id", not the row position.
        bundle.putString("data", GsonUtils.toJson(mListAlarm))
        if (isEdit) {
            bundle.putInt("Id", alarmAdapter.data.get(postion).index)
        }
        startActivity(AddEditS9AlarmActivity::class.java, bundle)
    }

}
