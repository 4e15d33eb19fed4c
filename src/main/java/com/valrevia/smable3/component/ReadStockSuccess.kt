/*
 * Singleton that calls the Boolean-taking onReadStock with true on each invocation.
 */
package com.valrevia.smable3.component

internal object ReadStockSuccess : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadStock(true)
    }
}
