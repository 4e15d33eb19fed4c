/*
 * Holds a stock list and passes it, possibly empty, to onReadStock when invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleStock

internal class ReadStock(
        private val stocks: List<BleStock>
) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadStock(stocks)
    }
}
