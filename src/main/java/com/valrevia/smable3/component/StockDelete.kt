/*
 * Stores a stock id and passes it to onStockDelete when invoked.
 */
package com.valrevia.smable3.component

internal class StockDelete(
        private val id: Int
) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onStockDelete(id)
    }
}
