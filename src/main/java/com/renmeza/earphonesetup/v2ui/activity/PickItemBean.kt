/*
 * Pairs a display name with an index, defaulting to empty and zero.
 */
package com.renmeza.earphonesetup.v2ui.activity

data class PickItemBean(
    val name: String = "",
    val index: Int = 0
)
