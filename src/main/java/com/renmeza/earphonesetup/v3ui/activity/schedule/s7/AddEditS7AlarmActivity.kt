/*
 * Adds or edits one alarm. It reads a JSON alarm list and an optional index from the intent,
 * copies the list into the view model, and switches to edit mode when an index is given. The hour
 * and minute wheels, the label input popup and the weekday repeat popup each write into this
 * activity's fields. mEchoEntity keeps the last label and cycle so the popups reopen with them.
 * setEditAlarmData reads isEdit and mAlarmEdit, so it only fills the form after initParam has set
 * them. Save passes the collected fields to the view model's addAlarm.
 */
package com.renmeza.earphonesetup.v3ui.activity.schedule.s7

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.contrarywind.view.WheelView
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.InputConfirmPopupView
import com.lxj.xpopupext.adapter.ArrayWheelAdapter
import com.evterio.mvvmlibs.binding.viewAdapter
import com.evterio.mvvmlibs.tools.BitUtils
import com.evterio.mvvmlibs.tools.Logs
import com.noober.background.drawable.DrawableCreator
import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActAddScheduleBinding
import com.renmeza.earphonesetup.v3ui.activity.schedule.dialog.DialogAffairPopup
import com.renmeza.earphonesetup.v3ui.activity.schedule.entity.EchoEntity
import com.renmeza.earphonesetup.v3ui.activity.schedule.s3.AlarmInfo
import com.yc.nadalsdk.bean.Alarm
import java.util.Calendar

class AddEditS7AlarmActivity : CYDataBindingBaseActivity<ActAddScheduleBinding, AddEditS7AlarmVM>(R.layout.act_add_schedule), View.OnClickListener {


    var alarmInfo: AlarmInfo? = null
    private var isEdit: Boolean = false    //是否为编辑
    var mAlarmEdit: Alarm? = null    //编辑的Alarm
    private var mPopup: BasePopupView? = null

    private lateinit var mEchoEntity: EchoEntity    //选项页面的回显数据

    private var label = ""        //闹钟的标签
    /**
     * Weekday bitmask for the repeat setting, with bit 0 for Sunday through bit 6 for Saturday. 0
     * means only once, and -1 holds only until setData assigns the default.
     */
    private var cycleTime = -1       //重复天数
    /**
     * Written both as a wheel index (by the selection listener) and as a raw hour (from Calendar
     * or the edited alarm), so both paths assume the wheel index equals the hour; the same holds
     * for the minute field.
     */
    private var alarmTimeHour: Int = -1    //时间小时
    private var alarmTimeMinute: Int = -1    //时间分钟

