/*
 * Binds a screen whose list view, sportRv, is fed by WatchStatusV2VM: initData asks the view model
 * to reload, and the observers route each posted card list into sportRv and each posted refresh
 * flag into its refresh layout.
 */
package com.renmeza.earphonesetup.v3ui.fragment

import com.renmeza.base.CYDataBindingBaseFragment
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.FragmentWatchStatusV2Binding

class WatchStatusV2Fragment : CYDataBindingBaseFragment<FragmentWatchStatusV2Binding, WatchStatusV2VM>(R.layout.fragment_watch_status_v2) {
    override fun initData() {
        mBinding.run {

        }
        mViewModel.updateRecylerViewData()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        observe(mViewModel.watchHomeDataListEvent) {data->
            mBinding.sportRv.updateData(data)
        }
        // A null flag is ignored, so the refresh state stays as it was.
        observe(mViewModel.enableRefreshEvent) {enable->
            enable?.let {
                enableRefresh(it)
            }
        }
    }

    fun updateSportTopView() {
        mBinding.sportRv.updateSportData()
    }

    fun enableRefresh(enable : Boolean) {

        mBinding.sportRv.getSwipeRefreshLayout().setEnableRefresh(enable)
    }
    fun finishRefresh() {

        mBinding.sportRv.getSwipeRefreshLayout().finishRefresh()
    }

    fun setOnlyWatchFlag(onlyWatchFlag: Boolean) {}
}
