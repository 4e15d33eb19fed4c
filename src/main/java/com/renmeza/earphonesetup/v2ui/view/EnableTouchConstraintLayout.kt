/*
 * While disabled, this layout takes every touch itself: dispatchTouchEvent returns true without
 * calling the parent class, so no child receives the event. When enabled, dispatch proceeds
 * normally.
 */
package com.renmeza.earphonesetup.v2ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

open class EnableTouchConstraintLayout :ConstraintLayout {
    constructor(context: Context):super(context)
    constructor(context: Context,attrs:AttributeSet?):super(context,attrs)
    constructor(context: Context,attrs:AttributeSet?,defStyle:Int):super(context,attrs,defStyle)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if(isEnabled)
        {
            return super.dispatchTouchEvent(ev)
        }
        return true
    }
}
