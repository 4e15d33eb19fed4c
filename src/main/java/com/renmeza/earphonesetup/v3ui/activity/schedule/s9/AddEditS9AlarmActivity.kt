/*
 * Lets the user create or edit one alarm: a label, an hour and minute picked on two wheels, and a
 * set of repeat weekdays kept as a bitmask. initParam decodes the alarm list from the intent JSON;
 * a valid "Id" extra selects the alarm with that index and switches to edit mode. initData runs
 * setData, which fills in defaults (current time, one-shot), and then setEditAlarmData, which
 * overwrites them from the edited alarm, so that order matters. The chosen hour, minute and mask
 * stay in activity fields until Save passes them to AddEditS9AlarmVM.addAlarm.
 */
package com.renmeza.earphonesetup.v3ui.activity.schedule.s9

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.core.graphics.toColorInt
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.contrarywind.view.WheelView.DividerType
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopupext.adapter.ArrayWheelAdapter
import com.evterio.mvvmlibs.binding.viewAdapter
import com.evterio.mvvmlibs.tools.Logs
import com.noober.background.drawable.DrawableCreator
import com.quataza.protocol.api.component.alarm.Alarm
import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActAddScheduleBinding
import com.renmeza.earphonesetup.v3ui.activity.schedule.dialog.DialogAffairPopup
import com.renmeza.earphonesetup.v3ui.activity.schedule.entity.EchoEntity
import java.util.Calendar

