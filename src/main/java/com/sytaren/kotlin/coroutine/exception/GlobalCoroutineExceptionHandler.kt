/*
 * Coroutine exception handler that writes an uncaught exception's full stack trace to the error
 * log, framed by banner lines, with errorCode as the log tag. It neither rethrows nor notifies
 * anything else.
 */
package com.sytaren.kotlin.coroutine.exception

import android.util.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * - 描述: 协程【全局】异常回调类，用于捕获异常
 * - 备注:
 *      使用时需要配合协程启动器 CoroutineExceptionHandler
 *      例如: lifecycleScope.launch(exceptionHandle)
 *
 * @param errorCode 异常编码
 * @param errorMsg 异常消息，如果没有会使用 ""
 * @param report 异常是否需要回调到外界，默认为 false
 */
class GlobalCoroutineExceptionHandler
    (private val errorCode: Int,
     private val errorMsg: String = "",
     private val report: Boolean = false
) : CoroutineExceptionHandler {

    // Using the CoroutineExceptionHandler companion as key is what lets coroutine machinery find
    // this element in a context.
    override val key: CoroutineContext.Key<*> = CoroutineExceptionHandler


    // Called for exceptions that the coroutine receiving this context does not otherwise handle.
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e(errorCode.toString(), "----------------异常警告----------------")
        Log.e(errorCode.toString(), "---------------------------------------")
        Log.e(errorCode.toString(), "---------------------------------------")
        Log.e(errorCode.toString(), "GlobalCoroutineExceptionHandler:${exception.stackTraceToString()}")
        Log.e(errorCode.toString(), "---------------------------------------")
        Log.e(errorCode.toString(), "---------------------------------------")
        Log.e(errorCode.toString(), "----------------异常警告----------------")

        return
    }

}
