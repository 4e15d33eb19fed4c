/*
 * Fragment counterpart of the data-binding Activity base. It inflates layoutId with
 * DataBindingUtil and forwards isLazyLoad and sharedViewModel to the view-binding parent. It sets
 * the ViewModel variable when varViewModelId is given and makes this Fragment the binding's
 * lifecycle owner.
 */
package com.evterio.mvvmlibs.base

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evterio.mvvmlibs.BaseViewModel

/**
 * 1. 继承该类的布局文件的根布局必须是<layout></layout>
 * 2. 继承该类的VM可以是 BaseViewModel 也可以是其子类，
 *    并且子类必须和 varViewModelId 中的 ViewModel 类型一致
 * 3. layoutId为必传值
 *
 * @param layoutId 布局 id
 * @param varViewModelId DataBinding绑定的ViewModle的 id
 * @param isLazyLoad 是否设置懒加载
 * @param sharedViewModel 是否开启 sharedViewModel
 */
@SuppressLint("RestrictedApi")
abstract class DataBindingBaseFragment<V : ViewDataBinding, VM : BaseViewModel>
    (@LayoutRes private val layoutId: Int,
     private val varViewModelId: Int? = null,
     isLazyLoad: Boolean = false,
     sharedViewModel: Boolean = false) :
    ViewBindingBaseFragment<V, VM>(isLazyLoad, sharedViewModel) {

    final override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): V {
        return DataBindingUtil.inflate(inflater, layoutId, container, false)
    }

    override fun initViewModel() {
        super.initViewModel()
        varViewModelId?.let { mBinding.setVariable(it, mViewModel) }
        mBinding.lifecycleOwner = this
    }

    /**
     * Unbinding before super releases the binding while its view still exists; the Fragment itself
     * can outlive its view.
     */
    override fun onDestroyView() {
        mBinding.unbind()
        super.onDestroyView()
    }


}
