/*
 * Captures a calibration entity with its key flag and, when invoked with a callback, passes both
 * to onReadBacCalibration in that order.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.entity.BleBacCalibration

internal class ReadBacCalibration(
        private val bac: BleBacCalibration,
        private val bleKeyFlag: BleKeyFlag
) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadBacCalibration(bac, bleKeyFlag)
    }
}
