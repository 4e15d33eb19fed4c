/*
 * Stores one third-party data entity and, when invoked with a callback, hands it to
 * onBleThirdPartyDataUpdate.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleThirdPartyData

internal class ThirdPartyDataUpdate(
        private val thirdPartyData: BleThirdPartyData
) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onBleThirdPartyDataUpdate(thirdPartyData)
    }
}
