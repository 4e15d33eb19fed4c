/*
 * Stores one standby watch face set and, when invoked with a callback, hands it unchanged to
 * onReadStandbyWatchFaceSet.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleStandbyWatchFaceSet

internal class ReadStandbyWatchFaceSet(
        private val standbyWatchFaceSet: BleStandbyWatchFaceSet
) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadStandbyWatchFaceSet(standbyWatchFaceSet)
    }
}
