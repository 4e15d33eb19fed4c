/*
 * Visibility helpers for nullable Views that do nothing on null, plus three click throttles that
 * store timestamps in top-level variables. The binding adapter and the private View.onClick share
 * lastClickTime across all views, so a tap on one view can suppress a tap on another within the
 * window. clickNoRepeat keeps its own lastClickTime2.
 */
package com.renmeza.utils

import android.view.View
import androidx.databinding.BindingAdapter

const val MIN_CLICK_DELAY_TIME = 500L
var lastClickTime: Long = 0
var lastClickTime2: Long = 0

/**
 * View相关扩展
 */
fun View?.visible() {
    this?.visibility = View.VISIBLE
}

val View?.isVisible get() = this?.visibility == View.VISIBLE

fun View?.gone() {
    this?.visibility = View.GONE
}

fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}


fun View?.isGone() = this?.visibility == View.GONE

fun View?.visibleOrInvisible(visible: Boolean) {
    if (visible) visible() else invisible()
}

fun View?.visibleOrGone(visible: Boolean) {
    if (visible) visible() else gone()
}

@BindingAdapter("android:onClick")
fun onClick(view: View, listener: View.OnClickListener?) {
    view.setOnClickListener {
        val currentTime = System.currentTimeMillis()
        // The timestamp is updated even when a click is dropped, so rapid taps stay ignored until
        // 500 ms pass with no tap at all.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            listener?.onClick(it)
        }
        lastClickTime = currentTime

    }
}


/**
 * 避免快速点击扩展函数
 * @param interval 间隔时间（默认500ms）
 * @param action 执行代码块
 */
private fun View.onClick(interval: Long = 500, action: (View) -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View?) {
            // A lastClickTime of 0 counts as the first click and always passes. This check uses >=
            // where the binding adapter uses >.
            val nowTime: Long = System.currentTimeMillis()
            // 第一次点击或超过时间间隔才有效
            val isValid =
                (lastClickTime == 0L || nowTime - lastClickTime >= interval)
            // 设置上一次点击时间
            lastClickTime = nowTime
            if (isValid) action(view!!) // 有效点击执行请求操作
        }
    })
}

fun View.clickNoRepeat(interval: Long = 500, action: (View) -> Unit) {
    this.setOnClickListener { // 读取当前时间
        // Unlike the other two throttles, the timestamp is updated only on accepted clicks, so a
        // steady stream of taps fires once per interval.
        val currentTime = System.currentTimeMillis()
        // 如果两次点击的时间间隔在单击间隔之内，不触发单击事件
        if (lastClickTime2 != 0L && (currentTime - lastClickTime2 < interval)) {
            return@setOnClickListener
        } else {
            // 更新点击时间戳
            lastClickTime2 = currentTime
        }
        action(it)
    }
}
