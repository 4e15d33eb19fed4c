/*
 * Serializable menstrual record whose var fields, the two lengths, reminder switch and earlier
 * time, can change after creation while the others stay fixed.
 */
package com.renmeza.earphonesetup.http.res

import java.io.Serializable

data class MenstrualResp(
    var beforeMenstrualTime: String,
    val createTime: Long,
    val id: Int,
    val menstrualEndTime: String,
    var menstrualPeriodLg: Int,
    val menstrualStartTime: String,
    var physiologicalLg: Int,
    var reminderSwitch: Boolean,
    val status: Int,
    val type: Int,
    val userId: Int
) : Serializable
