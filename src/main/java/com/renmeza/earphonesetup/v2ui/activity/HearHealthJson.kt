/*
 * Holds a command id together with a nullable, mutable list of HealthItemBean entries.
 */
package com.renmeza.earphonesetup.v2ui.activity

data class HearHealthJson(
    val cmdid: Int = 0,
    var subItem: MutableList<HealthItemBean>?
)
