/*
 * Lets the user create or edit either a schedule reminder or an alarm. It reads a mode flag and an
 * optional ReminderEntity from the intent, then fills two cyclic wheels for hour and minute and
 * four option rows. On save it hands the collected values to the view model's setSchedule. The
 * wheel listeners and popup callbacks write into private fields (cycleTime, alarmTime_hour,
 * alarmTime_minute, sleepTime) that save reads. mEchoEntity remembers each popup's last choice so
 * the popup opens with it preselected. setData reads isSchedule, so initParam must run first, and
 * setEditScheduleData runs after setData so stored values replace the defaults.
 */
package com.renmeza.earphonesetup.v3ui.activity.schedule

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.evvirio.bluetooth.enumeration.CommonAction
import com.evvirio.bluetooth.model.EABleReminder
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.contrarywind.view.WheelView
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopupext.adapter.ArrayWheelAdapter
import com.evterio.mvvmlibs.tools.BitUtils
import com.evterio.mvvmlibs.tools.Logs
import com.noober.background.drawable.DrawableCreator
import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActAddScheduleBinding
import com.renmeza.earphonesetup.v3ui.activity.schedule.dialog.DialogAffairPopup
import com.renmeza.earphonesetup.v3ui.activity.schedule.entity.EchoEntity
import com.renmeza.earphonesetup.v3ui.activity.schedule.entity.ReminderEntity
import java.util.Calendar

/**
 * @Description : 日程、闹钟页面
 */
class AddEditAlarmScheduleActivity : CYDataBindingBaseActivity<ActAddScheduleBinding, AddEditAlarmScheduleVM>(R.layout.act_add_schedule),View.OnClickListener {

    /**
     * True only when the intent carries a ReminderEntity under "data"; it is passed to setSchedule
     * to tell an edit from a new entry.
     */
    var isEdit = false
    /**
     * True shows the category row and hides the snooze row; false switches the page to alarm mode
     * with the reverse layout.
     */
    var isSchedule = false
    /**
     * Holds the popup indexes, the custom category text and the week mask; it is created in
     * initData and must exist before any popup opens.
     */
    private lateinit var mEchoEntity: EchoEntity
    var reminderEntity: ReminderEntity? = null

    /**
     * Week repeat bitmask, decoded in setEditScheduleData with bit 0 as Sunday through bit 6 as
     * Saturday; -1 until setData sets 0 for "only once".
     */
    private var cycleTime = -1
    /**
     * Hour and minute start at -1 and are set to the current time in setData, so save never sees
     * -1 once initData has run.
     */
    private var alarmTime_hour = -1
    private var alarmTime_minute = -1
    /**
     * Snooze length in seconds; 300 (5 minutes) matches the default label sleepTimeData[1] and
     * position 1 in showSleepTimeDialog.
     */
    private var sleepTime = 300


