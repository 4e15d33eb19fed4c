/*
 * Lists stored mood or stress measurements depending on the "type" extra, where 0 means mood and 1
 * means stress. initParam reads the type. initData uses it to pick the title and passes it to the
 * view model's load call. The list the view model publishes on moodPressureListEvent is observed
 * here and either fills the recycler view or shows the empty-record label.
 */
package com.renmeza.earphonesetup.v3ui.activity.measure2

import android.view.View
import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActMeasureRecordBinding
import com.renmeza.earphonesetup.v3ui.activity.measure2.adapter.MoodPressureRecordAdapter

/**
 * 情绪压力记录
 */
class MoodPressureRecordActivity : CYDataBindingBaseActivity<ActMeasureRecordBinding, MeasureRecordVM>(R.layout.act_measure_record) {
    private var moodRecordAdapter: MoodPressureRecordAdapter? = null

    var mType: Int? = 0

    override fun initParam() {
        mType = intent.getIntExtra("type", 0)
    }

    override fun initListener() {
        mBinding.backImg.setOnClickListener { finish() }
    }

    override fun initData() {
        // A type other than 0 or 1 leaves the title untouched but still requests data with that
        // type.
        if (mType == 0) mBinding.tvTitle.text = getString(R.string.txt_mood_measure_record) else if (mType != null && mType == 1) mBinding.tvTitle.text = getString(R.string.txt_press_measure_record)
        mType?.let { mViewModel.getMoodPressureData(it) }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        setMoodPressureRecord()
    }

    private fun setMoodPressureRecord() {
        observe(mViewModel.moodPressureListEvent) { moodPressureList ->
            if (moodPressureList != null && moodPressureList.isNotEmpty()) {
                mBinding.noRecordTv.visibility = View.GONE
                // The adapter is built from the first non-empty list only. Later non-empty
                // emissions just hide the empty label and keep the existing adapter and its rows.
                // mType is non-null here because initParam always assigns it an Int.
                if (moodRecordAdapter == null) {
                    moodRecordAdapter = MoodPressureRecordAdapter(moodPressureList.toMutableList(), mType!!)
                    mBinding.oxRecyclerView.adapter = moodRecordAdapter
                }
            } else {
                mBinding.noRecordTv.visibility = View.VISIBLE
            }
        }
    }
}
