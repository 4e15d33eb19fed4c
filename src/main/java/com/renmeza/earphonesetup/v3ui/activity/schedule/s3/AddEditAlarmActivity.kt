/*
 * Drives a screen that creates a new alarm, or edits one passed in under the "data" extra, using
 * two wheels for hour and minute and a popup for repeat days. initParam decides edit mode.
 * initData fills defaults in setData, then lets setEditAlarmData overwrite them with the passed
 * alarm's values. Wheel listeners and the popup callback keep the hour, minute and repeat fields
 * current, and the save button hands them with the edit flag to the view model's addAlarm.
 */
package com.renmeza.earphonesetup.v3ui.activity.schedule.s3

import android.graphics.Color
import android.view.View

import com.blankj.utilcode.util.ConvertUtils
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
import com.renmeza.earphonesetup.v3ui.activity.schedule.dialog.DialogAffair2Popup
import com.renmeza.earphonesetup.v3ui.activity.schedule.entity.EchoEntity

import java.util.Calendar

class AddEditAlarmActivity :
    CYDataBindingBaseActivity<ActAddScheduleBinding, AddEditAlarm2VM>(R.layout.act_add_schedule),
    View.OnClickListener {

    //region 1.Params
    private var isEdit = false


    /**
     * Keeps the repeat value across popup openings; only its cycleTime is read or written here.
     */
    private lateinit var mEchoEntity: EchoEntity

    //重复哪几天
    private var cycleTime = -1
    /**
     * Hour and minute start at -1 and setData sets them to the current time, so they are -1 only
     * before initData runs.
     */
    private var alarmTimeHour = -1
    private var alarmTimeMinute = -1
    /**
     * Non-null only when an existing alarm was passed in; setEditAlarmData also copies it into the
     * view model.
     */
    var alarmInfo : AlarmInfo? = null
    //endregion

    //region extent method
    override fun initParam() {
        // A missing extra or bundle leaves alarmInfo null, which puts the screen in add mode.
        alarmInfo = intent.extras?.getSerializable("data") as AlarmInfo?
        isEdit = alarmInfo != null
        Logs.d("alarmInfo ${alarmInfo?.mId}")
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .navigationBarColor(R.color.color_F1F3F5)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.color_F1F3F5)
            .init()
    }

    override fun initData() {
        Logs.d("isEdit $isEdit")
        mBinding.setVariable(1, this)
        // The entity must exist before setEditAlarmData writes to it and the repeat popup reads
        // it. setEditAlarmData runs after setData so an edited alarm's time and repeat replace the
        // current-time defaults.
        mEchoEntity = EchoEntity()
        setData()
        setEditAlarmData()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                finish()
            }
            R.id.sb_repeat -> {
                //重复
                showWeekDialog()
            }
            // Saves the last values from the wheels and popup; untouched wheels keep the defaults
            // or the edited alarm's values.
            R.id.tv_save -> {
                //保存数据
                mViewModel.addAlarm(isEdit, alarmTimeHour, alarmTimeMinute,cycleTime)
            }
        }

    }
    //endregion

    //region 2.private method
    private fun setData() {
        mBinding.apply {
            this.wvHour.setCyclic(true)
            this.wvHour.setLineSpacingMultiplier(3.5f)//选项间间隔
            wvHour.setDividerType(WheelView.DividerType.FILL)
            wvHour.setTextSize(18f)
            wvHour.setTextColorOut(Color.parseColor("#80999999"))
            wvHour.setTextColorCenter(Color.BLACK)
            wvHour.setAlphaGradient(true) // 设置渐变
            wvHour.adapter = ArrayWheelAdapter(mViewModel.getHourData())
            //滚轮监听
            wvHour.setOnItemSelectedListener { alarmTimeHour ->
                Logs.d("setTimeData $alarmTimeHour")
                // The listener supplies the selected position, which is stored as-is as the hour;
                // the wheel is also positioned by hour number, so position and hour are treated as
                // the same value.
                this@AddEditAlarmActivity.alarmTimeHour = alarmTimeHour
            }
            // Starts on the current hour and mirrors it into the field, so saving without
            // scrolling uses the current time.
            wvHour.currentItem = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
            alarmTimeHour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]

            this.wvMinute.setCyclic(true)
            this.wvMinute.setLineSpacingMultiplier(3.5f)//选项间间隔
            wvMinute.setDividerType(WheelView.DividerType.FILL)
            wvMinute.setTextSize(18f)
            wvMinute.setTextColorOut(Color.parseColor("#80999999"))
            wvMinute.setTextColorCenter(Color.BLACK)
            wvMinute.setAlphaGradient(true) // 设置渐变
            wvMinute.adapter = ArrayWheelAdapter(mViewModel.getMinuteData())
            //滚轮监听
            wvMinute.setOnItemSelectedListener { alarmTimeMinute ->
                Logs.d("setTimeData $alarmTimeMinute")
                this@AddEditAlarmActivity.alarmTimeMinute = alarmTimeMinute
            }
            wvMinute.currentItem = Calendar.getInstance()[Calendar.MINUTE]
            alarmTimeMinute = Calendar.getInstance()[Calendar.MINUTE]

            // Add mode defaults to a one-time alarm with repeat value 0.
            sbRepeat.setRightText(getString(R.string.txt_only_once))
            //默认仅一次
            cycleTime = 0

            //添加模式、title文字
            tvTitle.text = getString(R.string.txt_add_alarm_clock)
            //设置不可见
            sbScheduleType.visibility = View.GONE
            sbRemindMethod.visibility = View.GONE
            sbLater.visibility = View.GONE

            // Gives the repeat row a white background with 15 dp corners converted to pixels.
            val drawable = DrawableCreator.Builder()
                .setCornersRadius(ConvertUtils.dp2px(15f).toFloat())
                .setSolidColor(getColor(R.color.white))
                .build()
            sbRepeat.background = drawable
        }
    }

    /**
     * 重复设置
     */
    private fun showWeekDialog() {
        // The popup is seeded with the entity's repeat value, so reopening it shows the previous
        // choice, including one loaded from an edited alarm.
        val weekDialog = DialogAffair2Popup(
            this,
            getString(R.string.txt_repeat),
            mViewModel.getWeekData(mEchoEntity.cycleTime),
            DialogAffair2Popup.AffairType.WEEK,
            true
        )
        // On selection the row text, the value sent on save and the entity's copy all take the
        // returned mode, keeping them in step.
        weekDialog.setSelectListener { content: String?, timeMode: Int, day: Int ->
            mBinding.sbRepeat.setRightText(content)
            cycleTime = timeMode
            mEchoEntity.cycleTime = timeMode
        }
        XPopup.Builder(this)
            .isDarkTheme(false)
            .isDestroyOnDismiss(false)
            .moveUpToKeyboard(false)
            .asCustom(weekDialog)
            .show()
    }

    /**
     * 闹钟的数据
     */
    private fun setEditAlarmData() {
        if (isEdit && alarmInfo != null){
            mViewModel.mAlarmInfoField.set(alarmInfo)
            //设置时间滚轮
            for ((index, hour) in mViewModel.getHourData().withIndex()) {
                // Matches the zero-padded text of the stored hour against the wheel's entries,
                // e.g. hour 7 becomes "07"; with no match the wheel and field keep the current
                // hour.
                if (hour == repairValue(alarmInfo!!.mHour)){
                    mBinding.wvHour.currentItem = index
                    alarmTimeHour = alarmInfo!!.mHour
                }
            }
            for ((index, minute) in mViewModel.getMinuteData().withIndex()) {
                if (minute == repairValue(alarmInfo!!.mMinute)){
                    mBinding.wvMinute.currentItem = index
                    alarmTimeMinute = alarmInfo!!.mMinute
                }
            }
            //修改重复模式的回显
            var repeat = ""
            // mRepeat is a weekday bit mask, with bit 0 Monday through bit 6 Sunday, so 127 sets
            // all seven bits and 31 sets bits 0 to 4, Monday to Friday.
            when(alarmInfo!!.mRepeat){
                0 ->//仅一次，不重复
                    repeat = "${getString(R.string.txt_only_once)} "
                127 ->//每天
                    repeat = "${getString(R.string.txt_every_day)} "
                31 ->//工作日
                    repeat = "${getString(R.string.txt_weekday)} "
                else ->{//周日、周一...自己设定周几
                    // Any other mask lists each set day in week order, e.g. 65 (bits 0 and 6)
                    // gives the Monday label, then the Sunday label, each followed by a space.
                    if (BitUtils.GetBit(alarmInfo!!.mRepeat, 0) == 1){
                        repeat += "${getString(R.string.mon)} "
                    }
                    if (BitUtils.GetBit(alarmInfo!!.mRepeat, 1) == 1){
                        repeat += "${getString(R.string.tue)} "
                    }
                    if (BitUtils.GetBit(alarmInfo!!.mRepeat, 2) == 1){
                        repeat += "${getString(R.string.wed)} "
                    }
                    if (BitUtils.GetBit(alarmInfo!!.mRepeat, 3) == 1){
                        repeat += "${getString(R.string.thu)} "
                    }
                    if (BitUtils.GetBit(alarmInfo!!.mRepeat, 4) == 1){
                        repeat += "${getString(R.string.fri)} "
                    }
                    if (BitUtils.GetBit(alarmInfo!!.mRepeat, 5) == 1){
                        repeat += "${getString(R.string.sat)} "
                    }
                    if (BitUtils.GetBit(alarmInfo!!.mRepeat, 6) == 1){
                        repeat += "${getString(R.string.sun)} "
                    }
                }
            }
            // The repeat value is copied to both the saved field and the entity, so the popup
            // opens on it.
            mBinding.sbRepeat.setRightText(repeat)
            cycleTime = alarmInfo!!.mRepeat
            mEchoEntity.cycleTime = alarmInfo!!.mRepeat
        }
    }

    /**
     * Pads single-digit values with a leading zero to match the wheel text, e.g. 5 becomes "05"
     * and 15 stays "15".
     */
    private fun repairValue(value: Int): String? {
        return if (value < 10) "0$value" else "" + value
    }
    //endregion
}
