/*
 * Keeps the blood pressure records given at construction and hands the same list to
 * onReadBloodPressure on each invocation with a callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleBloodPressure

internal class ReadBloodPressure(
    private val bloodPressures: List<BleBloodPressure>,
) : (BleHandleCallback) -> Unit {
    override fun invoke(
        callback: BleHandleCallback,
    ) {
        callback.onReadBloodPressure(bloodPressures)
    }
}
