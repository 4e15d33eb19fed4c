/*
 * Holds a command id together with a nullable, mutable list of SpaceItemBean entries.
 */
package com.renmeza.earphonesetup.v2ui.activity

data class SpaceAudioJson(
    val cmdid: Int = 0,
    var subItem: MutableList<SpaceItemBean>?
)
