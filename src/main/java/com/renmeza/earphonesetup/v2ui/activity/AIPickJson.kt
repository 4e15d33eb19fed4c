/*
 * Pairs a command id, defaulting to 0, with a nullable list of pick items.
 */
package com.renmeza.earphonesetup.v2ui.activity

data class AIPickJson(
    val cmdid:Int = 0,
    var subItem: List<PickItemBean>?
)
