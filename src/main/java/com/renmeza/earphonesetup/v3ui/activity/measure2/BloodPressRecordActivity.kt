/*
 * Lists the stored blood-pressure records. initData asks MeasureRecordVM for records with argument
 * 6. The list comes back through watchBloodPressListEvent, which is observed from
 * initUIChangeLiveData. The observer switches between historyLayout and the empty-state text.
 */
package com.renmeza.earphonesetup.v3ui.activity.measure2

import android.view.View

import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActMeasureRecordBinding
import com.renmeza.earphonesetup.v3ui.activity.measure2.adapter.BloodPressRecordAdapter

class BloodPressRecordActivity : CYDataBindingBaseActivity<ActMeasureRecordBinding, MeasureRecordVM>(R.layout.act_measure_record) {

    /**
     * Built from the first non-empty list and kept for the life of the screen.
     */
    private var bloodPressRecordAdapter: BloodPressRecordAdapter? = null
    override fun initData() {
        mBinding.tvTitle.text = getString(R.string.txt_blood_press_record)
        mBinding.backImg.setOnClickListener { finish() }
        mViewModel.getBloodPressOrOxRecord(6)
    }

    override fun initUIChangeLiveData() {
        super.initUIChangeLiveData()
        setBloodPressRecordList()
    }

    private fun setBloodPressRecordList() {
        observe(mViewModel.watchBloodPressListEvent) {
            if (it.isNullOrEmpty()) {
                // An empty or null list hides the whole history block, not only the recycler.
                mBinding.historyLayout.visibility = View.GONE
                mBinding.noRecordTv.visibility = View.VISIBLE
            } else {
                mBinding.historyLayout.visibility = View.VISIBLE
                mBinding.noRecordTv.visibility = View.GONE
                // Only the first non-empty emission builds the adapter. Later emissions only
                // switch visibility, so the list keeps its first data.
                if (bloodPressRecordAdapter == null) {
                    bloodPressRecordAdapter = BloodPressRecordAdapter(it.toMutableList())
                    mBinding.oxRecyclerView.adapter = bloodPressRecordAdapter
                }
            }
        }
    }
}
