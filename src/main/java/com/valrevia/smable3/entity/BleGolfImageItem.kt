/*
 * Holds one golf hazard entry: a type code and its distance.
 */
package com.valrevia.smable3.entity

data class BleGolfImageItem(
    val type: Int, // 0 sand 1 water
    val distance: Int
)
