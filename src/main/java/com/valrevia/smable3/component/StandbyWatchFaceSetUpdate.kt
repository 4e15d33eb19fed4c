/*
 * Stores one standby watch face set and, when invoked, reports it through
 * onStandbyWatchFaceSetUpdate instead of the read method.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleStandbyWatchFaceSet

internal class StandbyWatchFaceSetUpdate(
        private val standbyWatchFaceSet: BleStandbyWatchFaceSet
) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onStandbyWatchFaceSetUpdate(standbyWatchFaceSet)
    }
}
