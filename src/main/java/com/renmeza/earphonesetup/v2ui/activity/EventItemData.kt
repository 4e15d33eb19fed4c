/*
 * Describes one event entry: its text fields, a nullable function list and a default function that
 * is -1 unless set.
 */
package com.renmeza.earphonesetup.v2ui.activity

data class EventItemData(
    val eventID: Int = -1,
    val name: String = "",
    val showTitle: String = "",
    val helpTip: String = "",
    val list: ArrayList<FunItemData>?,
    val defaultFun: Int = -1
)
