/*
 * Shows the watch's alarms and keeps two lists side by side: mListAlarm, which is sent to the
 * watch and to the add/edit screen, and the adapter's rows. Both are filled from a read of the
 * watch at start. They are read again whenever a BusEvent of type 8196 arrives, the event the
 * add/edit view model posts after a successful save. A swipe delete removes the alarm from both
 * lists before writing the rest to the watch. Tapping a row or the title-bar icon opens the
 * add/edit screen with the current list.
 */
package com.renmeza.earphonesetup.v3ui.activity.schedule.s7

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.bar.TitleBar
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.bus.RxBus
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.base.CYAppBarBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActScheduleBinding
import com.renmeza.earphonesetup.event.BusEvent
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.UTEWatchManager
import com.yc.nadalsdk.bean.Alarm
import com.yc.nadalsdk.bean.Response
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Lists the alarms read from the watch. A delete writes the remaining list back to the watch; if
 * that write fails, the alarm is listed again.
 */
class AlarmS7Activity : CYAppBarBaseActivity<ActScheduleBinding, BaseViewModel>(R.layout.act_schedule) {

    private val alarmAdapter: AlarmS7ListAdapter by lazy { AlarmS7ListAdapter() }
    /**
     * Alarms last read from the watch, minus deletions. This is the list that startAddEditAlarm
     * and deleteAlarmList pass on.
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

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initRv()
        getAlarmList()

        registerRxBus()
    }

    /**
     * Reloads on each event of type 8196. observeOn puts the handler on the main thread, so
     * getAlarmList starts there. The subscription is handed to the view model's addSubscribe.
     */
    private fun registerRxBus() {
        val disposable =
            RxBus.getDefault().toObservable(BusEvent::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it.type == 8196) {
                        getAlarmList()
                    }
                }
        mViewModel.addSubscribe(disposable)
    }

    private fun initRv() {
        mBinding.rvSchedule.adapter = alarmAdapter
        alarmAdapter.setOnItemClickListener { adapter, view, position ->
            startAddEditAlarm(true, position)
        }

        alarmAdapter.setDeleteListener(object : AlarmS7ListAdapter.OnDeleteListener {
            override fun onDelete(view: View, position: Int) {
                // Matches by the alarm's index field rather than by position, so the row finds its
                // alarm even if the two lists' order differs.
                val alarm = alarmAdapter.data[position]
                val addItem = mListAlarm.firstOrNull { it.index == alarm.index }
                if (null != addItem) {
                    mListAlarm.remove(addItem)
                    deleteAlarmList(addItem, position)
                }

                // The row is removed at once, before the watch answers and whether or not a
                // matching alarm was found; a failed write re-adds it in deleteAlarmList.
                runOnUiThread {
                    alarmAdapter.data.removeAt(position)
                    alarmAdapter.notifyItemRemoved(position)
                    // Rebinds the rows from the removed position to the end, since each has moved
                    // up one place.
                    alarmAdapter.notifyItemRangeChanged(position, alarmAdapter.data.size)
                    mBinding.rvSchedule.closeMenu()

                    if (alarmAdapter.data.isEmpty()) {
                        mBinding.noRecordTv.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    private fun getAlarmList() {
        ThreadUtils.executeBySingle(object : ThreadUtils.SimpleTask<Response<List<Alarm>>>() {
            override fun doInBackground(): Response<List<Alarm>> {
                return UTEWatchManager.getInstance().uteBleConnection.getAlarmList()
            }

            override fun onSuccess(result: Response<List<Alarm>>?) {
                // Only a successful read replaces the lists. A failed read leaves the rows and
                // mListAlarm as they were and shows no message.
                if (result?.isSuccess == true) {
                    // Cleared here, on the main thread that reads it, so the addAll below does not
                    // duplicate entries on reload. If the call fails, it keeps matching the rows.
                    mListAlarm.clear()
                    val listData = result?.data
                    // A null or empty list clears the rows and shows the empty-state text.
                    if (listData.isNullOrEmpty()) {
                        alarmAdapter.setList(null)
                        mBinding.noRecordTv.visibility = View.VISIBLE
                    } else {
                        Logs.d("setAlarmList " + listData.size)
                        mListAlarm.addAll(listData)
                        mBinding.noRecordTv.visibility = View.GONE
                        alarmAdapter.setList(listData)
                    }
                }
            }

        })
    }

    /**
     * A failed write leaves the alarm on the watch, so it is put back at its row (or the list's end,
     * if the list has since shrunk) and the failure is shown.
     */
    private fun deleteAlarmList(alarm: Alarm, position: Int) {
        mListAlarm.remove(alarm)
        ThreadUtils.executeBySingle(object : ThreadUtils.SimpleTask<Response<*>>() {
            override fun doInBackground(): Response<*> {
                return UTEWatchManager.getInstance().uteBleConnection.setAlarmList(mListAlarm)
            }

            override fun onSuccess(result: Response<*>?) {
                if (result?.isSuccess != true) {
                    // minOf caps the position at the current size. If row 5 of 6 is deleted and
                    // then another row, 4 items remain, so the alarm goes back at 4, the end.
                    mListAlarm.add(minOf(position, mListAlarm.size), alarm)
                    alarmAdapter.addData(minOf(position, alarmAdapter.data.size), alarm)
                    mBinding.noRecordTv.visibility = View.GONE
                    ToastUtils.showShort(getString(R.string.txt_add_failed))
                }
            }

        })
    }

    /**
     * index is the row position and is read only when editing. The edit screen gets the alarm's
     * own index field under "Id", not the position, and the whole list as JSON under "data".
     */
    private fun startAddEditAlarm(isEdit: Boolean, index: Int = 0) {
        var bundle = Bundle()
        bundle.putString("data", GsonUtils.toJson(mListAlarm))
        if (isEdit) {
            bundle.putInt("Id", (alarmAdapter.data[index]).index)
        }
        startActivity(AddEditS7AlarmActivity::class.java, bundle)
    }
}
