/*
 * Stores a world clock id and passes it to onWorldClockDelete when invoked.
 */
package com.valrevia.smable3.component

internal class WorldClockDelete(
        private val id: Int
) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onWorldClockDelete(id)
    }
}
