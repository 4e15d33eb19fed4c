/*
 * Holds sleep records from construction and passes the same list to onReadSleep on every
 * invocation.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleSleep

internal class ReadSleep(
    private val sleeps: List<BleSleep>,
) : (BleHandleCallback) -> Unit {
    override fun invoke(
        callback: BleHandleCallback,
    ) {
        callback.onReadSleep(sleeps)
    }
}
