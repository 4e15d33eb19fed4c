/*
 * A base AndroidViewModel that turns screen requests into LiveData events on mUI and owns RxJava
 * subscriptions. The navigation and dialog methods only post values; an Activity or Fragment
 * observing mUI does the actual work. Disposables arrive through addSubscribe or accept and are
 * cleared together in onCleared, so work started here stops when the owner is gone for good.
 */
package com.evterio.mvvmlibs

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import com.blankj.utilcode.util.ThreadUtils
import com.evterio.mvvmlibs.base.impl.IViewModel
import com.evterio.mvvmlibs.event.UIChangeLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

open class BaseViewModel(app: Application) : AndroidViewModel(app),
    IViewModel, Consumer<Disposable> {

    /**
     * Created on the first addSubscribe and null until then.
     */
    private var mCompositeDisposable: CompositeDisposable? = null
    /*UI控制观察者*/
    val mUI: UIChangeLiveData by lazy { UIChangeLiveData() }

    override fun onCleared() {
        super.onCleared()
        //ViewModel销毁时会执行，同时取消所有异步任务
        if (mCompositeDisposable != null) {
            mCompositeDisposable!!.clear()
        }
    }

    /**
     * Takes Any but casts to Disposable, so any other argument throws ClassCastException.
     */
    fun addSubscribe(disposable: Any) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        mCompositeDisposable!!.add(disposable as Disposable)
    }

    fun showLoadingDialog() {
        showLoadingDialog(getApplication<Application>().getString(R.string.please_wait))
    }

    /**
     * LiveData.setValue is only allowed on the main thread, so other threads use postValue, which
     * delivers on a later main-loop pass.
     */
    fun showLoadingDialog(msg: String?) {
        if (ThreadUtils.isMainThread()) {
            mUI.showLoadDialogEvent?.setValue(msg)
        } else {
            mUI.showLoadDialogEvent?.postValue(msg)
        }
    }

    /**
     * Uses the same thread split as showLoadingDialog; off the main thread, null is posted instead
     * of calling call().
     */
    fun dismissLoadDialog() {
        if (ThreadUtils.isMainThread()) {
            mUI.dismissLoadDialogEvent?.call()
        } else {
            mUI.dismissLoadDialogEvent?.postValue(null)
        }
    }

    fun startActivity(clz: Class<*>?) {
        startActivity(clz, null)
    }

    /**
     * Packs the target under ParameterField.CLASS and an optional bundle under BUNDLE. A null clz
     * throws at the !!, and because this always posts, delivery waits for the main loop even on
     * the main thread.
     */
    fun startActivity(clz: Class<*>?, bundle: Bundle?) {
        val params = HashMap<String, Any>()
        params[ParameterField.CLASS] = clz!!
        if (bundle != null)
            params[ParameterField.BUNDLE] = bundle
        mUI.startActivityEvent?.postValue(params)
    }

    fun startActivityFinish(clz: Class<*>?) {
        startActivityFinish(clz, null)
    }

    fun startActivityFinish(clz: Class<*>?, bundle: Bundle?) {
        val params = HashMap<String, Any>()
        params[ParameterField.CLASS] = clz!!
        if (bundle != null)
            params[ParameterField.BUNDLE] = bundle
        mUI.startActivityFinishEvent?.postValue(params)
    }

    fun startContainerActivity(canonicalName: String) {
        startContainerActivity(canonicalName, null)
    }

    fun startContainerActivity(canonicalName: String, bundle: Bundle?) {
        val params = LinkedHashMap<String, Any>()
        params[ParameterField.CANONICAL_NAME] = canonicalName
        if (bundle != null) {
            params[ParameterField.BUNDLE] = bundle
        }
        mUI.startContainerActivityEvent?.postValue(params)
    }

    fun finish() {
        mUI.finishEvent?.call()
    }

    /**
     * Lets this ViewModel serve as an RxJava on-subscribe Consumer, so each new Disposable lands
     * in the composite; null is ignored.
     */
    override fun accept(t: Disposable?) {
        t?.let { addSubscribe(it) }
    }

    override fun registerRxBus() {
        super.registerRxBus()
    }

    override fun removeRxBus() {
        super.removeRxBus()
    }

    /**
     * 跳转页面时用来携带数据的map的key
     */
    object ParameterField {
        /**
         * Map keys shared by the methods above and whatever observer reads the posted maps.
         */
        var CLASS = "CLASS"
        var BUNDLE = "BUNDLE"
        var CANONICAL_NAME = "CANONICAL_NAME"
    }

}
