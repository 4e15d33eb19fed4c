/*
 * Backs the add/edit alarm screen by building the picker data and writing the alarm list to the
 * watch. addAlarm either updates the alarm in mAlarmList whose index equals mIndex or appends a
 * new enabled one. It then sends the whole list to the watch on a background thread. On success it
 * posts a BusEvent of type 8196, which the alarm list screen answers by reloading, and closes the
 * screen 200 ms later; on failure it shows a toast. getWeekData turns a stored cycle bitmap into
 * the checked state of eight day options.
 */
package com.renmeza.earphonesetup.v3ui.activity.schedule.s7

import android.app.Application
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.bus.RxBus
import com.evterio.mvvmlibs.tools.BitUtils
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.event.BusEvent
import com.renmeza.earphonesetup.v3ui.activity.schedule.dialog.AffairBean
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.UTEWatchManager
import com.yc.nadalsdk.bean.Alarm
import com.yc.nadalsdk.bean.Response

class AddEditS7AlarmVM(app: Application) : BaseViewModel(app) {



    /**
     * Holds every alarm that addAlarm sends to the watch; the edited or new alarm is changed in
     * this list itself, not in a copy.
     */
    var mAlarmList = mutableListOf<Alarm>()
    /**
     * Index field of the alarm being edited. If no alarm carries this value, an edit save changes
     * nothing and writes the list as it is.
     */
    var mIndex = -1

    fun addAlarm(isEdit:Boolean,nameStr:String, alarmHour: Int, alarmMinute: Int, cycleTime:Int){
        if (isEdit){
            for (data in mAlarmList){
                if ( data.index==mIndex){
                    data.cycle=cycleTime
                    data.hour=alarmHour
                    data.minute=alarmMinute
                    data.name=nameStr
                }
            }
        }else{
            val ala=Alarm()
            // New alarms are numbered one past the current count, so with 3 alarms the new one
            // gets index 4.
            ala.index=mAlarmList.size+1
            ala.name=nameStr
            ala.cycle=cycleTime
            ala.hour=alarmHour
            ala.minute=alarmMinute
            ala.isEnable=true
            mAlarmList.add(ala)
        }
        // executeBySingle runs doInBackground on one worker thread and delivers onSuccess on the
        // main thread, so the toast, bus post and finish all run on the UI thread.
        ThreadUtils.executeBySingle(object : ThreadUtils.SimpleTask<Response<*>>() {
            override fun doInBackground(): Response<*> {
                return UTEWatchManager.getInstance().uteBleConnection.setAlarmList(mAlarmList)
            }

            override fun onSuccess(result: Response<*>?) {
                // A failed write keeps the screen open; a new alarm is taken back out, so saving
                // again adds it once.
                if (result?.isSuccess != true) {
                    if (!isEdit) mAlarmList.removeAt(mAlarmList.lastIndex)
                    ToastUtils.showShort(getApplication<Application>().getString(R.string.txt_add_failed))
                    return
                }
                RxBus.getDefault().post(BusEvent<Boolean>(8196, false))
                ThreadUtils.getMainHandler().postDelayed({
                    finish()
                }, 200)
            }

        })
    }


    /**
     * Returns 24 two-digit strings, "00" to "23", so a list position equals its hour.
     */
    fun getHourData(): MutableList<String> {
        val lists = mutableListOf<String>()
        for (i in 0 until 24) {
            if (i < 10) {
                lists.add("0$i")
            } else {
                lists.add(i.toString())
            }
        }
        return lists
    }

    /**
     * Returns 60 two-digit strings, "00" to "59", so a position equals its minute.
     */
    fun getMinuteData(): MutableList<String> {
        val lists = mutableListOf<String>()
        for (i in 0 until 60) {
            if (i < 10) {
                lists.add("0$i")
            } else {
                lists.add(i.toString())
            }
        }
        return lists
    }

    /**
     * Builds eight unchecked options in display order Mon..Sun and then only-once, and checks
     * those set in cycleTime. Display order differs from bit order: Monday is list[0] but bit 1.
     */
    fun getWeekData(cycleTime:Int): MutableList<AffairBean> {
        val list = mutableListOf<AffairBean>()
        var listStr = arrayListOf(
            getApplication<Application>().getString(R.string.mon),
            getApplication<Application>().getString(R.string.tue),
            getApplication<Application>().getString(R.string.wed),
            getApplication<Application>().getString(R.string.thu),
            getApplication<Application>().getString(R.string.fri),
            getApplication<Application>().getString(R.string.sat),
            getApplication<Application>().getString(R.string.sun),
            getApplication<Application>().getString(R.string.txt_only_once)
        )
        for (str in listStr){
            list.add(AffairBean(str,false))
        }

        // Cycle bitmap: Sun = bit 0 (1), Mon = bit 1 (2), Tue = bit 2 (4), Wed = bit 3 (8),
        // Thu = bit 4 (16), Fri = bit 5 (32), Sat = bit 6 (64); 0 means only once.
        Logs.d("getWeekData "+cycleTime)

        when(cycleTime){
            0->{
                list[list.size-1].check=true
            }

            // Mon..Fri
            62->{
                list.forEachIndexed { index, c ->
                    if (index<5){
                        list[index].check=true
                    }
                }
            }

            // every day of the week
            127->{
                list.forEachIndexed { index, c ->
                    if (index!=list.size-1){
                        c.check=true
                    }
                }
            }

            else -> {
                // Each set bit checks its day. For example, 66 = 64 + 2 sets bits 6 and 1,
                // checking Sat (list[5]) and Mon (list[0]). The only-once entry stays unchecked
                // for any non-zero value.
                if (BitUtils.GetBit(cycleTime, 0) == 1) {
                    list[6].check=true
                }
                if (BitUtils.GetBit(cycleTime, 1) == 1) {
                    list[0].check=true
                }
                if (BitUtils.GetBit(cycleTime, 2) == 1) {
                    list[1].check=true
                }
                if (BitUtils.GetBit(cycleTime, 3) == 1) {
                    list[2].check=true
                }
                if (BitUtils.GetBit(cycleTime, 4) == 1) {
                    list[3].check=true
                }
                if (BitUtils.GetBit(cycleTime, 5) == 1) {
                    list[4].check=true
                }

                if (BitUtils.GetBit(cycleTime, 6) == 1) {
                    list[5].check=true
                }
            }
        }

        return list
    }

}
