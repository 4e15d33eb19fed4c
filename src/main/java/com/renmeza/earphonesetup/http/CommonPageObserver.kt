/*
 * Paged counterpart of CommonObserver that consumes ApiPageResult with the same network check,
 * loading-dialog handling and error mapping. On code 200 it calls onSuccess and then passes rows
 * together with total to onResult. Any other code goes to onFailed, whose default dismisses the
 * dialog through onComplete.
 */
package com.renmeza.earphonesetup.http

import android.net.ParseException
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.evterio.mvvmlibs.BaseViewModel
import io.reactivex.observers.DisposableObserver
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import retrofit2.HttpException

abstract class CommonPageObserver<T, VM : BaseViewModel>(
    private var viewModel: VM? = null,
    private var isShowDialog: Boolean = false
) : DisposableObserver<ApiPageResult<T>>() {
    /**
     * Assigned at the start of every onNext, so subclasses can inspect the whole page result from
     * onResult or onFailed.
     */
    lateinit var mBaseResult: ApiPageResult<T>

    override fun onStart() {
        if (!NetworkUtils.isConnected()) {
            onComplete()
            return
        }
        viewModel?.let {
            if (isShowDialog) {
                it.showLoadingDialog()
            }
        }
    }

    override fun onNext(entity: ApiPageResult<T>) {
        mBaseResult = entity
        val code = entity.code
        val msg = entity.msg
        // Unlike CommonObserver, there is no null-code branch and no onNullData hook here.
        if (code == 200) {
            onSuccess()
            val testDate = entity.rows
            // When rows is null, onSuccess has already run, onResult is skipped and no other
            // callback follows.
            if (testDate != null) {
                onResult(testDate, entity.total)
            }
        } else {
            onFailed(code, msg)
        }
    }

    override fun onError(e: Throwable) {
        if (e is HttpException) {
            val code: Int = e.code()
            var errorMsg: String = "网络错误"
            // Codes outside the five listed keep the generic message; for example, a 502 reaches
            // onFailed as 502 with that default text.
            when (code) {
                404 -> errorMsg = "404 服务器无响应 "
                408 -> errorMsg = "408 服务器执行超时 "
                403 -> errorMsg = "403 请求被拒绝"
                503 -> errorMsg = "503 服务器不可用"
                500 -> errorMsg = "500 服务器错误，请联系管理员"
            }
            onFailed(code, errorMsg)
        } else {
            // Every non-HTTP error reports code -100, and its message comes from the exception
            // type; for unlisted types it is the exception's own message, which may be null.
            var code: Int = -100
            val msg: String?
            when (e) {
                is SocketTimeoutException -> {
                    msg = "连接超时"
                }
                is ConnectException -> {
                    msg = "连接失败, 请检查网络"
                }
                is UnknownHostException -> {
                    msg = "主机地址未知"
                }
                is JsonParseException, is JSONException, is ParseException,
                is MalformedJsonException -> {
                    msg = "解析错误"
                }
                is IndexOutOfBoundsException -> {
                    msg = "数组异常"
                }
                else -> {
                    msg = e.message
                }
            }
            onFailed(code, msg)
        }
    }

    abstract fun onResult(result: T, total: Int)

    open fun onSuccess() {}

    open fun onFailed(code: Int, msg: String?) {
        onComplete()
    }

    override fun onComplete() {
        viewModel?.let {
            if (isShowDialog) {
                it.dismissLoadDialog()
            }
        }
    }
}