    var alarmListStr: String?=null
    /**
     * -1 or a missing extra means add mode; any other value is matched against Alarm.index.
     */
    var index: Int?=-1
    var mAlarmList:MutableList<Alarm> = mutableListOf()
    override fun initParam() {
        alarmListStr = intent.extras?.getString("data")
        index = intent.extras?.getInt("Id",-1)
        if (!TextUtils.isEmpty(alarmListStr)) {
            // The TypeToken keeps the generic element type so Gson builds Alarm objects rather
            // than maps.
            val newList = GsonUtils.fromJson<List<Alarm>>(
                alarmListStr,
                object : TypeToken<List<Alarm>>() {}.type
            )
            if (newList != null) {
                mAlarmList.addAll(newList)
                // The view model gets its own copy of the parsed alarms for use when saving.
                mViewModel.mAlarmList.addAll(mAlarmList)
            }
        }
        // Edit mode is set even if no alarm carries this index; mAlarmEdit then stays null, the
        // form keeps its defaults, and save still passes isEdit as true.
        if (index != null && index != -1) {
            for (alarm in mAlarmList) {
                // Takes the first alarm whose index matches.
                if (alarm.index == index) {
                   mAlarmEdit = alarm
                    break
                }
            }
            mViewModel.mIndex = index!!
            isEdit = true
        }
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.color_F1F3F5)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.color_F1F3F5)
            .init()
    }

    //处理数据的初始化
    override fun initData() {
        Logs.d("isEdit "+isEdit)
        // Binds this activity to layout variable 1, through which the layout's clicks reach
        // onClick.
        mBinding.setVariable(1, this)
        mEchoEntity = EchoEntity()
        // Defaults are applied first so that setEditAlarmData can overwrite them with the edited
        // alarm's values.
        setData()
        setEditAlarmData()
    }


    //单击事件
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sb_schedule_type -> {
                showInputDialog()
            }
            R.id.sb_repeat -> {
                showWeekDialog()
            }
            R.id.tv_cancel -> {
                finish()
            }
            R.id.tv_save -> {
                val mAlarmName = mBinding.sbScheduleType.rightText.toString()
                // The time fields hold the current time or the wheel selection by now, because
                // setData replaces their -1 start values.
                mViewModel.addAlarm(isEdit, mAlarmName, alarmTimeHour, alarmTimeMinute, cycleTime)
            }
        }
    }


    //初始化设置
    private fun setData() {
        //小时滚轮
        mBinding.wvHour.setCyclic(true)
        mBinding.wvHour.setLineSpacingMultiplier(3.5f)
        mBinding.wvHour.setDividerType(WheelView.DividerType.FILL)
        mBinding.wvHour.setTextSize(18f)
        mBinding.wvHour.setTextColorOut(Color.parseColor("#80999999"))
        mBinding.wvHour.setTextColorCenter(Color.parseColor("#000000"))
        mBinding.wvHour.setAlphaGradient(true)

        mBinding.wvHour.setAdapter(ArrayWheelAdapter(mViewModel.getHourData()))
        mBinding.wvHour.setOnItemSelectedListener { index ->
            Logs.d("setTimeData ${index}")
            alarmTimeHour = index
        }
        // The wheel opens on the current hour, with the position used directly as the hour.
        mBinding.wvHour.setCurrentItem(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
        alarmTimeHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

        //分钟滚轮
        mBinding.wvMinute.setCyclic(true)
        mBinding.wvMinute.setLineSpacingMultiplier(3.5f)
        mBinding.wvMinute.setDividerType(WheelView.DividerType.FILL)
        mBinding.wvMinute.setTextSize(18f)
        mBinding.wvMinute.setTextColorOut(Color.parseColor("#80999999"))
        mBinding.wvMinute.setTextColorCenter(Color.parseColor("#000000"))
        mBinding.wvMinute.setAlphaGradient(true)

        mBinding.wvMinute.setAdapter(ArrayWheelAdapter(mViewModel.getMinuteData()))
        mBinding.wvMinute.setOnItemSelectedListener { index ->
            Logs.d("setTimeData ${index}")
            alarmTimeMinute = index
        }
        mBinding.wvMinute.setCurrentItem(Calendar.getInstance().get(Calendar.MINUTE))
        alarmTimeMinute = Calendar.getInstance().get(Calendar.MINUTE)


        //重复：默认仅一次
        mBinding.sbRepeat.setRightText(getString(R.string.txt_only_once))
        // Matches the cycle value 0 that setEditAlarmData shows as only once.
        cycleTime = 0

        mBinding.tvTitle.text = getString(R.string.txt_add_alarm_clock)
        //日程类型
        mBinding.sbScheduleType.visibility = View.VISIBLE
        mBinding.sbScheduleType.setLeftText(getString(R.string.label))
        val txtAlarmClock = getString(R.string.txt_alarm_clock)
        // Prefills the label dialog with the default alarm text until the user or an edited alarm
        // sets one.
        mEchoEntity.scheduleContent = txtAlarmClock
        //提醒方式
        mBinding.sbRemindMethod.visibility = View.GONE
        //稍后提醒
        mBinding.sbLater.visibility = View.GONE
        //设置重复的Bg
        val drawBg = DrawableCreator.Builder()
            .setCornersRadius(ConvertUtils.dp2px(15f).toFloat(), ConvertUtils.dp2px(15f).toFloat(), 0f, 0f)
            .setSolidColor(getColor(R.color.white))
            .build()
        mBinding.sbRepeat.background = drawBg
    }


    //显示输入的Dialog
    private fun showInputDialog() {
        // Only one label dialog can be open at a time; mPopup is cleared on confirm or cancel so
        // the next tap builds a new one.
        if (mPopup == null) {
            val view: InputConfirmPopupView = XPopup.Builder(this)
                .autoDismiss(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .autoOpenSoftInput(true)
                .moveUpToKeyboard(false)
                .asInputConfirm(
                    getString(R.string.label),
                    "",
                    mEchoEntity.scheduleContent,
                    "",
                    { text ->
                        if (!TextUtils.isEmpty(text) && text.length > 6) {
                            // Labels longer than 6 characters are refused. Because autoDismiss is
                            // false, the dialog stays open for correction.
                            ToastUtils.showShort(getString(R.string.txt_character_limit))
                            return@asInputConfirm
                        }
                        // A null text is stored as an empty label.
                        mBinding.sbScheduleType.rightText = text ?: ""
                        mEchoEntity.scheduleContent = text ?: ""
                        mPopup?.dismiss()
                        mPopup = null
                    }, {
                        mPopup = null
                    },
                    0
                )
            viewAdapter.filterEditText(view.findViewById<EditText>(com.lxj.xpopup.R.id.et_input), true)
            mPopup = view.show()
        }
    }


    //显示星期的Dialog
    private fun showWeekDialog() {
        // Seeds the week list from the last chosen bitmask so earlier selections appear checked.
        val customPopup = DialogAffairPopup(this,
            getString(R.string.txt_repeat),
            mViewModel.getWeekData(mEchoEntity.cycleTime),
            DialogAffairPopup.AffairType.WEEK, true)
        // Receives the display text and the bitmask; the position argument is not used here.
        customPopup.setSelectListener { value,repeatTimeByte,repeatPos ->
            mBinding.sbRepeat.setRightText(value)
            cycleTime = repeatTimeByte
            mEchoEntity.cycleTime= repeatTimeByte
        }
        XPopup.Builder(this)
            .isDarkTheme(false)
            .isDestroyOnDismiss(false)
            .moveUpToKeyboard(false)
            .asCustom(customPopup)
            .show()

    }


    //根据alarm显示数据
    private fun setEditAlarmData() {
        if (isEdit && mAlarmEdit != null) {
            // Values are matched as zero-padded strings, for example hour 7 is compared as "07".
            for ((index, hour) in mViewModel.getHourData().withIndex()) {
                if (hour == repairValue(mAlarmEdit!!.hour)) {
                    mBinding.wvHour.currentItem = index
                    alarmTimeHour = mAlarmEdit!!.hour
                }
            }

            for ((index, minute) in mViewModel.getMinuteData().withIndex()) {
                if (minute == repairValue(mAlarmEdit!!.minute)) {
                    mBinding.wvMinute.currentItem = index
                    alarmTimeMinute = mAlarmEdit!!.minute
                }
            }

            //cycle 按位表示周日到周六
            val repeatTxt = when (mAlarmEdit!!.cycle) {
                // 62 is 0b0111110, bits 1 to 5, Monday through Friday; 127 sets all seven bits.
                0 -> {
                    getString(R.string.txt_only_once) + " "
                }
                62 -> {
                    getString(R.string.txt_weekday) + " "
                }
                127 -> {
                    getString(R.string.txt_every_day) + " "
                }
                else -> {
                    // Any other mask lists its days in Sunday-first order, each followed by a
                    // space; for example 65 (bits 0 and 6) gives the Sunday and Saturday names.
                    var s = ""
                    if (BitUtils.GetBit(mAlarmEdit!!.cycle, 0) == 1) {
                        s += getString(R.string.sun) + " "
                    }
                    if (BitUtils.GetBit(mAlarmEdit!!.cycle, 1) == 1) {
                        s += getString(R.string.mon) + " "
                    }
                    if (BitUtils.GetBit(mAlarmEdit!!.cycle, 2) == 1) {
                        s += getString(R.string.tue) + " "
                    }
                    if (BitUtils.GetBit(mAlarmEdit!!.cycle, 3) == 1) {
                        s += getString(R.string.wed) + " "
                    }
                    if (BitUtils.GetBit(mAlarmEdit!!.cycle, 4) == 1) {
                        s += getString(R.string.thu) + " "
                    }
                    if (BitUtils.GetBit(mAlarmEdit!!.cycle, 5) == 1) {
                        s += getString(R.string.fri) + " "
                    }
                    if (BitUtils.GetBit(mAlarmEdit!!.cycle, 6) == 1) {
                        s += getString(R.string.sat) + " "
                    }
                    s
                }
            }

            // An empty name leaves the label row and the dialog default unchanged.
            if (!TextUtils.isEmpty(mAlarmEdit?.name)) {
                mBinding.sbScheduleType.rightText = mAlarmEdit!!.name
                mEchoEntity.scheduleContent = mAlarmEdit!!.name
            }
            mBinding.sbRepeat.setRightText(repeatTxt)
            // Keeps the save value and the dialog's echo in step with the edited alarm's mask.
            cycleTime = mAlarmEdit!!.cycle
            mEchoEntity.cycleTime = mAlarmEdit!!.cycle
        }
    }


    //补零到两位
    private fun repairValue(value: Int): String {
        // Pads single digits to two characters, for example 5 becomes "05" and 12 stays "12".
        return if (value < 10) {
            "0$value"
        } else {
            value.toString()
        }
    }


}
