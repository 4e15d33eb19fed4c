/*
 * Screen for adding or editing one earphone alarm, where the hour and minute wheels, a repeat-day
 * dialog and a label input dialog collect values that the save button hands to the view model's
 * addAlarm. initParam reads the alarm list JSON and an optional id from the intent, copies the
 * list into both the activity and the view model, and switches to edit mode when the id matches.
 * initData must run after that: setData fills in defaults for a new alarm, then setEditAlarmData
 * overwrites them from the found alarm. mEchoEntity keeps the current label and repeat mask so
 * that reopened dialogs start from the last choice.
 */
package com.renmeza.earphonesetup.v2ui.activity.alarm

import android.graphics.Color
import android.graphics.drawable.Drawable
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
import com.renmeza.qcylibrary.dataBean.AlarmDataBean
import java.util.Calendar

class EarphoneAddEditAlarmActivity : CYDataBindingBaseActivity<ActAddScheduleBinding, EarphoneAddEditAlarmVM>(R.layout.act_add_schedule), View.OnClickListener {

    /**
     * Holds the label input popup while it is open and is reset to null on confirm or cancel, so
     * it also guards against opening a second one.
     */
    private var mPopup  : BasePopupView? = null
    /**
     * Carries the label text and repeat mask between the dialogs; created in initData, so any
     * earlier access would throw.
     */
    private lateinit var mEchoEntity : EchoEntity // 回显

    /**
     * Repeat bitmask sent on save, with bit 0 for Sunday through bit 6 for Saturday; setData sets
     * it to 0 for a one-time alarm.
     */
    private var cycleTime : Int = -1
    private var isEdit : Boolean = false
    var alarmListStr: String? = null
    var mAlarmEdit : AlarmDataBean? = null
    private var alarmTimeHour: Int = -1
    private var alarmTimeMinute: Int = -1
    /**
     * Stays null when the intent has no extras, and -1 means add mode.
     */
    var index : Int? = -1
    var mAlarmList : MutableList<AlarmDataBean> = mutableListOf()

