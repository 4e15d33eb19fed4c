/*
 * Dialog for picking a time and the weekdays it repeats on, with two panels: hour and minute
 * wheels (nowType 0) and a day list (nowType 1). The repeat row slides in the list, and cancel in
 * list mode slides the wheels back. HideWheelAnimationListener and ShowWheelAnimationListener
 * switch view visibility and nowType only when the slide animation ends. Save in list mode
 * rebuilds the repeat text and returns to the wheels. Save in wheel mode hands the time, the
 * repeat text and the day list to listener and then dismisses, so listener must be assigned before
 * the user can save.
 */
package com.renmeza.earphonesetup.v3ui.weight

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.FragmentClockSettingBinding
import com.renmeza.earphonesetup.v3ui.adapter.ArrayWheelAdapter
import com.renmeza.earphonesetup.v3ui.adapter.ClockWeekAdapter
import com.renmeza.earphonesetup.v3ui.bean.ClockWeekBean
import com.renmeza.earphonesetup.v3ui.view.wheel_view.MyWheelView

class ClockSettingDialog : DialogFragment() {

    /**
     * Set by the caller. If save is tapped in wheel mode before this is assigned, the access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var listener: OnClockSetListener

    private lateinit var mAdapter: ClockWeekAdapter
    private lateinit var mBinding: FragmentClockSettingBinding
    /**
     * These are indexes into hourList and minutesList, not the hour and minute values themselves.
     */
    private var mHourSelected = 0
    private var mMinutesSelected = 0

    // 0 - time wheel shown  1 - repeat day list shown
    var nowType = 0
    /**
     * Sunday-first order must match weekShortArray, because one position indexes weekList and both
     * arrays.
     */
    private val weekArray = intArrayOf(
        R.string.sunday, R.string.monday, R.string.tuesday, R.string.wednesday,
        R.string.thursday, R.string.friday, R.string.saturday
    )

    private val weekShortArray = intArrayOf(
        R.string.sun, R.string.mon, R.string.tue, R.string.wed, R.string.thu, R.string.fri,
        R.string.sat
    )

    /**
     * One ClockWeekBean per weekday in weekArray order. List clicks flip its idSelected flags in
     * place, and the same list object is handed to the listener.
     */
    private val weekList = arrayListOf<ClockWeekBean>()
    /**
     * Rebuilt only when save is tapped in list mode. Leaving the list with cancel keeps the
     * previous text even if flags were toggled.
     */
    private var weekString = StringBuilder()

    private val hourList by lazy {
        arrayListOf<String>()
    }

    private val minutesList by lazy {
        arrayListOf<String>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // DialogFragment has created its dialog before onCreateView, and the title feature is
        // requested before any content is set. The transparent window background lets only the
        // layout's own background show.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mBinding = FragmentClockSettingBinding.inflate(inflater, container, false)
        initData()
        initView()
        return mBinding.root
    }

    private fun initData() {
        weekArray.forEach {
            weekList.add(ClockWeekBean(getString(it)))
        }
    }

