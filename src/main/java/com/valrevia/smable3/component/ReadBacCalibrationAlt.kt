/*
 * Carries the same calibration-and-flag pair as ReadBacCalibration and delivers it the same way,
 * through onReadBacCalibration, when invoked with a callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.entity.BleBacCalibration

internal class ReadBacCalibrationAlt(
        private val bac: BleBacCalibration,
        private val bleKeyFlag: BleKeyFlag
) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadBacCalibration(bac, bleKeyFlag)
    }
}
