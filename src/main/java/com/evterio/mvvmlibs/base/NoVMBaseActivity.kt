/*
 * Activity base fixed to plain BaseViewModel, whose creation subclasses cannot override; UI-event
 * observation and ViewModel initialisation become no-ops.
 */
package com.evterio.mvvmlibs.base

import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.evterio.mvvmlibs.BaseViewModel

/**
 * 描述: 无继承自 ViewModel 实例化的 mViewModel
 */
abstract class NoVMBaseActivity<V : ViewBinding> :
    ViewBindingBaseActivity<V, BaseViewModel>(){

    final override fun createViewModel(viewModelStoreOwner: ViewModelStoreOwner): BaseViewModel =
        super.createViewModel(viewModelStoreOwner)

    final override fun initUIChangeLiveData() = Unit

    final override fun initViewModel() = Unit

}
