/*
 * Singleton that calls onReadWeatherRealTime with true on every invocation; it holds no state.
 */
package com.valrevia.smable3.component

internal object ReadWeatherRealTime : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadWeatherRealTime(true)
    }
}
