/*
 * Holds a list of activity records from construction and gives that same list to onReadActivity
 * whenever invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleActivity

internal class ReadActivity(
    private val activities: List<BleActivity>,
) : (BleHandleCallback) -> Unit {
    override fun invoke(
        callback: BleHandleCallback,
    ) {
        callback.onReadActivity(activities)
    }
}
