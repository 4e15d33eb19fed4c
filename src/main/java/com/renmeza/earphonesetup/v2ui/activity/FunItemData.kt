/*
 * Holds a name and an integer command, which is -1 when none is given.
 */
package com.renmeza.earphonesetup.v2ui.activity

data class FunItemData(
    val name: String = "",
    val cmd: Int = -1
)
