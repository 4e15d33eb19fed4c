/*
 * Lists the stored blood-oxygen records. initData asks MeasureRecordVM for records with argument
 * 3. The list comes back through watchBloodOxListEvent, which is observed from
 * initUIChangeLiveData.
 */
package com.renmeza.earphonesetup.v3ui.activity.measure2

import android.view.View

import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActMeasureRecordBinding
import com.renmeza.earphonesetup.v3ui.activity.measure2.adapter.BloodOxRecordAdapter

class BloodOxRecordActivity : CYDataBindingBaseActivity<ActMeasureRecordBinding, MeasureRecordVM>(R.layout.act_measure_record) {
    /**
     * Built from the first non-empty list and kept for the life of the screen.
     */
    private var bloodOxRecordAdapter: BloodOxRecordAdapter? = null
    override fun initData() {
        mBinding.tvTitle.text = getString(R.string.txt_blood_ox_record)
        mViewModel.getBloodPressOrOxRecord(3)
    }

    override fun initListener() {
        mBinding.backImg.setOnClickListener { finish() }
    }

    override fun initUIChangeLiveData() {
        super.initUIChangeLiveData()
        setBloodOxRecordList()
    }

    private fun setBloodOxRecordList() {
        observe(mViewModel.watchBloodOxListEvent) {
            if (it.isNullOrEmpty()) {
                mBinding.noRecordTv.visibility = View.VISIBLE
            } else {
                mBinding.noRecordTv.visibility = View.GONE
                // Only the first non-empty emission builds the adapter. Later emissions only
                // toggle the empty-state text, so the list keeps its first data.
                if (bloodOxRecordAdapter == null) {
                    bloodOxRecordAdapter = BloodOxRecordAdapter(it.toMutableList())
                    mBinding.oxRecyclerView.adapter = bloodOxRecordAdapter
                }
            }
        }
    }


}
