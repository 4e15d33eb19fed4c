/*
 * Stores one pressure timing measurement entity at construction and, when invoked with a callback,
 * hands it unchanged to onReadPressureTimingMeasurement.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BlePressureTimingMeasurement

internal class ReadPressureTimingMeasurement(
        private val pressureTimingMeasurement: BlePressureTimingMeasurement
) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadPressureTimingMeasurement(pressureTimingMeasurement)
    }
}
