/*
 * Holds a schedule's editing choices as indexes, its content text and a repeat value.
 */
package com.renmeza.earphonesetup.v3ui.activity.schedule.entity

data class EchoEntity(
    var scheduleTypeIndex: Int = 0,
    var scheduleContent: String = "",
    var remindMethodIndex: Int = 0,
    var sleepTimeIndex: Int = 0,
    var cycleTime: Int = 0
) {

}
