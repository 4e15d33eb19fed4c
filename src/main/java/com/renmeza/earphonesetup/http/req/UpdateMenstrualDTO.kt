/*
 * Mirrors MenstrualGuideDTO with an added id. Toggling the var reminderSwitch also changes this
 * data class's equals and hashCode results.
 */
package com.renmeza.earphonesetup.http.req

import java.io.Serializable

data class UpdateMenstrualDTO(
    val id:Int,
    val menstrualPeriodLg: Int,
    val physiologicalLg: Int,
    val beforeMenstrualTime: String,
    var reminderSwitch: Boolean,
):Serializable
