/*
 * Captures one music command at construction and delivers it to onReceiveMusicCommand each time it
 * is invoked with a callback.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.MusicCommand

internal class ReceiveMusicCommand(
    private val musicCommand: MusicCommand,
) : (BleHandleCallback) -> Unit {
    override fun invoke(
        callback: BleHandleCallback,
    ) {
        callback.onReceiveMusicCommand(musicCommand)
    }
}