    override fun initParam() {
        // The list arrives as a JSON string under "data"; an empty or missing string leaves both
        // lists empty.
        alarmListStr = intent.extras?.getString("data")
        index = intent.extras?.getInt("Id", -1)
        if (!TextUtils.isEmpty(alarmListStr)) {
            val tAlarms =
                GsonUtils.fromJson<List<AlarmDataBean>>(alarmListStr, object : TypeToken<List<AlarmDataBean>>() {}.type)
            if (tAlarms != null) {
                tAlarms.let {
                    mAlarmList.addAll(it)
                    mViewModel.mAlarmList.addAll(mAlarmList)
                }
            }
        }
        // Edit mode is switched on even if no alarm has this id, but setEditAlarmData then finds
        // mAlarmEdit null and keeps the defaults.
        index?.let {
            if (it != -1){
                // The id is matched against alarmID, not used as a list position.
                mAlarmEdit = mAlarmList.find { m -> m.alarmID == index }
                mViewModel.mIndex = it
                isEdit = true
            }
        }
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).navigationBarColor(R.color.color_F1F3F5)
            .statusBarDarkFont(true).statusBarColor(R.color.color_F1F3F5).init()
    }

    override fun initData() {
        Logs.d("isEdit $isEdit")
        // Binds this activity into the layout under binding variable id 1.
        mBinding.setVariable(1, this)
        mEchoEntity = EchoEntity()
        // Defaults must be set before setEditAlarmData, or they would overwrite the loaded alarm's
        // time and repeat values.
        setData()
        setEditAlarmData()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sb_schedule_type -> showInputDialog()
            R.id.sb_repeat -> showWeekDialog()
            R.id.tv_cancel -> finish()
            R.id.tv_save -> {
                var path = mBinding.sbScheduleType.getRightText().toString()
                // The label sent is whatever text the label row currently shows.
                mViewModel.addAlarm(isEdit, path, alarmTimeHour, alarmTimeMinute, cycleTime)
            }
        }
    }




    private fun setData() {
        with(mBinding) {
            wvHour.setCyclic(true)
            wvHour.setLineSpacingMultiplier(3.5f) // 设置两个item间的间距
            wvHour.setDividerType(WheelView.DividerType.FILL) // 切割线填充类型
            wvHour.setTextSize(18f) // text字的大小
            wvHour.setTextColorOut(Color.parseColor("#80999999")) // 未被选中的文字颜色
            wvHour.setTextColorCenter(Color.BLACK) // 被选中的文字颜色
            wvHour.setAlphaGradient(true) // 设置渐变


            wvHour.adapter = ArrayWheelAdapter(mViewModel.getHourData())
            // The wheel position is stored as the hour, not the item text.
            wvHour.setOnItemSelectedListener { index ->
                Logs.d("setTimeData $index")
                alarmTimeHour = index
            }
            // A new alarm starts at the current time, and the stored value is set to match because
            // the listener only fires when the wheel is moved.
            wvHour.currentItem = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            alarmTimeHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

            // 初始化 wv_minute
            wvMinute.setCyclic(true)
            wvMinute.setLineSpacingMultiplier(3.5f) // 设置两个item间的间距
            wvMinute.setDividerType(WheelView.DividerType.FILL) // 切割线填充类型
            wvMinute.setTextSize(18f) // text字的大小
            wvMinute.setTextColorOut(Color.parseColor("#80999999")) // 未被选中的文字颜色
            wvMinute.setTextColorCenter(Color.BLACK) // 被选中的文字颜色
            wvMinute.setAlphaGradient(true) // 设置渐变
            wvMinute.adapter = ArrayWheelAdapter(mViewModel.getMinuteData())
            wvMinute.setOnItemSelectedListener { index ->
                Logs.d("setTimeData $index")
                alarmTimeMinute = index
            }
            wvMinute.currentItem = Calendar.getInstance().get(Calendar.MINUTE)
            alarmTimeMinute = Calendar.getInstance().get(Calendar.MINUTE)


            sbRepeat.setRightText(getString(R.string.txt_only_once))
            // 0 matches the "only once" case decoded in setEditAlarmData.
            cycleTime = 0


            tvTitle.text = getString(R.string.txt_add_alarm_clock)
            sbScheduleType.visibility = View.GONE
            sbScheduleType.setLeftText(getString(R.string.label))
            val defaultLabel = getString(R.string.txt_alarm_clock)
            // Seeds the input dialog with the default label text.
            mEchoEntity.scheduleContent = defaultLabel
            sbRemindMethod.visibility = View.GONE
            sbLater.visibility = View.GONE

            //使用 drawable
            val colorDraw : Drawable = DrawableCreator.Builder()
                .setCornersRadius(ConvertUtils.dp2px(15.0F).toFloat(),ConvertUtils.dp2px(15.0F).toFloat(),ConvertUtils.dp2px(15.0F).toFloat(),ConvertUtils.dp2px(15.0F).toFloat())
                .setSolidColor(this@EarphoneAddEditAlarmActivity.getColor(R.color.white))
                .build()
            // White background with 15dp rounded corners on all four sides.
            sbRepeat.background = colorDraw

        }
    }

    private fun showInputDialog() {
        //输入弹窗
        if (mPopup == null) {
            // autoDismiss is off, so the popup stays open after a rejected confirm and is closed
            // only by the explicit dismiss below.
            mPopup = XPopup.Builder(this).autoDismiss(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .autoOpenSoftInput(true).moveUpToKeyboard(false)
                .asInputConfirm(
                    getString(R.string.label), "", mEchoEntity.scheduleContent, "",
                    { text ->
                        if (!TextUtils.isEmpty(text) && text.length > 6) {
                            // Non-empty text longer than 6 characters is refused with a toast, and
                            // the popup stays open for another try.
                            ToastUtils.showShort(getString(R.string.txt_character_limit))
                            return@asInputConfirm
                        }
                        mBinding.sbScheduleType.setRightText(text ?: "")
                        mEchoEntity.scheduleContent = text ?: ""
                        if (mPopup != null) {
                            mPopup!!.dismiss()
                        }
                        mPopup = null
                    }, { mPopup = null }, 0
                )
            // The library's own input field is looked up so that the project's text filter can be
            // attached to it.
            val etText: EditText = mPopup!!.findViewById(com.lxj.xpopup.R.id.et_input)
            viewAdapter.filterEditText(etText,true)
            mPopup!!.show()
        }
    }

    private fun showWeekDialog(){
        // The current repeat mask is passed in so the week list can be built from the last choice.
        val weekDialog = DialogAffairPopup(
            this,
            getString(R.string.txt_repeat),
            mViewModel.getWeekData(mEchoEntity.cycleTime),
            DialogAffairPopup.AffairType.WEEK,
            true
        )
        // The listener supplies the display text and the new mask; its index argument is unused
        // here.
        weekDialog.setSelectListener { path, cycle, index ->
            mBinding.sbRepeat.setRightText(path)
            cycleTime = cycle
            mEchoEntity.cycleTime = cycleTime
        }
        // isDestroyOnDismiss(false) lets the popup's view outlive a dismiss, but a new
        // DialogAffairPopup is still built on every tap.
        XPopup.Builder(this)
            .isDarkTheme(false)
            .isDestroyOnDismiss(false)
            .moveUpToKeyboard(false)
            .asCustom(weekDialog)
            .show()
    }

    /**
     * Moves the wheels to the saved alarm's time and rebuilds the repeat text from its cycle mask.
     */
    private fun setEditAlarmData(){
        if (isEdit && mAlarmEdit != null){
            mAlarmEdit?.let {
                for((index,item) in mViewModel.getHourData().withIndex()) {
                    // Items are matched by their zero-padded text; for example, hour 7 matches the
                    // item "07", and that position becomes the wheel's current item.
                    if (item == repairValue(it.hour)) {
                        mBinding.wvHour.currentItem = index
                        alarmTimeHour = it.hour
                    }
                }
                for((index,m) in mViewModel.getMinuteData().withIndex()) {
                    if (m == repairValue(it.minute)) {
                        mBinding.wvMinute.currentItem = index
                        alarmTimeMinute = it.minute
                    }
                }
                // The full cycle value is kept for saving, while only its low 7 bits are decoded
                // for display.
                cycleTime = it.cycle

                var day = ""
                // low 7 bits: one bit per weekday, Sunday first
                when(it.cycle and 0x7f){
                    0 -> {
                        day = getString(R.string.txt_only_once)+" "
                    }
                    // 62 sets bits 1 to 5, which is Monday through Friday.
                    62 -> {
                        day = getString(R.string.txt_weekday)+" "
                    }
                    // 127 sets all seven day bits.
                    127 -> {
                       day = getString(R.string.txt_every_day)+" "
                    }
                    else -> {
                        // Any other mask lists each set day in Sunday-first order; for example, 65
                        // sets bits 0 and 6 and gives "Sun Sat ", with a trailing space.
                        if (BitUtils.GetBit(it.cycle,0) == 1){
                            day += getString(R.string.sun) + " "
                        }
                        if (BitUtils.GetBit(it.cycle,1) == 1){
                            day += getString(R.string.mon) + " "
                        }
                        if (BitUtils.GetBit(it.cycle,2) == 1){
                            day += getString(R.string.tue) + " "
                        }
                        if (BitUtils.GetBit(it.cycle,3) == 1){
                            day += getString(R.string.wed) + " "
                        }
                        if (BitUtils.GetBit(it.cycle,4) == 1){
                            day += getString(R.string.thu) + " "
                        }
                        if (BitUtils.GetBit(it.cycle,5) == 1){
                            day += getString(R.string.fri) + " "
                        }
                        if (BitUtils.GetBit(it.cycle,6) == 1){
                            day += getString(R.string.sat) + " "
                        }
                    }
                }
                mBinding.sbRepeat.setRightText(day)
                mEchoEntity.cycleTime = cycleTime
            }
        }
    }
    /**
     * Adds a leading zero to single-digit values so they match the wheel items, so 5 becomes "05"
     * and 12 stays "12".
     */
    private fun repairValue(value: Int) : String {
        return if (value < 10) {
            "0$value"
        } else "$value"
    }
    

}
