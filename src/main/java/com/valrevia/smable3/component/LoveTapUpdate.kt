/*
 * Stores one love-tap entity and, when invoked with a callback, hands it to onLoveTapUpdate.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleLoveTap

internal class LoveTapUpdate(
        private val bleLoveTap: BleLoveTap
) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onLoveTapUpdate(bleLoveTap)
    }
}
