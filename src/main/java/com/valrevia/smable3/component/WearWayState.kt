/*
 * Two wear-state codes, 0x00 and 0x01, kept as compile-time constants.
 */
package com.valrevia.smable3.component

internal object WearWayState {
    const val NOT_WORN = 0x00
    const val WEARN = 0x01
}
