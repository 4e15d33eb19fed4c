/*
 * Describes one key: its id, its name, its image strings and a nullable list of events.
 */
package com.renmeza.earphonesetup.v2ui.activity

data class ActionConfigData(
    val keyID: Int = 0,
    val keyName: String = "",
    val icon: String = "",
    val keyImg: String = "",
    val events: ArrayList<EventItemData>?
)
