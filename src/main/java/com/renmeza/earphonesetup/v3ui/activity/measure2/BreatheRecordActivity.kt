/*
 * Lists today's breathe-rate records: initData asks MeasureRecordVM for type 11, and the list
 * posted on watchBreatheListEvent is shown through a BreatheRecordAdapter, with noRecordTv shown
 * instead when the list is null or empty.
 */
package com.renmeza.earphonesetup.v3ui.activity.measure2

import android.view.View
import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActMeasureRecordBinding
import com.renmeza.earphonesetup.v3ui.activity.measure2.adapter.BreatheRecordAdapter

class BreatheRecordActivity :
    CYDataBindingBaseActivity<ActMeasureRecordBinding, MeasureRecordVM>(R.layout.act_measure_record) {

    private var bloodOxRecordAdapter: BreatheRecordAdapter? = null


    override fun initData() {
        mBinding.tvTitle.text = "呼吸率测量记录"
        mViewModel.getBloodPressOrOxRecord(11)
    }

    override fun initListener() {

        mBinding.backImg.setOnClickListener {
            finish()
        }
    }

    override fun initUIChangeLiveData() {
        super.initUIChangeLiveData()
        setBloodOxRecordList()
    }

    private fun setBloodOxRecordList() {
        observe(mViewModel.watchBreatheListEvent) {
            if (!it.isNullOrEmpty()) {
                mBinding.noRecordTv.visibility = View.GONE
                // The adapter is built from the first non-empty list only; later lists leave it
                // and its data unchanged.
                if (bloodOxRecordAdapter == null) {
                    // toMutableList hands the adapter its own copy of the posted list.
                    bloodOxRecordAdapter = BreatheRecordAdapter(it.toMutableList())
                    mBinding.oxRecyclerView.adapter = bloodOxRecordAdapter
                }
            } else {
                mBinding.noRecordTv.visibility = View.VISIBLE
            }
        }
    }
}
