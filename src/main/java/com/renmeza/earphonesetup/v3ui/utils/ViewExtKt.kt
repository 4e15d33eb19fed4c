/*
 * Context and View helpers. getActivity unwraps a Context to its Activity. The singleClick
 * variants drop repeat taps inside a time window, keeping the last accepted tap time in a view
 * tag. The remaining helpers switch views between VISIBLE and GONE.
 */
@file:JvmName("ViewExtKt")

package com.renmeza.earphonesetup.v3ui.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.Checkable

fun Context.getActivity(): Activity? {
    var context = this
    // Peels ContextWrapper layers until an Activity appears; it returns null at the first context
    // that is neither, such as a plain non-wrapper context.
    while (true) {
        if (context is Activity) {
            return context
        } else if (context is ContextWrapper) {
            context = context.baseContext
        } else {
            return null
        }
    }
}

/**
 * 防止View重复点击
 * @param time 时间间隔
 */
fun <T : View> T.singleClick(time: Long = 800, block: (T) -> Unit) {
    setOnClickListener { v ->
        val currentTime = System.currentTimeMillis()
        // With the default 800 ms, the first tap passes because the stored time starts at 0. Taps
        // at 1000 and 1500 ms keep only the first (a 500 ms gap), and a tap at 1900 ms passes (a
        // 900 ms gap). Checkable views skip the window so every toggle goes through.
        if (currentTime - this.lastClickTime > time || this is Checkable) {
            this.lastClickTime = currentTime
            block(this)
        }
    }
}

/**
 * Same gate as above, but the listener receives the view itself.
 */
fun <T : View> T.singleClick(listener: View.OnClickListener, time: Long = 800) {
    setOnClickListener { v ->
        val currentTime = System.currentTimeMillis()
        if (currentTime - this.lastClickTime > time || this is Checkable) {
            this.lastClickTime = currentTime
            listener.onClick(this)
        }
    }
}

/**
 * Both singleClick variants share this tag key; a missing or non-Long tag reads as 0.
 */
var <T : View> T.lastClickTime: Long
    set(value) = setTag(1766613352, value)
    get() = (getTag(1766613352) as? Long) ?: 0L


/**
 * 显示/隐藏View
 */
fun <T : View> T.showView(isShow: Boolean) {
    // An INVISIBLE view is left untouched whichever way isShow points.
    if (isShow) {
        if (visibility == View.GONE)  // 确保只有 GONE 状态下才会改变为 VISIBLE 状态
            visibility = View.VISIBLE
    } else {
        if (visibility == View.VISIBLE)
            visibility = View.GONE
    }
}

/**
 * 显示隐藏View
 */
fun View.visibleOrGone(showView: Boolean) {
    // Unlike showView, this sets the state unconditionally, including from INVISIBLE.
    if (showView) this.visibility = View.VISIBLE else this.visibility = View.GONE
}