    private fun initView() {
        mAdapter = ClockWeekAdapter()
        mBinding.recyclerView.run {
            adapter = mAdapter
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter.setList(weekList)
        // Flips the tapped day and rebinds just that row.
        mAdapter.setOnItemClickListener { _, _, position ->
            weekList[position].idSelected = !weekList[position].idSelected
            mAdapter.notifyItemChanged(position)
        }

        // 数据初始化
        for (i in 0..59) {
            // Trace of the loop: 0 to 9 become "00" to "09" in both lists, 10 to 23 are added to
            // both lists, and 24 to 59 go only to minutes. That gives 24 hours and 60 minutes. For
            // example, i = 7 yields "07".
            if (i < 10) {
                hourList.add("0$i")
                minutesList.add("0$i")
            } else if (i < 24) {
                hourList.add(i.toString())
                minutesList.add(i.toString())
            } else {
                minutesList.add(i.toString())
            }
        }

        // 时 滚轮view
        // 设置是否循环滚动
        mBinding.hourWheel.setCyclic(true)
        mBinding.hourWheel.adapter = ArrayWheelAdapter<String>(hourList)
        // 设置选择监听回调
        mBinding.hourWheel.setOnItemSelectedListener {
            // The listener receives the selected index. Index 9 maps to hourList[9] = "09".
            mHourSelected = it
        }
        // 设置初始化数据
        mBinding.hourWheel.currentItem = 0
        mBinding.hourWheel.setLineSpacingMultiplier(4f)
        mBinding.hourWheel.setDividerType(MyWheelView.DividerType.LEFTROUNDBG)
        mBinding.hourWheel.setSelectedBgColor(resources.getColor(R.color.white, null))
        mBinding.hourWheel.setSelectedBgMarginStart(30)
        mBinding.hourWheel.setTextSize(16f)
        mBinding.hourWheel.setItemsVisibleCount(6)

        // 分 滚轮view
        mBinding.minutesWheel.setCyclic(true)
        mBinding.minutesWheel.adapter = ArrayWheelAdapter<String>(minutesList)
        // 设置选择监听回调
        mBinding.minutesWheel.setOnItemSelectedListener {
            mMinutesSelected = it
        }
        // 设置初始化数据
        mBinding.minutesWheel.currentItem = 0
        mBinding.minutesWheel.setLineSpacingMultiplier(4f)
        mBinding.minutesWheel.setDividerType(MyWheelView.DividerType.RIGHTROUNDBG)
        mBinding.minutesWheel.setSelectedBgColor(resources.getColor(R.color.white, null))
        mBinding.minutesWheel.setSelectedBgMarginEnd(30)
        mBinding.minutesWheel.setTextSize(16f)
        mBinding.minutesWheel.setItemsVisibleCount(6)

        mBinding.repeatLayout.setOnClickListener {
            hideWheel()
        }

        // In list mode this only slides back to the wheels and does not rebuild weekString.
        mBinding.cancelTv.setOnClickListener {
            if (nowType == 0) {
                dismiss()
            } else {
                showWheel()
            }
        }

        mBinding.saveTv.setOnClickListener {
            if (nowType == 0) {
                // Example: hour index 7, minute index 30 and a confirmed weekString with two days
                // gives "07:30" and something like "Mon Fri ", depending on the short day strings,
                // with a trailing space.
                listener.clockSet("${hourList[mHourSelected]}:${minutesList[mMinutesSelected]}", weekString.toString(), weekList)
                dismiss()
            } else {
                // The text is rebuilt in Sunday-first order, with a space after each day. It is
                // empty when no day is selected.
                weekString.clear()
                for (position in 0 until weekList.size) {
                    if (weekList[position].idSelected) weekString.append(
                        getString(weekShortArray[position])
                    ).append(" ")
                }
                mBinding.repeatTv.text = weekString.toString()
                showWheel()
            }
        }
    }

    // 隐藏波轮，显示重复模块
    private fun hideWheel() {
        // The list slides in from the right while the same out animation runs on both wheel
        // panels. nowType changes only at the end of the list's animation, so taps during the
        // slide still act in wheel mode.
        val animationIn = AnimationUtils.loadAnimation(context, R.anim.marquee_anim_right_in)
        animationIn.setAnimationListener(
            HideWheelAnimationListener(
                mBinding, this
            )
        )
        val animationOut = AnimationUtils.loadAnimation(context, R.anim.marquee_anim_left_out)
        mBinding.recyclerView.startAnimation(animationIn)
        mBinding.repeatTotalLayout.startAnimation(animationOut)
        mBinding.wheelLayout.startAnimation(animationOut)
    }

    // 显示波轮，隐藏重复模块
    private fun showWheel() {
        // This reverses hideWheel. Here animationIn holds the list's slide-out to the right, and
        // its listener hides the list when it ends.
        val animationIn = AnimationUtils.loadAnimation(context, R.anim.marquee_anim_right_out)
        animationIn.setAnimationListener(
            ShowWheelAnimationListener(
                mBinding, this
            )
        )
        val animationOut = AnimationUtils.loadAnimation(context, R.anim.marquee_anim_left_in)
        mBinding.recyclerView.startAnimation(animationIn)
        mBinding.repeatTotalLayout.startAnimation(animationOut)
        mBinding.wheelLayout.startAnimation(animationOut)
    }

    /**
     * Receives the "HH:MM" text, the repeat text and the live list of day beans.
     */
    interface OnClockSetListener {
        fun clockSet(time: String, weekString: String, weekList: List<ClockWeekBean>)
    }
}
