/*
 * Supplies a reusable transformer that moves an Observable's subscription and disposal onto the IO
 * scheduler and delivers its emissions on the Android main thread; apply it with compose().
 */
package com.evterio.mvvmlibs.tools

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxUtils {
    /**
     * 统一线程处理
     */
    @JvmStatic
    fun <T> schedulersTransformer(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream: Observable<T> ->
            upstream
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
