/*
 * Defines two state codes and maps each to a label, otherwise Unknown.
 */
package com.valrevia.smable3.component

internal object ContactUsState {
    const val EXIT = 0x00
    const val ENTER = 0x01
    fun getState(state: Int) = when(state) {
        ENTER -> "Enter"
        EXIT -> "Exit"
        else -> "Unknown"
    }
}
