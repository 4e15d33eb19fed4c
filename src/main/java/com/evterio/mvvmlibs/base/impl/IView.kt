/*
 * Declares the setup steps a page implements or overrides: binding, view model, parameters,
 * observers, data, listeners and UI events. createViewModel reads the view model class from the
 * implementing class's generic superclass. It then gets the instance from a ViewModelProvider on
 * the given owner, so repeated calls on one owner return the same instance for that class.
 */
package com.evterio.mvvmlibs.base.impl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.evterio.mvvmlibs.BaseApplication
import com.evterio.mvvmlibs.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * 视图页面层的接口
 */
interface IView<V : ViewBinding, VM : BaseViewModel?> {
    /**
     * 初始化ViewBinding
     *
     * @return 页面的ViewBinding
     */
    fun initBinding(inflater: LayoutInflater,container: ViewGroup?):V

    /**
     * 初始化ViewModel
     */
    fun initViewModel()

    /**
     * 初始化Intent的参数回调
     */
    fun initParam(){}

    /**
     * 初始化View的一些属性信息
     */
    fun initViewObservable(){}

    /**
     * 初始化数据
     */
    fun initData(bundle: Bundle?){}
    fun initData(){}

    /**
     * 为控件添加事件监听器
     */
    fun initListener(){}

    /**
     * 注册UI事件
     */
    fun initUIChangeLiveData()

    /**
     * 创建ViewModel,用于创建页面绑定的ViewModel
     *
     * @param viewModelStoreOwner Activity or Fragment
     * @return 页面绑定的ViewModel
     */
    fun createViewModel(viewModelStoreOwner: ViewModelStoreOwner): VM {
        // cls stays null unless the generic superclass names a view model class.
        var cls: Class<BaseViewModel>? = null
        val type = javaClass.genericSuperclass
        // This works only when the concrete class directly extends a parameterized type. Index 1
        // must be the view model: Base<MyBinding, MyViewModel> gives MyViewModel. A type variable
        // there would fail the cast.
        if (type is ParameterizedType) {
            val aType = javaClass.genericSuperclass as ParameterizedType?
            val parameterizedType = aType!!.actualTypeArguments
            @Suppress("UNCHECKED_CAST")
            cls = parameterizedType[1] as Class<BaseViewModel>
        }
        // With no parameterized superclass, a plain BaseViewModel is created.
        if (cls == null) cls = BaseViewModel::class.java
        // The factory builds the view model with the application instance, and the final cast to
        // VM is unchecked.
        @Suppress("UNCHECKED_CAST")
        return ViewModelProvider(
            viewModelStoreOwner,
            ViewModelProvider.AndroidViewModelFactory(BaseApplication.getInstance())
        ).get(cls) as VM
    }
}
