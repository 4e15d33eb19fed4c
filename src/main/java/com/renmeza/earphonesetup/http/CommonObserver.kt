/*
 * Base RxJava observer that turns an ApiResult response or a thrown error into subclass callbacks,
 * and can show a loading dialog on the view model while the request runs. onStart shows the dialog
 * only when the network is up and isShowDialog is set, and onComplete hides it. onNext stores the
 * result, then sends code 200 to onSuccess followed by onResult or onNullData, and sends any other
 * code to onFailed. onError maps HTTP and network exceptions to a code and a message and also ends
 * in onFailed, whose default closes the dialog through onComplete.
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

abstract class CommonObserver<T, VM : BaseViewModel>(
    private var viewModel: VM? = null,
    private var isShowDialog: Boolean = false
) : DisposableObserver<ApiResult<T>>() {
    /**
     * Set at the start of every onNext, before any callback runs, so subclasses can read the full
     * result inside onResult or onFailed; reading it before the first onNext throws.
     */
    lateinit var mBaseResult: ApiResult<T>

    override fun onStart() {
        // When offline the dialog is not shown, but onComplete still calls dismissLoadDialog if
        // isShowDialog is set.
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

    override fun onNext(entity: ApiResult<T>) {
        mBaseResult = entity
        val code = entity.code

        val msg = entity.msg
        // A null code is reported as failure code -2 instead of being treated as success.
        if (code == null) {
            onFailed(-2, "实体状态码为 null")
            return
        }
        if (code == 200) {
            onSuccess()
            val testDate = entity.data
            if (testDate != null) {
                onResult(testDate)
            } else {
                onNullData()
            }
        } else {
            onFailed(code, msg)
        }
    }

    override fun onError(e: Throwable) {
        if (e is HttpException) {
            val code: Int = e.code()
            var errorMsg: String = "网络错误"
            when (code) {
                404 -> errorMsg = "404 服务器无响应 "
                408 -> errorMsg = "408 服务器执行超时 "
                403 -> errorMsg = "403 请求被拒绝"
                503 -> errorMsg = "503 服务器不可用"
                500 -> errorMsg = "500 服务器错误，请联系管理员"
            }
            onFailed(code, errorMsg)
        } else {
            // All non-HTTP errors use code -100 and only the message differs; for example, a
            // SocketTimeoutException reaches onFailed as -100 with the timeout message.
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

    abstract fun onResult(result: T)

    open fun onSuccess() {}

    /**
     * An override that does not call super leaves the loading dialog open.
     */
    open fun onFailed(code: Int, msg: String?) {
        onComplete()
    }

    open fun onNullData() {}

    override fun onComplete() {
        viewModel?.let {
            if (isShowDialog) {
                it.dismissLoadDialog()
            }
        }
    }
}
