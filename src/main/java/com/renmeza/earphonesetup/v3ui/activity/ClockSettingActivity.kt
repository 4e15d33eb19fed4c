/*
 * An in-memory list of alarm clocks with add and delete. Tapping the "+" title button opens a
 * ClockSettingDialog with this activity as its listener. The dialog reports back through clockSet,
 * which appends an entry to clockSetList and refreshes the adapter. A swipe delete removes the
 * entry at its position. initView must run before any clockSet or delete callback, because it is
 * where the lateinit mAdapter is created.
 */
package com.renmeza.earphonesetup.v3ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.renmeza.base.BaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityClockSettingBinding
import com.renmeza.earphonesetup.v3ui.adapter.ClockSettingAdapter
import com.renmeza.earphonesetup.v3ui.bean.ClockListBean
import com.renmeza.earphonesetup.v3ui.bean.ClockWeekBean
import com.renmeza.earphonesetup.v3ui.weight.ClockSettingDialog

class ClockSettingActivity : BaseActivity(), ClockSettingDialog.OnClockSetListener {

    private lateinit var mBinding: ActivityClockSettingBinding

    private var mClockDialog: ClockSettingDialog? = null

    private lateinit var mAdapter:ClockSettingAdapter

    /**
     * The same list instance is handed to mAdapter, so any change made here must be followed by
     * notifyDataSetChanged to show on screen.
     */
    private val clockSetList = mutableListOf<ClockListBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityClockSettingBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        initData()
        initView()
    }

    private fun initData() {

    }

    private fun initView(){
        mBinding.layoutTitle.backImg.setOnClickListener(View.OnClickListener { v ->
            finish()
        })
        mBinding.layoutTitle.titleTv.text = getString(R.string.watch_setting_clock)
        mBinding.layoutTitle.rightTv.text = "+"
        mBinding.layoutTitle.rightTv.visibility = View.VISIBLE
        mBinding.layoutTitle.rightTv.setOnClickListener(View.OnClickListener { v ->
            mClockDialog = ClockSettingDialog()
            mClockDialog?.run {
                // Routes the dialog's result to clockSet below; without this the chosen time would
                // never reach the list.
                listener = this@ClockSettingActivity
                show(supportFragmentManager, "mClockDialog")
            }
        })

        mAdapter = ClockSettingAdapter(this, clockSetList)
        mBinding.recyclerView.setAdapter(mAdapter)
        mBinding.recyclerView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))

        // The position comes from the adapter row, so it indexes clockSetList directly.
        mAdapter.setDeleteListener(object : ClockSettingAdapter.OnDeleteListener {
            override fun onDelete(view: View, position: Int) {
                clockSetList.removeAt(position)
                mAdapter.notifyDataSetChanged()
                // Closes the open swipe menu on the list after the row is gone.
                mBinding.recyclerView.closeMenu()
            }
        })
    }

    /**
     * A new entry starts selected. weekString is the display text and weekList is the per-day
     * detail; toMutableList stores a new list, so the entry does not share the dialog's list
     * instance.
     */
    override fun clockSet(time: String, weekString: String, weekList: List<ClockWeekBean>) {
        val clockListBean = ClockListBean()
        clockListBean.isSelected = true
        clockListBean.week = weekString
        clockListBean.weekList = weekList.toMutableList()
        clockListBean.time = time

        clockSetList.add(clockListBean)
        mAdapter.notifyDataSetChanged()
    }
}
