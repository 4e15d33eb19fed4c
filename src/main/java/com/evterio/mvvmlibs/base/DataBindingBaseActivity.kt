/*
 * Activity base that inflates layoutId through DataBindingUtil and, when varViewModelId is given,
 * binds the ViewModel into that layout variable. It sets this Activity as lifecycle owner so
 * LiveData bound in XML updates the views, and unbinds in onDestroy.
 */
package com.evterio.mvvmlibs.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evterio.mvvmlibs.BaseViewModel

/**
 * 1. 继承该类的布局文件的根布局必须是<layout></layout>
 * 2. 继承该类的VM可以是 BaseViewModel 也可以是其子类，
 *    并且子类必须和VariableId中的ViewModel类型一致
 * 3. layoutId为必传值
 *
 * @param layoutId 布局 id
 * @param varViewModelId DataBinding绑定的ViewModle的 id
 */
abstract class DataBindingBaseActivity<V : ViewDataBinding, VM : BaseViewModel>
    (@LayoutRes private val layoutId: Int,
     private val varViewModelId: Int? = null) :
    ViewBindingBaseActivity<V, VM>() {

    /**
     * Final, so subclasses cannot replace the data-binding inflation; the view is not attached to
     * container here.
     */
    final override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): V {
        return DataBindingUtil.inflate(inflater, layoutId, container, false)
    }

    override fun initViewModel() {
        super.initViewModel()
        varViewModelId?.let { mBinding.setVariable(it, mViewModel) }
        mBinding.lifecycleOwner = this
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.unbind()
    }

}
