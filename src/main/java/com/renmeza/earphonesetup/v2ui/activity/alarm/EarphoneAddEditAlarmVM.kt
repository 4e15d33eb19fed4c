/*
 * Backs the alarm add/edit screen. addAlarm writes a new or changed alarm to the current earphone
 * through QCYConnectManager, updates mAlarmList, posts BusEvent 8196 and closes the screen after
 * 200 ms. getHourData and getMinuteData build zero-padded picker labels, and getWeekData turns a
 * cycle bit mask into eight checkable rows: seven weekdays plus a one-time entry. addAlarm depends
 * on both fields: new ids avoid those already in mAlarmList, and an edit changes only the entry
 * whose alarmID equals mIndex.
 */
package com.renmeza.earphonesetup.v2ui.activity.alarm

import android.app.Application
import com.blankj.utilcode.util.ThreadUtils
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.bus.RxBus
import com.evterio.mvvmlibs.tools.BitUtils
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.base.MyApplication
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.event.BusEvent
import com.renmeza.earphonesetup.manager.EarphoneListManager
import com.renmeza.earphonesetup.manager.QCYConnectManager
import com.renmeza.earphonesetup.model.Devicebind
import com.renmeza.earphonesetup.v3ui.activity.schedule.dialog.AffairBean
import com.renmeza.qcylibrary.dataBean.AlarmDataBean

class EarphoneAddEditAlarmVM(app: Application) :
    BaseViewModel(app) {

    /**
     * Alarms already on the device. New ids are chosen against it, edits change its entries in
     * place, and new alarms are appended after they are sent.
     */
    var mAlarmList:MutableList<AlarmDataBean> = ArrayList()
    /**
     * alarmID of the alarm being edited. At -1 no entry matches, so an edit sends nothing.
     */
    var mIndex = -1

    /**
     * With no current device this returns at once, without sending, posting the event or
     * finishing.
     */
    fun addAlarm(
        isEdit: Boolean,
        nameStr: String,
        hour: Int,
        minute: Int,
        cycle: Int
    ) {
        val device:Devicebind = EarphoneListManager.getInstance().curDevice ?: return;

        if (!isEdit) {
            // Pick the first of the five alarm ids not yet in use
            var alarmId = 0;
            // Example: with ids 0 and 2 in use, i=0 is taken and i=1 is free, so alarmId becomes
            // 1.
            for (i in 0..4) {
                var alarmIdRepeat = false;
                for (alarmInfo in mAlarmList) {
                    if(alarmInfo.alarmID == i.mod(256)){
                        alarmIdRepeat = true;
                    }
                }
                if(!alarmIdRepeat){
                    alarmId = i;
                    break;
                }
            }

            val alarmDataBean = AlarmDataBean(
                alarmId,
                true,
                hour,
                minute,
                cycle
            )
            // The add path sends code 0x01 and the edit path 0x03. The alarm joins mAlarmList only
            // after the send call.
            QCYConnectManager.getInstance(MyApplication.getContext()).setAlarmInfo(device.bleMac,0x01,alarmDataBean,5)
            mAlarmList.add(alarmDataBean);
        }
        else {
            for (alarmInfo in mAlarmList) {
                // Matches by alarm id, not list position. The fields are changed in place before
                // the update is sent, so mAlarmList and the device get the same values.
                if(alarmInfo.alarmID == mIndex){
                    alarmInfo.cycle = cycle;
                    alarmInfo.hour=hour
                    alarmInfo.minute=minute
                    QCYConnectManager.getInstance(MyApplication.getContext()).setAlarmInfo(device.bleMac,0x03,alarmInfo,5)
                }
            }
        }

        // Event 8196 makes the alarm list screen ask the device for a fresh list. This screen then
        // closes 200 ms later on the main thread.
        RxBus.getDefault().post(BusEvent(8196, false))
        ThreadUtils.getMainHandler().postDelayed({
            finish()
        }, 200)
    }

    /**
     * Returns the 24 labels "00".."23", so a picker index equals the hour.
     */
    fun getHourData(): List<String> {
        val hourList: MutableList<String> = ArrayList()
        for (i in 0..23) {
            if (i < 10)
                hourList.add("0$i")
            else
                hourList.add("$i")
        }
        return hourList
    }

    /**
     * Returns the 60 labels "00".."59", so a picker index equals the minute.
     */
    fun getMinuteData(): List<String> {
        val minuteList: MutableList<String> = ArrayList()
        for (i in 0..59) {
            if (i < 10)
                minuteList.add("0$i")
            else
                minuteList.add("$i")
        }
        return minuteList
    }

    /**
     * Returns eight rows in the order Mon..Sun followed by the one-time entry, with isCheck set
     * from cycle.
     */
    fun getWeekData(cycle: Int): List<AffairBean> {
        val weekNameList = arrayOf(
            getApplication<Application>().getString(R.string.mon),
            getApplication<Application>().getString(R.string.tue),
            getApplication<Application>().getString(R.string.wed),
            getApplication<Application>().getString(R.string.thu),
            getApplication<Application>().getString(R.string.fri),
            getApplication<Application>().getString(R.string.sat),
            getApplication<Application>().getString(R.string.sun),
            getApplication<Application>().getString(R.string.txt_only_once)
        )
        val tmpWeekList: MutableList<AffairBean> = ArrayList()
        for (str in weekNameList) {
            tmpWeekList.add(AffairBean(str, false))
        }
        // Bit 0 of the cycle is Sunday; move it to bit 6 so bits follow the list order Mon..Sun
        var week = (BitUtils.GetBit(cycle, 0) shl 6) or (cycle shr 1)
        // Keeps only the seven day bits.
        week = week and 127
        Logs.d("getWeekData $cycle")
        // No day bits means a one-time alarm, so only the last row is checked.
        if (week == 0) {
            tmpWeekList[tmpWeekList.size - 1].isCheck = true
        } else if (week == 127) {
            for (index in tmpWeekList.indices) {
                if (index != tmpWeekList.size - 1)
                    tmpWeekList[index].isCheck = true
            }
        } else if (week == 62) {
            for (index in tmpWeekList.indices) {
                if (index in 1..5)
                    tmpWeekList[index].isCheck = true
            }
        } else {
            // Index i of the list matches bit i of week, so the one-time row at index 7 is never
            // set here.
            for (index in 0..6) {
                if(BitUtils.GetBit(week,index)==1)
                    tmpWeekList[index].isCheck = true
            }
        }
        return tmpWeekList
    }
}