class AddEditS9AlarmActivity: CYDataBindingBaseActivity<ActAddScheduleBinding, AddEditS9AlarmVM>(R.layout.act_add_schedule), View.OnClickListener{
  var alarmListStr: String? = null
  private var isEdit = false
  var mAlarmEdit: Alarm? = null
  private lateinit var mEchoEntity: EchoEntity
  private var mPopup: BasePopupView? = null
  /**
   * Weekday bitmask where Sunday is 1, Monday 2 and so on up to Saturday 64, and 0 means one-shot;
   * it holds -1 only until setData sets it to 0.
   */
  private var cycleTime : Int = -1
  /**
   * Hold wheel positions; they are -1 only until setData seeds them from the current time.
   */
  private var alarmTimeHour : Int = -1
  private var alarmTimeMinute  : Int = -1
  var index: Int? = -1
  /**
   * Alarms decoded from the intent; the same entries are also added to the view model's list.
   */
  var mAlarmList: MutableList<Alarm>  = mutableListOf()
  override fun initParam() {
    alarmListStr = intent.extras?.getString("data")
    index = intent.extras?.getInt("Id",-1)
    // A missing or empty "data" extra leaves both lists empty, so no alarm can be found for
    // editing.
    if (!TextUtils.isEmpty(alarmListStr)) {
      GsonUtils.fromJson<List<Alarm>>(
          alarmListStr,
          object :
              TypeToken<MutableList<Alarm?>?>() {}.type
      )?.let {
        mAlarmList.addAll(it)
        mViewModel.mAlarmList.addAll(mAlarmList)
      }
    }
    // -1, the extra's default, means add mode. isEdit is set even if no alarm has that index;
    // mAlarmEdit then stays null and setEditAlarmData skips the restore.
    if (index != null && index != -1){
      mAlarmEdit = mAlarmList.find {
        index == it.index
      }
      mViewModel.mIndex = index!!
      isEdit = true
    }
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
    // binding variable 1 receives this activity as click handler
    mBinding.setVariable(1, this)
    mEchoEntity = EchoEntity()
    // Runs after setData so the edited values replace the defaults, and its bitmask sum starts
    // from the 0 that setData stored.
    setData()
    setEditAlarmData()
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.sb_schedule_type -> {
        showInputDialog()
      }
      R.id.tv_cancel -> {
        finish()
      }
      R.id.tv_save -> {
        // The label is read from the row's displayed right text, which only the input dialog or
        // the edit restore sets.
        val title = mBinding.sbScheduleType.getRightText().toString()
        mViewModel.addAlarm(isEdit,title,alarmTimeHour,alarmTimeMinute,cycleTime)
      }
      R.id.sb_repeat -> {
        showWeekDialog()
      }
    }
  }

  private fun setData() {
    mBinding.apply {
      wvHour.setCyclic(true)

      wvHour.setLineSpacingMultiplier(3.5f)
      wvHour.setDividerType(DividerType.FILL)
      wvHour.setTextSize(18f)
      wvHour.setTextColorOut("#80999999".toColorInt())
      wvHour.setTextColorCenter(Color.BLACK)
      wvHour.setAlphaGradient(true)
      wvHour.setAdapter(ArrayWheelAdapter(mViewModel.getHourData()))
      wvHour.setOnItemSelectedListener { p ->
        Logs.d("setTimeData $p")
        // setCurrentItem with HOUR_OF_DAY treats wheel position and hour as equal, so the selected
        // position is stored directly as the hour.
        alarmTimeHour = p
      }
      wvHour.setCurrentItem(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
      // Seeded directly so Save sends the shown time even if the wheel is never moved.
      alarmTimeHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

      wvMinute.setCyclic(true)
      wvMinute.setLineSpacingMultiplier(3.5f)
      wvMinute.setDividerType(DividerType.FILL)
      wvMinute.setTextSize(18f)
      wvMinute.setTextColorOut("#80999999".toColorInt())
      wvMinute.setTextColorCenter(Color.BLACK)
      wvMinute.setAlphaGradient(true)
      wvMinute.setAdapter(ArrayWheelAdapter(mViewModel.getMinuteData()))
      wvMinute.setOnItemSelectedListener { p ->
        Logs.d("setTimeData $p")
        alarmTimeMinute = p
      }
      wvMinute.setCurrentItem(Calendar.getInstance().get(Calendar.MINUTE))
      alarmTimeMinute = Calendar.getInstance().get(Calendar.MINUTE)

      sbRepeat.setRightText(getString(R.string.txt_only_once))
      // 0 marks a one-shot alarm and matches the "only once" text above.
      cycleTime = 0
      tvTitle.text = getString(R.string.txt_add_alarm_clock)
      sbScheduleType.visibility = View.VISIBLE
      sbScheduleType.setLeftText(getString(R.string.label))
      val alarmClock = getString(R.string.txt_alarm_clock)
      mEchoEntity.scheduleContent = alarmClock

      sbRemindMethod.visibility = View.GONE
      sbLater.visibility = View.GONE
      // Rounds the top two corners by 15dp and leaves the bottom ones square.
      val drawable = DrawableCreator.Builder()
          .setCornersRadius(ConvertUtils.dp2px(15F).toFloat(), ConvertUtils.dp2px(15F).toFloat(), 0f, 0F)
          .setSolidColor(getColor(R.color.white))
          .build()
      sbRepeat.setBackground(drawable)
    }
  }

  /**
   * 显示输入对话框
   */
  private fun showInputDialog() {
    // Stops a second dialog from opening while one is shown; mPopup is cleared again on both
    // confirm and cancel.
    if (mPopup == null) {
      mPopup = XPopup.Builder(this)
          .autoDismiss(false)
          .dismissOnTouchOutside(false)
          .dismissOnBackPressed(false)
          .autoOpenSoftInput(true)
          .moveUpToKeyboard(false)
          .asInputConfirm(getString(R.string.label), "", mEchoEntity.scheduleContent, "",
              { text ->
                if (!TextUtils.isEmpty(text) && text.length > 6) {
                  // Labels longer than 6 characters are rejected, and because autoDismiss is off
                  // the dialog stays open for correction.
                  ToastUtils.showShort(getString(R.string.txt_character_limit))
                  return@asInputConfirm
                }
                mBinding.sbScheduleType.setRightText(text ?: "")
                mEchoEntity.scheduleContent = text ?: ""
                // Closed by hand because autoDismiss is off.
                mPopup?.dismiss()
                mPopup = null
              },
              {
                mPopup = null
              }, 0).also {
                // Applies the text filter to the popup's input field before it is shown.
                viewAdapter.filterEditText(it.findViewById(com.lxj.xpopup.R.id.et_input), true)
              }
      mPopup?.show()
    }
  }

  /**
   * 显示星期对话框
   */
  private fun showWeekDialog() {
    // Preselects days from mEchoEntity.cycleTime, so the dialog shows the last choice or the
    // restored edit mask.
    val weekPopup = DialogAffairPopup(
        this, getString(R.string.txt_repeat), mViewModel.getWeekData(mEchoEntity.cycleTime),
        DialogAffairPopup.AffairType.WEEK, true
    )
    weekPopup.setSelectListener { dataStr, time, _ ->
      mBinding.sbRepeat.setRightText(dataStr)
      // time uses the same bitmask encoding as cycleTime.
      cycleTime = time
      mEchoEntity.cycleTime = time
    }
    XPopup.Builder(this).isDarkTheme(false)
        .isDestroyOnDismiss(false)
        .moveUpToKeyboard(false)
        .asCustom(weekPopup).show()
  }

  /**
   * 还原为编辑添加日程
   */
  private fun setEditAlarmData() {
    if (isEdit && mAlarmEdit!=null) {
      mAlarmEdit?.let {
        for ((i, data) in mViewModel.getHourData().withIndex()) {
          // Wheel items are two-digit strings, so the alarm hour is padded before comparing; for
          // example 7 becomes "07" and the wheel moves to its position.
          if (data == repairValue(it.hour)) {
            mBinding.wvHour.setCurrentItem(i)
            alarmTimeHour = it.hour
          }
        }
        for ((i, data) in mViewModel.getMinuteData().withIndex()) {
          if (data == repairValue(it.minute)) {
            mBinding.wvMinute.setCurrentItem(i)
            alarmTimeMinute = it.minute
          }
        }
        var str = ""
        // The cycle list holds day numbers 1..7. The set 1..5 (Monday
        // to Friday) maps to mask 62 = 2+4+8+16+32. 28 is 1+2+…+7 and maps to 127, all seven
        // bits.
        when {
          it.cycle.sum() == 0 -> {
            str = getString(R.string.txt_only_once) + " "
            cycleTime = 0
          }
          it.cycle.toSet() == setOf(1, 2, 3, 4, 5) -> {
            str = getString(R.string.txt_weekday) + " "
            cycleTime = 62
          }
          it.cycle.sum() == 28 -> {
            str = getString(R.string.txt_every_day) + " "
            cycleTime = 127
          }

          else -> {
            // Each listed day adds its bit to cycleTime, which starts at 0 from setData. For
            // example, cycle [1, 3, 6] gives 2 + 8 + 64 = 74 and the text "Mon Wed Sat ". Day 7 is
            // Sunday and takes bit 1. Other numbers add nothing.
            for (alarmTime in it.cycle) {
              str += when (alarmTime) {
                1 -> {
                  cycleTime = cycleTime + 2
                  getString(R.string.mon) + " "
                }
                2 -> {
                  cycleTime = cycleTime + 4
                  getString(R.string.tue) + " "
                }
                3 -> {
                  cycleTime = cycleTime + 8
                  getString(R.string.wed) + " "
                }
                4 -> {
                  cycleTime = cycleTime + 16
                  getString(R.string.thu) + " "
                }
                5 -> {
                  cycleTime = cycleTime + 32
                  getString(R.string.fri) + " "
                }
                6 -> {
                  cycleTime = cycleTime + 64
                  getString(R.string.sat) + " "
                }
                7 -> {
                  cycleTime = cycleTime + 1
                  getString(R.string.sun) + " "
                }

                else -> ""
              }
            }
          }
        }
        mBinding.sbRepeat.setRightText(str)
        // Stored so the week dialog opens with the restored days selected.
        mEchoEntity.cycleTime = cycleTime
        // An empty name keeps the default alarm-clock label content.
        if (!TextUtils.isEmpty(it.name)) {
          mEchoEntity.scheduleContent = it.name
          mBinding.sbScheduleType.setRightText(it.name)
        }

      }

    }
  }

  /**
   * Zero-pads single digits to match the wheel labels: 5 becomes "05", while 12 stays "12".
   */
  private fun repairValue(value: Int): String {
    if (value < 10) {
      return "0$value"
    }
    return value.toString()
  }
}
