/*
 * Keeps the heart rate records passed at construction and forwards that list to onReadHeartRate
 * whenever invoked with a callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleHeartRate

internal class ReadHeartRate(
    private val heartRates: List<BleHeartRate>,
) : (BleHandleCallback) -> Unit {
    override fun invoke(
        callback: BleHandleCallback,
    ) {
        callback.onReadHeartRate(heartRates)
    }
}
