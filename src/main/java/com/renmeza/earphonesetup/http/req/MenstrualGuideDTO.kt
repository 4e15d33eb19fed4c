/*
 * Groups menstrualPeriodLg, physiologicalLg, beforeMenstrualTime and reminderSwitch, which is the
 * only field that can change after construction.
 */
package com.renmeza.earphonesetup.http.req

import java.io.Serializable

data class MenstrualGuideDTO(
    val menstrualPeriodLg: Int,
    val physiologicalLg: Int,
    val beforeMenstrualTime: String,
    var reminderSwitch: Boolean,
):Serializable
