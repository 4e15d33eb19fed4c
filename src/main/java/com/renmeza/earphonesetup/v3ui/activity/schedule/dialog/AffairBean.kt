/*
 * Holds one option's name and checked flag. The check property and setCheck both read or write
 * isCheck, under renamed JVM setters.
 */
package com.renmeza.earphonesetup.v3ui.activity.schedule.dialog

data class AffairBean(
    var name: String,
    var isCheck: Boolean
) {
    var check: Boolean
        get() = isCheck
        @JvmName("setCheckValue") set(value) { isCheck = value }

    @JvmName("setCheckFlag")
    fun setCheck(check: Boolean) {
        isCheck = check
    }
}
