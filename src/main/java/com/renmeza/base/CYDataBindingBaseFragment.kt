/*
 * Base for data-binding fragments that registers each instance with the default EventBus from
 * onCreate to onDestroy and takes part in back-press handling through BackHandlerHelper.
 */
package com.renmeza.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.base.DataBindingBaseFragment
import com.renmeza.utils.BackHandlerHelper
import org.greenrobot.eventbus.EventBus

abstract class CYDataBindingBaseFragment<V : ViewDataBinding, VM : BaseViewModel>(
    private val layoutId: Int,
    varViewModelId: Int? = null,
    isLazyLoad: Boolean = false,
    sharedViewModel: Boolean = false
) :
    DataBindingBaseFragment<V, VM>(layoutId, varViewModelId, isLazyLoad, sharedViewModel), BackHandlerHelper.FragmentBackHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default EventBus rejects a subscriber that has no @Subscribe method, so each
        // subclass needs to declare one.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Returns whatever BackHandlerHelper.handleBackPress reports for this fragment.
     */
    override fun onBackPressed(): Boolean {
        return BackHandlerHelper.handleBackPress(this)
    }
}
