/*
 * One selectable mode: its label and the index written into payload bytes 2 and 3.
 */
package com.renmeza.earphonesetup.v2ui.activity

data class HealthItemBean(
    val name: String = "",
    val index: Int = 0
)