    override fun initStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .navigationBarColor(R.color.color_F1F3F5)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.color_F1F3F5)
            .init()
    }

    override fun initParam() {
        // The !! throws if the intent has no extras at all; a missing "KEY" falls back to schedule
        // mode.
        isSchedule = intent.extras!!.getBoolean("KEY",true)
        // A missing "data" entry yields null, which makes the page an add page.
        reminderEntity = intent.extras?.getSerializable("data") as ReminderEntity?
        isEdit = reminderEntity != null
    }

    override fun initData() {
        Logs.d("isEdit $isEdit")
        mBinding.setVariable(1,this)
        // mEchoEntity is created before setEditScheduleData writes into it, and setData runs first
        // so edit values overwrite its defaults.
        mEchoEntity = EchoEntity()
        setData()
        setEditScheduleData()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sb_schedule_type -> showScheduleTypeDialog()
            R.id.sb_repeat -> showWeekDialog()
            R.id.sb_remind_method -> showRemindMethodDialog()
            R.id.sb_later -> showSleepTimeDialog()
            R.id.tv_cancel -> finish()
            // Saving checks the category only in schedule mode, because that row is hidden for
            // alarms.
            R.id.tv_save -> {
                val scheduleCategory = mBinding.sbScheduleType.getRightText().toString()
                val remindMethod = mBinding.sbRemindMethod.getRightText().toString()
                if (isSchedule && TextUtils.isEmpty(scheduleCategory)){
                    ToastUtils.showShort(getString(R.string.txt_select_schedule_category))
                    return
                }
                if (TextUtils.isEmpty(remindMethod)){
                    ToastUtils.showShort(getString(R.string.txt_select_reminder_method))
                    return
                }
                Logs.d("setSchedule $alarmTime_hour")
                // Category and method are passed as their displayed texts, not popup indexes; hour
                // and minute are whatever the wheel listeners or edit loader last stored.
                mViewModel.setSchedule(isEdit,cycleTime,scheduleCategory,remindMethod,alarmTime_hour,alarmTime_minute,sleepTime,isSchedule)
            }
        }
    }


    /**
     * 设置数据
     */
    private fun setData() {
        mBinding.apply {
            wvHour.setCyclic(true)
            wvHour.setLineSpacingMultiplier(3.5f)
            wvHour.setDividerType(WheelView.DividerType.FILL)
            wvHour.setTextSize(18f)
            wvHour.setTextColorOut(Color.parseColor("#80999999"))
            // -0x1000000 is the int for opaque black (0xFF000000), used for the centred item.
            wvHour.setTextColorCenter(-0x1000000)
            wvHour.setAlphaGradient(true)
            wvHour.adapter = ArrayWheelAdapter(mViewModel.hourData)
            // The listener stores the selected row index, which is used directly as the hour
            // value.
            wvHour.setOnItemSelectedListener { index: Int ->
                Logs.d("setTimeData $index")
                alarmTime_hour = index
            }
            wvHour.setCurrentItem(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
            // Assigned directly beside setCurrentItem so the field holds the current hour even if
            // the user never turns the wheel.
            alarmTime_hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

            wvMinute.setCyclic(true)
            wvMinute.setLineSpacingMultiplier(3.5f)
            wvMinute.setDividerType(WheelView.DividerType.FILL)
            wvMinute.setTextSize(18f)
            wvMinute.setTextColorOut(Color.parseColor("#80999999"))
            wvMinute.setTextColorCenter(-0x1000000)
            wvMinute.setAlphaGradient(true)
            wvMinute.adapter = ArrayWheelAdapter(mViewModel.minuteData)
            wvMinute.setOnItemSelectedListener { index: Int ->
                Logs.d("setTimeData $index")
                alarmTime_minute = index
            }
            wvMinute.setCurrentItem(Calendar.getInstance().get(Calendar.MINUTE))
            alarmTime_minute = Calendar.getInstance().get(Calendar.MINUTE)



            // Defaults: first category, "only once" with an empty mask, first remind method, and
            // the second snooze entry, which agrees with sleepTime = 300.
            sbScheduleType.setRightText(mViewModel.categoryData[0].name)
            sbRepeat.setRightText(getString(R.string.txt_only_once))
            cycleTime = 0
            sbRemindMethod.setRightText(mViewModel.remindMethodData[0].name)
            sbLater.setRightText(mViewModel.sleepTimeData[1].name)
            // In schedule mode the repeat row also gets a white background with 0 dp corners,
            // while the snooze row below it is hidden.
            if (isSchedule){
                tvTitle.setText(getString(R.string.txt_add_schedule))
                sbScheduleType.visibility = View.VISIBLE
                sbLater.visibility = View.GONE
                var drawable = DrawableCreator.Builder()
                    .setCornersRadius(ConvertUtils.dp2px(0f).toFloat())
                    .setSolidColor(getColor(R.color.white))
                    .build()
                sbRepeat.background = drawable
            }else{
                tvTitle.setText(getString(R.string.txt_add_alarm_clock))
                sbScheduleType.visibility = View.GONE
                sbLater.visibility = View.VISIBLE
            }
        }
    }


    /**
     * 显示类别选项dialog
     */
    private fun showScheduleTypeDialog() {
        // A new popup is built on every click; the saved index and custom text from mEchoEntity
        // preselect the previous choice.
        val affairPopup = XPopup.Builder(this)
            .isDarkTheme(false)
            .isDestroyOnDismiss(false)
            .moveUpToKeyboard(false)
            .asCustom(DialogAffairPopup(this@AddEditAlarmScheduleActivity,
                getString(R.string.txt_schedule_category),
                mViewModel.categoryData, DialogAffairPopup.AffairType.CATEGORY,false,
                mEchoEntity.scheduleTypeIndex,mEchoEntity.scheduleContent
            ).apply {
                setSelectListener { text, index, position ->
                    mBinding.sbScheduleType.setRightText(text)
                    mEchoEntity.scheduleTypeIndex = position
                    // Only the last category entry keeps its text as scheduleContent, so a custom
                    // category survives reopening the popup.
                    if (position == mViewModel.categoryData.size - 1){
                        mEchoEntity.scheduleContent = text
                    }
                }
            })
        affairPopup.show()
    }

    /**
     * 显示重复周期dialog
     */
    private fun showWeekDialog() {
        val affairPopup = XPopup.Builder(this)
            .isDarkTheme(false)
            .isDestroyOnDismiss(false)
            .moveUpToKeyboard(false)
            .asCustom(DialogAffairPopup(this@AddEditAlarmScheduleActivity,
                getString(R.string.txt_repeat),
                mViewModel.getWeekData(mEchoEntity.cycleTime), DialogAffairPopup.AffairType.WEEK,true).apply {
                setSelectListener { text, index, position ->
                    mBinding.sbRepeat.setRightText(text)
                    // For the week popup the index argument is treated as the bitmask itself and
                    // stored both as cycleTime and in mEchoEntity.
                    cycleTime = index
                    mEchoEntity.cycleTime = cycleTime
                }
            })
        affairPopup.show()
    }

    /**
     * 显示提醒方式dialog
     */
    private fun showRemindMethodDialog() {
        val affairPopup = XPopup.Builder(this)
            .isDarkTheme(false)
            .isDestroyOnDismiss(false)
            .moveUpToKeyboard(false)
            .asCustom(DialogAffairPopup(this@AddEditAlarmScheduleActivity,
                getString(R.string.txt_reminder_method),
                mViewModel.remindMethodData,DialogAffairPopup.AffairType.INTERVAL,
                false,mEchoEntity.remindMethodIndex,"").apply {
                setSelectListener { text, index, position ->
                    mBinding.sbRemindMethod.setRightText(text)
                    mEchoEntity.remindMethodIndex = position
                }
            })
        affairPopup.show()
    }

    /**
     * 显示稍后提醒dialog
     */
    private fun showSleepTimeDialog() {
        val affairPopup = XPopup.Builder(this)
            .isDarkTheme(false)
            .isDestroyOnDismiss(false)
            .moveUpToKeyboard(false)
            .asCustom(DialogAffairPopup(this@AddEditAlarmScheduleActivity,
                getString(R.string.txt_remind_later),
                mViewModel.sleepTimeData,DialogAffairPopup.AffairType.INTERVAL,
                false,mEchoEntity.sleepTimeIndex,"").apply {
                setSelectListener { text, index, position ->
                    mBinding.sbLater.setRightText(text)
                    mEchoEntity.sleepTimeIndex = position
                    // Maps the chosen position to seconds, e.g. position 3 gives 15 * 60 = 900;
                    // any position outside 0..5 leaves sleepTime unchanged.
                    when(position){
                        0 -> sleepTime = 2 * 60
                        1 -> sleepTime = 5 * 60
                        2 -> sleepTime = 8 * 60
                        3 -> sleepTime = 15 * 60
                        4 -> sleepTime = 30 * 60
                        5 -> sleepTime = 60 * 60
                    }
                }
            })
        affairPopup.show()
    }




    /**
     * 设置修改日程数据,根据传过来的监听item里的数据创建编辑对象
     *
     */
    private fun setEditScheduleData() {
        // Runs only when an entity was passed in; each block sets a row label, the matching field,
        // and the popup index in mEchoEntity.
        if (isEdit) {
            reminderEntity?.let {
                mViewModel.mScheduleEditField.set(it)
                // Rows are matched by their two-digit text, e.g. hour 7 is compared as "07"; if no
                // row matches, the wheel and field keep the current time.
                mViewModel.hourData.forEachIndexed { index, data ->
                    if (data == repairValue(it.hour)){
                        mBinding.wvHour.setCurrentItem(index)
                        alarmTime_hour = it.hour
                    }
                }

                mViewModel.minuteData.forEachIndexed { index, data ->
                    if (data == repairValue(it.minute)) {
                        mBinding.wvMinute.setCurrentItem(index)
                        alarmTime_minute = it.minute
                    }
                }

                // Empty content means a built-in type: the label comes from e_type, and any other
                // type keeps the first category set by setData.
                if (TextUtils.isEmpty(it.content)){
                    if (it.e_type == EABleReminder.ReminderType.sleep) {
                        mBinding.sbScheduleType.setRightText(getString(R.string.txt_sleep))
                    } else if (it.e_type == EABleReminder.ReminderType.sport) {
                        mBinding.sbScheduleType.setRightText(getString(R.string.txt_sports))
                    } else if (it.e_type == EABleReminder.ReminderType.drink) {
                        mBinding.sbScheduleType.setRightText(getString(R.string.txt_drink_water))
                    } else if (it.e_type == EABleReminder.ReminderType.medicine) {
                        mBinding.sbScheduleType.setRightText(getString(R.string.txt_take_medicine))
                    } else if (it.e_type == EABleReminder.ReminderType.meeting) {
                        mBinding.sbScheduleType.setRightText(getString(R.string.txt_meeting))
                    }

                    // The category index is recovered by comparing the shown label with each
                    // categoryData name; the last match wins.
                    mViewModel.categoryData.forEachIndexed { index, affairBean ->
                        if (mBinding.sbScheduleType.getRightText() == affairBean.name){
                            mEchoEntity.scheduleTypeIndex = index
                        }
                    }
                }else{
                    // Non-empty content is a custom category, so it selects the last categoryData
                    // entry, the same one that saves its text in the popup.
                    mBinding.sbScheduleType.setRightText(it.content)
                    mEchoEntity.scheduleContent = it.content
                    mEchoEntity.scheduleTypeIndex = mViewModel.categoryData.size  - 1
                }

                var weekText = ""
                // 0 means once, 127 has all seven bits set (every day), and 62 sets bits 1 to 5
                // (Monday to Friday).
                when (it.week_cycle_bit) {
                    0 -> {
                        weekText = getString(R.string.txt_only_once)
                    }

                    127 -> {
                        weekText = getString(R.string.txt_every_day)
                    }

                    62 -> {
                        weekText = getString(R.string.txt_weekday)
                    }

                    else -> {
                        // Any other mask lists its days in Sunday-first order, each followed by a
                        // space, e.g. 65 sets bits 0 and 6 and gives "Sun Sat ".
                        if (BitUtils.GetBit(it.week_cycle_bit, 0) == 1) {
                            weekText += getString(R.string.sun) + " "
                        }
                        if (BitUtils.GetBit(it.week_cycle_bit, 1) == 1) {
                            weekText += getString(R.string.mon) + " "
                        }
                        if (BitUtils.GetBit(it.week_cycle_bit, 2) == 1) {
                            weekText += getString(R.string.tue) + " "
                        }
                        if (BitUtils.GetBit(it.week_cycle_bit, 3) == 1) {
                            weekText += getString(R.string.wed) + " "
                        }
                        if (BitUtils.GetBit(it.week_cycle_bit, 4) == 1) {
                            weekText += getString(R.string.thu) + " "
                        }
                        if (BitUtils.GetBit(it.week_cycle_bit, 5) == 1) {
                            weekText += getString(R.string.fri) + " "
                        }
                        if (BitUtils.GetBit(it.week_cycle_bit, 6) == 1) {
                            weekText += getString(R.string.sat) + " "
                        }
                    }
                }
                mBinding.sbRepeat.setRightText(weekText)
                cycleTime = it.week_cycle_bit
                mEchoEntity.cycleTime = cycleTime

                // The action value is matched against six vibration actions; an unmatched value
                // keeps the default remind method label.
                val currentAction = it.e_action.value
                if (currentAction == CommonAction.one_long_vibration.value) {
                    mBinding.sbRemindMethod.setRightText(getString(R.string.txt_single_long_vibrate))
                }else if (currentAction == CommonAction.one_short_vibration.value){
                    mBinding.sbRemindMethod.setRightText(getString(R.string.txt_single_short_vibrate))
                }else if (currentAction == CommonAction.two_long_vibration.value){
                    mBinding.sbRemindMethod.setRightText(getString(R.string.txt_twice_long_vibrate))
                }else if (currentAction == CommonAction.two_short_vibration.value){
                    mBinding.sbRemindMethod.setRightText(getString(R.string.txt_twice_short_vibrate))
                }else if (currentAction == CommonAction.long_vibration.value){
                    mBinding.sbRemindMethod.setRightText(getString(R.string.txt_always_long_vibrate))
                }else if (currentAction == CommonAction.long_short_vibration.value){
                    mBinding.sbRemindMethod.setRightText(getString(R.string.txt_always_short_vibrate))
                }
                // As with category, the index is found by matching the shown text against
                // remindMethodData names.
                mViewModel.remindMethodData.forEachIndexed { index, affairBean ->
                    if (mBinding.sbRemindMethod.getRightText() == affairBean.name){
                        mEchoEntity.remindMethodIndex = index
                    }
                }

                // sleep_duration is in seconds and is shown in whole minutes, e.g. 900 gives "15"
                // plus the minutes string; integer division drops any remainder.
                mBinding.sbLater.setRightText("${it.sleep_duration / 60}${getString(R.string.minutes)}")
                sleepTime = it.sleep_duration
                // Exactly 60 minutes (3600 to 3659 seconds) is shown as "1" plus the hour string
                // instead.
                if (it.sleep_duration / 60 == 60){
                    mBinding.sbLater.setRightText("1${getString(R.string.hour)}")
                }
                // If the built label matches no sleepTimeData name, sleepTimeIndex keeps its
                // previous value while sleepTime still holds the stored seconds.
                mViewModel.sleepTimeData.forEachIndexed { index, affairBean ->
                    if (mBinding.sbLater.getRightText() == affairBean.name){
                        mEchoEntity.sleepTimeIndex = index
                    }
                }

            }
        }

    }

    /**
     * Pads values below 10 with a leading zero, e.g. 5 gives "05", to match the wheel row texts.
     */
    private fun repairValue(value: Int): String {
        return if (value < 10) "0${value}" else "${value}"
    }

}
